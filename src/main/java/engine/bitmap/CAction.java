/*
 * Holds one animation as an ordered list of frames and plays it by advancing a frame index on a
 * tick counter each time paint is called. The constructors wrap a whole bitmap, a cut-out region,
 * or an array of bitmaps as frames, and take width and height from the first frame. Canvas, paint
 * and scaling are pushed down to every frame, so setDraw must run before paint draws anything.
 */
package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CAction {
	ArrayList<CFrame> frameList =new ArrayList<CFrame>();
	Canvas mcanvas;
	Paint mpaint;

	public float width = 0, height = 0;
	public int iCurFrameId = 0,playSpd=5;
	float fScaled=1;
	int iTimer=0;
	double ctime = System.currentTimeMillis();
	double ptime = ctime;
	boolean bPlay=true;

	public CAction(Bitmap bmp) {

		CFrame frameD = new CFrame(bmp);
		frameList.add(frameD);//add frame
		width = frameList.get(0).width;
		height = frameList.get(0).height;
		
	}
	public CAction(Bitmap bmpres,int posX,int posY,int wid,int hei) {
        Bitmap bmp = Bitmap.createBitmap(bmpres, posX, posY, wid, hei);
		CFrame frameD = new CFrame(bmp);
		frameList.add(frameD);//add frame
		width = frameList.get(0).width;
		height = frameList.get(0).height;
		
	}
	public CAction(Bitmap[] bmp) {

		for(int i=0;i<bmp.length;i++){
			CFrame frameD = new CFrame(bmp[i]);
			frameList.add(frameD);//add frame
		}
		
		width = frameList.get(0).width;
		height = frameList.get(0).height;
		
	}

	public void release() {
		for (int i = 0; i < frameList.size(); i++) {

			frameList.get(i).release();

		}

		frameList = null;
	}

	public void setDraw(Canvas canvas, Paint paint) {

		mcanvas = canvas;
		mpaint = paint;

		for (int i = 0; i < frameList.size(); i++) {

			frameList.get(i).setDraw(mcanvas, mpaint);

		}
	}

	/**
	 * Multiplies the current size, not the original one, so two calls with 2 turn a 10-pixel width
	 * into 40.
	 */
	public void setScale(float scale) {

		fScaled = scale;
		width = width * fScaled;
		height = height * fScaled;

		for (int i = 0; i < frameList.size(); i++) {

			frameList.get(i).setScale(fScaled);

		}
	}

	public void setScale(float wid, float hei) {

		width = wid;
		height = hei;

		for (int i = 0; i < frameList.size(); i++) {

			frameList.get(i).setScale(width,height);

		}
	}

	public void setScaleWid(float wid) {

		width = wid;

		for (int i = 0; i < frameList.size(); i++) {

			frameList.get(i).setScaleWid(width);

		}
	}
	public int getTotalFrame(){
		return frameList.size();
	}
	public int getFrameId(){
		return iCurFrameId;
	}
    public void setFrameId(int fid){
    
    	iCurFrameId = fid;
    }
	public void nextFrame() {

		iCurFrameId++;

		if (iCurFrameId >= frameList.size()) {

			iCurFrameId = 0;

		}
	}
	
	public void stop() {
		bPlay = false;
	}

	public void play() {
		bPlay = true;
	}
	
	public void setPlaySpd(int n) {
		playSpd = n;
	}

	/**
	 * While playing, each call counts one tick, and once iTimer reaches playSpd the frame advances
	 * and wraps. With playSpd 5 and 3 frames, each frame shows for 5 calls and the loop repeats
	 * every 15. The clamp below pulls an id that setFrameId set too high back to the last frame.
	 */
	public void paint(int x, int y)
	{
		if (bPlay) {
			iTimer++;
			if (iTimer >= playSpd) {
				iCurFrameId++;
				if (iCurFrameId >= frameList.size()) {

					iCurFrameId = 0;

				}
				iTimer = 0;
			}
		}
		if (iCurFrameId>=frameList.size()) {
			iCurFrameId = frameList.size()-1;
		}
		frameList.get(iCurFrameId).paint(x,y);

	}
	

	/**
	 * True right after a frame change and before the first tick, because iTimer returns to 0
	 * whenever the frame advances.
	 */
	public boolean IsCurFramePlayOver() {
		if (iTimer == 0)
			return true;
		else
			return false;
	}

	public float getWidth() {

		return frameList.get(iCurFrameId).getWidth();
        
	}

	public float getHeight() {
        
		return frameList.get(iCurFrameId).getHeight();
	}

	
}
