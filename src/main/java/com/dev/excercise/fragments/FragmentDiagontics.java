/*
 * Shows live diagnostics for a weather-station sensor, a heart-rate device and GPS, with
 * connection icons in a custom action bar. onCreateView builds that action bar, binds the views
 * and fills device names, or writes "No Sensor" placeholders when the "Guest" preference is set.
 * For non-guests, onResume registers this fragment as the WeatherStationSDK value listener, starts
 * a ScanDevice and registers a broadcast receiver whose heart listener updates the rate and icon.
 * onPause unregisters the receiver and onStop clears the SDK listener. Weather readings are
 * converted by the "unit" preference, which initUi reads into the static IsUNIT.
 */
package com.dev.excercise.fragments;

import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.excercise.HomeActivityDrawer;
import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.ble.ScanDevice;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.service.CommonBroadcastReceiver;
import com.dev.excercise.service.IntentFilterAll;
import com.dev.excercise.utilities.GPSAccuracy;
import com.dev.excercise.utilities.GpsTraker;
import com.dev.excercise.utilities.UtilsClass;
import com.weatherflow.weatherstationsdk.WeatherStationSDK;
import com.weatherflow.weatherstationsdk.model.WeatherStationObservation;

import java.util.concurrent.ScheduledExecutorService;

