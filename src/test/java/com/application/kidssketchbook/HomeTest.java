/*
 * Checks the launch path under Robolectric: the splash handing over to the home screen, the
 * twelve-cell grid and what a tap opens, and the quit dialog raised by back. The quit test drives
 * the dialog twice, first with the store address answered, then with only a browser able to take
 * the web address.
 */
package com.application.kidssketchbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.teachpaintdrawteacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The titles exactly as the grid shows them, in grid order.
	 */
	private static final String[] LABELS = { "Dog", "House", "Lion", "Car", "Spider", "Mickey",
			"Elephant", "Flower", "Boat", "Cristmas Tree", "Princess", "Alian" };

	private MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashHandsOverToHomeAfterItsWait() throws Exception {
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		Intent next = null;
		// The splash hands over on real time, so this polls every 100 ms for up to 5 s.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gridShowsTheTwelveSubjectsInOrder() {
		MainActivity home = home();
		assertEquals(12, home.gridView.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			// A null convertView makes the adapter inflate a fresh cell.
			View cell = home.gridView.getAdapter().getView(i, null, home.gridView);
			assertEquals(LABELS[i], ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
		}
	}

	@Test
	public void tappingACellOpensThatSubjectsPages() {
		MainActivity home = home();
		home.gridView.performItemClick(null, 0, 0);
		assertEquals("Dog", shadowOf(home).getNextStartedActivity().getStringExtra("Animal"));
		home.gridView.performItemClick(null, 9, 9);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Draw_Activity.class.getName(), started.getComponent().getClassName());
		// Position 9 is titled "Cristmas Tree" but sends "Cristmas", so the extra is not always
		// the title; it opens 23 pages.
		assertEquals("Cristmas", started.getStringExtra("Animal"));
		Draw_Activity draw = Robolectric.buildActivity(Draw_Activity.class, started).setup().get();
		assertEquals(23, draw.viewpager.getAdapter().getCount());
	}

	private AlertDialog backPressed(MainActivity home) {
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Back is consumed and only raises the dialog; the activity keeps running.
		assertFalse(home.isFinishing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksBeforeQuittingAndYesFinishes() {
		MainActivity home = home();
		backPressed(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}

	@Test
	public void quitDialogRatesInTheStoreOrFallsBackToTheWeb() {
		MainActivity home = home();
		backPressed(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Uri.parse("market://details?id=com.welsalia.teachpaintdrawteacher"),
				shadowOf(home).getNextStartedActivity().getData());

		// With no store app installed, only a browser handles the address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.welsalia.teachpaintdrawteacher"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web address resolves, so the second press must fall back to it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		backPressed(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
	}
}
