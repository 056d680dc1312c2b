/*
 * Drives the drawing screen under Robolectric. open starts it with a subject in the "Animal"
 * extra; touch, stroke and sheet then feed synthetic touches to the sheet view pv and render that
 * view into a bitmap, so each check reads real pixels. Pixel (70, 50) sits in the middle of the
 * test stroke and (70, 150) on untouched sheet. Each test opens its own activity, and the
 * controller field keeps the latest so a test can pause and resume it.
 */
package com.application.kidssketchbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welsalia.teachpaintdrawteacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {
	private ActivityController<Draw_Activity> controller;

	private Draw_Activity open(String subject) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Draw_Activity.class).putExtra("Animal", subject);
		// setup runs the activity through create, start and resume and makes it visible, so its
		// views are laid out before any touch or render.
		controller = Robolectric.buildActivity(Draw_Activity.class, intent).setup();
		return controller.get();
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time 0 and meta state 0; x and y are in the view's own coordinates.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		// Dispatching, not calling onTouchEvent, passes the event through any touch listener as a
		// real touch would.
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A horizontal stroke at y = 50 from x = 20 to x = 120 on the sheet. */
	private static void stroke(Draw_Activity draw) {
		touch(draw.pv, MotionEvent.ACTION_DOWN, 20, 50);
		touch(draw.pv, MotionEvent.ACTION_MOVE, 70, 50);
		touch(draw.pv, MotionEvent.ACTION_MOVE, 120, 50);
		touch(draw.pv, MotionEvent.ACTION_UP, 120, 50);
	}

	private static Bitmap sheet(Draw_Activity draw) {
		View view = draw.pv;
		// Needs a laid-out view; a width or height of 0 would make createBitmap throw.
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		return shown;
	}

	/** The colour in the middle of the stroke, and of the untouched sheet below it. */
	private static int strokeColour(Draw_Activity draw) {
		return sheet(draw).getPixel(70, 50);
	}

	private static int blankColour(Draw_Activity draw) {
		return sheet(draw).getPixel(70, 150);
	}

	@Test
	public void pagesWrapAroundTheSubjectsPictures() {
		Draw_Activity draw = open("Lion");
		// Lion has 14 pages: back from page 0 wraps to 13 and next from 13 wraps to 0.
		assertEquals(14, draw.viewpager.getAdapter().getCount());
		draw.btnback.performClick();
		assertEquals(13, draw.viewpager.getCurrentItem());
		draw.btnnext.performClick();
		assertEquals(0, draw.viewpager.getCurrentItem());
		draw.btnnext.performClick();
		assertEquals(1, draw.viewpager.getCurrentItem());
		// The page count follows the subject, 17 for Zebra.
		assertEquals(17, open("Zebra").viewpager.getAdapter().getCount());
	}

	@Test
	public void strokeIsDrawnInTheCurrentColour() {
		Draw_Activity draw = open("Dog");
		// Checking that the spot is not black first is what lets the later assertion prove the
		// stroke drew.
		assertNotEquals(Color.BLACK, strokeColour(draw));
		stroke(draw);
		assertEquals(Color.BLACK, strokeColour(draw));
	}

	@Test
	public void eraserWipesAStrokeAndPencilDrawsAgain() {
		Draw_Activity draw = open("Dog");
		stroke(draw);
		draw.imgeraser.performClick();
		stroke(draw);
		// An eraser stroke over the first one leaves the midpoint the same colour as bare sheet.
		assertEquals(blankColour(draw), strokeColour(draw));
		draw.imgpencil.performClick();
		stroke(draw);
		assertEquals(Color.BLACK, strokeColour(draw));
	}

	@Test
	public void pickedColourPaintsTheNextStrokeAndSurvivesAPause() {
		Draw_Activity draw = open("Dog");
		draw.imgcolorpick.performClick();
		// Running the main looper's pending work lets the dialog show and lay out its picker.
		ShadowLooper.idleMainLooper();
		Dialog picker = ShadowDialog.getLatestDialog();
		View swatches = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// The bottom row runs through the hues from red at its left end.
		float cell = swatches.getHeight() / 3f;
		touch(swatches, MotionEvent.ACTION_DOWN, cell / 2, cell * 2.5f);
		touch(swatches, MotionEvent.ACTION_UP, cell / 2, cell * 2.5f);
		assertFalse(picker.isShowing());
		// Pausing and resuming between pick and stroke checks that the colour outlives the
		// lifecycle.
		controller.pause().resume();
		stroke(draw);
		assertEquals(Color.RED, strokeColour(draw));
	}

	@Test
	public void strokeDialogSetsTheWidthInHalfSteps() {
		Draw_Activity draw = open("Dog");
		draw.imgstroke.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog.findViewById(R.id.stroke_text);
		// The label shows half the seek bar's progress: 6 at first, and progress 20 shows 10.
		assertEquals("6", text.getText().toString());
		((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(20);
		assertEquals("10", text.getText().toString());
		dialog.findViewById(R.id.dialog_button).performClick();
		assertFalse(dialog.isShowing());
		stroke(draw);
		Bitmap shown = sheet(draw);
		int painted = 0;
		for (int y = 30; y < 70; y++) {
			if (shown.getPixel(70, y) == Color.BLACK) {
				painted++;
			}
		}
		// Counts black pixels down the column x = 70; allowing 9 to 11 leaves room for antialiased
		// edges of a 10 px stroke.
		assertTrue("stroke " + painted + " px wide", painted >= 9 && painted <= 11);
	}

	@Test
	public void clearWipesTheStrokes() {
		Draw_Activity draw = open("Dog");
		stroke(draw);
		draw.imgclear.performClick();
		assertEquals(blankColour(draw), strokeColour(draw));
	}

	@Test
	public void saveWritesTheDrawingToAPng() throws Exception {
		Draw_Activity draw = open("Dog");
		stroke(draw);
		draw.imgsave.performClick();
		assertEquals("Image Save Sucessfull", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Kids Sketchbook").listFiles();
		// Exactly one file is expected, so the folder must hold nothing from before this test.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Drawing_Photo_\\d+\\.png"));
		Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
		int dark = 0;
		for (int x = 0; x < png.getWidth(); x++) {
			for (int y = 0; y < png.getHeight(); y++) {
				// A red channel under 80 counts as dark; more than 50 such pixels shows the stroke
				// reached the file.
				if (Color.red(png.getPixel(x, y)) < 80) {
					dark++;
				}
			}
		}
		assertTrue(dark > 50);
	}

	@Test
	public void saveIntoAFolderThatCannotBeMadeReportsNoSuccess() throws Exception {
		// A plain file holds the folder's name, so the folder can be neither made nor written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Kids Sketchbook").createNewFile());
		Draw_Activity draw = open("Dog");
		draw.imgsave.performClick();
		assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuSharesAboutsAndRates() {
		Draw_Activity draw = open("Dog");
		shadowOf(draw).clickMenuItem(R.id.Share);
		Intent chooser = shadowOf(draw).getNextStartedActivity();
		// The chooser carries the real send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(png.getPath()).isFile());

		shadowOf(draw).clickMenuItem(R.id.About);
		Intent about = shadowOf(draw).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(AboutActivity.class, about).setup().get().getWindow().getDecorView().isShown());

		shadowOf(draw).clickMenuItem(R.id.RateApp);
		Intent rate = shadowOf(draw).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=com.welsalia.teachpaintdrawteacher"), rate.getData());
	}
}
