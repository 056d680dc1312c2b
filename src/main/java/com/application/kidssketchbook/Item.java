/*
 * Holds a subject's bitmap and title, set once in the constructor and read by the grid adapter.
 */
package com.application.kidssketchbook;

import android.graphics.Bitmap;

/**
 * One entry of the home grid: the subject's icon and its title.
 */
public class Item {
	private Bitmap image;
	private String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
