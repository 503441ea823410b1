/*
 * Draws one piece of the link path between two matched tiles, placed in its own grid cell. init
 * creates the sprite from the line frames at depth 4, stores its centre and hides it. show picks
 * one of three styles and an angle from the two endpoints and this cell's column and row. paint
 * then draws the sprite rotated about its centre while it is shown.
 */
package gt.llk.majiang;

import android.content.res.Resources;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.bitmap.CPos;
import engine.data.CMotionData;

public class CLine {
	public CMotion spLine;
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

	public CLine(Resources res, CMotionManager mms, int sx, int sy, int row,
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
		spLine = new CMotion(main.resLoad.line, CMotionData.mo_lineData);
		spLine.setPos(x, y);
		spLine.bRotate = true;
		mm.add(spLine);
		spLine.setDepth(4);
		cx = (int) (x + spLine.width / 2.0F);
		cy = (int) (y + spLine.height / 2.0F);

		hide();
	}

	public void release() {
		spLine.release();
		spLine = null;
	}

	public void changeStyle(int styles) {
		style = styles;
		spLine.changeAction(style);
	}

	public void hide() {
		spLine.hide();
		bShow = false;
	}

	public void show(CPos from, CPos to) {

		// Endpoints are compared as column (x) and row (y). A zero ysum means a horizontal run, a
		// zero xsum a vertical one, and both non-zero a corner.
		int xsum = from.x - to.x;
		int ysum = from.y - to.y;

		if (ysum == 0)// y not diff
		{
			changeStyle(CData.LINE_STYLE_1);

			angle = 90;

			// For endpoints one column apart, the angle depends on whether this cell is the from
			// cell. For example, from (3,2) to (2,2) gives xsum 1, so the from cell gets 270 and
			// the other cell 90.
			if (Math.abs(xsum) == 1)// 相邻
			{
				changeStyle(CData.LINE_STYLE_2);

				if (xsum > 0)
				{

					if (gx == from.x && gy == from.y)
						angle = 270;
					else
						angle = 90;

				} else if (xsum < 0)
				{
					if (gx == from.x && gy == from.y)
						angle = 90;
					else
						angle = 270;
				}
			}

		}

		else if (xsum == 0)// x not diff
		{
			changeStyle(CData.LINE_STYLE_1);

			angle = 0;// side

			if (Math.abs(ysum) == 1)// 相邻
			{
				changeStyle(CData.LINE_STYLE_2);

				if (ysum > 0)
				{
					if (gx == from.x && gy == from.y)
						angle = 0;
					else
						angle = 180;

				} else if (ysum < 0) {
					if (gx == from.x && gy == from.y)
						angle = 180;
					else
						angle = 0;
				}
			}

		} else {
			// When both coordinates differ, the angle comes from which side of the from cell this
			// cell lies on. If no inner test matches, angle keeps the value from the previous
			// show.
			changeStyle(CData.LINE_STYLE_3);

			if (xsum > 0 && ysum > 0)
			{
				if (gx < from.x) {
					angle = 90;// TOP
				} else if (gy < from.y) {
					angle = 270;// RIGHT
				}
			} else if (xsum > 0 && ysum < 0)
			{
				if (gx < from.x) {
					angle = 180;// BOTTOM
				} else if (gy > from.y) {
					angle = 0;// RIGHT
				}
			} else if (xsum < 0 && ysum > 0)
			{
				if (gx > from.x) {
					angle = 0;// LEFT
				} else if (gy < from.y) {
					angle = 180;// BOTTOM
				}
			} else if (xsum < 0 && ysum < 0)
			{
				if (gx > from.x) {
					angle = 270;// LEFT
				} else if (gy > from.y) {
					angle = 90;// TOP
				}
			}

		}

		cx = (int) (x + spLine.width / 2.0F);
		cy = (int) (y + spLine.height / 2.0F);
		spLine.show();
		spLine.setRotate(angle, cx, cy);

		bShow = true;
	}

	public void paint() {
		if (bShow) {
			// The rotation is applied to the shared canvas between save and restore, so sprites
			// drawn afterwards are not rotated.
			spLine.mcanvas.save();
			spLine.mcanvas.rotate(angle, cx, cy);
			spLine.paint();
			spLine.mcanvas.restore();
		}
	}
}
