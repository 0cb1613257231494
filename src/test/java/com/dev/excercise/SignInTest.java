package com.dev.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dev.excercise.preference.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	StandInServer server;

	@Before
	public void setUp() {
		server = StandInServer.start(0);
		MySharedPreferences.getInstance().putStringKeyValue(RuntimeEnvironment.getApplication(), "server", server.url());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void knownUserSignsIn() throws Exception {
		ActivityController<SigInActivity> controller = Robolectric.buildActivity(SigInActivity.class).setup();
		SigInActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.edit_email)).setText("runner@example.com");
		((EditText) activity.findViewById(R.id.edit_password)).setText("secret1");
		activity.findViewById(R.id.but_signin).performClick();
		for (int i = 0; i < 100 && shadowOf(activity).getNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("1", MySharedPreferences.getInstance().getString(activity, "userId", ""));
	}
}
