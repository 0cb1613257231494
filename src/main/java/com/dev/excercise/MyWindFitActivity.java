/*
 * Hosts the workout fragment and sends the server's reply to the save request
 * (Constants.userSaveDAta) back into it. A reply marked as flowing hands its response object to
 * the fragment; any other reply shows the server's message as a toast.
 */
package com.dev.excercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.fragments.FragmentMyWindFit;
import com.dev.excercise.utilities.ToastCustomClass;

import org.json.JSONObject;

/**
 * The workout screen: hosts FragmentMyWindFit and hands it the result of the upload (8).
 */
public class MyWindFitActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		replaceFragement(FragmentMyWindFit.newInstance(getIntent().getExtras()), FragmentMyWindFit.TAG);
	}

	@Override
	protected Boolean callBackFromApi(Object object, Fragment fragment, int requstCode) {
		// The base check has already shown a toast and returned false when no reply came; other
		// request codes pass through unhandled.
		if (super.callBackFromApi(object, fragment, requstCode) && requstCode == Constants.userSaveDAta) {
			JSONObject jObject = (JSONObject) object;
			if (jObject.optInt("dataFlow", Constants.NOT_FLOW) == Constants.FLOW)
				((FragmentMyWindFit) fragment).setresponceofResult(jObject.optJSONObject("response"), FragmentMyWindFit.nameActivity);
			else
				ToastCustomClass.showToast(this, jObject.optString("message"));
		}
		// True is returned whether or not the reply was used.
		return true;
	}
}
