/*
 * Runs a drawing screen where a child copies step pictures: a paging strip shows a drawable array
 * chosen by the "Animal" string of the starting intent, next to a finger-painting surface. The
 * inner PaintView keeps finished strokes in an offscreen bitmap, and its onDraw layers white, a
 * background drawable, that bitmap and the stroke in progress. Toolbar images switch between pen
 * and eraser, clear the sheet, open a colour picker or a stroke-width dialog, and save.
 * SaveBackground snapshots the layout holding the paint view into a PNG in an app-named folder on
 * external storage and returns its path, which the Share menu item sends through an ACTION_SEND
 * chooser. The subject string is read by onCreate and by the pager adapter, whose if-else chains
 * must select the same array.
 */
package com.application.kidssketchbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.teachpaintdrawteacher.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * The listeners created in onCreate share these fields, so pv, subject, lastImageIndex and sb must
 * be set there before any click or save can use them.
 */
public class Draw_Activity extends Activity{
	PaintView pv;
	private Canvas canvas;
	RelativeLayout rel;
	RelativeLayout reldraw,relfoter;
	
	ImageView imgcolorpick;
	ImageView imgpencil;
	ImageView imgeraser;
	ImageView imgstroke;
	ImageView imgclear;
	ImageView imgsave;
	/**
	 * Holds the output folder path, built once in onCreate. SaveBackground uses it both to create
	 * the folder and to build the path it returns.
	 */
	StringBuilder sb;
	private AdView mAdView;
	/**
	 * Scratch copy of the pager's page. Each button press refreshes it before using it.
	 */
	private int currentPosition = 0;
	 /**
	  * Width last confirmed in the stroke dialog; the seek bar holds twice this value. It starts
	  * at 6 while the paint itself starts at width 3, until OK is pressed in the dialog.
	  */
	 protected float stroke = 6;
	 /**
	  * The open stroke dialog and its inflated view are kept as fields so the seek-bar listener
	  * and the OK button reach the dialog shown now; strokeDialog replaces both on each call.
	  */
	 protected Dialog dialog;
	 protected View layout;
	 int count=0;
	    /**
	     * Width taken from the seek bar, half its raw progress. It is copied into stroke only when
	     * OK is pressed, so dragging alone changes nothing on the sheet.
	     */
	    protected int progress;
	private String fileName;
	   private String list;
	private static final Random rgenerator = new Random();
	String subject;
	private String[] myString;
	/**
	 * Static, so one value is shared by all instances of this activity. onCreate sets it from the
	 * subject before either paging button can read it.
	 */
	private static int lastImageIndex;
	ViewPager viewpager;
	ImageView imageView;
	Button btnback,btnnext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.draw_activity);
		sb = new StringBuilder();
		// The folder is the external storage root plus the app_name string, fixed once here so
		// every save in this session targets the same folder.
		sb.append(Environment.getExternalStorageDirectory().toString())
				.append(File.separator).append(getString(R.string.app_name));
				mAdView = (AdView) findViewById(R.id.adView);

				// A default request with no extra settings; loading runs in the background, so the
				// screen does not wait for the ad.
				AdRequest adRequest = new AdRequest.Builder().build();
		
				// Start loading the ad in the background.
				mAdView.loadAd(adRequest);
				
				btnback=(Button)findViewById(R.id.button_backcake);
				btnnext=(Button)findViewById(R.id.button_nextcake);
				// rell is the same layout that rel gets and that receives the paint view. The
				// saved image therefore holds the strokes on their sheet, not the template page.
				reldraw=(RelativeLayout)findViewById(R.id.rell);
				viewpager=(ViewPager)findViewById(R.id.view_pagercake);
				relfoter=(RelativeLayout) findViewById(R.id.fooewrticon);
				Intent i=getIntent();
		        // The starting intent must carry a string extra "Animal". Every chain below calls
		        // subject.equals on it. An unmatched value falls back to the dog pictures.
		        subject = i.getExtras().getString("Animal");
		       Log.e("get1---",subject);
		        
		        imgcolorpick=(ImageView)findViewById(R.id.imageView2_color);
		        imgstroke=(ImageView)findViewById(R.id.imageView4_stroke);
		        imgclear=(ImageView)findViewById(R.id.imageView5_clear);
		        imgeraser=(ImageView)findViewById(R.id.imageView3_eraser);
		        imgpencil=(ImageView)findViewById(R.id.imageView1_pencil);
		        imgsave=(ImageView)findViewById(R.id.imageView1_save);
		        // Pencil mode is set before the view is added. The view goes into rell, below the
		        // pager's band, so the pictures stay in view beside the sheet.
		        pv=new PaintView(Draw_Activity.this);
		        // Clears any transfer mode on the paint, so the first strokes draw in colour
		        // rather than erase.
		        pv.togglePencil(true);
		        
		        rel = (RelativeLayout)findViewById(R.id.rell);

		        // the drawing surface fills rell
		        rel.addView(pv);
		       
		        imgcolorpick.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						 colourPicker();
						
					}
				});
				
		        imgstroke.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						strokeDialog();
						
					}
				});
		        
		        imgclear.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Wipes the sheet back to white plus the background picture; the pen or
						// eraser mode stays as it was.
						pv.clear();
						
					}
				});
		        
		        imgeraser.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Switches the paint to CLEAR, so committed strokes cut transparent holes
						// in the stroke bitmap and the background drawn beneath shows through.
						pv.togglePencil(false);
						
					}
				});
		        
		        imgpencil.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						pv.togglePencil(true);
						
					}
				});
		        
		        imgsave.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// SaveBackground returns null on any failure, which picks the failure
						// toast.
						String saved = SaveBackground();
						 Toast.makeText(Draw_Activity.this, saved != null ? "Image Save Sucessfull" : "Image Save Failed", Toast.LENGTH_SHORT).show();
					}
				});
		        
		        
		        // The adapter reads subject, which is already set above, so it can be bound before
		        // lastImageIndex is worked out.
		        ImagePagerAdapter adapter = new ImagePagerAdapter();
		    	
		    	// Binds the Adapter to the ViewPager
		        viewpager.setAdapter(adapter);
		        
		        if(subject.equals("Dog"))
		        {
		        	
		        	
		        	
		        	// mThumbId has 17 entries, so lastImageIndex is 16 here. The same chain in
		        	// getCount and instantiateItem must pick the same array, or paging runs past
		        	// its end.
		        	lastImageIndex = mThumbId.length-1;
		        	
		        }
		        else if(subject.equals("House"))
		        {
		        	
		        	lastImageIndex = mThumbIdhouse.length-1;
		        }
		        else if(subject.equals("Lion"))
		        {
		        	
		        	lastImageIndex = mThumbIdlion.length-1;
		        }
		        else if(subject.equals("Car"))
		        {
		        	
		        	lastImageIndex = mThumbIdcar.length-1;
		        }
		        else if(subject.equals("Spider"))
		        {
		        	
		        	lastImageIndex = mThumbIdspider.length-1;
		        }
		        else if(subject.equals("Mickey"))
		        {
		        	
		        	lastImageIndex = mThumbIdmickey.length-1;
		        }
		        else if(subject.equals("Elephant"))
		        {
		        	
		        	lastImageIndex = mThumbIdelephant.length-1;
		        }
		        else if(subject.equals("Flower"))
		        {
		        	
		        	lastImageIndex = mThumbIdflower.length-1;
		        }
		        else if(subject.equals("Boat"))
		        {
		        	
		        	lastImageIndex = mThumbIdboat.length-1;
		        }
		        else if(subject.equals("Cristmas"))
		        {
		        	
		        	lastImageIndex = mThumbIdcris.length-1;
		        }
		        else if(subject.equals("Princess"))
		        {
		        	
		        	lastImageIndex = mThumbIdprin.length-1;
		        }
		        else if(subject.equals("Alian"))
		        {
		        	
		        	lastImageIndex = mThumbIdali.length-1;
		        }
                else
                 lastImageIndex = mThumbId.length-1;   
                
				btnback.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Example with the 10 flower pages: from page 0 the target becomes -1 and
						// wraps to 9; from page 4 it becomes 3.
						currentPosition = viewpager.getCurrentItem();
						int positionToMoveTo = currentPosition;
						positionToMoveTo--;
						if (positionToMoveTo < 0) {
							positionToMoveTo = lastImageIndex;
						}

						// Shows the chosen page of the ViewPager
						viewpager.setCurrentItem(positionToMoveTo);
						
					}
				});
				btnnext.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Example with the 10 flower pages: lastImageIndex is 9, so page 9 goes to
						// 0 and any lower page moves up one. The wrap point comes only from
						// lastImageIndex, so it must match getCount.
						currentPosition = viewpager.getCurrentItem();
				int positionToMoveTo = currentPosition;

				// Calculate the next currentPosition
				positionToMoveTo++;

				// Reset the images currentPosition, return to the beginning
				if (currentPosition == lastImageIndex) {
					positionToMoveTo = 0;
				}

				// Shows the chosen page of the ViewPager
				viewpager.setCurrentItem(positionToMoveTo);
				
					}
				});
				
	}
	/**
	 * Turns the chosen drawable array into one stretched ImageView per page. getCount and
	 * instantiateItem branch on subject in the same order as onCreate; a mismatch would let
	 * position run past the array.
	 */
	private class ImagePagerAdapter extends PagerAdapter 
	{
		

		 @Override
		    public int getCount() 
		    {
		    	
		    	// Unknown subjects fall through to the dog array, as in onCreate, so count and
		    	// index bound stay in step.
		    	if(subject.equals("Dog"))
		        {
		        	
		        	
		        	
		        return mThumbId.length;
		        	
		        }
		        else if(subject.equals("House"))
		        {
		        	
		        
		        	
			        return mThumbIdhouse.length; 
		        }
		        else if(subject.equals("Lion"))
		        {
		        	
		        
		        	
			        return mThumbIdlion.length; 
		        }
		        else if(subject.equals("Car"))
		        {
		        	
		        
		        	
			        return mThumbIdcar.length; 
		        }
		        else if(subject.equals("Spider"))
		        {
		        	
		        
		        	
			        return mThumbIdspider.length; 
		        }
		        else if(subject.equals("Mickey"))
		        {
		        	
		        
		        	
			        return mThumbIdmickey.length; 
		        }
		        else if(subject.equals("Elephant"))
		        {
		        	
		        
		        	
			        return mThumbIdelephant.length; 
		        }
		        else if(subject.equals("Flower"))
		        {
		        	
		        
		        	
			        return mThumbIdflower.length; 
		        }
		        else if(subject.equals("Boat"))
		        {
		        	
		        
		        	
			        return mThumbIdboat.length; 
		        }
		        else if(subject.equals("Cristmas"))
		        {
		        	
		        
		        	
			        return mThumbIdcris.length; 
		        }
		        else if(subject.equals("Princess"))
		        {
		        	
		        
		        	
			        return mThumbIdprin.length; 
		        }
		        else if(subject.equals("Alian"))
		        {
		        	
		        
		        	
			        return mThumbIdali.length; 
		        }
                else
		    	return mThumbId.length;
			   
		    	
		    }
		/**
		 * instantiateItem returns the ImageView itself as the page key, so a plain identity check
		 * is enough.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) 
		{


			// Check if a key (the view) maps to the overall view
            return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) 
		{
			

			// Creates the ImageView for the currentPosition
			imageView = new ImageView(Draw_Activity.this);

			// Sets how the image should be scaled down if it is large for the
			// ImageView
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// position runs from 0 to getCount() minus one, which is why this chain must select
			// the same array as getCount.
			if(subject.equals("Dog"))
	        {
	        	imageView.setImageResource(mThumbId[position]);
	        }
			
	        else if(subject.equals("House"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdhouse[position]);
	        }
	        else if(subject.equals("Lion"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdlion[position]);
	        }
	        else if(subject.equals("Car"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdcar[position]);
	        }
	        else if(subject.equals("Spider"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdspider[position]);
	        }
	        else if(subject.equals("Mickey"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdmickey[position]);
	        }
	        else if(subject.equals("Elephant"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdelephant[position]);
	        }
	        else if(subject.equals("Flower"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdflower[position]);
	        }
	        else if(subject.equals("Boat"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdboat[position]);
	        }
	        else if(subject.equals("Cristmas"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdcris[position]);
	        }
	        else if(subject.equals("Princess"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdprin[position]);
	        }
	        else if(subject.equals("Alian"))
	        {
	        	
	        	imageView.setImageResource(mThumbIdali[position]);
	        }
			else
		         imageView.setImageResource(mThumbId[position]);
			
			// Adds the ImageView to the ViewPager
			
			container.addView(imageView, 0);
		
			// Returns the imageview
			return imageView;
			
		}

		/**
		 * Removes the very ImageView that instantiateItem returned as the key, dropping pages that
		 * move out of ViewPager's retained range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) 
		{
			// Removes the ImageView from view of the ViewPager
            container.removeView((View) object);
			
			
		}
	}
   // for pencil type image(Dog)
	
	
	
	private Integer[] mThumbId = {
			R.drawable.p1000_16, R.drawable.p1000_01,
			R.drawable.p1000_02, R.drawable.p1000_03,
			R.drawable.p1000_04, R.drawable.p1000_05,
			R.drawable.p1000_06, R.drawable.p1000_07,
			R.drawable.p1000_08, R.drawable.p1000_09,
			R.drawable.p1000_10, R.drawable.p1000_11,
			R.drawable.p1000_12,R.drawable.p1000_13,
			R.drawable.p1000_14,R.drawable.p1000_15,R.drawable.p1000_16
			
			};
	// for pencil type image(house)
	
		
	private Integer[] mThumbIdhouse = {
			R.drawable.p1039_15, R.drawable.p1039_01,
			R.drawable.p1039_02, R.drawable.p1039_03,
			R.drawable.p1039_04, R.drawable.p1039_05,
			R.drawable.p1039_06, R.drawable.p1039_07,
			R.drawable.p1039_08, R.drawable.p1039_09,
			R.drawable.p1039_10, R.drawable.p1039_11,
			R.drawable.p1039_12,R.drawable.p1039_13,
			R.drawable.p1039_14,R.drawable.p1039_15};
	
	                /**
	                 * Each picture array starts with a copy of its own last entry, so page 0 and
	                 * the last page show the same drawable. getCount, instantiateItem and
	                 * lastImageIndex all read these lengths; removing or adding an entry changes the
	                 * wrap point of both buttons.
	                 */
	                private Integer[] mThumbIdlion = {
			R.drawable.li14, R.drawable.li2,
			R.drawable.li3, R.drawable.li4,
			R.drawable.li5, R.drawable.li6,
			R.drawable.li7, R.drawable.li8,
			R.drawable.li9, R.drawable.li10,
			R.drawable.li11, R.drawable.li12,
			R.drawable.li13,R.drawable.li14};
			
		/**
		 * 13 entries, so car pages run 0 to 12 and both buttons wrap at 12.
		 */
		private Integer[] mThumbIdcar = {
			R.drawable.ca13, R.drawable.ca2,
			R.drawable.ca3, R.drawable.ca4,
			R.drawable.ca5, R.drawable.ca6,
			R.drawable.ca7, R.drawable.ca8,
			R.drawable.ca9, R.drawable.ca10,
			R.drawable.ca11, R.drawable.ca12,
			R.drawable.ca13};
			
		/**
		 * 15 entries, so spider pages wrap at 14.
		 */
		private Integer[] mThumbIdspider = {
			R.drawable.sp15, R.drawable.sp2,
			R.drawable.sp3, R.drawable.sp4,
			R.drawable.sp5, R.drawable.sp6,
			R.drawable.sp7, R.drawable.sp8,
			R.drawable.sp9, R.drawable.sp10,
			R.drawable.sp11, R.drawable.sp12,
			R.drawable.sp13,R.drawable.sp14,
			R.drawable.sp15};
			
		/**
		 * 17 entries, so mickey pages wrap at 16.
		 */
		private Integer[] mThumbIdmickey = {
			R.drawable.m17, R.drawable.m2,
			R.drawable.m3, R.drawable.m4,
			R.drawable.m5, R.drawable.m6,
			R.drawable.m7, R.drawable.m8,
			R.drawable.m9, R.drawable.m10,
			R.drawable.m11, R.drawable.m12,
			R.drawable.m13,R.drawable.m14,
			R.drawable.m15,R.drawable.m16,R.drawable.m17};
			
		/**
		 * 23 entries, so elephant pages wrap at 22.
		 */
		private Integer[] mThumbIdelephant = {
			R.drawable.p1014_22, R.drawable.p1014_01,
			R.drawable.p1014_02, R.drawable.p1014_03,
			R.drawable.p1014_04, R.drawable.p1014_05,
			R.drawable.p1014_06, R.drawable.p1014_07,
			R.drawable.p1014_08, R.drawable.p1014_09,
			R.drawable.p1014_10, R.drawable.p1014_11,
			R.drawable.p1014_12,R.drawable.p1014_13,
			R.drawable.p1014_14,R.drawable.p1014_15,
			R.drawable.p1014_16, R.drawable.p1014_17,
			R.drawable.p1014_18, R.drawable.p1014_19,
			R.drawable.p1014_20, R.drawable.p1014_21,
			R.drawable.p1014_22};
			
		/**
		 * 10 entries, the shortest set; flower pages wrap at 9.
		 */
		private Integer[] mThumbIdflower = {
			R.drawable.f10, R.drawable.f2,
			R.drawable.f3, R.drawable.f4,
			R.drawable.f5, R.drawable.f6,
			R.drawable.f7, R.drawable.f8,
			R.drawable.f9, R.drawable.f10};
			
		/**
		 * 13 entries, so boat pages wrap at 12.
		 */
		private Integer[] mThumbIdboat = {
			R.drawable.p1043_12, R.drawable.p1043_01,
			R.drawable.p1043_02, R.drawable.p1043_03,
			R.drawable.p1043_04, R.drawable.p1043_05,
			R.drawable.p1043_06, R.drawable.p1043_07,
			R.drawable.p1043_08, R.drawable.p1043_09,
			R.drawable.p1043_10, R.drawable.p1043_11,
			R.drawable.p1043_12};
			
		/**
		 * 23 entries, so pages for the subject string "Cristmas" wrap at 22.
		 */
		private Integer[] mThumbIdcris = {
			R.drawable.p1136_22, R.drawable.p1136_01,
			R.drawable.p1136_02, R.drawable.p1136_03,
			R.drawable.p1136_04, R.drawable.p1136_05,
			R.drawable.p1136_06, R.drawable.p1136_07,
			R.drawable.p1136_08, R.drawable.p1136_09,
			R.drawable.p1136_10, R.drawable.p1136_11,
			R.drawable.p1136_12, R.drawable.p1136_13,
			R.drawable.p1136_14, R.drawable.p1136_15,
			R.drawable.p1136_16, R.drawable.p1136_17,
			R.drawable.p1136_18, R.drawable.p1136_19,
			R.drawable.p1136_20, R.drawable.p1136_21,
			R.drawable.p1136_22};
		/**
		 * 13 entries, so princess pages wrap at 12.
		 */
		private Integer[] mThumbIdprin = {
			R.drawable.p1033_12, R.drawable.p1033_01,
			R.drawable.p1033_02, R.drawable.p1033_03,
			R.drawable.p1033_04, R.drawable.p1033_05,
			R.drawable.p1033_06, R.drawable.p1033_07,
			R.drawable.p1033_08, R.drawable.p1033_09,
			R.drawable.p1033_10, R.drawable.p1033_11,
			R.drawable.p1033_12};
		/**
		 * 16 entries; the trailing comma adds no element, so these pages wrap at 15.
		 */
		private Integer[] mThumbIdali = {
			R.drawable.p1036_15, R.drawable.p1036_01,
			R.drawable.p1036_02, R.drawable.p1036_03,
			R.drawable.p1036_04, R.drawable.p1036_05,
			R.drawable.p1036_06, R.drawable.p1036_07,
			R.drawable.p1036_08, R.drawable.p1036_09,
			R.drawable.p1036_10, R.drawable.p1036_11,
			R.drawable.p1036_12,R.drawable.p1036_13,
			R.drawable.p1036_14,R.drawable.p1036_15,
			};
	    protected int getItem(int i) {
		return 0;
	}
	/**
	 * Finger-painting surface. Finished strokes live in bmp through its own canvas, the stroke in
	 * progress lives in path, and onDraw composes both over white and bgImage. touchUp and clear
	 * draw into canvas, which onSizeChanged creates.
	 */
	private class PaintView extends View {

        private int colour;
        private Paint paint;
        private Context context;
        private Bitmap bgImage,mobile,bmp;
        /**
         * Draws into bmp, not onto the screen; it hides the activity's own canvas field inside
         * this class.
         */
        private Canvas canvas;
        private Path path;
        private Paint bmpPaint;
        /**
         * Minimum finger travel on either axis, in pixels, before touchMove extends the curve.
         * Smaller moves are ignored until the total shift from the last accepted point reaches it.
         */
        private static final float TOUCH_TOLERANCE = 0.8f;
        /**
         * Last accepted point. It is used as the next curve control point and as the place touchUp
         * ends the stroke.
         */
        private float mX, mY;
        protected Boolean pencil;
        private int Count;
        
        private PaintView(Context c) {
                super(c);
                
                setDrawingCacheEnabled(true);
                context = c;
                colour = Color.BLACK;
                path = new Path();
                bmpPaint = new Paint();
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(colour);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Round joins and caps give soft line ends; width 3 holds until OK in the stroke
                // dialog sets another.
                paint.setStrokeWidth(3);

               
        }
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Runs on the first layout and on every resize. bmp and canvas are made anew at
                // the view's size, so strokes drawn before a resize are not carried over.
                bgImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
                canvas = new Canvas(bmp);
           
                
                    // The decoded background keeps its own pixel size and onDraw places it at the
                    // top-left without scaling it to w and h. copy with mutable true returns a
                    // separate ARGB bitmap.
                    bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.background)
                        .copy(Bitmap.Config.ARGB_8888, true);
            // The background is converted to ARGB_8888, the same format as the drawing bitmap.

           
        }
        /**
         * Starts a fresh path at the touch point and records that point as the last accepted one.
         */
        private void touchStart(float x, float y) {
                path.reset();
                path.moveTo(x, y);
                mX = x;
                mY = y;

        }
        /**
         * Ends at the last accepted point and burns the path into bmp with the current paint, pen
         * or eraser. It then empties the path so onDraw stops drawing it live.
         */
        private void touchUp() {
                path.lineTo(mX, mY);
                canvas.drawPath(path, paint);
                path.reset();
        }

        private void touchMove(float x, float y) {
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                        // The previous point is the control and the midpoint is the end, which
                        // smooths the line. Example: from (10,10) to (20,30) the segment ends at
                        // (15,20), and (20,30) becomes the next control.
                        path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                }

        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                        touchStart(x, y);
                        // The nudge equals TOUCH_TOLERANCE, so the check in touchMove passes and
                        // a plain tap still leaves a short curve that touchUp commits as a dot.
                        touchMove(x + TOUCH_TOLERANCE, y + TOUCH_TOLERANCE);
                        invalidate();
                        break;
                case MotionEvent.ACTION_MOVE:
                        touchMove(x, y);
                        invalidate();
                        break;
                case MotionEvent.ACTION_UP:
                        touchUp();
                        invalidate();
                        break;
                }
                // Returns true for each event, so this view keeps getting the move and up events
                // of the same gesture.
                return true;
        }
        @Override
        protected void onDraw(Canvas canvas) {

                // Layer order: white first, then the background picture, then committed strokes,
                // so eraser holes in bmp reveal the background, not the screen behind.
                canvas.drawColor(Color.WHITE); 
                canvas.drawBitmap(bgImage, 0, 0,bmpPaint); 
                //now draw the paint result over it (draw the bitmap and then draw the path over it before drawing to canvas)
                canvas.drawBitmap(bmp, 0, 0,bmpPaint);
               
                // The unfinished stroke is drawn live from path, so it shows while the finger
                // moves before touchUp commits it.
                canvas.drawPath(path, paint);
               
               
              
        }
        /**
         * true clears the transfer mode for normal drawing; false sets CLEAR, turning the same
         * paint into an eraser. Colour and width carry over between modes.
         */
        protected void togglePencil(Boolean b){
        	if (b) {
    		paint.setXfermode(null);
    		pencil=true;
    	}else{
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    		pencil=false;
    	}
        	
        }
        /**
         * Changes only the paint for later strokes; lines already in bmp keep their colour.
         */
        public void setColor(int c){
        	paint.setColor(c);
        	this.colour=c;
        	
        }
       protected int getColor(){
       	
       	return this.colour;
       }
   	
    /**
     * A new Path drops any half-drawn stroke. bmp is then filled white and the background is drawn
     * over it, so the cleared sheet is opaque in bmp rather than transparent.
     */
    protected void clear(){
    	
    	path = new Path();
    	canvas.drawColor(Color.WHITE);
    	if (bgImage!=null)
    	canvas.drawBitmap(bgImage, 0,0,null);
    	
        invalidate();
    	
    }
	
	}
	/**
	 * Starts black, the same as the paint's colour in the PaintView constructor.
	 */
	private int pickedColor=Color.BLACK;
	/**
	 * The chosen colour is kept in pickedColor so onResume can apply it again to the paint.
	 */
	ColorPickerDialog.OnColorChangedListener listener = new ColorPickerDialog.OnColorChangedListener() {
		

		@Override
		public void colorChanged(int color) {
			// Kept here as well as on the paint so onResume can set it again.
			pickedColor = color;
			
		   
				pv.setColor(pickedColor);
		}
	};
	 public void colourPicker() {
		    // A new dialog each time; its choice reaches the paint only through listener.
		    ColorPickerDialog cpd = new ColorPickerDialog(this, listener , 0);
		    cpd.show();
		  }
	 
	 @Override
	    protected void onResume() {
	        super.onResume();
	        // Runs after onCreate, so pv already exists; it puts the last picked colour back on
	        // the paint.
	        pv.setColor(pickedColor);
	    }
	
	public void strokeDialog() {

		    dialog = new Dialog(this);

		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		    // stroke_dialog supplies the seek bar, the width text and the OK button looked up
		    // below.
		    layout = inflater.inflate(R.layout.stroke_dialog, (ViewGroup) findViewById(R.id.dialog_root_element));

		    SeekBar dialogSeekBar = (SeekBar) layout.findViewById(R.id.dialog_seekbar);
            
		    // Thumb offset in pixels from 9.5 dp; at density 2.0 this is 19.
		    dialogSeekBar.setThumbOffset(convertDipToPixels(9.5f));
		    
		    // The cast binds to stroke before the multiply: stroke 6 gives progress 12.
		    dialogSeekBar.setProgress((int) stroke*2);
		  
		    // Shows the current width rounded, for example 6 for stroke 6.0.
		    setTextView(layout, String.valueOf(Math.round(stroke)));

		    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

		      public void onStopTrackingTouch(SeekBar seekBar) {

		      }

		      public void onStartTrackingTouch(SeekBar seekBar) {

		      }

		      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		        // Integer halving: progress 12 and 13 both give width 6, so the bar moves in
		        // half-steps of the shown width.
		        Draw_Activity.this.progress = progress / 2;

		        setTextView(Draw_Activity.this.layout, "" + Draw_Activity.this.progress);

		      // Looked up in the current dialog's layout on each change, so the click handler
		      // always sets stroke from the latest progress.
		      Button b = (Button) Draw_Activity.this.layout.findViewById(R.id.dialog_button);

		      b.setOnClickListener(new View.OnClickListener() {

		        public void onClick(View v) {
		        
		          // stroke takes the last width written by onProgressChanged. The listener is set
		          // when the dialog opens and again on every progress change.
		          stroke = Draw_Activity.this.progress;
		          // The outer class can reach PaintView's private paint, so the new width applies
		          // to strokes drawn from now on.
		          pv.paint.setStrokeWidth(stroke);
		          dialog.dismiss();
		        }
		      });

		      }
		    };
		    dialogSeekBar.setOnSeekBarChangeListener(seekListener);
		    // Sets the OK button's listener for the opening width too, before the bar is moved.
		    seekListener.onProgressChanged(dialogSeekBar, dialogSeekBar.getProgress(), false);

		    // Content is set after the listener has run once, so the text and OK button are ready
		    // when the dialog appears.
		    dialog.setContentView(layout);

		    dialog.show();
		 
		  }
		  
		  /**
		   * Writes s into the width text of the given layout, the currently open dialog's view.
		   */
		  protected void setTextView(View layout, String s) {
		    TextView text = (TextView) layout.findViewById(R.id.stroke_text);

		    text.setText(s);
		  }
		
		/**
		 * Multiplies by display density and truncates: 9.5 dp at density 1.5 is 14.25, returned as
		 * 14.
		 */
		private int convertDipToPixels(float dips) {
		    DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    float scale = metrics.density;
		    return (int) (dips * scale);
		  }
	
	
	
	/**
	 * Inflates the menu holding Share, About and RateApp.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Saves a fresh PNG first, so each share sends a new file.
		case R.id.Share:
		               // Save Picture
					   
					   String path=SaveBackground();
					   // A failed save stops here with a toast and no share intent.
					   if (path == null) {
						   Toast.makeText(Draw_Activity.this, "Image Save Failed", Toast.LENGTH_SHORT).show();
						   return true;
					   }
                      File imageFileToShare = new File(path);
                              
                      
                               Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/png");
                        // A file scheme Uri pointing straight at the saved PNG, passed to
                        // whichever app the user picks.
                        Uri uri = Uri.fromFile(imageFileToShare);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                       startActivity(Intent.createChooser(share, "Share Image"));
               
                return true;
		
		case R.id.About:
           {
           	Intent intentabout=new Intent(getApplicationContext(),AboutActivity.class);
         	 
		  	  startActivity(intentabout);
           	
           }
		// Handles unknown items. About has no return, so it falls through to here and returns
		// super's result after starting AboutActivity.
		default:
			return super.onOptionsItemSelected(item);
		// Opens the store page for this app's own package name.
		case R.id.RateApp:
            
            
           String appPackageName = Draw_Activity.this.getPackageName();                                                                                        
           try {                                                                                                              
               // The market scheme needs an installed store app; without one,
               // ActivityNotFoundException leads to the web page below.
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));             
           }                                                                                                                  
           catch (ActivityNotFoundException anfe) {                                                           
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
           }
           
           return true;
	}
	}//save image to Device 
	
	/**
	 * Captures rell, the layout holding the paint view, as a full-screen PNG and returns its
	 * absolute path, or null if the file could not be opened or written.
	 */
	public String SaveBackground()
	 {
		
		 
		
		 // Invalidating and then building the drawing cache gives a bitmap of the layout's current
		 // content, including strokes still in progress.
		 reldraw.invalidate();
	        reldraw.setDrawingCacheEnabled(true);
	        reldraw.buildDrawingCache();
	  
	        DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
	        // The cache is copied and stretched to the display size. Example: a 1080 by 1200
	        // layout on a 1080 by 1920 display comes out 1080 by 1920, taller than drawn.
	        Bitmap bitmap=Bitmap.createScaledBitmap(Bitmap.createBitmap(reldraw.getDrawingCache()), width, height, true);
	        // Turning the cache off after the copy frees it; the copy stays valid.
	        reldraw.setDrawingCacheEnabled(false);
	        	     File file = new File(sb.toString());
	        if(!file.isDirectory()){
	    	   
	               // mkdir creates only the last folder level, and its result is not checked; a
	               // failure shows up when the stream cannot be opened below.
	               file.mkdir();
	        }
	           FileOutputStream fos=null;
	    	   
	    	  
		  
	    	   // The millisecond timestamp gives each save a new name, so earlier drawings are not
	    	   // overwritten.
	    	   String fileName = "Drawing"+"_Photo_"+System.currentTimeMillis()+".png";
	    	 
				try {
					// If the file cannot be opened, the method returns null before compressing.
					fos = new FileOutputStream(new File(file, fileName));
					
				} catch (FileNotFoundException e) {
					
					e.printStackTrace();
					return null;
				}
		    	
		    	// PNG is lossless, so the quality value of 100 has no effect on the output.
		    	boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		    	StringBuilder sb1= new StringBuilder();
		    	 sb1.append(sb.toString()).append(File.separator).append(fileName);
		    	// Flush and close are still tried when compress returns false; an IOException from
		    	// either also counts as a failed write.
		    	try {
					fos.flush();
				
		    	fos.close();
		    	
		         }catch (IOException e) {
					
					e.printStackTrace();
					written = false;
				} 
		    	if (!written)
		    		return null;
		    	
				String[] paths = { sb1.toString() };
				
		    	 // Asks the media scanner to index the new file so galleries can list it; the
		    	 // completion callback does nothing.
		    	 MediaScannerConnection.scanFile(Draw_Activity.this,
						paths, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri1) {
							}
						});
		    	// The returned path is built the same way as the file written above, or is null when
		    	// nothing could be written. Share turns it into a file Uri.
		    	return sb1.toString();
		   
		   
	 }
	
}
