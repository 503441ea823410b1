package engine.bitmap.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gt.llk.majiang.R;

/**
 * The game's bitmaps, decoded once by loadResources.
 */
public class CResources {
	public Bitmap[] bground, box, focus, line, sprite, btnhint, btnreset, btnpause;
	public Bitmap kk, levelup, back, scorepad, timeBar, timeLine;
	Resources mres;

	public CResources(Context context) {
		mres = context.getResources();
	}

	public void loadResources() {
		bground = load(new int[] { R.drawable.bground1, R.drawable.bground2, R.drawable.bground3,
				R.drawable.bground4 });
		box = load(new int[] { R.drawable.box_1, R.drawable.box_2, R.drawable.box_3, R.drawable.box_4 });
		focus = load(new int[] { R.drawable.focus0, R.drawable.focus1 });
		line = load(new int[] { R.drawable.line11, R.drawable.line12, R.drawable.line13,
				R.drawable.line21, R.drawable.line22, R.drawable.line23,
				R.drawable.line31, R.drawable.line32, R.drawable.line33 });
		sprite = load(new int[] {
				R.drawable.sp00, R.drawable.sp01, R.drawable.sp02, R.drawable.sp03, R.drawable.sp04,
				R.drawable.sp05, R.drawable.sp06, R.drawable.sp07, R.drawable.sp08, R.drawable.sp09,
				R.drawable.sp10, R.drawable.sp11, R.drawable.sp12, R.drawable.sp13, R.drawable.sp14,
				R.drawable.sp15, R.drawable.sp16, R.drawable.sp17, R.drawable.sp18, R.drawable.sp19,
				R.drawable.sp20, R.drawable.sp21, R.drawable.sp22, R.drawable.sp23, R.drawable.sp24,
				R.drawable.sp25, R.drawable.sp26, R.drawable.sp27, R.drawable.sp28, R.drawable.sp29,
				R.drawable.sp30, R.drawable.sp31, R.drawable.sp32, R.drawable.sp33, R.drawable.sp34,
				R.drawable.sp35, R.drawable.sp36, R.drawable.sp37, R.drawable.sp38, R.drawable.sp39,
				R.drawable.sp40, R.drawable.sp41 });
		btnhint = load(new int[] { R.drawable.hint01, R.drawable.hint02 });
		btnreset = load(new int[] { R.drawable.reset01, R.drawable.reset02 });
		btnpause = load(new int[] { R.drawable.pause01, R.drawable.pause02 });
		kk = BitmapFactory.decodeResource(mres, R.drawable.kk);
		levelup = BitmapFactory.decodeResource(mres, R.drawable.levelup);
		back = BitmapFactory.decodeResource(mres, R.drawable.back);
		scorepad = BitmapFactory.decodeResource(mres, R.drawable.scorebar);
		timeBar = BitmapFactory.decodeResource(mres, R.drawable.timebar);
		timeLine = BitmapFactory.decodeResource(mres, R.drawable.timeline);
	}

	Bitmap[] load(int[] ids) {
		Bitmap[] bmp = new Bitmap[ids.length];
		for (int i = 0; i < ids.length; i++) {
			bmp[i] = BitmapFactory.decodeResource(mres, ids[i]);
		}
		return bmp;
	}
}
