/*
 * Runs a tile-linking puzzle board: a grid of CPos cells whose x holds a tile style (500 for
 * empty) and whose y holds the id of the tile placed there, plus one CRole sprite per tile and one
 * CLine and CBox sprite per cell. init builds the sprites, then either restores a saved board or
 * deals random styles in pairs. A second pick of the same style runs IsInLine, which grows rays
 * from both tiles to find a path of up to three straight segments. getRoad and reLine turn its key
 * points into an ordered chain of cells, and drawAllLine renders it. disRole then empties the two
 * cells, checks for a win and reshuffles the remaining tiles when no linkable pair is left.
 */
package gt.llk.majiang;

import android.content.res.Resources;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.bitmap.CPos;
import engine.collide.CollideManager;
import engine.data.CMotionData;
import engine.sound.CSfxManager;

import java.util.ArrayList;

public class CBoard {
	
	/**
	 * Keyboard cursor in board cells; it starts at the top-left inner cell because keyDown keeps
	 * it within 1..7 and 1..10.
	 */
	public int iKeyFocusx = 1;
	public int iKeyFocusy = 1;
	
	/**
	 * Indexed [column][row]. A cell's x is the style of its tile or 500 when empty, y is the tile
	 * id (500 where no tile was placed), and id is the column-major index shared with lines and
	 * boxs.
	 */
	public CPos[][] boradArr = new CPos[CData.BOARD_TOTAL_COL][CData.BOARD_TOTAL_ROW];
	
	/**
	 * Cells reached by the rays along x (hList) and along y (vList) during IsInLine, with both end
	 * tiles at the front.
	 */
	ArrayList<CPos> hList = new ArrayList<CPos>();
	ArrayList<CPos> vList = new ArrayList<CPos>();
	/**
	 * keyList holds the head, the two turn points and the end of the found link; lineList holds
	 * every cell on that link in no set order; relineList holds the same cells ordered from head
	 * to end by reLine.
	 */
	ArrayList<CPos> keyList = new ArrayList<CPos>();
	ArrayList<CPos> lineList = new ArrayList<CPos>();
	ArrayList<CPos> relineList = new ArrayList<CPos>();
	ArrayList<CRole> roles = new ArrayList<CRole>();
	ArrayList<CLine> lines = new ArrayList<CLine>();
	ArrayList<CBox> boxs = new ArrayList<CBox>();
	/**
	 * Styles used on this stage; each entry's x is a style id and, during randomStyle, its y
	 * counts the pairs dealt of that style.
	 */
	ArrayList<CPos> styleArr = new ArrayList<CPos>();
	CGame parent;
	Resources mres;
	/**
	 * focus marks the current pick, focus1 and focus2 mark a hint pair, and keyFocus marks the
	 * keyboard cursor; each is parked at 500,500 or hidden when unused.
	 */
	CMotion focus;
	CMotion focus1;
	CMotion focus2;
	CMotion keyFocus;
	CMotionManager mm;
	CollideManager cm = new CollideManager();
	/**
	 * Index in roles of the first and second picked tile; 500 means none.
	 */
	int iChoosed = 500;
	int iCurrent = 500;
	/**
	 * The last key points IsInLine added to keyList.
	 */
	CPos headPos;
	CPos endPos;
	CPos keyPos1;
	CPos keyPos2;
	/**
	 * Set by disRole from IsWin after each removed pair.
	 */
	boolean bWin = false;

	/**
	 * Only lays out the grid; init must be called to create the sprites and tiles.
	 */
	public CBoard(Resources res, CMotionManager mms, CGame parents) {
		parent = parents;
		mres = res;
		mm = mms;
		initBorad();
	}

