/*
 * Plays one short game twice, first with sound on and then off, through steps meant to fire every
 * effect. It then asks the shadow of the game's SoundPool which raw resources were played.
 */
package gt.llk.majiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The seven effects play at their events while sound is on, and not while it is off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {
	static final int A = 0, B = 1, W = 40, E = -1;
	static final int[] EFFECTS = { R.raw.sfx_press, R.raw.sfx_error, R.raw.sfx_line, R.raw.sfx_win,
			R.raw.sfx_lost, R.raw.sfx_choose, R.raw.sfx_time };

	@Test
	public void effectsPlayAtTheirEventsOnlyWhileSoundIsOn() throws Exception {
		for (int sound = 1; sound >= 0; sound--) {
			Play.settings(sound, 0);
			// The As at ids 0 and 2 have the B at id 1 between them, so their link runs through
			// the border row. Touching 1, 0 and then 2 chooses a B, then an A, then the other A.
			Play play = new Play().continueWith(new int[][] {
					{ A, B, A, E, E, E, E },
					{ B, E, E, E, E, E, E },
					{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
					{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E }, { E, E, E, E, E, E, E },
					{ E, E, E, E, E, E, E }, { E, E, E, E, E, E, E } }, 0);
			play.holdTime();
			CBoard board = play.board();
			play.touch(board.roles.get(1));
			play.touch(board.roles.get(0));
			play.touch(board.roles.get(2));
			play.frames(CData.TIME_SHOWLINE);
			play.button(0);
			play.link();
			play.frames(62);
			play.game.ui.timeBar.currentTime = 10;
			play.game.ui.timeBar.startT = 0;
			play.frames(1);
			play.timeUp();
			// The pool is read by reflection from the sfx object's mSoundPool field. The resource
			// entry name labels any failing assert with the effect it concerns.
			SoundPool pool = ReflectionHelpers.getField(play.game.sfx, "mSoundPool");
			for (int effect : EFFECTS) {
				assertEquals(play.game.getResources().getResourceEntryName(effect), sound == 1,
						shadowOf(pool).wasResourcePlayed(effect));
			}
		}
	}
}
