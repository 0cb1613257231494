/*
 * The host activity becomes the callback in onAttach, so any activity holding this fragment must
 * implement NavigationDrawerCallbacks or the cast throws ClassCastException. setUp must run before
 * any row is tapped, because the click handler closes the drawer through the layout and view that
 * setUp stores. Every tap reports its list position with a child of 0.
 */
package com.dev.excercise.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.preference.MySharedPreferences;

/**
 * The navigation drawer: a header row (position 0) with the user's name, then the entries of
 * R.array.navDrawerItems at positions 1 and on.
 */
public class NavigationDrawerFragment extends Fragment {

	/** Told which row was chosen; position 0 is the header row. */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position, int child);
	}

	public ActionBarDrawerToggle mDrawerToggle;
	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		// Inflated against the list to get its layout parameters but not attached to it;
		// addHeaderView attaches it.
		TextView header = (TextView) inflater.inflate(R.layout.item_drawer, drawerList, false);
		// Guests see "Guest". Everyone else sees the stored username, or an empty header when none
		// is stored.
		header.setText(MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false) ? "Guest"
				: MySharedPreferences.getInstance().getString(getActivity(), "username", ""));
		// The header is added before setAdapter, which older Android versions require for
		// addHeaderView.
		drawerList.addHeaderView(header);
		drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_drawer, R.id.text_drawer_item,
				getResources().getStringArray(R.array.navDrawerItems)));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				// The position counts the header row, so the first array entry arrives as 1.
				mCallbacks.onNavigationDrawerItemSelected(position, 0);
			}
		});
		return drawerList;
	}

	/** Joins the drawer to its DrawerLayout and to the action bar's home button. */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// Registering the toggle as the drawer listener lets it follow the drawer's open and
		// closed state.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
}
