/*
 * Lets the user edit a profile: onCreate copies Bundle strings into fields, and onCreateView binds
 * the views, fills them and attaches listeners, in that order. A checkbox switches between the
 * stored resting heart rate and date and a panel for recording a new rate, which
 * RestHeartRateActivity returns through onActivityResult. Both save buttons send trimmed age,
 * height, weight and bike weight plus a heart-rate string to ApiManager.getuserProfileEdit.
 */
package com.dev.excercise.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.RestHeartRateActivity;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.networkTask.ApiManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Profile editor whose initial values arrive as Bundle strings through getInstance and are kept in
 * each instance's own fields.
 */
public class FragmentEditProfile extends BaseFragment {

	public static String TAG = "Edit Profile";

	CheckBox checkLayout;
	RelativeLayout frstlayoot, secondlayout;
	TextView userName;
	TextView userHeartratecalu,textLink;
	EditText userage, userheift, userheinch, userweight, userbikweight;
	TextView text_heighted, text_heightsec, text_weighted, text_bikeweight;
	TextView userDate;
	Button frstsavebut, secondsavebut, restingHeartRate;
	SimpleDateFormat df;
	String name,  age, heightft, heightinch, date, weight,
			bikeweight, heartrate, formattedDate;
	public String unitOrNot;

