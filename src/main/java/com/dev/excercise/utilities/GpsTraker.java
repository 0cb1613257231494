package com.dev.excercise.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * Listens to GPS location updates and passes them to the GPSListener
 */
public class GpsTraker implements LocationListener {

	/**
	 * Tag for both permission failures, so a missing location permission can be found in the log.
	 */
	private static final String TAG = "GpsTraker";

	// every 1 second at most, and only after 10 m, so that each step shows on the two-decimal km total
	private static final long MIN_TIME = 1000;
	private static final float MIN_DISTANCE = 10;

	/**
	 * Callback for location and provider changes
	 */
	public interface GPSListener
	{
		public void onProviderEnabled(String provider);

		public void onProviderDisabled(String provider);

		public void onLocationChanged(Location location);
	}

	Context context;
	GPSListener listener;
	LocationManager locationManager;
	Location location;

	public GpsTraker(Context context, GPSListener listener)
	{
		this.context = context;
		this.listener = listener;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Without location permission the tracker is still built; it just gets no fixes and the
		// getters return 0.0.
		try {
			// Only the GPS provider is asked for. Updates come on the main looper, so the listener
			// may touch views directly.
			if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
		} catch (SecurityException e) {
			Log.e(TAG, "No location permission: " + e.getMessage());
		}
	}

	/**
	 * The last fix received, else the last known GPS location, else null
	 */
	private Location getLocation()
	{
		// A fix from onLocationChanged wins over the system's cached one.
		if(location != null)
			return location;
		try {
			return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			Log.e(TAG, "No location permission: " + e.getMessage());
			return null;
		}
	}

	public double getLatitude()
	{
		Location lastLocation = getLocation();
		// 0.0 means no fix at all, which callers cannot tell from a real zero.
		return lastLocation != null ? lastLocation.getLatitude() : 0.0;
	}

	public double getLongitude()
	{
		Location lastLocation = getLocation();
		return lastLocation != null ? lastLocation.getLongitude() : 0.0;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored before notifying, so a listener calling getLatitude() sees this same fix.
		this.location = location;
		listener.onLocationChanged(location);
	}

	@Override
	public void onProviderEnabled(String provider) {
		listener.onProviderEnabled(provider);
	}

	@Override
	public void onProviderDisabled(String provider) {
		listener.onProviderDisabled(provider);
	}

	/**
	 * Status changes are ignored; only fixes and provider on/off are passed on.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
