/*
 * Keeps an ordered list of sprites, hands them a shared canvas and paint, orders them by depth,
 * and paints them in list order, so later ones appear on top.
 */
package engine.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CMotionManager {
	public Canvas canvas;
	public Paint  paint;

	ArrayList<CMotion> motionList = new ArrayList<CMotion>();

	public int add(CMotion motion) {
		motionList.add(motion);
		return motionList.size();
	}

	public void insert(CMotion motion, int location) {
		motionList.add(location, motion);
	}

	public void remove(CMotion motion) {
		motionList.remove(motion);
	}

	public void remove(int id) {
		motionList.remove(id);

	}

	public void clear() {
		motionList.clear();
	}

	/**
	 * Only motions already in the list get the canvas, so setDraw must be called again after new
	 * ones are added.
	 */
	public void setDraw(Canvas canvas, Paint paint) {
         this.canvas=canvas;
         this.paint=paint;
		for (int i = 0; i < motionList.size(); i++) {
			motionList.get(i).setDraw(canvas, paint);
		}
		
	}

	/**
	 * Bubble sort by ascending dep; motions with equal depth keep their relative order.
	 */
	public void sort() {

		int size = motionList.size();
		for (int j = 0; j < size; j++) {
			for (int i = 0; i < size - 1; i++) {
				
				if (motionList.get(i).dep > motionList.get(i + 1).dep) {// 深度加入排列

					CMotion m1 = motionList.get(i);
					CMotion m2 = motionList.get(i + 1);

					motionList.set(i + 1, m1);
					motionList.set(i, m2);

				}
			}
		}

	}

	public void paint() {
		int size = motionList.size();
		
			for (int i = 0; i < size; i++) {
			
				// An exception from one motion is ignored so the rest still paint.
				try {

				motionList.get(i).paint();
				
				} 
		catch (Exception e) {
			}
		}

	}

	public int getSize() {

		return motionList.size();

	}

	public CMotion getMotion(int i) {

		return motionList.get(i);

	}

	
}
