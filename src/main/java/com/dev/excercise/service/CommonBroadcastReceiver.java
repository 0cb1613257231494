/*
 * Turns heart-meter Bluetooth LE connection broadcasts into a heart icon change and listener
 * callbacks. Connect shows the green heart and reports state 1, disconnect shows the white heart
 * and reports state 2, and a data broadcast passes the reading on. Each constructor sets only one
 * target, either the ImageView or the listener. onReceive null-checks both, so a receiver built
 * for one skips the other.
 */
package com.dev.excercise.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.dev.excercise.R;

/**
 * Broadcast Receiver to handle Heart meter device related actions
 * 
 */
public class CommonBroadcastReceiver extends BroadcastReceiver {
	
	public static final String TAG = "CommonBroadcastReceiver";
	
	ImageView imageView;
	Context context;

	public interface OnHeartValueChangeListener 
	{
		/**
		 * Change in state of HeartMeter like connect, disconnect etc.
		 * @param state 1: Connected, 2: DisConnected
		 */
		public void onHeartMeterStateChanged(int state);
		
		/**
		 * Change in value of HeartMeter like 78, 87 etc.
		 * @param value
		 */
		public void onHeartMeterValueChanged(String value);
		
		public void onHeartMeterDeviceNameAndAddress(String deviceName,
				String deviceAddress);
	}
	
	OnHeartValueChangeListener listener;
	
	/**
	 * Listener-only receiver: imageView stays null, so onReceive changes no icon.
	 */
	public CommonBroadcastReceiver(Context context, OnHeartValueChangeListener listener) {
		super();
		this.listener = listener;
		this.context = context;
	}
	
	public CommonBroadcastReceiver(Context context, ImageView imageView) {
		super();
		this.imageView = imageView;
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
			Log.i(TAG, "Connect");
			if(imageView != null)
				imageView.setImageResource(R.drawable.heart_green);
			
			if(listener != null)
				listener.onHeartMeterStateChanged(1);
			
		} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
			Log.i(TAG, "Disconnected");
			if(imageView != null)
				imageView.setImageResource(R.drawable.heart_white);
			
			if(listener != null)
				listener.onHeartMeterStateChanged(2);
		} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			// Services discovered is only logged; neither target is touched.
			Log.i(TAG, "Broadcast receiver service discovered");
		} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
			Log.i(TAG, "Broadcast receiver data available");
			if(imageView != null)
			{
				// Green only when the data extra is present and non-empty; a missing or empty
				// reading shows the white heart, even while connected.
				if(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA") != null && !intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA").isEmpty())
					imageView.setImageResource(R.drawable.heart_green);
				else
					imageView.setImageResource(R.drawable.heart_white);
					
			}
			
			if(listener != null)
				listener.onHeartMeterValueChanged(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
		}
	}
}
