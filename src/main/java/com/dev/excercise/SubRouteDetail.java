package com.dev.excercise;

import android.os.Bundle;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.fragments.FragmentResult;

/**
 * One saved run's result: hosts FragmentResult, which reads the activity id as "nameactivity"
 * where this intent carries it as "nameofACTIVITY".
 */
public class SubRouteDetail extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// Only these three extras are passed on. Any other extra of the intent is dropped.
		Bundle bundle = new Bundle();
		bundle.putString("Object", getIntent().getStringExtra("Object"));
		bundle.putString("valur", getIntent().getStringExtra("valur"));
		bundle.putString("nameactivity", getIntent().getStringExtra("nameofACTIVITY"));
		replaceFragement(FragmentResult.getInstance(bundle), FragmentResult.TAG);
	}
}
