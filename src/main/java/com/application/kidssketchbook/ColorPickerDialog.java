/*
 * Builds a dialog whose whole content is one custom view, a grid twelve cells wide and three tall.
 * onMeasure fixes the cell size, and onDraw and onTouchEvent both read it, so painting and
 * hit-testing share one grid. A finger lifted over row 1 or 2 is turned back into a colour by
 * colorAt, the same method that painted that cell; the listener gets the colour and the dialog
 * closes.
 */
package com.application.kidssketchbook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker drawn in code: a strip showing the current colour, a row of greys from black to
 * white, and a row of hues around the colour circle. Touching a grey or a hue hands that colour to
 * the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int COLUMNS = 12;
	private OnColorChangedListener mListener;
	private int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a Colour");
		setContentView(new PickerView(getContext()));
	}

	private class PickerView extends View {
		private Paint paint = new Paint();
		private int cell;

		PickerView(Context c) {
			super(c);
		}

		/**
		 * Row 1 runs from black to white, row 2 through the hues from red on. Row 0, the current
		 * colour, is drawn apart and picks nothing.
		 */
		private int colorAt(int column, int row) {
			if (row == 1) {
				// Multiplying before dividing spreads the greys evenly: column 0 gives 0 (black),
				// column 6 gives 1530 / 11 = 139, column 11 gives 255 (white).
				int grey = 255 * column / (COLUMNS - 1);
				return Color.rgb(grey, grey, grey);
			}
			// Hues step by 30 degrees and stop at 330, so red (column 0) appears once; column 4
			// gives 120, pure green.
			return Color.HSVToColor(new float[] { 360f * column / COLUMNS, 1f, 1f });
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Cells are capped at 32 dp, for example 64 px at density 2.
			int max = (int) (32 * getResources().getDisplayMetrics().density);
			int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
					? max * COLUMNS : MeasureSpec.getSize(widthMeasureSpec);
			// With a given width of 600 px at density 2 the cell is min(64, 50) = 50 px; the view
			// then claims 12 * 50 by 3 * 50.
			cell = Math.min(max, width / COLUMNS);
			setMeasuredDimension(cell * COLUMNS, cell * 3);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mInitialColor);
			canvas.drawRect(0, 0, cell * COLUMNS, cell, paint);
			for (int row = 1; row < 3; row++) {
				for (int column = 0; column < COLUMNS; column++) {
					paint.setColor(colorAt(column, row));
					canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
				}
			}
			// The outline keeps the current-colour strip visible whatever its colour.
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			// The outline is drawn one pixel in so its right and bottom edges fall inside the
			// strip.
			canvas.drawRect(0, 0, cell * COLUMNS - 1, cell - 1, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int column = (int) (event.getX() / cell);
			int row = (int) (event.getY() / cell);
			// Only the lift picks, so a press that slides onto another cell picks where it ends;
			// returning true for every event keeps the rest of the gesture coming to this view.
			if (event.getAction() == MotionEvent.ACTION_UP && row >= 1 && row < 3
					&& column >= 0 && column < COLUMNS) {
				mListener.colorChanged(colorAt(column, row));
				dismiss();
			}
			return true;
		}
	}
}
