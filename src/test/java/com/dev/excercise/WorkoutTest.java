/*
 * Runs a workout end to end: from the home grid's Running item to the route list, the target-pace
 * dialog, the workout screen fed simulated GPS fixes, wind meter observations and heart-rate
 * broadcasts, then the stop, save and route-name dialogs and the result screens. Time passes only
 * when idleFor advances the main looper, which is what makes the chronometer tick and lets
 * scheduled retries run. The checks read the shown texts, the server's replies fetched with post,
 * and the rows of the local DBHelper database. FragmentMyWindFit keeps weather and elevation in
 * static fields that outlive a test, so they are reset before each one.
 */
package com.dev.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dev.excercise.beanClasses.HomeActivityBean;
import com.dev.excercise.beanClasses.OfflineSaveDataBean;
import com.dev.excercise.db.DBHelper;
import com.dev.excercise.fragments.FragmentMyWindFit;
import com.dev.excercise.service.CommonBroadcastReceiver;
import com.weatherflow.weatherstationsdk.WeatherStationSDK;
import com.weatherflow.weatherstationsdk.model.WeatherStationObservation;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Routes of an activity, the workout, and its result, from the sign-in screen. */
public class WorkoutTest extends AppTestSupport {

	/**
	 * Without this reset, a waitFor on weathorTemp or googleElevation could pass on a value left
	 * over from an earlier test.
	 */
	@Before
	public void resetWorkout() {
		FragmentMyWindFit.weathorTemp = "";
		FragmentMyWindFit.googleElevation = "0";
		FragmentMyWindFit.oldelevation = "0";
	}

