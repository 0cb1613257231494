/*
 * Stand-in for the wind meter's device SDK, a device that is not rebuilt here. It reports "not
 * connected" until a test or a try calls connect, and hands the listener each observation given
 * to deliver.
 */
package com.weatherflow.weatherstationsdk;

import android.content.Context;

import com.weatherflow.weatherstationsdk.model.WeatherStationObservation;

public class WeatherStationSDK {

	public interface OnValueChangedListener {
		void onError(String error);

		void onStateChanged(int state);

		void onValueChanged(WeatherStationObservation observation);
	}

	/** States given to onStateChanged. */
	public static final int STATE_DISCONNECTED = 0, STATE_CONNECTED = 2;

	private static WeatherStationSDK instance;
	private static boolean connected;

	public String deviceName = "";
	public String deviceAddress = "";
	private OnValueChangedListener listener;

	public static synchronized WeatherStationSDK getInstance(Context context) {
		if (instance == null)
			instance = new WeatherStationSDK();
		return instance;
	}

	public static boolean isConnected() {
		return connected;
	}

	public void startDeviceListener() {
	}

	public boolean needsCalibration() {
		return false;
	}

	public void setOnValueChangedListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	public void connect(String name, String address) {
		deviceName = name;
		deviceAddress = address;
		connected = true;
		if (listener != null)
			listener.onStateChanged(STATE_CONNECTED);
	}

	public void disconnect() {
		connected = false;
		if (listener != null)
			listener.onStateChanged(STATE_DISCONNECTED);
	}

	public void deliver(WeatherStationObservation observation) {
		if (listener != null)
			listener.onValueChanged(observation);
	}
}
