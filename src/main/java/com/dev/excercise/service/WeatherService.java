package com.dev.excercise.service;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dev.excercise.fragments.FragmentMyWindFit;
import com.dev.excercise.utilities.GpsTraker;
import com.dev.excercise.utilities.UtilsClass;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches the current weather at the tracker's position in the background and keeps the raw
 * reply in FragmentMyWindFit.weathorTemp, which the workout's upload reads.
 */
public class WeatherService {
	private static final String TAG = "WeatherService";

	/**
	 * Each call starts a new fetch.
	 */
	public static WeatherService getWeatherServiceInstance(Context context, GpsTraker gpsTraker, TextView textView, Object frg)
	{
		return new WeatherService(context, gpsTraker, textView, frg);
	}

	Context context;
	TextView textView;
	Object frgm;
	double LAT;
	double LONG;

	public WeatherService(Context context, GpsTraker gpsTraker, TextView textView, Object frg)
	{
		this.context = context;
		this.textView = textView;
		this.frgm = frg;
		// The position is read once; later moves are not followed by this fetch.
		this.LAT = gpsTraker.getLatitude();
		this.LONG = gpsTraker.getLongitude();
		new Thread(new Runnable() {
			@Override
			public void run() {
				runThread();
			}
		}).start();
	}

	public void runThread()
	{
		// Metric units, so temperatures are in degrees Celsius; serverUrl may swap the address.
		String url = UtilsClass.serverUrl(context, "https://api.openweathermap.org/data/2.5/weather?lat=" + LAT + "&lon=" + LONG + "&units=metric&appid=YOUR_WEATHER_API_KEY");
		// The logged URL is cut before "&appid=" so the API key does not appear in the log.
		Log.i(TAG, url.substring(0, url.indexOf("&appid=")));
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
			// Only a reply with "main" is stored; otherwise the previous weathorTemp is kept.
			if (new JSONObject(result).has("main")) {
				FragmentMyWindFit.weathorTemp = result;
				Log.i(TAG, "Weather = " + result);
			} else {
				Log.i(TAG, "No weather in reply");
			}
		} catch (Exception e) {
			// Failures are only logged and leave weathorTemp as it was.
			Log.e(TAG, "Weather failed: " + e);
		}
	}
}
