// Stand-in for the ads SDK's banner view, which no registry here serves. No ad server can be
// reached, so nothing loads and the banner slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the SDK's loadAd, no request is sent.
	 */
	public void loadAd(AdRequest request) {
	}
}
