/*
 * Holds the action names and the extra key that the sender and the receivers of these broadcasts
 * share. Builds one filter that matches all four actions.
 */
package com.dev.excercise.service;

import android.content.IntentFilter;

/**
 * Actions broadcast for the heart meter device and the filter to receive them
 */
public class IntentFilterAll {

	public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	/**
	 * A key for data carried in an intent, not an action, so the filter leaves it out.
	 */
	public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

	public static IntentFilter makeGattUpdateIntentFilter()
	{
		// A new filter is built on each call, so callers never share one instance when
		// registering.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_GATT_CONNECTED);
		intentFilter.addAction(ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction(ACTION_DATA_AVAILABLE);
		return intentFilter;
	}
}
