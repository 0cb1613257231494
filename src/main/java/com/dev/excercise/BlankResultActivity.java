package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentBlankResult;

/**
 * Result screen of a workout recorded without the wind meter: hosts FragmentBlankResult.
 */
public class BlankResultActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout set here must contain R.id.container, where replaceFragement places the
		// fragment.
		setContentView(R.layout.activity_container);
		replaceFragement(FragmentBlankResult.getInstance(getIntent().getExtras()), FragmentBlankResult.TAG);
	}
}
