/*
 * The route list fills in two stages. onStart asks the server for the activity's routes, and
 * setAdapter fills routeNames, which the expandable adapter shares by reference. A tap on a route
 * then fetches its runs once, and setRuns stores them both as raw JSON (runArrays) and as date
 * rows (runList). A tap on a run sends that raw JSON on to SubRouteDetail. The whole route list
 * goes to MyWindFitActivity once DialogTargetPace returns a pace.
 */
package com.dev.excercise.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dev.excercise.DialogTargetPace;
import com.dev.excercise.MyWindFitActivity;
import com.dev.excercise.R;
import com.dev.excercise.SubRouteDetail;
import com.dev.excercise.adapter.ExpandableListAdapter;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.beanClasses.RouteListBean;
import com.dev.excercise.beanClasses.RouteTotalBean;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The routes of one activity type, each with its saved runs below it. Tapping a route chooses it
 * (preferences "Route" and "routeid"; none chosen is "" and "0"), tapping a run shows its result,
 * and the button asks the target pace and starts the workout.
 */
public class FragmentRouteList extends BaseFragment {
	public static String TAG = "Routes";

	ExpandableListView listView;
	Button startButton;
	TextView titleText;
	String activityId, activityTitle;
	/**
	 * setAdapter replaces this list whole rather than filling it in place. The adapter never sees
	 * it, only routeNames.
	 */
	ArrayList<RouteListBean> routes = new ArrayList<RouteListBean>();
	/**
	 * The adapter holds this exact list, so it is cleared and refilled, never reassigned. Its
	 * group positions match those in routes.
	 */
	List<String> routeNames = new ArrayList<String>();
	/**
	 * Shared with the adapter as the child rows, keyed by route name. A route gains an entry only
	 * when setRuns answers for it.
	 */
	HashMap<String, List<RouteTotalBean>> runList = new HashMap<String, List<RouteTotalBean>>();
	/** The runs of each route as the server sent them, by route name. */
	HashMap<String, JSONArray> runArrays = new HashMap<String, JSONArray>();
	ExpandableListAdapter adapter;
	/**
	 * The route whose runs were asked for last. setRuns files its reply under this name, because
	 * it is given only the array.
	 */
	String requestedRoute;

	public static FragmentRouteList getInstance(Bundle bundle) {
		FragmentRouteList myFragment = new FragmentRouteList();
		if (bundle != null)
			myFragment.setArguments(bundle);
		return myFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history, null);
		activityId = getArguments().getString("ActivityID");
		activityTitle = getArguments().getString("Activitytitle");
		enableBackButton();
		restoreActionBar(activityTitle, false, 1);
		initUi(view);
		setListener();
		return view;
	}

	/** Each time the list comes on screen: no route chosen, the routes and their runs loaded afresh. */
	@Override
	public void onStart() {
		super.onStart();
		MySharedPreferences.getInstance().putStringKeyValue(getActivity(), "Route", "");
		MySharedPreferences.getInstance().putStringKeyValue(getActivity(), "routeid", "0");
		setValueOnUi();
		// Groups are collapsed because their run rows are cleared next and fetched again on the
		// next tap.
		for (int i = 0; i < routeNames.size(); i++)
			listView.collapseGroup(i);
		runArrays.clear();
		runList.clear();
		// The reply arrives later through setAdapter. Until then the previous routeNames stay on
		// screen.
		ApiManager.getInstance().getuserGetRouteList(this, activityId);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.but_titleroute) {
			Intent intent = new Intent(getActivity(), DialogTargetPace.class);
			intent.putExtra("activityid", activityId);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 marks the pace dialog. Result code 1 with data means a pace was chosen;
		// any other result, such as backing out of the dialog, starts nothing.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			Bundle routeBundle = new Bundle();
			// The routes list is put whole as a Serializable, nested in its own bundle under
			// "newbundle".
			routeBundle.putSerializable("serialarray", routes);
			Bundle bundle = new Bundle();
			bundle.putString("whichclick", activityId);
			bundle.putString("tagetPace", data.getStringExtra("target"));
			bundle.putBundle("newbundle", routeBundle);
			startMyActivity(MyWindFitActivity.class, bundle);
		}
	}

	@Override
	protected void initUi(View view) {
		listView = (ExpandableListView) view.findViewById(R.id.listfav);
		startButton = (Button) view.findViewById(R.id.but_titleroute);
		titleText = (TextView) view.findViewById(R.id.text_routetitle);
		adapter = new ExpandableListAdapter(getActivity(), routeNames, runList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setValueOnUi() {
		String route = MySharedPreferences.getInstance().getString(getActivity(), "Route", "");
		titleText.setText(activityTitle + ": " + (route.isEmpty() ? "new route" : route));
	}

	@Override
	protected void setListener() {
		startButton.setOnClickListener(this);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				RouteListBean route = routes.get(groupPosition);
				MySharedPreferences.getInstance().putStringKeyValue(getActivity(), "Route", route.getName());
				MySharedPreferences.getInstance().putStringKeyValue(getActivity(), "routeid", route.getId());
				setValueOnUi();
				// Runs are fetched only once per route name until onStart clears runArrays, so
				// reopening a group reuses the stored reply.
				if (!runArrays.containsKey(route.getName())) {
					requestedRoute = route.getName();
					ApiManager.getInstance().getuserGetSubRouteList(FragmentRouteList.this, route.getId());
				}
				// Returning false lets the list still expand or collapse the group as usual.
				return false;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Child positions index the route's raw array in the same order setRuns built the
				// date rows, so row i opens run i.
				JSONObject run = runArrays.get(routeNames.get(groupPosition)).optJSONObject(childPosition);
				Intent intent = new Intent(getActivity(), SubRouteDetail.class);
				intent.putExtra("Object", run.optJSONObject("avg_calc_result").toString());
				intent.putExtra("nameofACTIVITY", activityId);
				intent.putExtra("valur", "0");
				startActivity(intent);
				return true;
			}
		});
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}

	/** Callback with the routes of request 4. */
	public void setAdapter(ArrayList<RouteListBean> routes) {
		this.routes = routes;
		routeNames.clear();
		for (RouteListBean route : routes)
			routeNames.add(route.getName());
		adapter.notifyDataSetChanged();
	}

	/** Callback with the runs of request 5, for the route asked last; each shows its date. */
	public void setRuns(JSONArray runs) {
		ArrayList<RouteTotalBean> children = new ArrayList<RouteTotalBean>();
		for (int i = 0; i < runs.length(); i++) {
			RouteTotalBean run = new RouteTotalBean();
			// Each row shows only the run's "created" value.
			run.setName(runs.optJSONObject(i).optString("created"));
			children.add(run);
		}
		runArrays.put(requestedRoute, runs);
		runList.put(requestedRoute, children);
		adapter.notifyDataSetChanged();
	}
}
