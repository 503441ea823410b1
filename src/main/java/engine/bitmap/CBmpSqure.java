/*
 * One puzzle tile: a sub-bitmap cut from the source at its grid position, with a current position
 * (x, y) used for hit tests and a home position (rightx, righty).
 */
package engine.bitmap;

import android.graphics.Bitmap;

import engine.collide.CollideManager;

public class CBmpSqure  {
	public Bitmap bmp;
	public int x = 0, y = 0, width = 0, height = 0,rightx=0,righty=0,id=0,gid=0;
	CollideManager cm=new CollideManager();
	public CBmpSqure(Bitmap bmps,int xs, int ys, int widths, int heights) {

		x = xs;
		y = ys;
		rightx=xs;
		righty=ys;
		
		width = widths;
		height = heights;
		bmp=Bitmap.createBitmap(bmps,x,y,width,height);
		// The cut uses the unshifted y; only the stored positions move down by 46.
		y=y+46;
		righty=righty+46;
	}
	

	
	public boolean isCollide(float xs,float ys) {
		
	    return	cm.collidePoint2Squre(xs, ys, x, y, width, height);
	    
	}
	
	public void setId(int k){
		id=k;
	}
	public void setGid(int k){
		gid=k;
	}
}
