/*
 * Background Android service that, once started, looks up elevations on a timer and only logs
 * them. onStartCommand schedules a task on a single-thread executor that runs at once and then
 * every 10 seconds, each time querying the next latitude along a fixed longitude. onDestroy shuts
 * the executor down. The HTTP and stream helpers work as in ElevationService, differing only in
 * what they log. onBind returns null, so clients can start the service but not bind to it.
 */
package com.dev.excercise.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dev.excercise.utilities.UtilsClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleElevationService extends Service {
	private static final String TAG = "GoogleElevationService";
	
	private ScheduledExecutorService ses;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onStartCommand");
		
		// Each start command creates a new executor; a repeated start shuts down the earlier one, so
		// only one polls and onDestroy shuts it down.
		if (ses != null) ses.shutdown();
		ses = Executors.newSingleThreadScheduledExecutor();
		ses.scheduleAtFixedRate(new Runnable() {
			
			// advanced by one on every run
			int latitude = 40;
			@Override
			public void run() {
				Log.i(TAG, "run");
				// Queries this latitude with a fixed longitude and no API key; the first run asks for
				// 40,75.804418, the next for 41, and so on.
				String url = UtilsClass.serverUrl(GoogleElevationService.this, "https://maps.googleapis.com/maps/api/elevation/json?sensor=false&locations="+latitude + "," + "75.804418");
				Log.i("URL", url);
				latitude = latitude + 1;
				String result = getUrlResponse(url); 
				if(result != null){
					try {
						JSONObject jsonObject = new JSONObject(result);
						//{ "results" : [{ "elevation" : 2116.7023925781,	"location" : {  }, "resolution": 37.178970336914 }],"status" : "OK"} 
						if(jsonObject.optString("status").equals("OK")){
							JSONArray jsonArray = jsonObject.optJSONArray("results");
							if(jsonArray != null){
								// The elevation is logged and nothing else; no field or caller
								// receives it.
								String elevation = jsonArray.optJSONObject(0).optString("elevation");
								Log.i(TAG, "Elevation = "+elevation);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.i(TAG, "JSONException = "+e.getMessage());
					}
				}else{
					Log.i(TAG, "SERVICE RESULT NULL");
				}
			}
		},0, 10, TimeUnit.SECONDS);
		
		// Returns the platform's default start mode from Service.
		return super.onStartCommand(intent, flags, startId);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		// shutdown stops further runs but lets a run in progress finish; it does not interrupt a
		// pending HTTP call.
		ses.shutdown();
	}



	
	/**
	 * Returns the response body as text, or null after any exception, which run then logs as a
	 * null result.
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
			Log.i("INTERNET EXCEPTION 2", String.valueOf(e.getMessage()));
		}
		catch (Exception e) {
			Log.i("INTERNET EXCEPTION 1", String.valueOf(e.getMessage()));
		}
		return null;
	}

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
			// A read error gives null, which run treats like a failed request.
			return null;
		} finally {
			try {
				is.close();

			} catch (IOException e) {

			}
		}

		return sb.toString();
	}
}
