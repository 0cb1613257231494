package com.dev.excercise;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.utilities.UtilsClass;
import com.weatherflow.weatherstationsdk.WeatherStationSDK;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Starts a stand-in server for each test and points the app at it; helpers to wait for replies
 * and to follow the app from one screen to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected StandInServer server;
	/**
	 * Keyed by instance identity. Static, so it is cleared after each test to keep old activities
	 * out of the next one.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new IdentityHashMap<>();

	@Before
	public void startServer() {
		// state that lives in statics outlasts a test in the same sandbox
		WeatherStationSDK.getInstance(null).setOnValueChangedListener(null);
		WeatherStationSDK.getInstance(null).disconnect();
		UtilsClass.IS_HEART_CONNECTED = false;
		// Clears the cached activity list that the grid shows when offline.
		MySharedPreferences.setArrayList(null);
		// Port 0 takes any free port, so tests do not clash.
		server = StandInServer.start(0);
		// Every app request goes through serverUrl, which now points at this server.
		setPreference("server", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
		controllers.clear();
	}

	protected static void setPreference(String key, String value) {
		MySharedPreferences.getInstance().putStringKeyValue(RuntimeEnvironment.getApplication(), key, value);
	}

	protected static String preference(String key) {
		return MySharedPreferences.getInstance().getString(RuntimeEnvironment.getApplication(), key, "");
	}

	protected static void idle() {
		// Runs all tasks queued on the main thread, including fragment commits and posted replies.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until condition holds (replies arrive on background threads). */
	protected static void waitFor(BooleanSupplier condition) {
		boolean met = condition.getAsBoolean();
		// 200 tries of 25 ms each, about 5 s, before the test fails.
		for (int i = 0; i < 200 && !met; i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
			met = condition.getAsBoolean();
		}
		assertTrue("condition not met in time", met);
	}

	/** Waits until from starts another activity, then creates, starts and resumes that one. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		// A one-slot array, because the lambda can only capture an effectively final variable.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		try {
			// Unchecked: if the caller's T does not match the started class, the
			// ClassCastException shows up at the caller.
			Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
			controllers.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** An activity that next opened comes back on screen after another one covered it. */
	protected static void backTo(Activity activity) {
		// Only activities opened through next are in the map; any other activity fails here.
		controllers.get(activity).pause().stop().restart().start().resume();
		idle();
	}

	/** The user leaves an activity that next opened: it is paused, stopped and destroyed. */
	protected static void leave(Activity activity) {
		controllers.get(activity).pause().stop().destroy();
		idle();
	}

	/** The executor an app object keeps in the named field. */
	protected static ExecutorService executor(Object owner, String field) {
		try {
			// getDeclaredField finds only fields declared on the object's own class, not on its
			// superclasses.
			Field f = owner.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (ExecutorService) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static SigInActivity openSignIn() {
		SigInActivity activity = Robolectric.buildActivity(SigInActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Signs in from the launcher and returns the home drawer it opens. */
	protected static HomeActivityDrawer signIn(String email, String pass) {
		SigInActivity activity = openSignIn();
		((EditText) activity.findViewById(R.id.edit_email)).setText(email);
		((EditText) activity.findViewById(R.id.edit_password)).setText(pass);
		activity.findViewById(R.id.but_signin).performClick();
		HomeActivityDrawer home = next(activity);
		assertNotNull(home);
		return home;
	}
}