	@Test
	public void workoutOnNewRouteIsUploadedAndItsResultShown() throws Exception {
		seedRoute("River");
		fix(51.500, 0.0, 0);
		// Connecting the wind meter before the workout starts is what makes wind speed appear
		// instead of "No Sensor", as the test without a meter shows.
		WeatherStationSDK.getInstance(null).connect("WM-1", "00:11:22:33:44:55");
		// One route is expected because seedRoute has just stored "River".
		RouteListActivity list = openRoutes(signIn("runner@example.com", "secret1"), 1);
		MyWindFitActivity workout = startFrom(list, "6");
		// The weather and elevation replies arrive asynchronously and are awaited through the
		// fragment's static fields.
		waitFor(() -> FragmentMyWindFit.weathorTemp.contains("main"));
		// the stand-in's weather and elevation for the position: 30 - |lat| / 3 and 119.03 m
		assertEquals(12.83, new JSONObject(FragmentMyWindFit.weathorTemp).getJSONObject("main").getDouble("temp"), 0.001);
		waitFor(() -> FragmentMyWindFit.googleElevation.equals("119.03"));

		// The first moving fix is at the start point; 60 seconds then pass before the second fix.
		fix(51.500, 0.0, 3);
		idleFor(60);
		// The first value is the wind speed in m/s, as the offline test's 4 stored as "4.0" shows;
		// here 5 m/s x 3.6 gives the "18.00" km/h checked below, and 20 is read back later as the
		// temperature.
		WeatherStationSDK.getInstance(null).deliver(new WeatherStationObservation(5, 90, 20, 1013, 50, 100));
		// 0.005 degrees of latitude north is about 0.005 x 111.19 km = 0.556 km, shown as "0.56".
		fix(51.505, 0.0, 3);
		heartRate("150");
		assertEquals("0.56", text(workout, R.id.wind_distance));
		// 3 m/s is 5.56 min/km, shown as minutes and seconds; the target 6 gives the variance
		assertEquals("5.33", text(workout, R.id.wind_curentpace));
		// The variance is taken from the shown pace as a plain decimal: 5.33 - 6 = -0.67.
		assertEquals("-0.67", text(workout, R.id.wind_varince));
		assertEquals("18.00", text(workout, R.id.wind_speed));
		// age 30, resting 60: 150 bpm is 69% of the reserve
		assertEquals("2", text(workout, R.id.heartZoneValue));

		// a pause holds the clock and drops the way moved meanwhile
		Chronometer timer = workout.findViewById(R.id.chorometer);
		// The clock stood at one minute before the pause; the 30 seconds paused and the fix at
		// 51.510 must not change it.
		workout.findViewById(R.id.mywind_pause).performClick();
		idleFor(30);
		fix(51.510, 0.0, 3);
		assertEquals("00:01:00", timer.getText().toString());
		workout.findViewById(R.id.mywindrestart).performClick();
		idleFor(60);
		fix(51.515, 0.0, 3);
		assertEquals("00:02:00", timer.getText().toString());
		// 1.12 is 0.56 for the first leg plus 0.56 for 51.510 to 51.515; the leg from 51.505 to
		// 51.510, moved while paused, is left out.
		assertEquals("1.12", text(workout, R.id.wind_distance));

		workout.findViewById(R.id.mywind_stop).performClick();
		// Saving asks for a route name through DialogRouteName, started for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_savebut).performClick();
		IntentForResult ask = asked(workout);
		DialogRouteName name = Robolectric.buildActivity(DialogRouteName.class, ask.intent).setup().get();
		EditText edit = name.findViewById(R.id.dialog_edit);
		// Both a blank name and the already used "River" keep the dialog open; the error left on
		// the field is the one from the duplicate.
		for (String refused : new String[] { " ", "River" }) {
			edit.setText(refused);
			name.findViewById(R.id.dialog_savebut).performClick();
			assertFalse(refused, name.isFinishing());
		}
		assertEquals("Existing Route Name", String.valueOf(edit.getError()));
		edit.setText("Lake");
		name.findViewById(R.id.dialog_savebut).performClick();
		// Result code 2 means a name was accepted; it is handed back to the workout by hand with
		// receiveResult.
		assertEquals(2, shadowOf(name).getResultCode());
		shadowOf(workout).receiveResult(ask.intent, 2, shadowOf(name).getResultIntent());
		// Ten seconds give the upload and the fetch of the result time to finish.
		idleFor(10);

		// the stand-in's result of the one row the Save stored
		ResultActivity result = next(workout);
		assertEquals("1.120", text(result, R.id.detail_dis));
		assertEquals("00:02:00", text(result, R.id.detail_Ttime));
		// The result shows the real pace of 5.56 min/km, not the minutes-and-seconds "5.33" shown
		// during the run.
		assertEquals("5.560", text(result, R.id.detail_pace));
		assertEquals("150.000", text(result, R.id.detail_mywindhertrate));
		assertEquals("20.000", text(result, R.id.detail_mywindtemp));
		assertEquals("18.000 km/hr", text(result, R.id.detailheadwindave));
		assertEquals("Lake", preference("Route"));
		// the stored row has pace and target in min/mile: (5.56 - 6) min/km x 1.60934
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		JSONObject row = db.readFromDatabase(db.getReadableDatabase()).getJSONObject(0);
		// With 1000 / 3 seconds per km, the pace is 5.5556 min; minus 6 that is -0.4444, and x
		// 1.60934 it is -0.715.
		assertEquals(-0.715, Double.parseDouble(row.getString("variance")), 0.001);

		// back on the list the new route is listed, and a run on it joins that route
		backTo(list);
		ExpandableListView routes = list.findViewById(R.id.listfav);
		waitFor(() -> routes.getExpandableListAdapter().getGroupCount() == 2);
		// Returning to the list shows the "new route" title, and the saved "Lake" becomes group 1
		// after "River".
		assertEquals("Running: new route", text(list, R.id.text_routetitle));
		assertEquals("Lake", routes.getExpandableListAdapter().getGroup(1));
		// Picking "Lake", group 1, before starting makes the second run join that route.
		routes.performItemClick(null, 1, 1);
		MyWindFitActivity again = startFrom(list, "6");
		// coming back to the workout keeps one heart-rate receiver
		long receivers = heartReceivers();
		backTo(again);
		assertEquals(receivers, heartReceivers());
		fix(51.500, 0.0, 3);
		idleFor(60);
		WeatherStationSDK.getInstance(null).deliver(new WeatherStationObservation(5, 90, 20, 1013, 50, 100));
		fix(51.505, 0.0, 3);
		// stopped from the action bar: Save closes the dialog while the run uploads
		actionBarStop(again);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_savebut).performClick();
		// The confirm dialog is gone as soon as Save is clicked, before the upload has finished.
		assertFalse(confirm.isShowing());
		idleFor(10);
		next(again);
		// The server lists both routes for user 1 and activity 29, and Lake now holds two runs,
		// one from each workout.
		JSONArray listed = new JSONObject(post("route_list", "userID=1&ActivityId=29")).getJSONArray("response");
		assertEquals(2, listed.length());
		JSONObject lake = listed.getJSONObject(1).getJSONObject("Route");
		assertEquals("Lake", lake.getString("name"));
		assertEquals(2, new JSONObject(post("getRoute", "RouteId=" + lake.getString("id"))).getJSONArray("response").length());
	}

	@Test
	public void fixesOnceASecondAFewMetresApartAddUpToTheWayRun() {
		WeatherStationSDK.getInstance(null).connect("WM-1", "00:11:22:33:44:55");
		MyWindFitActivity workout = startWorkout(signIn("runner@example.com", "secret1"), 0, "6");
		// 3 m a second, a 5:30 min/km run, for 300 m
		for (int i = 0; i <= 100; i++) {
			// 111195 m per degree makes each step 3 m north, so the 100 steps between the 101
			// fixes come to 300 m over 100 seconds.
			fix(51.5 + i * 3 / 111195.0, 0.0, 3);
			idleFor(1);
		}
		// each step shown is rounded to 10 m
		assertEquals(0.30, Double.parseDouble(text(workout, R.id.wind_distance)), 0.06);
	}

	@Test
	public void chosenRouteShowsItsRunsAndOfflineTheWorkoutIsKept() throws Exception {
		// The seeded "River" run is the one child awaited under group 0 and opened as a run
		// detail.
		seedRoute("River");
		WeatherStationSDK.getInstance(null).connect("WM-1", "00:11:22:33:44:55");
		RouteListActivity list = openRoutes(signIn("runner@example.com", "secret1"), 1);
		ExpandableListView routes = list.findViewById(R.id.listfav);
		// Choosing group 0 stores the route's name and id in preferences and shows it in the
		// title.
		routes.performItemClick(null, 0, 0);
		assertEquals("River", preference("Route"));
		assertEquals("1", preference("routeid"));
		assertEquals("Running: River", text(list, R.id.text_routetitle));
		waitFor(() -> routes.getExpandableListAdapter().getChildrenCount(0) == 1);
		routes.performItemClick(null, 1, 1);
		SubRouteDetail run = next(list);
		assertEquals("1.610", text(run, R.id.detail_dis));

		// An empty target pace is accepted, and the workout shows "NA" for it.
		MyWindFitActivity workout = startFrom(list, "");
		assertEquals("NA", text(workout, R.id.wind_targetpace));
		fix(51.500, 0.0, 3);
		idleFor(60);
		WeatherStationSDK.getInstance(null).deliver(new WeatherStationObservation(4, 90, 18, 1013, 50, 100));
		fix(51.505, 0.0, 3);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app counts as offline when the run is saved.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		workout.findViewById(R.id.mywind_stop).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_savebut).performClick();
		idleFor(10); // still offline: one more try after 5 s, then the run is kept
		idleFor(6);

		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// The unsent run is kept in the second table with its activity id, route name and data
		// rows as a JSON array.
		List<OfflineSaveDataBean> kept = db.readFromDatabaseSecond(db.getReadableDatabase());
		assertEquals(1, kept.size());
		assertEquals("29", kept.get(0).getActivityid());
		assertEquals("River", kept.get(0).getRoutename());
		JSONObject row = new JSONArray(kept.get(0).getDataarray()).getJSONObject(0);
		assertEquals("00:01:00", row.getString("runtime"));
		// "4.0" is the first value of the observation delivered above, and "00:01:00" is the
		// minute that passed between the two fixes.
		assertEquals("4.0", row.getString("windspeed"));
	}

	@Test
	public void leavingAWorkoutUnsavedStopsItsSamplingAndElevationLoops() {
		MyWindFitActivity workout = startWorkout(signIn("runner@example.com", "secret1"), 0, "6");
		Fragment run = workout.getFragmentByTag(FragmentMyWindFit.TAG);
		// Leaving without saving must shut down both of the fragment's executors; the executor
		// helper reads them from the named fields.
		leave(workout);
		assertTrue(executor(run, "sampleExecutor").isShutdown());
		assertTrue(executor(run, "elevationExecutor").isShutdown());
	}

	@Test
	public void withoutWindMeterTheBlankResultOpens() throws Exception {
		MyWindFitActivity workout = startWorkout(signIn("runner@example.com", "secret1"), 0, "6");
		// No meter was connected in this test, so the wind field reads "No Sensor".
		assertEquals("No Sensor", text(workout, R.id.wind_speed));
		workout.findViewById(R.id.mywind_stop).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_savebut).performClick();
		IntentForResult ask = asked(workout);
		DialogRouteName name = Robolectric.buildActivity(DialogRouteName.class, ask.intent).setup().get();
		((EditText) name.findViewById(R.id.dialog_edit)).setText("Hill");
		name.findViewById(R.id.dialog_savebut).performClick();
		shadowOf(workout).receiveResult(ask.intent, 2, shadowOf(name).getResultIntent());
		// Without wind data the save opens BlankResultActivity, and the check below shows that no
		// "Hill" route reached the server.
		assertEquals(BlankResultActivity.class, next(workout).getClass());
		// nothing was uploaded
		assertFalse(post("route_list", "userID=1&ActivityId=29").contains("Hill"));
	}

	@Test
	public void guestSeesDistanceTimeAndPace() {
		SigInActivity signIn = openSignIn();
		signIn.findViewById(R.id.but_guest).performClick();
		// A guest goes to home without signing in, so no unit is stored.
		HomeActivityDrawer home = next(signIn);
		// stopped with the stop button, then from the action bar
		for (boolean fromActionBar : new boolean[] { false, true }) {
			// Each pass starts a new workout from the same home, runs two minutes and moves 0.005
			// degrees.
			MyWindFitActivity workout = startWorkout(home, 0, "6");
			fix(51.500, 0.0, 3);
			idleFor(60);
			fix(51.505, 0.0, 3);
			idleFor(60);
			if (fromActionBar)
				actionBarStop(workout);
			else
				workout.findViewById(R.id.mywind_stop).performClick();
			GuestResultActivity result = next(workout);
			// a guest has no unit: miles, and minutes per mile
			assertEquals(0.3455, Double.parseDouble(text(result, R.id.detail_dis)), 0.0005);
			assertEquals("00:02:00", text(result, R.id.detail_Ttime));
			// The pace is time over distance: 2 minutes / 0.3455 miles is about 5.79 min/mile.
			assertEquals("5.79", text(result, R.id.detail_pace));
		}
	}

	// ------------------------------------------------------------------ helpers

	/** From the home grid: Running, its routes (expected routes), the target pace, the workout. */
	private MyWindFitActivity startWorkout(HomeActivityDrawer home, int routes, String target) {
		// The route count must equal the number of routes the server holds for the user, or the
		// wait in openRoutes is not met.
		RouteListActivity list = openRoutes(home, routes);
		return startFrom(list, target);
	}

	private RouteListActivity openRoutes(HomeActivityDrawer home, int routes) {
		GridView grid = home.findViewById(R.id.list_view);
		// The grid is filled asynchronously, so its items are awaited before the "Running" item is
		// looked up and clicked.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (((HomeActivityBean) grid.getAdapter().getItem(i)).getTitle().equals("Running"))
				grid.performItemClick(null, i, i);
		RouteListActivity list = next(home);
		ExpandableListView listfav = list.findViewById(R.id.listfav);
		// Waiting on the group count makes sure the route list has loaded before it is used.
		waitFor(() -> listfav.getExpandableListAdapter().getGroupCount() == routes);
		return list;
	}

	private MyWindFitActivity startFrom(RouteListActivity list, String target) {
		// The route title button starts DialogTargetPace for a result; result code 1 carries the
		// entered target back to the list.
		list.findViewById(R.id.but_titleroute).performClick();
		IntentForResult ask = asked(list);
		DialogTargetPace pace = Robolectric.buildActivity(DialogTargetPace.class, ask.intent).setup().get();
		((EditText) pace.findViewById(R.id.dialog_edit)).setText(target);
		pace.findViewById(R.id.dialog_savebut).performClick();
		assertEquals(1, shadowOf(pace).getResultCode());
		shadowOf(list).receiveResult(ask.intent, 1, shadowOf(pace).getResultIntent());
		// The started workout is wrapped in visible, so its chronometer ticks.
		return visible(next(list));
	}

	/**
	 * Robolectric reports every window as not visible to its views, and a Chronometer ticks only
	 * while visible: tell the workout's clock it is shown, as a visible window would.
	 */
	private static MyWindFitActivity visible(MyWindFitActivity workout) {
		workout.findViewById(R.id.chorometer).dispatchWindowVisibilityChanged(View.VISIBLE);
		return workout;
	}

	/** The stop image in the workout's action bar. */
	private static void actionBarStop(MyWindFitActivity workout) {
		workout.getSupportActionBar().getCustomView().findViewById(R.id.custom_image).performClick();
	}

	/**
	 * The number of CommonBroadcastReceiver instances registered on the application.
	 */
	private static long heartReceivers() {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.getBroadcastReceiver() instanceof CommonBroadcastReceiver).count();
	}

	/** The activity just started for a result (taken off both of Robolectric's started lists). */
	private static IntentForResult asked(Activity from) {
		shadowOf(from).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idleFor(int seconds) {
		// Advances the main looper's clock, running every task that falls due within those
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A GPS fix at lat/lon moving at speed m/s. */
	private static void fix(double lat, double lon, float speed) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setSpeed(speed);
		location.setAccuracy(5);
		// Each fix is stamped with the current wall-clock and elapsed time, and idle() then lets
		// the app handle it.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		idle();
	}

	private static void heartRate(String bpm) {
		// The heart rate goes out as an app-wide broadcast with the value as text in the extra.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
				.putExtra("com.example.bluetooth.le.EXTRA_DATA", bpm));
		idle();
	}

	/** An earlier run of user 1 on a Running route, stored through the server's own upload. */
	private void seedRoute(String name) throws Exception {
		// routeid "0" stores a new route: one run of 1 distance unit, pace 8, heart rate 140, ten
		// minutes; the server answers with "dataFlow":1 when it is stored.
		String run = "{\"userid\":\"1\",\"activityid\":\"29\",\"routeid\":\"0\",\"routename\":\"" + name
				+ "\",\"data\":[{\"distance\":\"1\",\"CURRENTPACE\":\"8\",\"heartrate\":\"140\",\"runtime\":\"00:10:00\"}]}";
		assertTrue(post("SaveRoute", "datastring=" + URLEncoder.encode(run, "UTF-8")).contains("\"dataFlow\":1"));
	}

	/** A request straight to the stand-in server. */
	private String post(String request, String form) throws Exception {
		// setDoOutput makes this a POST of the form to the server's /webservice/ path; the reply
		// body comes back as UTF-8 text.
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/webservice/" + request).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
