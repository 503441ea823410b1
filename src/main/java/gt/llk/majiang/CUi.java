/*
 * Runs the in-game display: the hint, reshuffle and pause buttons, the score, best-score and level
 * bars, and the time bar, all drawn through mmUi. initUi builds them, then either restores a saved
 * round or starts at stage 0. onDraw redraws every frame, polls the timer and reacts to
 * CGame.gameState by saving and returning to the menu or by reporting a loss. onPress, onMove and
 * onRelease drive the buttons, spending hints and reshuffles through the static game. The static
 * bPause flag is read by CTimeBar.
 */
package gt.llk.majiang;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import engine.bitmap.CButton;
import engine.bitmap.CButtonManager;
import engine.bitmap.CMotionManager;
import engine.collide.CollideManager;
import engine.data.CMotionData;
import engine.sound.CSfxManager;

public class CUi extends View {
	
	Context mcontext;
	Resources mresUi;
	CMotionManager mmUi;
	CollideManager cmUi = new CollideManager();
	CButtonManager bm;
	
	/**
	 * This is static and shared, and must be set before hints, reshuffles, pausing or saving,
	 * since all of these call into it.
	 */
	public static CGame game;
	
	public CButton btnHint;
	public CButton btnReset;
	public CButton btnPause;
	
	/**
	 * This view's own state, separate from CGame.gameState; GS_INIT lasts only for the first
	 * frame.
	 */
	public int state = CData.GS_INIT;
	
	public  CScoreBar scoreBar;
	public  CScoreBar bestScoreBar;
	public  CScoreBar levelBar;
	public String strScore = "0";
	public int iScore = 0;
	
	/**
	 * Reshuffles and hints left; a new game resets them to 3 and 5, and a continued game restores
	 * the saved values.
	 */
	public int resetCount = 3;
	public int hintCount = 5;
	
	
	main parent;
	public CSfxManager sfx;
	
	public CTimeBar timeBar;
	
	/**
	 * Static so CTimeBar can read it; while true the countdown is frozen and the hint and
	 * reshuffle buttons are refused.
	 */
	public static boolean bPause = false; 
	
	Paint mpaint;
	
	public CUi(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mcontext = context;
		// The hosting Context must be the main activity, or this cast throws ClassCastException.
		parent = (main) context;
		mresUi = mcontext.getResources();
		bm = new CButtonManager();
	}
	
	/**
	 * mmUi must be assigned before this runs, since every button and bar registers with it. The
	 * bars and the time bar are built before gameContinue or initTime because both write into
	 * them.
	 */
	public void initUi() {
			btnHint = new CButton(main.resLoad.btnhint, mmUi, CMotionData.mo_btnData);
			btnHint.init(0);
			btnHint.setPos(CPosData.btnPos[0][0], CPosData.btnPos[0][1]);
			btnHint.setTitle("");
			
			btnReset = new CButton(main.resLoad.btnreset, mmUi, CMotionData.mo_btnData1);
			btnReset.init(1);
			btnReset.setPos(CPosData.btnPos[1][0], CPosData.btnPos[1][1]);
			btnReset.setTitle("");
			
			btnPause = new CButton(main.resLoad.btnpause, mmUi, CMotionData.mo_btnData2);
			btnPause.init(2);
			btnPause.setPos(CPosData.btnPos[2][0], CPosData.btnPos[2][1]);
			btnPause.setTitle("");
			
			scoreBar = new CScoreBar(this, mresUi, mmUi, CPosData.scorebarPos[0][0], CPosData.scorebarPos[0][1]);
			scoreBar.init();	
			scoreBar.bText = true;
			strScore = "" + iScore;
			scoreBar.setText(strScore);
			
			bestScoreBar = new CScoreBar(this, mresUi, mmUi, CPosData.scorebarPos[1][0], CPosData.scorebarPos[1][1]);
			bestScoreBar.init();
			bestScoreBar.bText = true;
			// The best score defaults to 0 when nothing has been saved yet.
			strScore = String.valueOf(main.saveManager.getData("bestScore", 0));
			bestScoreBar.setText(strScore);
			
			levelBar = new CScoreBar(this, mresUi, mmUi, CPosData.levelbarPos[0][0], CPosData.levelbarPos[0][1]);
			levelBar.init();
			levelBar.bText = true;
			strScore = "" + (main.iStage + 1);
			levelBar.setText(strScore);
			
			timeBar = new CTimeBar(this, mresUi, mmUi, CPosData.timebarPos[0][0], CPosData.timebarPos[0][1]);
			timeBar.init();
			
			if(main.bContinue) {
				gameContinue();
			}
			else {
				initTime();
				setButtonText();//设置查找个重排个的数量
			}
	}
	
