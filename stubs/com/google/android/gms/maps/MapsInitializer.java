/* Stand-in for the maps SDK's MapsInitializer (see MapView): nothing to set up. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
	private MapsInitializer() {
	}

	public static int initialize(Context context) {
		// Always 0 here; the SDK may return an error code.
		return 0;
	}
}
