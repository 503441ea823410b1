/*
 * Covers start-up and quitting. The logo is followed frame by frame through LogoMovie's state and
 * its fade's alpha and state; the version check through the dialog that appears on the first
 * frame; quitting through Back on the menu. Settings stored through Play.settings before Play is
 * built must already be in CData before any frame runs.
 */
package gt.llk.majiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The logo, the version check and quitting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void logoFadesInHoldsAndFadesOutToTheMenuWithSavedSettings() throws Exception {
		Play.settings(1, 0);
		Play play = new Play();
		LogoMovie logo = play.game.logoMovie;
		assertTrue(CData.bSoundEffect);
		assertFalse(CData.bVibrateEffect);

		// The clock starts before the first frame so the hold can be measured: the logo must stay
		// at least 4000 ms before reaching state 2.
		long start = System.currentTimeMillis();
		play.frames(2);
		assertEquals(1, logo.state);
		// The pixel at 160,240 must be nearly black, its red, green and blue adding up to under
		// 60, and the cover's alpha must fall from one frame to the next.
		int cover = play.freshFrame().getPixel(160, 240);
		assertTrue(Color.red(cover) + Color.green(cover) + Color.blue(cover) < 60);
		int alpha = logo.fade.alpha;
		play.frames(1);
		assertTrue(logo.fade.alpha < alpha);
		while (logo.fade.state != 3) {
			play.frames(1);
		}
		while (logo.state == 1) {
			assertEquals(View.INVISIBLE, play.game.menuView.getVisibility());
			play.frames(1);
			// The hold is timed, so frames are slowed with 20 ms sleeps; the menu must stay
			// invisible throughout.
			Thread.sleep(20);
		}
		assertTrue(System.currentTimeMillis() - start >= 4000);
		assertEquals(2, logo.state);
		while (logo.state == 2) {
			assertTrue(logo.fade.alpha > 0);
			play.frames(1);
		}
		play.settle();
		assertEquals(3, logo.state);
		assertEquals(View.VISIBLE, play.game.menuView.getVisibility());
	}

	@Test
	public void newerVersionBringsTheUpdateDialogThatOpensTheDownload() throws Exception {
		Play play = new Play();
		play.frames(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(play.game.getString(R.string.d_update), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(play.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The intent must carry asGetUrl[2], an http address, which fits the download part that
		// GameServer.version puts third in its answer.
		assertEquals(LogoMovie.asGetUrl[2], view.getDataString());
		assertTrue(view.getDataString().startsWith("http://"));
	}

	@Test
	public void currentVersionBringsNothing() throws Exception {
		Play play = new Play();
		// GameServer.older returns false when every part of the two versions matches, and the
		// server then answers -1, so this id must bring no update.
		play.game.logoMovie.sVersionId = LogoMovie.asGetUrl[0];
		assertFalse(play.game.logoMovie.checkNewVersion());
	}

	@Test
	public void backOnTheMenuFadesOutAndCloses() throws Exception {
		Play play = new Play().settle();
		// Back on the menu only starts the fade-out; the activity finishes once the frames have
		// settled.
		Play.key(play.game, KeyEvent.KEYCODE_BACK);
		assertFalse(play.game.isFinishing());
		play.settle();
		assertTrue(play.game.isFinishing());
	}
}