	/**
	 * Reads back the keys written by saveState, each defaulting to 0 when missing, including the
	 * hint and reshuffle counts. Past the end of CData.stageStyleCount the step is 10 instead of a
	 * TIME_STEP entry. The bar width is rebuilt as step times seconds; for example, step 4 and 25
	 * seconds give 100.
	 */
	public void gameContinue() {
		main.iStage = main.saveManager.getData("gameLevel", 0);
		strScore = "" + (main.iStage + 1);
		levelBar.setText(strScore);
		
		timeBar.currentTime = main.saveManager.getData("gameTime", 0);
		if(main.iStage >= CData.stageStyleCount.length) {
			timeBar.step = 10;
		}
		else
			timeBar.step = CData.TIME_STEP[main.iStage];
		timeBar.stepTime = timeBar.step * timeBar.currentTime;
		
		iScore = main.saveManager.getData("gameScore", 0);
		strScore = "" + iScore;
		scoreBar.setText(strScore);
		
		resetCount = main.saveManager.getData("gameReset", 0);
		hintCount = main.saveManager.getData("gameHint", 0);
		
		btnReset.setTitle("" + resetCount);
		btnHint.setTitle("" + hintCount);
		
	}
	
	public void setButtonText() {
		//设置查找个重排个的数量
		btnReset.setTitle("" + resetCount);
		btnHint.setTitle("" + hintCount);
	}
	
	/**
	 * This always starts at stage 0, so the branch past the stage table is taken only when
	 * stageStyleCount is empty. The bar width starts at 106 whatever the stage time is; the next
	 * tick recomputes it as seconds times step.
	 */
	public void initTime() {
		//初始时间条
		main.iStage = 0;
		strScore = "" + (main.iStage + 1);
		levelBar.setText(strScore);
		
		if(main.iStage >= CData.stageStyleCount.length) {
			timeBar.currentTime = 5;
			timeBar.stepTime = 106;
			timeBar.step = 10;
		}
		else {
			timeBar.currentTime = CData.TIME_TOTALGAME[main.iStage];
			
			timeBar.stepTime = 106;
			
			timeBar.step = CData.TIME_STEP[main.iStage];
		}
		
		strScore = String.valueOf(main.saveManager.getData("bestScore", 0));
		bestScoreBar.setText(strScore);
		
		iScore = 0;
		strScore = "" + iScore;
		scoreBar.setText(strScore);
		
		resetCount = 3;
		hintCount = 5;
		
		btnReset.setTitle("" + resetCount);
		btnHint.setTitle("" + hintCount);
	}
	
	/**
	 * Stores the board string from game together with the round's counters, then writes everything
	 * to file in one call; gameContinue reads the same keys.
	 */
	public void saveState() {
		String strBoard = game.getBoardString();
		
		main.saveManager.updateData("gameBoard", strBoard);
		main.saveManager.updateData("gameTime", timeBar.currentTime);
		main.saveManager.updateData("gameLevel", main.iStage);
		main.saveManager.updateData("gameScore", iScore);
		main.saveManager.updateData("gameHint", hintCount);
		main.saveManager.updateData("gameReset", resetCount);
		
		main.saveManager.writeDataToFile();
	}
	
	/**
	 * Adds time for the next stage and widens the bar by 53 pixels before clamping. Even stages
	 * first keep (step-1)/step of the remaining seconds, using integer division; for example, 20
	 * seconds at step 4 become 15 plus the stage total. Odd stages add the full total. Past the
	 * table it adds 5 seconds with a step of 10.
	 */
	public void resetTime() {
		//重设置时间条
		if(main.iStage >= CData.stageStyleCount.length) {
			timeBar.step = 10;
			timeBar.currentTime = timeBar.currentTime + 5;
		}
		else {
			timeBar.step = CData.TIME_STEP[main.iStage];
			if(main.iStage % 2 == 0)
				timeBar.currentTime = timeBar.currentTime * (timeBar.step - 1) / timeBar.step + CData.TIME_TOTALGAME[main.iStage];
			else
				timeBar.currentTime = timeBar.currentTime + CData.TIME_TOTALGAME[main.iStage];
		}
		
		timeBar.stepTime = timeBar.stepTime + 53;
		// The width is capped at 212, and the excess pixels are turned back into seconds and
		// removed. For example, 180 plus 53 is 233, the excess is 21, and at step 3 that removes 7
		// seconds.
		if(timeBar.stepTime > 212) {
			timeBar.currentTime = timeBar.currentTime - (timeBar.stepTime - 212) / timeBar.step;
			timeBar.stepTime = 212;
		}
	}
	
