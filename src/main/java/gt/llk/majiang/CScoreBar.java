/*
 * Draws one line of text on the game screen, with an optional red "+n" beside it that disappears
 * after a fixed number of frames. The owner calls init to add the score pad sprite and build both
 * paints, sets bText, then calls listener once per drawn frame. setText and showAddScore only
 * store strings; the next listener call paints them.
 */
package gt.llk.majiang;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;

public class CScoreBar {

	public CMotion spScore;
	int x = 0;
	int y = 0;
	
	String strAddScore = "";
	int idrawTime = 0;
	String strShow = "";
	boolean bText = false;//是否要显示文本
	
	CUi parent;
	
	Resources mres;
	CMotionManager mm;//动画管理器
	
	//定义画笔
	Paint mpaint;
	Paint mpaints;
	
	public CScoreBar(CUi parents, Resources res, CMotionManager mms, int sx, int sy) {
		parent = parents;
		mres = res;
		mm = mms;
		x = sx;
		y = sy;
		
	}
	
	public void init() {
		spScore = new CMotion(main.resLoad.scorepad);
		// Fixed position, not x and y.
		spScore.setPos(112, 433);
		spScore.setDepth(1);
		mm.add(spScore);
		
		mpaint = new Paint();
		mpaint.setColor(Color.WHITE);
		mpaint.setTextAlign(Align.LEFT);
		mpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mpaint.setTextSize(19);
		
		mpaints = new Paint();
		mpaints.setTextAlign(Align.CENTER);
		mpaints.setFlags(Paint.ANTI_ALIAS_FLAG);
		mpaints.setTextSize(19);
		mpaints.setColor(Color.RED);
	}
	
	public void release() {
		spScore.release();
		spScore = null;
	}
	
	public void showAddScore(int added) {
		strAddScore = "+" + String.valueOf(added);
	}
	
	public void setText(String str) {
		strShow = str;
	}
	
	/**
	 * Draws nothing unless bText is set, and always returns false. The idrawTime counter reaches
	 * 20 on the twentieth call, and the "+n" string is cleared before drawing, so it shows on 19
	 * frames. showAddScore does not reset idrawTime, so a new value arriving mid-display only gets
	 * the frames that remain.
	 */
	public boolean listener(Canvas canvas) {
		if(bText) {
			canvas.drawText(strShow, x, y, mpaint);
		
			if(strAddScore != "") {
				idrawTime++;
				if(idrawTime >= 20) {
					strAddScore = "";
					idrawTime = 0;
				}
				
				// The offset of 50 and the centred paint place the red amount to the right of the
				// left-aligned main text.
				canvas.drawText(strAddScore, x + 50, y, mpaints); 
			}
		}	
		return false;
	}
}
