package engine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.data.CMotionData;

import gt.llk.majiang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/** The engine's calls and rules: frames, motions, buttons and pictures split into pieces. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	final Resources res = RuntimeEnvironment.getApplication().getResources();
	final Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(screen);

	Bitmap bitmap(int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	@Test
	public void bmpFrameSplitsAPictureIntoShuffledPiecesThatKnowTheirHits() {
		CBmpFrame frame = new CBmpFrame(res, R.drawable.goodteam, true);
		assertEquals(280, frame.width);
		ArrayList<CBmpSqure> pieces = frame.splitBmp(2, 2);
		assertEquals(4, pieces.size());
		boolean[] slot = new boolean[4];
		for (CBmpSqure piece : pieces) {
			slot[piece.id] = true;
			int homeX = piece.gid / 2 * 140, homeY = piece.gid % 2 * 200;
			assertTrue(piece.bmp.sameAs(Bitmap.createBitmap(frame.bmp, homeX, homeY, 140, 200)));
			assertEquals(piece.id / 2 * 140, piece.x);
			assertEquals(piece.id % 2 * 200 + 46, piece.y);
			assertTrue(piece.isCollide(piece.x + 139, piece.y));
			assertFalse(piece.isCollide(piece.x + 140, piece.y));
			assertFalse(piece.isCollide(piece.x, piece.y - 1));
		}
		assertTrue(slot[0] && slot[1] && slot[2] && slot[3]);
	}

	@Test
	public void buttonManagerTurnsPressMoveAndReleaseIntoAClick() {
		Bitmap[] pics = { bitmap(R.drawable.hint01), bitmap(R.drawable.hint02) };
		CButtonManager bm = new CButtonManager();
		CMotion first = new CMotion(pics, CMotionData.mo_btnData);
		CMotion second = new CMotion(pics, CMotionData.mo_btnData);
		second.setPos(100, 0);
		bm.add(first);
		bm.add(second);
		CButtonManager.btn pressed = bm.listener(110, 10, CButtonManager.BS_NULL);
		assertSame(second, pressed.btnMotion);
		assertEquals(CButtonManager.BS_PRESS, pressed.btnStyle);
		assertEquals(1, second.getActionId());
		assertNull(bm.listener(50, 10, CButtonManager.BS_PRESS));
		assertEquals(0, second.getActionId());
		assertNull(bm.listener(110, 10, CButtonManager.BS_CLICK));

		bm.listener(110, 10, CButtonManager.BS_NULL);
		CButtonManager.btn click = bm.listener(120, 20, CButtonManager.BS_CLICK);
		assertSame(second, click.btnMotion);
		assertEquals(CButtonManager.BS_CLICK, click.btnStyle);
		assertEquals(0, second.getActionId());
		assertNull(bm.listener(60, 60, CButtonManager.BS_NULL));
		assertNull(bm.listener(60, 60, CButtonManager.BS_CLICK));
	}

	@Test
	public void framesDrawFromAResourceABitmapOrAnImageFile() throws Exception {
		Bitmap blue = bitmap(R.drawable.bground2);
		File file = File.createTempFile("frame", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap(R.drawable.bground3).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CDrawableFrame fromRes = new CDrawableFrame(res, R.drawable.bground1);
		CDrawableFrame fromBitmap = new CDrawableFrame(blue);
		CFrame frame = new CFrame(res, R.drawable.bground4);
		CFrame frameBitmap = new CFrame(blue);
		CFrame frameFile = new CFrame(file.getPath());
		fromRes.paint(0, 0);
		assertEquals(0, screen.getPixel(1, 1));
		Object[][] draws = { { fromRes, R.drawable.bground1 }, { fromBitmap, R.drawable.bground2 },
				{ frame, R.drawable.bground4 }, { frameBitmap, R.drawable.bground2 }, { frameFile, R.drawable.bground3 } };
		for (Object[] draw : draws) {
			if (draw[0] instanceof CDrawableFrame) {
				((CDrawableFrame) draw[0]).setDraw(canvas, new Paint());
				((CDrawableFrame) draw[0]).setScale(10, 10);
				((CDrawableFrame) draw[0]).paint(20, 30);
			} else {
				((CFrame) draw[0]).setDraw(canvas, new Paint());
				((CFrame) draw[0]).setScale(10, 10);
				((CFrame) draw[0]).paint(20, 30);
			}
			assertEquals(bitmap((Integer) draw[1]).getPixel(0, 0), screen.getPixel(25, 35));
			assertEquals(0, screen.getPixel(31, 35));
		}
	}

	@Test
	public void motionActionsFollowTheirTablesAndPlayCountsHideThem() {
		Bitmap[] sprites = new Bitmap[42];
		for (int i = 0; i < 42; i++) {
			sprites[i] = bitmap(R.drawable.sp00 + i);
		}
		CMotion tile = new CMotion(sprites, CMotionData.mo_spData);
		assertEquals(42, tile.getTotalAction());
		tile.changeAction(17);
		tile.setDraw(canvas, new Paint());
		tile.paint();
		assertEquals(sprites[17].getPixel(20, 20), screen.getPixel(20, 20));
		Bitmap surface = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas locked = new Canvas(surface);
		Canvas[] posted = new Canvas[1];
		tile.changeAction(3);
		tile.paint(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return locked;
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				posted[0] = canvas;
			}
		});
		assertEquals(sprites[3].getPixel(20, 20), surface.getPixel(20, 20));
		assertSame(locked, posted[0]);

		Bitmap[] boxes = { bitmap(R.drawable.box_1), bitmap(R.drawable.box_2), bitmap(R.drawable.box_3),
				bitmap(R.drawable.box_4) };
		CMotion box = new CMotion(boxes, CMotionData.mo_boxData);
		assertEquals(4, box.getTotalFrame());
		box.setDraw(canvas, new Paint());
		box.show(2);
		box.setPlaySpd(1);
		for (int i = 0; i < 5; i++) {
			box.paint();
			assertTrue(box.bShow);
		}
		box.paint();
		assertFalse(box.bShow);
	}

	@Test
	public void motionManagerSortsByDepthKeepingTheOrderOfEqualDepths() {
		CMotionManager mm = new CMotionManager();
		Bitmap pic = bitmap(R.drawable.back);
		CMotion[] m = new CMotion[4];
		int[] depth = { 3, 0, 3, 1 };
		for (int i = 0; i < 4; i++) {
			m[i] = new CMotion(pic);
			m[i].setDepth(depth[i]);
			mm.add(m[i]);
		}
		mm.sort();
		assertSame(m[1], mm.getMotion(0));
		assertSame(m[3], mm.getMotion(1));
		assertSame(m[0], mm.getMotion(2));
		assertSame(m[2], mm.getMotion(3));
	}
}
