package com.dev.excercise.baseClasses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.dev.excercise.networkTask.RequestMethod;
import com.dev.excercise.networkTask.RequestTask;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Base of the app's screens' fragments: the action bar helpers, and serviceCaller, which sends a
 * request and hands the reply to the host activity's callBackFromApi.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected abstract void initUi(View view);

	protected abstract void setValueOnUi();

	protected abstract void setListener();

	/** True when the fragment has dealt with the back press itself. */
	public abstract boolean onBackPressedListener();

	public ActionBar getActionBar() {
		// Assumes the host extends BaseFragmentActivity. Any other host makes the cast throw.
		return ((BaseFragmentActivity) getActivity()).getSupportActionBar();
	}

	public void restoreActionBar(String title, boolean removeSearch, int click) {
		ActionBar actionBar = getActionBar();
		// The custom view is switched off so that the plain title shows.
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(title);
	}

	public void restoreActionBar1(String title, boolean removeSearch, int click) {
		restoreActionBar(title, removeSearch, click);
	}

	public void enableBackButton() {
		((BaseFragmentActivity) getActivity()).enableBackButton();
	}

	public void startMyActivity(Class<?> activityClass, Bundle bundle) {
		((BaseFragmentActivity) getActivity()).startMyActivity(activityClass, bundle);
	}

	/**
	 * Sends params to urls[0] and hands the reply, or null when none came, to the host activity's
	 * callBackFromApi with requestCode.
	 */
	public void serviceCaller(final BaseFragment fragment, String[] urls, HashMap<String, String> params,
			boolean showProgress, boolean isGet, final int requestCode, boolean cancelable) {
		final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
		// With cancelable true the user can dismiss the dialog, but the request keeps running and
		// the callback still fires.
		final ProgressDialog progress = showProgress
				? ProgressDialog.show(activity, null, "Loading..", true, cancelable) : null;
		// Only the first URL is used.
		new RequestTask(activity, urls[0], params, isGet ? RequestMethod.GET : RequestMethod.POST,
				new RequestTask.Callback() {
					@Override
					public void onReply(JSONObject reply) {
						// The dialog is dismissed first, so it is gone before the host handles the
						// reply.
						if (progress != null)
							progress.dismiss();
						// The activity was captured when the call started. The reply goes to it
						// even if this fragment has since been replaced.
						activity.callBackFromApi(reply, fragment, requestCode);
					}
				}).start();
	}

	/** Rewrites a date from one pattern to another; a missing or unreadable date gives "". */
	public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
		// A null date returns "" without attempting a parse.
		if (inputDate == null)
			return "";
		try {
			// Locale.ROOT keeps month names and digits independent of the device language.
			// Example: from yyyy-MM-dd to dd/MM/yyyy, 2015-03-07 becomes 07/03/2015.
			return new SimpleDateFormat(outputFormat, Locale.ROOT)
					.format(new SimpleDateFormat(inputFormat, Locale.ROOT).parse(inputDate));
		} catch (ParseException e) {
			return "";
		}
	}
}
