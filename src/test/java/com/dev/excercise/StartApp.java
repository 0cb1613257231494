/*
 * Starts a local server on a free port, given as port 0, and records its URL in the "server"
 * preference before the launcher SigInActivity is built. It then prints the screen's title and the
 * text of every visible TextView, renders the window to a 480 by 800 PNG under target, and stops
 * the server in a finally block, even if a step throws.
 */
package com.dev.excercise;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.excercise.preference.MySharedPreferences;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (see README): starts the stand-in server, points the app at it, opens the
 * launcher SigInActivity, prints the texts the screen shows and saves the window as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start(0);
		try {
			// The URL is stored before the activity is built, so it is in place from the screen's
			// creation on.
			MySharedPreferences.getInstance().putStringKeyValue(RuntimeEnvironment.getApplication(), "server", server.url());
			SigInActivity activity = Robolectric.buildActivity(SigInActivity.class).setup().get();
			// Running the main looper's queued work first lets posted view updates land before the
			// texts are printed.
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			System.out.println("Server: " + server.url());
			System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getActionBar().getTitle() + "\"");
			printTexts(root);
			// The decor view is measured and laid out at exactly the bitmap's size, so drawing
			// fills the whole 480 by 800 image.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the view tree depth first and skips any view that is not VISIBLE together with all its
	 * children; an empty TextView prints its hint in brackets, such as "[Email]", and "[null]"
	 * when it has no hint.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
