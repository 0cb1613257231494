/*
 * Shows the diagnostics screen by putting FragmentDiagontics, built from the launching intent's
 * extras, into the container layout.
 */
package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentDiagontics;

/**
 * Diagnostics screen: hosts FragmentDiagontics.
 */
public class DiagonsticsActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// This adds the first back-stack entry, so a back press here finishes the activity.
		replaceFragement(FragmentDiagontics.getInstance(getIntent().getExtras()), FragmentDiagontics.TAG);
	}
}
