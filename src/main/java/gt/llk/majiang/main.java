package gt.llk.majiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import engine.bitmap.CMotionManager;
import engine.bitmap.res.CResources;
import engine.manager.CSaveManager;
import engine.sound.CSfxManager;

import java.security.MessageDigest;

/**
 * The launcher: the logo, the menu and the game screen under one LogoMovie that fades between
 * them.
 */
public class main extends Activity {
	public static CResources resLoad;
	public static Vibrator vibrator;
	public static int iStage = 0;
	public static boolean bContinue = false;
	public static CSaveManager saveManager;
	public static String urlMobile = "http://game.example:8080/webgame/";
	public static boolean bExitAboveActivity = false;
	public static boolean bExitAbove = true;

	FrameLayout frame;
	View menuView;
	LogoMovie logoMovie;
	View gameLayout;
	CGameView gameView;
	CUi ui;
	CSfxManager sfx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		saveManager = new CSaveManager(this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		sfx = new CSfxManager(this, 10);
		sfx.init();

		frame = new FrameLayout(this);
		menuView = getLayoutInflater().inflate(R.layout.menu, frame, false);
		menuView.setVisibility(View.INVISIBLE);
		frame.addView(menuView);
		logoMovie = new LogoMovie(this, menuView);
		frame.addView(logoMovie);
		setContentView(frame);

		menuView.findViewById(R.id.menu_btn_start).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (saveManager.getData("gameBoard", "").length() == 0) {
					bContinue = false;
					logoMovie.changeCanvas(4);
					return;
				}
				new AlertDialog.Builder(main.this).setTitle(R.string.s_dtitle_continue)
						.setPositiveButton(R.string.d_continue, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								bContinue = true;
								logoMovie.changeCanvas(4);
							}
						}).setNegativeButton(R.string.d_newgame, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								bContinue = false;
								logoMovie.changeCanvas(4);
							}
						}).show();
			}
		});
		menuView.findViewById(R.id.menu_btn_help).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(main.this, Help.class));
			}
		});
		menuView.findViewById(R.id.menu_btn_high).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(main.this, LinkWeb.class));
			}
		});
		menuView.findViewById(R.id.menu_btn_more).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(main.this, AboutMe.class));
			}
		});

		logoMovie.scuThread = logoMovie.new startConnectUrlThread();
		logoMovie.scuThread.start();
	}

	public static void levelUp() {
		iStage++;
	}

	/**
	 * The MD5 hex digest of the device id, sent to the score server as mid.
	 */
	public static String GetJiaMi(String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Deals a new game, or the saved one when bContinue is set, under the LogoMovie.
	 */
	public void startGame() {
		releaseGame();
		iStage = bContinue ? saveManager.getData("gameLevel", 0) : 0;
		gameLayout = getLayoutInflater().inflate(R.layout.main, frame, false);
		frame.addView(gameLayout, 0);
		gameView = gameLayout.findViewById(R.id.gameView);
		ui = gameLayout.findViewById(R.id.gameUi);
		gameView.ui = ui;
		gameView.sfx = sfx;
		ui.sfx = sfx;
		CUi.game = gameView.game;
		ui.mmUi = new CMotionManager();
		ui.mpaint = new Paint();
		ui.initUi();
		CGame.gameState = CData.GS_INIT;
		CUi.bPause = false;
		menuView.setVisibility(View.INVISIBLE);
	}

	void releaseGame() {
		if (gameLayout != null) {
			ui.release();
			gameView.release();
			frame.removeView(gameLayout);
			gameLayout = null;
			gameView = null;
			ui = null;
		}
	}

	public void inMenu() {
		releaseGame();
		menuView.setVisibility(View.VISIBLE);
	}

	public void infinish() {
		finish();
	}

	public void backMenu() {
		logoMovie.changeCanvas(6);
	}

	public void lost() {
		new AlertDialog.Builder(this).setTitle(R.string.s_dtitle_lost).setCancelable(false)
				.setPositiveButton(R.string.d_restart, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						bContinue = false;
						startGame();
					}
				}).setNegativeButton(R.string.d_exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backMenu();
					}
				}).show();
	}

	public void lostUpdate() {
		startActivity(new Intent(this, InputName.class));
	}

	public void ver() {
		new AlertDialog.Builder(this).setTitle(R.string.d_update).setMessage(R.string.ver_content)
				.setPositiveButton(R.string.d_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LogoMovie.asGetUrl[2])));
					}
				}).setNegativeButton(R.string.d_cancel, null).show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (ui == null) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!ui.onPress(x, y) && CGame.gameState == CData.GS_RUN && !CUi.bPause) {
				gameView.game.board.onPress(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			ui.onMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			ui.onRelease(x, y);
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ui == null) {
				logoMovie.changeCanvas(8);
			} else if (CGame.gameState == CData.GS_OVER) {
				backMenu();
			} else if (!CUi.bPause) {
				CUi.timePause();
				startActivity(new Intent(this, Pause.class));
			}
			return true;
		}
		int direct = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direct = CData.DIRECT_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direct = CData.DIRECT_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			direct = CData.DIRECT_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direct = CData.DIRECT_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			direct = 5;
			break;
		}
		if (direct != 0 && ui != null && CGame.gameState == CData.GS_RUN && !CUi.bPause) {
			gameView.game.board.keyDown(direct);
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}
}
