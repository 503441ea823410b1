/*
 * Wraps one on-screen piece made of two sprites, a backing image and a picture from the shared
 * sprite sheet, both added to the given motion manager. The constructor only stores coordinates,
 * so init must run before changeRole, hide, show or release. bHide makes repeated hide or show
 * calls do nothing.
 */
package gt.llk.majiang;

import android.content.res.Resources;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.data.CMotionData;

public class CRole {
	public CMotion spPic;
	public CMotion spBack;
	int gx = 0;
	int gy = 0;
	int x = 0;
	int y = 0;
	public int style = 500;//样式
	public boolean bHide = false;
	public int id = 500;
	public int gid = 500;
	
	Resources mres;
	CMotionManager mm;//动画管理器
	
	public CRole(Resources res, CMotionManager mms, int sx, int sy, int gridY, int gridX) {
		mres = res;
		mm = mms;
		x = sx;
		y = sy;
		
		gx = gridX;
		gy = gridY;
	}
	
	public void init(int roleId) {
		id = roleId;
		spBack = new CMotion(main.resLoad.back);
		spBack.setPos(x, y);
		mm.add(spBack);
		// Depth 0 keeps the backing under the picture, which gets depth 3.
		spBack.setDepth(0);
		
		spPic = new CMotion(main.resLoad.sprite, CMotionData.mo_spData);
		spPic.setPos(x + 0, y + 0);
		mm.add(spPic);
		spPic.setDepth(3);
	}
	
	public void release() {
		spBack.release();
		spBack = null;
		spPic.release();
		spPic = null;
	}
	
	public void changeRole() {
		spPic.changeAction(style);
	}

	//隐藏人物
	public void hide() {
		if(!bHide) {
			bHide = true;
			spBack.hide();
			spPic.hide();
		}
	}
	
	//显示人物
	public void show() {
		if(bHide) {
			bHide = false;
			spBack.show();
			spPic.show();
		}
	}

}
