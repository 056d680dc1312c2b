/*
 * Shows a static about screen from a layout, without a title bar.
 */
package com.application.kidssketchbook;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.welsalia.teachpaintdrawteacher.R;

public class AboutActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Window features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
