/*
 * Checks the profile screen against the server, the resting heart rate read from a Bluetooth
 * heart-rate monitor, and the diagnostics screen's wind, heart and GPS readouts, with a guest
 * seeing no sensor. The Bluetooth helpers work in order: advertiseHeartMonitor puts a monitor into
 * the shadow scanner before the app scans, acceptConnection answers the connection the app then
 * opens and offers the heart-rate service, and notifyHeartRate delivers readings through the
 * callback the app registered. GPS fixes come through the shadow location manager, weather
 * readings through the weather station SDK's deliver call.
 */
package com.dev.excercise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.excercise.utilities.UtilsClass;
import com.weatherflow.weatherstationsdk.WeatherStationSDK;
import com.weatherflow.weatherstationsdk.model.WeatherStationObservation;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ProfileDiagnosticsTest extends AppTestSupport {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int icon(Activity a, int id) {
		// getCreatedFromResId gives the resource id the drawable was made from, so icons are
		// compared by resource rather than by bitmap.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void openProfile(HomeActivityDrawer home) {
		// Drawer position 4 is the profile; its view appears only once the fragment is shown and
		// the name only once the server's reply is bound, so the wait checks both.
		home.onNavigationDrawerItemSelected(4, 0);
		waitFor(() -> home.findViewById(R.id.text_profile_name) != null
				&& text(home, R.id.text_profile_name).equals("Rita Runner"));
	}

	@Test
	public void profileShowsServerValuesAndStoresAnEdit() {
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		openProfile(home);
		// These values come from the server's profile for this account; height and weights gain
		// their units on display.
		assertEquals("30", text(home, R.id.text_profile_age));
		assertEquals("5 ft 7 in", text(home, R.id.text_profile_height));
		assertEquals("62 kg", text(home, R.id.text_profile_weight));
		assertEquals("9 kg", text(home, R.id.text_profile_bikeweight));
		assertEquals("60", text(home, R.id.text_profile_heartrate));
		assertEquals("01-15-2026", text(home, R.id.text_profile_date));

		home.findViewById(R.id.but_edit_profile).performClick();
		idle();
		// The edit screen starts filled with the same values as the profile.
		assertEquals("Rita Runner", text(home, R.id.text_usernameed));
		assertEquals("30", text(home, R.id.ed_ageed));
		assertEquals("60", text(home, R.id.ed_rising));
		((EditText) home.findViewById(R.id.ed_ageed)).setText("31");
		((EditText) home.findViewById(R.id.ed_weight)).setText("64");
		// Saving sends the edited fields to the server; the toast appears once its reply comes
		// back on another thread.
		home.findViewById(R.id.but_frstsave).performClick();
		waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));

		// Reopening reloads from the server, so the new age and weight show that the edit was
		// stored and not just kept on screen.
		openProfile(home);
		assertEquals("31", text(home, R.id.text_profile_age));
		assertEquals("64 kg", text(home, R.id.text_profile_weight));
	}

	/**
	 * Standard Bluetooth UUIDs for the heart-rate service, its measurement characteristic, and the
	 * client characteristic configuration descriptor written to turn notifications on.
	 */
	static final UUID HR_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
	static final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/** A heart-rate monitor advertising service 0x180D, waiting in the shadow scanner. */
	static BluetoothDevice advertiseHeartMonitor() {
		BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(
				android.bluetooth.BluetoothManager.class).getAdapter();
		// The adapter is switched on and the device named, so the scan result carries the name the
		// screens show.
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName("HRM-1");
		// flags, complete list of 16-bit service UUIDs: 0x180D
		ScanRecord record = ScanRecord.parseFromBytes(new byte[] {2, 0x01, 0x06, 3, 0x03, 0x0D, 0x18});
		// The result waits in the shadow scanner and reaches the app when it starts its LE scan.
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -60, 0));
		return device;
	}

	/** The scan has connected to device: the monitor accepts and offers its heart-rate service. */
	static BluetoothGatt acceptConnection(BluetoothDevice device) {
		// The first GATT connection the app opened to this device, so the app must have scanned
		// and connected before this is called.
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(HR_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(HR_MEASUREMENT,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		// Without this descriptor the app would have nothing to write to enable notifications, and
		// the check below would fail.
		measurement.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(measurement);
		shadowOf(gatt).addDiscoverableService(service);
		// Reporting the connection lets the app discover the service and subscribe; idling runs
		// those callbacks.
		shadowOf(gatt).notifyConnection(device.getAddress());
		idle();
		// The last bytes written must be the enable-notification value, which shows the app
		// subscribed to measurements.
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
		return gatt;
	}

	/** A notification as the Bluetooth stack hands it to the registered callback. */
	static void notifyHeartRate(BluetoothGatt gatt, byte... value) {
		// Calling the registered callback directly delivers the value as a notification would; the
		// idle lets the updates the screens post to the main thread run.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt,
				gatt.getService(HR_SERVICE).getCharacteristic(HR_MEASUREMENT), value);
		idle();
	}

	@Test
	public void restingHeartRateFromMonitorFillsEditScreen() {
		// The monitor is advertised before sign-in so it is already in the scanner when the app
		// looks.
		BluetoothDevice device = advertiseHeartMonitor();
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		openProfile(home);
		home.findViewById(R.id.but_edit_profile).performClick();
		idle();
		home.findViewById(R.id.ed_restheratrate).performClick();
		// Tapping the resting heart rate field starts an activity for a result; the test builds
		// RestHeartRateActivity from that same intent.
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		RestHeartRateActivity rest = Robolectric.buildActivity(RestHeartRateActivity.class, started.intent).setup().get();

		BluetoothGatt gatt = acceptConnection(device);
		// The connection sets the shared static flag IS_HEART_CONNECTED, which AppTestSupport
		// resets before each test.
		assertTrue(UtilsClass.IS_HEART_CONNECTED);
		// 16-bit value 300, then an 8-bit 72 with contact and RR-interval flags
		notifyHeartRate(gatt, (byte) 0x01, (byte) 0x2C, (byte) 0x01);
		assertEquals("300   /BPM", text(rest, R.id.heart_rate));
		notifyHeartRate(gatt, (byte) 0x16, (byte) 72, (byte) 0x00, (byte) 0x04);
		// The screen shows only the latest reading.
		assertEquals("72   /BPM", text(rest, R.id.heart_rate));

		rest.findViewById(R.id.but_rate).performClick();
		// Confirming returns result code 1; handing that result back to the home screen fills the
		// resting field with 72, the last value seen.
		assertEquals(1, shadowOf(rest).getResultCode());
		shadowOf(home).receiveResult(started.intent, shadowOf(rest).getResultCode(), shadowOf(rest).getResultIntent());
		idle();
		assertEquals("72", text(home, R.id.ed_rising));

		shadowOf(gatt).notifyDisconnection(device.getAddress());
		// Disconnection clears the flag and closes the GATT connection.
		assertFalse(UtilsClass.IS_HEART_CONNECTED);
		assertTrue(shadowOf(gatt).isClosed());
	}

	@Test
	public void diagnosticsShowsWindHeartAndGps() {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// GPS is enabled before the diagnostics screen opens, so its location updates can be
		// simulated for this provider.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		BluetoothDevice device = advertiseHeartMonitor();
		HomeActivityDrawer home = signIn("runner@example.com", "secret1");
		home.onNavigationDrawerItemSelected(3, 0);
		DiagonsticsActivity diag = next(home);

		// The SDK instance is shared, so connecting and delivering through it reaches the
		// diagnostics screen's listener; AppTestSupport clears that listener and disconnects
		// before each test.
		WeatherStationSDK.getInstance(diag).connect("WM-1", "AA:BB");
		WeatherStationSDK.getInstance(diag).deliver(new WeatherStationObservation(5, 90, 20, 1013, 40, 0));
		idle();
		// Weather readings show with two decimals and a unit.
		assertEquals("20.00  °c", text(diag, R.id.dia_temp));
		assertEquals("18.00  km/hr", text(diag, R.id.dia_sped));
		assertEquals("1013.00  mb", text(diag, R.id.dia_airpre));
		assertEquals("40.00  %", text(diag, R.id.dia_humi));
		assertEquals("WM-1(AA:BB)", text(diag, R.id.wind_id));

		// The monitor's name and address appear from the scan alone, before any connection is
		// accepted.
		assertEquals("HRM-1(00:11:22:33:44:55)", text(diag, R.id.hrt_id));
		// A flags byte of 0 followed by 72 reads as a heart rate of 72.
		notifyHeartRate(acceptConnection(device), (byte) 0x00, (byte) 72);
		assertEquals("72", text(diag, R.id.dia_hrtrat));

		// a precise fix shows the green icon, a vague one the white
		shadowOf(lm).simulateLocation(fix(51.5, -0.125, 5));
		idle();
		// The position shows as latitude,longitude and the accuracy as a float in metres.
		assertEquals("51.5,-0.125", text(diag, R.id.wind_latlong));
		assertEquals("5.0", text(diag, R.id.gps_acuracy));
		assertEquals(R.drawable.green_network, icon(diag, R.id.custom_network));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // updates come at most once a second, 10 m apart
		// 0.0002 degrees of latitude is about 22 m (0.0002 × 111 km), past the 10 m minimum, and a
		// second has passed, so this fix is delivered; its 60 m accuracy turns the icon white.
		shadowOf(lm).simulateLocation(fix(51.5002, -0.125, 60));
		idle();
		assertEquals(R.drawable.white_network, icon(diag, R.id.custom_network));
	}

	static Location fix(double lat, double lon, float accuracy) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(accuracy);
		l.setTime(System.currentTimeMillis());
		// Time, elapsed realtime and accuracy are set with the position, the fields
		// Location.isComplete checks, so the fix is a complete one.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	@Test
	public void guestDiagnosticsShowNoSensor() {
		SigInActivity signIn = openSignIn();
		signIn.findViewById(R.id.but_guest).performClick();
		// A guest enters through the sign-in screen's guest button, with no account.
		HomeActivityDrawer home = next(signIn);
		home.onNavigationDrawerItemSelected(3, 0);
		DiagonsticsActivity diag = next(home);
		// Each of the five sensor readouts shows No Sensor for a guest.
		for (int id : new int[] {R.id.dia_temp, R.id.dia_sped, R.id.dia_airpre, R.id.dia_humi, R.id.dia_hrtrat})
			assertEquals("No Sensor", text(diag, id));
	}
}
