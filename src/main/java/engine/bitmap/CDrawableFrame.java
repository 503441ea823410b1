/*
 * Wraps a Drawable, made from a resource id or a bitmap, as one frame with an integer size, drawn
 * by stretching it into a box at the given point.
 */
package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

//Drawable frame class

public class CDrawableFrame {

	Drawable drawable;
	Canvas mcanvas;
	Paint mpaint;
    public int width=0,height=0;

	Resources mres;



	public CDrawableFrame(Resources res, int drawableId) {

		mres = res;
		drawable = mres.getDrawable(drawableId);
		width=drawable.getIntrinsicWidth();
		height=drawable.getIntrinsicHeight();
	}
	
	public CDrawableFrame(Bitmap bmp) {

		drawable = new BitmapDrawable(bmp);
		width=drawable.getIntrinsicWidth();
		height=drawable.getIntrinsicHeight();
	}

	public void release() {

		drawable = null;
		mcanvas = null;
		mpaint = null;

	}

	public void setDraw(Canvas canvas, Paint paint) {

		mcanvas = canvas;
		mpaint = paint;

	}

	/**
	 * Changes only the drawn size, which stretches the image; the drawable itself is unchanged.
	 */
	public void setScale(int wid,int hei){
        width=wid;
        height=hei;
	}
	
	public void paint(int x, int y)
	{
		// Nothing is drawn until setDraw supplies a canvas, and nothing is drawn after release.
		if (mcanvas != null) {
			int right = x+width;
			int bottom = y+height;
			drawable.setBounds(x, y,right, bottom );
			drawable.draw(mcanvas);

		}

	}

}
