package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CLoadImage {

	/**
	 * Decodes an image file; null when the file is missing or not an image.
	 */
	public static Bitmap loadLAImage(String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}
}
