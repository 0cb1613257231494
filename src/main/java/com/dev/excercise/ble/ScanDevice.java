/*
 * Finds a Bluetooth LE heart rate meter and turns its readings into broadcasts within this app.
 * When asked, the constructor starts a scan that only matches devices advertising the Heart Rate
 * service. The first result stops the scan, reports the device's name and address to the listener
 * on the main thread, records the device in UtilsClass and connects to it. The GATT callback then
 * tracks the connection in UtilsClass.IS_HEART_CONNECTED, turns on Heart Rate Measurement
 * notifications, and decodes each notification into a rate.
 */
package com.dev.excercise.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.dev.excercise.service.IntentFilterAll;
import com.dev.excercise.utilities.UtilsClass;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Scans for a BLE heart rate meter, connects to the first one found and broadcasts its state
 * and heart rate values (see IntentFilterAll for the actions).
 */
@SuppressLint("MissingPermission")
public class ScanDevice {

	private static final String TAG = "ScanDevice";

	/**
	 * Standard Bluetooth SIG UUIDs for the Heart Rate service, its Heart Rate Measurement
	 * characteristic, and the Client Characteristic Configuration descriptor that switches
	 * notifications on.
	 */
	private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
	private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Callback with the name and address of the heart meter device found by the scan
	 */
	public interface OnHeartDeviceAddressChangeListener
	{
		public void onHeartMeterDeviceNameAndAddress(String name, String address);
	}

	Context context;
	OnHeartDeviceAddressChangeListener listener;
	BluetoothAdapter bluetoothAdapter;
	BluetoothLeScanner bluetoothLeScanner;
	BluetoothGatt bluetoothGatt;
	/**
	 * Set by the first scan result and never cleared, so one ScanDevice connects at most once.
	 */
	boolean deviceFound;

