package engine.bitmap;

/**
 * A grid point. On the board x holds a cell's style and y its role id, gx and gy its column and
 * row, posx and posy its pixel position.
 */
public class CPos {
	public int x = 0, y = 0, id = 0, gx = 0, gy = 0, posx = 0, posy = 0;

	public CPos(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