public class FragmentDiagontics extends BaseFragment implements WeatherStationSDK.OnValueChangedListener{
	/**
	 * Arguments are attached only when bundle is non-null; this class itself never calls
	 * getArguments.
	 */
	public static FragmentDiagontics getInstance(Bundle bundle) {
		FragmentDiagontics fragment = new FragmentDiagontics();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 * Serves both as the log tag and as the action bar title passed to restoreActionBar1.
	 */
	public static String TAG = "Diagonstics";
	private boolean statusOfGPS = false;
	TextView gpsACURACy;
	TextView windLATLONG, windId, Temp, airpresure, Humidity, Speed,
			heartrate, hrt_id, heartId;
	
	/**
	 * Static, so it is shared by every instance. initUi sets it from the "unit" preference
	 * (default "0"), and the onValueChanged runnable reads it, where "1" selects metric.
	 */
	public static String IsUNIT;

	ImageView wind_iamge, network_iamge, heart_img;
	private CommonBroadcastReceiver cbr;

	private ScheduledExecutorService exec;
	private LocationManager manager;
	private ScanDevice scanDevice;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");

		View view = inflater.inflate(R.layout.fragment_sub_deatil, null);
		enableBackButton();
		// Must run before anything that touches wind_iamge, network_iamge or heart_img, because
		// those icons live in the action bar custom view and are only assigned inside
		// restoreActionBar1. For example, enableGPS below is handed network_iamge.
		restoreActionBar1(TAG, false, 1);
		initUi(view);
		// Runs after initUi because it writes to windId and hrt_id, which initUi looks up.
		setValueOnUi();
		UtilsClass.enableGPS(getActivity(), network_iamge);
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The settings item is consumed with no action; every other item falls through to the
		// superclass.
		case R.id.action_settings:
			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initUi(View view) {
		IsUNIT = MySharedPreferences.getInstance().getString(getActivity(), "unit", "0");
		
		// The listener field initializer has already run by the time onCreateView calls this, so
		// the tracker receives a non-null callback, which writes coordinates and accuracy into the
		// views bound below.
		gpsTraker = new GpsTraker(getActivity(), listener);

		windLATLONG = (TextView) view.findViewById(R.id.wind_latlong);
		gpsACURACy = (TextView) view.findViewById(R.id.gps_acuracy);
		windId = (TextView) view.findViewById(R.id.wind_id);
		Temp = (TextView) view.findViewById(R.id.dia_temp);
		airpresure = (TextView) view.findViewById(R.id.dia_airpre);
		heartrate = (TextView) view.findViewById(R.id.dia_hrtrat);
		Humidity = (TextView) view.findViewById(R.id.dia_humi);
		Speed = (TextView) view.findViewById(R.id.dia_sped);

		hrt_id = (TextView) view.findViewById(R.id.hrt_id);

		// Guests get red "No Sensor" text in all five reading fields. setValueOnUi and the heart
		// listeners check the same flag and leave these fields alone. onResume never registers the
		// SDK listener for guests, so weather values never overwrite the placeholders.
		if (MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
			Temp.setText("No Sensor");
			Humidity.setText("No Sensor");
			Speed.setText("No Sensor");
			airpresure.setText("No Sensor");
			heartrate.setText("No Sensor");
	      Temp.setTextColor(Color.parseColor("#f61414"));
	        Humidity.setTextColor(Color.parseColor("#f61414"));
	        Speed.setTextColor(Color.parseColor("#f61414"));
	        airpresure.setTextColor(Color.parseColor("#f61414"));
	        heartrate.setTextColor(Color.parseColor("#f61414"));
	        
			
		}




	}

	@Override
	protected void setValueOnUi() {
		// The names come from static UtilsClass fields. onValueChanged updates
		// WIND_METER_DEVICE_NAME, so a recreated view shows the last wind device seen.
		if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
		windId.setText(UtilsClass.WIND_METER_DEVICE_NAME);
		hrt_id.setText(UtilsClass.HEART_METER_DEVICE_NAME);
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	public boolean onBackPressedListener() {
		Log.i(TAG, "onBackPressedListener");
		return false;
	}

	public void onError(String error) {
		
	Log.e(TAG, "onError");
	Log.d("WeatherMeterSDKExample", "onError="+error);

	}

	/**
	 * State 0 replaces the weather readings and wind id with "----"; the heart fields are
	 * untouched. The icon chosen from WeatherStationSDK.isConnected() is applied last, so it
	 * determines what is shown even when state is 2.
	 */
	public void onStateChanged(int state) {
		Log.e(TAG, "onStateChanged");
		Log.d("WeatherMeterSDKExample", "onStateChanged="+state);
		 if(state==0)
		 {
			 Temp.setText("----");
				Speed.setText("----");
				airpresure.setText("----");
				Humidity.setText("----");
				windId.setText("----");
				 
		 }
		if(state==2)
		wind_iamge.setImageResource(R.drawable.device_green);
		if (WeatherStationSDK.isConnected()) {
		
			wind_iamge.setImageResource(R.drawable.device_green);
		} else {
			wind_iamge.setImageResource(R.drawable.device_white);
		}
	}

	/**
	 * Logs each reading, then posts the view updates through runOnUiThread, so views are touched
	 * on the main thread whichever thread the SDK calls from.
	 */
	public void onValueChanged(final WeatherStationObservation wsObs) {
			Log.e(TAG, "onValueChanged");

		Log.d("WeatherMeterSDKExample", "windSpeed(mps)="+wsObs.getWindSpeedMps());
		Log.d("WeatherMeterSDKExample", "windDirection(degrees)="+wsObs.getWindDirectionDegreesMagnetic());
		Log.d("WeatherMeterSDKExample", "airTemperature(c)="+wsObs.getAirTemperature());
		Log.d("WeatherMeterSDKExample", "airPressure(mb)="+wsObs.getAirPressure());
		Log.d("WeatherMeterSDKExample", "relativeHumidity(%)="+wsObs.getRelativeHumidity());

		String s = "windSpeed(mps)="+wsObs.getWindSpeedMps()+"\n"
				+"windDirection(degrees)="+wsObs.getWindDirectionDegreesMagnetic()+"\n"
				+"airTemperature(c)="+wsObs.getAirTemperature()+"\n"
				+"airPressure(mb)="+wsObs.getAirPressure()+"\n"
				+"relativeHumidity(%)="+wsObs.getRelativeHumidity();



		getActivity().runOnUiThread(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				if (wsObs != null) {
					// "1" means metric units, anything else imperial
					if(IsUNIT.equals("1"))
					{
						// Metric path: temperature is shown as reported, and speed is converted
						// from m/s to km/h by multiplying by 3.6, so 5 m/s becomes 18 km/hr.
						Temp.setText(UtilsClass.getDecimalFormatValue(String.valueOf(wsObs.getAirTemperature())) + "  °c");
						Speed.setText(UtilsClass.getDecimalFormatValue(wsObs.getWindSpeedMps()*3.6)+ "  km/hr");
					}
					else
						{
						Log.i(TAG, String.valueOf(wsObs.getAirTemperature()));
						// Imperial path: Celsius is converted with ×1.8+32 (20 °C becomes 68 F),
						// and m/s is multiplied by 2.23694 (5 m/s becomes about 11.18 mph).
						Temp.setText(UtilsClass.getDecimalFormatValue(wsObs.getAirTemperature()*1.8+32) + "  F");
						Speed.setText(UtilsClass.getDecimalFormatValue(wsObs.getWindSpeedMps()*2.23694)+ "  mph");
						}
					// Pressure and humidity are shown unconverted in both unit modes.
					airpresure.setText(UtilsClass.getDecimalFormatValue(String.valueOf(wsObs.getAirPressure())) + "  mb");
					Humidity.setText(UtilsClass.getDecimalFormatValue(String.valueOf(wsObs.getRelativeHumidity())) + "  %");
					wind_iamge.setImageResource(R.drawable.device_green);
					windId.setText( WeatherStationSDK.getInstance(getActivity()).deviceName + "(" +
							WeatherStationSDK.getInstance(getActivity()).deviceAddress + ")");
					String windDeviceName = WeatherStationSDK.getInstance(getActivity()).deviceName+ "("+WeatherStationSDK.getInstance(getActivity()).deviceAddress+ ")" ;
					// Stores "name(address)" in the static field that setValueOnUi reads, so the
					// label persists across view recreation.
					UtilsClass.WIND_METER_DEVICE_NAME = windDeviceName;
				}
			}
		});


	}


