package com.dev.excercise.baseClasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.dev.excercise.R;
import com.dev.excercise.utilities.ToastCustomClass;

import java.util.ArrayList;

/**
 * Base of the app's screens: shows fragments in R.id.container, one back-stack entry each, and
 * receives the server's replies for its fragments in callBackFromApi.
 */
public abstract class BaseFragmentActivity extends ActionBarActivity {

	/** The fragments shown through replaceFragement, the newest last. */
	private final ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	protected void initControls(Bundle savedInstanceState) {
	}

	protected void setValueOnUI() {
	}

	public void replaceFragement(Fragment fragment, String tag) {
		// Every screen goes on the back stack, including the first. onBackPressed relies on this
		// count.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag)
				.commit();
		// Only BaseFragment instances are listed. Other fragments are shown but not tracked.
		if (fragment instanceof BaseFragment)
			fragments.add((BaseFragment) fragment);
	}

	public Fragment getFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** The newest fragment shown through replaceFragement, or null when there is none. */
	public BaseFragment getTopFragment(boolean newest) {
		return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
	}

	/** Forgets the newest fragment once the back press has taken its screen away. */
	public void removeTopFragement() {
		if (!fragments.isEmpty())
			fragments.remove(fragments.size() - 1);
	}

	public int getBackStackCount() {
		return getSupportFragmentManager().getBackStackEntryCount();
	}

	/** One press leaves one screen; on the first screen it leaves the activity. */
	@Override
	public void onBackPressed() {
		// With more than one entry, popping returns to the previous screen. With only one, popping
		// would leave an empty container, so the activity finishes instead.
		if (getBackStackCount() > 1)
			super.onBackPressed();
		else
			finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's Up arrow behaves exactly like the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void enableBackButton() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/** Hides the Up arrow; on a screen with the drawer the home button stays, to open the drawer. */
	public void disableBackButton() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(findViewById(R.id.drawer_layout_main) != null);
	}

	public void setTitleOnAction(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void startMyActivity(Class<?> activityClass, Bundle bundle) {
		Intent intent = new Intent(this, activityClass);
		// A null bundle starts the activity without extras.
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}

	/** True when the reply arrived; without one the user is told the server cannot be reached. */
	protected Boolean callBackFromApi(Object object, Activity act, int requstCode) {
		// Runs the same check as the fragment form. Subclasses override the form their requests
		// arrive through.
		return checkReply(object);
	}

	protected Boolean callBackFromApi(Object object, Fragment fragment, int requstCode) {
		return checkReply(object);
	}

	private Boolean checkReply(Object object) {
		// Only null counts as failure. Any reply object, even one that carries an error message,
		// returns true.
		if (object == null)
			ToastCustomClass.showToast(this, "The server cannot be reached. Please try again.");
		return object != null;
	}
}
