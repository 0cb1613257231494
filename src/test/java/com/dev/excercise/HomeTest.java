/*
 * Exercises the home drawer after sign-in against the local test server: the activity grid and the
 * route screen a cell opens, the screen each drawer entry shows, how the home button and Back move
 * between the drawer and stacked screens, the cached grid and the internet prompt when offline,
 * the upload of a record saved offline, and the elevation service the home screen starts. Helpers
 * read the container's fragment after idling, wait for the grid's adapter and read cell titles
 * from it, click drawer rows, cut the network and post form bodies to the server.
 */
package com.dev.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.excercise.beanClasses.HomeActivityBean;
import com.dev.excercise.beanClasses.OfflineSaveDataBean;
import com.dev.excercise.db.DBHelper;
import com.dev.excercise.fragments.FragmentHelp;
import com.dev.excercise.fragments.FragmentHomeNotification;
import com.dev.excercise.fragments.FragmentRecentActivity;
import com.dev.excercise.fragments.FragmentUserProfile;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.service.GoogleElevationService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppTestSupport {

	private static Fragment shown(HomeActivityDrawer home) {
		// Idling first lets pending fragment transactions commit, so the container holds the
		// fragment the last action chose.
		idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** The grid of the screen shown, once its adapter holds count cells. */
	private static GridView grid(HomeActivityDrawer home, int count) {
		GridView grid = shown(home).getView().findViewById(R.id.list_view);
		// Cells come from a server reply on another thread, so the grid is used only once its
		// adapter holds the expected count, e.g. 8 for the server's list or 1 for the cached one.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
		return grid;
	}

	private static List<String> titles(GridView grid) {
		List<String> titles = new ArrayList<>();
		// Each cell is built through the adapter rather than read from the grid's children, so
		// cells not laid out on screen are counted too.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			titles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text_grid_title))
					.getText().toString());
		return titles;
	}

	private static void drawer(HomeActivityDrawer home, int position) {
		ListView list = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView()
				.findViewById(R.id.drawer_list);
		// Position and id alone, with no view, are enough to select an entry; idling then lets the
		// chosen screen replace the old one.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		idle();
	}

	private static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, isConnectingToInternet sees null network info and reports
		// offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the reply sends the POST; the body comes back as text for the caller to search
		// or parse.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void gridShowsTheServersActivitiesAndATapOpensTheirRoutes() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		// The grid is read once the server's eight activities are in the adapter.
		GridView grid = grid(home, 8);
		assertEquals(Arrays.asList("Cycling", "Biking", "Running", "Walking", "Rowing", "Kayaking", "Cross Country",
				"Wheelchair"), titles(grid));
		// each cell's image replaces the placeholder (96 px) once the server's (32 px) arrives
		waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.image_grid))
				.getDrawable() instanceof BitmapDrawable d && d.getBitmap().getWidth() == 32);

		// Position 2 is Running, id 29; the tap starts the route list at once, so the started
		// intent can be read without waiting.
		grid.performItemClick(null, 2, 2);
		Intent routes = shadowOf(home).getNextStartedActivity();
		assertEquals(RouteListActivity.class.getName(), routes.getComponent().getClassName());
		assertEquals("29", routes.getStringExtra("Activity"));
		assertEquals("Running", routes.getStringExtra("Activitytitle"));
		assertEquals("29", routes.getStringExtra("ActivityID"));
		// The chosen id is also stored in the ActivityId preference.
		assertEquals("29", preference("ActivityId"));
	}

	@Test
	public void eachDrawerEntryOpensItsScreen() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		// Positions run 1 grid, 2 recent summary, 3 diagnostics, 4 profile, 5 help, 6 sign out;
		// only 3 and 6 start another activity instead of swapping the fragment.
		drawer(home, 2);
		assertTrue(shown(home) instanceof FragmentRecentActivity);
		drawer(home, 3);
		assertEquals(DiagonsticsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		drawer(home, 4);
		assertTrue(shown(home) instanceof FragmentUserProfile);
		drawer(home, 5);
		assertTrue(shown(home) instanceof FragmentHelp);
		assertEquals(home.getString(R.string.help_text),
				((TextView) shown(home).getView().findViewById(R.id.text_help)).getText().toString());
		drawer(home, 1);
		assertTrue(shown(home) instanceof FragmentHomeNotification);
		drawer(home, 6);
		// Signing out starts the sign-in screen and finishes the home screen.
		assertEquals(SigInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The default passed here is true, so the check fails unless sign-out actually wrote
		// isRemember as false.
		assertFalse(MySharedPreferences.getInstance().getBoolean(home, "isRemember", true));
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeButtonTogglesTheDrawerAndBackLeavesOneScreenAtATime() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		android.view.View drawerView = home.findViewById(R.id.navigation_drawer);
		assertFalse(drawerView.isShown());
		// While no screen is stacked, the home button toggles the drawer and reports the item
		// handled.
		assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(drawerView.isShown());
		assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertFalse(drawerView.isShown());
		// The drawer is opened again so the next check shows that choosing an entry closes it.
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		drawer(home, 2); // a chosen entry closes the drawer
		assertFalse(drawerView.isShown());
		drawer(home, 5);
		// Help was opened over the recent summary, so Back returns to the summary rather than
		// leaving.
		home.onBackPressed();
		assertTrue(shown(home) instanceof FragmentRecentActivity);
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)); // acts as Back past the first screen
		assertTrue(shown(home) instanceof FragmentHomeNotification);
		assertFalse(home.isFinishing());
		// From the grid, the first screen, Back finishes the activity.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void afterBackToTheGridTheHomeButtonStillOpensTheDrawer() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		drawer(home, 4);
		home.onBackPressed();
		assertTrue(shown(home) instanceof FragmentHomeNotification);
		// Returning to the grid keeps the up indicator, so the home button still shows as the
		// drawer toggle.
		assertTrue((home.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// With nothing stacked after Back, the home button opens the drawer instead of acting as
		// Back.
		assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(home.findViewById(R.id.navigation_drawer).isShown());
		drawer(home, 6);
		assertEquals(SigInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineTheGridShowsTheCachedListElseAsksForTheInternet() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		grid(home, 8);
		// The latest alert dialog is remembered so a new one can be detected by identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		offline();
		HomeActivityBean cached = new HomeActivityBean();
		cached.setId("30");
		cached.setTitle("Walking (cached)");
		// setArrayList holds a static cached grid list; with it set and no network, reopening the
		// grid shows that list.
		MySharedPreferences.setArrayList(new ArrayList<>(Arrays.asList(cached)));
		drawer(home, 1);
		assertEquals(Arrays.asList("Walking (cached)"), titles(grid(home, 1)));
		// The same dialog as before means no internet prompt was raised while a cached list
		// existed.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		// With no cached list and no network, reopening the grid falls back to the prompt of
		// plsStartInternet.
		MySharedPreferences.setArrayList(null);
		drawer(home, 1);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Please start the internet connection and try again.", shadowOf(prompt).getMessage().toString());
	}

	@Test
	public void anOfflineRecordIsSentAndDeletedOnceTheServerAcceptsIt() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		OfflineSaveDataBean record = new OfflineSaveDataBean();
		record.setStatus("1");
		record.setUserwind("1");
		record.setActivityid("29");
		record.setRouteid("0");
		record.setRoutename("Park");
		record.setDataarray("[{\"CURRENTPACE\":\"6.00\",\"distance\":\"0.50\",\"heartrate\":\"120\",\"runtime\":\"00:03:00\","
				+ "\"windspeed\":\"2\",\"temperature\":\"20\",\"incline\":\"100\",\"oldelevation\":\"100\"}]");
		// The record is stored before sign-in, so its upload is started by the app itself, not by
		// this test.
		db.insertIntoDatabaseSaveData(db.getWritableDatabase(), record);

		signIn("runner@example.com", "secret1");
		// The record is deleted only once the server accepts it, so an empty table marks a
		// finished upload.
		waitFor(() -> db.readFromDatabaseSecond(db.getWritableDatabase()).isEmpty());
		// Asking the server for user 1's routes under activity 29 confirms the record's route name
		// reached it.
		assertTrue(post("/webservice/route_list", "userId=1&ActivityId=29").contains("\"Park\""));
	}

	@Test
	public void theHomeScreenStartsTheElevationServiceWhichLogsTheStandInsElevation() throws Exception {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		// The home screen starts the service as it comes up; the test then builds the service
		// itself from that same intent.
		Intent started = shadowOf(home).getNextStartedService();
		assertEquals(GoogleElevationService.class.getName(), started.getComponent().getClassName());

		// The elevation the server returns for this location is what the service's log line must
		// show, so the test fixes no number of its own.
		String expected = new JSONObject(post("/maps/api/elevation/json", "locations=40,75.804418"))
				.getJSONArray("results").getJSONObject(0).optString("elevation");
		ServiceController<GoogleElevationService> service = Robolectric.buildService(GoogleElevationService.class, started)
				.create().startCommand(0, 1);
		// a second start replaces the polling loop rather than adding one
		ExecutorService first = executor(service.get(), "ses");
		service.startCommand(0, 2);
		assertTrue(first.isShutdown());
		// Polling runs on the executor's thread, so the test waits for the log line while idling
		// the main looper.
		waitFor(() -> ShadowLog.getLogsForTag("GoogleElevationService").stream()
				.anyMatch(l -> l.msg.startsWith("Elevation = ")));
		assertTrue(ShadowLog.getLogsForTag("GoogleElevationService").stream()
				.anyMatch(l -> l.msg.equals("Elevation = " + expected)));
		service.destroy();
	}
}