	@SuppressWarnings("deprecation")
	public void restoreActionBar1(String title, boolean value, int click) {

		ActionBar actionBar = getActionBar();

		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		View mCustomView = mInflater.inflate(
				R.layout.actionbar_custom_view_home1, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.custom_text);
		ImageView mImageView = (ImageView) mCustomView
				.findViewById(R.id.custom_image);
		wind_iamge = (ImageView) mCustomView.findViewById(R.id.custom_wind);
		network_iamge = (ImageView) mCustomView
				.findViewById(R.id.custom_network);
		heart_img = (ImageView) mCustomView.findViewById(R.id.custom_heart);
		if (click == 1) {
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					startMyActivity(HomeActivityDrawer.class, null);
					getActivity().finish();

				}
			});
		}
		mTitleTextView.setText(title);
		if (value) {
			mImageView.setVisibility(View.GONE);
		}

		mCustomView.setLayoutParams(params);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		// Hides the built-in title so only the custom view's title appears.
		actionBar.setDisplayShowTitleEnabled(false);

	}

	@Override
	public void onStop() {
		super.onStop();
		 Log.i("onStop onStop", "onStop onStop");
		 // Detaching the listener stops SDK values from reaching this fragment once it is no
		 // longer visible; onResume attaches it again.
		 WeatherStationSDK.getInstance(getActivity()).setOnValueChangedListener(null);
	}

	public void onDestroy() {

		super.onDestroy();
		Log.i(TAG, "onDestroy");

	}

	public void onDestroyView() {
		super.onDestroyView();
		Log.i(TAG, "onDestroyView");
	}

	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "onDetach");
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		// All device hookup is skipped for guests, so none of the sensor callbacks are wired for
		// them.
		if(!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
		{
		WeatherStationSDK.getInstance(getActivity());
		WeatherStationSDK.getInstance(getActivity()).startDeviceListener();
		WeatherStationSDK.getInstance(getActivity()).setOnValueChangedListener(this);
		WeatherStationSDK.getInstance(getActivity()).needsCalibration();
		scanDevice = new ScanDevice(getActivity(), changeListener, true);
		cbr = new CommonBroadcastReceiver(getActivity(), heartValueChangeListener);
		// A new receiver is created and registered on every resume; onPause unregisters it,
		// keeping registrations paired.
		getActivity().registerReceiver(cbr, IntentFilterAll.makeGattUpdateIntentFilter());
		}
	}


	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		  // For guests cbr was never registered, and unregisterReceiver throws for an unregistered
		  // receiver; the catch swallows that exception so onPause still completes.
		  try {
			   getActivity().unregisterReceiver(cbr);
			  } catch (Exception e) {
			  }

	

	}

	GpsTraker gpsTraker;


	/**
	 * Shows the discovered heart device as "name(address)" in hrt_id, except for guests.
	 */
	ScanDevice.OnHeartDeviceAddressChangeListener changeListener = new ScanDevice.OnHeartDeviceAddressChangeListener() {
		@Override
		public void onHeartMeterDeviceNameAndAddress(final String name,
				final String address) {

			if(!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
			{
			hrt_id.setText(name + "(" + address + ")");
			}
		}
	};

	/**
	 * A non-empty value is displayed and turns the heart icon green. A null or empty value only
	 * turns the icon white and keeps the last displayed rate.
	 */
	CommonBroadcastReceiver.OnHeartValueChangeListener heartValueChangeListener = new CommonBroadcastReceiver.OnHeartValueChangeListener() {

		@Override
		public void onHeartMeterValueChanged(String hrtValue) {
			if(!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
			{
			if (hrtValue != null && !hrtValue.isEmpty()) {
				heartrate.setText(hrtValue);
				heart_img.setImageResource(R.drawable.heart_green);
			} else {
				heart_img.setImageResource(R.drawable.heart_white);
			}
			}
		}
		@Override
		public void onHeartMeterDeviceNameAndAddress(String name, String address) {
			if(!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
			{
			hrt_id.setText(name + "(" + address + ")");
			}
		}

		@Override
		public void onHeartMeterStateChanged(int state) {
			// State 1 turns the icon green unless the user is a guest; state 2 turns it white for
			// everyone; any other state is ignored.
			switch (state) {
			case 1:
				if(!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
				  heart_img.setImageResource(R.drawable.heart_green);
				break;

			case 2:
				heart_img.setImageResource(R.drawable.heart_white);
				break;
			}
		}

	};

	/**
	 * Disabling a provider whites out the network icon, and enabling one changes nothing. Each
	 * location fix shows "latitude,longitude" and the accuracy in metres, both as a number and
	 * through the GPSAccuracy icon.
	 */
	GpsTraker.GPSListener listener = new GpsTraker.GPSListener() {
		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {
			network_iamge.setImageResource(R.drawable.white_network);

		}
		@Override
		public void onLocationChanged(Location location) {
			windLATLONG.setText(String.valueOf(location.getLatitude()) + ","
					+ String.valueOf(location.getLongitude()));
			GPSAccuracy.setGpsAccuracy(network_iamge, location.getAccuracy());
			gpsACURACy.setText(String.valueOf(location.getAccuracy()));

		}

	};
}
