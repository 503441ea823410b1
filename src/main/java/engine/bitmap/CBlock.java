package engine.bitmap;

/**
 * A rectangle, in pixels: a part of a bitmap to cut, or a motion's hit area.
 */
public class CBlock {
	public float left = 0, top = 0, width = 0, height = 0;

	public CBlock(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}
}
