/*
 * Runs one stage of a grid puzzle on a cocos2d layer, where the player clears every block with a
 * single path of taps and drags. The grid lives in Common.Board, indexed [column][row], and the
 * links between cells live in Common.m_BarColor. The constructor picks the grid size from
 * Common.NowStage, fills random colours and draws everything through OneTouchPrint. The touch
 * handlers pass design-space coordinates to BlockClick, which lowers a cell's value and consumes
 * the link it crossed, throws a copy of the block off screen with BlockPaticle, highlights the
 * next candidate cells through SearchNextBlock and redraws. When every cell is cleared,
 * OneTouchPrint calls ClearPage2, which schedules ClearPage6 for the result screen; ResetMap
 * restores the board and links from saved copies when a path fails. Leaving the screen is
 * signalled only by writing Common.NowPage.
 */
package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Positions and scales are written in 800x480 design units and multiplied by
 * ChangeScaleX/ChangeScaleY to fit the screen.
 */
public class EraserPlay extends CCLayer {

	CCSprite			ShopMenu;
	CCSprite			s_Finger;
	CCSprite			s_Notice;
	CCSprite			ColorBlock;
	CCSprite			s_Retry;
	CCSprite			s_Exit;
	CCSprite			Alert_YesNo;
	CCSprite			HintError;


	long TabTime = 0;	// 터치 했을때의 시간
	float tt = 0;			// tab 이전 시간과 현재 시간 차이	
	
	/**
	 * Counts successful BlockClick calls in the current pass over the grid; the touch handlers
	 * zero it before each pass and test it afterwards.
	 */
	int m_Bclick;
	/**
	 * Counts consecutive touch-began passes, during a path, that hit no highlighted cell;
	 * ccTouchesBegan resets the map when this exceeds 1 within 300 ms.
	 */
	int m_Bclick2;
	/**
	 * Is 1 only during the gesture that picked the first cell, and BlockClick raises it for each
	 * further cell entered in that same gesture; ccTouchesEnded zeroes it.
	 */
	int m_Moving;
	/**
	 * Grid columns and rows, chosen from the stage number in the constructor; OneTouchPrint,
	 * BlockClick and BlockPaticle switch their layout on these pairs.
	 */
	int MaxWidth;
	int MaxHeight;
	/**
	 * Shared pixel offsets for the grid layout; OneTouchPrint (3x4 only) and BlockPaticle
	 * overwrite them, so their values depend on which ran last.
	 */
	int changeValueX;
	int changeValueY;
	int ClickBlock;
	
	/**
	 * Set to 0 when the stage is cleared and printed by ClearPage6.
	 */
	int m_BestScore;
	int m_PrintTime = 0;	//현재 시간

	
	/**
	 * Copied from m_PrintTime on every ResetMap call and printed on the result screen.
	 */
	int m_EndTime = 0;			// Play End Time
	/**
	 * -1 during construction, 0 while playing, 1 once the clear is detected, 2 when the result
	 * screen is up, 3 after the next-stage button.
	 */
	int m_Clear;
	int m_reBar;
	/**
	 * 0 before the first cell is picked, 1 while a path is in progress, 2 once the path has no
	 * highlighted neighbour left; ResetMap sets it back to 0.
	 */
	int StartTouch;
	/**
	 * Last cell cleared on the current path, or -1 when there is none; BlockClick needs it to find
	 * which link a step crosses.
	 */
	int PrevX;
	int PrevY;
	int touch_Start;
	int m_RetrySound;
	
	
	/**
	 * Colours 1..9 per cell at index row*5+column; BlockPaticle reads the second and third arrays
	 * for cells whose value after a hit is 1 or 2.
	 */
	int[] m_BlockColor							= new int[31];
	int[] m_BlockColor2							= new int[31];
	int[] m_BlockColor3							= new int[31];
	/**
	 * Copy of the starting link colours; BlockClick zeroes entries in Common.m_BarColor, and
	 * ResetMap copies these back.
	 */
	int[] m_BarColorSave						= new int [90];
	
	int m_HintTime;           // 힌트 사용한 회수 

	/**
	 * Every block and link sprite from the last OneTouchPrint; the next redraw removes them all.
	 */
	public ArrayList<CCSprite> BlockList		= new ArrayList<CCSprite>();
	public ArrayList<CCSprite> TimerList		= new ArrayList<CCSprite>();
	public ArrayList<CCSprite> BackList			= new ArrayList<CCSprite>();
	/**
	 * Digit sprites from PrintHintCount, removed at its next call.
	 */
	public ArrayList<CCSprite> HintList			= new ArrayList<CCSprite>();
	/**
	 * Flying block copies from BlockPaticle, removed by ResetMap.
	 */
	public ArrayList<CCSprite> ParBlockList		= new ArrayList<CCSprite>();

	

