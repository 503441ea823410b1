/*
 * Fixed screen coordinates for game elements, stored as x,y pairs. CGame places the mask at
 * deskPos, which equals CData's board origin of 20,30.
 */
package gt.llk.majiang;

public class CPosData {
	
	
	//	static Game Pos Data
	public static final int[] 				deskPos	= {20,30};
	public static final int[] [] 			levelUp	= {{100,480}};

	public static final int[] [] 			levelbarPos	= {{65,22}};
	public static final int[] [] 			scorebarPos	= {{181,471},{181,454}};
	public static final int[] [] 			timebarPos	= {{65,22}};
	
									

  public static final int[] [] btnPos = {
									{12, 433},
									{62, 433},
									{263, 427},	
								   };
	
	
}
