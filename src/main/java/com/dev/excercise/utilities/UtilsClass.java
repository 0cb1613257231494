package com.dev.excercise.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;
import android.widget.ImageView;

import com.dev.excercise.MyApplication;
import com.dev.excercise.R;
import com.dev.excercise.preference.MySharedPreferences;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers: connectivity and GPS prompts, number and time formatting, the distance between
 * two fixes, the sensors' connection state and the server setting.
 */
public class UtilsClass {

	/**
	 * Static, so it outlives any one screen; the tests reset it before each test for that reason.
	 */
	public static boolean IS_HEART_CONNECTED = false;
	public static String HEART_METER_DEVICE_NAME = "";
	public static String WIND_METER_DEVICE_NAME = "";

	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network at all this is null, which counts as not connected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * context must be an activity, because a dialog cannot be shown from the application context.
	 */
	public static void plsStartInternet(Context context) {
		new AlertDialog.Builder(context).setTitle("No Internet")
				.setMessage("Please start the internet connection and try again.")
				.setPositiveButton("OK", null).show();
	}

	public static boolean isEmailValid(String email) {
		// A null email throws rather than returning false.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * With the preference "server" set (e.g. http://127.0.0.1:8089), the scheme and host of url
	 * are replaced by it; unset, url is returned as it is.
	 */
	public static String serverUrl(Context context, String url) {
		// A null context falls back to the application, so this also works where no activity is at
		// hand.
		String server = MySharedPreferences.getInstance()
				.getString(context != null ? context : MyApplication.getApplication(), "server", "");
		if (server.isEmpty())
			return url;
		return url.replaceFirst("^https?://[^/]+", server.replaceAll("/+$", ""));
	}

	private static String format(String pattern, double value) {
		// Locale.ROOT keeps the '.' so the text parses back. HALF_UP rounds 0.125 to "0.13", where
		// the default would give "0.12".
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	private static double parse(String value) {
		try {
			// Null, empty or non-numeric text all give 0.0 here, and surrounding spaces are
			// allowed.
			return Double.parseDouble(value.trim());
		} catch (RuntimeException e) {
			return 0.0;
		}
	}

	/** Two decimals with a '.', whatever the locale; text that is no number gives "0.00". */
	public static String getDecimalFormatValue(String value) {
		return format("0.00", parse(value));
	}

	public static String getDecimalFormatValue(double value) {
		return format("0.00", value);
	}

	/** Three decimals with a '.'; text that is no number gives "0.000". */
	public static String getDecimalFormatValueTHREE(String value) {
		return format("0.000", parse(value));
	}

	public static String getDecimalFormatValueThree(double value) {
		return format("0.000", value);
	}

	/**
	 * Adds the great-circle distance between two fixes to the distance shown so far and returns
	 * the new total, in kilometres for unit 'K' and miles otherwise.
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2, char unit, String shownDistance) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		// Haversine formula for the central angle between the two fixes.
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Mean earth radius in km. E.g. 0.01° of latitude gives about 1.112 km, or 0.691 miles
		// after dividing by 1.609344.
		double km = 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		// shownDistance must be in the same unit; text that does not parse counts as 0, so the
		// total restarts from this leg.
		return parse(shownDistance) + (unit == 'K' ? km : km / 1.609344);
	}

	/** Seconds elapsed in a chronometer text such as "00:12:30" or "12:30". */
	private static int getSeconds(String time) {
		int seconds = 0;
		for (String part : time.trim().split(":"))
			seconds = seconds * 60 + Integer.parseInt(part.trim());
		return seconds;
	}

	/** Elapsed minutes of a chronometer text, e.g. "00:12:30" gives "12.5". */
	public static String getMINUTE(String time) {
		// Not rounded: "00:00:10" gives "0.16666666666666666".
		return String.valueOf(getSeconds(time) / 60.0);
	}

	/** Elapsed hours of a chronometer text, e.g. "01:30:00" gives "1.5". */
	public static String getHOURS(String time) {
		return String.valueOf(getSeconds(time) / 3600.0);
	}

	/** The time now in GMT, in the given pattern, or as yyyy-MM-dd HH:mm:ss when it is empty. */
	public static String gmtTime(String pattern) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern.isEmpty() ? DATE_TIME_FORMAT : pattern, Locale.ROOT);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date());
	}

	/** The local time now, as yyyy-MM-dd HH:mm:ss. */
	public static String startTime() {
		// Uses the device's own time zone, unlike gmtTime.
		return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ROOT).format(new Date());
	}

	/**
	 * Shows on the network icon whether GPS is on; when it is off, offers the location settings.
	 */
	public static void enableGPS(final Activity activity, ImageView networkImage) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider counts; network location alone leaves the icon white.
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			networkImage.setImageResource(R.drawable.green_network);
		} else {
			networkImage.setImageResource(R.drawable.white_network);
			new AlertDialog.Builder(activity).setTitle("GPS is off")
					.setMessage("Turn on GPS to record your distance and pace.")
					.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Nothing re-checks on return; the icon changes on the next call.
							activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					}).setNegativeButton("Cancel", null).show();
		}
	}
}
