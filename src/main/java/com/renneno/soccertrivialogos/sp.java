/*
 * Loads the app's short sound effects into one static SoundPool and plays them by the sample ids
 * kept in the static fields. load must run before playing: play and playAndReturnId do nothing
 * until loaded is set, and stop ignores a zero stream id.
 */
package com.renneno.soccertrivialogos;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

public class sp 
{
static SoundPool soundpool;
Context mContext;
static int  rightSound, wrongSound2,wrongSound3
,wrongSound4,wrongSound5,wrongSound6,wrongSound7,wrongSound8
,wrongSound9,wrongSound10,wrongSound11,fiftyGone,timesUp,timeAboutToEnd
,click,reward,bonus_right,bonus_wrong,avi_lozon,come_to_work;

static boolean loaded = false ;
static Handler handler;


public sp(Context context)
{
	mContext = context;
}


/**
 * Calling run() directly creates the pool and the Handler on the calling thread, so play later
 * posts to that thread's looper.
 */
static void load(final Context mContext)
{
	if(!loaded)
	{
		Thread thread = new Thread(new Runnable() 
		{
			@SuppressWarnings("deprecation")
			public void run() 
			{
				handler = new Handler();
				// At most 5 streams play at once, on the music stream.
				soundpool = new SoundPool(5  , AudioManager.STREAM_MUSIC  , 0);
				rightSound = soundpool.load(mContext, R.raw.correct, 1);
				wrongSound2 = soundpool.load(mContext, R.raw.wrong_davidovitz, 1);
				wrongSound3 = soundpool.load(mContext, R.raw.wrong_no_nervus, 1);
				wrongSound4 = soundpool.load(mContext, R.raw.wrong_unbealivble, 1);
				wrongSound5 = soundpool.load(mContext, R.raw.wrong_not_came_to_work, 1);
				wrongSound6 = soundpool.load(mContext, R.raw.wrong_01, 1);
				wrongSound7 = soundpool.load(mContext, R.raw.wrong_02, 1);
				wrongSound8 = soundpool.load(mContext, R.raw.wrong_03, 1);
				wrongSound9 = soundpool.load(mContext, R.raw.wrong_04, 1);
				wrongSound10 = soundpool.load(mContext, R.raw.wrong_05, 1);
				wrongSound11 = soundpool.load(mContext, R.raw.wrong_06, 1);
				fiftyGone = soundpool.load(mContext, R.raw.gone, 1);
				timesUp = soundpool.load(mContext, R.raw.finalwhisle, 1);
				timeAboutToEnd = soundpool.load(mContext, R.raw.hoooo, 1);
				click = soundpool.load(mContext, R.raw.click, 1);
				reward = soundpool.load(mContext, R.raw.reward, 1);
				bonus_right = soundpool.load(mContext, R.raw.bonus_right, 1);
				bonus_wrong = soundpool.load(mContext, R.raw.bonus_wrong, 1);
				avi_lozon = soundpool.load(mContext, R.raw.avi_lozon, 1);
				come_to_work = soundpool.load(mContext, R.raw.guy_come_to_work, 1);


				// loaded becomes true on the first completed sample, whatever its status, so other
				// samples may still be loading when playing is first allowed.
				soundpool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
				{
					public void onLoadComplete(SoundPool sp,int sampleId, int status)
					{
						loaded = true;
					}
				});
			}
		});
		thread.run();
		
	}

}
static void play(final int soundID)
{
	if (loaded)
	{
		handler.post(new Runnable() 
		{
			public void run()
			{
				soundpool.play(soundID, 1, 1, 1, 0, 1);
			}
		});
		
	
	}	
}


/**
 * Plays on the caller's thread and returns the stream id needed by stop, or 0 when sounds are not
 * loaded.
 */
static int playAndReturnId(int soundID)
{
	int play = 0;
	if (loaded)
	{
		play = soundpool.play(soundID, 1, 1, 1, 0, 1);
	}
	return play;
}
static void stop(int id){
	if (loaded)
	{
		if(id!=0)
		{
			soundpool.stop(id);
		}
	}
}
public sp()
{

}
}
