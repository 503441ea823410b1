/*
 * Runs the game loop inside a view. The constructor builds a CGame, and each onDraw hands the
 * canvas to it and paints a frame. There are two exceptions: the first draw only moves gameState
 * from GS_INIT to GS_RUN, and GS_LOAD draws nothing.
 */
package gt.llk.majiang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import engine.sound.CSfxManager;

//连连看主视图 播放动画
public class CGameView extends View {

	Context mcontext;
	Paint mpaint;
	public CSfxManager sfx;
	CGame game;
	public CUi ui;

	public CGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mcontext = context;

		initGame();

	}
	
	public void initGame(){
		game = new CGame(mcontext.getResources(), this);
		game.init();

		mpaint = new Paint();
		
	}

	public void release() {
		game.release();
		game = null;

		mpaint=null;
	};

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		switch (CGame.gameState) {
		case CData.GS_INIT:
			game.setDraw(canvas, mpaint);
			CGame.gameState = CData.GS_RUN;
			break;
		case CData.GS_LOAD:
			break;
		default:
			game.setDraw(canvas, mpaint);
			game.paint();
			break;

		}
		// Queuing the next draw here keeps frames coming.
		invalidate();
	}
}