	/**
	 * Adds 3 seconds and three steps of width, then clamps the same way as resetTime. For example,
	 * step 4 and width 205 give 217; the excess of 5 divided by 4 removes 1 second, and the width
	 * becomes 212.
	 */
	public void addTime() {
		//时间条增长
		timeBar.currentTime += 3;
		for(int i = 0; i < 3; i++) {
			timeBar.stepTime = timeBar.stepTime + timeBar.step;
		}

		if(timeBar.stepTime > 212) {
			timeBar.currentTime = timeBar.currentTime - (timeBar.stepTime - 212) / timeBar.step;
			timeBar.stepTime = 212;
		}
	}
	
	/**
	 * After this, every bar and button field is null, so nothing that touches them may run again
	 * without initUi.
	 */
	public void release() {
		btnHint.release();
		btnHint = null;
		btnReset.release();
		btnReset = null;
		
		btnPause.release();
		btnPause = null;
		
		scoreBar.release();
		scoreBar = null;
		bestScoreBar.release();
		bestScoreBar = null;
		levelBar.release();
		levelBar = null;
		timeBar.release();
		timeBar = null;
	}
	
	/**
	 * Past the table the award grows with the stage; stage 12 gives 12*2+8 = 32. The same amount
	 * goes to showAddScore so the red "+n" matches the increase.
	 */
	public void addScore() {
		if(main.iStage >= CData.stageStyleCount.length) {
			iScore += main.iStage * 2 + 8;
		}
		else {
			iScore += CData.SCORE_ADDED[main.iStage];
		}
		strScore = "" + iScore;
		scoreBar.setText(strScore);//显示分数
		
		//下面显示增加的分数
		if(main.iStage >= CData.stageStyleCount.length) {
			scoreBar.showAddScore(main.iStage * 2 + 8);
		}
		else {
			scoreBar.showAddScore(CData.SCORE_ADDED[main.iStage]);
		}
	}
	
	public void addLevel() {
		//增加关卡
		levelBar.setText("" + (main.iStage + 1));
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		switch(state) {
		case CData.GS_INIT:
			// The first frame only hands the canvas to mmUi and moves to GS_RUN, without painting.
			mmUi.setDraw(canvas , mpaint);
			state = CData.GS_RUN;
			break;
		default:
			mmUi.setDraw(canvas , mpaint);
			// GS_BACK saves the game and returns to the menu without painting this frame.
			if(CGame.gameState == CData.GS_BACK){
				bPause = false;
				CGame.gameState = CData.GS_OVER;
				saveState();
				backMenu();
				return;
			}
			
			if(CGame.gameState == CData.GS_RUN || CGame.gameState == CData.GS_LINE) {
				// The timer runs only in GS_RUN and GS_LINE. When it ends, GS_OVER stops it from
				// being polled again.
				boolean bOver = timeBar.listener(canvas);
				if(bOver) {
					//提示游戏结束
					state = CData.GS_OVER;
					CGame.gameState = CData.GS_OVER;
					if(CData.bSoundEffect) {
						sfx.play(CSfxManager.SFX_LOST);
					}

					// A new record is written to file at once, and lostUpdate is chosen over lost.
					if(main.saveManager.getData("bestScore", 0) < iScore) {
						//更新最高记录
						main.saveManager.updateData("bestScore", iScore);
						main.saveManager.writeDataToFile();
						
						showLostUpdate();
					}
					else {
						showLost();
					}
				}
			}
			
			if(CGame.gameState == CData.GS_LINKBACK) {
				// Switching to GS_OVER straight away makes the loss screen appear once.
				CGame.gameState = CData.GS_OVER;
				showLost();
			}

			// Sprites paint first; the buttons and text bars then draw over them.
			mmUi.paint();
			
			btnHint.listener(canvas);
			btnReset.listener(canvas);
			btnPause.listener(canvas);
			
			scoreBar.listener(canvas);
			bestScoreBar.listener(canvas);
			levelBar.listener(canvas);
			
			break;
		}
		// Invalidating schedules the next onDraw and keeps the frame loop running; the GS_BACK
		// return skips this.
		this.invalidate();
	}
	
	public void backMenu() {
		parent.backMenu();
	}
	
	public void showLost() {
		parent.lost();
	}
	
	public void showLostUpdate() {
		parent.lostUpdate();
	}
	
