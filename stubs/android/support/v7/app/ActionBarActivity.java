/*
 * Stand-in for the support library's v7 ActionBarActivity, which no registry serves: a support
 * FragmentActivity that hands out the platform action bar wrapped as a v7 ActionBar.
 */
package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

public class ActionBarActivity extends FragmentActivity {
	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null)
			supportActionBar = new ActionBar(getActionBar());
		return supportActionBar;
	}

	/**
	 * The support FragmentActivity predates the four-argument onCreateView, so a <fragment> tag
	 * would reach the platform FragmentManager; route it to the support one.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name))
			return super.onCreateView(name, context, attrs);
		return super.onCreateView(parent, name, context, attrs);
	}
}
