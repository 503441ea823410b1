/*
 * One animation frame: a Drawable made from a resource id, a bitmap or an image loaded from a file
 * path. It is drawn into a box of its float width and height at the given point once setDraw has
 * supplied a canvas.
 */
package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

//Drawable frame class
public class CFrame {
	Drawable drawable;
	public float width=0, height=0;
	Canvas mcanvas=null;
	Paint mpaint=null;
	float fScaled=1;
	public CFrame(Resources res, int drawableId) {
		drawable = res.getDrawable(drawableId);
		width=drawable.getIntrinsicWidth();
		height=drawable.getIntrinsicHeight();
		
	}
	public CFrame(Bitmap bmp) {
		drawable = new BitmapDrawable(bmp);
		width=drawable.getIntrinsicWidth();
		height=drawable.getIntrinsicHeight();
		
	}
	
	public CFrame(String filePath) {
		drawable = new BitmapDrawable(CLoadImage.loadLAImage(filePath));
		width=drawable.getIntrinsicWidth();
		height=drawable.getIntrinsicHeight();
		
	}
	public void release() {
		drawable = null;
		mcanvas=null;
		mpaint=null;
	}

	public void setDraw(Canvas canvas, Paint paint) {
		if(mcanvas!=canvas){
		mcanvas=canvas;		
		}
		if(mpaint!=paint){
		mpaint=paint;
		}
		
	}

	/**
	 * Multiplies the current size rather than the intrinsic one, so repeated calls compound.
	 */
	public void setScale(float scale) {
		
		fScaled=scale;
		width = width*fScaled;
		height= height*fScaled;
		
	}
	public void setScale(float wid,float hei) {
		
		width = wid;
		height= hei;
		
	}
    /**
     * Only the width changes, so the height keeps its old value and the image stretches sideways.
     */
    public void setScaleWid(float wid) {
		
		width = wid;
		
	}
	public float getWidth(){
       
		return width;
	}
	public float getHeight(){
    
		return height;
	}

	
	public void paint(int x, int y)
	{
		if (mcanvas!=null) {
		// The float size is truncated to whole pixels: x 5 with width 10.7 gives a right edge of
		// 15, so the frame draws 10 pixels wide.
		drawable.setBounds(x,y, (int)(x+width),(int)(y+height) );
		drawable.draw(mcanvas);
		} 
		
	}

}
