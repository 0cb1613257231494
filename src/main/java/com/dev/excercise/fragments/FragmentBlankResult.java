/*
 * Shows a result screen for one activity, with a map view and labelled text views for distance,
 * time, pace, wind, power, score, heart rate, temperature and calories. getInstance attaches the
 * caller's bundle, and onCreate reads the "valur" and "sendactivity" strings from it. onCreateView
 * then uses those strings to decide whether the map and the power row are shown. The MapView has
 * no lifecycle of its own, so the fragment forwards create, resume, pause, low-memory and destroy
 * calls to it. The map itself arrives later through onMapReady.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

public class FragmentBlankResult extends BaseFragment implements OnMapReadyCallback {

	public static String TAG = "Result";
	/**
	 * The bundle carries "valur" and "sendactivity"; without "valur" the map is shown.
	 */
	public static FragmentBlankResult getInstance(Bundle bun) {

		// With a null bundle no arguments are set, so value and idActivity stay null in onCreate.
		FragmentBlankResult frag = new FragmentBlankResult();
		if (bun != null) {
			frag.setArguments(bun);

		}

		return frag;
	}

	String value, jsonObject,idActivity;
	MapView mMapView;
	TextView myTemp, myCal, mycalType, mytempType, scoreType, powerType,
			Distance, Time, Pace, headwindave, headwindmax, powerave,
			powermax, scoremax, scoreave,heartRate, Wind, Score, Power,heartrateType,
			distanceType, timeType, paceType, windType;
	GoogleMap googleMap;
	LinearLayout powerelin;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each instance reads its own arguments, which the system also restores after process death.
		Bundle bun = getArguments();
		if (bun != null) {
			value = bun.getString("valur");
			idActivity = bun.getString("sendactivity");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned view to the
		// container.
		View v = inflater.inflate(R.layout.fragment_sub_route_blank_dateil,
				null);
		 enableBackButton();
		 // initUi reads idActivity, which is ready here because onCreate always runs before
		 // onCreateView.
		 initUi(v);
		 restoreActionBar(TAG, false, 1);
		 
		mMapView = (MapView) v.findViewById(R.id.imgV_1);
		// Only the exact string "1" hides the map; any other value keeps it visible.
		if("1".equals(value)){
			mMapView.setVisibility(View.GONE);
		}else{
			mMapView.setVisibility(View.VISIBLE);
		}
		
		// The MapView must get onCreate with the saved state before getMapAsync. Resuming it at
		// once lets it start drawing before the fragment's own onResume, which resumes it again.
		mMapView.onCreate(savedInstanceState);
		mMapView.onResume();

		try {
			// A failed initialization is only printed, so getMapAsync below still runs.
			MapsInitializer.initialize(getActivity().getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The map is delivered later to onMapReady on the main thread, not during this call.
		mMapView.getMapAsync(this);
		return v;
	}

	@Override
	public void onMapReady(GoogleMap mMap) {
		// googleMap stays null until this runs. Because onResume requests the map again, this can
		// run more than once, each time reassigning the same field.
		googleMap = mMap;
		googleMap.getUiSettings().setZoomGesturesEnabled(true);
	}

	@Override
	protected void initUi(View v) {
		distanceType  = (TextView) v.findViewById(R.id.distance_type);
		timeType = (TextView) v.findViewById(R.id.time_type);
		paceType = (TextView) v.findViewById(R.id.avgpace_type);
		headwindave = (TextView) v
				.findViewById(R.id.detailheadwindave);
		headwindmax = (TextView) v.findViewById(R.id.detailheadwindmax);
		powerave = (TextView) v
				.findViewById(R.id.detailpowerave);
		powermax = (TextView) v.findViewById(R.id.detailpowermax);
		scoreave = (TextView) v
				.findViewById(R.id.detailscoreave);
		scoremax = (TextView) v.findViewById(R.id.detailscoremax);
		mytempType = (TextView) v
				.findViewById(R.id.temp_type);
		mycalType = (TextView) v.findViewById(R.id.cal_type);
		heartrateType = (TextView) v.findViewById(R.id.heratrate_type);

		heartRate = (TextView) v
				.findViewById(R.id.detail_mywindhertrate);
		Distance = (TextView) v.findViewById(R.id.detail_dis);
		Time = (TextView) v.findViewById(R.id.detail_Ttime);
		Pace = (TextView) v.findViewById(R.id.detail_pace);
		Wind = (TextView) v.findViewById(R.id.detail_wind);
		myTemp = (TextView) v.findViewById(R.id.detail_mywindtemp);
		myCal = (TextView) v.findViewById(R.id.detail_mywindcal);
		powerelin = (LinearLayout) v.findViewById(R.id.poewrr_lin);

		// A null or any other activity value keeps the power row visible.
		if("Running".equals(idActivity) || "Walking".equals(idActivity) ){
			powerelin.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setValueOnUi() {
		
	}

	@Override
	protected void setListener() {
	}

	@Override
	public boolean onBackPressedListener() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			// The settings item is consumed without any action, so it does not reach the
			// superclass handler.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards pause to the MapView, as hosts of a MapView are expected to do.
		mMapView.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Destroying the MapView with the fragment's view matches its creation in onCreateView.
		mMapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mMapView.onLowMemory();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The null check covers a resume that happens before onCreateView has created the MapView.
		if (mMapView != null) {
			mMapView.onResume();
			mMapView.getMapAsync(this);
		}

	}

	@Override
	public void onClick(View v) {

	}
}
