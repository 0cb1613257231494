package com.dev.excercise.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages, such as the server's replies, as toasts.
 */
public class ToastCustomClass {

	/**
	 * Shown for the short duration. Call from a thread with a Looper, such as the main thread.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
