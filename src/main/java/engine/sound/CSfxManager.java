/*
 * Plays the game's short sound effects through an Android SoundPool on the music stream. The
 * constructor creates the pool and reads the music volume. init then queues the seven raw sounds
 * in the same order as the SFX values, and play hands one of those values to the pool as its sound
 * ID. release frees the pool once the owner is done with it.
 */
package engine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import gt.llk.majiang.R;

public class CSfxManager {
    
	
	
	Context mContext;
	SoundPool mSoundPool;
	int sfxCount=0;
	int volume=0;
	
	public static final int SFX_PRESS=1;
	public static final int SFX_ERROR=2;
	public static final int SFX_LINE=3;
	public static final int SFX_WIN=4;
	public static final int SFX_LOST=5;
	public static final int SFX_CHOOSE=6;
	public static final int SFX_TIME=7;
	
	
	public CSfxManager(Context context,int SndCount)
	{		
		mContext=context;
		sfxCount=SndCount;
		// SndCount caps how many effects can sound at the same time.
		mSoundPool = new SoundPool(SndCount, AudioManager.STREAM_MUSIC, 100);
		
		AudioManager audioMgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		volume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);		
	}
	
	public void init()
	{		
		mSoundPool.load(mContext, R.raw.sfx_press, 1);
		mSoundPool.load(mContext, R.raw.sfx_error, 2);
		mSoundPool.load(mContext, R.raw.sfx_line, 3);
		mSoundPool.load(mContext, R.raw.sfx_win, 4);
		mSoundPool.load(mContext, R.raw.sfx_lost, 5);
		mSoundPool.load(mContext, R.raw.sfx_choose, 6);
		mSoundPool.load(mContext, R.raw.sfx_time, 7);
		
	}
	
	public void play(int sfxname)
	{
		
		try{
		AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Plays the sound once (loop 0) at normal speed (rate 1f).
		mSoundPool.play(sfxname, volume, volume, 1, 0, 1f);
		
		}catch (Exception e) {
			Log.i("sfx"," error");
		}
	}
	
	public void release()
	{
		mSoundPool.release();
	}
}
