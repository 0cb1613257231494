package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentRecentTotalSubA;

/**
 * The runs of one route of the history: hosts FragmentRecentTotalSubA with the intent's extras.
 */
public class RecentTotalSubActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// The extras go to the fragment unchanged, so their keys are set by whoever starts this
		// activity.
		replaceFragement(FragmentRecentTotalSubA.getInstance(getIntent().getExtras()), FragmentRecentTotalSubA.TAG);
	}
}
