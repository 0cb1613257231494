/*
 * Each task gets a URL already passed through UtilsClass.serverUrl and runs on a new thread when
 * start is called. run encodes the parameters as a query string for GET or as a form body for
 * POST. It reads the whole reply as UTF-8 text and parses it. On success or failure alike, it
 * posts exactly one callback to the main looper.
 */
package com.dev.excercise.networkTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dev.excercise.utilities.UtilsClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sends one request off the main thread and hands the reply, parsed as a JSON object, to the
 * callback on the main thread; the callback gets null when the server cannot be reached or does
 * not answer with JSON.
 */
public class RequestTask implements Runnable {
	private static final String TAG = "RequestTask";

	public interface Callback {
		void onReply(JSONObject reply);
	}

	private final String url;
	private final HashMap<String, String> params;
	private final RequestMethod method;
	private final Callback callback;

	public RequestTask(Context context, String url, HashMap<String, String> params, RequestMethod method, Callback callback) {
		this.url = UtilsClass.serverUrl(context, url);
		this.params = params;
		this.method = method;
		this.callback = callback;
	}

	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		JSONObject reply = null;
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet())
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			HttpUriRequest request;
			if (method == RequestMethod.GET) {
				// The encoded pairs are appended straight onto the URL, so the URL must already
				// end in "?" or "&". For example, pairs a=1 and b=x y give "a=1&b=x+y".
				request = new HttpGet(url + URLEncodedUtils.format(pairs, "UTF-8"));
			} else {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				request = post;
			}
			HttpResponse response = new DefaultHttpClient().execute(request);
			reply = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			// Any failure, including a body that is not JSON, leaves reply null and is only
			// logged.
			Log.e(TAG, url + ": " + e);
		}
		// Copied to a final local so the anonymous Runnable can capture it.
		final JSONObject result = reply;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onReply(result);
			}
		});
	}
}
