/*
 * Holds the app's looping background tracks as static MediaPlayers shared across screens: load
 * creates them once, playLoop starts one, and pause or pauseAll stop playback, with every call
 * skipping players that are still null.
 */
package com.renneno.soccertrivialogos;

import android.content.Context;
import android.media.MediaPlayer;

public class mp 
{

static MediaPlayer haifa;
static MediaPlayer beitar;
static MediaPlayer crowdBackground;
static MediaPlayer hTa;
static MediaPlayer mTa;
static MediaPlayer bonus_playback;
static MediaPlayer guyComeToWork;
static boolean loaded = false;
/**
 * The Runnable is invoked by run(), not start(), so the players are created on the calling thread
 * before load returns; loaded then prevents a second creation.
 */
static void load (final Context context)
{
	if(!loaded)
	{
		Thread thread = new Thread(new Runnable() 
		{
			public void run() 
			{
				haifa = MediaPlayer.create(context, R.raw.wallpaper_m_haifa);
				beitar = MediaPlayer.create(context, R.raw.wallpaper_beitar);
				crowdBackground = MediaPlayer.create(context, R.raw.crowd_background);
				hTa = MediaPlayer.create(context, R.raw.h_ta);
				mTa = MediaPlayer.create(context,R.raw.m_ta);
				bonus_playback = MediaPlayer.create(context,R.raw.bonus_playback);
				guyComeToWork = MediaPlayer.create(context,R.raw.guy_come_to_work);

				// Only these five loop; bonus_playback and guyComeToWork play once.
				haifa.setLooping(true);
				beitar.setLooping(true);
				crowdBackground.setLooping(true);
				hTa.setLooping(true);
				mTa.setLooping(true);

				loaded =true;
			}
		});
		thread.run();
	}
}
static void playLoop(MediaPlayer mp) {
	if (mp!=null)
	{
		mp.start();
	}
}

static void pause(MediaPlayer mp)
{
	if (mp!=null)
	{
		if (mp.isPlaying())
		{
			mp.pause();
		}
	}
}
static void pauseAll()
{
	pause(haifa);
	pause(beitar);
	pause(crowdBackground);
	pause(hTa);
	pause(mTa);
	pause(bonus_playback);
	pause(guyComeToWork);

}
}