	// constructor
	public EraserPlay()
	{	
		setIsTouchEnabled(true);

		// Only the first 5 columns and 6 rows are read by the game loops below.
		Common.Board = new int[27][19];
		Common.m_BarColor = new int[90];
		
		//default Skin
		CCSprite bgSprite = CCSprite.sprite("background.png");
		bgSprite.setAnchorPoint(0, 0);
		bgSprite.setPosition(0, 0);
		bgSprite.setScaleY(ChangeScaleY);
		bgSprite.setScaleX(ChangeScaleX);
		addChild(bgSprite, 0);
				
		CCSprite bgSprite3 = CCSprite.sprite("Pause.png");
		bgSprite3.setPosition( ChangeScaleX * 45, ChangeScaleY * 436);
		bgSprite3.setScaleY(ChangeScaleY * 0.8f);
		bgSprite3.setScaleX(ChangeScaleX * 0.8f);
		addChild(bgSprite3, 10);

		
		SQLite	m_DB;   
		SQLiteDatabase m_Select;
		
		m_DB = new SQLite(CCDirector.sharedDirector().getActivity());   
		m_Select = m_DB.getReadableDatabase();

		// HybridPrintNumber halves posY, so the stage number sits at design y 448.
		HybridPrintNumber(Common.NowStage, 3, (int) (204 * ChangeScaleX), (int) (896 * ChangeScaleY), 11);

		
		m_Clear = -1;
		changeValueY = 0;
		StartTouch = 0;
		PrevX = -1;
		PrevY = -1;
		m_reBar = 0;
		m_Bclick2 = 0;
		m_Moving = 0;
		m_HintTime = 0;
		m_RetrySound = 0;
		touch_Start = 0;
		
		// Any country other than KR or JP gets code 3, so exactly one of the three sprite loads
		// below sets s_Exit before it is used.
		if ( Common.m_Country.equals("KR")) Common.CountryCode = 1;  // 1 = KR
		else if ( Common.m_Country.equals("JP")) Common.CountryCode = 2;  // 2 = JP
		else Common.CountryCode = 3;  // 3 = ETC

		if ( Common.CountryCode == 1 ) this.s_Exit = CCSprite.sprite( "Exit.png" );
		if ( Common.CountryCode == 2 ) this.s_Exit = CCSprite.sprite( "Exit_Jpn.png" );
		if ( Common.CountryCode == 3 ) this.s_Exit = CCSprite.sprite( "Exit_Eng.png" );

		this.s_Exit.setVisible( false );
		this.s_Exit.setPosition( 400 * ChangeScaleX, 240 * ChangeScaleY );
		this.s_Exit.setScaleX( ChangeScaleX );
		this.s_Exit.setScaleY( ChangeScaleY );
		this.addChild( this.s_Exit, 100 );
		
		// Shown together with s_Exit only for codes 2 and 3, as ccTouchesBegan shows it.
		this.Alert_YesNo = CCSprite.sprite( "Alert_YesNo.png" );
		this.Alert_YesNo.setPosition( 400 * ChangeScaleX, 240 * ChangeScaleY );
		this.Alert_YesNo.setScaleX( ChangeScaleX * 1.4f );
		this.Alert_YesNo.setScaleY( ChangeScaleY * 1.4f );
		this.Alert_YesNo.setVisible( false );
		this.addChild( this.Alert_YesNo, 99 );
			
		// Example: stage 5 gives 3x3, stage 8 gives 3x4, stage 50 gives 4x4, stage 150 gives 5x4
		// and stage 250 gives 5x6; the last branch leaves changeValueX at its default 0.
		if ( Common.NowStage < 8 ) {
			MaxWidth = 3;
			MaxHeight = 3;
			changeValueX = -10;
			changeValueY = -84;
		}
		else if ( Common.NowStage == 8 ) {
			MaxWidth = 3;
			MaxHeight = 4;
			changeValueX = -10;
			changeValueY = -64;
		}
		else if ( Common.NowStage < 81 ) {
			MaxWidth = 4;
			MaxHeight = 4;
			changeValueX = -25;
			changeValueY = -84;
		}
		else if ( Common.NowStage < 121 ) {
			MaxWidth = 4;
			MaxHeight = 5;
			changeValueX = -25;
			changeValueY = -64;
		}
		else if ( Common.NowStage < 161 ) {
			MaxWidth = 5;
			MaxHeight = 4;
			changeValueX = -50;
			changeValueY = -74;
		}
		else if ( Common.NowStage < 201 ) {
			MaxWidth = 5;
			MaxHeight = 5;
			changeValueX = -50;
			changeValueY = -64;
		}
		else {
			MaxWidth = 5;
			MaxHeight = 6;
			changeValueY = -62;
		}
		
		Common.TotalBlockCount = MaxWidth * MaxHeight;
					
		// The whole array is zeroed so cells outside the grid read 0, which BlockClick and
		// SearchNextBlock never act on.
		for ( int i = 0; i < 27; i++ ) {
			for ( int j = 0; j < 19; j ++ ) Common.Board[i][j] = 0;
		}
	
		// Every grid cell starts at value 1, meaning one hit clears it; ResetMap restores exactly
		// this state.
		for ( int i = 0; i < MaxWidth; i++ ) {
			for ( int j = 0; j < MaxHeight; j ++ ) Common.Board[i][j] = 1;
		}
		
		// Math.random() * 9 truncates to 0..8, so each colour is 1..9.
		for ( int i = 0; i < 30; i++ ) {
			m_BlockColor[i] = (int)( Math.random() * 9 ) + 1;
			m_BlockColor2[i] = (int)( Math.random() * 9 ) + 1;
			m_BlockColor3[i] = (int)( Math.random() * 9 ) + 1;
		}
		
		// Link colours are also 1..9; 0 is kept for links already crossed.
		for ( int i = 0; i < 90; i++ ) {
			Common.m_BarColor[i] = (int)( Math.random() * 9 ) + 1;
			m_BarColorSave[i] = Common.m_BarColor[i];
		}
		
		// Set to 0 just before the first draw, because OneTouchPrint only detects a clear while
		// m_Clear is 0.
		m_Clear = 0;
		
	
		
		// OneTouch Make
		OneTouchPrint();
		
		m_Select.close();
		
	}
	
