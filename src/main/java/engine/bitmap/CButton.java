/*
 * A labelled button drawn through a CMotion built from a bitmap array and action data. init must
 * run before setPos or release, because both use the motion it creates and registers with the
 * shared motion manager. listener draws the title and a short-lived bonus text on each call.
 */
package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CButton {

	Paint mpaint,mpaints;
	public CMotion motion;
	String showText="null";
	String strAdd=" ";
	CMotionManager mm;
	public int[][] motionData;
	Bitmap[] bmpres;

	public int id=500,x=500,y=500;
	int idrawTime=0;
	Resources mres;
	
	public CButton(Bitmap[] bmp2, CMotionManager mms, int[][] datas) {
		
		this.bmpres = bmp2;
		this.mm=mms;
		this.motionData = datas;
		mpaint = new Paint();
		mpaint.setARGB(255, 64, 35, 9);// 字体颜色
		mpaint.setTextAlign(Paint.Align.CENTER);
		mpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mpaint.setTextSize(18);// 字体大小
		mpaints = new Paint();
		mpaints.setTextAlign(Paint.Align.CENTER);
		mpaints.setFlags(Paint.ANTI_ALIAS_FLAG);
		mpaints.setTextSize(20);// 字体大小
		mpaints.setColor(Color.RED);// 字体颜色
		
				
	}
	
	public void setTitle(String text){
		showText=text;
	}
	
	public void showAdd(int added){
		// Produces text such as "+5" for an argument of 5.
		strAdd="+"+String.valueOf(added);
	}
	//设置使用的 资源数据	
	public void init(int ids){
		
		this.id=ids;
		
		motion = new CMotion(bmpres,motionData);//div a array of pic with a png resources
		mm.add(motion);
		
	}
	public void release(){
		motion.release();
		motion=null;
	}
	public void setPos(int xs, int ys) {
		this.x=xs;
		this.y=ys;
		motion.setPos(xs, ys);
		
	}
	
	
	
	public void listener(Canvas canvas){
		//draw text using 2 mpaints
		canvas.drawText(showText, x+32 , y+39, mpaint);
		// The bonus text is drawn for 20 calls of listener and then emptied.
		if (strAdd!="") {
			idrawTime++;
			if(idrawTime>=20){
				strAdd="";
				idrawTime=0;
			}
			canvas.drawText(strAdd, x+83 ,y-3 ,mpaints );
		}
	}
	
}
