/*
 * Inflates a fixed layout and sets the action bar title. Every hook the base fragment requires is
 * left empty, so the screen takes no input of its own.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;

/**
 * A plain help screen; its text is the string resource help_text.
 */
public class FragmentHelp extends BaseFragment {
	public static String TAG = "Help";

	public static FragmentHelp getInstance(Bundle bundle) {
		FragmentHelp myFragment = new FragmentHelp();
		if (bundle != null)
			myFragment.setArguments(bundle);
		return myFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help, null);
		// The title is TAG ("Help"). The other two arguments match the values the profile screen
		// passes to the same call.
		restoreActionBar(TAG, false, 1);
		return view;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void initUi(View view) {
	}

	@Override
	protected void setValueOnUi() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}
}
