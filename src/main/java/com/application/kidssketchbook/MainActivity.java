/*
 * Presents a grid of twelve drawing subjects, and tapping one opens Draw_Activity with the chosen
 * subject passed as the "Animal" extra. onCreate decodes the icons, builds the item list, loads a
 * banner ad and an interstitial ad, and then attaches the adapter and the click listener. Pressing
 * Back does not close the screen at once; it opens a dialog that either quits, showing the
 * interstitial first if it has loaded, or opens the app's store page.
 */
package com.application.kidssketchbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welsalia.teachpaintdrawteacher.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Banner view from the layout, loaded once in onCreate.
	 */
	private AdView mAdView;
	 /**
	  * Loaded in onCreate and shown only when the user confirms quitting, and only if loading has
	  * finished by then.
	  */
	 private InterstitialAd mInterstitial;

	/**
	 * Grid contents, where each item's index is the position that the click listener checks.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		
		// Each icon is decoded once at its full resource size and kept in an Item for as long as
		// the activity lives.
		Bitmap dogIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_dog);
		Bitmap houseIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_house);
		Bitmap lionIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_lion);
		Bitmap carIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_car);
		Bitmap spiderIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_spider);
		Bitmap mickeyIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_mickey);

		Bitmap elephantIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_elephant);
		Bitmap flowerIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_flower);
		Bitmap boatIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_boat);
		Bitmap treeIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_ctree);
		Bitmap princessIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_princess);
		Bitmap alienIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_alien);

		// The order of these adds sets the grid positions 0 to 11 that onItemClick maps to extras,
		// so reordering here means changing the listener to match.
		gridArray.add(new Item(dogIcon, "Dog"));
		gridArray.add(new Item(houseIcon, "House"));
		gridArray.add(new Item(lionIcon, "Lion"));
		gridArray.add(new Item(carIcon, "Car"));
		gridArray.add(new Item(spiderIcon, "Spider"));
		gridArray.add(new Item(mickeyIcon, "Mickey"));

		gridArray.add(new Item(elephantIcon, "Elephant"));
		gridArray.add(new Item(flowerIcon, "Flower"));
		gridArray.add(new Item(boatIcon, "Boat"));
		gridArray.add(new Item(treeIcon, "Cristmas Tree"));
		gridArray.add(new Item(princessIcon, "Princess"));
		gridArray.add(new Item(alienIcon, "Alian"));
		
		// findViewById finds the view only because setContentView ran above; before that it would
		// return null.
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		 // Loading starts here so the ad has the whole session to become ready before the quit
		 // dialog checks isLoaded.
		 mInterstitial =new InterstitialAd(this);
		 mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
          mInterstitial.loadAd(new AdRequest.Builder().build());

		gridView = (GridView) findViewById(R.id.gridView1);
        // Every item is added to gridArray above, before the adapter is attached.
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.itemmain, gridArray);
        gridView.setAdapter(customGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				

				// Each position sends a fixed string that Draw_Activity must recognise, and the
				// string is not always the grid label: position 9 is labelled "Cristmas Tree" but
				// sends "Cristmas". Any position above 11 matches no branch, so the tap does
				// nothing.
				if (position == 0 ) {
					Intent intentdog = new Intent(getApplicationContext(), Draw_Activity.class);
					intentdog.putExtra("Animal","Dog");
					startActivity(intentdog);
				} else if (position == 1 ) {
					Intent intenthouse = new Intent(getApplicationContext(), Draw_Activity.class);
					intenthouse.putExtra("Animal","House");
					startActivity(intenthouse);
				}
				else if (position == 2 ) {
					Intent intentlion = new Intent(getApplicationContext(), Draw_Activity.class);
					intentlion.putExtra("Animal","Lion");
					startActivity(intentlion);
				}
				else if (position == 3 ) {
					Intent intentcar = new Intent(getApplicationContext(), Draw_Activity.class);
					intentcar.putExtra("Animal","Car");
					startActivity(intentcar);
				}
				else if (position == 4 ) {
					Intent intentspider = new Intent(getApplicationContext(), Draw_Activity.class);
					intentspider.putExtra("Animal","Spider");
					
					startActivity(intentspider);
				}
				else if (position == 5 ) {
					Intent intentmick = new Intent(getApplicationContext(), Draw_Activity.class);
					intentmick.putExtra("Animal","Mickey");
					startActivity(intentmick);
				}
				else if (position == 6 ) {
					Intent intentele = new Intent(getApplicationContext(), Draw_Activity.class);
					intentele.putExtra("Animal","Elephant");
					startActivity(intentele);
				}
				else if (position == 7 ) {
					Intent intentflor = new Intent(getApplicationContext(), Draw_Activity.class);
					intentflor.putExtra("Animal","Flower");
					startActivity(intentflor);
				}
				else if (position == 8 ) {
					Intent intentboat = new Intent(getApplicationContext(), Draw_Activity.class);
					intentboat.putExtra("Animal","Boat");
					startActivity(intentboat);
				}
				else if (position == 9 ) {
					Intent intentcris = new Intent(getApplicationContext(), Draw_Activity.class);
					intentcris.putExtra("Animal","Cristmas");
					
					startActivity(intentcris);
				}
				else if (position == 10 ) {
					Intent intentprin = new Intent(getApplicationContext(), Draw_Activity.class);
					intentprin.putExtra("Animal","Princess");
					
					startActivity(intentprin);
				}
				else if (position == 11 ) {
					Intent intentali = new Intent(getApplicationContext(), Draw_Activity.class);
					intentali.putExtra("Animal","Alian");
					startActivity(intentali);
				}
			}
		});

	}

	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event){
         // Only Back is intercepted, and every other key goes to the default handling.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
             AlertDialog.Builder alert = new AlertDialog.Builder(this);

             alert.setTitle(R.string.app_name);
             alert.setIcon(R.drawable.app_icon);
             alert.setMessage("Are You Sure You Want To Quit?");

             alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int whichButton) {
                	 
                	 // If the interstitial has not loaded, it is skipped, and finish() runs in
                	 // both cases right after show() returns.
                	 if(mInterstitial.isLoaded()){
						 
 						mInterstitial.show();
 						 
 					 }
                	 
                     finish();
                 }
             });
             alert.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {

                 @Override
                 public void onClick(DialogInterface dialog, int which) {

                     // The package name is the store listing id, so the link follows the installed
                     // package.
                     String appName = getPackageName();

                     // The market: scheme needs a store app to handle it; when none exists,
                     // ActivityNotFoundException is thrown and the web URL for the same listing is
                     // opened instead.
                     try {
                         startActivity(new Intent(
                                 Intent.ACTION_VIEW,
                                 Uri.parse("market://details?id="+appName)));
                     } catch (ActivityNotFoundException anfe) {
                         startActivity(new Intent(
                                 Intent.ACTION_VIEW,
                                 Uri.parse("http://play.google.com/store/apps/details?id="+appName)));
                     }

                 }
             });

             alert.show();

             // Returning true marks Back as handled, so the activity stays open until the user
             // chooses Yes.
             return true;
         }

         else {
             return super.onKeyDown(keyCode, event);
         }

     }
}
