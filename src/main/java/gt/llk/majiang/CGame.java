/*
 * Runs play and the level transitions one frame at a time. init registers the background, banner,
 * two boxes, board and mask in one motion manager, and setDraw must pass the canvas before paint
 * draws. paint reads the static gameState it shares with CGameView. In GS_LINE it waits a few
 * frames, then removes the linked pair and adds score and time. In GS_RUN after a win it plays the
 * level-up sequence, then advances the stage and rebuilds the board.
 */
package gt.llk.majiang;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.bitmap.CBlock;
import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.data.CMotionData;
import engine.sound.CSfxManager;

import java.util.Random;

//游戏类
public class CGame {

	public CBoard board;
	//背景
	public CMotion spBg;
	public CMotion spMask;
	public CMotion spKK;
	
	public CMotion spLevelUp;
	public CMotion[] spBox=new CMotion[2];
	
	//Canvas
	Canvas mcanvas;
	Paint mpaint;

	//绘图引擎
	CMotionManager mm = new CMotionManager();

	//UI控制
	public static int gameState = CData.GS_INIT;

	public Random rd = new Random();

	public CGameView gameView;
	Resources mres;

	public int dep=0;
	/**
	 * Frame counter used by both the GS_LINE delay and the win sequence; each path resets it to 0
	 * when it completes.
	 */
	int iTimer=0;//逻辑计数器
	
	public CGame(Resources res, CGameView gameViews) {
		mres = res;
		gameView = gameViews;
	}

	public void init() {
		
		// One variant from 0 to 3 is given to both spBg and spMask so that they match.
		int bgRd=rd.nextInt(4);
		spBg = new CMotion(main.resLoad.bground, CMotionData.mo_bgData);
		spBg.changeAction(bgRd);
		mm.add(spBg);
		

		// 废鸟背景
		spKK = new CMotion(main.resLoad.kk);
		mm.add(spKK);
	
		//levelup  	
		spLevelUp = new CMotion(main.resLoad.levelup);
		spLevelUp.setPos(70, 480);
		spLevelUp.setDepth(6);
		spLevelUp.hide();
		mm.add(spLevelUp);
		
		//box
		for(int i=0;i<spBox.length;i++)
		{			
			spBox[i]= new CMotion(main.resLoad.box, CMotionData.mo_boxData);			
			// The two boxes sit 170 pixels apart, at x 50 and 220, both at y 210.
			spBox[i].setPos(50+i*170 , 210);			
			spBox[i].setDepth(6);
			spBox[i].hide();
			mm.add(spBox[i]);
		}
		
		board = new CBoard(mres, mm, this);
		board.init();
				
		//mask
		
		CBlock blk = new CBlock(CData.BORAD_INITX,
				CData.BORAD_INITY,
				280,
				400);
		
		spMask = new CMotion(main.resLoad.bground[0], blk);
		spMask.addAction(main.resLoad.bground[1], blk);
		spMask.addAction(main.resLoad.bground[2], blk);
		spMask.addAction(main.resLoad.bground[3], blk);
		spMask.changeAction(bgRd);
		
		spMask.setPos(CPosData.deskPos[0], CPosData.deskPos[1]);		
		spMask.hide();
		mm.add(spMask);
		spMask.setDepth(6);

	}

	public void release() {

		spBg.release();
		
		mm = null;
		
		spMask.release();
		spMask = null;
		
		spKK.release();
		spKK = null;
		
		spLevelUp.release();
		spLevelUp = null;
		
		for(int i=0;i<spBox.length;i++)
		{
			spBox[i].release();
			spBox[i]=null;
		}
		
		board.release();
		board = null;

	}

	public void setDraw(Canvas canvas, Paint paint) {
		mcanvas = canvas;
		mpaint = paint;
		mm.setDraw(mcanvas, mpaint);
	}

	public void paint() {

		switch (gameState) {

		case CData.GS_RUN:
			// 获取战果并更新到UI显示
			if(board.bWin){
				iTimer++;
				// On the first win frame, the remaining countdown time is added to the score, the
				// win sound and vibration play if enabled, and the countdown pauses.
				if(iTimer==1){
					gameView.ui.iScore+=gameView.ui.timeBar.currentTime;
					gameView.ui.strScore=""+gameView.ui.iScore;
					gameView.ui.scoreBar.setText(gameView.ui.strScore);                        					
					
					//播放升级音乐		                            	
	               if(CData.bSoundEffect)
	            	   gameView.sfx.play(CSfxManager.SFX_WIN);
	                
	               if(CData.bVibrateEffect)
	            	   main.vibrator.vibrate(60);
	               
	                //暂停倒计时 
	                CUi.bPause=true;
				}
				
				//2~17显示levelup并向上移动16pixel
            	if(iTimer>1&&iTimer<18){
            		// Frames 2 to 17 lift the banner 16 pixels each, 16 × 16 = 256, taking it from
            		// y 480 to 224.
            		spLevelUp.show();
            		spLevelUp.setPos(spLevelUp.getX(),spLevelUp.getY()-16);
            	}
            	//第18帧打开宝箱
            	if(iTimer==18){
            		for (int i=0;i<spBox.length;i++){
            			spBox[i].show(3);//显示宝箱灯光
            		}
            	}
            	
            	//等待
            	if(iTimer>18){		
            		
            	}
            	//等待到50后levelup飞上屏幕
            	if((iTimer>50)&&iTimer<=60){
             		// Frames 51 to 60 lift it 25 pixels each, 250 in total, ending at y -26, above
             		// the screen.
             		spLevelUp.setPos(spLevelUp.getX(),spLevelUp.getY()-25);
            	}
            	// After frame 60 the counter resets, the banner returns to its start point and the
            	// countdown resumes. The stage, board, timer and level display then advance, and
            	// the background changes only when the new stage is even.
            	if(iTimer>60){
            		iTimer=0;
            		
            		spLevelUp.hide();
            		spLevelUp.setPos(70, 480);

            		CUi.bPause=false;            		
            		//升级
            		main.levelUp();
					board.reborn();
					if(main.iStage%2==0){
						int bgRd=rd.nextInt(4);
						spBg.changeAction(bgRd);
						spMask.changeAction(bgRd);
					}
					
					gameView.ui.resetTime();
					gameView.ui.addLevel();
            		
            		board.bWin=false;
            	}
			} 
			break;
		case CData.GS_LINE:
			
			iTimer++;
			
			// Once the counter reaches TIME_SHOWLINE, the pair is removed, play returns to GS_RUN,
			// and score and time are added.
			if(iTimer>=CData.TIME_SHOWLINE){
				iTimer=0;			

				board.disRole(board.iCurrent,board.iChoosed);
				gameState=CData.GS_RUN;
				
				//增加游戏得分
				addScore();
				addTime();
				
			}
			break;
		case CData.GS_BACK:
			break;
		case CData.GS_INIT:
			break;
		}

		// Drawing runs after the state logic in every state.
		mm.paint();
	}

	public String getBoardString() {
		return board.getBoardString();
	}

	public void resetRandom() {
		board.resetRandom();
	}

	public void hint() {
		board.hint();
	}
	
	//增加得分
	public void addScore(){
		gameView.ui.addScore();
	}
	
	//增加时间
	public void addTime(){
		gameView.ui.addTime();
	}
}
