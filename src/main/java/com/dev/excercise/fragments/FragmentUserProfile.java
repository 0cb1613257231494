/*
 * The profile is requested from the server as the view is created. The reply arrives in
 * setAdapter, which packs the values into the profile bundle and only then draws them with
 * setValueOnUi. The edit button hands that same string-keyed bundle to FragmentEditProfile, so
 * renaming a key here changes what that screen is given. Until the reply arrives, the fields keep
 * the layout's content and the edit button does nothing.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;

/**
 * The user's profile as the server holds it (request 1); the edit button opens
 * FragmentEditProfile with these values.
 */
public class FragmentUserProfile extends BaseFragment {
	public static String TAG = "Profile";

	TextView nameText, ageText, heightText, weightText, bikeWeightText, heartRateText, dateText;
	Button editButton;
	/**
	 * Built from the reply in setAdapter. setValueOnUi reads it, so it must not run before then.
	 */
	Bundle profile;

	public static FragmentUserProfile getInstance(Bundle bundle) {
		FragmentUserProfile myFragment = new FragmentUserProfile();
		if (bundle != null)
			myFragment.setArguments(bundle);
		return myFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_profile, null);
		restoreActionBar(TAG, false, 1);
		initUi(view);
		setListener();
		ApiManager.getInstance().getuserProfile(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// the profile has to have arrived before it can be edited
		if (view.getId() == R.id.but_edit_profile && profile != null) {
			((BaseFragmentActivity) getActivity()).replaceFragement(FragmentEditProfile.getInstance(profile), FragmentEditProfile.TAG);
		}
	}

	@Override
	protected void initUi(View view) {
		nameText = (TextView) view.findViewById(R.id.text_profile_name);
		ageText = (TextView) view.findViewById(R.id.text_profile_age);
		heightText = (TextView) view.findViewById(R.id.text_profile_height);
		weightText = (TextView) view.findViewById(R.id.text_profile_weight);
		bikeWeightText = (TextView) view.findViewById(R.id.text_profile_bikeweight);
		heartRateText = (TextView) view.findViewById(R.id.text_profile_heartrate);
		dateText = (TextView) view.findViewById(R.id.text_profile_date);
		editButton = (Button) view.findViewById(R.id.but_edit_profile);
	}

	@Override
	protected void setValueOnUi() {
		// Only a "unit" setting of "1" gives kilograms. The default "0", or any other value, gives
		// pounds, and both weights use the same unit.
		String weightUnit = profile.getString("unitornot").equals("1") ? " kg" : " lbs";
		nameText.setText(profile.getString("name"));
		ageText.setText(profile.getString("age"));
		// Feet and inches arrive as separate strings, so "5" and "11" show as "5 ft 11 in".
		heightText.setText(profile.getString("heightft") + " ft " + profile.getString("heightinch") + " in");
		weightText.setText(profile.getString("weight") + weightUnit);
		bikeWeightText.setText(profile.getString("bikeweight") + weightUnit);
		heartRateText.setText(profile.getString("heartRate"));
		// Reorders the server's year-month-day date into month-day-year for display.
		dateText.setText(formateDateFromstring("yyyy-MM-dd", "MM-dd-yyyy", profile.getString("date")));
	}

	@Override
	protected void setListener() {
		editButton.setOnClickListener(this);
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}

	/** Callback with the profile of request 1, in the order HomeActivityDrawer reads it. */
	public void setAdapter(String weight, String date, String username, String heightft, String heartRate,
			String bikeweight, String age, String firstName, String lastName, String heightinch) {
		// Trimming drops the joining space when either part is empty, so a first name with an
		// empty last name gives just the first name. If both are empty, the username is shown
		// instead.
		String name = (firstName + " " + lastName).trim();
		profile = new Bundle();
		profile.putString("name", name.isEmpty() ? username : name);
		profile.putString("age", age);
		profile.putString("heightft", heightft);
		profile.putString("heightinch", heightinch);
		profile.putString("date", date);
		profile.putString("weight", weight);
		profile.putString("bikeweight", bikeweight);
		profile.putString("heartRate", heartRate);
		// The unit comes from local settings, not the reply. It is stored in the bundle so the
		// edit screen receives it too.
		profile.putString("unitornot", MySharedPreferences.getInstance().getString(getActivity(), "unit", "0"));
		setValueOnUi();
	}
}
