/*
 * Drives the sign-in screen through Robolectric: signing in with known and wrong credentials, the
 * empty-field checks, the forgot-password replies, guest entry and the remembered-user shortcut.
 * Each test opens the screen, fills and clicks views by id, then checks the preference values
 * stored under "userId", "username", "unit" and "Guest", the toasts shown and which activity was
 * started next. Every logout in these tests selects drawer position 6 on HomeActivityDrawer and
 * expects SigInActivity to be started again.
 */
package com.dev.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dev.excercise.fragments.FragmentForgotPass;
import com.dev.excercise.preference.MySharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestSupport {

	/**
	 * The "Guest" flag from the app's preferences, read as false when it was never written.
	 */
	private static boolean guest() {
		return MySharedPreferences.getInstance().getBoolean(RuntimeEnvironment.getApplication(), "Guest", false);
	}

	@Test
	public void knownUserSignsInAndLogsOut() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		assertEquals("1", preference("userId"));
		assertEquals("runner", preference("username"));
		assertEquals("1", preference("unit"));
		assertFalse(guest());

		// Drawer position 6 logs out: it starts the sign-in screen and finishes home.
		home.onNavigationDrawerItemSelected(6, 0);
		assertTrue(next(home) instanceof SigInActivity);
		assertTrue(home.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		SigInActivity activity = openSignIn();
		((EditText) activity.findViewById(R.id.edit_email)).setText("runner@example.com");
		((EditText) activity.findViewById(R.id.edit_password)).setText("wrong");
		activity.findViewById(R.id.but_signin).performClick();
		// Two toasts are awaited, and showedToast looks at all of them, so the server's message
		// passes whether or not it came last.
		waitFor(() -> ShadowToast.shownToastCount() >= 2);
		assertTrue(ShadowToast.showedToast("Invalid email or password"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// An empty userId shows that the failed attempt stored no user.
		assertEquals("", preference("userId"));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() {
		SigInActivity activity = openSignIn();
		EditText email = activity.findViewById(R.id.edit_email);
		EditText pass = activity.findViewById(R.id.edit_password);
		// Both fields are empty, and the email error is expected; the second click, with the email
		// filled, expects the password error.
		activity.findViewById(R.id.but_signin).performClick();
		assertEquals("Please fill user email", email.getError().toString());
		email.setText("runner@example.com");
		activity.findViewById(R.id.but_signin).performClick();
		assertEquals("Please fill password", pass.getError().toString());
		// Idling first lets any queued work run, so no started activity and no toast mean the
		// checks stopped the request from being sent.
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void forgotPasswordShowsEachReply() {
		SigInActivity activity = openSignIn();
		activity.findViewById(R.id.text_forgot).performClick();
		idle();
		// The forgot link shows FragmentForgotPass inside the same activity, found by its TAG.
		assertTrue(activity.getFragmentByTag(FragmentForgotPass.TAG).isVisible());
		EditText email = activity.findViewById(R.id.edit_forgot);
		email.setText("runner@example.com");
		activity.findViewById(R.id.but_forgot).performClick();
		// The exact toast counts, 1 and then 2, make each check wait for its own reply rather than
		// reading the previous one.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("Password reset instructions were sent to runner@example.com", ShadowToast.getTextOfLatestToast());
		email.setText("nobody@example.com");
		activity.findViewById(R.id.but_forgot).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("This email is not registered", ShadowToast.getTextOfLatestToast());

		// Back removes the forgot fragment and leaves the activity open with the sign-in form
		// shown again.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		assertTrue(activity.findViewById(R.id.edit_email).isShown());
	}

	@Test
	public void guestEntersAndLogsOut() {
		SigInActivity activity = openSignIn();
		activity.findViewById(R.id.but_guest).performClick();
		HomeActivityDrawer home = next(activity);
		assertTrue(guest());
		home.onNavigationDrawerItemSelected(6, 0);
		assertTrue(next(home) instanceof SigInActivity);
		// Logging out clears the guest flag set on entry.
		assertFalse(guest());
	}

	@Test
	public void rememberedUserSkipsTheSignInScreen() {
		SigInActivity first = openSignIn();
		((EditText) first.findViewById(R.id.edit_email)).setText("runner@example.com");
		((EditText) first.findViewById(R.id.edit_password)).setText("secret1");
		// Remember is ticked before signing in, so the next sign-in screen can skip itself.
		first.findViewById(R.id.chk_remember).performClick();
		first.findViewById(R.id.but_signin).performClick();
		HomeActivityDrawer home = next(first);

		SigInActivity again = openSignIn();
		// A second sign-in screen finishes at once and goes straight to home.
		assertTrue(again.isFinishing());
		assertTrue(next(again) instanceof HomeActivityDrawer);

		home.onNavigationDrawerItemSelected(6, 0);
		// After logout the remembered user is gone, so a new sign-in screen stays open.
		assertFalse(openSignIn().isFinishing());
	}
}
