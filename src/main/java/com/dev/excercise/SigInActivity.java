package com.dev.excercise;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.fragments.FragmentSigIn;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.utilities.ToastCustomClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen; on success it stores the user's details in preferences and opens the home
 * drawer.
 */
public class SigInActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sig_in);
		replaceFragement(FragmentSigIn.getInstance(null), FragmentSigIn.TAG);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void initControls(Bundle savedInstanceState) {

	}

	@Override
	protected void setValueOnUI() {

	}
	
	@Override
	protected Boolean callBackFromApi(Object object, Activity act, int requstCode) {
		if (super.callBackFromApi(object, act, requstCode))
			commonCallBack(object, requstCode, act);
		return true;
	}

	@Override
	protected Boolean callBackFromApi(Object object, Fragment fragment, int requstCode) {
		if (super.callBackFromApi(object, fragment, requstCode))
			commonCallBack(object, requstCode, fragment);
		return true;
	}

	private void commonCallBack(Object object, int requstCode, Object caller) {
		JSONObject jObject = (JSONObject) object;
		String message = jObject.optString("message");
		switch (requstCode) {

			// sign-in response
			case Constants.login:
				Log.e("DATA",jObject.toString());
				if(jObject.optInt("dataFlow", Constants.NOT_FLOW) == Constants.FLOW)
				{
					try {

						JSONObject response = jObject.getJSONObject("response");

						JSONObject user = response.getJSONObject("User");

						// Any missing user field throws, and the fields after it are not stored,
						// but navigation to home still happens below.
						MySharedPreferences.getInstance().putStringKeyValue(this, "userId", user.getString("id"));
						System.out.println("id====="+user.getString("id"));

						MySharedPreferences.getInstance().putStringKeyValue(this, "email", user.getString("email"));

						MySharedPreferences.getInstance().putStringKeyValue(this, "username", user.getString("username"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "age", user.getString("age"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "heartRate", user.getString("heartRate"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "unit", user.getString("unit"));

						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "islogin", "true");
						// The remember-me flag comes from the live sign-in fragment, found by its
						// tag; it must still be attached when the response arrives.
						boolean rem = ((FragmentSigIn) getFragmentByTag(FragmentSigIn.TAG)).rememberMe();
						MySharedPreferences.getInstance().putBooleanKeyValue(SigInActivity.this, "isRemember", rem);
						MySharedPreferences.getInstance().putBooleanKeyValue(SigInActivity.this, "Guest", false);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					startMyActivity(HomeActivityDrawer.class,null);
					finish();
				}
				else
				{
					ToastCustomClass.showToast(this, message);
					boolean rem = ((FragmentSigIn) getFragmentByTag(FragmentSigIn.TAG)).rememberMe();
					// On failure the remember-me value is also shown as a second toast, as the
					// text "true" or "false".
					ToastCustomClass.showToast(this, ""+rem);				}
				break;
			// forgotten-password response
			case Constants.forgetPass:
				ToastCustomClass.showToast(this, message);
				break;
			default:
				break;
		}
	}


}
