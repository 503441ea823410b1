package gt.llk.majiang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game under Robolectric, its host here: launches the launcher activity, draws its
 * window frame by frame past the logo to the menu and writes what the screen shows to a PNG file.
 * Run by mvn test-compile exec:exec (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	static String png = "target/screen.png";

	public static void main(String[] args) {
		if (args.length > 0) {
			png = args[0];
		}
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void run() throws Exception {
		main game = Robolectric.buildActivity(main.class).setup().get();
		View decor = game.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		// one frame each 40 ms until the menu has faded in
		while (game.menuView.getVisibility() != View.VISIBLE || game.logoMovie.fade.alpha > 0) {
			decor.draw(canvas);
			ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
			Thread.sleep(40);
		}
		decor.draw(canvas);
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The menu is in " + png);
	}
}
