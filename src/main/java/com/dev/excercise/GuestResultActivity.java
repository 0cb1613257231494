/*
 * Shows a guest's workout result by placing FragmentGuestResult, built from the launching intent's
 * extras, in the container layout.
 */
package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentGuestResult;

/**
 * A guest's workout result: hosts FragmentGuestResult with the intent's extras.
 */
public class GuestResultActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because replaceFragement targets R.id.container, which must
		// exist by then.
		setContentView(R.layout.activity_container);
		replaceFragement(FragmentGuestResult.getInstance(getIntent().getExtras()), FragmentGuestResult.TAG);
	}
}