	/**
	 * Rebuilds every block and link sprite from Common.Board and Common.m_BarColor, and detects a
	 * cleared stage; BlockClick and ResetMap call it after each change of state.
	 */
	void OneTouchPrint()
	{
		
		// Once a clear is detected the drawing is frozen, and the clear is not detected twice.
		if ( m_Clear > 0 ) return;
		
		// 화면에 있는 모든 Sprite 를 지운다
		
		ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
		// The removal runs over a copy, because removing from BlockList while iterating it would
		// throw.
		for ( CCSprite nn : BlockList ) ListDelete.add(nn);
		
		
		for ( CCSprite nn : ListDelete )
		{
			BlockList.remove( nn );
			this.removeChild( nn, true );
		}
		
  
		
		//공 프린트
		int clear2 = 0;
		int space = 162;
		int spaceY = 162;
		
		float newScale = 1.3f;
		
		// Pitch is 122 for 3x3; grids other than 3x3 and 3x4 keep 162.
		if ( MaxWidth == 3 && MaxHeight == 3 ) {
			space = 122;
			spaceY = 122;
			newScale = 1.3f;
		}
		
		// Rewrites the shared offsets on every redraw of a 3x4 grid.
		if ( MaxWidth == 3 && MaxHeight == 4 ) {
			space = 102;
			spaceY = 92;
			newScale = 1.1f;
			changeValueY = -60;
			changeValueX = 50;
		}
		
		for ( int i = 0; i < MaxWidth; i++ ) {
			for ( int j = 0; j < MaxHeight; j++ ) {
				
				

					
				if ( Common.Board[i][j] != 0 ) {
					
					
					// Row stride is 5, the widest grid; example: cell (2,1) uses index 7.
					if ( m_BlockColor[j * 5 + i] == 0 ) m_BlockColor[j * 5 + i] = 1;
					
					String str = "Block";
					str += m_BlockColor[j * 5 + i];
					str += ".png";
					
					this.ColorBlock = CCSprite.sprite( str );
					// Example for 3x3 with offsets -10 and -84: cell (0,0) is at (297, 416) and
					// cell (2,2) at (541, 172) before scaling.
					this.ColorBlock.setPosition( (185 + (i + 1) * space + changeValueX) * ChangeScaleX, (500 - spaceY * j + changeValueY) * ChangeScaleY );
					// Cleared cells (-1 current, -2 earlier) are drawn faded, and clear2 counts
					// them.
					if ( Common.Board[i][j] == -1 || Common.Board[i][j] == -2 ) {
						this.ColorBlock.setOpacity( 40 );
						clear2++;
						
					}
					
					this.ColorBlock.setScaleX( ChangeScaleX * newScale );
					this.ColorBlock.setScaleY( ChangeScaleY * newScale );
					
					
					this.addChild( this.ColorBlock, 9 );
					BlockList.add( ColorBlock );
					
					// Highlighted neighbours (-3, -4, -5) get a larger Block10 underlay at z 8,
					// behind the block at z 9.
					if ( Common.Board[i][j] == -3 || Common.Board[i][j] == -4 || Common.Board[i][j] == -5 ) {
						this.ColorBlock = CCSprite.sprite( "Block10.png" );
						this.ColorBlock.setPosition( (185 + (i + 1) * space + changeValueX) * ChangeScaleX, (500 - spaceY * j + changeValueY) * ChangeScaleY );
						this.ColorBlock.setScaleX( ChangeScaleX * newScale * 1.2f );
						this.ColorBlock.setScaleY( ChangeScaleY * newScale * 1.2f );
						this.addChild( this.ColorBlock, 8 );
						BlockList.add( ColorBlock );
						BackList.add( ColorBlock );
					}

					
					
				}
			}
		}
		

		// Example: a 3x3 grid is cleared when all 9 cells are -1 or -2.
		if ( clear2 == MaxWidth * MaxHeight && m_Clear == 0 ) {
			m_BestScore = 0;
			m_Clear = 1;
			ClearPage2();

		}
		
		
		
		// Link slots come 17 per row r, starting at r*17: slots +1..+4 join columns a-1 and a; for
		// column c, slot +5+3c joins (c,r) to (c,r+1), slot +6+3c joins (c,r) to (c+1,r+1), and
		// slot +7+3c joins (c+1,r) to (c,r+1); slot 0 is unused.
		for ( int n = 1; n < 90; n++)
		{
			float barScale = 1.3f;
			int newX = 82;
			int newY = 383;
			
			boolean run = false;
			
			// Other grid sizes keep a scale of 1.3 and an origin of 82/383.
			if ( MaxWidth == 3 && MaxHeight == 3 ) { 
				barScale = 1.0f;
				newX = 388;
				newY = 376;
			}
			
			// Also sets changeValueY to -50 on every pass, so it stays -50 after the loop.
			if ( MaxWidth == 3 && MaxHeight == 4 ) { 
				barScale = 0.8f;
				newX = 358;
				newY = 396;
				changeValueY = -50;
				
			}
			
			// Links are drawn only in category 7 below stage 101, and only where Common.LineCheck
			// reports 1 for the slot.
			if ((Common.Cata == 7) && (Common.NowStage < 101)) {
				if (Common.LineCheck(n) == 1) run = true;
			}
			
			if ( run == true )
			{
			
				if ( (n > 0 && n < 5) || (n > 17 && n < 22) || (n > 34 && n < 39) || (n > 51 && n < 56) || (n > 68 && n < 73) || (n > 85 && n < 90) ) {
				
					// Example: n = 20 gives px 3, py 1, the link between (2,1) and (3,1).
					int px = n;
					int py = 0;
					
					if ( n > 17 ) {
					
						px = n % 17;
						py = (n / 17);
					}
						
					// A link is hidden once either of its cells is -2, unless its colour was
					// zeroed; a zeroed horizontal link draws BigBar10.png.
					if( ( Common.Board[px][py] != -2 && Common.Board[px - 1][py] != -2  ) || Common.m_BarColor[n] == 0 )
						{
							Log.d("1", "aaa");
								// The image number is the colour plus 10 for horizontal links, 20
								// for vertical ones, 40 for down-right diagonals and 30 for the
								// other diagonals; example: colour 4 gives BigBar14.png.
								int barColor = Common.m_BarColor[n];
								barColor = barColor + 10;
							
								String str = "BigBar";
								str += barColor;
								str += ".png";
						
								CCSprite				bar1				= CCSprite.sprite( str );
								bar1.setPosition( ( newX + ( px - 1 ) * space + changeValueX ) * ChangeScaleX,  (newY - ( py - 1 ) * spaceY + changeValueY) * ChangeScaleY );
								bar1.setScaleX(ChangeScaleX * barScale);
								bar1.setScaleY(ChangeScaleY * barScale);

								
								this.addChild( bar1, 6 );
								BlockList.add( bar1 );		
						}	
						
					}
				
				int ckx = 0;
				int cky = 0;
				
				if ( n == 5 || n == 8 || n == 11 || n == 14 || n == 17 )  {
					cky = 1;
				}
				
				if ( n == 22 || n == 25 || n == 28 || n == 31 || n == 34 )  {
					cky = 2;
				}
				
				if ( n == 39 || n == 42 || n == 45 || n == 48 || n == 51 )  {
					cky = 3;
				}
				
				if ( n == 56 || n == 59 || n == 62 || n == 65 || n == 68 )  {
					cky = 4;
				}
				
				if ( n == 73 || n == 76 || n == 79 || n == 82 || n == 85 )  {
					cky = 5;
				}
				
				if ( cky > 0 ) {
					
					// Example: n = 28 gives ((23 % 17) + 1) / 3 + 1 = 3, so column 2 between rows
					// 1 and 2.
					if ( n > 21 ) ckx = (((n - 5) % 17) + 1 ) / 3 + 1;
					if ( n == 5 ) ckx = 1;
					if ( n == 8 ) ckx = 2;
					if ( n == 11) ckx = 3;
					if ( n == 14) ckx = 4;
					if ( n == 17) ckx = 5; 
					
					// The two cells tested are (ckx-1, cky-1) and (ckx-1, cky), the ends of this
					// vertical link.
					if ( ( Common.Board[ckx - 1][cky] != -2 && Common.Board[ckx - 1][cky - 1] != -2  ) || Common.m_BarColor[n] == 0 )
					{
						int barColor = Common.m_BarColor[n];
						barColor = barColor + 20;
					
						String str = "BigBar";
						str += barColor;
						str += ".png";
				
						CCSprite				bar1				= CCSprite.sprite( str );
						// Positions are computed only for the 3x3 and 3x4 layouts.
						if ( MaxWidth == 3 && MaxHeight == 3 )		bar1.setPosition( ( newX + (ckx - 1) * space + changeValueX - 80 ) * ChangeScaleX,  (newY - (cky - 1) * spaceY + changeValueY + 86) * ChangeScaleY );
						if ( MaxWidth == 3 && MaxHeight == 4 )		bar1.setPosition( ( newX + (ckx - 1) * space + changeValueX - 70 ) * ChangeScaleX,  (newY - (cky - 1) * spaceY + changeValueY + 46) * ChangeScaleY );
						bar1.setScaleX(ChangeScaleX * barScale);
						bar1.setScaleY(ChangeScaleY * barScale);
						
	
						this.addChild( bar1, 6 );
						BlockList.add( bar1 );		
						}	
				}
				
				ckx = 0;
				cky = 0;
				
				if ( n == 6 || n == 9 || n == 12 || n == 15 )  {
					cky = 1;
				}
				
				if ( n == 23 || n == 26 || n == 29 || n == 32 )  {
					cky = 2;
				}
				
				if ( n == 40 || n == 43 || n == 46 || n == 49 )  {
					cky = 3;
				}
				
				if ( n == 57 || n == 60 || n == 63 || n == 66 )  {
					cky = 4;
				}
				
				if ( n == 74 || n == 77 || n == 80 || n == 83 )  {
					cky = 5;
				}
				
				if ( cky > 0 ) {
					
					// Example: n = 29 gives ckx 3 and cky 2, joining (2,1) and (3,2).
					if ( n > 22 ) ckx = (((n - 6) % 17) + 1 ) / 3 + 1;
					if ( n == 6 ) ckx = 1;
					if ( n == 9 ) ckx = 2;
					if ( n == 12 ) ckx = 3;
					if ( n == 15 ) ckx = 4;
					
					if ( ( Common.Board[ckx][cky] != -2 && Common.Board[ckx - 1][cky - 1] != -2  ) || Common.m_BarColor[n] == 0 )
					{
						int barColor = Common.m_BarColor[n];
						barColor = barColor + 40;
					
						String str = "BigBar";
						str += barColor;
						str += ".png";
				
						CCSprite				bar1				= CCSprite.sprite( str );

						// The scale here replaces barScale for this link kind.
						if ( MaxWidth == 3 && MaxHeight == 3 ) {
							bar1.setScaleX(ChangeScaleX * 0.8f);
							bar1.setScaleY(ChangeScaleY * 0.8f);
						}
						
						if ( MaxWidth == 3 && MaxHeight == 4 ) {
							bar1.setScaleX(ChangeScaleX * 0.7f);
							bar1.setScaleY(ChangeScaleY * 0.7f);
						}
						
						if ( MaxWidth == 3 && MaxHeight == 3 )		bar1.setPosition( ( newX + (ckx - 1)* space + changeValueX - 20 ) * ChangeScaleX,  (newY - 78 - (cky-2) * spaceY + 20 + changeValueY) * ChangeScaleY );
						if ( MaxWidth == 3 && MaxHeight == 4 )		bar1.setPosition( ( newX + (ckx - 1)* space + changeValueX - 20 ) * ChangeScaleX,  (newY - 78 - (cky-2) * spaceY + 30 + changeValueY) * ChangeScaleY );
						

						this.addChild( bar1, 6 );
						BlockList.add( bar1 );		
						}	
				}
			
				
				ckx = 0;
				cky = 0;
				
				if ( n == 7 || n == 10 || n == 13 || n == 16 )  {
					cky = 1;
				}
				
				if ( n == 24 || n == 27 || n == 30 || n == 33 )  {
					cky = 2;
				}
				
				if ( n == 41 || n == 44 || n == 47 || n == 50 )  {
					cky = 3;
				}
				
				if ( n == 58 || n == 61 || n == 64 || n == 67 )  {
					cky = 4;
				}
				
				if ( n == 75 || n == 78 || n == 81 || n == 84 )  {
					cky = 5;
				}
				
				if ( cky > 0 ) {
					
					// These links join (ckx, cky-1) and (ckx-1, cky), and they are drawn whenever
					// LineCheck passes, without the -2 test the other kinds apply.
					if ( n > 22 ) ckx = (((n - 7) % 17) + 1 ) / 3 + 1;
					if ( n == 7 ) ckx = 1;
					if ( n == 10 ) ckx = 2;
					if ( n == 13 ) ckx = 3;
					if ( n == 16 ) ckx = 4;
					
						int barColor = Common.m_BarColor[n];
						barColor = barColor + 30;
					
						String str = "BigBar";
						str += barColor;
						str += ".png";
				
						CCSprite				bar1				= CCSprite.sprite( str );
						if ( MaxWidth == 3 && MaxHeight == 3 ) {
							bar1.setScaleX(ChangeScaleX * 0.8f);
							bar1.setScaleY(ChangeScaleY * 0.8f);
						}
						
						if ( MaxWidth == 3 && MaxHeight == 4 ) {
							bar1.setScaleX(ChangeScaleX * 0.7f);
							bar1.setScaleY(ChangeScaleY * 0.7f);
						}
						
						if ( MaxWidth == 3 && MaxHeight == 3 )		bar1.setPosition( ( newX + (ckx - 1)* space + changeValueX - 20 ) * ChangeScaleX,  (newY - 78 - (cky-2) * spaceY + 20 + changeValueY) * ChangeScaleY );
						if ( MaxWidth == 3 && MaxHeight == 4 )		bar1.setPosition( ( newX + (ckx - 1)* space + changeValueX - 20 ) * ChangeScaleX,  (newY - 78 - (cky-2) * spaceY + 30 + changeValueY) * ChangeScaleY );

						this.addChild( bar1, 6 );
						BlockList.add( bar1 );		
				
				}
			
			}
		}
		

		
	}
	
	
	/**
	 * Starts the clear sequence: plays a sound, shows a particle burst at the centre, calls
	 * ClearPage6 after 2.5 s and writes code 1006 through SQLite.PutData.
	 */
	public void ClearPage2()
	{

		Common.PlayWater2Sound();
	
		ClearPaticle CP = new ClearPaticle();
		
		CP.Start( 0, 0 );
		CP.setPosition(400 * ChangeScaleX,240 * ChangeScaleY);
		this.addChild(CP, 99);
			
		// CCCallFunc finds the method by its name, so ClearPage6 must stay public, keep that name
		// and take no parameters.
		this.runAction( CCSequence.actions( CCDelayTime.action( 2.5f ), CCCallFunc.action( this, "ClearPage6") ));
		
		SQLite	m_DB;   
		SQLiteDatabase m_Select;
		
		m_DB = new SQLite(CCDirector.sharedDirector().getActivity());   
		m_Select = m_DB.getReadableDatabase();

		m_DB.PutData( m_Select, 1006 );
		m_Select.close();
		
	}
	
