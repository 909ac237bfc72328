/*
 * Shows a 14-page gallery of wallpapers, each locked until the player's score reaches its
 * threshold, and lets the player set the visible one as the phone wallpaper. onCreate builds the
 * pager and a page-change listener that keeps the static picId pointing at the visible page's
 * drawable and switches the looping tracks in mp. setBack passes picId on to Dialogs, and the
 * static setWallpaper decodes a drawable, fits it to the wallpaper size on a background thread and
 * applies it. onPause pauses every mp track.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Trophy extends Activity 
{
	Prefrences prefrences;
	AlphaAnimation arrowAnimation;
	/**
	 * Drawable of the page on screen: onCreate sets it for page 0, onPageSelected updates it, and
	 * setBack passes it on.
	 */
	static int picId = 0;
	ImageView left, right;
	Context mContext;
	Handler handler;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trophy);
		mContext = this;
		// The check also stores the flag, so the intro dialog appears only on the first visit.
		if(firstTimeInThisActivity("Trophy", mContext))
		{
			Dialogs.makeDialog(mContext, "Wallpapers", "Every right answer count , fill the bar to win wallpapers to your phone . scroll to see more wallpapers");
		}
		handler = new Handler();
		left = (ImageView)findViewById(R.id.ivLeftArrow);
		right = (ImageView)findViewById(R.id.ivRightArrow);
		// One fade-in is shared by both arrows; after an 800 ms offset each fade lasts 2500 ms and
		// repeats forever.
		arrowAnimation = new AlphaAnimation(0, 1);
		arrowAnimation.setDuration(2500);
		arrowAnimation.setStartOffset(800);
		arrowAnimation.setRepeatCount(Animation.INFINITE);
		
		
		// Page 0 has nothing to its left, so the left arrow starts hidden.
		left.setVisibility(View.GONE);
		
		left.setAnimation(arrowAnimation);
		right.setAnimation(arrowAnimation);
		mp.playLoop(mp.crowdBackground);
		// onPageSelected is not fired for the initial item, so page 0's music and picId are set
		// here.
		picId = R.drawable.wallpaper_1;
		MyPagerAdapter adapter = new MyPagerAdapter();
		ViewPager myPager = (ViewPager) findViewById(R.id.myfivepanelpager);  
		myPager.setAdapter(adapter);  
		myPager.setCurrentItem(0);
        myPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() 
        {
            @Override
            public void onPageSelected(int position) 
            {
              // Each case sets picId to that page's wallpaper, and some also pause the
              // neighbouring page's track and loop another; because mp.playLoop and mp.pause skip
              // null players, these calls do nothing before mp.load has created them.
              switch(position)
              {
				case 0:
					// Pages 0 and 1 toggle the left arrow, and pages 12 and 13 toggle the right
					// arrow.
					left.setVisibility(View.GONE);
					left.setAnimation(null);
					mp.playLoop(mp.crowdBackground);
					picId = R.drawable.wallpaper_1;
				  break;
				case 1:
					left.setVisibility(View.VISIBLE);
					left.setAnimation(arrowAnimation);
					picId = R.drawable.wallpaper_2;
				  break;
				case 2:
					mp.pause(mp.beitar);
					picId = R.drawable.wallpaper_3;
				  break;
				case 3:
					picId = R.drawable.wallpaper_4;
					mp.pause(mp.beitar);
					mp.playLoop(mp.crowdBackground);

				  break;
				case 4:
					mp.pause(mp.crowdBackground);
					mp.playLoop(mp.beitar);
					picId = R.drawable.wallpaper_5;
					mp.pause(mp.mTa);

				  break;
				case 5:
					mp.pause(mp.beitar);
					mp.playLoop(mp.mTa);
					picId = R.drawable.wallpaper_6;

				  break;
				case 6:
					mp.pause(mp.mTa);
					mp.playLoop(mp.crowdBackground);
					picId = R.drawable.wallpaper_7;
				  break;
				case 7:
					mp.playLoop(mp.crowdBackground);
					mp.pause(mp.haifa);
					picId = R.drawable.wallpaper_8;
				  break;
				case 8:
					mp.pause(mp.crowdBackground);
					mp.pause(mp.hTa);
					mp.playLoop(mp.haifa);
					picId = R.drawable.wallpaper_9;
				  break;
				case 9:
					mp.pause(mp.haifa);
					mp.playLoop(mp.hTa);
					picId = R.drawable.wallpaper_10;
				  break;
				case 10:
					mp.pause(mp.hTa);
					mp.playLoop(mp.crowdBackground);
					picId = R.drawable.wallpaper_11;
				  break;
				case 11:
					picId = R.drawable.wallpaper_12;

				  break;
				case 12:
					right.setVisibility(View.VISIBLE);
					right.setAnimation(arrowAnimation);
					picId = R.drawable.wallpaper_13;
				  break;
				case 13:
					right.setAnimation(null);
					right.setVisibility(View.GONE);
					picId = R.drawable.wallpaper_14;
				  break;
              }
            }
        });  
	}
	/**
	 * Pauses every track so the music stops when the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		mp.pauseAll();
		super.onPause();
	}
	/**
	 * The View parameter lets this serve as a click handler; it hands the visible page's picId and
	 * this activity to Dialogs.areYouSureBackGround.
	 */
	public void setBack(View v)
	{
		Dialogs.areYouSureBackGround(mContext, picId, this);
	}


	/**
	 * Decoding and scaling run on a new thread so the caller is not blocked; three branches choose
	 * between centering, scaling or applying unchanged by comparing the target size with the
	 * decoded bitmap.
	 */
	static void setWallpaper(final int picId, final Activity activity, final Context context) 
	{
		Thread t = new Thread() 
		{
			@Override
			public void run()  
			{
				try  
				{
					WallpaperManager wManager = WallpaperManager.getInstance(context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inScaled false keeps the resource at its stored pixel size rather than
					// scaling it for screen density, so the comparisons below use real pixels.
					options.inScaled = false;

					Bitmap orig_bitmap = BitmapFactory.decodeResource(context.getResources(),picId, options);

					int cropped_width = wManager.getDesiredMinimumWidth();
					int cropped_height = wManager.getDesiredMinimumHeight();

					// A desired size under 10 pixels is treated as unknown and replaced by the
					// display size.
					if( cropped_width < 10 || cropped_height < 10 )  
					{
						Display display = activity.getWindowManager().getDefaultDisplay();
						cropped_width = display.getWidth();
						cropped_height = display.getHeight();
					}

					//if the target is larger than the original in one dimension and not smaller in the other, center it without scaling
					if((cropped_width > orig_bitmap.getWidth() && cropped_height > orig_bitmap.getHeight())
							|| (cropped_width == orig_bitmap.getWidth() && cropped_height > orig_bitmap.getHeight())
							|| (cropped_width > orig_bitmap.getWidth() && cropped_height == orig_bitmap.getHeight()))
					{
						// For an 800x1280 bitmap on a 1080x1920 target, x = 140 and y = 320, which
						// centers the image.
						int x = Math.max(0, (cropped_width- orig_bitmap.getWidth())/2);
						int y = Math.max(0, (cropped_height - orig_bitmap.getHeight())/2);

						// The canvas is sized to the target, and the area around the image stays
						// transparent.
						Bitmap cb = Bitmap.createBitmap(cropped_width,cropped_height, Bitmap.Config.ARGB_8888);

						// Copies the pixels row by row with a stride of the bitmap width, then
						// writes them into the canvas at offset (x, y).
						int[] oldColor = new int[orig_bitmap.getWidth()*orig_bitmap.getHeight()];
						orig_bitmap.getPixels(oldColor, 0, orig_bitmap.getWidth(), 0, 0, orig_bitmap.getWidth(), orig_bitmap.getHeight());
						cb.setPixels(oldColor, 0, orig_bitmap.getWidth(), x, y, orig_bitmap.getWidth(), orig_bitmap.getHeight());

						wManager.setBitmap(cb);
					}
					else if(cropped_width != orig_bitmap.getWidth() && cropped_height != orig_bitmap.getHeight() ) 
					{
						// Decodes again at half width and height (720x1280 in that example), then
						// stretches to exactly the target size, so the aspect ratio follows the
						// target.
						options.inSampleSize = 2;

						Bitmap temp_bitmap = BitmapFactory.decodeResource(context.getResources(),picId,options);

						Bitmap resizedBitmap = Bitmap.createScaledBitmap(temp_bitmap, cropped_width, cropped_height, true);
						wManager.setBitmap(resizedBitmap);
					}
					else 
					{
						// Reached when one dimension matches and the target is not larger in the
						// other, including an exact match.
						wManager.setBitmap(orig_bitmap);
					}
				} 
				catch (Exception e) 
				{
					// A failure is only logged; the caller is not told.
					Log.e("TAG", e.toString());
					e.printStackTrace();
				}
			}
		
		};
		try
		{
			t.start();		
		}
		catch (Exception e) {
		}


	}
	
	/**
	 * Page n needs a score of 75 × (n + 1), from 75 on page 0 to 1050 on page 13.
	 */
	class MyPagerAdapter extends PagerAdapter 
	{  
		public int getCount()
		{  
			return 14;  
		}  

		/**
		 * Every position inflates the same layout, adds it at index 0 and then fills it; the
		 * returned view is itself the page key that isViewFromObject compares, and positions
		 * outside 0 to 13 return null.
		 */
		public Object instantiateItem(View collection, int position) 
		{  
			LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View view=null;
			final int layoutId = R.layout.trophy_pager;
			switch(position)
			{
			case 0:
				  view = inflater.inflate(layoutId, null);  
				  ((ViewPager) collection).addView(view, 0);  
				  initializeView(75,R.drawable.wallpaper_1);
				  break;
			case 1:
				  view = inflater.inflate(layoutId, null);  
				  ((ViewPager) collection).addView(view, 0);  
				  initializeView(150,R.drawable.wallpaper_2);
				  break;
			case 2:
				  view = inflater.inflate(layoutId, null);  
				  ((ViewPager) collection).addView(view, 0); 
				  initializeView(225,R.drawable.wallpaper_3);
				  break;
			case 3:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(300,R.drawable.wallpaper_4);
				   break;
			case 4:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0);  
				   initializeView(375,R.drawable.wallpaper_5);
				   break;
			case 5:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(450,R.drawable.wallpaper_6);
				   break;
			case 6:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(525,R.drawable.wallpaper_7);
				   break;
			case 7:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(600,R.drawable.wallpaper_8);
				   break;
			case 8:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(675,R.drawable.wallpaper_9);
				   break;
			case 9:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(750,R.drawable.wallpaper_10);
				   break;
			case 10:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(825,R.drawable.wallpaper_11);
				   break;
			case 11:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(900,R.drawable.wallpaper_12);
				   break;
			case 12:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0);  
				   initializeView(975,R.drawable.wallpaper_13);
				   break;
			case 13:
				   view = inflater.inflate(layoutId, null);  
				   ((ViewPager) collection).addView(view, 0); 
				   initializeView(1050,R.drawable.wallpaper_14);
				   break;
			}
			return view;  
		}  
		// the new page was added at index 0, so the activity-wide lookups below find its views first
		private void initializeView(int scoreToReach,int id) 
		{
			// A page unlocks on reaching its threshold, when GamePlay.checkReward shows the reward.
			if(StartScreen.scorePoints>=scoreToReach)
			{
				// Unlocked page: only the wallpaper image is set, and the text and progress bar
				// keep the layout's defaults.
				final ImageView back = (ImageView)findViewById(R.id.ivAccomplished);
				back.setImageResource(id);
			}
			else
			{
				// Locked page shows progress, e.g. a score of 100 on the 150 page reads "100 /
				// 150" with the bar two-thirds full.
				final TextView text = (TextView)findViewById(R.id.tvAccomplished);
				text.setText(StartScreen.scorePoints+" / "+scoreToReach);
				final ImageView back = (ImageView)findViewById(R.id.ivAccomplished);
				back.setClickable(false);
				ProgressBar progressBar3=(ProgressBar)findViewById(R.id.progressBarPoints);
				progressBar3.setVisibility(View.VISIBLE);
				progressBar3.setMax(scoreToReach);
				progressBar3.setProgress(StartScreen.scorePoints);
			}

		}
		/**
		 * Removes the view that instantiateItem returned for this page.
		 */
		public void destroyItem(View collection, int position, Object view) 
		{  
			((ViewPager) collection).removeView((View) view);  
		}  

		public boolean isViewFromObject(View view, Object object) 
		{
			return view == object;  
		}  

		/**
		 * Returning null means the adapter saves no state of its own.
		 */
		public Parcelable saveState() 
		{
			return null;  
		}  
	}  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.starting_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mAbout:
			Dialogs.aboutDialog(this);
			break;

		// Opens the home screen as a new task; this activity is not finished.
		case R.id.mExit:
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		}


		// Both handled items still return the superclass result.
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Returns true only when the stored int for path is not 1, and then stores 1, so later calls
	 * with the same path return false.
	 */
	public boolean firstTimeInThisActivity(String path,Context mContext)
	{
		boolean x = true;
		prefrences = new Prefrences();		
		if (Prefrences.getPreferencesInt(mContext, path)==1)
		{
			x = false;
		}
		else
		{
			x = true;
			prefrences.setPreferences(mContext, path, 1);
		}
		return x;

	}
}