	public ScanDevice(Context context, OnHeartDeviceAddressChangeListener listener, boolean startScan)
	{
		Context appContext = context.getApplicationContext();
		// The callbacks outlive the caller and send their broadcasts through this context, so the
		// application context is preferred when there is one.
		this.context = appContext != null ? appContext : context;
		this.listener = listener;

		try {
			bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

			// With no adapter or with Bluetooth off, the object does nothing further: there is no
			// scan, and the listener is never called.
			if(bluetoothAdapter == null || !bluetoothAdapter.isEnabled())
			{
				Log.i(TAG, "Bluetooth not available or disabled");
				return;
			}

			if(startScan)
			{
				bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
				List<ScanFilter> filters = new ArrayList<ScanFilter>();
				filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(HEART_RATE_SERVICE)).build());
				ScanSettings settings = new ScanSettings.Builder().build();
				bluetoothLeScanner.startScan(filters, settings, scanCallback);
				Log.i(TAG, "Scan started");
			}
		} catch (SecurityException e) {
			Log.e(TAG, "No Bluetooth permission: " + e.getMessage());
		}
	}

	private ScanCallback scanCallback = new ScanCallback() {

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			// only the first device found is used
			if(deviceFound)
				return;
			// Set before stopScan, so a result already queued behind this one returns at once.
			deviceFound = true;

			try {
				bluetoothLeScanner.stopScan(scanCallback);

				BluetoothDevice device = result.getDevice();
				// getName can be null when the device has no known name, which gives
				// "null(address)" below.
				final String name = device.getName();
				final String address = device.getAddress();
				Log.i(TAG, "Found " + name + "(" + address + ")");

				if(listener != null)
				{
					// Scan results may arrive off the main thread, so the listener call is posted
					// there for UI work.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							listener.onHeartMeterDeviceNameAndAddress(name, address);
						}
					});
				}

				UtilsClass.HEART_METER_DEVICE_NAME = name + "(" + address + ")";
				// autoConnect false asks for a direct connection now, not a background connection
				// made when the device later appears.
				bluetoothGatt = device.connectGatt(context, false, gattCallback);
			} catch (SecurityException e) {
				Log.e(TAG, "No Bluetooth permission: " + e.getMessage());
			}
		}

		@Override
		public void onScanFailed(int errorCode) {
			Log.e(TAG, "Scan failed: " + errorCode);
		}
	};

	private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			try {
				if(newState == BluetoothProfile.STATE_CONNECTED)
				{
					Log.i(TAG, "Connected to GATT server");
					UtilsClass.IS_HEART_CONNECTED = true;
					broadcastUpdate(IntentFilterAll.ACTION_GATT_CONNECTED);
					gatt.discoverServices();
				}
				else if(newState == BluetoothProfile.STATE_DISCONNECTED)
				{
					Log.i(TAG, "Disconnected from GATT server");
					UtilsClass.IS_HEART_CONNECTED = false;
					broadcastUpdate(IntentFilterAll.ACTION_GATT_DISCONNECTED);
					// Closing releases the GATT client; since deviceFound stays true, this object
					// never scans or connects again.
					gatt.close();
				}
			} catch (SecurityException e) {
				Log.e(TAG, "No Bluetooth permission: " + e.getMessage());
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if(status != BluetoothGatt.GATT_SUCCESS)
			{
				Log.e(TAG, "Service discovery failed: " + status);
				return;
			}
			broadcastUpdate(IntentFilterAll.ACTION_GATT_SERVICES_DISCOVERED);

			BluetoothGattService service = gatt.getService(HEART_RATE_SERVICE);
			if(service == null)
			{
				Log.e(TAG, "Heart rate service not found");
				return;
			}
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(HEART_RATE_MEASUREMENT);
			if(characteristic == null)
			{
				Log.e(TAG, "Heart rate measurement not found");
				return;
			}

			try {
				// Enabling notification only on the phone is not enough; the descriptor write
				// below tells the device itself to start sending.
				gatt.setCharacteristicNotification(characteristic, true);
				BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
				if(descriptor != null)
				{
					// From API 33 the value goes straight into writeDescriptor; older versions
					// need it set on the descriptor first.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					{
						gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					}
					else
					{
						descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
						gatt.writeDescriptor(descriptor);
					}
				}
			} catch (SecurityException e) {
				Log.e(TAG, "No Bluetooth permission: " + e.getMessage());
			}
		}

		// Called before API 33 only; from API 33 the three argument form below is called.
		@SuppressWarnings("deprecation")
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Passes the characteristic's cached value on, so both callback forms share one
			// decoder.
			onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
			// Anything but a measurement with at least a flags byte and one value byte is ignored.
			if(!HEART_RATE_MEASUREMENT.equals(characteristic.getUuid()) || value == null || value.length < 2)
				return;

			// Heart Rate Measurement: flags bit 0 gives the format of the value at offset 1
			int heartRate;
			// Example: flags 0x00 with value byte 0x48 gives 72; flags 0x01 with bytes 0x2C 0x01
			// gives 0x2C | 0x01 << 8 = 300, read little-endian.
			if((value[0] & 0x01) == 0)
			{
				// Masking with 0xFF reads Java's signed byte as 0 to 255, so 0xB4 gives 180, not
				// -76.
				heartRate = value[1] & 0xFF;
			}
			else
			{
				// A 16-bit value needs a third byte; a short packet is dropped rather than read
				// past its end.
				if(value.length < 3)
					return;
				heartRate = (value[1] & 0xFF) | ((value[2] & 0xFF) << 8);
			}
			Log.i(TAG, "Heart rate = " + heartRate);

			Intent intent = new Intent(IntentFilterAll.ACTION_DATA_AVAILABLE);
			intent.setPackage(context.getPackageName());
			// The rate is sent as a String extra, so receivers must read it with getStringExtra.
			intent.putExtra(IntentFilterAll.EXTRA_DATA, String.valueOf(heartRate));
			context.sendBroadcast(intent);
		}
	};

	private void broadcastUpdate(String action)
	{
		Intent intent = new Intent(action);
		// keep the broadcast inside this app
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
