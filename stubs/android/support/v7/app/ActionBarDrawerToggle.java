/*
 * Stand-in for the support library's v7 ActionBarDrawerToggle, which no registry serves: the
 * action bar's home button opens and closes the drawer of a DrawerLayout.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;

	/**
	 * The two description resources are ignored in this stub, unlike the library toggle, which
	 * sets them as the home button's accessibility description.
	 */
	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
			int closeDrawerContentDescRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
	}

	public void syncState() {
		if (activity.getActionBar() != null) {
			activity.getActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getActionBar().setHomeButtonEnabled(true);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null || item.getItemId() != android.R.id.home)
			return false;
		View drawer = drawerLayout.findDrawer();
		if (drawerLayout.isDrawerOpen(drawer))
			drawerLayout.closeDrawer(drawer);
		else
			drawerLayout.openDrawer(drawer);
		return true;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.invalidateOptionsMenu();
	}
}
