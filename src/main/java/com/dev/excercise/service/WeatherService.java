package com.dev.excercise.service;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dev.excercise.fragments.FragmentMyWindFit;
import com.dev.excercise.utilities.GpsTraker;
import com.dev.excercise.utilities.UtilsClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherService {
	private static final String TAG = "WeatherService";

	/**
	 * Starts the weather request on a background thread for the location of gpsTraker.
	 */
	public static WeatherService getWeatherServiceInstance(Context context, GpsTraker gpsTraker, TextView textView, Object frg)
	{
		return new WeatherService(context, gpsTraker, textView, frg);
	}

	Context context;
	GpsTraker gpsTraker;
	TextView textView;
	Object frgm;
	double LAT;
	double LONG;

	public WeatherService(Context context, GpsTraker gpsTraker, TextView textView, Object frg)
	{
		this.context = context;
		this.gpsTraker = gpsTraker;
		this.textView = textView;
		this.frgm = frg;
		if(gpsTraker != null)
		{
			this.LAT = gpsTraker.getLatitude();
			this.LONG = gpsTraker.getLongitude();
		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				runThread();
			}
		});
		thread.start();
	}

	public void runThread()
	{
		try {
			String url = UtilsClass.serverUrl(context, "https://api.openweathermap.org/data/2.5/weather?lat=" + LAT + "&lon=" + LONG + "&units=metric&appid=YOUR_WEATHER_API_KEY");
			// The logged URL is cut before "&appid=" so the API key does not appear in the log.
			int keyIndex = url.indexOf("&appid=");
			Log.i(TAG, keyIndex >= 0 ? url.substring(0, keyIndex) : "weather request");
			String result = getUrlResponse(url);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject.has("main"))
				{
					FragmentMyWindFit.weathorTemp = result;
					Log.i(TAG, "Weather = " + result);
				}
				else
				{
					Log.i(TAG, "No weather in reply");
				}
			}else{
				Log.i(TAG, "SERVICE RESULT NULL");
			}
		} catch (JSONException e) {
			Log.i(TAG, "JSONException = " + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage() == null ? "Weather failed" : e.getMessage());
		}
	}

	public String getUrlResponse(String url)
	{
		try
		{
			HttpGet mHttpGet = new HttpGet(url);
			HttpClient mHttpClient = new DefaultHttpClient();

			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);

			HttpEntity mHttpEntity = mHttpResponse.getEntity();
			if(mHttpEntity == null)
				return null;
			return convertStreamToString(mHttpEntity.getContent());
		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage() == null ? "Weather failed" : e.getMessage());
		}
		return null;
	}

	private static String convertStreamToString(InputStream is)
	{
		Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		int count;
		try {
			while ((count = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, count);
			}
		} catch (IOException e) {
			Log.i(TAG, e.getMessage() == null ? "Read failed" : e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.i(TAG, e.getMessage() == null ? "Close failed" : e.getMessage());
			}
		}
		return sb.toString();
	}

}
