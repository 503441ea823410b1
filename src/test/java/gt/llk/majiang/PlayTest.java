package gt.llk.majiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A game from the menu's Start to its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	@Test
	public void startLoadsTheArtAndDealsANewGame() throws Exception {
		Play play = new Play().settle();
		Play.click(play.game.menuView, R.id.menu_btn_start);
		boolean loading = false;
		while (play.game.logoMovie.state != 5 || play.game.logoMovie.fade.alpha > 0) {
			play.frames(1);
			loading |= play.game.logoMovie.fade.alpha >= 200 && bright(play, 120, 225, 220, 242);
		}
		assertTrue("Loading...... shows", loading);
		assertNotNull(main.resLoad.sprite[41]);
		play.frames(2);
		assertEquals(CData.GS_RUN, CGame.gameState);
		CBoard board = play.board();
		int[] count = new int[CData.STYLE_COUNT];
		for (CRole role : board.roles) {
			assertFalse(role.bHide);
			count[role.style]++;
		}
		assertEquals(70, board.roles.size());
		for (int c : count) {
			assertEquals(0, c % 2);
		}
		CUi ui = play.game.ui;
		assertEquals("0", ui.scoreBar.strShow);
		assertEquals("0", ui.bestScoreBar.strShow);
		assertEquals("1", ui.levelBar.strShow);
		assertEquals(CData.TIME_TOTALGAME[0], ui.timeBar.currentTime);
		assertEquals(5, ui.hintCount);
		assertEquals(3, ui.resetCount);
		assertTrue(ui.btnPause.motion.bShow);
		Bitmap fresh = play.freshFrame();
		CRole tile = board.roles.get(0);
		assertEquals(play.screen.getPixel(tile.x + 20, tile.y + 20), fresh.getPixel(tile.x + 20, tile.y + 20));
		assertEquals(play.screen.getPixel(CPosData.btnPos[0][0] + 5, CPosData.btnPos[0][1] + 5),
				fresh.getPixel(CPosData.btnPos[0][0] + 5, CPosData.btnPos[0][1] + 5));
	}

	static boolean bright(Play play, int left, int top, int right, int bottom) {
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				if (Color.red(play.screen.getPixel(x, y)) > 200) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void touchingTwoLinkableTilesShowsTheLineThenRemovesThemForScoreAndTime() throws Exception {
		Play play = new Play().newGame();
		play.holdTime();
		CBoard board = play.board();
		int[] p = play.pair();
		int other = 0;
		while (board.roles.get(other).style == board.roles.get(p[0]).style) {
			other++;
		}
		play.touch(board.roles.get(other));
		play.touch(board.roles.get(p[0]));
		assertEquals(p[0], board.iChoosed);
		int time = play.game.ui.timeBar.currentTime;
		play.touch(board.roles.get(p[1]));
		assertEquals(CData.GS_LINE, CGame.gameState);
		boolean line = false;
		for (CLine l : board.lines) {
			line |= l.bShow;
		}
		assertTrue(line);
		play.frames(CData.TIME_SHOWLINE + 1);
		assertEquals(CData.GS_RUN, CGame.gameState);
		assertTrue(board.roles.get(p[0]).bHide && board.roles.get(p[1]).bHide);
		assertEquals(CData.SCORE_ADDED[0], play.game.ui.iScore);
		assertEquals("+" + CData.SCORE_ADDED[0], play.game.ui.scoreBar.strAddScore);
		assertEquals(time + 3, play.game.ui.timeBar.currentTime);
	}

	@Test
	public void theDpadMovesTheKeyFocusAndPicksWithTheSameRules() throws Exception {
		Play play = new Play().newGame();
		play.holdTime();
		CBoard board = play.board();
		int[] p = play.pair();
		Play.key(play.game, KeyEvent.KEYCODE_DPAD_DOWN);
		Play.key(play.game, KeyEvent.KEYCODE_DPAD_UP);
		for (int i : p) {
			CRole role = board.roles.get(i);
			while (board.iKeyFocusx != role.gx) {
				Play.key(play.game, board.iKeyFocusx < role.gx ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
			}
			while (board.iKeyFocusy != role.gy) {
				Play.key(play.game, board.iKeyFocusy < role.gy ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
			}
			assertEquals(role.x, (int) board.keyFocus.x);
			assertEquals(role.y, (int) board.keyFocus.y);
			Play.key(play.game, KeyEvent.KEYCODE_DPAD_CENTER);
		}
		assertEquals(CData.GS_LINE, CGame.gameState);
		play.frames(CData.TIME_SHOWLINE + 1);
		assertTrue(board.roles.get(p[0]).bHide && board.roles.get(p[1]).bHide);
	}

	@Test
	public void hintMarksALinkablePairAndSpendsAUseUntilNoneAreLeft() throws Exception {
		Play play = new Play().newGame();
		CBoard board = play.board();
		play.button(0);
		assertTrue(board.focus1.bShow && board.focus2.bShow);
		int[] p = play.pair();
		CRole a = board.roles.get(p[0]);
		assertEquals(board.boradArr[a.gx][a.gy].posx, (int) board.focus1.x);
		assertEquals(4, play.game.ui.hintCount);
		for (int i = 0; i < 4; i++) {
			play.button(0);
		}
		board.clearHint();
		play.button(0);
		assertEquals(0, play.game.ui.hintCount);
		assertFalse(board.focus1.bShow);
	}

	@Test
	public void reshuffleDealsTheTilesAnewAndSpendsAUse() throws Exception {
		Play play = new Play().newGame();
		CBoard board = play.board();
		StringBuilder before = new StringBuilder();
		for (CRole role : board.roles) {
			before.append(role.style).append(',');
		}
		play.button(1);
		StringBuilder after = new StringBuilder();
		for (CRole role : board.roles) {
			after.append(role.style).append(',');
			assertEquals(role.style, board.boradArr[role.gx][role.gy].x);
		}
		assertNotEquals(before.toString(), after.toString());
		assertEquals(2, play.game.ui.resetCount);
	}

	@Test
	public void clearingTheBoardLevelsUpWithTheWinEffects() throws Exception {
		Play.settings(1, 1);
		Play play = new Play().newGame();
		play.holdTime();
		CGame game = play.game.gameView.game;
		while (!play.board().bWin) {
			if (play.pair() == null) {
				play.board().resetRandom();
			}
			play.link();
		}
		int score = play.game.ui.iScore;
		int left = play.game.ui.timeBar.currentTime;
		assertEquals(212, play.game.ui.timeBar.stepTime);
		play.frames(1);
		assertEquals(score + left, play.game.ui.iScore);
		assertTrue(CUi.bPause);
		assertEquals(60, shadowOf(main.vibrator).getMilliseconds());
		play.frames(10);
		assertTrue(game.spLevelUp.bShow);
		play.frames(8);
		assertTrue(game.spBox[0].bShow && game.spBox[1].bShow);
		play.frames(45);
		assertFalse(play.board().bWin);
		assertFalse(CUi.bPause);
		assertEquals(1, main.iStage);
		assertEquals("2", play.game.ui.levelBar.strShow);
		assertEquals(left + CData.TIME_TOTALGAME[1] - 53 / CData.TIME_STEP[1], play.game.ui.timeBar.currentTime);
		java.util.Set<Integer> styles = new java.util.HashSet<>();
		for (CRole role : play.board().roles) {
			assertFalse(role.bHide);
			styles.add(role.style);
		}
		assertEquals(CData.stageStyleCount[1], styles.size());
	}

	@Test
	public void timeRunningOutBringsTheLostDialogOrTheNameEntryForANewBest() throws Exception {
		Play play = new Play();
		main.saveManager.updateData("bestScore", 100);
		play.newGame();
		play.timeUp();
		assertEquals(CData.GS_OVER, CGame.gameState);
		AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(play.game.getString(R.string.s_dtitle_lost), shadowOf(lost).getTitle());
		lost.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(CData.GS_INIT, CGame.gameState);
		play.frames(2);
		play.holdTime();
		play.link();
		main.saveManager.updateData("bestScore", 0);
		play.timeUp();
		assertEquals(CData.SCORE_ADDED[0], Play.saved().getData("bestScore", 0));
		Play.next(play.game, InputName.class);
	}
}
