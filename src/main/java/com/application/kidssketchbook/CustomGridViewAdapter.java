/*
 * Adapts a list of Item objects to a grid: each cell is inflated from the layout id given at
 * construction, or reused when recycled, and then gets the item's bitmap and title.
 */
package com.application.kidssketchbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.teachpaintdrawteacher.R;

import java.util.ArrayList;

/**
 * Shows each Item of the home grid in the given cell layout: its icon above its title.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	/**
	 * Kept because the adapter inflates its own cells instead of using the base class's text-only
	 * view.
	 */
	private int layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only its icon and title change.
		View row = convertView;
		if (row == null) {
			// Passing the parent without attaching lets the cell take the grid's layout parameters
			// while the grid adds it itself.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		Item item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		return row;
	}
}
