package com.dev.excercise.utilities;

import android.widget.ImageView;

import com.dev.excercise.R;

/**
 * Shows the GPS network icon for the accuracy of a location fix
 */
public class GPSAccuracy {

	// accuracy radius in metres up to which a fix counts as good
	private static final float GOOD_ACCURACY = 20f;

	public static void setGpsAccuracy(ImageView imageView, float accuracy)
	{
		// A missing icon view is ignored.
		if(imageView == null)
			return;

		// The bound is inclusive: 20 m is green, 20.5 m is white.
		if(accuracy <= GOOD_ACCURACY)
			imageView.setImageResource(R.drawable.green_network);
		else
			imageView.setImageResource(R.drawable.white_network);
	}
}