	/**
	 * Fields are only filled when bundle is non-null, each instance from its own arguments in
	 * onCreate; without "unitornot" the weight labels stay as in the layout.
	 */
	public static FragmentEditProfile getInstance(Bundle bundle) {
		FragmentEditProfile fragment = new FragmentEditProfile();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 * Missing keys leave fields null, which setText shows as empty. The heart rate key is
	 * "heartRate", unlike the all-lowercase keys beside it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			name = bundle.getString("name");
			age = bundle.getString("age");
			heightft = bundle.getString("heightft");
			heightinch = bundle.getString("heightinch");
			date = bundle.getString("date");
			weight = bundle.getString("weight");
			bikeweight = bundle.getString("bikeweight");
			System.out.println("bkeweigh"+ "=====" +bikeweight);
			heartrate = bundle.getString("heartRate");
			unitOrNot = bundle.getString("unitornot");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notification_detail,
				null);
		restoreActionBar(TAG, false, 1);
		enableBackButton();
		// initUi must come before setValueOnUi and setListener, since both use the views it looks
		// up.
		initUi(view);
		setValueOnUi();
		setListener();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 1 is the case handled in onActivityResult.
		case R.id.ed_restheratrate:
			Intent intent = new Intent(getActivity(), RestHeartRateActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.ed_editprofileed:
			// This save sends an empty heart-rate string, whereas the other save requires one.
			callingServiceProfileEdit("");

			break;
		case R.id.but_frstsave:
			// The text is trimmed before matches(""), so whitespace-only input counts as empty; an
			// alert is shown and no request is sent.
			if (userHeartratecalu.getText().toString().trim().matches("")) {

				final AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Alert");
				alert.setMessage("Please record your resting heart rate");
				alert.setPositiveButton("OK", null);
				alert.show();
			} else {
				String hart_string = userHeartratecalu.getText().toString()
						.trim();
				callingServiceProfileEdit(hart_string);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only trims the fields; no numeric checking happens here, and the fragment itself is passed
	 * to ApiManager.
	 */
	private void callingServiceProfileEdit(String heartRate) {

		ApiManager
				.getInstance()
				.getuserProfileEdit(
						this,
						userage.getText().toString().trim(),
						userheift.getText().toString().trim(),
						userheinch.getText().toString().trim(),
						userweight.getText().toString().trim(),
						userbikweight.getText().toString().trim(), heartRate);
	}

	@SuppressLint("ShowToast")
	@Override
	protected void initUi(View view) {
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		df = new SimpleDateFormat("MM-dd-yyyy");
		// Today's date formatted month-day-year with a four-digit year; it is shown whenever a new
		// resting rate is being recorded.
		formattedDate = df.format(c.getTime());
		textLink = (TextView)view.findViewById(R.id.text_usernameedp);
	    String htmlString="<u>www.exerciseapp.example</u>";
	    textLink.setText(Html.fromHtml(htmlString));
		userHeartratecalu = (TextView) view.findViewById(R.id.ed_rising);
		restingHeartRate = (Button) view.findViewById(R.id.ed_restheratrate);
		secondsavebut = (Button) view.findViewById(R.id.ed_editprofileed);
		frstsavebut = (Button) view.findViewById(R.id.but_frstsave);
		frstlayoot = (RelativeLayout) view.findViewById(R.id.linfrstlayout);
		secondlayout = (RelativeLayout) view.findViewById(R.id.lin_gone);
		userweight = (EditText) view.findViewById(R.id.ed_weight);
		userage = (EditText) view.findViewById(R.id.ed_ageed);
		userbikweight = (EditText) view.findViewById(R.id.ed_bikeweight);
		userheift = (EditText) view.findViewById(R.id.ed_heightft);
		userheinch = (EditText) view.findViewById(R.id.ed_heightinch);
		userName = (TextView) view.findViewById(R.id.text_usernameed);
		userDate = (TextView) view.findViewById(R.id.ed_date);
		checkLayout = (CheckBox) view.findViewById(R.id.chk_layout);

		text_heighted = (TextView) view.findViewById(R.id.text_heighted);
		text_heightsec = (TextView) view.findViewById(R.id.text_heightsec);
		text_weighted = (TextView) view.findViewById(R.id.text_weighted);
		text_bikeweight = (TextView) view.findViewById(R.id.text_bikeweight);
		// The constant-first equals tolerates a null unitOrNot. Only "1" switches the weight
		// labels to kg; any other value keeps the layout's labels.
		if ("1".equals(unitOrNot)) {
			text_weighted.setText(" kg");
			text_bikeweight.setText(" kg");

		}

	}

	@Override
	protected void setValueOnUi() {
		// The bundle date is expected as yyyy-MM-dd and is displayed as MM-dd-yyyy.
		String date_after = BaseFragment.formateDateFromstring("yyyy-MM-dd",
				"MM-dd-yyyy", date);
		userName.setText(name);
		userage.setText(age);
		userbikweight.setText(bikeweight);
		userheift.setText(heightft);
		userheinch.setText(heightinch);
		userweight.setText(weight);
		userDate.setText(date_after);

		System.out.println("dateformet" + date);
		userHeartratecalu.setText(heartrate);
		// With no stored rate, both the rate and date are blanked. Otherwise the checkbox is
		// checked and today's date replaces the stored one. setListener has not run yet, so this
		// setChecked does not fire the listener that would clear the rate.
		if (heartrate == null || heartrate.isEmpty()) {
			userHeartratecalu.setText("");
			userDate.setText("");

		} else {

			checkLayout.setChecked(true);
			userHeartratecalu.setText(heartrate);
			userDate.setText(formattedDate);
			secondlayout.setVisibility(View.VISIBLE);
			frstlayoot.setVisibility(View.GONE);
			frstsavebut.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void setListener() {
		frstsavebut.setOnClickListener(this);
		secondsavebut.setOnClickListener(this);
		restingHeartRate.setOnClickListener(this);
		textLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse("https://www.exerciseapp.example"));
		        startActivity(i);
				
			}
		});
		checkLayout
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Checking clears the rate, so the first save alerts until a new rate
						// returns from onActivityResult, and shows today's date. Unchecking
						// restores the bundle rate and the reformatted stored date and hides the
						// first save button.
						if (isChecked) {

							userHeartratecalu.setText("");
							userDate.setText(formattedDate);
							secondlayout.setVisibility(View.VISIBLE);
							frstlayoot.setVisibility(View.GONE);
							frstsavebut.setVisibility(View.VISIBLE);

						} else {
							String date_after = BaseFragment
									.formateDateFromstring("yyyy-MM-dd",
											"MM-dd-yyyy", date);
							userHeartratecalu.setText(heartrate);
							userDate.setText(date_after);
							frstsavebut.setVisibility(View.GONE);
							secondlayout.setVisibility(View.GONE);
							frstlayoot.setVisibility(View.VISIBLE);

						}

					}
				});
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}

	/**
	 * Any result for request 1 that carries data fills the rate from its "rate" extra, whatever
	 * the result code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				String message = data.getStringExtra("rate");
				userHeartratecalu.setText(message);
			}
			break;
		}
	}
}
