/*
 * Holds one animated box sprite at a fixed screen point, along with its grid row and column. init
 * builds the sprite from the shared box frames at depth 5, registers it, stores its centre and
 * hides it, so init must run before show, hide or release. show plays the sprite at speed 3.
 */
package gt.llk.majiang;

import android.content.res.Resources;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.data.CMotionData;

public class CBox {
	public CMotion spBox;
	Resources mres;
	CMotionManager mm;

	int x = 0;
	int y = 0;
	int style = 500;
	int gx = 0;
	int gy = 0;
	int id = 500;
	public int angle = 0;
	public int cx = 0;
	public int cy = 0;
	public boolean bShow = false;

	public CBox(Resources res, CMotionManager mms, int sx, int sy, int row,
			int col) {
		mres = res;
		mm = mms;
		x = sx;
		y = sy;
		gx = col;
		gy = row;
	}

	public void init(int ids) {
		id = ids;
		spBox = new CMotion(main.resLoad.box, CMotionData.mo_boxData);
		spBox.setPos(x, y);
		spBox.bRotate = true;
		mm.add(spBox);
		spBox.setDepth(5);
		cx = (int) (x + spBox.width / 2.0F);
		cy = (int) (y + spBox.height / 2.0F);
		hide();
	}

	public void release() {
		spBox.release();
		spBox = null;
	}

	public void hide() {
		spBox.hide();
		bShow = false;
	}

	public void show() {
		spBox.setPlaySpd(3);
		spBox.show(1);
		bShow = true;
	}

}
