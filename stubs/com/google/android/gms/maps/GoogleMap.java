/* Stand-in for the maps SDK's GoogleMap (see MapView): holds the UI settings only. */
package com.google.android.gms.maps;

public class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();

	public UiSettings getUiSettings() {
		return uiSettings;
	}
}
