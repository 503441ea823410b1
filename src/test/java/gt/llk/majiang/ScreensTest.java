/*
 * Walks through the screens reached from the menu and from the pause screen. Each test starts
 * through Play and follows each opened activity with Play.next. Buttons are found by id in an
 * activity's decor view through root(). Finishing, started intents, vibration and WebView loads
 * are read from Robolectric shadows. Two tests read rank.php at game.example using the mid that
 * main.GetJiaMi derives from ANDROID_ID, the same value the game sends.
 */
package gt.llk.majiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Pause, save and continue, help, options, high score upload, ranking, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	static View root(android.app.Activity activity) {
		return activity.getWindow().getDecorView();
	}

	@Test
	public void pauseButtonOrBackStopsTheTimeAndMasksTheBoard() throws Exception {
		Play play = new Play().newGame();
		play.button(2);
		assertTrue(CUi.bPause);
		assertTrue(play.game.gameView.game.spMask.bShow);
		Pause pause = Play.next(play.game, Pause.class);
		int time = play.game.ui.timeBar.currentTime;
		// Zeroing startT is the step SoundTest takes before a frame that should count time; here
		// the time must still not move while paused.
		play.game.ui.timeBar.startT = 0;
		play.frames(1);
		assertEquals(time, play.game.ui.timeBar.currentTime);
		Play.click(root(pause), R.id.button1);
		assertTrue(pause.isFinishing());
		assertFalse(CUi.bPause);
		assertFalse(play.game.gameView.game.spMask.bShow);
		// Back on the game screen must pause it just as button 2 does.
		Play.key(play.game, KeyEvent.KEYCODE_BACK);
		assertTrue(CUi.bPause);
		assertTrue(play.game.gameView.game.spMask.bShow);
		Play.next(play.game, Pause.class);
	}

	@Test
	public void menuOnThePauseScreenSavesAndStartOffersToContinue() throws Exception {
		Play play = new Play().newGame();
		play.holdTime();
		int[] p = play.link();
		play.button(0);
		// The board and time are captured after one link and a press of button 0, just before
		// saving, so continuing must restore exactly this state.
		String board = play.board().getBoardString();
		int time = play.game.ui.timeBar.currentTime;
		play.button(2);
		Play.click(root(Play.next(play.game, Pause.class)), R.id.button4);
		play.settle();
		// Button 4 on the pause screen saves, drops the game view and shows the menu again.
		assertNull(play.game.gameView);
		assertEquals(View.VISIBLE, play.game.menuView.getVisibility());

		Play.click(play.game.menuView, R.id.menu_btn_start);
		// Start with a saved game asks first; its positive button continues the saved game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		play.settle();
		assertEquals(board, play.board().getBoardString());
		assertTrue(play.board().roles.get(p[0]).bHide && play.board().roles.get(p[1]).bHide);
		// One pair was linked, so the score must equal the first SCORE_ADDED entry. The hint
		// count, reset count and level must come back with it.
		assertEquals(CData.SCORE_ADDED[0], play.game.ui.iScore);
		assertEquals(time, play.game.ui.timeBar.currentTime);
		assertEquals(4, play.game.ui.hintCount);
		assertEquals(3, play.game.ui.resetCount);
		assertEquals("1", play.game.ui.levelBar.strShow);
	}

	@Test
	public void helpOpensFromTheMenuAndFromThePauseScreen() throws Exception {
		Play play = new Play().settle();
		Play.click(play.game.menuView, R.id.menu_btn_help);
		Help help = Play.next(play.game, Help.class);
		Play.click(root(help), R.id.Resume);
		assertTrue(help.isFinishing());

		play.newGame();
		play.button(2);
		Pause pause = Play.next(play.game, Pause.class);
		Play.click(root(pause), R.id.button2);
		// main.bExitAbove is false while help is open over the pause screen and becomes true once
		// Back leaves help.
		assertFalse(main.bExitAbove);
		help = Play.next(pause, Help.class);
		Play.key(help, KeyEvent.KEYCODE_BACK);
		assertTrue(help.isFinishing());
		assertTrue(main.bExitAbove);
	}

	@Test
	public void optionsSaveTheCheckBoxesAndPutThemInForce() throws Exception {
		// Sound on and vibration off are stored before the game starts, so the two check boxes
		// must open in that state.
		Play.settings(1, 0);
		Play play = new Play().newGame();
		play.button(2);
		Pause pause = Play.next(play.game, Pause.class);
		Play.click(root(pause), R.id.button3);
		COption option = Play.next(pause, COption.class);
		assertTrue(option.togglePref.isChecked());
		assertFalse(option.togglePref1.isChecked());
		option.getListView().performItemClick(null, 1, 0);
		// Switching vibration on at row 2 must buzz for 50 ms. Row 4 then saves both toggled
		// values, applies them and closes.
		option.getListView().performItemClick(null, 2, 0);
		assertEquals(50, shadowOf(main.vibrator).getMilliseconds());
		option.getListView().performItemClick(null, 4, 0);
		assertTrue(option.isFinishing());
		assertEquals(0, Play.saved().getData("soundEffects", -1));
		assertEquals(1, Play.saved().getData("vibrateEffects", -1));
		assertFalse(CData.bSoundEffect);
		assertTrue(CData.bVibrateEffect);
	}

	@Test
	public void aNewBestScoreIsUploadedUnderTheNameAndTheRankingOpens() throws Exception {
		Play play = new Play();
		InputName input = play.newBest();
		// The name is built from the clock so that this run's row can be told apart.
		// GameServer.scoreUp keeps one row per mid and replaces the name on an equal score (score
		// >= best), so the device's row takes the new name.
		String name = "Ann" + (System.nanoTime() % 100000);
		input.mTextView1.setText(name);
		Play.click(root(input), R.id.submit);
		assertTrue(input.isFinishing());
		assertEquals(name, Play.saved().getData("userName", ""));
		Intent ranking = null;
		// The ranking opens only after the upload ends, so the test polls up to 100 times at 50
		// ms, five seconds in all.
		for (int i = 0; i < 100 && ranking == null; i++) {
			Thread.sleep(50);
			ranking = shadowOf(input).getNextStartedActivity();
		}
		assertEquals(LinkWeb.class.getName(), ranking.getComponent().getClassName());
		String mid = main.GetJiaMi(Settings.System.getString(input.getContentResolver(), Settings.System.ANDROID_ID));
		String page = GT_Http.sendToServer("http://game.example:8080/webgame/rank.php?gid=9&ttt=self&mid=" + mid);
		// The row must hold the name, the score and the "&lt;- you" cell that GameServer.rank adds
		// only for the asker's own mid.
		assertTrue(page, page.contains("<td>" + name + "</td><td>" + CData.SCORE_ADDED[0] + "</td><td>&lt;- you"));
		LinkWeb web = Robolectric.buildActivity(LinkWeb.class, ranking).setup().get();
		Play.click(root(web), R.id.Resume);
		play.frames(1);
		assertEquals(play.game.getString(R.string.s_dtitle_lost), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void theRankingShowsInTheWebViewAndKeepsOnlyRankingLinks() throws Exception {
		Play play = new Play().settle();
		Play.click(play.game.menuView, R.id.menu_btn_high);
		LinkWeb web = Play.next(play.game, LinkWeb.class);
		WebView view = web.webView;
		String rank = "http://game.example:8080/webgame/rank.php";
		String mid = main.GetJiaMi(Settings.System.getString(web.getContentResolver(), Settings.System.ANDROID_ID));
		assertEquals(rank + "?gid=9&ttt=self&mid=" + mid, shadowOf(view).getLastLoadedUrl());
		// Links to rank.php stay in the WebView: the call returns true, loads the page there and
		// starts no activity.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, rank + "?gid=9&page=2"));
		assertEquals(rank + "?gid=9&page=2", shadowOf(view).getLastLoadedUrl());
		assertNull(shadowOf(web).getNextStartedActivity());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/");
		Intent browser = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://elsewhere.example/", browser.getDataString());
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
		// no activity handles. "noapp:page" has no such activity, and the client must still return
		// true.
		shadowOf(web.getApplication()).checkActivities(true);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "noapp:page"));
		Play.click(root(web), R.id.Resume);
		assertTrue(web.isFinishing());
	}

	@Test
	public void aboutClosesOrOpensTheGamesSite() throws Exception {
		Play play = new Play().settle();
		Play.click(play.game.menuView, R.id.menu_btn_more);
		AboutMe about = Play.next(play.game, AboutMe.class);
		// Button 2 closes the screen and opens main.urlMobile; button 1 below closes it without
		// starting anything.
		Play.click(root(about), R.id.button2);
		assertTrue(about.isFinishing());
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(main.urlMobile, site.getDataString());
		Play.click(play.game.menuView, R.id.menu_btn_more);
		about = Play.next(play.game, AboutMe.class);
		Play.click(root(about), R.id.button1);
		assertTrue(about.isFinishing());
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
