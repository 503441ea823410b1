package gt.llk.majiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import engine.manager.CSaveManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the game from its launcher as a person would: one frame is one draw of the window.
 */
class Play {
	final main game;
	final Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(screen);

	/** Launches main as a fresh process would, with what was saved before it. */
	Play() throws InterruptedException {
		CData.bSoundEffect = true;
		CData.bVibrateEffect = true;
		main.bExitAbove = true;
		LogoMovie.bNewest = false;
		game = Robolectric.buildActivity(main.class).setup().get();
		game.logoMovie.scuThread.join();
	}

	static CSaveManager saved() {
		return new CSaveManager(RuntimeEnvironment.getApplication());
	}

	/** Saves the sound and vibration settings (1 on, 0 off) for the next launch. */
	static void settings(int sound, int vibrate) {
		CSaveManager save = saved();
		save.updateData("soundEffects", sound);
		save.updateData("vibrateEffects", vibrate);
		save.writeDataToFile();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.getWindow().getDecorView().draw(canvas);
			ShadowLooper.idleMainLooper();
		}
	}

	/** One frame drawn on a new canvas, as the platform may give each frame a canvas of its own. */
	Bitmap freshFrame() {
		Bitmap fresh = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		game.getWindow().getDecorView().draw(new Canvas(fresh));
		ShadowLooper.idleMainLooper();
		return fresh;
	}

	/** Frames until the fade has cleared; the logo's four seconds are taken as passed. */
	Play settle() {
		do {
			if (game.logoMovie.state == 1 && game.logoMovie.fade.state == 3) {
				game.logoMovie.ptime -= 4000;
			}
			frames(1);
		} while (game.logoMovie.fade.alpha > 0 || game.logoMovie.state < 3
				|| game.logoMovie.state == 4 || game.logoMovie.state == 6);
		return this;
	}

	Play newGame() {
		settle();
		click(game.menuView, R.id.menu_btn_start);
		settle();
		frames(2);
		return this;
	}

	CBoard board() {
		return game.gameView.game.board;
	}

	/** Stops the count-down clock, so that only the game's own changes move the time. */
	void holdTime() {
		game.ui.timeBar.startT = Long.MAX_VALUE / 2;
	}

	/** Lets the time run out on the next frame. */
	void timeUp() {
		game.ui.timeBar.currentTime = 1;
		game.ui.timeBar.startT = 0;
		frames(1);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	void touch(float x, float y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the hint (0), reshuffle (1) or pause (2) button. */
	void button(int which) {
		touch(CPosData.btnPos[which][0] + 5, CPosData.btnPos[which][1] + 5);
	}

	void touch(CRole role) {
		touch(role.x + 20, role.y + 20);
	}

	static void key(Activity activity, int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** The first visible pair that links, as role indexes, or null. */
	int[] pair() {
		CBoard b = board();
		for (int i = 0; i < b.roles.size(); i++) {
			for (int j = i + 1; j < b.roles.size(); j++) {
				if (!b.roles.get(i).bHide && !b.roles.get(j).bHide && b.IsSameStyle(i, j) && b.IsInLine(i, j)) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	/** Links a pair by touch and lets the line show until the pair is gone. */
	int[] link() {
		int[] p = pair();
		touch(board().roles.get(p[0]));
		touch(board().roles.get(p[1]));
		frames(CData.TIME_SHOWLINE);
		return p;
	}

	/** Scores a pair in a new game and lets the time run out: a new best brings the name entry. */
	InputName newBest() {
		newGame();
		holdTime();
		link();
		timeUp();
		return next(game, InputName.class);
	}

	/** The activity that the given one started, created and shown. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Continues a saved game whose board is rows of styles, -1 for an empty cell. */
	Play continueWith(int[][] rows, int level) {
		StringBuilder s = new StringBuilder();
		for (int gx = 0; gx < 9; gx++) {
			for (int gy = 0; gy < 12; gy++) {
				boolean inside = gx >= 1 && gx <= 7 && gy >= 1 && gy <= 10 && rows[gy - 1][gx - 1] >= 0;
				s.append(inside ? rows[gy - 1][gx - 1] : 500).append(',');
			}
		}
		main.saveManager.updateData("gameBoard", s.toString());
		main.saveManager.updateData("gameLevel", level);
		main.saveManager.updateData("gameTime", 30);
		main.saveManager.updateData("gameHint", 5);
		main.saveManager.updateData("gameReset", 3);
		settle();
		click(game.menuView, R.id.menu_btn_start);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		settle();
		frames(2);
		return this;
	}
}
