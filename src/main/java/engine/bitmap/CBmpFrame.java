/*
 * Decodes a resource bitmap, optionally resized to 280 by 400 pixels, and cuts it into a grid of
 * tiles whose positions are then partly shuffled.
 */
package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class CBmpFrame {
	
	Bitmap bmp;
	public int width = 0, height = 0;
	Resources res;

	public CBmpFrame(Resources res,int id,boolean bScale) {
	
		bmp = BitmapFactory.decodeResource(res, id);
		if (bScale) {
			bmp = Bitmap.createScaledBitmap(bmp, 280, 400, true);//缩放
		}
		width = bmp.getWidth();
		height = bmp.getHeight();
	}
	
	public ArrayList<CBmpSqure> splitBmp(int h, int v) {

		ArrayList<CBmpSqure> list = new ArrayList<CBmpSqure>();
		
		// Integer division drops leftover pixels: a 280-wide image split into 3 gives 93-pixel
		// tiles and one unused pixel column.
		int ws = width / h;
		int hs = height / v;
	//分割成h*V个图片，并生成坐标
		for (int i = 0; i < h; i++) {
			// Tiles are added column by column, so column i, row j lands at index i*v + j.
			for (int j = 0; j < v; j++) {
				
				int xs = i * ws;
				int ys=j * hs;
				CBmpSqure squre =new CBmpSqure(bmp,xs,ys,ws,hs);
				list.add(squre);

			}
		}
		// gid keeps each tile's original index for good; id starts equal to it and is later
		// swapped.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setId(i);
			list.get(i).setGid(i);
		}
		//变乱
		for (int i = 0; i < list.size()/2; i++) {
			// Each pass swaps id and the position fields, but not the bitmap or gid, between a
			// random tile in the first half and one in the second half. With 9 tiles the halves
			// are indexes 0 to 3 and 4 to 7, so the last tile never moves. With one tile the loop
			// does not run.
			int random1 = (int) ((Math.random() * 1000) % (list.size()/2));
			int random2 = (int) ((Math.random() * 1000) % (list.size()/2)) + (list.size()/2);
						
			int sid = list.get(random1).id;
			int sx = list.get(random1).x;
			int sy = list.get(random1).y;
			int srightx = list.get(random1).rightx;
			int srighty = list.get(random1).righty;

			list.get(random1).id = list.get(random2).id;
			list.get(random1).x = list.get(random2).x;
			list.get(random1).y = list.get(random2).y;
			list.get(random1).rightx = list.get(random2).rightx;
			list.get(random1).righty = list.get(random2).righty;

			list.get(random2).id = sid;
			list.get(random2).x = sx;
			list.get(random2).y = sy;
			list.get(random2).rightx = srightx;
			list.get(random2).righty = srighty;

		}
		
		return list;
	}
 
}
