/*
 * Shows the figures of one result, given as JSON text in the "Object" argument, with a map view
 * above them. onCreate copies the arguments. onCreateView runs initUi, which parses that text and
 * fills each value and unit label, then shows or hides the MapView and starts loading the map
 * asynchronously. Because the MapView is embedded by hand, the fragment forwards its lifecycle
 * calls (create, resume, pause, destroy, low memory) to it. onMapReady keeps the GoogleMap and
 * enables zoom gestures.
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

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentResult extends BaseFragment implements OnMapReadyCallback {
    public static String TAG = "Result";
    /**
     * Each instance reads these from its own arguments in onCreate.
     */
    String objectText, value, idActivity;

    TextView Distance, Time, Pace, Wind, myTemp, myCal, heartRate;

    TextView distanceType, paceType, headwindave, headwindmax, mytempType, mycalType, heartrateType, Score, scoremax, Power, powermax, powerave;
    TextView timeType;

    TextView scoreave;

    TextView powerType, scoreType, windType;

    LinearLayout powerelin;
    MapView mMapView;
    GoogleMap googleMap;

    /**
     * With null args nothing is set, so onCreate leaves objectText and the other fields null.
     */
    public static FragmentResult getInstance(Bundle args) {
        FragmentResult fragment = new FragmentResult();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            objectText = args.getString("Object");
            // "1" hides the map.
            value = args.getString("valur");
            idActivity = args.getString("nameactivity");
            System.out.println("detailobject===" + objectText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sub_route_dateil, null);
        enableBackButton();
        initUi(view);
        restoreActionBar(TAG, false, 1);
        mMapView = (MapView) view.findViewById(R.id.imgV_1);
        // Only the exact string "1" hides the map; null or any other value, such as "0", keeps it
        // visible. The map is still created and loaded either way.
        if ("1".equals(value)) {
            mMapView.setVisibility(View.GONE);
        } else {
            mMapView.setVisibility(View.VISIBLE);
        }
        // onCreate must reach the MapView before any other forwarded call, so it comes right after
        // the view is found.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        try {
            // Initialization errors are logged and ignored, and getMapAsync is still called.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapView.getMapAsync(this);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the settings item with no action; other items go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initUi(View view) {

        distanceType = (TextView) view.findViewById(R.id.distance_type);

        timeType = (TextView) view.findViewById(R.id.time_type);
        paceType = (TextView) view.findViewById(R.id.avgpace_type);

        // head wind av max and power av max and score av max text
        headwindave = (TextView) view.findViewById(R.id.detailheadwindave);
        headwindmax = (TextView) view.findViewById(R.id.detailheadwindmax);
        powerave = (TextView) view.findViewById(R.id.detailpowerave);
        powermax = (TextView) view.findViewById(R.id.detailpowermax);
        scoreave = (TextView) view.findViewById(R.id.detailscoreave);
        scoremax = (TextView) view.findViewById(R.id.detailscoremax);

        mytempType = (TextView) view.findViewById(R.id.temp_type);
        mycalType = (TextView) view.findViewById(R.id.cal_type);
        heartrateType = (TextView) view.findViewById(R.id.heratrate_type);


        heartRate = (TextView) view.findViewById(R.id.detail_mywindhertrate);

        Distance = (TextView) view.findViewById(R.id.detail_dis);
        Time = (TextView) view.findViewById(R.id.detail_Ttime);
        Pace = (TextView) view.findViewById(R.id.detail_pace);

        Wind = (TextView) view.findViewById(R.id.detail_wind);
        myTemp = (TextView) view.findViewById(R.id.detail_mywindtemp);
        myCal = (TextView) view.findViewById(R.id.detail_mywindcal);
        powerelin = (LinearLayout) view.findViewById(R.id.poewrr_lin);


        // Parsing happens inside initUi, so every view field must be found above before the try
        // block uses it.
        JSONObject object = null;
        try {
            object = new JSONObject(objectText);
            // Double.valueOf throws NumberFormatException on an empty or missing field; the fields
            // after it then keep the layout's text.
            Distance.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("distance"))));
            // Duration is shown as the raw text, without number formatting.
            Time.setText(object.optString("duration"));
            Pace.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("Avgpace"))));
            myTemp.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("WindFitTemperature"))));
            myCal.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("WindFitCalories"))));
            heartRate.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("heartrate"))));


            // Unit labels come after the numeric fields. So a blank "heartrate" value, for
            // example, leaves these labels and all the score, power and wind texts unset.
            distanceType.setText(object.optString("distance_unit"));
            paceType.setText(object.optString("Avgpace_unit"));
            mytempType.setText(object.optString("WindFitTemperature_unit"));
            mycalType.setText(object.optString("WindFitCalories_unit"));
            heartrateType.setText(object.optString("heartrate_unit"));

            scoreave.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("windfitscore"))));
            scoremax.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("windfitscore_max"))));
            // Power average pairs the formatted "MyWindFitPace" value with its unit, separated by
            // a space.
            powerave.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("MyWindFitPace"))) + " " + object.optString("MyWindFitPace_unit"));
            // Maximum power is shown unformatted. optString gives empty text for a missing value
            // or unit, so a result without either shows a single space.
            powermax.setText(object.optString("power_max") + " " + object.optString("power_max_unit") + "");
            headwindave.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("head_wind")))+ " " + object.optString("head_wind_unit") + "");
            headwindmax.setText(UtilsClass.getDecimalFormatValueThree(Double.valueOf(object.optString("head_wind_max"))) + " " + object.optString("head_wind_max_unit") + "");
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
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
        // Forwarded so the map pauses with the fragment.
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view belongs to the view hierarchy, so it is destroyed with the fragment's view
        // rather than in onDestroy.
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
        // mMapView is set in onCreateView. Requesting the map again makes onMapReady run again,
        // which just stores the map and re-enables zoom.
        if (mMapView != null) {
            mMapView.onResume();
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
    }

}
