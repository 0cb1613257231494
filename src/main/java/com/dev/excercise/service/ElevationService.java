/*
 * Fetches the ground elevation for one coordinate from the elevation web service and publishes it
 * through static fields of FragmentMyWindFit. The work runs inside the constructor on the caller's
 * thread. runThread builds the URL through UtilsClass.serverUrl, getUrlResponse performs a
 * blocking GET, and the JSON result is parsed. The formatted elevation goes to googleElevation,
 * and also to oldelevation when the set flag was true. Any failure is logged and leaves both
 * fields unchanged.
 */
package com.dev.excercise.service;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dev.excercise.fragments.FragmentMyWindFit;
import com.dev.excercise.utilities.UtilsClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElevationService {
	private static final String TAG = "ElevationService";


	String setElevation;

	/**
	 * Each call builds a new instance, and the request is made before this returns.
	 */
	public static ElevationService getElevationServiceInstance (Context context, double LAT, double LONG,boolean set)
	{
		return new ElevationService (context, LAT, LONG,set);
	}

	private static ScheduledExecutorService ses;

	public static ScheduledExecutorService getElevationServiceInstance(Context context,double LAT,double LONG,TextView textView,Object frg,boolean set)
	{
		return ses;
	}

	Context context;
	TextView textView;
	Object frgm;
	double LAT;
	double LONG;
	// when set, the fetched elevation is also stored as the starting elevation
	boolean ststus;
	public ElevationService(Context context,double LAT,double LONG,boolean set)
	{
		this.context = context;
		this.LAT = LAT;
		this.LONG = LONG;
		this.ststus=set;
		// The point 0.0,0.0 is taken as no position and skipped; one non-zero part is enough, so
		// 0.0,5.0 is still queried.
		if(LAT != 0.0 || LONG != 0.0) 
		{
			runThread();
		}
	}

	public void runThread()
	{
		Log.i("ElevationService","runelevation");
		String url = UtilsClass.serverUrl(context, "https://maps.googleapis.com/maps/api/elevation/json?sensor=false&locations="+ LAT + "," + LONG + "&key=YOUR_GOOGLE_API_KEY");
		// Only the text before &key= is logged, so the key part stays out of the log.
		Log.e(TAG, url.substring(0, url.indexOf("&key=")));
		String result = getUrlResponse(url); 
		if (result != null) {
			try {

				JSONObject jsonObject = new JSONObject(result);
				//{ "results" : [{ "elevation" : 2116.7023925781,	"location" : {  }, "resolution": 37.178970336914 }],"status" : "OK"} 
				if(jsonObject.optString("status").equals("OK"))
				{
					JSONArray jsonArray = jsonObject.optJSONArray("results");
					if(jsonArray != null)
					{
						// Only the first result is read, and its elevation is kept as text until
						// it is formatted.
						String elevation = jsonArray.optJSONObject(0).optString("elevation");
						Log.i("ElevationService", "Elevation = "+elevation);
						FragmentMyWindFit.googleElevation=UtilsClass.getDecimalFormatValue(elevation);
						

						if(ststus)
						{
							Log.i("ElevationService", "oldElevation = "+elevation);
							FragmentMyWindFit.oldelevation=UtilsClass.getDecimalFormatValue(elevation);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("ElevationService", "JSONException = "+e.getMessage());
			}
		}else{
			Log.i("ElevationService", "SERVICE RESULT NULL");
		}
	}

	/**
	 * Returns the whole response body whatever the HTTP status; an error reply is still returned,
	 * and runThread's status check filters it. Any exception yields null.
	 */
	public String getUrlResponse(String url)
	{
		try
		{   
			HttpGet httpGet = new HttpGet(url);
			HttpClient mHttpClient = new DefaultHttpClient();

			HttpResponse mHttpResponse  = mHttpClient.execute(httpGet);

			HttpEntity mHttpEntity = mHttpResponse.getEntity();
			return convertStreamToString (mHttpEntity.getContent());
		}
		catch (ConnectTimeoutException e) {
			Log.i("ElevationService", String.valueOf(e.getMessage()));
		}
		catch (Exception e) {
			Log.e("ElevationService", e.getMessage() == null ? "Elevation failed" : e.getMessage());
		}
		return null;
	}

	/**
	 * Reads line by line and appends a newline after each, so the text ends with one. A read error
	 * returns null, and the stream is closed in every case.
	 */
	private static String convertStreamToString(InputStream is) 
	{

		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.i("ElevationService", String.valueOf(e.getMessage()));
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.i("ElevationService", String.valueOf(e.getMessage()));
			}
		}
		return sb.toString();
	}

}
