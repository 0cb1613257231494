/*
 * Checks the path from uploaded runs to what a signed-in user sees: runs are posted to the local
 * test server over HTTP, the user signs in, and the test follows the recent summary, the history
 * list of activities and routes, a route's runs and one run's detail, each screen opened by next()
 * from the one before. A second test feeds a route's runs straight into the runs list through its
 * intent, and a third checks that a guest's summary hides the list button and sends nothing.
 */
package com.dev.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.excercise.fragments.FragmentResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recent summary, the history list, a run's detail; a guest's summary. */
public class HistoryTest extends AppTestSupport {

	/** Uploads a run of user 1, activity 29 (Running), as FragmentMyWindFit sends it (8). */
	private void upload(String routeId, String... rows) throws Exception {
		// Each row becomes one sample object; heart rate and temperature are fixed, so only the
		// five space-separated fields differ between samples.
		JSONArray data = new JSONArray();
		for (String row : rows) {
			String[] v = row.split(" "); // distance [miles], CURRENTPACE [min/mile], runtime, windspeed, incline
			data.put(new JSONObject().put("distance", v[0]).put("CURRENTPACE", v[1]).put("runtime", v[2])
					.put("windspeed", v[3]).put("incline", v[4]).put("heartrate", "120").put("temperature", "20"));
		}
		JSONObject run = new JSONObject().put("status", "1").put("userid", "1").put("activityid", "29")
				.put("routeid", routeId).put("routename", "River").put("data", data);
		// setDoOutput makes the connection send a POST, and the body is form-encoded, with the
		// whole run as one URL-encoded datastring field.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/webservice/SaveRoute").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("datastring=" + URLEncoder.encode(run.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the reply is what sends the request; a dataFlow of 1 confirms the server stored
		// the run before the test goes on.
		assertEquals(1, new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("dataFlow"));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void summaryHistoryAndRunDetailShowTheUploadedRuns() throws Exception {
		// run 1: 1 mile in 10 min, paces 9 and 10 min/mile, climbs 5 m; run 2 (same route, id 1): 2 miles in 20 min
		upload("0", "0.5 9 00:05:00 2 10", "1 10 00:10:00 4 15");
		upload("1", "2 8 00:20:00 3 12");
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		// Drawer position 2 opens the recent summary; its figures arrive from the server on a
		// background thread, hence waitFor rather than a single idle.
		home.onNavigationDrawerItemSelected(2, 0);
		idle();
		// 1.61 km + 3.22 km, 10 min + 20 min (the stand-in sums the runs)
		waitFor(() -> text(home.getWindow().getDecorView(), R.id.text_recentdis).equals("4.830"));
		View root = home.getWindow().getDecorView();
		assertEquals("00:30:00", text(root, R.id.text_recentdur));
		// Only parsability and sign are checked for pace, calories, score and climb; a text that
		// is not a number fails here with NumberFormatException.
		for (int id : new int[] {R.id.text_recentpace, R.id.text_recentcal, R.id.text_recentsco, R.id.text_recentclimb})
			assertTrue(Double.parseDouble(text(root, id)) > 0);
		// The button that opens the history list is visible for a signed-in user; the guest test
		// expects it gone.
		assertEquals(View.VISIBLE, root.findViewById(R.id.but_RecAc).getVisibility());

		root.findViewById(R.id.but_RecAc).performClick();
		Activity history = next(home);
		ExpandableListView groups = (ExpandableListView) history.findViewById(R.id.listfav);
		// The adapter is set once the history reply arrives; the first row is then the activity
		// header, named after activity id 29.
		waitFor(() -> groups.getExpandableListAdapter() != null && groups.getChildCount() > 0);
		assertEquals("Running", text(groups.getChildAt(0), R.id.text_header));
		// Clicking a group header expands it, so after idling its route row is the second visible
		// child.
		groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0)); // expands the header
		idle();
		assertEquals("River", text(groups.getChildAt(1), R.id.text_route));
		// Clicking the route row starts the list of that route's runs.
		groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));

		Activity runs = next(history);
		assertEquals(RecentTotalSubActivity.class, runs.getClass());
		ListView list = (ListView) runs.findViewById(R.id.listsubR);
		idle();
		// Both uploads share the route, so the runs list holds two entries.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View item = list.getChildAt(i);
			// Only the date prefix is checked, since the rest of the created stamp depends on when
			// the upload ran.
			assertTrue(text(item, R.id.text_sub_date).matches("\\d{4}-\\d\\d-\\d\\d.*"));
			assertEquals("Running", text(item, R.id.text_sub_activity));
			assertEquals("River", text(item, R.id.text_sub_route));
		}
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

		Activity detail = next(runs);
		assertEquals(SubRouteDetail.class, detail.getClass());
		idle();
		FragmentResult result = (FragmentResult) ((SubRouteDetail) detail).getFragmentByTag(FragmentResult.TAG);
		// The fragment's nameactivity argument carries the activity id, 29, not the activity's
		// name.
		assertEquals("29", result.getArguments().getString("nameactivity"));
		// The first upload's last sample is 1 mile, which is 1.609344 km; rounded to two places
		// that is 1.61, shown here with three decimals as 1.610.
		assertEquals("1.610", text(detail.getWindow().getDecorView(), R.id.detail_dis));
		assertEquals("00:10:00", text(detail.getWindow().getDecorView(), R.id.detail_Ttime));
		// mean of 9 and 10 min/mile = 9.5 / 1.609344 = 5.90 min/km
		assertEquals("5.900", text(detail.getWindow().getDecorView(), R.id.detail_pace));
	}

	@Test
	public void runsMissingTheirFiguresStillOpenTheirDetail() throws Exception {
		// as the history list sends a route's runs: the first lacks most figures, the second has none
		JSONArray runs = new JSONArray()
				.put(new JSONObject().put("id", "1").put("created", "2026-12-01")
						.put("avg_calc_result", new JSONObject().put("distance", "1.5").put("duration", "00:10:00")))
				.put(new JSONObject().put("id", "2").put("created", "2026-12-02"));
		// The intent carries the extras the history list would pass, with the route's runs as a
		// JSON string under nextvalue.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentTotalSubActivity.class)
				.putExtra("activityID", "29").putExtra("activityName", "Running").putExtra("routeName", "River")
				.putExtra("nextvalue", runs.toString());
		Activity list = Robolectric.buildActivity(RecentTotalSubActivity.class, intent).setup().get();
		ListView items = (ListView) list.findViewById(R.id.listsubR);
		idle();
		// The first run has only distance and duration inside avg_calc_result; its detail shows
		// those without needing the missing figures.
		items.performItemClick(items.getChildAt(0), 0, 0);
		View detail = next(list).getWindow().getDecorView();
		assertEquals("1.500", text(detail, R.id.detail_dis));
		assertEquals("00:10:00", text(detail, R.id.detail_Ttime));
		// The second run has no avg_calc_result at all; the check is only that its detail still
		// opens.
		items.performItemClick(items.getChildAt(1), 1, 1);
		// next() takes the next started intent, so this is the second detail, not the first one
		// again.
		assertEquals(SubRouteDetail.class, next(list).getClass());
	}

	@Test
	public void guestSummaryHasNoListButtonAndSendsNoRequest() {
		SigInActivity signIn = openSignIn();
		signIn.findViewById(R.id.but_guest).performClick();
		HomeActivityDrawer home = next(signIn);
		// Shown dialogs are counted before the summary opens, so any request sent afterwards would
		// raise the count.
		int dialogs = ShadowDialog.getShownDialogs().size();
		home.onNavigationDrawerItemSelected(2, 0);
		idle();
		View root = home.getWindow().getDecorView();
		// Guests get no history list button.
		assertEquals(View.GONE, root.findViewById(R.id.but_RecAc).getVisibility());
		// every request shows its "Loading.." dialog when it is sent
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
