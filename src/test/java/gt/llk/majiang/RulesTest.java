/*
 * Drives the game through the Play helper under Robolectric and checks results in the public and
 * static fields of CBoard, CGame, CData, the activities and the saved data, not on screen. Boards
 * are ten rows of seven style numbers. A role's id is its row times seven plus its column, and
 * road() shifts every cell by one on both axes, so the border around the grid has x or y 0. Taps,
 * keys and dialog buttons go through Robolectric shadows, and the main looper is idled after a
 * dialog click so its handler has run.
 */
package gt.llk.majiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import engine.bitmap.CPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rules the game rests on: links, scores and time, reshuffles, the name check, options, versions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	/**
	 * W holds 40 and E holds -1; in the first test roads cross only E cells and the border, never
	 * a W.
	 */
	static final int W = 40, E = -1;

	/**
	 * Gives the road between two role ids as space-separated x,y pairs, or "none" when IsInLine
	 * refuses them; relineList is read only after getRoad, which is reached only once IsInLine has
	 * accepted the same ids.
	 */
	static String road(CBoard board, int from, int to) {
		if (!board.IsInLine(from, to)) {
			return "none";
		}
		board.getRoad();
		StringBuilder s = new StringBuilder();
		for (CPos p : board.relineList) {
			s.append(p.x).append(',').append(p.y).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void linksTakeAtMostThreeSegmentsThroughEmptyCellsAndTheBorder() throws Exception {
		Play play = new Play().continueWith(new int[][] {
				{ W, 1, W, W, 1, W, W },
				{ W, W, W, W, W, W, W },
				{ W, 2, E, E, 2, W, W },
				{ W, W, W, W, W, W, W },
				{ W, 3, E, W, W, W, W },
				{ W, W, E, W, W, W, W },
				{ W, W, 3, W, W, W, W },
				{ W, 4, W, 4, W, W, W },
				{ W, W, W, W, W, W, W },
				{ W, W, W, W, W, W, W } }, 0);
		CBoard board = play.board();
		// Ids 15 and 18 are the 2s in row 2, joined straight over two E cells. 29 and 44 turn once
		// down the E column. The 1s at ids 1 and 4 are walled in by W, so their road leaves
		// through the border at y 0 in three segments. The 4s at 50 and 52 have a W between them
		// and W all round, so they have no road.
		assertEquals("2,3 3,3 4,3 5,3", road(board, 15, 18));
		assertEquals("2,5 3,5 3,6 3,7", road(board, 29, 44));
		assertEquals("2,1 2,0 3,0 4,0 5,0 5,1", road(board, 1, 4));
		assertEquals("none", road(board, 50, 52));

		play.holdTime();
		// A second tap on the chosen role keeps it chosen, and a role that cannot link replaces
		// the earlier choice; the game keeps running in both cases.
		play.touch(board.roles.get(1));
		play.touch(board.roles.get(1));
		assertEquals(CData.GS_RUN, CGame.gameState);
		assertEquals(1, board.iChoosed);
		play.touch(board.roles.get(50));
		play.touch(board.roles.get(52));
		assertEquals(CData.GS_RUN, CGame.gameState);
		assertEquals(52, board.iChoosed);
	}

	@Test
	public void pastTheScoreTableAPairScoresByStageAndTheTimeBarStopsAtItsEnd() throws Exception {
		Play play = new Play().continueWith(new int[][] {
				{ 5, 5, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
				{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
				{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
				{ 7, 7, E, E, E, E, E } }, 20);
		play.holdTime();
		play.link();
		// With 20 as continueWith's second argument, the expected gain is 20*2+8 = 48, shown as
		// "+48".
		assertEquals(20 * 2 + 8, play.game.ui.iScore);
		assertEquals("+48", play.game.ui.scoreBar.strAddScore);
		assertEquals(212, play.game.ui.timeBar.stepTime);
		// Worked from stepTime 212: 300+30-212 = 118, which integer division by 10 turns into 11,
		// so the expected time is 30+3-11 = 22.
		assertEquals(30 + 3 - (300 + 30 - 212) / 10, play.game.ui.timeBar.currentTime);
	}

	@Test
	public void aStuckBoardIsReshuffledByItselfAndReshufflesStopAtZero() throws Exception {
		Play play = new Play().continueWith(new int[][] {
				{ 8, 8, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
				{ E, E, E, E, E, E, E }, { E, E, 9, 6, E, E, E }, { E, E, 6, 9, E, E, E },
				{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
				{ E, E, E, E, E, E, E } }, 0);
		play.holdTime();
		CBoard board = play.board();
		// With 9 and 6 taken out of styleArr, the checks below can tell reshuffled cells from old
		// ones: no 9 or 6 may remain.
		board.styleArr.removeIf(p -> p.x == 9 || p.x == 6);
		// Once the 8s are gone, the 9s and 6s sit on the diagonals of a 2x2 square. The corners of
		// each pair are taken by the other style, and no straight run from one end meets a run
		// from the other within three segments, so the board has to reshuffle without any button.
		int[] pair = play.link();
		int[] count = new int[CData.STYLE_COUNT];
		for (CRole role : board.roles) {
			// Hidden roles must hold 500 in their board cell. Every other role must match its
			// cell, and each style must appear an even number of times so that it can still be
			// paired.
			if (role.id == pair[0] || role.id == pair[1] || role.style == 500) {
				assertTrue(role.bHide);
				assertEquals(500, board.boradArr[role.gx][role.gy].x);
				continue;
			}
			assertTrue(role.style != 9 && role.style != 6);
			assertEquals(role.style, board.boradArr[role.gx][role.gy].x);
			count[role.style]++;
		}
		for (int c : count) {
			assertEquals(0, c % 2);
		}

		for (int i = 0; i < 3; i++) {
			play.button(1);
		}
		// The board string is taken after three presses of button 1. A fourth press must leave
		// resetCount at 0 and the board unchanged.
		String board0 = board.getBoardString();
		play.button(1);
		assertEquals(0, play.game.ui.resetCount);
		assertEquals(board0, board.getBoardString());
	}

	@Test
	public void theNameEntryTakesLettersAndDigitsOnlyAndTheServerRefusesAnEmptyName() throws Exception {
		Play play = new Play();
		InputName input = play.newBest();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// An empty name does nothing: the activity stays open and the latest dialog is still the
		// one from before.
		Play.click(input.getWindow().getDecorView(), R.id.submit);
		assertFalse(input.isFinishing());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// The space in "Ann 1" breaks the letters-and-digits rule. The error dialog's positive
		// button then clears the field and saves no name.
		input.mTextView1.setText("Ann 1");
		Play.click(input.getWindow().getDecorView(), R.id.submit);
		assertFalse(input.isFinishing());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", input.mTextView1.getText().toString());
		assertEquals("", main.saveManager.getData("userName", ""));
		// Both calls run with the field empty, so only the saved userName changes the result: -1
		// while it is empty, 1 once "Bo2" is stored.
		assertEquals(-1, input.SubmitBestScore());
		main.saveManager.updateData("userName", "Bo2");
		assertEquals(1, input.SubmitBestScore());
		input.mTextView1.setText("Bo2");
		input.mTextView1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.mTextView1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// The upload runs on InputName.SubmitScore threads. Joining every live one waits until it
		// ends, so the test can then check that the activity is finishing and that exactly one
		// LinkWeb was started.
		for (Thread submit : Thread.getAllStackTraces().keySet()) {
			if (submit instanceof InputName.SubmitScore) {
				submit.join();
			}
		}
		assertTrue(input.isFinishing());
		assertEquals(LinkWeb.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(input).getNextStartedActivity());
	}

	@Test
	public void backOnTheOptionsSavesLikeTheSaveItem() throws Exception {
		Play play = new Play().newGame();
		assertFalse(CData.bSoundEffect || CData.bVibrateEffect);
		play.button(2);
		Pause pause = Play.next(play.game, Pause.class);
		Play.click(pause.getWindow().getDecorView(), R.id.button3);
		COption option = Play.next(pause, COption.class);
		// Row 1 turns sound on. Leaving with Back instead of the save row must still store 1 for
		// sound and 0 for vibration and apply both flags, as row 4 does in ScreensTest.
		option.getListView().performItemClick(null, 1, 0);
		Play.key(option, KeyEvent.KEYCODE_BACK);
		assertTrue(option.isFinishing());
		assertEquals(1, Play.saved().getData("soundEffects", -1));
		assertEquals(0, Play.saved().getData("vibrateEffects", -1));
		assertTrue(CData.bSoundEffect);
		assertFalse(CData.bVibrateEffect);
		assertTrue(main.bExitAbove);
	}

	@Test
	public void aVersionAnswerWithTooFewTokensIsNoNewVersion() throws Exception {
		Play play = new Play();
		// an empty gid leaves the stand-in's answer one token short: "1.0.2$$address"
		play.game.logoMovie.sVersionId = "1.0.0&gid=";
		assertFalse(play.game.logoMovie.checkNewVersion());
		// Without the gid part the answer is complete, and this test expects it to count as a
		// newer version.
		play.game.logoMovie.sVersionId = "1.0.0";
		assertTrue(play.game.logoMovie.checkNewVersion());
	}
}
