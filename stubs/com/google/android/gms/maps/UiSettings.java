/* Stand-in for the maps SDK's UiSettings (see MapView). */
package com.google.android.gms.maps;

public class UiSettings {
	/**
	 * Starts false; the SDK enables zoom gestures by default.
	 */
	private boolean zoomGesturesEnabled;

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

	public boolean isZoomGesturesEnabled() {
		return zoomGesturesEnabled;
	}
}