	/**
	 * Creates the grid and its pixel positions: cells are 40 px apart and shifted back by one
	 * cell, so column 0 and row 0 fall off the top-left and cell (1,1) lands at 20,30. The id
	 * counts column by column, so cell (1,0) gets id BOARD_TOTAL_ROW.
	 */
	public void initBorad() {
		int id = 0;
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				boradArr[i][j] = new CPos(500, 500);
				boradArr[i][j].id = id;
				boradArr[i][j].gx = i;
				boradArr[i][j].gy = j;
				int tx = i * 40 + 20 - 40;
				int ty = j * 40 + 30 - 40;
				boradArr[i][j].posx = tx;
				boradArr[i][j].posy = ty;
				id++;
			}
		}
	}

	/**
	 * Builds every sprite and fills the board. Tiles are laid out 7 wide and 10 high, with ids
	 * 0..69 passed to init in row order. Tile (row i, column j) is drawn at 20+40j, 30+40i, the
	 * same pixel position initBorad gives cell (j+1, i+1), so column 0 and row 0 stay free as
	 * border.
	 */
	public void init() {

		int id = 0;

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 7; j++) {
				int tx = j * 40 + 20;
				int ty = i * 40 + 30;
				CRole role = new CRole(mres, mm, tx, ty, i + 1, j + 1);
				role.init(id);
				roles.add(role);
				id++;
			}
		}

		// Lines and boxes are made in the same column-major order as initBorad, so a cell's id
		// indexes its own CLine and CBox.
		id = 0;
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				int tx = i * 40 + 20 - 40;
				int ty = j * 40 + 30 - 40;
				CLine line = new CLine(mres, mm, tx, ty, j, i);
				line.init(id);
				lines.add(line);
				id++;
			}
		}

		id = 0;
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				int tx = i * 40 + 20 - 40 - 7;
				int ty = j * 40 + 30 - 40 - 7;
				CBox box = new CBox(mres, mm, tx, ty, j, i);
				box.init(id);
				boxs.add(box);
				id++;
			}
		}

		focus = new CMotion(main.resLoad.focus, CMotionData.mo_focusData);
		focus.setPos(500, 500);
		focus.setDepth(2);
		mm.add(focus);

		focus1 = new CMotion(main.resLoad.focus, CMotionData.mo_focusData);
		focus1.setPos(500, 500);
		focus1.setDepth(2);
		mm.add(focus1);

		focus2 = new CMotion(main.resLoad.focus, CMotionData.mo_focusData);
		focus2.setPos(500, 500);
		focus2.setDepth(2);
		mm.add(focus2);

		keyFocus = new CMotion(main.resLoad.focus, CMotionData.mo_focusData);
		keyFocus.setPos(500, 500);
		keyFocus.changeAction(1);
		keyFocus.hide();
		keyFocus.setDepth(2);
		mm.add(keyFocus);

		// Sorts once every sprite and the four depth-2 markers have been added.
		mm.sort();

		clearHint();
		
		// A continued game reads styles from the saved gameBoard string; otherwise a fresh deal is
		// made.
		if (main.bContinue) {
			resetBoard();
		} else { 
			randomStyle();
		}
	}

	/**
	 * Releases the tile, line and box sprites and the selection marker and drops the collections,
	 * so no other method may run afterwards.
	 */
	public void release() {
		boradArr = null;
		for (int i = 0; i < roles.size(); i++) {
			roles.get(i).release();
		}
		roles = null;

		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).release();
		}
		lines = null;

		for (int i = 0; i < boxs.size(); i++) {
			boxs.get(i).release();
		}
		boxs = null;
		focus.release();
		focus = null;
	}

	public void drawLine() {
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).paint();
		}
	}

	/**
	 * True once every tile is hidden, which includes an empty roles list.
	 */
	public boolean IsWin() {
		for (int i = 0; i < roles.size(); i++) {
			if (!roles.get(i).bHide) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Redeals the whole board: every tile is shown again with style 500, so randomStyle treats
	 * each one as unassigned.
	 */
	public void reborn() {
		clearFocus(true);
		clearAllLine();
		clearHint();
		styleArr.clear();
		for (int i = 0; i < roles.size(); i++) {
			roles.get(i).show();
			roles.get(i).style = 500;
		}
		randomStyle();
	}
	
	/**
	 * Serialises each cell's style column by column, each value followed by a comma; resetBoard
	 * and setBoardString read the values back in the same order.
	 */
	public String getBoardString() {
		String strBoard = "";
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				strBoard += boradArr[i][j].x + ",";
			}
		}
		return strBoard;
	}

	/**
	 * Reshuffles only the visible tiles, pairing them with random styles from styleArr so that
	 * each style still occurs an even number of times. Hidden tiles and their empty cells are left
	 * alone. Two tiles are taken per round, so the number of visible tiles must be even.
	 */
	public void resetRandom() {
		int temprole;
		int styleId;
		int tempstyle;
		int count;
		int lastCount = 0;

		ArrayList<CRole> trole = new ArrayList<CRole>();
		ArrayList<CRole> troles = new ArrayList<CRole>();
		for (int i = 0; i < roles.size(); i++) {
			if (!roles.get(i).bHide) {
				roles.get(i).style = 500;
				trole.add(roles.get(i));
				troles.add(roles.get(i));
				lastCount++;
			}
		}
		while (trole.size() > 0) {
			// Math.random()*1000 % size gives an index in 0..size-1; for example, 0.4567 gives
			// 456.7 % 6 = 0.7, which casts to 0.
			tempstyle = (int) ((Math.random() * 1000) % styleArr.size());
			for (count = 0; count < 2; count++) {
				temprole = (int) ((Math.random() * 1000) % trole.size());
				styleId = styleArr.get(tempstyle).x;
				trole.get(temprole).style = styleId;
				trole.remove(temprole);
			}
		}
		
		// Rewrites both fields of each tile's cell so the board matches the new styles.
		for (int i = 0; i < troles.size(); i++) {
			troles.get(i).changeRole();
			boradArr[troles.get(i).gx][troles.get(i).gy].x = troles.get(i).style;
			boradArr[troles.get(i).gx][troles.get(i).gy].y = troles.get(i).id;
		}
	}

	/**
	 * Deals a style to every tile. It picks styleCount distinct styles for the stage, gives each
	 * style up to maxPair pairs, then pairs any tiles still at 500 with random styles from
	 * styleArr. Tiles not yet assigned must hold style 500 for that leftover pass to find them.
	 */
	public void randomStyle() {
		int count;
		int temp;
		int styleId;

		ArrayList<CRole> trole = new ArrayList<CRole>();
		for (int i = 0; i < roles.size(); i++) {
			trole.add(roles.get(i));
		}

		ArrayList<CPos> tstyle = new ArrayList<CPos>();
		ArrayList<CPos> tstyle2 = new ArrayList<CPos>();

		tstyle2.clear();
		for (int i = 0; i < CData.STYLE_COUNT; i++) {
			CPos ps = new CPos(i, 0);
			tstyle.add(ps);
		}
		styleArr.clear();

		int styleCount;
		// Stages past the end of stageStyleCount reuse its last entry.
		if (main.iStage >= CData.stageStyleCount.length) {
			styleCount = CData.stageStyleCount[CData.stageStyleCount.length - 1];
		} else {
			styleCount = CData.stageStyleCount[main.iStage];
		}
		// Draws styles without repeats; tstyle2 holds the same CPos objects as styleArr, so the
		// pair counts kept in y show in both lists.
		while (styleArr.size() < styleCount) {
			temp = (int) ((Math.random() * 1000) % tstyle.size());
			styleArr.add(tstyle.get(temp));
			tstyle2.add(tstyle.get(temp));
			tstyle.remove(temp);
		}

		// For example, a SQURE_TOTAL of 70 over 10 styles gives maxCount 7 and maxPair 3, so 30
		// pairs (60 tiles) are dealt evenly and the other 10 tiles go to the leftover pass below.
		int maxCount = CData.SQURE_TOTAL/styleCount;
		int maxPair = maxCount/2;
		
		// Each round gives one random style to two random tiles and retires the style once it
		// reaches maxPair pairs.
		while (tstyle2.size() > 0) {
			int tempstyle = (int) ((Math.random() * 1000) % tstyle2.size());
			for (count = 0; count < 2; count++) {
				int temprole = (int) ((Math.random() * 1000) % trole.size());
				styleId = tstyle2.get(tempstyle).x;
				trole.get(temprole).style = styleId;
				trole.remove(temprole);

			}
			tstyle2.get(tempstyle).y++;
			if (tstyle2.get(tempstyle).y >= maxPair) {
				tstyle2.remove(tempstyle);
			}
		}

		ArrayList<CRole> lastroles = new ArrayList<CRole>();
		for (int i = 0; i < roles.size(); i++) {
			if (roles.get(i).style == 500) {
				lastroles.add(roles.get(i));
			}
		}

		while (lastroles.size() > 0) {
			int tempstyle = (int) ((Math.random() * 1000) % styleArr.size());
			for (count = 0; count < 2; count++) {
				int temprole = (int) ((Math.random() * 1000) % lastroles.size());
				lastroles.get(temprole).style = styleArr.get(tempstyle).x;
				lastroles.remove(temprole);
			}
		}

		// Writes each tile's style and id into its cell; getGrid and keyDown later use that id as
		// an index into roles.
		for (int s = 0; s < roles.size(); s++) {
			roles.get(s).changeRole();
			boradArr[roles.get(s).gx][roles.get(s).gy].x = roles.get(s).style;
			boradArr[roles.get(s).gx][roles.get(s).gy].y = roles.get(s).id;
		}
	}
	
	/**
	 * Restores a saved board. Styles come from the gameBoard string, tiles whose saved style is
	 * 500 are hidden, and styleArr is chosen afresh at random for the stage for later reshuffles.
	 */
	public void resetBoard() {
		int m=0;
		String a = main.saveManager.getData("gameBoard", "");
		// split drops the trailing empty entry after the last comma, leaving one entry per cell.
		String [] intBoard = a.split(","); 
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				boradArr[i][j].x = Integer.valueOf(intBoard[m]);
				m++;
			}
		}
		// Each cell is re-linked to its tile id even when the tile was removed, which lets the
		// rays in getGrid pass through emptied cells.
		for (int s = 0; s < roles.size(); s++) {
			int style = boradArr[roles.get(s).gx][roles.get(s).gy].x;
			roles.get(s).style = style;
			boradArr[roles.get(s).gx][roles.get(s).gy].y = roles.get(s).id;
			if (style != 500) {
				roles.get(s).changeRole();
			} else {
				roles.get(s).hide();
			}
		}	
		ArrayList<CPos> tstyle = new ArrayList<CPos>();
		ArrayList<CPos> tstyle2 = new ArrayList<CPos>();
		tstyle2.clear();
		for (int i = 0; i < CData.STYLE_COUNT; i++) {
			CPos ps = new CPos(i, 0);
			tstyle.add(ps);
		}
		styleArr.clear();

		int styleCount;
		if (main.iStage >= CData.stageStyleCount.length) {
			styleCount = CData.stageStyleCount[CData.stageStyleCount.length - 1];
		} else {
			styleCount = CData.stageStyleCount[main.iStage];
		}
		
		int temp;
		while (styleArr.size() < styleCount) {
			temp = (int) ((Math.random() * 1000) % tstyle.size());
			styleArr.add(tstyle.get(temp));
			tstyle2.add(tstyle.get(temp));
			tstyle.remove(temp);
		}
	}
	
	/**
	 * Loads only the saved styles into the cells, leaving tiles, ids and styleArr untouched.
	 */
	public void setBoardString() {
		int m=0;
		String a = main.saveManager.getData("gameBoard", "");
		String [] intBoard = a.split(","); 
		for (int i = 0; i < boradArr.length; i++) {
			for (int j = 0; j < boradArr[i].length; j++) {
				boradArr[i][j].x = Integer.valueOf(intBoard[m]);
				m++;
			}
		}
	}

	/**
	 * True for two distinct tile indices with equal style; picking the same tile twice gives
	 * false.
	 */
	public boolean IsSameStyle(int choosed, int current) {
		if (roles.get(choosed).style == roles.get(current).style && choosed != current) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Parks the selection marker off-screen; with b true it also forgets both picked tiles.
	 */
	public void clearFocus(boolean b) {
		focus.setPos(500, 500);
		if (b) {
			iChoosed = 500;
			iCurrent = 500;
		}
	}

	public void clearGridLink() {
		hList.clear();
		vList.clear();
		keyList.clear();
		lineList.clear();
	}

	/**
	 * Finds a link of at most three straight segments. The DIRECT_H round grows rays along x from
	 * both tiles and looks for two collected cells with the same x joined by an empty run along y.
	 * The DIRECT_V round does the same with rays along y and a run along x. On success keyList
	 * holds head, two turn points and end, possibly repeated.
	 */
	public boolean IsInLine(int choosed, int current) {
		
		// Empties the lists left by any previous call, including the many calls IsHavePair makes.
		clearGridLink();
		//左边界0，上边界0，右边界8，下边界11
		if (choosed < 0 || choosed > roles.size() || current < 0 || current > roles.size())
			return false;
		
		//起始点保存到转向点数组
		headPos = new CPos(roles.get(choosed).gx,roles.get(choosed).gy);
		keyList.add(headPos);
		
		//起始点保存到水平列表和垂直列表
		CPos tp = new CPos(roles.get(choosed).gx,roles.get(choosed).gy);
		// Both tiles are seeded into both lists so that a pair made of the two tiles themselves
		// can match, which gives a straight link when nothing lies between them.
		hList.add(tp);
		vList.add(tp);
		
		//当前选中点保存到水平列表和垂直列表
		CPos tp1 = new CPos(roles.get(current).gx,roles.get(current).gy);
		hList.add(tp1);
		vList.add(tp1);

		//射线增长
		getLink(choosed,CData.DIRECT_H);
		getLink(current,CData.DIRECT_H);
		//同水平线上是否能连接
		boolean sameLie = IsSameLie(CData.DIRECT_H);
		
		if (sameLie) {
			//能连接到转向点数组
			endPos = new CPos(roles.get(current).gx,roles.get(current).gy);
			keyList.add(endPos);
			return true;
		} else {

			//没有连接，射线增长
			getLink(choosed,CData.DIRECT_V);
			getLink(current,CData.DIRECT_V);
			boolean sameHang = IsSameLie(CData.DIRECT_V);
			if (sameHang) {
				//能连接
				endPos = new CPos(roles.get(current).gx,roles.get(current).gy);
				keyList.add(endPos);
				return true;
			} else {
				//不能连接
				return false;
			}
		}
	}

	/**
	 * Finds two collected cells sharing x (for DIRECT_H) or y (otherwise) and keeps the first such
	 * pair with an empty run between them, adding it to keyList as the turn points. Pairs go into
	 * hSameList two entries at a time and in both orders, so each even k reads one pair. The two
	 * end tiles matching each other gives a straight link, a tile and a ray cell give one turn,
	 * and two ray cells give two turns.
	 */
	public boolean IsSameLie(int hv) {
	
		ArrayList<CPos> hSameList = new ArrayList<CPos>();
		if (hv == CData.DIRECT_H) {
			for (int i = 0; i < hList.size(); i++) {
				for (int j = 0; j < hList.size(); j++) {
					if (i != j) {
						if (hList.get(i).x == hList.get(j).x) {
							hSameList.add(hList.get(i));
							hSameList.add(hList.get(j));
						}
					}
				}
			}
		} else {
			for (int i = 0; i < vList.size(); i++) {
				for (int j = 0; j < vList.size(); j++) {
					if (i != j) {
						if (vList.get(i).y == vList.get(j).y) {
							hSameList.add(vList.get(i));
							hSameList.add(vList.get(j));
						}
					}
				}
			}
		}
		if (hSameList.size() > 0) {
			for (int k = 0; k < hSameList.size(); k++) {
				if ((k % 2) == 0) {
					if (IsNoInterval(hSameList.get(k), hSameList.get(k + 1), hv)) {
						keyPos1 = new CPos(hSameList.get(k).x,hSameList.get(k).y);
						keyPos2 = new CPos(hSameList.get(k+1).x,hSameList.get(k+1).y);
						keyList.add(keyPos1);
						keyList.add(keyPos2);
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * Only cells strictly between p1 and p2 are checked, so occupied end cells and adjacent cells
	 * pass. DIRECT_H walks y at p1.x, any other hv walks x at p1.y, so both points must share that
	 * coordinate.
	 */
	public boolean IsNoInterval(CPos p1, CPos p2, int hv) {
		int miny = p1.y;
		int maxy = p2.y;
		int minx = p1.x;
		int maxx = p2.x;
		int gx;
		int gy;
		if (hv == CData.DIRECT_H) {
			// Swaps the bounds so the walk always runs upward; for example, y values 7 and 3 check
			// rows 4 to 6.
			if (miny > p2.y) {
				miny = p2.y;
				maxy = p1.y;
			}
			gx = p1.x;
			for (gy = miny + 1; gy < maxy; gy++) {
				if (boradArr[gx][gy].x != 500) {
					return false;
				}
			}
		} else {
			if (minx > p2.x) {
				minx = p2.x;
				maxx = p1.x;
			}
			gy = p1.y;
			for (gx = minx + 1; gx < maxx; gx++) {
				if (boradArr[gx][gy].x != 500) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Grows the rays from one tile in both directions along x for DIRECT_H, or along y otherwise.
	 */
	public void getLink(int rolesid, int direct) {
		if (direct == CData.DIRECT_H) {
			getGrid(rolesid, CData.DIRECT_LEFT, direct);
			getGrid(rolesid, CData.DIRECT_RIGHT, direct);
		} else {
			getGrid(rolesid, CData.DIRECT_UP, direct);
			getGrid(rolesid, CData.DIRECT_DOWN, direct);
		}
	}

	/**
	 * Steps one cell from the tile in the given direction. An empty cell is recorded, and when it
	 * still carries a tile id the walk repeats from that tile's position. A ray therefore runs
	 * through removed tiles, ends after recording the first empty cell with no id, and stops
	 * before any occupied cell.
	 */
	public void getGrid(int rolesid, int direct, int hv) {
	
		int nextx = 500;
		int nexty = 500;
		switch (direct) {
		case CData.DIRECT_LEFT:
			nextx = roles.get(rolesid).gx - 1;
			nexty = roles.get(rolesid).gy;
			break;
		case CData.DIRECT_RIGHT:
			nextx = roles.get(rolesid).gx + 1;
			nexty = roles.get(rolesid).gy;
			break;
		case CData.DIRECT_UP:
			nextx = roles.get(rolesid).gx;
			nexty = roles.get(rolesid).gy - 1;
			break;
		case CData.DIRECT_DOWN:
			nextx = roles.get(rolesid).gx;
			nexty = roles.get(rolesid).gy + 1;
			break;
		}
		if (nextx < 0 || nextx > boradArr.length || nexty < 0 || nexty > boradArr[0].length) {
			return;
		}
		if (boradArr[nextx][nexty].x == 500) {

			CPos tp = new CPos(nextx, nexty);
			if (hv == CData.DIRECT_H) {
				hList.add(tp);
			} else {
				vList.add(tp);
			}
			
			int rid = boradArr[nextx][nexty].y;
			if (rid != 500) {
				getGrid(rid, direct, hv);
			}
		}
	}

	public void showLine(int gId, CPos p1, CPos p2) {
		lines.get(gId).show(p1, p2);
	}

	/**
	 * Shows the path held in relineList. Each end cell gets the segment to its neighbour plus a
	 * box, and each inner cell gets a line from its previous cell to its next one. Two adjacent
	 * tiles (size 2) both get the single segment between them.
	 */
	public void drawAllLine() {
		int size = relineList.size();
		if (size != 2) {
			lines.get(boradArr[relineList.get(0).x][relineList.get(0).y].id).show(relineList.get(0), relineList.get(1));
			boxs.get(boradArr[relineList.get(0).x][relineList.get(0).y].id).show();
			for (int i = 1; i < size - 1; i++) {
				showLine(boradArr[relineList.get(i).x][relineList.get(i).y].id, relineList.get(i - 1), relineList.get(i + 1));
			}
			lines.get(boradArr[relineList.get(size - 1).x][relineList.get(size - 1).y].id).show(relineList.get(size - 2),
			        relineList.get(size - 1));
			boxs.get(boradArr[relineList.get(size - 1).x][relineList.get(size - 1).y].id).show();
		} else {
			lines.get(boradArr[relineList.get(0).x][relineList.get(0).y].id).show(relineList.get(0), relineList.get(1));
			lines.get(boradArr[relineList.get(1).x][relineList.get(1).y].id).show(relineList.get(0), relineList.get(1));
			boxs.get(boradArr[relineList.get(0).x][relineList.get(0).y].id).show();
			boxs.get(boradArr[relineList.get(1).x][relineList.get(1).y].id).show();
		}
		lineList.clear();
	}

	public void clearAllLine() {
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).hide();
		}
	}

	public void clearHint() {
		focus1.hide();
		focus2.hide();
	}

	/**
	 * Shows focus1 and focus2 on the first linkable pair, if there is one.
	 */
	public void hint() {
        IsHavePair(true);
	}

	/**
	 * Scans every ordered pair of visible tiles for one of equal style that IsInLine can link;
	 * when bHint is set it also moves the hint markers onto that pair. Each IsInLine call
	 * overwrites hList, vList and keyList, so afterwards they hold the last attempt.
	 */
	public boolean IsHavePair(boolean bHint) {
		ArrayList<CRole> nowRole = new ArrayList<CRole>();
		for (int i = 0; i < roles.size(); i++) {
			nowRole.add(roles.get(i));
		}
		// nowRole keeps the order of roles, so j and k are valid roles indices for IsSameStyle and
		// IsInLine.
		for (int j = 0; j < nowRole.size(); j++) {
			for (int k = 0; k < nowRole.size(); k++) {
				if (!nowRole.get(j).bHide && !nowRole.get(k).bHide) {
					if (IsSameStyle(j, k)) {
						if (IsInLine(j, k)) {
							if (bHint) {
								focus1.setPos(boradArr[nowRole.get(j).gx][nowRole.get(j).gy].posx,
								        boradArr[nowRole.get(j).gx][nowRole.get(j).gy].posy);
								focus2.setPos(boradArr[nowRole.get(k).gx][nowRole.get(k).gy].posx,
								        boradArr[nowRole.get(k).gx][nowRole.get(k).gy].posy);
								focus1.show();
								focus2.show();
							}
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Handles a pick by tile index. With nothing picked, the tile becomes the first pick.
	 * Otherwise a linkable tile of the same style draws the link, plays the line sound and sets
	 * gameState to GS_LINE, and any failure makes the new tile the first pick.
	 */
	public void choosed(int i) {
		if (iChoosed == 500) {
			if (CData.bSoundEffect) {
				parent.gameView.sfx.play(CSfxManager.SFX_CHOOSE);
			}
			iChoosed = i;
			focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
			        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
		} else {
			iCurrent = i;
			if (IsSameStyle(iChoosed, i)) {
				if (IsInLine(iChoosed, iCurrent)) {
					//连接各点
					if (CData.bSoundEffect) {
						parent.gameView.sfx.play(CSfxManager.SFX_LINE);
					}
					getRoad();
					// 画线
					drawAllLine();
					CGame.gameState = CData.GS_LINE;
					// Only the marker moves; iChoosed and iCurrent still name the linked pair, and
					// clearFocus(true) in disRole is what resets them.
					clearFocus(false);
				} else {
					if (CData.bSoundEffect) {
						parent.gameView.sfx.play(CSfxManager.SFX_ERROR);
					}
					iChoosed = i;
					focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
					        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
				}
			} else {
				if (CData.bSoundEffect) {
					parent.gameView.sfx.play(CSfxManager.SFX_ERROR);
				}
				iChoosed = i;
				focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
				        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
			}
		}
	}

	/**
	 * DIRECT_LEFT to DIRECT_DOWN move the key focus, clamped to x 1..7 and y 1..10 inside the border; 5
	 * picks the visible tile under it and leaves keyFocus hidden.
	 */
	public void keyDown(int direct) {
		// Any visible hint is dropped on every key.
		if (focus1.bShow) {
			focus1.hide();
		}
		if (focus2.bShow) {
			focus2.hide();
		}
		switch (direct) {
		case CData.DIRECT_LEFT:
			iKeyFocusx--;
			if (iKeyFocusx < 1) {
				iKeyFocusx = 1;
			}
			break;
		case CData.DIRECT_RIGHT:
			iKeyFocusx++;
			if (iKeyFocusx > 7) {
				iKeyFocusx = 7;
			}
			break;
		case CData.DIRECT_UP:
			iKeyFocusy--;
			if (iKeyFocusy < 1) {
				iKeyFocusy = 1;
			}
			break;
		case CData.DIRECT_DOWN:
			iKeyFocusy++;
			if (iKeyFocusy > 10) {
				iKeyFocusy = 10;
			}
			break;
		case 5:
			// The cell's y is the tile id, used here as an index into roles.
			if (!roles.get(boradArr[iKeyFocusx][iKeyFocusy].y).bHide) {
				choosed(boradArr[iKeyFocusx][iKeyFocusy].y);
				keyFocus.hide();
			}
			break;

		}
		// Returning here after a pick keeps the show and setPos below from undoing the hide above.
		if (iKeyFocusx < 1 || iKeyFocusx > 7 || iKeyFocusy < 1 || iKeyFocusy > 10 || direct == 5)
			return;
		if (!keyFocus.bShow) {
			keyFocus.show();
		}
		keyFocus.setPos(boradArr[iKeyFocusx][iKeyFocusy].posx,
		        boradArr[iKeyFocusx][iKeyFocusy].posy);
	}

	/**
	 * Touch version of choosed: the first visible tile under the point takes the pick and the
	 * method returns true. Hidden tiles are skipped, and false means no visible tile was hit. It
	 * also hides the hint and keyboard markers.
	 */
	public boolean onPress(float px, float py) {
		for (int i = 0; i < roles.size(); i++) {
			if (cm.collidePoint2Motion(px, py, roles.get(i).spPic)) {
				if (!roles.get(i).bHide) {
					if (focus1.bShow) {
						focus1.hide();
					}
					if (focus2.bShow) {
						focus2.hide();
					}
					if (keyFocus.bShow) {
						keyFocus.hide();
					}
					if (iChoosed == 500) {
						if (CData.bSoundEffect) {
							parent.gameView.sfx.play(CSfxManager.SFX_CHOOSE);
						}
						iChoosed = i;
						focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
						        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
					} else {
						iCurrent = i;
						if (IsSameStyle(iChoosed, i)) {
							if (IsInLine(iChoosed, iCurrent)) {
								//连接各点
								if (CData.bSoundEffect) {
									parent.gameView.sfx.play(CSfxManager.SFX_LINE);
								}
								getRoad();
								// 画线
								drawAllLine();
								CGame.gameState = CData.GS_LINE;
								clearFocus(false);
							} else {
								if (CData.bSoundEffect) {
									parent.gameView.sfx.play(CSfxManager.SFX_ERROR);
								}
								iChoosed = i;
								focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
								        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
							}
						} else {
							if (CData.bSoundEffect) {
								parent.gameView.sfx.play(CSfxManager.SFX_ERROR);
							}
							iChoosed = i;
							focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
							        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the same selection logic as onPress, except that a first pick, a successful link and a
	 * style mismatch play no sound; only an unlinkable pick of the same style plays the error
	 * sound.
	 */
	public boolean onRelease(float px, float py) {
		for (int i = 0; i < roles.size(); i++) {
			if (cm.collidePoint2Motion(px, py, roles.get(i).spPic)) {
				if (!roles.get(i).bHide) {
					if (focus1.bShow) {
						focus1.hide();
					}
					if (focus2.bShow) {
						focus2.hide();
					}
					if (keyFocus.bShow) {
						keyFocus.hide();
					}
					if (iChoosed == 500) {
						iChoosed = i;
						focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
						        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
					} else {
						iCurrent = i;
						if (IsSameStyle(iChoosed, i)) {
							if (IsInLine(iChoosed, iCurrent)) {
								//连接各点
								getRoad();
								// 画线
								drawAllLine();
								CGame.gameState = CData.GS_LINE;
								clearFocus(false);

							} else {
								if (CData.bSoundEffect) {
									parent.gameView.sfx.play(CSfxManager.SFX_ERROR);
								}
								iChoosed = i;
								focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
								        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
							}
						} else {
							iChoosed = i;
							focus.setPos(boradArr[roles.get(i).gx][roles.get(i).gy].posx,
							        boradArr[roles.get(i).gx][roles.get(i).gy].posy);
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes repeated key points, then adds each key point and the cells strictly between it and
	 * the next one to lineList, then adds the last key point, before reLine orders the cells.
	 */
	public void getRoad() {
		lineList.clear();
		for (int j = 0; j < keyList.size(); j++) {
			for (int k = 0; k < keyList.size(); k++) {
				if (j != k) {
					// Turn points can coincide with the head, the end or each other; a straight
					// link gives head, head, end, end, which reduces to head, end.
					if (keyList.get(j).x == keyList.get(k).x && keyList.get(j).y == keyList.get(k).y) {
						keyList.remove(k);
					}
				}
			}
		}
		for (int i = 1; i < keyList.size(); i++) {
			lineList.add(keyList.get(i - 1));
			getBetween(keyList.get(i - 1), keyList.get(i));
		}
		lineList.add(keyList.get(keyList.size() - 1));

		reLine();
	}

	/**
	 * Orders lineList into relineList by starting at its first cell (the head) and repeatedly
	 * taking an unvisited cell one step away along x or y. The cells are expected to form one
	 * unbranched chain.
	 */
	public void reLine() {
		relineList.clear();
		CPos sPos = new CPos(lineList.get(0).x, lineList.get(0).y);
		relineList.add(sPos);
		while (relineList.size() != lineList.size()) {
			CPos nPos = getNext(sPos);
			if (nPos.x != 500) {
				relineList.add(nPos);
				sPos = new CPos(nPos.x, nPos.y);
			}
		}

	}

	public boolean IsUnvisited(CPos p) {
		for (int i = 0; i < relineList.size(); i++) {
			if (relineList.get(i).x == p.x && relineList.get(i).y == p.y) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the first unvisited lineList cell that is one step from s along x or y, or a CPos at
	 * 500,500 when none is left.
	 */
	public CPos getNext(CPos s) {
		for (int i = 0; i < lineList.size(); i++) {
			if (lineList.get(i).x == s.x) {
				if (Math.abs(lineList.get(i).y - s.y) == 1) {
					if (IsUnvisited(lineList.get(i))) {
						return lineList.get(i);
					}
				}
			} else if (lineList.get(i).y == s.y) {
				if (Math.abs(lineList.get(i).x - s.x) == 1) {
					if (IsUnvisited(lineList.get(i))) {
						return lineList.get(i);
					}
				}
			}
		}
		return new CPos(500, 500);
	}

	/**
	 * Adds the cells strictly between p1 and p2 in order from p1: along x at p1.y when x differs,
	 * otherwise along y at p1.x. For example, (5,2) to (2,2) adds (4,2) then (3,2), and adjacent
	 * points add nothing.
	 */
	public void getBetween(CPos p1, CPos p2) {
		int sumx = p1.x - p2.x;
		int sumy = p1.y - p2.y;
		int max;
		if (sumx > 0) {
			int min = p2.x + 1;
			for (max = p1.x - 1; max >= min; max--) {
				CPos pos = new CPos(max, p1.y);
				lineList.add(pos);
			}
		} else if (sumx < 0) {
			int min = p1.x + 1;
			for (max = p2.x - 1; min <= max; min++) {
				CPos pos = new CPos(min, p1.y);
				lineList.add(pos);
			}
		} else if (sumy > 0) {
			int min = p2.y + 1;
			for (max = p1.y - 1; max >= min; max--) {
				CPos pos = new CPos(p1.x, max);
				lineList.add(pos);
			}
		} else if (sumy < 0) {
			int min = p1.y + 1;
			for (max = p2.y - 1; min <= max; min++) {
				CPos pos = new CPos(p1.x, min);
				lineList.add(pos);
			}
		}

	}

	/**
	 * Removes a linked pair: it hides both tiles and marks their cells empty while keeping the
	 * tile ids in y, so later rays pass through them. It then updates bWin, resets the selection
	 * and the line sprites, and reshuffles the remaining tiles when no linkable pair is left.
	 */
	public void disRole(int i, int iChoose) {
		roles.get(i).hide();
		roles.get(iChoose).hide();

		boradArr[roles.get(i).gx][roles.get(i).gy].x = 500;
		boradArr[roles.get(iChoose).gx][roles.get(iChoose).gy].x = 500;

		bWin = IsWin();
		clearFocus(true);
		clearAllLine();
		// With every tile gone, resetRandom finds no visible tiles and changes nothing.
		if (!IsHavePair(false)) {
			resetRandom();
		}
	}
}
