/*
 * Walks the app's start-up the way the launcher would: it builds the manifest's launcher activity,
 * waits for any activity it starts, builds that one in turn, and stops at the first activity that
 * starts nothing within 3 seconds. The last activity's window is then rendered and saved as a PNG.
 */
package com.application.kidssketchbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity,
 * then each activity it hands over to. Prints the screen reached and writes its screenshot
 * (-Dscreenshot=PATH, default target/screen.png). Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's launcher activity; null here would leave activity null and fail at the
		// screenshot.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		while (intent != null) {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, intent).setup().get();
			intent = null;
			// An activity that hands over does so within its own wait (the splash takes 2 s).
			for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
				// Each pass runs the main looper's due work, so a delayed handover can fire while
				// the wall clock advances.
				ShadowLooper.idleMainLooper();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
		System.out.println("Started: " + activity.getClass().getName());
	}
}
