package com.application.kidssketchbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.welsalia.teachpaintdrawteacher.R;

public class Splash_Activity extends Activity {
    protected boolean active = true;
    protected int splashTime = 2000; // time to display the splash screen in ms

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slpash_screen);
		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					try {
						// Waits in 100 ms steps, so 2000 ms takes 20 sleeps. Clearing active ends
						// the wait early.
						while (active && (waited < splashTime)) {
							sleep(100);
							if (active) {
								waited += 100;
							}
						}
					} catch (Exception ex) {
						return;
					}
				} finally {
					// The finally block also runs after the early return on an exception, so
					// MainActivity starts and the splash closes, unless Back already closed it.
					Intent intent = new Intent(Splash_Activity.this,
							MainActivity.class);
					if (!isFinishing())
						startActivity(intent);
					finish();
				}
			}
		};
		splashThread.start();
	}
}
