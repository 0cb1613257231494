/*
 * A remembered sign-in skips the form: it opens the home drawer and finishes the host activity.
 * Otherwise the form checks that email and password are not blank and passes them, with this
 * fragment, to ApiManager.getLogin. The guest path sets the "Guest" flag before opening the home
 * drawer.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dev.excercise.HomeActivityDrawer;
import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;

/**
 * Sign-in form: email, password and remember-me; it also leads to the forgotten-password screen
 * and to the app as a guest. A remembered sign-in goes straight to the home drawer.
 */
public class FragmentSigIn extends BaseFragment {
	public static String TAG = "Sign In";

	EditText emailEdit, passEdit;
	CheckBox rememberCheck;
	Button signInBut, guestBut;
	TextView forgotText;

	public static FragmentSigIn getInstance(Bundle bundle) {
		FragmentSigIn myFragment = new FragmentSigIn();
		if (bundle != null)
			myFragment.setArguments(bundle);
		return myFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both must hold: the "isRemember" flag, and an "islogin" value of exactly the string
		// "true". A stored login without remember-me still shows the form.
		if (MySharedPreferences.getInstance().getBoolean(getActivity(), "isRemember", false)
				&& MySharedPreferences.getInstance().getString(getActivity(), "islogin", "").equals("true")) {
			startMyActivity(HomeActivityDrawer.class, null);
			// The view below is still inflated and returned, since finishing the activity does not
			// end this method.
			getActivity().finish();
		}
		View view = inflater.inflate(R.layout.fragment_sig_in, null);
		initUi(view);
		setListener();
		restoreActionBar(TAG, false, 0);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_signin:
			// Blank means empty after trimming, so "  " counts as missing. The password is checked
			// only once the email passes, so only one error shows at a time.
			if (emailEdit.getText().toString().trim().isEmpty()) {
				emailEdit.setError("Please fill user email");
			} else if (passEdit.getText().toString().trim().isEmpty()) {
				passEdit.setError("Please fill password");
			} else {
				// The untrimmed text is sent, so spaces around a filled-in field reach the server
				// as typed.
				ApiManager.getInstance().getLogin(this, emailEdit.getText().toString(), passEdit.getText().toString());
			}
			break;
		case R.id.text_forgot:
			((BaseFragmentActivity) getActivity()).replaceFragement(FragmentForgotPass.getInstance(null), FragmentForgotPass.TAG);
			break;
		case R.id.but_guest:
			// Set before the drawer opens, so the drawer header shows "Guest" instead of the
			// stored username.
			MySharedPreferences.getInstance().putBooleanKeyValue(getActivity(), "Guest", true);
			startMyActivity(HomeActivityDrawer.class, null);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/** Whether the user asked to stay signed in. */
	public boolean rememberMe() {
		return rememberCheck.isChecked();
	}

	@Override
	protected void initUi(View view) {
		emailEdit = (EditText) view.findViewById(R.id.edit_email);
		passEdit = (EditText) view.findViewById(R.id.edit_password);
		rememberCheck = (CheckBox) view.findViewById(R.id.chk_remember);
		signInBut = (Button) view.findViewById(R.id.but_signin);
		guestBut = (Button) view.findViewById(R.id.but_guest);
		forgotText = (TextView) view.findViewById(R.id.text_forgot);
	}

	@Override
	protected void setValueOnUi() {
	}

	@Override
	protected void setListener() {
		signInBut.setOnClickListener(this);
		guestBut.setOnClickListener(this);
		forgotText.setOnClickListener(this);
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}
}
