package engine.manager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import gt.llk.majiang.LogoMovie;

/**
 * Screen fade: a black cover whose alpha goes to 255 on fadeOut and back to 0 on fadeIn, one step
 * a frame. A finished fade-out hands on to the LogoMovie's changeContent().
 */
public class CFade {
	public static final int FS_NULL = 0, FS_OUT = 1, FS_IN = 2, FS_SHOWN = 3;
	static final int STEP = 15;

	public int alpha = 0;
	public int state = FS_NULL;
	View view;
	Canvas mcanvas;
	Paint mpaint;

	public CFade(View view) {
		this.view = view;
	}

	public void fadeOut() {
		state = FS_OUT;
	}

	public void fadeIn() {
		state = FS_IN;
	}

	public void setDraw(Canvas canvas, Paint paint) {
		mcanvas = canvas;
		mpaint = paint;
	}

	public void listener() {
		if (state == FS_OUT) {
			alpha += STEP;
			if (alpha >= 255) {
				alpha = 255;
				state = FS_NULL;
				((LogoMovie) view).changeContent();
			}
		} else if (state == FS_IN) {
			alpha -= STEP;
			if (alpha <= 0) {
				alpha = 0;
				state = FS_SHOWN;
			}
		}
		if (mcanvas != null && alpha > 0) {
			mpaint.setColor(Color.BLACK);
			mpaint.setAlpha(alpha);
			mcanvas.drawRect(0, 0, view.getWidth(), view.getHeight(), mpaint);
		}
	}
}
