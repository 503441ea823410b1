/*
 * A full-screen View that runs the splash screen and scene changes as a numbered state machine
 * paced by CFade. onDraw draws the logo while the state is 1 or 2, hands each frame to fade, and
 * calls invalidate so it redraws without pause. changeCanvas sets a new state and starts a
 * fade-out, and changeContent moves each handled even state to the next odd one and does that
 * step's work. startConnectUrlThread runs checkNewVersion off the UI thread and sets the static
 * bNewest, which the next onDraw turns into parent.ver().
 */
package gt.llk.majiang;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import engine.bitmap.CMotionManager;
import engine.bitmap.res.CResources;
import engine.manager.CFade;

import java.util.StringTokenizer;

public class LogoMovie extends View {

	static String[] asGetUrl = new String[3];
	CMotionManager mm;
	static boolean bNewest = false;

	int uTurnRotation = 0;
	String sVersionId = "1.0.1";

	int state = 0;
	double ctime = 0, ptime = 0;
	Resources res;
	CFade fade;
	Context ct;
	main parent;
	View menuView;
	Drawable dlogo, loading;
	startConnectUrlThread scuThread;
	Paint paint, paint1;

	public LogoMovie(Context context, View menuView) {
		super(context);
		ct = context;
		this.menuView = menuView;
		parent = (main) context;
		res = context.getResources();

		dlogo = res.getDrawable(R.drawable.goodteam);
		loading = res.getDrawable(R.drawable.loading);
		fade = new CFade(this);

		paint = new Paint();
		paint1 = new Paint();
		paint1.setColor(Color.WHITE);
		paint1.setTextSize(18);
		paint1.setFlags(Paint.ANTI_ALIAS_FLAG);

		setBackgroundColor(Color.BLACK);

		fade.fadeOut();
		fade.alpha = 255;
		// A stored 0, or no stored value, turns the matching CData flag off; any other value
		// leaves it unchanged.
		if (main.saveManager.getData("soundEffects", 0) == 0) {
			CData.bSoundEffect = false;
		}
		if (main.saveManager.getData("vibrateEffects", 0) == 0) {
			CData.bVibrateEffect = false;
		}
	}

	public void changeCanvas(int st) {
		state = st;
		fade.fadeOut();
	}

	public void changeContent() {
		switch (state) {
		case 0:
			state = 1;
			fade.fadeIn();
			break;
		case 2:
			state = 3;
			fade.fadeIn();
			menuView.setVisibility(View.VISIBLE);
			menuView.setEnabled(true);
			setBackgroundColor(Color.TRANSPARENT);
			break;
		case 4:
			// main.resLoad is static, so resources load only the first time state 4 is reached.
			if (main.resLoad == null) {
				main.resLoad = new CResources(ct);
				main.resLoad.loadResources();
			}
			parent.startGame();
			state = 5;
			fade.fadeIn();
			break;
		case 6:
			state = 7;
			parent.inMenu();
			fade.fadeIn();
			break;
		case 8:
			state = 9;
			parent.infinish();
			fade.fadeIn();
			break;
		}
	}

	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (state == 0) {
			fade.setDraw(canvas, paint);
			// ptime is refreshed on every state-0 frame, so the four-second logo wait counts from
			// the last such frame.
			ptime = System.currentTimeMillis();

		}

		if (state == 1 || state == 2) {
			// The logo is drawn at a fixed 320 by 480 whatever the view's size.
			dlogo.setBounds(0, 0, 320, 480);
			dlogo.draw(canvas);
		}

		// the logo stays for four seconds once fully shown
		if (state == 1 && fade.state == CFade.FS_SHOWN) {
			ctime = System.currentTimeMillis();
			if ((ctime - ptime >= 4000))
				changeCanvas(2);
		}
		if (bNewest) {
			// bNewest is set by the network thread. Clearing it here before calling ver() runs
			// that call once per detection and keeps it on the UI thread.
			bNewest = false;
			parent.ver();
		}

		fade.setDraw(canvas, paint);
		fade.listener();
		if ((state == 4) || (state == 5)) {
			// The loading text appears only once the fade alpha reaches 200 of 255.
			if (fade.alpha >= 200) {
				canvas.drawText("Loading......", 120, 240, paint1);
			}

		}
		invalidate();
	}

	/**
	 * Example: a reply of "a$b$c" fills asGetUrl with a, b and c and returns true. A reply of
	 * "a$b" throws on the second nextToken and returns false. A reply of "a" sets only index 0, so
	 * index 2 keeps whatever an earlier call left there, since the array is static.
	 */
	public boolean checkNewVersion() {
		boolean bFlag = false;
		String s = "http://www.version.example/version.aspx?gid="
				+ 14 + "&ver=" + sVersionId;
		String sResult = null;
		try {
			sResult = GT_Http.sendToServer(s);
		} catch (Exception e) {
			return bFlag;
		}

		if (sResult == null || sResult.equals("") || sResult.length() == 0) {
			return false;
		} else {
			try {
				StringTokenizer st = new StringTokenizer(sResult, "$");

				asGetUrl[0] = st.nextToken();

				if (st.countTokens() > 0) {
					asGetUrl[1] = st.nextToken();
					asGetUrl[2] = st.nextToken();
				}

			} catch (Exception e) {
				return bFlag;
			}

			if (sResult.equals("-1") || asGetUrl[2] == null || asGetUrl[2].equals("")) {
				bFlag = false;
			} else {
				bFlag = true;
			}

			return bFlag;
		}
	}

	public void release() {
		paint = null;
	}

	public class startConnectUrlThread extends Thread {// start net thread

		public void run() {
			if (checkNewVersion()) {
				bNewest = true;
			}
		}
	}

}
