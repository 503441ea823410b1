/*
 * Counts down the seconds left in a round and shrinks a bar sprite to match. CUi sets currentTime,
 * step and stepTime after init, then calls listener every frame. Each full second of wall time
 * removes one second and sets the bar width to the seconds left times step. While CUi.bPause is
 * set, the countdown is frozen.
 */
package gt.llk.majiang;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.sound.CSfxManager;

public class CTimeBar {

	public CMotion spLineBack;
	public CMotion spLineFront;
	int x = 0;
	int y = 0;
	
	int currentTime = 0;//剩余时间(秒)
	/**
	 * step is the bar width in pixels per remaining second, and stepTime is the current width.
	 */
	int step = 0;
	int stepTime = 0;//记录时间
	
	long curT = 0;
	long startT = 0;
	
	int idrawTime = 0;
	
	CUi parent;
	
	Resources mres;
	CMotionManager mm;//动画管理器
	
	//定义画笔
	Paint mpaint;
	Paint mpaints;
	
	public CTimeBar(CUi parents, Resources res, CMotionManager mms, int sx, int sy) {
		parent = parents;
		mres = res;
		mm = mms;
		x = sx;
		y = sy;
		
	}
	
	public void init() {
		
		spLineBack = new CMotion(main.resLoad.timeBar);
		spLineBack.setPos(10, 2);
		mm.add(spLineBack);
		
		spLineFront = new CMotion(main.resLoad.timeLine);
		spLineFront.setPos(91, 9);
		mm.add(spLineFront);
		// This uses whatever stepTime holds at init time; a width the owner sets later appears
		// only after the first tick.
		spLineFront.setScale(stepTime, 11);
		
		mpaint = new Paint();
		mpaint.setColor(Color.WHITE);
		mpaint.setTextAlign(Align.LEFT);
		mpaint.setTextSize(19);
		
		mpaints = new Paint();
		mpaints.setTextAlign(Align.CENTER);
		mpaints.setTextSize(19);
		mpaints.setColor(Color.RED);
		
		startT = System.currentTimeMillis();
	}
	
	public void release() {
		spLineBack.release();
		spLineBack = null;
		spLineFront.release();
		spLineFront = null;
	}
	
	public boolean listener(Canvas canvas) {
		if(!CUi.bPause) {
			curT = System.currentTimeMillis();
		}
		else {
			// Moving startT forward on every paused frame keeps the elapsed time under one second,
			// so after resume a full second must pass before the next tick.
			curT = System.currentTimeMillis();
			startT = System.currentTimeMillis();
		}
		
		if(curT - startT >= 1000) {
			//时间快结束
			if(currentTime <= 10 && CData.bSoundEffect) {
				parent.sfx.play(CSfxManager.SFX_TIME);
			}
			currentTime--;
			stepTime = stepTime - step;
			// For example, 30 seconds at step 3 become 29 seconds and a width of 87.
			stepTime = currentTime * step;
			spLineFront.setScale(stepTime, 11);
			startT = System.currentTimeMillis();
			
			if(currentTime <= 0) {
				spLineFront.setScale(0, 11);
				currentTime = 0;
				// The count is clamped to 0 and the timer does not stop itself, so every later
				// second returns true again; the caller must stop calling it.
				return true;
			}
		}
		
		return false;		
	}
}
