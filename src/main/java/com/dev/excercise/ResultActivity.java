package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentResult;

/**
 * Result of an uploaded workout: hosts FragmentResult with the intent's extras.
 */
public class ResultActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// SubRouteDetail also shows FragmentResult, but it builds the bundle itself instead of
		// passing the extras.
		replaceFragement(FragmentResult.getInstance(getIntent().getExtras()), FragmentResult.TAG);
	}
}
