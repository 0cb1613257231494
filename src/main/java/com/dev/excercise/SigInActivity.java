package com.dev.excercise;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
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

	private void commonCallBack(Object object, int requstCode, Object fragment2) {
		JSONObject jObject = (JSONObject) object;
		String message = jObject.optString("message");
		switch (requstCode) {

			// sign-in response
			case 3001:
				Log.e("DATA",jObject.toString());
				if(jObject.optInt("dataFlow", 0) == 1)
				{
					try {

						JSONObject json1 = jObject.getJSONObject("response");

						JSONObject json2 = json1.getJSONObject("User");

						// Any missing user field throws, and the fields after it are not stored,
						// but navigation to home still happens below.
						MySharedPreferences.getInstance().putStringKeyValue(this, "userId", json2.getString("id"));
						System.out.println("id====="+json2.getString("id"));

						MySharedPreferences.getInstance().putStringKeyValue(this, "email", json2.getString("email"));

						MySharedPreferences.getInstance().putStringKeyValue(this, "username", json2.getString("username"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "age", json2.getString("age"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "heartRate", json2.getString("heartRate"));
						MySharedPreferences.getInstance().putStringKeyValue(SigInActivity.this, "unit", json2.getString("unit"));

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
			case 3002:
				ToastCustomClass.showToast(this, message);
				break;
			default:
				break;
		}
	}


}
