package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentRestHeartRate;

/**
 * Resting heart rate screen: hosts FragmentRestHeartRate, which returns the rate with result code 1.
 */
public class RestHeartRateActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// The caller's extras reach the fragment unchanged. This activity adds no keys of its own.
		replaceFragement(FragmentRestHeartRate.getInstance(getIntent().getExtras()), FragmentRestHeartRate.TAG);
	}
}
