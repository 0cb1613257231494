/*
 * Shows the details of one finished workout from values passed in the fragment arguments. onCreate
 * copies those values into fields, and onCreateView then fills the distance, time and pace text
 * views from them and sets up an embedded MapView. The MapView does not follow the fragment's
 * lifecycle by itself, so onPause, onResume, onDestroyView and onLowMemory each forward to it.
 * onMapReady stores the map and turns on zoom gestures.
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
import com.dev.excercise.utilities.UtilsClass;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

public class FragmentGuestResult extends BaseFragment implements OnMapReadyCallback{
    public static String TAG="Result";
    /**
     * Sets arguments only for a non-null bundle; with no bundle, onCreate leaves every
     * argument-backed field null.
     */
    public static FragmentGuestResult getInstance(Bundle bundle) {
        FragmentGuestResult myFragment = new FragmentGuestResult();
        if (bundle != null)
    {
            myFragment.setArguments(bundle);}
        return myFragment;
        
    }
    /**
     * These string fields are copied from the arguments in onCreate and read later in onCreateView
     * and initUi, so onCreate must run first.
     */
    String avgPace;
    TextView distanceType, timeType, paceType, headwindave, headwindmax, powerType, powerave, powermax, Power, Wind, windType;
    TextView scoreType, scoreave, scoremax, Score;
    TextView  mytempType, mycalType, myTemp, myCal;
    TextView heartrateType, heartRate, Distance, Time, Pace;
    LinearLayout powerelin;
    MapView mMapView;
    GoogleMap googleMap;
    String idActivity,value,jsonObject;
    String  distance,totaltime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance reads its own arguments, which the system also restores after process
        // death; they are only set when a bundle was given.
        Bundle bundle = getArguments();
        if (bundle != null)
    {
            value=bundle.getString("valur");
            idActivity=bundle.getString("sendactivity");
            distance=bundle.getString("distance");
            totaltime=bundle.getString("time");
            avgPace=bundle.getString("avgpace");}
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_guest_dateil,null);
        enableBackButton();
        initUi(view);
        restoreActionBar(TAG,false,1);
        // The map view is looked up after initUi has run, and its visibility is then chosen from
        // the "valur" argument.
        mMapView = (MapView) view.findViewById(R.id.imgV_1);
        // Without "valur" the map is shown.
        if("1".equals(value)){
            // Only the exact string "1" hides the map.
            mMapView.setVisibility(View.GONE);
        }else {
            mMapView.setVisibility(View.VISIBLE);
        }
        // A MapView inside a fragment must receive lifecycle calls itself. Calling onCreate and
        // then onResume at once lets it start drawing before the fragment's own onResume runs.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // Initialises the Maps library with the application context. Any exception is only
            // printed, so view creation goes on.
            MapsInitializer.initialize(getActivity().getApplicationContext());
      } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is delivered later to onMapReady on this fragment.
        mMapView.getMapAsync(this);
        return view;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            // The settings item is reported as handled without any action; every other item goes
            // to the superclass.
            case R.id.action_settings:
                return true;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onClick(View view) {

    }
    @Override
    protected void initUi(View view) {
        distanceType=(TextView)view.findViewById(R.id.distance_type);
        timeType=(TextView)view.findViewById(R.id.time_type);
        paceType=(TextView)view.findViewById(R.id.avgpace_type);
        headwindave=(TextView)view.findViewById(R.id.detailheadwindave);
        headwindmax=(TextView)view.findViewById(R.id.detailheadwindmax);
        powerave=(TextView)view.findViewById(R.id.detailpowerave);
        powermax=(TextView)view.findViewById(R.id.detailpowermax);
        scoreave=(TextView)view.findViewById(R.id.detailscoreave);
        scoremax=(TextView)view.findViewById(R.id.detailscoremax);
        mytempType=(TextView)view.findViewById(R.id.temp_type);
        mycalType=(TextView)view.findViewById(R.id.cal_type);
        heartrateType=(TextView)view.findViewById(R.id.heratrate_type);
        heartRate=(TextView)view.findViewById(R.id.detail_mywindhertrate);
        Distance=(TextView)view.findViewById(R.id.detail_dis);
        Distance.setText(distance);
        Time=(TextView)view.findViewById(R.id.detail_Ttime);
        Time.setText(totaltime);
        Pace=(TextView)view.findViewById(R.id.detail_pace);
        // Only the pace goes through UtilsClass.getDecimalFormatValue; distance and time are shown
        // exactly as they were passed in.
        Pace.setText(UtilsClass.getDecimalFormatValue(avgPace));
        Wind=(TextView)view.findViewById(R.id.detail_wind);
        myTemp=(TextView)view.findViewById(R.id.detail_mywindtemp);
        myCal=(TextView)view.findViewById(R.id.detail_mywindcal);
        powerelin=(LinearLayout)view.findViewById(R.id.poewrr_lin);
        // The power row is hidden only for "Running" and "Walking".
        if("Running".equals(idActivity)||"Walking".equals(idActivity)){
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
    public void onPause() {
        super.onPause();
        // Pauses the map view together with the fragment; onResume below is its counterpart.
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map view with the fragment's view, because each onCreateView builds a new
        // one.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory signal so the map view can release its caches.
        mMapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is null until onCreateView has run. Once it is set, the view is resumed and a
        // map is requested again, so onMapReady can run more than once.
        if(mMapView!=null){
            mMapView.onResume();
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parameter shadows the field, so "this" is needed to keep the map.
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
    }
}