	/**
	 * Shows the result screen; setting m_Clear to 2 turns on the result buttons in ccTouchesBegan
	 * and keeps OneTouchPrint and ccTouchesMoved idle.
	 */
	public void ClearPage6()
	{
		m_Clear = 2;

		CCSprite 				ns			= CCSprite.sprite( "Clear.png" );
		ns.setPosition(400 * ChangeScaleX, 240 * ChangeScaleY);
		ns.setScaleX( ChangeScaleX );
		ns.setScaleY( ChangeScaleY );
		this.addChild( ns, 89 );
		
		
		// The y values halve to 285 and 269; kind 4 uses Number3.png and kind 3 uses Number.png.
		HybridPrintNumber( m_EndTime, 4, (int) (265 * ChangeScaleX), (int) (570 * ChangeScaleY), 90 );
		HybridPrintNumber( m_BestScore, 3, (int) (265 * ChangeScaleX), (int) (538 * ChangeScaleY), 90 );
	}

	/**
	 * Puts the stage back to its starting state after a failed path; after a clear, only the time
	 * fields change.
	 */
	public void ResetMap()
	{
		m_EndTime = m_PrintTime;
		m_PrintTime = 0;
		
		// The fail sound plays only while playing and only when m_RetrySound is 0, which is how
		// the constructor sets it.
		if ( m_RetrySound == 0 && m_Clear == 0 ) Common.PlayFailSound();
	
		if ( m_Clear == 0 ) {
	
			for (int a = 0; a < 5; a++)
			{
				for (int b = 0; b < 6; b++)
				{
					// Every marked state goes back to 1, the starting value set in the
					// constructor.
					if ( Common.Board[a][b] == -1 || Common.Board[a][b] == -3|| Common.Board[a][b] == -2|| Common.Board[a][b] == -4|| Common.Board[a][b] == -5 ) Common.Board[a][b] = 1;
				}
			}
			
			// Restores the links zeroed by BlockClick.
			for ( int i = 0; i < 90; i++ ) {
				Common.m_BarColor[i] = m_BarColorSave[i];
			}
			
			OneTouchPrint();
			StartTouch = 0;
			PrevX = -1;
			PrevY = -1;

			
			// Removes block copies that may still be flying.
			ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
			for ( CCSprite nn : ParBlockList ) ListDelete.add(nn);
			
			
			for ( CCSprite nn : ListDelete )
			{
				ParBlockList.remove( nn );
				this.removeChild( nn, true );
			}
		}
	}
	
	
	/**
	 * Tests cell (a,b) against a touch: flag 1 starts a path on any cell with a positive value,
	 * and flag -3 continues it only onto a highlighted cell. Always returns 0; callers read
	 * m_Bclick instead.
	 */
	public int BlockClick( float x, float y, int a, int b, int flag )	
	{
		int	sx = 0;
		int ex = 0;
		int sy = 0;
		int ey = 0;
		
		// Example for 3x3: cell (1,2) accepts x 373..464 and y 130..212.
		if ( MaxWidth == 3 && MaxHeight == 3) {
			sx = a*122+251;
			ex = a*122+91+251;
			sy = 376-b*123;
			ey = 376+82-b*123;
		}
		
		// Example for 3x4: cell (1,1) accepts x 402..476 and y 313..388.
		if ( MaxWidth == 3 && MaxHeight == 4) {
			sx = a*102+300;
			ex = a*102+74+300;
			sy = 405-b*92;
			ey = 405+75-b*92;
		}
		
		
		// Bounds are set only for the 3x3 and 3x4 layouts; otherwise all four stay 0.
		if (x >=sx && x <=ex && y>=sy && y<=ey )
		{

			boolean run = false;
			
			// Cells outside the grid hold 0, so they never match either flag.
			if ((Common.Board[a][b] == -4 || Common.Board[a][b] == -5) && flag == -3 ) run = true;
			
			if ( Common.Board[a][b] == flag ) run = true;
			if ( Common.Board[a][b] > 1 && flag == 1 ) run = true;

			
			if (run == true)
			{
				Common.PlayBlockSound();

				// Zeroes the link crossed from (PrevX, PrevY) to (a,b); example: a step from (1,1)
				// to (2,1) zeroes slot 1*17+2 = 19.
				if ( flag < -2 ) {
					if ( a == PrevX + 1 && b == PrevY ) Common.m_BarColor[b*17+a] = 0;
					if ( a == PrevX - 1 && b == PrevY ) Common.m_BarColor[b*17+a+1] = 0;
					if ( a == PrevX && b == PrevY + 1 ) Common.m_BarColor[(b-1)*17+a*3+5] = 0;
					if ( a == PrevX && b == PrevY - 1 ) Common.m_BarColor[b*17+a*3+5] = 0;
					if ( a == PrevX - 1 && b == PrevY + 1 ) Common.m_BarColor[(b-1)*17+a*3+7] = 0;
					if ( a == PrevX - 1 && b == PrevY - 1 ) Common.m_BarColor[b*17+a*3+6] = 0;
					if ( a == PrevX + 1 && b == PrevY + 1 ) Common.m_BarColor[(b-1)*17+(a-1)*3+6] = 0;
					if ( a == PrevX + 1 && b == PrevY - 1 ) Common.m_BarColor[b*17+(a-1)*3+7] = 0;	
				}

				m_Bclick++;
				if ( m_Moving > 0 ) m_Moving++;
				

				
				StartTouch = 1;
				// A highlighted value -3, -4 or -5 stands for 1, 2 or 3; each hit lowers the value
				// by one, and a cell at 1 becomes -1.
				if ( Common.Board[a][b] == -3 ) Common.Board[a][b] = -1;
				else if ( Common.Board[a][b] == -4 ) Common.Board[a][b] = 1;
				else if ( Common.Board[a][b] == -5 ) Common.Board[a][b] = 2;
				else if ( Common.Board[a][b] == 1 ) Common.Board[a][b] = -1;
				else if ( Common.Board[a][b] == 2 ) Common.Board[a][b] = 1;
				else if ( Common.Board[a][b] == 3 ) Common.Board[a][b] = 2;
				
				// The previous current cell becomes -2, so only the newest cleared cell stays -1,
				// and links at -2 cells are hidden.
				if ( PrevX > -1 && PrevY > -1 && Common.Board[PrevX][PrevY] == -1 ) Common.Board[PrevX][PrevY] = -2;
				
				
				if ( Common.Board[a][b] == -1 ) BlockPaticle( a, b, m_BlockColor[b * 5 + a]);
				if ( Common.Board[a][b] == 1 ) BlockPaticle( a, b, m_BlockColor2[b * 5 + a]);
				if ( Common.Board[a][b] == 2 ) BlockPaticle( a, b, m_BlockColor3[b * 5 + a]);
					
					
				// Highlights are computed before the redraw so that they show at once.
				SearchNextBlock( a, b );
				
				
				OneTouchPrint();

				// Prev is updated last, because the link zeroing above needs the old position.
				PrevX = a;
				PrevY = b;


			}
		}
		
		return 0;
		
	}
		
	

	
	/**
	 * Removes the old highlights, then marks each of the eight neighbours of (a,b) that has a
	 * positive value and a link for which LineCheck returns 1, storing value v as -(v+2).
	 */
	public void SearchNextBlock( int a, int b )
	{
		// This is the inverse of the -(v+2) encoding applied below.
		for ( int i = 0; i < 5; i++ ) {
			for ( int j = 0; j < 6; j++ ) {
				if ( Common.Board[i][j] == -3 ) Common.Board[i][j] = 1;
				if ( Common.Board[i][j] == -4 ) Common.Board[i][j] = 2;
				if ( Common.Board[i][j] == -5 ) Common.Board[i][j] = 3;
			}
		}
		
		// Bounds follow the largest grid, 5 columns by 6 rows.
		if ( a < 4 ) {
			if ( Common.Board[a+1][b] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101))  {
				// Example: a neighbour at 1 becomes -3, and one at 2 becomes -4.
				if (Common.LineCheck(b * 17 + (a+1))==1) Common.Board[a+1][b] = -Common.Board[a+1][b]-2;
			}
		}
		
