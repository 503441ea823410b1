/*
 * A sprite built as a list of actions, each an animated CAction, of which iActionId picks the one
 * painted at (x, y). The constructors build actions from one bitmap, a grid cut from one bitmap, a
 * region, a bitmap array, or start/count rows over an array. Width, height and the hit block come
 * from the first action. Visibility, optional rotation and a play count that hides the sprite
 * after a number of loops are applied around the current action's own frame timing. setDraw must
 * pass a canvas down before paint can draw.
 */
package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/*
 * touchable sprite
 */

public class CMotion {

	ArrayList<CAction> actionList = new ArrayList<CAction>();
	public Canvas mcanvas;
	public Paint mpaint;

	public float x = 0, y = 0, width = 0, height = 0;

	public int iActionId = 0;
	public boolean bShow = true;
	public int dep = 0;
	public boolean bRotate = false;
	public float angleRotate = 0;
	public int xRotate = 0, yRotate = 0;
	public int iPlaySpd = 1;
	public boolean bPlay = true;
	int iPlayCount = 0;
	float fScaled = 1;
	/**
	 * Hit box relative to the sprite, starting at the origin with the first action's size. The
	 * scaling methods replace it, discarding any values set by setBlock.
	 */
	public CBlock block;

	public CMotion(Bitmap bmp) {// 一幅图作为一个动画

		CAction actionC = new CAction(bmp);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0, 0, width, height);

	}

	public CMotion(Bitmap bmp, int h, int v) {// 一幅一维数组图作为一种动画

		
		int bw = bmp.getWidth();// 总宽
		int bh = bmp.getHeight();// 总高
		int wid = bw / h;
		int hei = bh / v;
		// Every grid cell becomes its own single-frame action, added column by column, so with h 4
		// and v 2 the cell in column 1, row 0 is action 2.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < v; j++) {
				int posx = i* wid;
				int posy =j* hei;
				CAction actionC = new CAction(bmp, posx, posy, wid, hei);
				actionList.add(actionC);

			}
		}
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0, 0, width, height);
	}

	public CMotion(Bitmap bmp,CBlock blk) {// 图中的一块区域作为一个动画

		CAction actionC = new CAction(bmp, (int)blk.left, (int)blk.top,(int) blk.width, (int)blk.height);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0, 0, width, height);
	}

	public CMotion(Bitmap[] bmp) {// 一组图作为一种动画

		CAction actionC = new CAction(bmp);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0, 0, width, height);
	}

	public CMotion(Bitmap[] bmp, int[][] data) {

		// Each row of data is {start, count}: rows {0,2} and {2,1} give action 0 the frames bmp[0]
		// and bmp[1], and action 1 the frame bmp[2].
		for (int i = 0; i < data.length; i++) {

			int s = data[i][0];
			int c = data[i][1];

			Bitmap[] newBmp = new Bitmap[c];
			for (int j = 0; j < c; j++) {
				newBmp[j] = bmp[s + j];

			}

			CAction actionC = new CAction(newBmp);
			actionList.add(actionC);
		}
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0, 0, width, height);

	}

	public void addAction(Bitmap bmp,CBlock blk) {// 一幅图作为一个动画

		CAction actionC = new CAction(bmp, (int)blk.left, (int)blk.top,(int) blk.width, (int)blk.height);
		actionList.add(actionC);
		
	}

	public void release() {
		for (int i = 0; i < actionList.size(); i++) {

			actionList.get(i).release();

		}

		actionList = null;
	}

	public void setBlock(float[] data) {

		block.left = data[0];
		block.top = data[1];
		block.width = data[2];
		block.height = data[3];
	}

	public void setDepth(int depth) {
		dep = depth;
	}

	/**
	 * Writes playSpd on every action directly, so each frame then lasts spd paint calls.
	 */
	public void setPlaySpd(int spd) {
		iPlaySpd = spd;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).playSpd = iPlaySpd;
		}
	}

	public void stop() {
		bPlay = false;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).stop();
		}
	}

	public void play() {
		bPlay = true;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).play();
		}
	}

	public void setDraw(Canvas canvas, Paint paint) {

		mcanvas = canvas;
		mpaint = paint;
		for (int i = 0; i < actionList.size(); i++) {

			actionList.get(i).setDraw(mcanvas, mpaint);

		}
	}

	public void setX(float px) {
		x = px;
	}

	public void setY(float py) {

		y = py;
	}
	public float getX() {
		
		return x;
	}

	public float getY() {
		return y;
	}
	
	public void setPos(float px, float py) {
		x = px;
		y = py;

	}
    public void hide(){
    	bShow=false;
    }
    public void show(){
    	bShow=true;
    }
    /**
     * Sets how many times the current action loops before paint hides the sprite; 0 turns the
     * counting off.
     */
    public void show(int iPlayCount){
    	
    	this.iPlayCount =iPlayCount;
    	bShow=true;
    	
    }
	public void changeDepths(int deps) {
		dep = deps;

	}

	/**
	 * Restarts the chosen action from frame 0.
	 */
	public void changeAction(int actionId) {
		iActionId = actionId;

		actionList.get(iActionId).setFrameId(0);
	}

	public void nextAction() {

		iActionId++;

		if (iActionId >= actionList.size()) {

			iActionId = 0;

		}
		actionList.get(iActionId).setFrameId(0);

	}

	public int getTotalAction() {

		return actionList.size();
	}

	public int getTotalFrame() {
		
		return actionList.get(iActionId).getTotalFrame();
	}

	public int getFrameId() {
		
		return actionList.get(iActionId).getFrameId();
	}

	public void setFrameId(int fid) {

		actionList.get(iActionId).setFrameId(fid);
	}

	/**
	 * Multiplies the stored size and every action's frames by scaled, then rebuilds the block;
	 * calling it twice with 2 quadruples the size.
	 */
	public void setScale(float scaled) {

		fScaled = scaled;

		width = width * fScaled;
		height = height * fScaled;
		for (int i = 0; i < actionList.size(); i++) {

			actionList.get(i).setScale(fScaled);

		}
		block = new CBlock(0, 0, width, height);
	}

	public void setScale(float wid, float hei) {

		width = wid;
		height = hei;
		for (int i = 0; i < actionList.size(); i++) {

			actionList.get(i).setScale(width, height);

		}
		block = new CBlock(0, 0, width, height);
	}

	public float getWidth() {

		return actionList.get(iActionId).getWidth();

	}

	public float getHeight() {

		return actionList.get(iActionId).getHeight();
	}

	/**
	 * Only the current action is resized.
	 */
	public void setScaleWid(int wid) {

		width = wid;
		
		actionList.get(iActionId).setScaleWid(width);

		block = new CBlock(0, 0, width, height);
	}

	/**
	 * Stores the angle and pivot only; paint() rotates just when bRotate is set to true.
	 */
	public void setRotate(float angle, int cx, int cy) {
		angleRotate = angle;
		xRotate = cx;
		yRotate = cy;
	}

	public void paint() {
		if (bShow) {
			if (bRotate) {
				mcanvas.save();
				mcanvas.rotate(angleRotate, xRotate, yRotate);
			}
			actionList.get(iActionId).paint((int)x,(int) y);

			// Runs after drawing, once the action has advanced. When the current frame is the last
			// one, the count drops and the action restarts at frame 0. With 3 frames and show(2),
			// the sprite hides after reaching frame 2 the second time.
			if (iPlayCount != 0) {
				int cf = actionList.get(iActionId).iCurFrameId;
				int tf = actionList.get(iActionId).frameList.size();
				if (cf >= tf -1) {
					iPlayCount--;
					actionList.get(iActionId).iCurFrameId=0;
					if (iPlayCount <= 0) {
						hide();
						actionList.get(iActionId).iCurFrameId=0;
					}
				}

			}
			if (bRotate) {
				mcanvas.restore();
			}
		}

	}

	/**
	 * Advances the current action by one frame, wrapping to the first, without regard to the play
	 * timer.
	 */
	public void nextFrame() {
		actionList.get(iActionId).nextFrame();

	}

	/**
	 * Draws onto the canvas locked from the holder and posts it. Rotation applies here
	 * whatever bRotate is, and the play count is checked before drawing.
	 */
	public void paint(SurfaceHolder mHolder) {
		if (bShow) {

			// Locking a fresh canvas and passing it through setDraw gives every action and frame
			// this canvas before drawing.
			setDraw(mHolder.lockCanvas(), mpaint);
			mcanvas.save();
			mcanvas.rotate(angleRotate, xRotate, yRotate);
			if (iActionId >= actionList.size()) {
				iActionId = actionList.size() - 1;
			}
			if (iPlayCount != 0) {
				int cf = actionList.get(iActionId).iCurFrameId;
				int tf = actionList.get(iActionId).frameList.size();
				if (cf >= tf -1) {
					iPlayCount--;

					if (iPlayCount <= 0) {
						hide();
						actionList.get(iActionId).iCurFrameId=0;
					}
				}

			}

			actionList.get(iActionId).paint((int)x,(int) y);

			mcanvas.restore();
			mHolder.unlockCanvasAndPost(mcanvas);
		}
	}

	public int getActionId() {

		return iActionId;
	}
}
