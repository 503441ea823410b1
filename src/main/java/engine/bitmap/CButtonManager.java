/*
 * Tracks a list of button motions and turns touch events into press and click results by
 * hit-testing the point against each motion. btnNum remembers the pressed button across calls,
 * with 500 meaning none, so calls must arrive in the order down (BS_NULL), move (BS_PRESS), up
 * (BS_CLICK).
 */
package engine.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.collide.CollideManager;

import java.util.ArrayList;

//管理按纽的类
public class CButtonManager {
	public static final int BS_NULL = 0, BS_PRESS = 1, BS_CLICK = 2,
			BS_DBCLICK = 3;
	CollideManager cm = new CollideManager();
	int btnNum=500;

	public class btn {
		public int btnStyle = 0;
		public CMotion btnMotion = null;

		public btn(int style, CMotion motion) {
			btnStyle = style;
			btnMotion = motion;
		}
	}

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

	public void setDraw(Canvas canvas, Paint paint) {

		for (int i = 0; i < motionList.size(); i++) {
			// Each motion's depth is set to its position in the list.
			motionList.get(i).setDepth(i);
			motionList.get(i).setDraw(canvas, paint);
		}
	}

	public void paint() {

		for (int i = 0; i < motionList.size(); i++) {

			motionList.get(i).paint();

		}
	}

	public int getSize() {

		return motionList.size();

	}

	public CMotion getMotion(int i) {

		return motionList.get(i);

	}

	/**
	 * Returns a btn for a new press or a completed click, or null when nothing happened. Action 0
	 * is the released state and action 1 the pressed state, so each motion needs at least two
	 * actions.
	 */
	public btn listener(float x, float y, int style) {

		int size = motionList.size();
        btn b;
		switch (style) {

		case BS_PRESS:
			//如果按下按纽不为空,且此坐标未点中按纽并未点中上次按下的按纽
			//则恢复按纽状态为0
			if (btnNum != 500) {
				if (!cm.collidePoint2Motion(x, y, motionList.get(btnNum))) {
					motionList.get(btnNum).changeAction(0);
					btnNum = 500;
				}
			}
			break;
		case BS_NULL:
			//检测点中某按纽
			//若点中，改变按纽成按下状态
			//并恢复其它按纽状态
			for (int i = 0; i < size; i++) {
				// The first hit wins and the method returns at once, so only the motions before it
				// are reset to action 0.
				if (cm.collidePoint2Motion(x, y, motionList.get(i))) {
					motionList.get(i).changeAction(1);
					btnNum = i;
					b = new btn(BS_PRESS, motionList.get(btnNum));
					return b;
				}
				else {
					motionList.get(i).changeAction(0);
				}
			}
			break;
		case BS_CLICK:
			//如果按下的按纽不为空，且点中此按纽
			//就返回这个按纽的按下状态
			//并恢复这个按纽状态为0
			if (btnNum != 500) {
				// Releasing off the pressed button cancels the press without returning a click.
				if (cm.collidePoint2Motion(x, y, motionList.get(btnNum))) {
					motionList.get(btnNum).changeAction(0);
					b = new btn(BS_CLICK, motionList.get(btnNum));
					btnNum = 500;
					return b;
				}else{
					
					motionList.get(btnNum).changeAction(0);
					btnNum = 500;
				}
			}
			
			break;
		case BS_DBCLICK:
			break;

		}
		return null;

	}

}
