package engine.collide;

import engine.bitmap.CMotion;

public class CollideManager {

	/**
	 * True when the point lies inside the motion's block placed at the motion's position.
	 */
	public boolean collidePoint2Motion(float px, float py, CMotion m) {
		float left = m.x + m.block.left;
		float top = m.y + m.block.top;
		return px >= left && px < left + m.block.width && py >= top && py < top + m.block.height;
	}

	public boolean collidePoint2Squre(float px, float py, int x, int y, int width, int height) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