	/**
	 * Both pause methods need game to be set.
	 */
	public static void timePause() {
		bPause = true;
		game.spMask.show();
	}
	
	public static void resumePause() {
		bPause = false;
		game.spMask.hide();
	}
	
	/**
	 * Gives pressed feedback. A button under the point switches to action 1 only when it could be
	 * used now, and the first such button returns true. Buttons not under the point go back to
	 * action 0, while an unusable button under the point is left unchanged.
	 */
	public boolean onPress(float px, float py) {
		if(cmUi.collidePoint2Motion(px, py, btnHint.motion)) {
			if(CGame.gameState == CData.GS_RUN && !bPause && hintCount > 0) {
				btnHint.motion.changeAction(1);
				return true;
			}
			
		} else {
			if(btnHint.motion.iActionId != 0) {
				btnHint.motion.changeAction(0);
				
			}
			
		}
		
		if(cmUi.collidePoint2Motion(px, py, btnReset.motion)) {
			if(CGame.gameState == CData.GS_RUN && !bPause && resetCount > 0) {
				btnReset.motion.changeAction(1);
				return true;
			}
			
		} else {
			if(btnReset.motion.iActionId != 0) {
				btnReset.motion.changeAction(0);
				
			}
			
		}
		
		if(cmUi.collidePoint2Motion(px, py, btnPause.motion)) {
			if(CGame.gameState == CData.GS_RUN || CGame.gameState == CData.GS_LINE) {
				btnPause.motion.changeAction(1);
				return true;
			}
			
		} else {
			if(btnPause.motion.iActionId != 0) {
				btnPause.motion.changeAction(0);
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Puts buttons back to action 0 once the point slides off them; it never consumes the event.
	 */
	public boolean onMove(float px, float py) {
		if(!cmUi.collidePoint2Motion(px, py, btnHint.motion)) {
			if(btnHint.motion.iActionId != 0) {
				btnHint.motion.changeAction(0);
				
			}
			
		}
		
		if(!cmUi.collidePoint2Motion(px, py, btnReset.motion)) {
			if(btnReset.motion.iActionId != 0) {
				btnReset.motion.changeAction(0);
				
			}
			
		}
		
		if(!cmUi.collidePoint2Motion(px, py, btnPause.motion)) {
			if(btnPause.motion.iActionId != 0) {
				btnPause.motion.changeAction(0);
				
			}	
		}
		return false;
	}
	
	/**
	 * Every button returns to action 0 first. The else-if chain then fires at most one button
	 * under the point, under the same conditions onPress uses.
	 */
	public boolean onRelease(float px, float py) {
		boolean bClick = false;
	
		if(btnHint.motion.iActionId != 0)
			btnHint.motion.changeAction(0);
		if(btnReset.motion.iActionId != 0)
			btnReset.motion.changeAction(0);
		if(btnPause.motion.iActionId != 0)
			btnPause.motion.changeAction(0);
		
		// btnHint runs game.hint() and spends hintCount. btnReset reshuffles and spends
		// resetCount. Neither count goes below 0.
		if(cmUi.collidePoint2Motion(px, py, btnHint.motion)
				&& CGame.gameState == CData.GS_RUN && !bPause && hintCount > 0) {
				
				if(CData.bSoundEffect) {
					sfx.play(CSfxManager.SFX_PRESS);
				}
				game.hint();
				hintCount--;
				if(hintCount <= 0) {
					hintCount = 0;
				}
				setButtonText();//设置查找个重排个的数量
				
				bClick = true;
			
		} else if(cmUi.collidePoint2Motion(px, py, btnReset.motion)
				&& CGame.gameState == CData.GS_RUN && !bPause && resetCount > 0) {
				if(CData.bSoundEffect) {
					sfx.play(CSfxManager.SFX_PRESS);
				}
				game.resetRandom();//重排
				resetCount--;
				if(resetCount <= 0) {
					resetCount = 0;
				}
				setButtonText();//设置查找个重排个的数量
				
				bClick = true;
			
		} else if(cmUi.collidePoint2Motion(px, py, btnPause.motion)
				&& (CGame.gameState == CData.GS_RUN  || CGame.gameState == CData.GS_LINE)) {
				
				if(CData.bSoundEffect) {
					sfx.play(CSfxManager.SFX_PRESS);
				}
				
				// Pressing while already paused starts no second Pause activity but still counts
				// as a click.
				if(!bPause) {
			        timePause();
			        parent.startActivity(new Intent(parent, Pause.class));
				}
			
				bClick = true;
				
		} 
		
		
		return bClick;
	}
	
	
	
}