		if ( a > 0 ) {
			if ( Common.Board[a-1][b] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				if (Common.LineCheck(b * 17 + (a))==1) Common.Board[a-1][b] = -Common.Board[a-1][b]-2;
			}
		}
		


		if ( b < 5 ) {
			if ( Common.Board[a][b+1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)){
				// Slot indices follow the 17-per-row layout drawn by OneTouchPrint; b*17+a*3+5 is
				// the vertical link below (a,b).
				if (Common.LineCheck(b * 17 + (a) * 3 +5)==1) Common.Board[a][b+1] = -Common.Board[a][b+1]-2;
			}
		}
		
		if ( b > 0 ) {
			if ( Common.Board[a][b-1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				if (Common.LineCheck((b-1) * 17 + (a) * 3 +5)==1) Common.Board[a][b-1] = -Common.Board[a][b-1]-2;
			}
		}
		
		if ( a < 4 && b > 0) {
			if ( Common.Board[a+1][b-1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				// The up-right neighbour uses the anti-diagonal slot of row b-1, column a.
				if (Common.LineCheck((b-1) * 17 + (a) * 3 +7)==1) Common.Board[a+1][b-1] = -Common.Board[a+1][b-1]-2;
			}
		}
		
		if ( a > 0 && b > 0) {
			if ( Common.Board[a-1][b-1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				if (Common.LineCheck((b-1) * 17 + (a-1) * 3 +6)==1) Common.Board[a-1][b-1] = -Common.Board[a-1][b-1]-2;
			}
		}
		
		if ( a < 4 && b < 5) {
			if ( Common.Board[a+1][b+1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				if (Common.LineCheck((b) * 17 + (a) * 3 +6)==1) Common.Board[a+1][b+1] = -Common.Board[a+1][b+1]-2;
			}
		}
		
		if ( a > 0 && b < 5) {
			if ( Common.Board[a-1][b+1] > 0 && ( Common.Cata == 7 )  && (Common.NowStage < 101)) {
				if (Common.LineCheck((b) * 17 + (a-1) * 3 +7)==1) Common.Board[a-1][b+1] = -Common.Board[a-1][b+1]-2;
			}
		}
		
		
		
	}
	
	
	/**
	 * Throws a spinning copy of a cleared block off the bottom of the screen, using its own layout
	 * table for each grid size.
	 */
	public void BlockPaticle( float a, float b, int color )
	{
		if ( color == 0 ) color = 1;
		
		String str = "Block";
		str += color;
		str += ".png";
		
		CCSprite blockSprite = CCSprite.sprite(str);
		blockSprite.setAnchorPoint( 0.5f, 0.5f );
		
		// changeValueX and changeValueY are shared fields, and this method overwrites them for
		// every grid size but 3x3 (3x4 sets only changeValueY). OneTouchPrint reads them on its
		// next redraw, and its 3x4 branches overwrite them as well.
		int space = 52;
		int spaceY = 52;
		
		float newScale = 1.3f;
		
		// Each grid size the constructor can produce has its own branch below.
		if ( MaxWidth == 3 && MaxHeight == 3 ) {
			space = 122;
			spaceY = 122;
			newScale = 1.3f;
		}
		
		if ( MaxWidth == 3 && MaxHeight == 4 ) {
			space = 132;
			spaceY = 132;
			newScale = 1.6f;
			changeValueY = -20;
		}
		
		if ( MaxWidth == 4 && MaxHeight == 4 ) {
			space = 142;
			spaceY = 152;
			newScale = 1.4f;
			changeValueX = -40;
			changeValueY = -40;
		}
		
		if ( MaxWidth == 4 && MaxHeight == 5 ) {
			space = 142;
			spaceY = 136;
			newScale = 1.4f;
			changeValueX = -40;
			changeValueY = -8;
		}
		
		if ( MaxWidth == 5 && MaxHeight == 4 ) {
			space = 122;
			spaceY = 152;
			newScale = 1.3f;
			changeValueX = -40;
			changeValueY = -40;
		}
		
		if ( MaxWidth == 5 && MaxHeight == 5 ) {
			space = 122;
			spaceY = 136;
			newScale = 1.3f;
			changeValueX = -40;
			changeValueY = -20;
		}
		
		if ( MaxWidth == 5 && MaxHeight == 6 ) {
			space = 122;
			spaceY = 106;
			newScale = 1.2f;
			changeValueX = -50;
			changeValueY = -20;
		}

		// Example for 3x3 with offsets -10 and -84: cell (1,2) is at (339, 222) before scaling.
		blockSprite.setPosition( ( (105 + space * (1.0f + a ))  + changeValueX ) * ChangeScaleX, (550 - spaceY * b + changeValueY) * ChangeScaleY );
		

		
		blockSprite.setScaleX( ChangeScaleX * newScale );
		blockSprite.setScaleY( ChangeScaleY * newScale );
		
		this.addChild( blockSprite, 11 );
		
		ParBlockList.add( blockSprite );
		
		// Duration is 0.5, 0.7 or 0.9 s, chosen at random.
		int t_randSpeed = (int)( Math.random() * 3 );
		float randSpeed = 0.0f;
		if ( t_randSpeed == 0 ) randSpeed = 0.5f;
		if ( t_randSpeed == 1 ) randSpeed = 0.7f;
		if ( t_randSpeed == 2 ) randSpeed = 0.9f;
		
		
		CCRotateTo move1 = null;
		// 4500 degrees is 12.5 turns, in a random direction.
		if ( (int)( Math.random() * 2 ) == 0 ) move1	= CCRotateTo.action( randSpeed, 4500f );
		else move1  = CCRotateTo.action( randSpeed, -4500f );
		
		// Arc height is 200..450 design units, and the sideways offset randDir - 200 runs from
		// -200 to just under 400*ChangeScaleX - 200.
		int randHeight = (int) ( ( 200 + Math.random() * 250 ) * ChangeScaleY );
		int randDir = (int) ( Math.random() * ( 400 * ChangeScaleX ) );
		
		// Ends 1000 scaled units lower, below the screen.
		CCJumpBy jb = CCJumpBy.action( randSpeed, CGPoint.ccp( randDir - 200, -1000 * ChangeScaleY ), randHeight, 1 );
		
		CCSpawn action = CCSpawn.actions( move1, jb );
		
		blockSprite.runAction( action );
		
	}
	
	
	public void HybridPrintNumber( int num, int kind, int posX, int posY, int z )
	{
		// Digits of num, most significant first, from Number.png (kind 3) or Number3.png (kind 4)
		// in 26-pixel cells, 16 units apart from (posX, posY / 2) pixels: callers give y on a
		// 960-unit scale, twice the 480-unit design height.
		String img = "Number.png";
		if ( kind == 4 ) img = "Number3.png";
		
		String digits = "" + num;
		for ( int k = 0; k < digits.length(); k++ )
		{
			// Example: 123 prints the digits 1, 2 and 3; the 2 is cut from x 52..78 and placed 16
			// scaled units right of posX.
			int tn = digits.charAt( k ) - '0';
			CCSprite numSprite = CCSprite.sprite( img, CGRect.make( tn * 26, 0, 26, 26 ) );
			numSprite.setPosition( k * 16 * ChangeScaleX + posX, posY / 2 );
			numSprite.setScaleX( ChangeScaleX );
			numSprite.setScaleY( ChangeScaleY );
			this.addChild( numSprite, z );
		}
	}
	
	
	/**
	 * Replaces the hint counter: an icon cell, then the decimal digits of num, all cut from
	 * HaveNumber.png in 20-pixel cells.
	 */
	public void PrintHintCount( int num, int posX, int posY )
	{
		
		
		ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
		for ( CCSprite nn : HintList ) ListDelete.add(nn);

		
		for ( CCSprite nn : ListDelete )
		{
			HintList.remove( nn );
			this.removeChild( nn, true );
		}
	

		CCSprite			numSprite 	= CCSprite.sprite( "HaveNumber.png", CGRect.make( 0, 0, 20, 20 ) );

		numSprite.setPosition( posX * ChangeScaleX, posY * ChangeScaleY );
		numSprite.setScaleX( ChangeScaleX );
		numSprite.setScaleY( ChangeScaleY );
		HintList.add( numSprite );

		this.addChild( numSprite, 3 );
	
		int tn, jNum = 0, je = 1;


		int tmp = num;
		
		// Ten divisions cover any int; example: 47 gives jNum 2.
		for ( int i = 0; i < 10; i++ )
		{
			if ( tmp > 0 )
			{
				tmp = tmp / 10;
				jNum++;
			}
		}
		
		// 0 still prints one digit.
		if ( jNum == 0  ) jNum = 1;
		

			
		
		// je becomes 10^(jNum-1), the place value of the leading digit.
		for ( int k = 1; k < jNum; k++ ) je *= 10;
			
		for ( int k = 0; k < jNum; k++ )
		{
			tn = num / je;
			num = num % je;
	
			// Cell 0 holds the icon, so digit d uses cell d+1; example: 47 uses cells 5 and 8 at x
			// 101 and 161, placed at posX+18 and posX+36.
			int cell = tn + 1;
			
			numSprite 	= CCSprite.sprite( "HaveNumber.png", CGRect.make( cell * 20 + 1, 0, 20, 20 ) );

			numSprite.setPosition( ( (k + 1 ) * 18 + posX ) * ChangeScaleX, posY * ChangeScaleY );
			numSprite.setScaleX( ChangeScaleX );
			numSprite.setScaleY( ChangeScaleY );
			this.addChild( numSprite, 3 );
			HintList.add( numSprite );
	
			
			je = je / 10;
		}
	}

	/**
	 * Handles a new touch: the reset box, the exit dialog, the result buttons, or the board, where
	 * the first cell is picked and each later tap continues the path.
	 */
	@Override public boolean ccTouchesBegan(MotionEvent event) {
		 
		 // Event times are in milliseconds, so tt is the gap since the previous touch began.
		 this.tt = event.getEventTime() - this.TabTime; 
		 this.TabTime = event.getEventTime(); 

		 
		 // Touches with more than one pointer are ignored.
		 if ( event.getPointerCount() <= 1 ) {
			 
			 CGPoint convertedLocation = CCDirector
				         .sharedDirector().convertToGL(
				                 CGPoint.make(event.getX(), event.getY()));

				 CGSize winSize = CCDirector.sharedDirector().displaySize();
				 // Screen coordinates are mapped to the 800x480 design space. The reset box at
				 // y 785..876 just below is in the doubled 960-unit space, so it is never hit.
				 float x = 800 / winSize.width * convertedLocation.x;
					float y = 480 / winSize.height * convertedLocation.y;
			
			this.touch_Start = 1;
			ClickBlock = 0;
			
			if( x > 536 && (y < 876) && ( y > 785 ) ) ResetMap();
			else if ( s_Exit.getVisible() == true ) {
				if ( x < 400 ) Common.NowPage = 1000;
				else {
					s_Exit.setVisible( false );
					if ( ( Common.CountryCode == 2 ) || ( Common.CountryCode == 3 ) ) Alert_YesNo.setVisible( false );
				}
			}
			else {
				
				// The top-left corner opens the exit dialog; the same touch then goes on to the
				// checks below.
				if ( x < 96 && (y > 388)  ) {
					s_Exit.setVisible( true );
					if ( ( Common.CountryCode == 2 ) || ( Common.CountryCode == 3 ) ) Alert_YesNo.setVisible( true );
				}
				
				if( m_Clear == 2) {
					
					 // Example: x 500 on stage 5 advances to stage 6 and page 1003; from stage 8
					 // on, the same button sets page 1000.
					 if ( y > 192 && y < 288 )
							 {
							 if ( x > 242 && x < 342 )	Common.NowPage = 1000;
								 else if ( x > 342 && x < 454 )	Common.NowPage = 1003;
								 else if ( x > 454 && x < 568 ) {
									 if ( Common.NowStage < 8 ) {
									 m_Clear = 3;
									 Common.NowStage++;
									 Common.NowPage = 1003;
									 }
									 
									 else if ( Common.NowStage > 7 )	Common.NowPage = 1000;
									 
								 }
							 }
							 
					 
					 
				}
				
				else {
				
					int a;
					// Picking the first cell tries all 30 positions with flag 1.
					if ( StartTouch == 0 &&  m_Clear == 0 )
					{
						m_Bclick = 0;
						for ( a = 0; a < 5; a++)	for (int b = 0; b < 6; b++) this.BlockClick( x, y, a, b, 1);
						if ( m_Bclick > 0 ) {
							m_Moving = 1;
							m_Bclick2 = 0;
						}
					}
					
					
					// The first tap has just set StartTouch to 1, so this pass also runs on that
					// touch; the tapped cell is now -1 and misses, which leaves m_Bclick2 at 1.
					if ( StartTouch == 1 ) {
						
						m_Bclick = 0;

						for ( a = 0; a < 5; a++) for (int b = 0; b < 6; b++) BlockClick( x, y, a, b, -3);
						if ( m_Bclick == 0 ) m_Bclick2++;
						else m_Bclick2 = 0;
						
					}
					
					// a second miss in a row (m_Bclick2 > 1) within 300 ms of the last touch resets the map
					if ( tt < 300 && m_Bclick2 > 1 ) {
						m_Bclick2 = 0;
						ResetMap();
					}
					
				}
			}
		 }

		 
		 return true;
	 }

		/**
		 * Dragging continues the path across highlighted cells; it does nothing before the first
		 * cell is picked or after a clear.
		 */
		@Override public boolean ccTouchesMoved(MotionEvent event) {
			
			

			CGPoint convertedLocation = CCDirector
				         .sharedDirector().convertToGL(
				                 CGPoint.make(event.getX(), event.getY()));

				 CGSize winSize = CCDirector.sharedDirector().displaySize();
				 float x = 800 / winSize.width * convertedLocation.x;
					float y = 480 / winSize.height * convertedLocation.y;
				 
			
			if ( m_Clear > 0 ) return true;
			
			if ( StartTouch == 1 ) {
	
				
				// A cell already cleared is no longer -3..-5, so staying inside it counts only
				// once.
				for ( int a = 0; a < 5; a++)		for (int b = 0; b < 6; b++) this.BlockClick( x, y, a, b, -3);
			}
				
				
			return true;
		}
		
		/**
		 * Decides at touch end whether the path has failed: a dead end marked by an earlier touch,
		 * or an opening gesture that covered several cells.
		 */
		@Override public boolean ccTouchesEnded(MotionEvent event) {
			
			

			 CGPoint convertedLocation = CCDirector
				         .sharedDirector().convertToGL(
				                 CGPoint.make(event.getX(), event.getY()));

				 CGSize winSize = CCDirector.sharedDirector().displaySize();
				 float x = 800 / winSize.width * convertedLocation.x;
					float y = 480 / winSize.height * convertedLocation.y;
					

			// StartTouch 2 was set at an earlier touch end, so the reset comes at the end of the
			// next gesture.
			if ( StartTouch == 2 )  ResetMap();

				int chk = 0;
			
				// chk counts highlighted cells (below -2); zero means the path cannot continue.
				for ( int i = 0; i < 5; i++)	{
					for (int j = 0; j < 6; j++){
						if ( Common.Board[i][j] < -2 ) chk++;
					}
				}				
			
				// After a clear m_Clear is not 0, so a finished board is never marked as a dead
				// end.
				if ( chk == 0 && StartTouch == 1 &&  m_Clear == 0 ) {
					
						StartTouch = 2;
					
				}
				
				//이동처리   
				if ( StartTouch > 0 && m_Moving > 1 ) {
					// m_Moving above 1 means the gesture that picked the first cell went on into
					// further cells.
					m_Moving = 0;
					ResetMap();
				}
				else m_Moving = 0;
				
	
			return true;
		}

		
		
   
}
