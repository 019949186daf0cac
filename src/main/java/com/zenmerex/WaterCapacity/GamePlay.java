/*
 * Runs one stage of a pouring puzzle on a cocos2d layer. Bottle categories 1 to 5 keep Bottle
 * nodes in BlockList, and category 6 keeps FishBowl nodes m1 to m4, whose contents are the integer
 * codes in Common.StartBot. A drag passes through three touch handlers that share this class's
 * fields. ccTouchesBegan picks an item and stores the finger offset; ccTouchesMoved moves it,
 * picks the nearest target and sets the Start, Middle and End points that draw renders while
 * DrawGraph is 1; ccTouchesEnded applies the pour or move and adds to MoveCount. A win schedules
 * ClearPage, which grades MoveCount against MaxMin and saves through SQLite. Positions are worked
 * out in an 800 by 480 design space and turned into screen units with ChangeScaleX and
 * ChangeScaleY.
 */
package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * Game screen for one stage. The constructor reads the stage from SQLite and builds a different
 * layout for each Common.Cata value, with 6 and 5 the most different.
 * <p>
 * The touch handlers route, in priority order, to the fail dialog, the sub menu, the clear
 * dialog, and then play: a release pours water between bottles, or moves fish between bowls in
 * category 6, counts moves and draws the drag curve. Setting Common.NowPage hands control to
 * another screen: 7 restarts and 10 opens stage select. BombTimer stops doing anything once
 * GameClear is 1, so clearing the puzzle halts the fuse.
 */
public class GamePlay extends CCColorLayer	{

	//Main Mission FishBowl
	FishBowl m1;
	/**
	 * m1 to m4 are replaced by new FishBowl nodes on each PrintFishBowlBig call, so a reference
	 * taken before a redraw no longer points at the shown bowl. m4 is assigned only when
	 * FishBowlNum is 4, and ccTouchesEnded touches it only in that case.
	 */
	FishBowl m2;
	FishBowl m3;
	FishBowl m4;

	/**
	 * Item type codes for the fish bowl rules. MoveBottle stores one of them in LastMoveFish,
	 * AddBottle and MinusBottle pick their transition table by it, ErrorMsg compares against them,
	 * and ThrowFish uses it to choose which flying sprite to show. The four values are distinct
	 * and non-zero, and 0 in LastMoveFish or pFrom means no type matched.
	 */
	public static final int FI = 3;
	public static final int CR = 2;
	public static final int SH = 4;
	public static final int FL = 1;

	/**
	 * Set to 1 by the touch handlers once a target is chosen for the dragged item, which makes
	 * draw render the arc. ccTouchesEnded also reads it: it pours or moves the Mage only when the
	 * value is 1, and snaps the bottles back through ReOrderBottle when it is 0.
	 */
	int DrawGraph;
	/**
	 * Solve and Solve2 are the amounts ClearCheck looks for, read from GetBot keys 100 and 101.
	 * Solve2 stays 0 outside categories 3 and 5. A value of 0 selects the single-target check in
	 * ClearCheck and the one-line goal text in the constructor.
	 */
	int Solve = 0;
	int Solve2 = 0;

	int FillCheckCount = 0;

	/**
	 * Arc points in 800 by 480 design units. Start is the top centre of the dragged item, End is
	 * the top centre of the chosen target, and Middle is the raised control point between them.
	 * draw multiplies each by ChangeScaleX or ChangeScaleY before drawing, so these fields never
	 * hold screen units.
	 */
	float EndDotX, EndDotY ;
	float StartDotX , StartDotY ;
	float MiddleDotX , MiddleDotY ;

	int MaxStage;

	CCLabel m_Log;
	CCLabel m_Log2;

	/**
	 * LastMoveFish holds the type code MoveBottle last took from a source bowl, or 0 when the
	 * source code fitted none of the four groups. LastMoveFishNum2 is the target bowl index that
	 * ReDrawFishBowl adds the thrown item back into. LastMoveFishNum records the source index.
	 */
	int LastMoveFish;
	int LastMoveFishNum;
	int LastMoveFishNum2;

	/**
	 * Set to 1 while ccTouchesMoved has the dragged bottle over the left strip. On release,
	 * ccTouchesEnded fills that bottle instead of pouring it and sets the flag back to 0.
	 */
	int NearSudo = 0;
	/**
	 * These three flags gate touch handling: ccTouchesBegan checks the sub menu before the clear
	 * dialog, and both before play, while ccTouchesMoved ignores drags when any of them is 1. The
	 * sub and help flags return to 0 in ccTouchesEnded. m_ClearMenu is set in ClearPage and is not
	 * cleared in this class.
	 */
	int m_SubMenu=0;    //서브 메뉴 체크
	int m_HelpMenu=0;   //헬프 메뉴 체크
	int m_ClearMenu=0;   //클리어 메뉴 체크

	/**
	 * Offset, in design units, from the touch point to the grabbed bottle's or bowl's position,
	 * stored at pick-up. ccTouchesMoved places the item at finger plus offset, so the item keeps
	 * the point where it was grabbed instead of jumping its anchor under the finger. The drag
	 * clamp in ccTouchesMoved also treats offset plus finger as the bottle's position.
	 */
	float ChangeValueX=0;   //클릭 X값 변환
	float ChangeValueY=0;   //클릭 Y값 변환

	/**
	 * Same kind of offset for the MoveMage sprite. It is set when a Mage is picked up in category
	 * 5 and read only by the Mage branch of ccTouchesMoved.
	 */
	float MageChangeValueX=0;   //마개 클릭 X값 변환
	float MageChangeValueY=0;   //마개 클릭 Y값 변환

	/**
	 * Top centre of the grabbed bottle in design units. Distances to the other bottles and the
	 * left-strip test are measured from this point.
	 */
	float ClickPointX = 0;
	float ClickPointY = 0;

	/**
	 * TabTime keeps the event time of the previous touch-down, and tt becomes the gap in
	 * milliseconds from it to the current one. A gap under 300 makes ccTouchesBegan try a quick
	 * pour-out and makes ccTouchesMoved ignore the drag. ccTouchesEnded pours into a target only
	 * when the gap is above 300, so a gap of exactly 300 does neither.
	 */
	long TabTime = 0;
	
	int PreClick = 0;

	float tt = 0;
	/**
	 * Seconds between BombTimer calls, and also the length of each flame move. The constructor
	 * derives it from MaxMin and the stage number.
	 */
	float SpeedTimer = 0;

	/**
	 * Read from key 1001, or replaced by Common.FishBowlMin for category 6 in ClearPage. It sets
	 * the move grading: ClearPage gives 3 for at most MaxMin+1 moves, 2 for MaxMin+2 or MaxMin+3,
	 * and 1 from MaxMin+4 up. It also scales the bomb speed in the constructor.
	 */
	int MaxMin = 0;

	/**
	 * GameClear goes to 1 in ClearCheck or FishBowlCheck and then blocks further clear checks,
	 * BombTimer work and bowl pick-ups. MissionFail is 0 while playing, 1 from the BombTimer call
	 * that finds the fuse spent, and 2 after MissionFailed shows the failure image. At 2, the
	 * touch handlers serve the failure buttons and nothing else.
	 */
	int GameClear=0;    //게임 클리어 체크
	int MissionFail = 0;

	//BombButton
	/**
	 * Computed once when the layer is constructed, so ChangeScaleX and ChangeScaleY must already
	 * hold their final values; later changes are not reflected. With both scales at 0.5 the flame
	 * starts at (294, 180).
	 */
	float FlameX = 588* ChangeScaleX;
	float FlameY = 360* ChangeScaleY;

	/**
	 * Hints left in category 4. Each tap on the hint button lowers it by one and swaps the visible
	 * Hint3, Hint2, Hint1 or Hint0 sprite. At 0 no branch matches, so further taps only play the
	 * click.
	 */
	int Hint = 3;

	/**
	 * Slot (SaveLoc 1 to 3) of the bottle whose Coke is 1 in category 5, or 0 if there is none.
	 * ccTouchesBegan accepts a Mage tap only inside that slot's box, and ccTouchesEnded updates
	 * the value when the Mage is dropped on another bottle.
	 */
	int MageLoc = 0;

	/**
	 * Flame particle that BombTimer slides left along the fuse. In categories 2 to 4 it starts at
	 * (FlameX, FlameY) on z 20, and it is hidden when the bomb explodes or MissionFailed runs.
	 */
	FlamePaticle FP = new FlamePaticle();

	/**
	 * SBottle holds frames 0 to 10 that ReOrderSBottle chooses between by the fraction of
	 * TotalWater still in RemainWater. Bot[a] holds the capacity read for slot a (1 to 5; index 0
	 * stays 0), which ClearCheck matches against each bottle's MaxMuGe.
	 */
	CCSprite[] SBottle = new CCSprite[11];
	int[] Bot = new int[6];

	/**
	 * Bottles in play, in slot order, added by PutBottle. The touch handlers scan it for hit tests
	 * and targets, and ClearCheck scans it for the goal amounts.
	 */
	public ArrayList<Bottle> BlockList = new ArrayList<Bottle>();

	/**
	 * Digit sprites of the running move counter, drawn with PrintMove flags other than 5 and 6.
	 * Each such PrintMove call removes them before drawing the new digits.
	 */
	public ArrayList<CCSprite> NumList = new ArrayList<CCSprite>();

	/**
	 * Fuse sprite currently shown. ReBomb swaps in a shorter one, and both the explosion and
	 * MissionFailed empty the list.
	 */
	public ArrayList<CCSprite> BombList = new ArrayList<CCSprite>();

	/**
	 * Digit sprites of RemainWater drawn with PrintMove flag 6, which clears this list before
	 * drawing.
	 */
	public ArrayList<CCSprite> TotalList = new ArrayList<CCSprite>();

	/**
	 * Large bowl nodes currently added to the layer. PrintFishBowlBig removes them all and builds
	 * new ones from Common.StartBot.
	 */
	public ArrayList<FishBowl> FishBowlList = new ArrayList<FishBowl>();


	/**
	 * Shown while a dragged bottle is over the left strip, and placed 58 design units below the
	 * origin. It is hidden again by ReOrderBottle or when the bottle leaves the strip.
	 */
	CCSprite SudoBack;


	/**
	 * Flying copies of the four item types, one per type, on z 12 above the bowls. ThrowFish shows
	 * and animates the copy for LastMoveFish, and ReDrawFishBowl hides all four.
	 */
	CCSprite s_FL;
	CCSprite s_CR;
	CCSprite s_FI;
	CCSprite s_SH;

	/**
	 * Hint counters for category 4, all placed at the same spot; only Hint3 starts visible, and
	 * the hint button moves visibility down the line.
	 */
	CCSprite Hint3;
	CCSprite Hint2;
	CCSprite Hint1;
	CCSprite Hint0;

	/**
	 * Panel on z 60, parked at x -210 and slid to x 0 by the Pause corner. SoundMute and the stage
	 * number digits (PrintNumber2 flag 2) are its children, so they move with it.
	 */
	CCSprite SubMenu;

	CCSprite SoundMute;

	/**
	 * Help page on z 100, parked at x 800. The help button slides it to x 200, and a release in
	 * its close area slides it back.
	 */
	CCSprite HelpMenu;

	/**
	 * Messages for the three refused pairings in category 6, shown by AlertMsg1 to AlertMsg3 as
	 * ErrorMsg decides.
	 */
	CCSprite s_Alert1;
	CCSprite s_Alert2;
	CCSprite s_Alert3;

	/**
	 * Shown when the player touches a bottle with RedBot above 0; such a bottle cannot be picked
	 * up.
	 */
	CCSprite RedBotMsg;

	/**
	 * Shown in category 5 when a refill would need more water than RemainWater.
	 */
	CCSprite NoWaterMsg;

	/**
	 * Category 5 water supply. TotalWater comes from key 1008, and RemainWater drops by the free
	 * space filled on each refill; their ratio picks the SBottle frame.
	 */
	int TotalWater;
	int RemainWater;

	//돌입자 파티클
	BackPaticle SBP1;
	BackPaticle SBP2;
	BackPaticle SBP3;
	/**
	 * Sprite that follows the finger while a Mage is dragged. ccTouchesMoved and ccTouchesEnded
	 * test its visibility to know that a Mage drag is under way.
	 */
	CCSprite MoveMage;

	/**
	 * Tutorial markers for stage 1 of category 5. TouchBtn1 sits at the refill area and TouchBtn2
	 * above the Coke bottle, and each is hidden the first time its action is used.
	 */
	CCSprite TouchBtn1;
	CCSprite TouchBtn2;

	/**
	 * FishBowlClick is the picked bowl as 1 to 4, or 0 after release. MoveFishBowl is set by
	 * ccTouchesMoved, and ccTouchesEnded consumes it and resets it.
	 */
	int FishBowlClick;  //피시보울 터치 확인    
	int MoveFishBowl;

	/**
	 * Slot number (key 102) of the locked bottle in categories 3 and 5. In the three-bottle
	 * layout, the constructor passes it to PutBottle for the bottle in that slot.
	 */
	int RedBot = 0;

	/**
	 * Raised by one for each pour, refill, quick pour-out, Mage move and successful fish throw.
	 * ClearPage compares it with the stored best and with MaxMin.
	 */
	int MoveCount=0;    //이동 횟수
	
	/**
	 * 1 between a successful throw and ReDrawFishBowl landing it. While it is 1, a release lands
	 * the throw at once.
	 */
	int ThrowNow = 0;

	public GamePlay(){
		// Opaque black base colour. Touches are enabled so that the cocos2d touch callbacks
		// further down are delivered to this layer.
		super(ccColor4B.ccc4(0, 0, 0, 255));
		setIsTouchEnabled(true);
		// New four-slot arrays for this stage, created before GetFishBowlStage is called later in
		// category 6. The bowl code indexes them 0 to 3.
		Common.MissionBot = new int[4];
		Common.StartBot = new int[4];
		// The readable database stays open through the whole layout and is closed on each of the
		// three exits at the end of the constructor.
		SQLite sl = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db = sl.getReadableDatabase();
		// GetBot keys used here: 1001 MaxMin, 300 the sound setting, 100 and 101 the two targets,
		// and 102 the locked slot. Further down come 1 to 5 (bottle capacities), 1002 (best move
		// count), 1007 (Coke slot) and 1008 (water total). HiddenOpen is reset to 0 for the new
		// stage.
		MaxMin = sl.GetBot(db, 1001);
		Common.HiddenOpen = 0;
		Common.SoundPlay = sl.GetBot(db, 300);
		// Category 6 leaves Solve at 0, since its goal is the MissionBot codes checked by
		// FishBowlCheck.
		if(Common.Cata != 6){
			Solve = sl.GetBot(db, 100);			
		}
		if(Common.Cata == 3 || Common.Cata == 5){
			Solve2 = sl.GetBot(db, 101);
			RedBot = sl.GetBot(db, 102);
		}
		// Each category from 1 to 6 sets the same cap of 280. Any other Cata value leaves
		// ClassMaxStage as it was.
		if(Common.Cata == 1){
			Common.ClassMaxStage = 280;	
		}
		if(Common.Cata == 2){
			Common.ClassMaxStage = 280;	
		}
		if(Common.Cata == 3){
			Common.ClassMaxStage = 280;	
		}
		if(Common.Cata == 4){
			Common.ClassMaxStage = 280;	
		}
		if(Common.Cata == 5){
			Common.ClassMaxStage = 280;
		}
		if(Common.Cata == 6){
			Common.ClassMaxStage = 280;
		}
		// Full-screen background at the lowest z, anchored at the origin and stretched to the
		// screen by the two scale factors.
		CCSprite back = CCSprite.sprite("background.png");
		back.setAnchorPoint(0, 0);
		back.setPosition(0, 0);
		back.setScaleY(ChangeScaleY);
		back.setScaleX(ChangeScaleX);
		addChild(back, -11);
		// Left-strip highlight, hidden until ccTouchesMoved shows it while a bottle is dragged
		// there.
		SudoBack = CCSprite.sprite("SudoBack.png");
		SudoBack.setAnchorPoint(0, 0);
		SudoBack.setScaleY(ChangeScaleY);
		SudoBack.setScaleX(ChangeScaleX);
		SudoBack.setPosition(0, -58 * ChangeScaleY);
		SudoBack.setVisible(false);
		addChild(SudoBack, -10);
		// Category 6 banner image chosen by country code: KR, JP, or the English version for any
		// other value.
		if(Common.Cata == 6){
			ThrowNow = 0;
			if(Common.m_Country.equals("KR")){
				CCSprite TopHelp = CCSprite.sprite("TopHelp.png");
				TopHelp.setAnchorPoint(0, 0);
				TopHelp.setScaleY(ChangeScaleY);
				TopHelp.setScaleX(ChangeScaleX);
				TopHelp.setPosition(0, 0);
				addChild(TopHelp, -1);
			}else if(Common.m_Country.equals("JP")){
				CCSprite TopHelp = CCSprite.sprite("TopHelp_Jpn.png");
				TopHelp.setAnchorPoint(0, 0);
				TopHelp.setScaleY(ChangeScaleY);
				TopHelp.setScaleX(ChangeScaleX);
				TopHelp.setPosition(0, 0);
				addChild(TopHelp, -1);
			}else{
				CCSprite TopHelp = CCSprite.sprite("TopHelp_Eng.png");
				TopHelp.setAnchorPoint(0, 0);
				TopHelp.setScaleY(ChangeScaleY);
				TopHelp.setScaleX(ChangeScaleX);
				TopHelp.setPosition(0, 0);
				addChild(TopHelp, -1);
			}
			// Must run before the drawing below, because PrintFishBowl, PrintFishBowl4 and
			// PrintFishBowlBig read Common.FishBowlNum, MissionBot and StartBot.
			Common.GetFishBowlStage();
			// Only FishBowlNum 3 or 4 adds small bowls. PrintFishBowlBig, which draws the large bowls,
			// always runs.
			if(Common.FishBowlNum == 3){
				PrintFishBowl();
			}
			if(Common.FishBowlNum == 4){
				PrintFishBowl4();
			}
			PrintFishBowlBig();			
			// Flying sprites for ThrowFish, hidden and placed on z 12 so they pass over the bowls
			// on z 10.
			s_FL = CCSprite.sprite("Flang.png");
			s_FL.setVisible(false);
			s_FL.setScaleY(ChangeScaleY);
			s_FL.setScaleX(ChangeScaleX);
			addChild(s_FL, 12);
			s_CR = CCSprite.sprite("Craw.png");
			s_CR.setVisible(false);
			s_CR.setScaleY(ChangeScaleY);
			s_CR.setScaleX(ChangeScaleX);
			addChild(s_CR, 12);
			s_FI = CCSprite.sprite("Fish.png");
			s_FI.setVisible(false);
			s_FI.setScaleY(ChangeScaleY);
			s_FI.setScaleX(ChangeScaleX);
			addChild(s_FI, 12);
			s_SH = CCSprite.sprite("Shark.png");
			s_SH.setVisible(false);
			s_SH.setScaleY(ChangeScaleY);
			s_SH.setScaleX(ChangeScaleX);
			addChild(s_SH, 12);
		}else{
			// Categories 1 to 4 get the Sudo image on z 11 and a background particle. Category 5
			// instead builds its water supply display, refill particles, Mage sprite and SBottle
			// frames.
			if(Common.Cata != 5){
				CCSprite sudo = CCSprite.sprite("Sudo.png");
				sudo.setAnchorPoint(0, 0);
				sudo.setScaleY(ChangeScaleY);
				sudo.setScaleX(ChangeScaleX);
				sudo.setPosition(0, 334 * ChangeScaleY);
				addChild(sudo, 11);
				BackPaticle BP = new BackPaticle();
				BP.Start(0, 0);
				BP.setPosition(78 * ChangeScaleX, -115 * ChangeScaleY);
				addChild(BP, -9);
			}else{
				// A three-digit total moves the Slush icon from x 70 to x 80. PrintMove flag 5
				// draws the total once without tracking it, while flag 6 tracks RemainWater in
				// TotalList so a refill can replace those digits.
				TotalWater = sl.GetBot(db, 1008);
				RemainWater = TotalWater;
				int Pos1 = 84, Pos2 = 70;
				if(TotalWater > 99){
					Pos2 = 80;
				}
				PrintMove(TotalWater, Pos1 * ChangeScaleX, 202 * ChangeScaleY, 5);
				PrintMove(RemainWater, 10 * ChangeScaleX, 202 * ChangeScaleY, 6);
				CCSprite slush = CCSprite.sprite("Slush.png");
				slush.setScaleX(ChangeScaleX);
				slush.setScaleY(ChangeScaleY);
				slush.setPosition(Pos2 * ChangeScaleX, 214 * ChangeScaleY);
				addChild(slush, 12);
				// Refill particles, started and kept hidden on z -11 until a refill shows them for
				// 0.7 s.
				SBP1 = new BackPaticle();
				SBP1.Start(380, 0);
				SBP1.setPosition(202 * ChangeScaleX, 328 * ChangeScaleY);
				SBP1.setVisible(false);
				addChild(SBP1, -11);
				SBP2 = new BackPaticle();
				SBP2.Start(380, 0);
				SBP2.setPosition(400 * ChangeScaleX, 328 * ChangeScaleY);
				SBP2.setVisible(false);
				addChild(SBP2, -11);									
				SBP3 = new BackPaticle();
				SBP3.Start(380, 0);
				SBP3.setPosition(608 * ChangeScaleX, 328 * ChangeScaleY);
				SBP3.setVisible(false);
				addChild(SBP3, -11);
				CCSprite SavingBack = CCSprite.sprite("SavingBack.png");
				SavingBack.setAnchorPoint(0, 0);
				SavingBack.setPosition(0, 0);
				SavingBack.setScaleY(ChangeScaleY);
				SavingBack.setScaleX(ChangeScaleX);
				addChild(SavingBack, -10);
				// The Mage sprite is drawn at 1.12 × 1.2 = 1.344 times the screen scale and kept
				// hidden until a Mage is picked up.
				MoveMage = CCSprite.sprite("CokeOri.png");
				MoveMage.setAnchorPoint(0.5f, 0.5f);
				MoveMage.setPosition(0, 0);
				MoveMage.setScaleY(ChangeScaleY * 1.12f * 1.2f);
				MoveMage.setScaleX(ChangeScaleX * 1.12f * 1.2f);
				MoveMage.setVisible(false);
				addChild(MoveMage, 11);
				// Stage 1 tutorial marker at the refill area, on z 50 above the rest of the
				// layout.
				if(Common.NowStage == 1){
					TouchBtn1 = CCSprite.sprite("Touch.png");
					TouchBtn1.setAnchorPoint(0, 0);
					TouchBtn1.setPosition(44 * ChangeScaleX, 171 * ChangeScaleY);
					TouchBtn1.setScaleY(ChangeScaleY);
					TouchBtn1.setScaleX(ChangeScaleX);
					addChild(TouchBtn1, 50);
				}
				// Loads SBottle1-0 to SBottle1-10 at one spot on z -8. ReOrderSBottle later shows
				// the frame for the current water level and hides the others.
				for(int a = 0; a < 11; a++){
					SBottle[a] = CCSprite.sprite("SBottle1-" + a + ".png");
					SBottle[a].setAnchorPoint(0, 0);
					SBottle[a].setPosition(-2 * ChangeScaleX, 316 * ChangeScaleY);
					SBottle[a].setScaleY(ChangeScaleY);
					SBottle[a].setScaleX(ChangeScaleX);
					if(a == 10){
						SBottle[a].setVisible(true);
					}
					addChild(SBottle[a], -8);
				}		
			}						
		}
		// Pause image at the top-left corner. The sub menu hit box in ccTouchesBegan (x below 53,
		// y above 272) covers this corner.
		CCSprite PauseImg = CCSprite.sprite("Pause.png");
		PauseImg.setPosition(45 * ChangeScaleX, 436 * ChangeScaleY);
		PauseImg.setScaleY(ChangeScaleY * 0.8f);
		PauseImg.setScaleX(ChangeScaleX * 0.8f);
		addChild(PauseImg, 10);
		// Category 4 gets the four hint counters, and the other bottle categories a help button at
		// the same spot. Category 6 gets neither.
		if(Common.Cata != 6){
			if(Common.Cata == 4){
				Hint3 = CCSprite.sprite("Hint3.png");
				Hint3.setPosition(755 * ChangeScaleX, 436 * ChangeScaleY);
				Hint3.setScaleY(ChangeScaleY * 0.8f);
				Hint3.setScaleX(ChangeScaleX * 0.8f);
				addChild(Hint3, 10);
				Hint2 = CCSprite.sprite("Hint2.png");
				Hint2.setVisible(false);
				Hint2.setPosition(755 * ChangeScaleX, 436 * ChangeScaleY);
				Hint2.setScaleY(ChangeScaleY * 0.8f);
				Hint2.setScaleX(ChangeScaleX * 0.8f);
				addChild(Hint2, 10);
				Hint1 = CCSprite.sprite("Hint1.png");
				Hint1.setVisible(false);
				Hint1.setPosition(755 * ChangeScaleX, 436 * ChangeScaleY);
				Hint1.setScaleY(ChangeScaleY * 0.8f);
				Hint1.setScaleX(ChangeScaleX * 0.8f);
				addChild(Hint1, 10);
				Hint0 = CCSprite.sprite("Hint0.png");
				Hint0.setVisible(false);
				Hint0.setPosition(755 * ChangeScaleX, 436 * ChangeScaleY);
				Hint0.setScaleY(ChangeScaleY * 0.8f);
				Hint0.setScaleX(ChangeScaleX * 0.8f);
				addChild(Hint0, 10);
			}else{
				CCSprite HelpImg = CCSprite.sprite("Help.png");
				HelpImg.setPosition(755 * ChangeScaleX, 436 * ChangeScaleY);
				HelpImg.setScaleY(ChangeScaleY * 0.8f);
				HelpImg.setScaleX(ChangeScaleX * 0.8f);
				addChild(HelpImg, 10);
			}			
		}
		// Move label. The best move count is drawn beside it at y 372 and the running count at y
		// 342, both from x 724.
		CCSprite MoveImg = CCSprite.sprite("Move.png");
		MoveImg.setPosition(685 * ChangeScaleX, 370 * ChangeScaleY);
		MoveImg.setScaleY(ChangeScaleY * 1.5f);
		MoveImg.setScaleX(ChangeScaleX * 1.5f);
		addChild(MoveImg, 10);				
		// The sub menu starts hidden off the left edge; the first tap on the Pause corner makes it
		// visible and slides it in.
		SubMenu = CCSprite.sprite("SubMenu.png");
		SubMenu.setPosition(-210 * ChangeScaleX, 0);
		SubMenu.setScaleX(ChangeScaleX);
		SubMenu.setScaleY(ChangeScaleY);
		SubMenu.setAnchorPoint(0, 0);
		SubMenu.setVisible(false);
		addChild(SubMenu, 60);		
		// Placed in the sub menu's own coordinates, so no screen scale is applied here. It is
		// visible only while SoundPlay is not 1.
		SoundMute = CCSprite.sprite("Mute.png");
		SoundMute.setPosition(50, 72);
		SoundMute.setAnchorPoint(0, 0);
		if(Common.SoundPlay == 1){
			SoundMute.setVisible(false);			
		}
		SubMenu.addChild(SoundMute, 30);
		// Stage number digits go into the sub menu (flag 2) and start further left as the number
		// grows: one digit at x 96, two at 86, three at 76. Stage 42 puts its digits at 86 and 86
		// + 15 × ChangeScaleX.
		if(Common.NowStage < 10){
			PrintNumber2(Common.NowStage, 96, 440, 2);
		}
		if(Common.NowStage > 9 && Common.NowStage < 100){
			PrintNumber2(Common.NowStage, 86, 440, 2);
		}
		if(Common.NowStage > 99){
			PrintNumber2(Common.NowStage, 76, 440, 2);
		}
		// Help page chosen by country, parked off the right edge on z 100.
		if(Common.m_Country.equals("KR")){
			HelpMenu = CCSprite.sprite("HelpPage.png");
			HelpMenu.setPosition(800 * ChangeScaleX, 0);
			HelpMenu.setScaleX(ChangeScaleX);
			HelpMenu.setScaleY(ChangeScaleY);
			HelpMenu.setAnchorPoint(0, 0);
			addChild(HelpMenu, 100);			
		}else{
			HelpMenu = CCSprite.sprite("Help_Eng.png");
			HelpMenu.setPosition(800 * ChangeScaleX, 0);
			HelpMenu.setScaleX(ChangeScaleX);
			HelpMenu.setScaleY(ChangeScaleY);
			HelpMenu.setAnchorPoint(0, 0);
			addChild(HelpMenu, 100);
		}
		// Best move count from key 1002, drawn with flag 5 so later counter updates do not remove
		// it.
		int MyBestMove = sl.GetBot(db, 1002);
		PrintMove(MyBestMove, 724 * ChangeScaleX, 372 * ChangeScaleY, 5);
		// Category 6 alerts in Korean, Japanese or English images, all hidden at (385, 156) and
		// scaled 1.3.
		if(Common.Cata == 6){
			if(Common.m_Country.equals("KR")){
				s_Alert1 = CCSprite.sprite("Alert1_Kor.png");
				s_Alert1.setVisible(false);
				s_Alert1.setScaleX(ChangeScaleX * 1.3f);
				s_Alert1.setScaleY(ChangeScaleY * 1.3f);
				s_Alert1.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert1, 20);
				s_Alert2 = CCSprite.sprite("Alert2_Kor.png");
				s_Alert2.setVisible(false);
				s_Alert2.setScaleX(ChangeScaleX * 1.3f);
				s_Alert2.setScaleY(ChangeScaleY * 1.3f);
				s_Alert2.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert2, 20);
				s_Alert3 = CCSprite.sprite("Alert3_Kor.png");
				s_Alert3.setVisible(false);
				s_Alert3.setScaleX(ChangeScaleX * 1.3f);
				s_Alert3.setScaleY(ChangeScaleY * 1.3f);
				s_Alert3.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert3, 20);
			}else if (Common.m_Country.equals("JP")){
				s_Alert1 = CCSprite.sprite("Alert1_Jpn.png");
				s_Alert1.setVisible(false);
				s_Alert1.setScaleX(ChangeScaleX * 1.3f);
				s_Alert1.setScaleY(ChangeScaleY * 1.3f);
				s_Alert1.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert1, 20);
				s_Alert2 = CCSprite.sprite("Alert2_Jpn.png");
				s_Alert2.setVisible(false);
				s_Alert2.setScaleX(ChangeScaleX * 1.3f);
				s_Alert2.setScaleY(ChangeScaleY * 1.3f);
				s_Alert2.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert2, 20);
				s_Alert3 = CCSprite.sprite("Alert3_Jpn.png");
				s_Alert3.setVisible(false);
				s_Alert3.setScaleX(ChangeScaleX * 1.3f);
				s_Alert3.setScaleY(ChangeScaleY * 1.3f);
				s_Alert3.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert3, 20);
			}else{
				s_Alert1 = CCSprite.sprite("Alert1_Eng.png");
				s_Alert1.setVisible(false);
				s_Alert1.setScaleX(ChangeScaleX * 1.3f);
				s_Alert1.setScaleY(ChangeScaleY * 1.3f);
				s_Alert1.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert1, 20);
				s_Alert2 = CCSprite.sprite("Alert2_Eng.png");
				s_Alert2.setVisible(false);
				s_Alert2.setScaleX(ChangeScaleX * 1.3f);
				s_Alert2.setScaleY(ChangeScaleY * 1.3f);
				s_Alert2.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert2, 20);
				s_Alert3 = CCSprite.sprite("Alert3_Eng.png");
				s_Alert3.setVisible(false);
				s_Alert3.setScaleX(ChangeScaleX * 1.3f);
				s_Alert3.setScaleY(ChangeScaleY * 1.3f);
				s_Alert3.setPosition(385 * ChangeScaleX, 156 * ChangeScaleY);
				addChild(s_Alert3, 20);
			}			
		}
		// Bottle categories: messages and goal text by country, then the bomb, the move counter
		// and the bottles themselves.
		if(Common.Cata != 6){
			if(Common.m_Country.equals("KR")){
				RedBotMsg = CCSprite.sprite("RedBotMsg.png");
				RedBotMsg.setVisible(false);
				RedBotMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				RedBotMsg.setScaleY(ChangeScaleY * 1.5f);
				RedBotMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(RedBotMsg, 20);
				NoWaterMsg = CCSprite.sprite("NoWater.png");
				NoWaterMsg.setVisible(false);
				NoWaterMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				NoWaterMsg.setScaleY(ChangeScaleY * 1.5f);
				NoWaterMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(NoWaterMsg, 20);
				Log.d("1", "Solve2:"+Solve2);
				// One target: offsets make room for two-digit values. If the slot 1 capacity is at
				// least 10, Text1 and Solve shift right by 20. Text2 shifts by that amount plus 20
				// more when Solve is at least 10, so capacity 12 and Solve 11 put Text2 at 526 +
				// 40.
				if(Solve2 == 0){
					CCSprite Text1 = CCSprite.sprite("Text1.png");
					int AddX = 0, AddX2 = 0;
					if(sl.GetBot(db, 1) > 9){
						AddX = 20;
					}
					if(Solve > 9){
						AddX2 = 20 + AddX;
					}else{
						AddX2 = AddX;
					}
					Text1.setPosition((256 + AddX) * ChangeScaleX, 436 * ChangeScaleY);
					Text1.setScaleX(ChangeScaleX * 1.3f);
					Text1.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text1, 12);
					CCSprite Text2 = CCSprite.sprite("Text2.png");
					Text2.setPosition((526 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text2.setScaleX(ChangeScaleX * 1.3f);
					Text2.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text2, 12);
//					사용자 통 용량.
					PrintNumber2(sl.GetBot(db, 1), 150 * ChangeScaleX, 438 * ChangeScaleY, 0);
//					목표 물 용량.
					PrintNumber2(Solve, (366 + AddX) * ChangeScaleX, 438 * ChangeScaleY, 0);
				}else{
					// Two targets: single-digit values get 10 extra units so they line up with
					// two-digit ones; for example, Size1 5 draws at 126 + 10. Category 5 shifts
					// the whole block right by AddX2.
					int AddX2 = 0;
					if(Common.Cata == 5){
						AddX2 = 20;
					}
					CCSprite Text = CCSprite.sprite("Solve2Text.png");
					Text.setPosition((400 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text.setScaleX(ChangeScaleX * 1.4f);
					Text.setScaleY(ChangeScaleY * 1.4f);
					addChild(Text, 12);
					int Size1 = sl.GetBot(db, 1);
					int Size2 = sl.GetBot(db, 2);
					int AddV1 = 0;
					int AddV2 = 0;
					int AddS1 = 0;
					int AddS2 = 0;
					if(Size1 < 10){
						AddV1 += 10;
					}
					if(Size2 < 10){
						AddV2 += 10;
					}
					if(Solve < 10){
						AddS1 += 10;
					}
					if(Solve2 < 10){
						AddS2 += 10;
					}
//					통1용량
					PrintNumber2(Size1, (126 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통1물량
					PrintNumber2(Size1, (444 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통2용량
					PrintNumber2(Size2, (126 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					통2물량
					PrintNumber2(Size2, (444 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표1물량
					PrintNumber2(Solve, (318 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표1용량
					PrintNumber2(Solve, (404 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표2물량
					PrintNumber2(Solve2, (318 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표2용량
					PrintNumber2(Solve2, (404 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
				}				
			}else if(Common.m_Country.equals("JP")){
				// The Japanese layout matches the Korean one apart from the images and the
				// Solve2Text x of 435.
				RedBotMsg = CCSprite.sprite("RedBotMsg_Jpn.png");
				RedBotMsg.setVisible(false);
				RedBotMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				RedBotMsg.setScaleY(ChangeScaleY * 1.5f);
				RedBotMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(RedBotMsg, 20);
				NoWaterMsg = CCSprite.sprite("NoWater_Jpn.png");
				NoWaterMsg.setVisible(false);
				NoWaterMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				NoWaterMsg.setScaleY(ChangeScaleY * 1.5f);
				NoWaterMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(NoWaterMsg, 20);
				if(Solve2 == 0){
					CCSprite Text1 = CCSprite.sprite("Text1_Jpn.png");
					int AddX = 0, AddX2 = 0;
					if(sl.GetBot(db, 1) > 9){
						AddX = 20;
					}
					if(Solve > 9){
						AddX2 = 20 + AddX;
					}else{
						AddX2 = AddX;
					}
					Text1.setPosition((256 + AddX) * ChangeScaleX, 436 * ChangeScaleY);
					Text1.setScaleX(ChangeScaleX * 1.3f);
					Text1.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text1, 12);
					CCSprite Text2 = CCSprite.sprite("Text2_Jpn.png");
					Text2.setPosition((526 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text2.setScaleX(ChangeScaleX * 1.3f);
					Text2.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text2, 12);
					PrintNumber2(sl.GetBot(db, 1), 150 * ChangeScaleX, 438 * ChangeScaleY, 0);
					PrintNumber2(Solve, (366 + AddX) * ChangeScaleX, 438 * ChangeScaleY, 0);
				}else{
					int AddX2 = 0;
					if(Common.Cata == 5){
						AddX2 = 20;
					}
					CCSprite Text = CCSprite.sprite("Solve2Text_Jpn.png");
					Text.setPosition((435 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text.setScaleX(ChangeScaleX * 1.4f);
					Text.setScaleY(ChangeScaleY * 1.4f);
					addChild(Text, 12);
					int Size1 = sl.GetBot(db, 1);
					int Size2 = sl.GetBot(db, 2);
					int AddV1 = 0;
					int AddV2 = 0;
					int AddS1 = 0;
					int AddS2 = 0;
					if(Size1 < 10){
						AddV1 += 10;
					}
					if(Size2 < 10){
						AddV2 += 10;
					}
					if(Solve < 10){
						AddS1 += 10;
					}
					if(Solve2 < 10){
						AddS2 += 10;
					}
//					통1용량
					PrintNumber2(Size1, (126 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통1물량
					PrintNumber2(Size1, (444 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통2용량
					PrintNumber2(Size2, (126 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					통2물량
					PrintNumber2(Size2, (444 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표1물량
					PrintNumber2(Solve, (318 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표1용량
					PrintNumber2(Solve, (404 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표2물량
					PrintNumber2(Solve2, (318 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표2용량
					PrintNumber2(Solve2, (404 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
				}
			}else{
				RedBotMsg = CCSprite.sprite("RedBotMsg_Eng.png");
				RedBotMsg.setVisible(false);
				RedBotMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				RedBotMsg.setScaleY(ChangeScaleY * 1.5f);
				RedBotMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(RedBotMsg, 20);
				NoWaterMsg = CCSprite.sprite("NoWater_Eng.png");
				NoWaterMsg.setVisible(false);
				NoWaterMsg.setPosition(400 * ChangeScaleX, 156 * ChangeScaleY);
				NoWaterMsg.setScaleY(ChangeScaleY * 1.5f);
				NoWaterMsg.setScaleX(ChangeScaleX * 1.5f);
				addChild(NoWaterMsg, 20);
				// English order: Solve first at x 256, then Text2, then the slot 1 capacity at 520
				// + AddX2 with Text3 after it. AddX2 is 15 for a two-digit Solve, and AddX3 adds
				// 30 for a two-digit capacity, so Solve 12 with capacity 10 puts Text3 at 586 +
				// 45.
				if(Solve2 == 0){
					CCSprite Text1 = CCSprite.sprite("Text1_Eng.png");
					int AddX2 = 0, AddX3 = 0;
					if(Solve > 9){
						AddX2 = 15;
					}
					if(sl.GetBot(db, 1) > 9){
						AddX3 = 30 + AddX2;
					}else{
						AddX3 = AddX2;
					}
					Text1.setPosition((206) * ChangeScaleX, 436 * ChangeScaleY);
					Text1.setScaleX(ChangeScaleX * 1.3f);
					Text1.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text1, 12);
					CCSprite Text2 = CCSprite.sprite("Text2_Eng.png");
					Text2.setPosition((386 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text2.setScaleX(ChangeScaleX * 1.3f);
					Text2.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text2, 12);
					CCSprite Text3 = CCSprite.sprite("Text3_Eng.png");
					Text3.setPosition((586 + AddX3) * ChangeScaleX, 436 * ChangeScaleY);
					Text3.setScaleX(ChangeScaleX * 1.3f);
					Text3.setScaleY(ChangeScaleY * 1.3f);
					addChild(Text3, 12);
					PrintNumber2(sl.GetBot(db, 1), (520 + AddX2) * ChangeScaleX, 438 * ChangeScaleY, 0);
					PrintNumber2(Solve, 256 * ChangeScaleX, 438 * ChangeScaleY, 0);
				}else{
					// The English two-target layout uses x 200, 320, 462 and 508, shifted right by
					// 80 for category 5.
					int AddX2 = 0;
					if(Common.Cata == 5){
						AddX2 = 80;
					}
					CCSprite Text = CCSprite.sprite("Solve2Text_Eng.png");
					Text.setPosition((400 + AddX2) * ChangeScaleX, 436 * ChangeScaleY);
					Text.setScaleX(ChangeScaleX * 1.4f);
					Text.setScaleY(ChangeScaleY * 1.4f);
					addChild(Text, 12);
					int Size1 = sl.GetBot(db, 1);
					int Size2 = sl.GetBot(db, 2);
					int AddV1 = 0;
					int AddV2 = 0;
					int AddS1 = 0;
					int AddS2 = 0;
					if(Size1 < 10){
						AddV1 += 10;
					}
					if(Size2 < 10){
						AddV2 += 10;
					}
					if(Solve < 10){
						AddS1 += 10;
					}
					if(Solve2 < 10){
						AddS2 += 10;
					}
//					통1용량
					PrintNumber2(Size1, (320 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통1물량
					PrintNumber2(Size1, (508 + AddV1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					통2용량
					PrintNumber2(Size2, (320 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					통2물량
					PrintNumber2(Size2, (508 + AddV2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표1물량
					PrintNumber2(Solve, (200 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표1용량
					PrintNumber2(Solve, (462 + AddS1 + AddX2) * ChangeScaleX, 452 * ChangeScaleY, 5);
//					목표2물량
					PrintNumber2(Solve2, (200 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
//					목표2용량
					PrintNumber2(Solve2, (462 + AddS2 + AddX2) * ChangeScaleX, 424 * ChangeScaleY, 5);
				}
			}
			// Bomb fuse for categories 2 to 4. Later stages use a smaller factor: with MaxMin 7,
			// stage 10 gives 7 × 6 / 14 = 3.0 s and stage 200 gives 7 × 3 / 14 = 1.5 s, each then
			// multiplied by 1.3 to give 3.9 s and 1.95 s. BombTimer is scheduled at that interval.
			if(Common.Cata > 1 && Common.Cata < 5){
				CCSprite ImgBomb = CCSprite.sprite("Bomb.png");
				ImgBomb.setPosition(150 * ChangeScaleX, 370 * ChangeScaleY);
				ImgBomb.setScaleY(ChangeScaleY * 1.5f);
				ImgBomb.setScaleX(ChangeScaleX * 1.5f);
				ImgBomb.setAnchorPoint(0, 0);
				addChild(ImgBomb, 19);
				BombList.add(ImgBomb);
				FP.Start(0, 0);
				FP.setPosition(FlameX, FlameY);
				addChild(FP, 20);
				if(Common.NowStage < 29){
					SpeedTimer = (MaxMin * 6) / 14.0f;
				}else if(Common.NowStage < 85){
					SpeedTimer = (MaxMin * 5) / 14.0f;
				}else if(Common.NowStage < 169){
					SpeedTimer = (MaxMin * 4) / 14.0f;
				}else{
					SpeedTimer = (MaxMin * 3) / 14.0f;
				}
				SpeedTimer = SpeedTimer * 1.3f;
				schedule("BombTimer", SpeedTimer);
			}
			// The running move count starts at 0 and is tracked in NumList, so later calls replace
			// these digits.
			PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
			// Counts slots 1 to 5 that have a positive capacity. Bottles are laid out only when
			// that count is 2 or 3.
			int BotCount = 0;
			for(int a = 1; a < 6; a++){
				if(sl.GetBot(db, a) > 0){
					BotCount += 1;
				}
			}
			int BotSize;
			int Count = 0;
			int Mage = 0;
			// Two-bottle layout: slot 1 at x 282 and slot 2 at x 580, both at y 240.
			if(BotCount == 2){
				for(int a = 1; a < 6; a++){
					BotSize = sl.GetBot(db, a);
					if(BotSize > 0){
						float Rx = 0, Ry = 0;
						if(a == 1){
							Rx = 282 * ChangeScaleX;
							Ry = 240 * ChangeScaleY;
						}
						if(a == 2){
							Rx = 580 * ChangeScaleX;
							Ry = 240 * ChangeScaleY;
						}					
						Bot[a] = BotSize;
						PutBottle(BotSize, Rx, Ry, 0, 0, 0);
						Count += 1;
					}
				}
			}
			// Three-bottle layout at x 250, 448 and 647. SaveLoc records the slot for the Mage
			// code, and in category 5 key 1007 gives the Coke slot.
			if(BotCount == 3){
				if(Common.Cata == 5){
					Mage = sl.GetBot(db, 1007);		
				}
				int SaveLoc = 0;
				for(int a = 1; a < 6; a++){
					BotSize = sl.GetBot(db, a);
					if(BotSize > 0){
						float Rx = 0, Ry = 0;
						if(a == 1){
							SaveLoc = 1;
							Rx = 250 * ChangeScaleX;
							Ry = 240 * ChangeScaleY;
							if(Mage == a){
								MageLoc = 1;
							}
						}
						if(a == 2){
							SaveLoc = 2;
							Rx = 448 * ChangeScaleX;
							Ry = 240 * ChangeScaleY;
							if(Mage == a){
								MageLoc = 2;
							}
						}
						if(a == 3){
							SaveLoc = 3;
							Rx = 647 * ChangeScaleX;
							Ry = 240 * ChangeScaleY;
							if(Mage == a){
								MageLoc = 3;
							}
						}					
						Bot[a] = BotSize;
						// PutBottle receives the slot number as redbot when this is the locked
						// slot and as mage when it is the Coke slot; otherwise that argument is 0.
						if(a == RedBot){
							if(Mage == a){
								PutBottle(BotSize, Rx, Ry, a, a, SaveLoc);
							}else{
								PutBottle(BotSize, Rx, Ry, a, 0, SaveLoc);	
							}
						}else{
							if(Mage == a){
								PutBottle(BotSize, Rx, Ry, 0, a, SaveLoc);
								// Stage 1 marker 90 units left of the Coke bottle, at y 300.
								if(Common.NowStage == 1){
									TouchBtn2 = CCSprite.sprite("Touch.png");
									TouchBtn2.setAnchorPoint(0, 0);
									TouchBtn2.setPosition(Rx - 90 * ChangeScaleX, 300 * ChangeScaleY);
									TouchBtn2.setScaleY(ChangeScaleY);
									TouchBtn2.setScaleX(ChangeScaleX);
									addChild(TouchBtn2, 11);
								}									
							}else{
								PutBottle(BotSize, Rx, Ry, 0, 0, SaveLoc);	
							}								
						}					
						Count += 1;
					}
				}
			}
			Log.d("1", "\ubb3c\ubcd1\uac2f\uc218"+Count);
			for(Bottle Blo : BlockList){
				Log.d("1", "a:"+Blo.SaveLoc);
			}
			// No bottle was placed, either because the count of positive slots was not 2 or 3 or
			// because none were found. While the stage is within the cap, the category's
			// PutStageData variant is called with the current stage and NowPage is set to 10.
			if(Count == 0 && Common.NowStage <= Common.ClassMaxStage){
				Log.d("1", "->Reload");
				if(Common.Cata == 1){
					sl.PutStageData(db, Common.NowStage);						
				}
				if(Common.Cata == 2){
					sl.PutStageData2(db, Common.NowStage);
				}
				if(Common.Cata == 3){
					sl.PutStageData3(db, Common.NowStage);
				}
				if(Common.Cata == 4){
					sl.PutStageData4(db, Common.NowStage);
				}
				if(Common.Cata == 5){
					sl.PutStageData5(db, Common.NowStage);
				}
				Common.NowPage = 10;
				db.close();
				return;
			} 
			// Bottle categories return here, while category 6 reaches the final close below.
			db.close();
			return;	
		}
		db.close();
	}

	public void BombTimer(float dt){
		if(GameClear==0){
				// Each call moves the flame 20 design units left and shortens the fuse. Starting
				// from 588, FlameX reaches 188 after 20 calls (588 − 20 × 20), so the 21st call
				// finds it no longer above 196 and takes the explosion branch.
				if(FlameX>196*ChangeScaleX){
					FlameX = FlameX-20*ChangeScaleX;
					if(FlameX>300*ChangeScaleX){
						CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameX,FlameY));
						FP.runAction(actions);
						
					}else{
						// Between 300 and 220 the flame also climbs. FlameY rises by 7 after the
						// move is issued, so each rise shows in the next call's move. In this band
						// FlameX takes 288, 268, 248 and 228, which lifts FlameY by 28 units.
						if(FlameX>220*ChangeScaleX){
							CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameX,FlameY));
							FP.runAction(actions);
							FlameY = FlameY +7*ChangeScaleY;
						}else{
							CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameX,FlameY));
							FP.runAction(actions);
						}
					}
					// The fuse is cut to follow the flame: ReBomb receives FlameX minus 135 units
					// in screen space.
					ReBomb(FlameX-135*ChangeScaleX);
				}else{
					// The MissionFail guard makes the explosion, sound, bomb removal and the call of
					// MissionFailed happen only on the first call after the fuse runs out.
					if(MissionFail==0){
						Common.PlayBombSound();
						BombExplode BE = new BombExplode();
						BE.Start(0, 0);
						BE.setPosition(FlameX-ChangeScaleX*50, FlameY-ChangeScaleY*50);
						addChild(BE,20);	
						// The list is copied first and then emptied, because removing from
						// BombList while iterating over it would throw
						// ConcurrentModificationException. The other list-clearing loops in this
						// class use the same pattern.
						ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
						for (CCSprite nn : BombList) { 
							 ListDelete.add(nn);
						 }
						for (CCSprite nn : ListDelete) { 
							BombList.remove(nn);
							removeChild(nn,true);
						}
						FP.setVisible(false);
						// MissionFailed runs 2 s later; if GameClear has become 1 by then, it does
						// nothing.
						this.runAction(CCSequence.actions(CCDelayTime.action(2), CCCallFunc.action( this, "MissionFailed")));
					}
					MissionFail=1;
				}
		}		
	}

	/**
	 * Rebuilds the large bowls from the current Common.StartBot codes. Old nodes are removed, new
	 * FishBowl objects go to fixed positions at y 226 on z 10, and FishBowlCheck then tests for a
	 * win. Because the positions are fixed, a redraw also snaps a dragged bowl back into place.
	 */
	public void PrintFishBowlBig(){
		ArrayList<FishBowl> ListDelete = new ArrayList<FishBowl>();
		for (FishBowl nn : FishBowlList) { 
			 ListDelete.add(nn);
		 }
		for (FishBowl nn : ListDelete) { 
			FishBowlList.remove(nn);
			removeChild(nn,true);
		}
		//3 bowls
		if(Common.FishBowlNum==3){		
			// Three bowls, 210 units apart, at x 175, 385 and 595.
			m1 = new FishBowl();
			m1.Start(Common.StartBot[0]);
			m1.setPosition(175*ChangeScaleX, 226*ChangeScaleY);
			addChild(m1, 10);
			FishBowlList.add(m1);	
			m2 = new FishBowl();
			m2.Start(Common.StartBot[1]);
			m2.setPosition(385*ChangeScaleX, 226*ChangeScaleY);
			addChild(m2, 10);
			FishBowlList.add(m2);	
			m3 = new FishBowl();
			m3.Start(Common.StartBot[2]);
			m3.setPosition(595*ChangeScaleX, 226*ChangeScaleY);
			addChild(m3, 10);
			FishBowlList.add(m3);	
		}
		//4 bowls
		if(Common.FishBowlNum==4){
			// Four bowls, 185 units apart, at x 125, 310, 495 and 680.
			m1 = new FishBowl();
			m1.Start(Common.StartBot[0]);
			m1.setPosition(125*ChangeScaleX, 226*ChangeScaleY);
			addChild(m1, 10);
			FishBowlList.add(m1);	
			m2 = new FishBowl();
			m2.Start(Common.StartBot[1]);
			m2.setPosition(310*ChangeScaleX, 226*ChangeScaleY);
			addChild(m2, 10);
			FishBowlList.add(m2);	
			m3 = new FishBowl();
			m3.Start(Common.StartBot[2]);
			m3.setPosition(495*ChangeScaleX, 226*ChangeScaleY);
			addChild(m3, 10);
			FishBowlList.add(m3);	
			m4 = new FishBowl();
			m4.Start(Common.StartBot[3]);
			m4.setPosition(680*ChangeScaleX, 226*ChangeScaleY);
			addChild(m4, 10);
			FishBowlList.add(m4);	
		}
		FishBowlCheck();
	}

	/**
	 * A win needs every bowl's code to equal its mission code; any FishBowlNum other than 3 or 4
	 * never clears. On a win, GameClear blocks repeats and ClearPage runs 3 s later.
	 */
	public void FishBowlCheck(){
		if(GameClear==0){
			//3 bowls
			if(Common.FishBowlNum==3){
				if((Common.MissionBot[0]==Common.StartBot[0])&&(Common.MissionBot[1]==Common.StartBot[1])&&(Common.MissionBot[2]==Common.StartBot[2])){
					GameClear=1;
					Common.PlayWater2Sound();
					ClearPaticle CP = new ClearPaticle();
					CP.Start(0, 0);
					CP.setPosition(400*ChangeScaleX, 280*ChangeScaleY);
					addChild(CP, 99);
					runAction(CCSequence.actions(CCDelayTime.action(3), CCCallFunc.action( this, "ClearPage")));
				}
			}
			//4 bowls
			if(Common.FishBowlNum==4){
				if((Common.MissionBot[0]==Common.StartBot[0])&&(Common.MissionBot[1]==Common.StartBot[1])&&(Common.MissionBot[2]==Common.StartBot[2])&&(Common.MissionBot[3]==Common.StartBot[3])){
					GameClear=1;
					Common.PlayWater2Sound();
					ClearPaticle CP = new ClearPaticle();
					CP.Start(0, 0);
					CP.setPosition(400*ChangeScaleX, 280*ChangeScaleY);
					addChild(CP, 99);
					runAction(CCSequence.actions(CCDelayTime.action(3), CCCallFunc.action( this, "ClearPage")));
				}
			}		
		}
	
	}

	/**
	 * Mission row: three small bowls at x 235, 365 and 495 (130 apart), at y 426 and scale 0.7.
	 */
	public void PrintFishBowl(){
		CCSprite mm1 = CCSprite.sprite("FishBowl.png");
		mm1.setPosition(235*ChangeScaleX, 426*ChangeScaleY);
		mm1.setScaleX(0.7f*ChangeScaleX);
		mm1.setScaleY(0.7f*ChangeScaleY);
		addChild(mm1,10);
		CCSprite mm2 = CCSprite.sprite("FishBowl.png");
		mm2.setPosition(365*ChangeScaleX, 426*ChangeScaleY);
		mm2.setScaleX(0.7f*ChangeScaleX);
		mm2.setScaleY(0.7f*ChangeScaleY);
		addChild(mm2,10);	
		CCSprite mm3 = CCSprite.sprite("FishBowl.png");
		mm3.setPosition(495*ChangeScaleX, 426*ChangeScaleY);
		mm3.setScaleX(0.7f*ChangeScaleX);
		mm3.setScaleY(0.7f*ChangeScaleY);
		addChild(mm3,10);
		
		//Print Mission
		for(int i=0;i<3;i++){
			// Each mission code draws one to three item sprites, listed from the lowest y up: one
			// item at 426, two at 416 and 436, three at 410, 423 and 436. Codes with no branch,
			// such as 0, leave the bowl empty. For example, code 21 in the third bowl puts SH at
			// 410 and FL at 423 and 436, all at x 235 + 2 × 130 = 495.
			if(Common.MissionBot[i]==1){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,426*ChangeScaleY); }
			if(Common.MissionBot[i]==2){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		     						 PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==3){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
										 PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
										 PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}				
			if(Common.MissionBot[i]==4){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		     						 PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==5){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
		     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
		     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==6){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
		  						     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
		  						     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==7){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==8){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,426*ChangeScaleY); }	
			
			if(Common.MissionBot[i]==9){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		     						 PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==10){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     						 PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     						 PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}				
			if(Common.MissionBot[i]==11){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		     						 PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==12){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
		     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
		     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==13){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
		  						     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
		  						     PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			
			if(Common.MissionBot[i]==14){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,426*ChangeScaleY); }
			if(Common.MissionBot[i]==15){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		  					          PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==16){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     						 PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     						 PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}	
			
			if(Common.MissionBot[i]==17){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,426*ChangeScaleY); }
			if(Common.MissionBot[i]==18){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		     						 PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==19){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     						 PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     						 PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}	
			
			if(Common.MissionBot[i]==20){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
			   						     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==21){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==22){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==23){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
				 					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
				 					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);} 
			
			if(Common.MissionBot[i]==24){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
		   						         PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==25){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==26){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==27){ PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
				 					     PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
				 					     PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);} 
			if(Common.MissionBot[i]==28){ PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
		     					         PrintCR(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
		     					         PrintSH(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);} 
			
			if(Common.MissionBot[i]==29){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
			   						     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==30){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==31){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==32){ PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
				 					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
				 					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);} 
			
			if(Common.MissionBot[i]==33){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,416*ChangeScaleY);
				   						 PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
			if(Common.MissionBot[i]==34){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==35){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
			     					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
			     					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY); }
			if(Common.MissionBot[i]==36){ PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,410*ChangeScaleY);
				 					     PrintFI(235*ChangeScaleX+i*130*ChangeScaleX,423*ChangeScaleY);
				 					     PrintFL(235*ChangeScaleX+i*130*ChangeScaleX,436*ChangeScaleY);}
		}
	}	

    // Draws the four mission bowls and, in each, the creatures its mission code asks for
	public void PrintFishBowl4()
    {
   		// Four small bowls, 100 apart, starting at x 205 with y 426.
   		CCSprite mm1 = CCSprite.sprite("FishBowl.png");
   		mm1.setPosition(ChangeScaleX*205,426*ChangeScaleY);
   		mm1.setScaleX(ChangeScaleX*0.7f);mm1.setScaleY(ChangeScaleY*0.7f);addChild(mm1,10);
   		
   		CCSprite mm2 = CCSprite.sprite("FishBowl.png");
   		mm2.setPosition(ChangeScaleX*305,426*ChangeScaleY);
   		mm2.setScaleX(ChangeScaleX*0.7f);mm2.setScaleY(ChangeScaleY*0.7f);addChild(mm2,10);
   		
   		CCSprite mm3 = CCSprite.sprite("FishBowl.png");
   		mm3.setPosition(ChangeScaleX*405,426*ChangeScaleY);
   		mm3.setScaleX(ChangeScaleX*0.7f);mm3.setScaleY(ChangeScaleY*0.7f);addChild(mm3,10);
   		
   		CCSprite mm4 = CCSprite.sprite("FishBowl.png");
   		mm4.setPosition(ChangeScaleX*505,426*ChangeScaleY);
   		mm4.setScaleX(ChangeScaleX*0.7f);mm4.setScaleY(ChangeScaleY*0.7f);addChild(mm4,10);

   		for(int i=0;i<4;i++)
   		{
   			// Same code table as PrintFishBowl, but two-item codes use y 418 and 431. For example,
   			// code 9 in the last bowl draws CR at (505, 418) and (505, 431), scaled.
   			if(Common.MissionBot[i] == 1)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,426*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 2)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 3)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			if(Common.MissionBot[i] == 4)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 5)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 6)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 7)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 8)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,426*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 9)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 10)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 11)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 12)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 13)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 14)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,426*ChangeScaleY);
   			}
   			if(Common.MissionBot[i] == 15)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 16)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 17)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,426*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 18)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 19)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 20)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 21)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 22)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 23)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 24)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 25)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 26)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 27)
   			{
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 28)
   			{
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintCR(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintSH(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 29)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 30)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 31)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 32)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 33)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*418);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,431*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 34)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 35)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   			if(Common.MissionBot[i] == 36)
   			{
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*410);
   				PrintFI(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*423);
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,ChangeScaleY*436);
   			}
   			
   		}
   		
    }

	/**
	 * Adds one item sprite at a point already in screen units, since callers multiply by the
	 * scale. The sprite is scaled 0.6 and placed on z 11 so it sits over the mission bowls on z
	 * 10. PrintCR, PrintSH and PrintFI differ only in the image.
	 */
	public void PrintFL(float x,float y)
	{
		CCSprite f1 = CCSprite.sprite("Flang.png");
		f1.setPosition(x,y);
		f1.setScaleX(ChangeScaleX*0.6f);f1.setScaleY(ChangeScaleY*0.6f);addChild(f1,11);
	}

	public void PrintCR(float x,float y)
	{
		CCSprite f1 = CCSprite.sprite("Craw.png");
		f1.setPosition(x,y);
		f1.setScaleX(ChangeScaleX*0.6f);f1.setScaleY(ChangeScaleY*0.6f);addChild(f1,11);
	}

	public void PrintSH(float x,float y)
	{
		CCSprite f1 = CCSprite.sprite("Shark.png");
		f1.setPosition(x,y);
		f1.setScaleX(ChangeScaleX*0.6f);f1.setScaleY(ChangeScaleY*0.6f);addChild(f1,11);
	}

	public void PrintFI(float x,float y)
	{	
		CCSprite f1 = CCSprite.sprite("Fish.png");
		f1.setPosition(x,y);
		f1.setScaleX(ChangeScaleX*0.6f);f1.setScaleY(ChangeScaleY*0.6f);addChild(f1,11);
	}

    /**
     * Runs 2 s after the explosion and does nothing once GameClear is 1. Otherwise it removes the
     * fuse, hides the flame and stops BombTimer. It then shows the failure image on z 22 and moves
     * MissionFail from 1 to 2, so later touches go to the failure buttons.
     */
    public void MissionFailed()
    {
    	if(GameClear == 0)
    	{
    		ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
    		
    		for (CCSprite nn : BombList) 
    		{
	        	ListDelete.add(nn);
	        }
    		
    		for (CCSprite nn : ListDelete) 
    		{
    			BombList.remove(nn);
    			removeChild(nn, true);
	        }
    	
    		FP.setVisible(false);
    		unschedule("BombTimer");
    		
	    	if(MissionFail == 1)
	    	{ 
    			CCSprite bgSprite3 = CCSprite.sprite("MissionFailure.png");
    			bgSprite3.setAnchorPoint(0.0f, 0.0f);
    			bgSprite3.setPosition(0.0f, 0.0f);
    			bgSprite3.setScaleY(ChangeScaleY);
    			bgSprite3.setScaleX(ChangeScaleX);
    			addChild(bgSprite3,22);
	    		MissionFail = 2;
	    	}
    	}
    	
    }

    /**
     * RedBotMsg rises to y 356 while fading out over 2 s. Callers reset it to (400, 156) and make
     * it visible first. MoveMsg2 does the same with NoWaterMsg.
     */
    public void MoveMsg()
    {
    	Log.d("1","MoveMsg");
  		
  		CCMoveTo ac1 = CCMoveTo.action(2.0f, CGPoint.ccp(400*ChangeScaleX,356*ChangeScaleY));
		CCFadeOut ac2 = CCFadeOut.action(2.0f);
	    CCSpawn ac3 = CCSpawn.actions(ac1, ac2);
	    RedBotMsg.runAction(ac3);
    }

    public void MoveMsg2()
    {
    	CCMoveTo ac1 = CCMoveTo.action(2.0f, CGPoint.ccp(400*ChangeScaleX,356*ChangeScaleY));
		CCFadeOut ac2 = CCFadeOut.action(2.0f);
	    CCSpawn ac3 = CCSpawn.actions(ac1, ac2);
	    NoWaterMsg.runAction(ac3);
    }

    /**
     * Cuts the fuse image to a width that follows the flame: f = 0.7 × w / ChangeScaleX texture
     * pixels, with height 28. On the first tick FlameX is 568, so w is 433 units and f is 303.1.
     * The bottom-left anchor makes the cut come off the right end.
     */
    public void ReBomb(float w)
    {
		float f = 0.7f*w/ChangeScaleX;
		
		ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
		
		for (CCSprite nn : BombList) 
		{
        	ListDelete.add(nn);
        }
		
		for (CCSprite nn : ListDelete) 
		{
			BombList.remove(nn);
			removeChild(nn, true);
        }
		

		CCSprite ImgBomb = CCSprite.sprite("Bomb.png", CGRect.make(0, 0,f , 28));
		ImgBomb.setPosition(150*ChangeScaleX,370*ChangeScaleY);
		ImgBomb.setScaleY(ChangeScaleY*1.5f);
		ImgBomb.setScaleX(ChangeScaleX*1.5f);
		ImgBomb.setAnchorPoint(0.0f, 0.0f);
		addChild(ImgBomb,19);
		BombList.add(ImgBomb);
    }

    /**
     * Creates one Bottle at (x, y), keeping x in SaveX for ReOrderBottle and the slot in SaveLoc
     * for the Mage code. A positive mage sets Coke to 1 before Start is called, and redbot goes to
     * Start unchanged. The bottle is added on z 10 and appended to BlockList.
     */
    public void PutBottle(int num,float x,float y,int redbot,int mage,int SaveLoc)
    {
    	Bottle bot = new Bottle();
    	bot.SaveX = x;
    	bot.SaveLoc = SaveLoc;
    	bot.setPosition(x, y);
    	bot.setAnchorPoint(0.0f, 0.0f);
    	
    	if(mage>0)
    	{
    		bot.Coke = 1;
    	}
    	bot.Start(num,redbot);
    	addChild(bot,10);
    	
    	BlockList.add(bot);
    }

	/**
	 * Draws num with the Number.png strip, one 26 × 26 cell per digit taken at x = digit × 26. The
	 * first loop counts digits (0 counts as none and is raised to 1), je becomes 10 to the power
	 * of digits − 1, and each step takes num / je and then keeps num % je. For 305: three digits,
	 * je 100, cells 3, 0 and 5, placed 22 units apart.
	 */
	public void PrintNumber(int num,float posX,float posY)
	  {				
				    CCSprite A1;
				    
				    int Save = num;
				    int ne,tc,j,je,tn;
				    
				    // count the decimal digits of num
				    tc = num;
				    ne = 0;
				    for(int i=0;i<10;i++)
				    {
				    	if(tc>0)
				    	{
				    		tc/=10;
				    		ne++;
				    	}
				    }
				  	    	
				  	if(ne==0) ne=1;				 	    	
					
					je=1;				
					for(j=1;j<ne;j++)
				    {
						je*=10;
					}				
					for(j=0;j<ne;j++)
					{						
						tn = num/je;
						
						num %= je;						
						
						A1 = CCSprite.sprite("Number.png",CGRect.make(tn*26 + 0,0,26,26));
						
						A1.setAnchorPoint( 0, 0 );
						A1.setPosition(j*22*ChangeScaleX+posX,posY);
						if(Save>99)
						{
							A1.setScaleY(ChangeScaleY*1.4f);
							A1.setScaleX(ChangeScaleX*1.2f);
						}
						else
						{
							A1.setScaleY(ChangeScaleY*1.6f);
							A1.setScaleX(ChangeScaleX*1.5f);
						}
						
						addChild( A1,19,1);						
			
						je/=10;
						
					}		
					
					
			 }

	/**
	 * Same digit split as PrintNumber, but with Number3.png. Digits are 13 units apart when the
	 * value is above 99 and 15 otherwise. f 2 adds them to the SubMenu and f 3 to this layer, both
	 * on z 41; other values of f use z 21.
	 */
	public void PrintNumber2(int num,float posX,float posY,int f)
	  {				
				    CCSprite A1;
				    
				    
				    int Save = num;
				    int ne,tc,j,je,tn;
				    
				    // count the decimal digits of num
				    tc = num;
				    ne = 0;
				    for(int i=0;i<10;i++)
				    {
				    	if(tc>0)
				    	{
				    		tc/=10;
				    		ne++;
				    	}
				    }
				  	    	
				  	if(ne==0) ne=1;				 	    	
					
					je=1;				
					for(j=1;j<ne;j++)
				    {
						je*=10;
					}				
					for(j=0;j<ne;j++)
					{						
						tn = num/je;
						
						num %= je;						
						
						A1 = CCSprite.sprite("Number3.png",CGRect.make(tn*26 + 0,0,26,26));
						
						if(Save>99) 
						{
							A1.setPosition(j*13*ChangeScaleX+posX,posY);
						}
						else 
						{
							A1.setPosition(j*15*ChangeScaleX+posX,posY);
						}
					
						if(f==2) 
						{
							A1.setScaleX(ChangeScaleX) ;
							A1.setScaleY(ChangeScaleY) ;
							SubMenu.addChild( A1,41,1);
						}
							
						else if(f==3) 
						{
							A1.setScaleX(ChangeScaleX) ;
							A1.setScaleY(ChangeScaleY) ;
							addChild( A1,41,1);
						}
						else 
						{
							A1.setScaleX(ChangeScaleX) ;
							A1.setScaleY(ChangeScaleY) ;
							addChild( A1,21,1);
						}
											
			
						je/=10;
						
					}		
					
					
			 }

	/**
	 * Counter digits from Number3.png, placed 16 units apart. Flag 5 draws without removing or
	 * tracking. Flag 6 first removes the TotalList digits and tracks the new ones there, and other
	 * flags do the same with NumList. Flags 1 and 5 use z 41, above the clear screen on z 40, and
	 * the rest use z 19. For 123 with flag 0, the old counter is removed and 1, 2 and 3 land at x,
	 * x + 16s and x + 32s.
	 */
	public void PrintMove(int num,float posX,float posY,int flag)
	  {				
				    CCSprite A1;
				    
				    
				    if(flag==5)
				    {
				    	
				    }
					else if(flag==6)
					{
						ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
							
						for (CCSprite nn : TotalList) 
					    {				    	
							ListDelete.add(nn);					        
					    }
						for (CCSprite nn : ListDelete) 
					    { 										
							TotalList.remove( nn );
							removeChild( nn, true);
					    }
					}
					else
					{
														
						ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
							
						for (CCSprite nn : NumList) 
					    {				    	
							ListDelete.add(nn);					        
					    }
						for (CCSprite nn : ListDelete) 
					    { 										
							NumList.remove( nn );
							removeChild( nn, true);
					    }
					}
					
				    int ne,tc,j,je,tn;
				    
				    // count the decimal digits of num
				    tc = num;
				    ne = 0;
				    for(int i=0;i<10;i++)
				    {
				    	if(tc>0)
				    	{
				    		tc/=10;
				    		ne++;
				    	}
				    }
				  	    	
				  	if(ne==0) ne=1;				 	    	
					
					je=1;				
					for(j=1;j<ne;j++)
				    {
						je*=10;
					}				
					for(j=0;j<ne;j++)
					{						
						tn = num/je;
						
						num %= je;						
						
						A1 = CCSprite.sprite("Number3.png",CGRect.make(tn*26 + 0,0,26,26));
						
						A1.setAnchorPoint( 0, 0 );
												
						A1.setPosition(j*16*ChangeScaleX+posX,posY);
						A1.setScaleY(ChangeScaleY*1.0f);
						A1.setScaleX(ChangeScaleX*1.0f);
						if((flag!=1)&&(flag!=5))
						{
							addChild( A1,19,1);
						}		
						else addChild( A1,41,1);
						
						if(flag!=5)
						{
							if(flag==6)
							{
								TotalList.add(A1);
							}
							else
							{
								NumList.add(A1);
							}
						}
						je/=10;
						
					}		
					
					
			 }

	public void StartPrintBoard(int i,int f)
	{
	}

	/**
	 * Grades and saves the finished stage, then shows the clear dialog with the move numbers.
	 */
	public void ClearPage()
	{		
		SQLite Sqlite = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db=Sqlite.getReadableDatabase();	
		
		int MyBestMove = Sqlite.GetBot(db,1002);
		
		// From here on, ccTouchesBegan serves the clear dialog buttons instead of play.
		m_ClearMenu = 1;
		
		// Category 5 stages 1 and 2 write the move count and grade 3 when the count is exactly 15
		// or 17, before the general best-score check below.
		if(Common.Cata==5)
		{
			if(Common.NowStage==1) if(MoveCount==15)
			{
				Sqlite.PutData(db,1003,MoveCount);
				Sqlite.PutData(db,1004,3);
			}
			if(Common.NowStage==2)if(MoveCount==17)
			{
				Sqlite.PutData(db,1003,MoveCount);
				Sqlite.PutData(db,1004,3);
			}
				
		}
		
		// A first clear (stored best 0) or a lower count writes key 1003 with the moves and key
		// 1004 with the grade. Category 6 also takes MaxMin from Common.FishBowlMin and calls
		// PutStageData6. With MaxMin 7: 8 moves give 3, 9 or 10 give 2, and 11 or more give 1.
		if((MyBestMove==0)||(MoveCount<MyBestMove))
		{
			if(Common.Cata==6)
			{
				MaxMin = Common.FishBowlMin;
				Sqlite.PutStageData6(db,Common.NowStage);
			}
			
			Sqlite.PutData(db,1003,MoveCount);
			if(MoveCount<=MaxMin+1) Sqlite.PutData(db,1004,3);
			if((MoveCount>MaxMin+1)&&(MoveCount<MaxMin+4)) Sqlite.PutData(db,1004,2); 	
			if(MoveCount>=MaxMin+4) Sqlite.PutData(db,1004,1);
		}				
		
		
		// Set again outside the best-score branch, because the dialog below grades every clear and
		// not just a new best.
		if(Common.Cata==6)
		{
			MaxMin = Common.FishBowlMin;			
		}
		

		// The dialog image uses the same three bands and sits on z 40, under the numbers.
		if(MoveCount<=MaxMin+1)
		{
			CCSprite bgSprite3 = CCSprite.sprite("Clear3Start.png");				
	    	bgSprite3.setAnchorPoint( 0, 0 );
	    	bgSprite3.setPosition( 0, 0 ); 
	    	bgSprite3.setScaleY(ChangeScaleY);
	    	bgSprite3.setScaleX(ChangeScaleX);
	    	addChild( bgSprite3 ,40);  
		}
		if((MoveCount>MaxMin+1)&&(MoveCount<MaxMin+4))
		{
			CCSprite bgSprite3 = CCSprite.sprite("Clear2Start.png");				
	    	bgSprite3.setAnchorPoint( 0, 0 );
	    	bgSprite3.setPosition( 0, 0 ); 
	    	bgSprite3.setScaleY(ChangeScaleY);
	    	bgSprite3.setScaleX(ChangeScaleX);
	    	addChild( bgSprite3 ,40); 
		}
		if(MoveCount>=MaxMin+4)
		{
			CCSprite bgSprite3 = CCSprite.sprite("Clear1Start.png");				
	    	bgSprite3.setAnchorPoint( 0, 0 );
	    	bgSprite3.setPosition( 0, 0 ); 
	    	bgSprite3.setScaleY(ChangeScaleY);
	    	bgSprite3.setScaleX(ChangeScaleX);
	    	addChild( bgSprite3 ,40); 
		}
		
		
	    // Label and numbers on z 41: key 200 is drawn untracked with flag 5, and the run's moves
	    // with flag 1, which also removes the in-game counter digits in NumList.
	    CCSprite bgSprite7 = CCSprite.sprite("Move.png");				
	    bgSprite7.setPosition(385*ChangeScaleX, 270*ChangeScaleY);
	    bgSprite7.setScaleY(ChangeScaleY*1.5f);
    	bgSprite7.setScaleX(ChangeScaleX*1.5f);
    	addChild( bgSprite7,41); 
	   	
	    PrintMove(Sqlite.GetBot(db,200),430*ChangeScaleX,270*ChangeScaleY,5);
	    PrintMove(MoveCount,430*ChangeScaleX,240*ChangeScaleY,1);
	    
	    Sqlite.PutData(db,1006);
		
		// When SearchStage returns the current stage and the stage is within the cap, the
		// category's PutStageData variant is called with the next stage number. Category 6 has no
		// branch here.
		int MX = Sqlite.SearchStage(db,0);
		if((MX==Common.NowStage)&&(Common.NowStage<=Common.ClassMaxStage))
		{
			if(Common.Cata==1) Sqlite.PutStageData(db,Common.NowStage+1);
			if(Common.Cata==2) Sqlite.PutStageData2(db,Common.NowStage+1);
			if(Common.Cata==3) Sqlite.PutStageData3(db,Common.NowStage+1);
			if(Common.Cata==4) Sqlite.PutStageData4(db,Common.NowStage+1);
			if(Common.Cata==5) Sqlite.PutStageData5(db,Common.NowStage+1);				
		}			
		
		db.close();
	  
	    
	}

	public void PrintBoard()
	{
	}

	/**
	 * Runs 0.8 s after a bottle release. It tests GameClear and MissionFail again, since either
	 * may have changed during the wait.
	 */
	public void ClearCheck()
	{
		if(GameClear==0&&MissionFail==0)
		{
			// Two targets: CHK counts one for a bottle of capacity Bot[1] holding Solve and one
			// for a bottle of capacity Bot[2] holding Solve2; bottles with NoClear other than 0
			// are not counted. Reaching 2 clears the stage, and in this branch only category 3
			// stops the bomb.
			if(Solve2>0)
			{
				int CHK = 0;
				for(Bottle b : BlockList)
				{
					if((b.NoClear==0)&&(b.MaxMuGe==Bot[1])&&(b.MuGe==Solve)) CHK++;
					if((b.NoClear==0)&&(b.MaxMuGe==Bot[2])&&(b.MuGe==Solve2)) CHK++;							
				}
				
				if(CHK==2)
				{
					if(Common.Cata==3) unschedule( "BombTimer" );
					
					GameClear=1;
					Common.PlayWater2Sound();	
					ClearPaticle CP = new ClearPaticle();
					CP.Start(0,0);		 		
					CP.setPosition(400*ChangeScaleX,280*ChangeScaleY);
					addChild( CP,99);
					
					runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCCallFunc.action(this, "ClearPage")));
				}					
			}
			else
			{
				// One target: the first bottle of capacity Bot[1] holding Solve clears the stage.
				// The break keeps ClearPage from being scheduled more than once.
				for(Bottle b : BlockList)
				{			
					if((b.NoClear==0)&&(b.MaxMuGe==Bot[1])&&(b.MuGe==Solve))
					{
						GameClear=1;
						unschedule( "BombTimer" );
						
						Common.PlayWater2Sound();
						
						ClearPaticle CP = new ClearPaticle();
						CP.Start(0,0);		 		
						CP.setPosition(400*ChangeScaleX,280*ChangeScaleY);
						addChild( CP ,99);
						
						runAction(CCSequence.actions(CCDelayTime.action(3.0f), CCCallFunc.action(this, "ClearPage")));
						
						break;
					}
				}
			}
		}    	
	}

	public void Block(int i,int j,float X,float Y)
	{		
	}	

	public int ChangeBlock(int Block,int n,int m)
	{
		return 0;
	}	

	public int BlockData(int num,int position)
	{
		return 0;		
	}

	public void OpaBlock(int BlockData)
	{
	}

	// Amount that can be poured from Source into a bottle holding Target of capacity MaxMuGe
	public int PutWater(int Source,int Target,int MaxMuGe)
  	{
  		  		
  		// Returns the smaller of the free space (MaxMuGe - Target) and Source. For example,
  		// capacity 7 holding 3 with Source 2 gives 2, and with Source 5 it gives 4. A full bottle
  		// gives 0.
  		int Back = MaxMuGe-Target;
  		if(Back==0) Back=0;
  		else if(Source<Back)
  		{
  			if(Back>Source) Back = Source;
  			else Back = 0;
  		}
  		return Back;
  	}

  	/**
  	 * Sum of both amounts. ccTouchesEnded caps it at the PutWater result, which for non-negative
  	 * amounts is never larger than this sum, so the amount added to the target equals the amount
  	 * taken from the source.
  	 */
  	public int GetWater(int Source,int Target)
  	{
  		return (Source + Target);
  	}

  	/**
  	 * Puts every bottle back at its SaveX and y 240, redraws the Mage on the Coke bottle, and
  	 * hides the arc and the left-strip highlight. Pours and refills call it after a delay of 0.3
  	 * or 0.6 s, while a release without a target calls it at once.
  	 */
  	public void ReOrderBottle()
	{
		for (Bottle b : BlockList) 
	    {
			b.setPosition(b.SaveX, 240*ChangeScaleY);
			if(b.Coke==1) b.VisibleMage();
	    }
		
		DrawGraph=0;	
		SudoBack.setVisible(false);	 
    }  

	/**
	 * Hides the refill particles, 0.7 s after a refill shows them; ccTouchesBegan accepts no new
	 * refill until then.
	 */
	public void HiddenSBP()
	{
		SBP1.setVisible(false);
		SBP2.setVisible(false);
		SBP3.setVisible(false);		
	}

	/**
	 * The frame index is RemainWater × 10 / TotalWater in integer arithmetic, with 0 shown as
	 * frame 1. For a total of 50, remaining 23 gives frame 4, and remaining 3 gives 0, which is
	 * shown as frame 1.
	 */
	public void ReOrderSBottle()
	{
		int x = 0;
		if(RemainWater*10/TotalWater==0) x = 1;
		else x = RemainWater*10/TotalWater;
		if(x<0) x = 0;
		for (int i=0;i<11;i++)
	    {
			if(i==x) SBottle[i].setVisible(true);
			else SBottle[i].setVisible(false);
	    }  
		   	    		
    } 

  	/**
  	 * Plays the fail sound, resets the alert to (385, 156) and floats it up to y 250 while it
  	 * fades over 2 s. AlertMsg2 and AlertMsg3 do the same with their own sprites.
  	 */
  	public void AlertMsg1()
  	{
  		Common.PlayFailSound();
  		s_Alert1.setVisible(true);
  		s_Alert1.setPosition(385*ChangeScaleX,156*ChangeScaleY);
  		  		
  		CCFadeOut actions = CCFadeOut.action(2.0f);
  		CCMoveTo move1 = CCMoveTo.action( 2.0f,  CGPoint.ccp(385*ChangeScaleX,250*ChangeScaleY)); 
  		CCSpawn action = CCSpawn.actions(move1, actions);
  		s_Alert1.runAction(action);
  	}

  	public void AlertMsg2()
  	{
  		Common.PlayFailSound();
  		s_Alert2.setVisible(true);
  		s_Alert2.setPosition(385*ChangeScaleX,156*ChangeScaleY);
  		  		
  		CCFadeOut actions = CCFadeOut.action(2.0f);
  		CCMoveTo move1 = CCMoveTo.action( 2.0f,  CGPoint.ccp(385*ChangeScaleX,250*ChangeScaleY)); 
  		CCSpawn action = CCSpawn.actions(move1, actions);
  		s_Alert2.runAction(action);
  	}

  	public void AlertMsg3()
  	{
  		Common.PlayFailSound();
  		s_Alert3.setVisible(true);
  		s_Alert3.setPosition(385*ChangeScaleX,156*ChangeScaleY);
  		  		
  		CCFadeOut actions = CCFadeOut.action(2.0f);
  		CCMoveTo move1 = CCMoveTo.action( 2.0f,  CGPoint.ccp(385*ChangeScaleX,250*ChangeScaleY)); 
  		CCSpawn action = CCSpawn.actions(move1, actions);
  		s_Alert3.runAction(action);
  	}  

  	// Shows an alert when the source and target bottle types do not go together
  	public void ErrorMsg(int From,int To)
  	{
		int pFrom = 0;
		int pToFL = 0;
		int pToCR = 0;
		int pToFI = 0;
		int pToSH = 0;  		
  		// Each source code belongs to at most one of groups FL to SH; codes not listed leave pFrom
  		// 0, so no alert is shown.
  		if((Common.StartBot[From]==1)||(Common.StartBot[From]==2)||(Common.StartBot[From]==3)||(Common.StartBot[From]==7)||(Common.StartBot[From]==20)||(Common.StartBot[From]==21)||(Common.StartBot[From]==23)||(Common.StartBot[From]==31)||(Common.StartBot[From]==33)||(Common.StartBot[From]==34)||(Common.StartBot[From]==36)) pFrom = FL;
  		if((Common.StartBot[From]==8)||(Common.StartBot[From]==9)||(Common.StartBot[From]==10)||(Common.StartBot[From]==13)||(Common.StartBot[From]==24)||(Common.StartBot[From]==25)||(Common.StartBot[From]==27)) pFrom = CR;  		
  		if((Common.StartBot[From]==14)||(Common.StartBot[From]==15)||(Common.StartBot[From]==16)||(Common.StartBot[From]==29)||(Common.StartBot[From]==30)||(Common.StartBot[From]==32)||(Common.StartBot[From]==35)) pFrom = FI;
  		if((Common.StartBot[From]==4)||(Common.StartBot[From]==5)||(Common.StartBot[From]==6)||(Common.StartBot[From]==11)||(Common.StartBot[From]==12)||(Common.StartBot[From]==28)||(Common.StartBot[From]==17)||(Common.StartBot[From]==18)||(Common.StartBot[From]==19)||(Common.StartBot[From]==22)||(Common.StartBot[From]==26)) pFrom = SH;
  		
	  	// Target flags are set independently, because one target code can hold several types; for
	  	// example, code 7 sets both pToFL and pToSH.
	  	if((Common.StartBot[To]==1)||(Common.StartBot[To]==2)||(Common.StartBot[To]==3)||(Common.StartBot[To]==4)||(Common.StartBot[To]==5)||(Common.StartBot[To]==6)||(Common.StartBot[To]==7)||(Common.StartBot[To]==20)||(Common.StartBot[To]==21)||(Common.StartBot[To]==22)||(Common.StartBot[To]==23)||(Common.StartBot[To]==29)||(Common.StartBot[To]==30)||(Common.StartBot[To]==32)||(Common.StartBot[To]==35)||(Common.StartBot[To]==31)||(Common.StartBot[To]==33)||(Common.StartBot[To]==34)||(Common.StartBot[To]==36)) pToFL = FL;
  		if((Common.StartBot[To]==8)||(Common.StartBot[To]==9)||(Common.StartBot[To]==10)||(Common.StartBot[To]==11)||(Common.StartBot[To]==12)||(Common.StartBot[To]==13)||(Common.StartBot[To]==24)||(Common.StartBot[To]==25)||(Common.StartBot[To]==26)||(Common.StartBot[To]==27)||(Common.StartBot[To]==28))
  			pToCR = CR;
  		if((Common.StartBot[To]==14)||(Common.StartBot[To]==15)||(Common.StartBot[To]==16)||(Common.StartBot[To]==29)||(Common.StartBot[To]==30)||(Common.StartBot[To]==32)||(Common.StartBot[To]==35)||(Common.StartBot[To]==31)||(Common.StartBot[To]==33)||(Common.StartBot[To]==34)||(Common.StartBot[To]==36))
  		 pToFI = FI;
  			if((Common.StartBot[To]==4)||(Common.StartBot[To]==5)||(Common.StartBot[To]==6)||(Common.StartBot[To]==7)||(Common.StartBot[To]==11)||(Common.StartBot[To]==12)||(Common.StartBot[To]==13)||(Common.StartBot[To]==28)||(Common.StartBot[To]==17)||(Common.StartBot[To]==18)||(Common.StartBot[To]==19)||(Common.StartBot[To]==20)||(Common.StartBot[To]==21)||(Common.StartBot[To]==22)||(Common.StartBot[To]==23)||(Common.StartBot[To]==24)||(Common.StartBot[To]==25)||(Common.StartBot[To]==26)||(Common.StartBot[To]==27))
  			pToSH = SH;
  			  			
  		
  		
  		// Three pairings raise an alert, in either direction: FL with CR shows AlertMsg1, CR with
  		// FI shows AlertMsg2, and FI with SH shows AlertMsg3. The first matching pairing in this
  		// chain wins. An FI source (code 14) into code 5 sets pToSH and shows AlertMsg3.
  		if((pFrom==FL)&&(pToCR==CR))					
		{					
			AlertMsg1();
		}
		else if((pFrom==CR)&&(pToFL==FL))					
		{					
			AlertMsg1();
		}
			
		else if((pFrom==CR)&&(pToFI==FI))					
		{					
			AlertMsg2();
		}
		else if((pFrom==FI)&&(pToCR==CR))					
		{					
			AlertMsg2();
		}
		else if((pFrom==FI)&&(pToSH==SH))					
		{					
			AlertMsg3();
			
		}
		else if((pFrom==SH)&&(pToFI==FI))					
		{					
			AlertMsg3();
			
		}		
  			
  	}

	/**
	 * Moves one item from bowl num1 to bowl num2 in Common.StartBot. The source code decides the
	 * type (the same groups as in ErrorMsg); MinusBottle takes the item out and AddBottle puts it
	 * in. When only one of the two succeeds, that step is undone so both codes return to their old
	 * values. Returns 1 on success and 0 otherwise, including when the source code is in no group.
	 */
	public int MoveBottle(int num1, int num2) {
		int canfish = 0;
		
		LastMoveFish = 0;
		
		if (Common.StartBot[num1]==1 || Common.StartBot[num1]==2 || Common.StartBot[num1]==3|| Common.StartBot[num1]==7 || Common.StartBot[num1]==20 || 
			Common.StartBot[num1]==21 || Common.StartBot[num1]==23	|| Common.StartBot[num1]==31	|| Common.StartBot[num1]==33|| Common.StartBot[num1]==34	|| Common.StartBot[num1]==36) {
			
			
				LastMoveFish = FL;
				
				// Example: source 2 into target 8. MinusBottle turns 2 into 1, AddBottle has no FL
				// entry for 8 and returns 0, so AddBottle(FL, 1) restores 2 and the call returns
				// 0.
				int result1 = MinusBottle( FL, Common.StartBot[num1], num1 );
				int result2 = AddBottle( FL, Common.StartBot[num2], num2 );
				
				if ( result1 == 1 && result2 == 1 )
					canfish = 1;
				else {
			
					if ( result1 == 1 && result2 == 0)
						AddBottle( FL, Common.StartBot[num1], num1 );
					if ( result1 == 0 && result2 == 1)
						MinusBottle( FL, Common.StartBot[num2], num2 );
				}
				
			
			
		}
		else if (Common.StartBot[num1]==8 || Common.StartBot[num1]==9 || Common.StartBot[num1]==10|| Common.StartBot[num1]==13 || Common.StartBot[num1]==24 || 
				Common.StartBot[num1]==25 || Common.StartBot[num1]==27) {

				LastMoveFish = CR;
				
				int result1 = MinusBottle( CR, Common.StartBot[num1], num1 );
				int result2 = AddBottle( CR, Common.StartBot[num2], num2 );
				
				if ( result1 == 1 && result2 == 1 )
					canfish = 1;
				else {
				
				
					if ( result1 == 1 && result2 == 0)
						AddBottle( CR, Common.StartBot[num1], num1 );
					if ( result1 == 0 && result2 == 1)
						MinusBottle( CR, Common.StartBot[num2], num2 );
				}
			
		}
		else if (Common.StartBot[num1]==14||Common.StartBot[num1]==15||Common.StartBot[num1]==16||Common.StartBot[num1]==29||Common.StartBot[num1]==30||
				Common.StartBot[num1]==32||Common.StartBot[num1]==35) {

			LastMoveFish = FI;
			
			int result1 = MinusBottle( FI, Common.StartBot[num1], num1 );
			int result2 = AddBottle( FI, Common.StartBot[num2], num2 );
			
			if ( result1 == 1 && result2 == 1 )
				canfish = 1;
			else {
			
			
				if ( result1 == 1 && result2 == 0)
					AddBottle( FI, Common.StartBot[num1], num1 );
				if ( result1 == 0 && result2 == 1)
					MinusBottle( FI, Common.StartBot[num2], num2 );
			}
		}
		else if (Common.StartBot[num1]==4||Common.StartBot[num1]==5||Common.StartBot[num1]==6 || Common.StartBot[num1]==11||Common.StartBot[num1]==12 ||
				Common.StartBot[num1]==28 || Common.StartBot[num1]==17 || Common.StartBot[num1]==18||Common.StartBot[num1]==19 || Common.StartBot[num1]==22||Common.StartBot[num1]==26) {

			LastMoveFish = SH;
			
			int result1 = MinusBottle( SH, Common.StartBot[num1], num1 );
			int result2 = AddBottle( SH, Common.StartBot[num2], num2 );
			
			if ( result1 == 1 && result2 == 1 )
				canfish = 1;
			else {
			
			
				if ( result1 == 1 && result2 == 0)
					AddBottle( SH, Common.StartBot[num1], num1 );
				if ( result1 == 0 && result2 == 1)
					MinusBottle( SH, Common.StartBot[num2], num2 );
			}
		}		
		
		return canfish;
	}

	/**
	 * Table of the code that results from adding one item of type SaltNum to a bowl whose current
	 * code is sourceValue. The new code is written to StartBot[destNumber] and 1 is returned. A
	 * pair with no entry leaves the bowl untouched and returns 0, which is how MoveBottle refuses
	 * a move. For example, FL into 17 gives 20, and SH into 20 gives 22.
	 */
	public int AddBottle( int SaltNum, int sourceValue, int destNumber ) {
		
		if ( SaltNum == FL ) {
		
			if ( sourceValue == 0 ) { 	//FL 	
				Common.StartBot[destNumber] = 1; return 1; 
			} 
			
			if ( sourceValue == 1 ) { 	//FL 	
				Common.StartBot[destNumber] = 2; return 1; 
			} 
			
			if ( sourceValue == 2 ) { 	//FL 	
				Common.StartBot[destNumber] = 3; return 1; 
			} 
			
			if ( sourceValue == 4 ) { 	//FL 	
				Common.StartBot[destNumber] = 7; return 1; 
			}
			
			if ( sourceValue == 17 ) { 	//FL 	
				Common.StartBot[destNumber] = 20; return 1;
			}
			
			if ( sourceValue == 18 ) { 	//FL 	
				Common.StartBot[destNumber] = 23; return 1; 
			}
			
			if ( sourceValue == 20 ) { 	//FL 	
				Common.StartBot[destNumber] = 21; return 1; 
			}
			
			if ( sourceValue == 29 ) { 	//FL 	
				Common.StartBot[destNumber] = 31; return 1; 
			}
			
			if ( sourceValue == 14 ) { 	//FL 	
				Common.StartBot[destNumber] = 33; return 1; 
			}
			
			if ( sourceValue == 33 ) { 	//FL 	
				Common.StartBot[destNumber] = 34; return 1; 			
			}
			
			if ( sourceValue == 15 ) { 	//FL 	
				Common.StartBot[destNumber] = 36; return 1; 
			}
		}
		
		if ( SaltNum == CR ) {
		
			if ( sourceValue == 0 ) { 	//CR 	
				Common.StartBot[destNumber] = 8; return 1;
			} 
			
			if ( sourceValue == 8 ) { 	//CR 
				Common.StartBot[destNumber] = 9; return 1;	
			} 
			
			if ( sourceValue == 9 ) { 	//CR 
				Common.StartBot[destNumber] = 10; return 1;
			}
			
			if ( sourceValue == 11 ) { 	//CR 
				Common.StartBot[destNumber] = 13; return 1;
			}
			
			if ( sourceValue == 17 ) { 	//CR 
				Common.StartBot[destNumber] = 24; return 1;
			}
			
			if ( sourceValue == 18 ) { 	//CR 
				Common.StartBot[destNumber] = 27; return 1;
			}
			
			if ( sourceValue == 24 ) { 	//CR 
				Common.StartBot[destNumber] = 25; return 1;
			}
		}
		
		if ( SaltNum == FI ) {
		
			if ( sourceValue == 0 ) { 	//FI 	
				Common.StartBot[destNumber] = 14; return 1; }
			
			if ( sourceValue == 14 ) { 	//FI 
				Common.StartBot[destNumber] = 15; return 1;	}
			
			if ( sourceValue == 15 ) { 	//FI 
				Common.StartBot[destNumber] = 16; return 1;	}
			
			if ( sourceValue == 1 ) { 	//FI 
				Common.StartBot[destNumber] = 29; return 1;	}
			
			if ( sourceValue == 29 ) { 	//FI 
				Common.StartBot[destNumber] = 30; return 1;	}
			
			if ( sourceValue == 2 ) { 	//FI 
				Common.StartBot[destNumber] = 32; return 1;	}
			
			if ( sourceValue == 33 ) { 	//FI 
				Common.StartBot[destNumber] = 35; return 1;	}
		}
		
		if ( SaltNum == SH ) {
		
			if ( sourceValue == 0 ) { 	//SH 	
				Common.StartBot[destNumber] = 17; return 1;	}
			
			if ( sourceValue == 1 ) { 	//SH 
				Common.StartBot[destNumber] = 4; return 1;	}
			
			if ( sourceValue == 2 ) { 	//SH 
				Common.StartBot[destNumber] = 6; return 1;	}
			
			if ( sourceValue == 4 ) { 	//SH 
				Common.StartBot[destNumber] = 5; return 1;	}
			
			if ( sourceValue == 8 ) { 	//SH 
				Common.StartBot[destNumber] = 11; return 1;	}
			
			if ( sourceValue == 9 ) { 	//SH 
				Common.StartBot[destNumber] = 28; return 1;	}
			
			if ( sourceValue == 11 ) { 	//SH 
				Common.StartBot[destNumber] = 12; return 1;	}
			
			if ( sourceValue == 17 ) { 	//SH 
				Common.StartBot[destNumber] = 18; return 1;	}
			
			if ( sourceValue == 18 ) { 	//SH 
				Common.StartBot[destNumber] = 19; return 1;	}
			
			if ( sourceValue == 20 ) { 	//SH 
				Common.StartBot[destNumber] = 22; return 1;	}
			
			if ( sourceValue == 24 ) { 	//SH 
				Common.StartBot[destNumber] = 26; return 1;	}
		}
		
		return 0;
	}

	/**
	 * Reverse table: the code that results from taking one item of type salt from a bowl with code
	 * numToChange, stored in StartBot[formNumber]. When there is no such entry, nothing is written
	 * and 0 is returned. For example, FL from 21 gives 20, and SH from 26 gives 24.
	 */
	public int MinusBottle( int salt, int numToChange, int formNumber ) {
		
		if ( salt == FL ) {
		
			if ( numToChange == 1 ) { 	//FL 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 2 ) { 	//FL 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 3 ) { 	//FL 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 7 ) { 	//FL 
				Common.StartBot[formNumber] = 4; return 1;	}
			
			if ( numToChange == 20 ) { 	//FL 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 21 ) { 	//FL 
				Common.StartBot[formNumber] = 20; return 1;	}
			
			if ( numToChange == 23 ) { 	//FL 
				Common.StartBot[formNumber] = 18; return 1;	}
			
			if ( numToChange == 31 ) { 	//FL 
				Common.StartBot[formNumber] = 29; return 1;	}
			
			if ( numToChange == 33 ) { 	//FL 
				Common.StartBot[formNumber] = 14; return 1;	}
			
			if ( numToChange == 34 ) { 	//FL 
				Common.StartBot[formNumber] = 33; return 1;	}
			
			if ( numToChange == 36 ) { 	//FL 
				Common.StartBot[formNumber] = 15; return 1;	}
		}

		if ( salt == CR ) {
		
			if ( numToChange == 8 ) { 	//CR 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 9 ) { 	//CR 
				Common.StartBot[formNumber] = 8; return 1;	}
			
			if ( numToChange == 10 ) { 	//CR 
				Common.StartBot[formNumber] = 9; return 1;	}
			
			if ( numToChange == 13 ) { 	//CR 
				Common.StartBot[formNumber] = 11; return 1;	}
			
			if ( numToChange == 24 ) { 	//CR 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 25 ) { 	//CR 
				Common.StartBot[formNumber] = 24; return 1;	}
			
			if ( numToChange == 27 ) { 	//CR 
				Common.StartBot[formNumber] = 18; return 1;	}
		}
		
		
		if ( salt == FI ) {
		
			if ( numToChange == 14 ) { 	//FI 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 15 ) { 	//FI 
				Common.StartBot[formNumber] = 14; return 1;	}
			
			if ( numToChange == 16 ) { 	//FI 
				Common.StartBot[formNumber] = 15; return 1;	}
			
			if ( numToChange == 29 ) { 	//FI 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 30 ) { 	//FI 
				Common.StartBot[formNumber] = 29; return 1;	}
			
			if ( numToChange == 32 ) { 	//FI 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 35 ) { 	//FI 
				Common.StartBot[formNumber] = 33; return 1;	}
			
		}
		
		if ( salt == SH ) {
		
			if ( numToChange == 17 ) { 	//SH 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 18 ) { 	//SH 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 19 ) { 	//SH 
				Common.StartBot[formNumber] = 18; return 1;	}
			
			if ( numToChange == 4 ) { 	//SH 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 5 ) { 	//SH 
				Common.StartBot[formNumber] = 4; return 1;	}
			
			if ( numToChange == 6 ) { 	//SH 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 11 ) { 	//SH 
				Common.StartBot[formNumber] = 8; return 1;	}
			
			if ( numToChange == 12 ) { 	//SH 
				Common.StartBot[formNumber] = 11; return 1;	}
			
			if ( numToChange == 28 ) { 	//SH 
				Common.StartBot[formNumber] = 9; return 1;	}
			
			if ( numToChange == 22 ) { 	//SH 
				Common.StartBot[formNumber] = 20; return 1;	}
			
			if ( numToChange == 26 ) { 	//SH 
				Common.StartBot[formNumber] = 24; return 1;	}
			
		}
		return 0;
	}

	/**
	 * Animates a move from bowl number1 to bowl number2. x1 is the source's x and x2 the jump
	 * distance, both in design units. The sprite for LastMoveFish starts at (x1, 300), spins to
	 * 1720 degrees and jumps 80 high over 0.5 s. A pair with no entry leaves x2 at 0.
	 */
	public void ThrowFish( int number1, int number2 ) { 
	
		int x1 = 0, x2 = 0;
		
		if ( Common.FishBowlNum == 3 ) {
			if ( number1 == 0 ) x1 = 169;
			if ( number1 == 1 ) x1 = 385;
			if ( number1 == 2 ) x1 = 594;
		
			// Neighbouring bowls are 220 apart and bowls 0 and 2 are 220+205 = 425 apart, in either
			// direction.
			if ( number1 == 0 && number2 == 1 ) x2 = 220;
			if ( number1 == 0 && number2 == 2 ) x2 = 220+205; 
			if ( number1 == 1 && number2 == 0 ) x2 = 0-220; 
			if ( number1 == 1 && number2 == 2 ) x2 = 220; 
			if ( number1 == 2 && number2 == 0 ) x2 = 0-220-205; 
			if ( number1 == 2 && number2 == 1 ) x2 = 0-220; }
		
		if ( Common.FishBowlNum == 4 ) {
			// Four bowls: from bowl 3 to bowl 0 the jump is −(191 + 186 + 183) = −560, which lands
			// at 680 − 560 = 120, next to bowl 0 at 125.
			if ( number1 == 0 ) x1 = 123;
			if ( number1 == 1 ) x1 = 123+187;
			if ( number1 == 2 ) x1 = 123+373;
			if ( number1 == 3 ) x1 = 123+557;
		
			if ( number1 == 0 && number2 == 1 ) x2 = 191;
			if ( number1 == 0 && number2 == 2 ) x2 = 191+186; 
			if ( number1 == 0 && number2 == 3 ) x2 = 191+369; 
			if ( number1 == 1 && number2 == 0 ) x2 = 0-191; 
			if ( number1 == 1 && number2 == 2 ) x2 = 191; 
			if ( number1 == 1 && number2 == 3 ) x2 = 191+186; 
			if ( number1 == 2 && number2 == 0 ) x2 = 0-191-186; 
			if ( number1 == 2 && number2 == 1 ) x2 = 0-191; 
			if ( number1 == 2 && number2 == 3 ) x2 = 191;
			if ( number1 == 3 && number2 == 0 ) x2 = 0-191-186-183; 
			if ( number1 == 3 && number2 == 1 ) x2 = 0-191-186; 
			if ( number1 == 3 && number2 == 2 ) x2 = 0-191; }
	
	
			int FishType = LastMoveFish;
			
			if ( FishType == FL ) { s_FL.setVisible(true); s_FL.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == CR ) { s_CR.setVisible(true); s_CR.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == FI ) { s_FI.setVisible(true); s_FI.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == SH ) { s_SH.setVisible(true); s_SH.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
		
			CCRotateTo  move1 = CCRotateTo.action(0.5f, 1720);
			CCJumpBy jb = CCJumpBy.action(0.5f, CGPoint.ccp(x2*ChangeScaleX, 0), 80*ChangeScaleY, 1);  
			CCSpawn action = CCSpawn.actions(move1, jb);
			
			
			if ( FishType == FL ) s_FL.runAction(action);
			if ( FishType == CR ) s_CR.runAction(action);
			if ( FishType == FI ) s_FI.runAction(action);
			if ( FishType == SH ) s_SH.runAction(action);
	}	

	/**
	 * Lands a throw: hides the flying sprites and, if the throw is still pending, adds the item
	 * back into bowl LastMoveFishNum2 with AddBottle. It then rebuilds the bowls, which also
	 * checks for a win. ThrowNow drops to 0, so whichever of the release and the delayed call
	 * comes second only redraws.
	 */
	public void ReDrawFishBowl() { 
		
		s_FL.setVisible(false);
		s_CR.setVisible(false);
		s_FI.setVisible(false);
		s_SH.setVisible(false);
		
		if ( ThrowNow == 1 ){
		
			Common.PlayDropSound();
			AddBottle(LastMoveFish, Common.StartBot[LastMoveFishNum2], LastMoveFishNum2); }
		
		PrintFishBowlBig();

		ThrowNow=0;
	}	

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Events with more than one finger are consumed and otherwise ignored.
		if(event.getPointerCount()>1)
			return true;
		
		// A stored sound setting of 2 becomes 1 at the first touch.
		if(Common.SoundPlay==2)
			Common.SoundPlay=1;
		
		CGSize winSize= CCDirector.sharedDirector().displaySize();
		
	    CGPoint location= CGPoint.make(event.getX(), event.getY());
	    location = CCDirector.sharedDirector().convertToGL(location);
	    
	    // The touch is mapped to the 800 by 480 design space whatever the screen size; for
	    // example, x 360 on a 480-wide screen becomes 600.
	    float x= 800/winSize.width*location.x;
	    float y= 480/winSize.height*location.y;	  
	    

  	    // tt is the time since the previous touch-down. ccTouchesMoved and ccTouchesEnded read the
  	    // value set here.
  	    tt=event.getEventTime()-TabTime;
  	    TabTime=event.getEventTime();
  	
		 

  	    if(MissionFail==2){
  	    	// The failure screen buttons share the band y 149 to 236, with x 254 to 350 and x 350
  	    	// to 452.
  	    	if(y>149 && y<236){
 
  	  	    	if(x>254 && x<350){
  	    	        Common.NowPage=7;
  	    	    }
  	    	    if(x>350 && x<452){
  	    	        Common.NowPage=10;
  	    	    }
  	    	}	
  	    }
  	    
  	    else{
	   
	    // Sub menu rows within x 31 to 141, from top to bottom: y 289 to 402, 172 to 289, and 60
	    // to 172.
	    if(m_SubMenu==1){
	    	if(x>31 && x<141){
	    	    if(y>289 && y<402){  //재시작
      	    		Common.NowPage=7;
      	    	 }
	    	    if(y>172 && y<289){  //스테이지 선택
	    	    	Common.PlayClickSound();
      	    		Common.NowPage=10;
      	    	 }
	    	    
	        	if(y>60 && y<172){ //사운드 키기 끄기
	            	 
	 
	            	// The sound toggle saves the new setting with PutSoundCheck and flips the mute
	            	// icon. When sound is turned on, the click plays after SoundPlay becomes 1.
	            	if(Common.SoundPlay==1){
		            	 SQLite sqlite= new SQLite(CCDirector.sharedDirector().getActivity());
		            	 SQLiteDatabase db=sqlite.getReadableDatabase();
		                 sqlite.PutSoundCheck(db, 0);
		                  SoundMute.setVisible(true);
			              Common.SoundPlay=0;
		                 db.close();	  
	                }
	            	
	            	else if(Common.SoundPlay==0){
	            		 SQLite sqlite= new SQLite(CCDirector.sharedDirector().getActivity());
		             	 SQLiteDatabase db=sqlite.getReadableDatabase();
		                 sqlite.PutSoundCheck(db, 1);
		                 SoundMute.setVisible(false);
		                 Common.SoundPlay=1;
		                 Common.PlayClickSound();

		                 db.close();
	                }
	            	
	    	      
	            }	 
	         }
	    
	    }
	    
	    else if(m_ClearMenu==1){
	    	
	    	// Clear dialog buttons in the band y 110 to 219: x 245 to 345, 345 to 451, and 451 to
	    	// 556. The last one sets NowPage to 9 and hides the sub menu.
	    	if(y>110 && y<219){
	        	 if(x>245 && x<345){  //재시작
	        		 Common.NowPage=7;
	        	 }
	        	 if(x>345 && x<451){  //스테이지 선택
	        		 Common.NowPage=10;
	        	 }
	        	 if(x>451 && x<556){
	        		 Common.NowPage=9;
	        		 SubMenu.setVisible(false);
	        	 }
	        }
	    	
	    }
	    
	    else{

	    	
	    // Bowl pick-up by column while the stage is not cleared. The picked bowl moves to z 11
	    // above the others, its offset is stored, and returning true skips the rest of this
	    // handler. Three bowls use columns split at 280 and 488; four bowls use 216, 403 and 588.
	    if(Common.Cata==6 && GameClear==0){
	  
	    if(y>136 && y<324 && Common.FishBowlNum==3){
	    	 if(x>57 && x<280){
	    		 reorderChild(m1, 11);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 10);
	    		 
	    		 ChangeValueX=m1.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m1.getPosition().y*(480/winSize.height)-y;
	    		 

	    		 
	    	     FishBowlClick=1;
	    	     m1.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    	 if(x>280 && x<488){
	    		 reorderChild(m1, 10);
	    		 reorderChild(m2, 11);
	    		 reorderChild(m3, 10);
	    		 
	    		 ChangeValueX=m2.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m2.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=2;
	    	     m2.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    	 if(x>488 && x<713){
	    		 reorderChild(m1, 10);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 11);
	    		 
	    		 ChangeValueX=m3.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m3.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=3;
	    	     m3.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    }
	    
	    
	    if(y>136 && y<324 && Common.FishBowlNum==4){
	    	 if(x>33 && x<216){
	    		 reorderChild(m1, 11);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 10);
	    		 reorderChild(m4, 10);
	    		 
	    		 ChangeValueX=m1.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m1.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=1;
	    	     m1.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    	 if(x>216 && x<403){
	    		 reorderChild(m1, 10);
	    		 reorderChild(m2, 11);
	    		 reorderChild(m3, 10);
	    		 reorderChild(m4, 10);
	    		 
	    		 ChangeValueX=m2.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m2.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=2;
	    	     m2.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    	 if(x>403 && x<588){
	    		 reorderChild(m1, 10);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 11);
	    		 reorderChild(m4, 10);
	    		 
	    		 
	    		 
	    		 ChangeValueX=m3.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m3.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=3;
	    	     m3.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    	 if(x>588){
	    		 reorderChild(m1, 10);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 10);
	    		 reorderChild(m4, 11);
	    		 
	    		 ChangeValueX=m4.getPosition().x*(800/winSize.width)-x;
	    		 ChangeValueY=m4.getPosition().y*(480/winSize.height)-y;
	    		 
	    	     FishBowlClick=4;
	    	     m4.BackBot1(1);
	    	     
	    	     return true;
	    	 }
	    }
	    
	    
	    }  // 피시보울 터치 이벤트
	    
	    
	    if(Common.Cata==5){
	    
	    	// Refill area left of x 150. SBP1's visibility blocks a second refill during the 0.7 s
	    	// effect. The refill needs the free space of every bottle with Coke 0: bottles of
	    	// capacity 5 holding 2 and capacity 3 holding 3 need 3, so RemainWater 4 allows it and
	    	// leaves 1, while RemainWater 2 shows NoWaterMsg.
	    	if(x<150 && y>100 && y<380 && SBP1.getVisible()==false){
	    		if(Common.NowStage==1){
	    			TouchBtn1.setVisible(false);
	    		}
	    		
	    		Common.PlayWater1Sound();
	    		int MinusWater=0;
	    		 for(Bottle b : BlockList){
	    		       
					
		   	        	 	if(b.Coke==0){
		   	        		 MinusWater+=(b.MaxMuGe-b.MuGe);
		   	        	 }
		   	        	 
	   			}
	    		 
	    		 Log.d("1","MinusWater:"+MinusWater+" RemainWater"+RemainWater);
	    		 if(RemainWater-MinusWater>-1){
		    		 
		    		 
		    		 for(Bottle b : BlockList){
		    		       
							
			   	        	 	if(b.Coke==0){
			   	        		 
			   	        		 // Each open bottle's free space comes off RemainWater, and the
			   	        		 // bottle gets ChangeMuGe = MaxMuGe before SetMuge(0), the same
			   	        		 // pair used on release over the left strip.
			   	        		 RemainWater-=(b.MaxMuGe-b.MuGe);
			   	        		 Common.HiddenOpen=0;
			   	        		 b.ChangeMuGe=b.MaxMuGe;
			   	        		 b.SetMuge(0);
			   	        		 
			   	        	 }
			   	        	 
		   			}
		    		
		    		 // One refill counts as one move, however many bottles it fills.
		    		 MoveCount++;
		    		 PrintMove(MoveCount,724*ChangeScaleX, 342*ChangeScaleY,0);
		    		 PrintMove(RemainWater,10*ChangeScaleX,202*ChangeScaleY,6);
		    		 
		    		 
		    			ReOrderSBottle();
			   		 	
			   		 	runAction(CCSequence.actions(
								CCDelayTime.action(0.3f), 
								CCCallFunc.action(this, "ReOrderBottle")));		   		 	
		    		 
		    		 
		    		 SBP1.setVisible(true);
		    		 SBP2.setVisible(true);
		    		 SBP3.setVisible(true);
		    		 
		    		 runAction(CCSequence.actions(
								CCDelayTime.action(0.7f), 
									CCCallFunc.action(this, "HiddenSBP")));
		    		 
		    		 
		    		 return true;
	    		 }
	    		 else{
	    			 NoWaterMsg.setVisible(true);
	    			 NoWaterMsg.setPosition(400*ChangeScaleX, 156*ChangeScaleY);
	    			 MoveMsg2();
	    		 }
	    	}
	    	
	    	// Mage tap boxes above each slot, with y 320 to 400. A box counts only when its slot
	    	// is MageLoc.
	    	int MageClick=0;
	    	
	    	
	    	if(x>220 && x<280 && y>320 && y<400){
	    		if(MageLoc==1){
	    		Log.d("1","마개클릭");
	    		MageClick=1;
	    		}
	    	}	
	    	if(x>415 && x<477 && y>320 && y<400){
	    		if(MageLoc==2){
	    		Log.d("1","마개클릭");
	    		MageClick=2;
	    		}
	    	}
	    	if(x>620 && x<686 && y>320 && y<400){
	    		if(MageLoc==3){
	    		Log.d("1","마개클릭");
	    		MageClick=3;
	    		}
	    	}
	    	
	    	
	    	if(MageClick>0){
	    		Common.PlayCorkSound();
	    		
	    		if(Common.NowStage==1){
	    			
	    			TouchBtn2.setVisible(false);
	    		}
	    		
	    		// The Mage image is hidden on the Coke bottle and MoveMage takes its place at the
	    		// slot's x and y 348. Its offset is stored the same way as a bottle's.
	    		for(Bottle r : BlockList){
	 	   		   if(r.Coke==1){
	 	   		      r.HiddenMage();
	 	   		   }
	 	   		}
	    		
	    		if(MageClick==1)
	    		    MoveMage.setPosition(250*ChangeScaleX, 348*ChangeScaleY);
	    		if(MageClick==2)
		    	    MoveMage.setPosition(448*ChangeScaleX, 348*ChangeScaleY);
	    			
	    		if(MageClick==3)
	    	        MoveMage.setPosition(647*ChangeScaleX, 348*ChangeScaleY);
	    		
	    		MageChangeValueX=MoveMage.getPosition().x*(800/winSize.width)-x;
	    		MageChangeValueY=MoveMage.getPosition().y*(480/winSize.height)-y;
	    		
	    		 MoveMage.setVisible(true);
	    		
	    		
	    		
	    		return true;
	    	}
	    	
	    	
	    	
	
	    }
	    
	    
	    
	    
	    
	    //왼쪽 모퉁이 서브 메뉴 버튼
	    if(x<53 && y>272 && m_SubMenu==0 && m_HelpMenu==0){
	    	Common.PlayClickSound();
	        SubMenu.setVisible(true);
	        m_SubMenu=1;
			
			// The sub menu slides in over 0.3 s, and later taps go to its rows until
			// ccTouchesEnded closes it.
			CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(0, 0)); 
			
			SubMenu.runAction(actions);
	    }
	    
	    else{

	    //힌트 버튼
	    if(Common.Cata==4 && x>710 && y>400){
	    	Common.PlayClickSound();
	    	
	    	// Each hint sets Common.HiddenOpen to 1 and reloads the bottles. ccTouchesEnded
	    	// reloads category 4 bottles only while HiddenOpen is 0, and pours set it back to 0.
	    	if(Hint==3){
	    		Hint3.setVisible(false);
	    		Hint2.setVisible(true);
	    		
	    		Hint--;
	    		Common.HiddenOpen=1;
	    		for(Bottle bb : BlockList){
	   			    bb.reload();
	   	   		}
	    	}
	    	
	    	else if(Hint==2){
	    		Hint2.setVisible(false);
	    		Hint1.setVisible(true);
	    		Hint--;
	    		Common.HiddenOpen=1;
	    		for(Bottle bb : BlockList){
	   			    bb.reload(); 
	   	   		}
	    	}
	    	
	    	else if(Hint==1){
	    		Hint1.setVisible(false);
	    		Hint0.setVisible(true);
	    		Hint--;
	    		Common.HiddenOpen=1;
	    		for(Bottle bb : BlockList){
	   			   bb.reload();
	   	   		}
	    	}
	    	
	    }
	    
	    
	    //오른쪽 모퉁이 도움말 버튼
	    if(x>710 && y>400 && m_HelpMenu==0 && m_SubMenu==0 && Common.Cata!=4 && Common.Cata!=6){
	    	Common.PlayClickSound();
	    	m_HelpMenu=1;
	    	// The help panel slides to x 200 over 0.3 s, and ccTouchesEnded slides it back.
	    	CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(200*ChangeScaleX, 0)); 
			
			HelpMenu.runAction(actions);	
	    }
	    
	    
	    
	    else{
	    
	    if(m_SubMenu!=1 && m_HelpMenu!=1){
	        
	    	// Hit test in design units around each bottle's anchor, ±Width/2 and ±Height/2. The
	    	// first unlocked hit is picked (Click 1, z −7, ZOrder 19) and its offset stored, while
	    	// a locked hit shows RedBotMsg. This first pass scales only the anchor y before adding
	    	// Height/2. The second pass, run only when nothing was picked, scales the whole bound
	    	// and also plays the click.
	    	int ClickBottleNumber=0;
	    	
	    	
  	        for(Bottle b : BlockList){
       		 if(x> 800/winSize.width*(b.getPosition().x-b.Width/2) && x<800/winSize.width*(b.getPosition().x+b.Width/2) && y>480/winSize.height*b.getPosition().y-b.Height/2 && y<480/winSize.height*b.getPosition().y+b.Height/2){
       			 if(b.RedBot==0){
       			     ClickBottleNumber=1;
       			     b.Click=1;
       			     b.BackBot1(1);
       			     reorderChild(b, -7);
       				 b.ZOrder=19;
       		     
       				 ChangeValueX=b.getPosition().x*(800/winSize.width)-x;
       				 ChangeValueY=b.getPosition().y*(480/winSize.height)-y;
       			 
       				 break;
       			 }
       			 else if(b.RedBot>0){
       				 RedBotMsg.setVisible(true);
       				 RedBotMsg.setPosition(400*ChangeScaleX, 156*ChangeScaleY);
       				 MoveMsg();
       			 }
       		 }
             }
  	        
  	        if(ClickBottleNumber==0){
  	        
      	        for(Bottle b : BlockList){
            		 if(x> 800/winSize.width*(b.getPosition().x-b.Width/2) && x<800/winSize.width*(b.getPosition().x+b.Width/2) && y>480/winSize.height*(b.getPosition().y-b.Height/2) && y<480/winSize.height*(b.getPosition().y+b.Height/2)){
            			 if(b.RedBot==0){
            				 Common.PlayClickSound();
            				ClickBottleNumber=1;
            			     b.Click=1;
            			     b.BackBot1(1);
            			     reorderChild(b, -7);
            				 b.ZOrder=19;
            		     
            				 ChangeValueX=b.getPosition().x*(800/winSize.width)-x;
            				 ChangeValueY=b.getPosition().y*(480/winSize.height)-y;
            			 
            				 break;
            				 
            			 }
            		 }
            		 if(x> 800/winSize.width*(b.getPosition().x-b.Width/2) && x<800/winSize.width*(b.getPosition().x+b.Width/2) && y>480/winSize.height*b.getPosition().y-b.Height/2 && y<480/winSize.height*b.getPosition().y+b.Height/2 && b.RedBot>0){
            			 RedBotMsg.setVisible(true);
            			 
            			 RedBotMsg.setPosition(400*ChangeScaleX, 156*ChangeScaleY);
            			 MoveMsg();
            		 }
                 }
  	        }
  	        
  	        

  	        
  	        // A pick pushes the other bottles back to z −8, behind the picked one at −7.
  	        if(ClickBottleNumber==1){
  	          for(Bottle b : BlockList){
  		         if(b.Click==0){
  		           reorderChild(b, -8);
  		           b.ZOrder=18;
  		         }
  	          }
  	        }
  	    		
  	    		// The arc start and the distance origin are both the picked bottle's top centre.
  	    		for(Bottle b : BlockList){
  	    			if(b.Click==1){
  	    				ClickPointX=b.getPosition().x*(800/winSize.width);
  	    				ClickPointY=b.getPosition().y*(480/winSize.height)+b.Height/2;
  	    				StartDotX=b.getPosition().x*(800/winSize.width);
  	    				StartDotY=b.getPosition().y*(480/winSize.height)+b.Height/2;
  	    				
  	    			}
  	    		}
  	    		
  	    		// Finds the nearest other bottle by the distance between top centres. Distant is
  	    		// written only when a new minimum is found, and the match below compares it with
  	    		// MinDis. A bottle within 130 units becomes the target (SubBot 1, highlighted) and
  	    		// the arc is set up.
  	    		float MinDis=9999;
  	    		if(ClickBottleNumber==1){	
  	    		for(Bottle b : BlockList){
  	    			if(b.Click==0){
  	    				float da1=ClickPointX-b.getPosition().x*(800/winSize.width);
  	    				da1=da1*da1;
  	    				float da2=ClickPointY-(b.getPosition().y*(480/winSize.height)+b.Height/2);
  	    				da2=da2*da2;
  	    				float temp=(float)Math.sqrt(da1+da2);
  	    				
  	    	
  	    				if(temp<MinDis){
  	    					b.Distant=temp;
  	    					MinDis=temp;  	    			
  	    			}
  	    				
  	    			}
  	    		}
  	    		
  	    		if(MinDis<130){
  	    		for(Bottle b : BlockList){
	    			if(b.Click==0 && MinDis==b.Distant){
	    				EndDotX=b.getPosition().x*(800/winSize.width);
	    				EndDotY=b.getPosition().y*(480/winSize.height)+b.Height/2;
	    				b.SubBot=1;
	    				b.BackBot2(1);
	    			}
	    			else
	    				b.SubBot=0;
	    		}
  	    		
  	    		
  	    		// The control point is halfway across and 70 × ChangeScaleY above the higher end.
  	    		// At scale 1, start (250, 300) and end (448, 320) give (349, 390).
  	    		MiddleDotX=(StartDotX+EndDotX)/2;
  	    		
  	    		if(StartDotY>=EndDotY){
  	    			
  	    		   MiddleDotY=StartDotY+70*ChangeScaleY;
  	    			
  	    		}
  	    		else{
  	    		
  	    			MiddleDotY=EndDotY+70*ChangeScaleY;
  	    		}

  	    		DrawGraph=1;
  	    		
  	    		}
  	    		else{
  	    			
  	    			
  	    			DrawGraph=0;
  	    		}
  	    		
  	    		
  	    		
  	    		}
  	    		
  	    		
  	    		
  	    		// A second touch within 300 ms with no target: if the picked bottle's x (offset
  	    		// plus finger) is outside 59 to 107, an open bottle with water is emptied and
  	    		// counted as a move, and a Coke bottle with water gets SetMuge(999) without being
  	    		// counted.
  	    		if(tt<300 && DrawGraph==0){
  	    			
  	    			if(ChangeValueX+x>107 || ChangeValueX+x<59){ //쏟는거 판별
  	    			for(Bottle b : BlockList){
  	    				if(b.Click==1 && b.MuGe>0 && b.Coke==0){
  	    			      
  	    					Common.HiddenOpen=0;
  	    					Common.PlayWater3Sound();
  	    					b.ChangeMuGe=0;
  	    					b.SetMuge(0);
  	    					MoveCount++;
  	    					PrintMove(MoveCount,724*ChangeScaleX, 342*ChangeScaleY,0);
  	    				}
  	    				
  	    				if(b.Click==1 && b.MuGe>0 && b.Coke==1){
  	    				      
  	    					b.SetMuge(999);
  	    				}
  	    			}
  	    			}
  	    			}
	    		
	    		}
	    	
	    
	    }
	    }
	    }
  	    }
 	  return true;	
}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		
		CGSize size = CCDirector.sharedDirector().displaySize();
		float x = location.x;
		float y = location.y;
		// Same 800 by 480 mapping as in ccTouchesBegan.
		x *= 800 / size.width;
		y *= 480 / size.height;
		
		
		// Drags are ignored when this touch began less than 300 ms after the previous one (tt), and
		// while the sub, help or clear menu is open or MissionFail is 2; the event is still
		// reported as handled.
		if(tt<300||m_HelpMenu==1||m_ClearMenu==1||m_SubMenu==1||MissionFail==2)
			return true;
		
		float MinDis = 9999;
		
		if(Common.Cata==6)  //在鱼缸的关卡
		{
			float magx = 800 / size.width;
			float magy = 480 / size.height;
			// MoveFishBowl is cleared on each move, so a finger back over the source column leaves
			// no target.
			MoveFishBowl=0;
			if(Common.FishBowlNum==3)
			{
				if(FishBowlClick==1)
				{
					// The picked bowl follows the finger, but the target is chosen by the finger's
					// column, not by the bowl's position. The arc runs from 50 above the source to
					// 50 above the target, with the control point 150 above the source and halfway
					// across. MoveFishBowl becomes source × 10 + target, both counted from 1.
					m1.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x>280&&x<488)
					{
						StartDotX = m1.getPosition().x * magx;
						StartDotY = m1.getPosition().y * magy+50;
						
						MiddleDotX = m1.getPosition().x * magx + (m2.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m1.getPosition().y * magy + 150;
						
						EndDotX = m2.getPosition().x * magx ;
						EndDotY = m2.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m2.BackBot2(1);
						m3.BackBot2(0);
						
						MoveFishBowl = 12;
					}
					else if(x>488)
					{
						StartDotX = m1.getPosition().x * magx;
						StartDotY = m1.getPosition().y * magy + 50;
						
						MiddleDotX = m1.getPosition().x * magx + (m3.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m1.getPosition().y * magy + 150;
						
						EndDotX = m3.getPosition().x * magx ;
						EndDotY = m3.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m2.BackBot2(0);
						m3.BackBot2(1);
						
						MoveFishBowl = 13;
					}
					else
					{
						m2.BackBot2(0);
						m3.BackBot2(0);
						DrawGraph=0;
					}
				}
				if(FishBowlClick==2)
				{
					m2.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x<280)
					{
						StartDotX = m2.getPosition().x * magx;
						StartDotY = m2.getPosition().y * magy + 50;
						
						MiddleDotX = m2.getPosition().x * magx - (m2.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m2.getPosition().y * magy + 150;
						
						EndDotX = m1.getPosition().x * magx ;
						EndDotY = m1.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m1.BackBot2(1);
						m3.BackBot2(0);
						
						MoveFishBowl = 21;
					}
					else if(x>488)
					{
						StartDotX = m2.getPosition().x * magx;
						StartDotY = m2.getPosition().y * magy + 50;
						
						MiddleDotX = m2.getPosition().x * magx + (m3.getPosition().x * magx - m2.getPosition().x * magx)/2;
						MiddleDotY = m2.getPosition().y * magy + 150;
						
						EndDotX = m3.getPosition().x * magx ;
						EndDotY = m3.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m3.BackBot2(1);
						m1.BackBot2(0);
						
						MoveFishBowl = 23;
					}
					else
					{
						m1.BackBot2(0);
						m3.BackBot2(0);
						DrawGraph=0;
					}
				}
				if(FishBowlClick==3)
				{
					m3.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x<280)
					{
						StartDotX = m3.getPosition().x * magx;
						StartDotY = m3.getPosition().y * magy + 50;
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m3.getPosition().y * magy + 150;
						
						EndDotX = m1.getPosition().x * magx ;
						EndDotY = m1.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m1.BackBot2(1);
						m2.BackBot2(0);
						
						MoveFishBowl = 31;
					}
					else if(x>280&&x<488)
					{
						StartDotX = m3.getPosition().x * magx;
						StartDotY = m3.getPosition().y * magy + 50;
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x * magx - m2.getPosition().x * magx)/2;
						MiddleDotY = m3.getPosition().y * magy + 150;
						
						EndDotX = m2.getPosition().x * magx ;
						EndDotY = m2.getPosition().y * magy + 50;
						
						DrawGraph=1;
						
						m2.BackBot2(1);
						m1.BackBot2(0);
						
						MoveFishBowl = 32;
					}
					else
					{
						m1.BackBot2(0);
						m2.BackBot2(0);
						DrawGraph=0;
					}
				}
			}
			if(Common.FishBowlNum==4)
			{
				// Four bowls: columns split at 216, 403 and 588, and the arc points use 70 and 170
				// instead of 50 and 150.
				if(FishBowlClick==1)
				{
					m1.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x>216&&x<403)
					{
						StartDotX = m1.getPosition().x * magx;
						StartDotY = m1.getPosition().y * magy+70;
						
						MiddleDotX = m1.getPosition().x * magx + (m2.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m1.getPosition().y * magy + 170;
						
						EndDotX = m2.getPosition().x * magx ;
						EndDotY = m2.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(1);
						m3.BackBot2(0);
						m4.BackBot2(0);
						
						MoveFishBowl = 12;
					}
					else if(x>403&&x<588)
					{
						StartDotX = m1.getPosition().x * magx;
						StartDotY = m1.getPosition().y * magy + 70;
						
						MiddleDotX = m1.getPosition().x * magx + (m3.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m1.getPosition().y * magy + 170;
						
						EndDotX = m3.getPosition().x * magx ;
						EndDotY = m3.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(0);
						m3.BackBot2(1);
						m4.BackBot2(0);
						
						MoveFishBowl = 13;
					}
					else if(x>588)
					{
						StartDotX = m1.getPosition().x * magx;
						StartDotY = m1.getPosition().y * magy + 70;
						
						MiddleDotX = m1.getPosition().x * magx + (m4.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m1.getPosition().y * magy + 170;
						
						EndDotX = m4.getPosition().x * magx ;
						EndDotY = m4.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(0);
						m3.BackBot2(0);
						m4.BackBot2(1);
						
						MoveFishBowl = 14;
					}
					else
					{
						m2.BackBot2(0);
						m3.BackBot2(0);
						m4.BackBot2(0);
						DrawGraph=0;
					}
				}
				if(FishBowlClick==2)
				{
					m2.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x<216)
					{
						StartDotX = m2.getPosition().x * magx;
						StartDotY = m2.getPosition().y * magy + 70;
						
						MiddleDotX = m2.getPosition().x * magx - (m2.getPosition().x * magx - m1.getPosition().x * magx)/2;
						MiddleDotY = m2.getPosition().y * magy + 170;
						
						EndDotX = m1.getPosition().x * magx ;
						EndDotY = m1.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m1.BackBot2(1);
						m3.BackBot2(0);
						m4.BackBot2(0);
						
						MoveFishBowl = 21;
					}
					else if(x>403&&x<588)
					{
						StartDotX = m2.getPosition().x * magx;
						StartDotY = m2.getPosition().y * magy + 70;
						
						MiddleDotX = m2.getPosition().x * magx + (m3.getPosition().x * magx - m2.getPosition().x * magx)/2;
						MiddleDotY = m2.getPosition().y * magy + 170;
						
						EndDotX = m3.getPosition().x * magx ;
						EndDotY = m3.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m3.BackBot2(1);
						m1.BackBot2(0);
						m4.BackBot2(0);
						
						MoveFishBowl = 23;
					}
					else if(x>588)
					{
						StartDotX = m2.getPosition().x * magx;
						StartDotY = m2.getPosition().y * magy + 70;
						
						MiddleDotX = m2.getPosition().x * magx + (m4.getPosition().x * magx - m2.getPosition().x * magx)/2;
						MiddleDotY = m2.getPosition().y * magy + 170;
						
						EndDotX = m4.getPosition().x * magx ;
						EndDotY = m4.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m3.BackBot2(0);
						m1.BackBot2(0);
						m4.BackBot2(1);
						
						MoveFishBowl = 24;
					}
					else
					{
						m1.BackBot2(0);
						m3.BackBot2(0);
						m4.BackBot2(0);
						DrawGraph=0;
					}
				}
				if(FishBowlClick==3)
				{
					m3.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x<216)
					{
						StartDotX = m3.getPosition().x * magx;
						StartDotY = m3.getPosition().y * magy + 70;
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m1.getPosition().x) * magx/2;
						MiddleDotY = m3.getPosition().y * magy + 170;
						
						EndDotX = m1.getPosition().x * magx ;
						EndDotY = m1.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m1.BackBot2(1);
						m2.BackBot2(0);
						m4.BackBot2(0);
						
						MoveFishBowl = 31;
					}
					else if(x>216&&x<403)
					{
						StartDotX = m3.getPosition().x * magx;
						StartDotY = m3.getPosition().y * magy + 70;
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m2.getPosition().x) * magx/2;
						MiddleDotY = m3.getPosition().y * magy + 170;
						
						EndDotX = m2.getPosition().x * magx ;
						EndDotY = m2.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(1);
						m1.BackBot2(0);
						m4.BackBot2(0);
						
						MoveFishBowl = 32;
					}
					else if(x>588)
					{
						StartDotX = m3.getPosition().x * magx;
						StartDotY = m3.getPosition().y * magy + 70;
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m4.getPosition().x) * magx/2;
						MiddleDotY = m3.getPosition().y * magy + 170;
						
						EndDotX = m4.getPosition().x * magx ;
						EndDotY = m4.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(0);
						m1.BackBot2(0);
						m4.BackBot2(1);
						
						MoveFishBowl = 34;
					}
					else
					{
						m1.BackBot2(0);
						m2.BackBot2(0);
						m4.BackBot2(0);
						DrawGraph=0;
					}
				}
				if(FishBowlClick==4)
				{
					m4.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x<216)
					{
						StartDotX = m4.getPosition().x * magx;
						StartDotY = m4.getPosition().y * magy + 70;
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m1.getPosition().x) * magx/2;
						MiddleDotY = m4.getPosition().y * magy + 170;
						
						EndDotX = m1.getPosition().x * magx ;
						EndDotY = m1.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m1.BackBot2(1);
						m2.BackBot2(0);
						m3.BackBot2(0);
						
						MoveFishBowl = 41;
					}
					else if(x>216&&x<403)
					{
						StartDotX = m4.getPosition().x * magx;
						StartDotY = m4.getPosition().y * magy + 70;
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m2.getPosition().x) * magx/2;
						MiddleDotY = m4.getPosition().y * magy + 170;
						
						EndDotX = m2.getPosition().x * magx ;
						EndDotY = m2.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(1);
						m1.BackBot2(0);
						m3.BackBot2(0);
						
						MoveFishBowl = 42;
					}
					else if(x>403&&x<588)
					{
						StartDotX = m4.getPosition().x * magx;
						StartDotY = m4.getPosition().y * magy + 70;
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m3.getPosition().x) * magx/2;
						MiddleDotY = m4.getPosition().y * magy + 170;
						
						EndDotX = m3.getPosition().x * magx ;
						EndDotY = m3.getPosition().y * magy + 70;
						
						DrawGraph=1;
						
						m2.BackBot2(0);
						m1.BackBot2(0);
						m3.BackBot2(1);
						
						MoveFishBowl = 43;
					}
					else
					{
						m1.BackBot2(0);
						m2.BackBot2(0);
						m3.BackBot2(0);
						DrawGraph=0;
					}
				}
			}
		}
		else if(Common.Cata==5&&MoveMage.getVisible())   // dragging the cork
		{
			// The cork follows the finger; the closest bottle whose Coke is 0, measured to its top
			// centre, becomes the target.
			MoveMage.setPosition((x+MageChangeValueX)*ChangeScaleX, (y+MageChangeValueY)*ChangeScaleY);
			
			StartDotX = MoveMage.getPosition().x * (800 / size.width);
			StartDotY = MoveMage.getPosition().y * (480 / size.height);
			for(Bottle item:BlockList)
			{
				if(item.Coke==0)
				{
					float temp = StartDotX - item.getPosition().x * (800 / size.width);
					temp *= temp;
					float temp2 = StartDotY - (item.getPosition().y * (480 / size.height)+item.Height/2.0f);
					temp2 *= temp2;
					
					float Dis = (float) Math.sqrt(temp+temp2);
					if(Dis<MinDis)
					{
						MinDis=Dis;
						item.Distant=Dis;
					}
				}
			}
			// Within 130 units the target is highlighted and the arc is drawn with a control point
			// 70 above the higher end; otherwise there is no arc and no highlight. Returning true
			// skips the bottle code below.
			if(MinDis<130)
			{
				for(Bottle item:BlockList)
				{
					if(item.Coke==0 && MinDis==item.Distant)
					{
						EndDotX = item.getPosition().x * (800 / size.width);
						EndDotY = item.getPosition().y * (480 / size.height)+item.Height/2.0f;
						item.SubBot=1;
						item.BackBot2(1);
					}
					else
					{
						item.SubBot=0;
						item.BackBot2(0);
					}
				}
				
				MiddleDotX =  (StartDotX+EndDotX)/2;
				if(StartDotY>=EndDotY)
					MiddleDotY = StartDotY+70 ;
				else
					MiddleDotY = EndDotY+70 ;
				
				DrawGraph=1;
			}
			else
			{
				DrawGraph=0;
				for(Bottle item:BlockList)
				{
					item.BackBot2(0);
				}
			}
			return true;
		}
		else
		{
			// Bottle drag. HaveClicked is true when a bottle was picked at touch-down or earlier
			// in this drag, and that bottle's top centre becomes the arc start and the distance
			// origin.
			boolean HaveClicked=false;
			boolean NewlyPicked=false;
			for(Bottle item:BlockList)
			{
				if(item.Click==1){
					HaveClicked=true;
					ClickPointX=item.getPosition().x * (800 / size.width);
					ClickPointY=item.getPosition().y * (480 / size.height)+item.Height/2.0f;
					
					StartDotX=item.getPosition().x * (800 / size.width);
					StartDotY=item.getPosition().y * (480 / size.height)+item.Height/2.0f;
				}
			}
			if(HaveClicked)
			{
				for(Bottle item:BlockList)
				{
					if(item.Click==0)
					{
						float temp = ClickPointX - item.getPosition().x * (800 / size.width);
						temp *= temp;
						float temp2 = ClickPointY - (item.getPosition().y * (480 / size.height)+item.Height/2.0f);
						temp2 *= temp2;
						
						float Dis = (float) Math.sqrt(temp+temp2);
						if(Dis<MinDis)
						{
							MinDis=Dis;
							item.Distant=Dis;
						}
					}
				}
				// The left strip below x 200 points the arc at the fixed spot (130, 330) and takes
				// priority over any bottle in range. Category 5 has no such strip.
				if(ClickPointX<200&&Common.Cata!=5){
					SudoBack.setVisible(true);
					NearSudo=1;
					EndDotX = 130;
					EndDotY = 330;
					
					MiddleDotX =  (StartDotX+EndDotX)/2;
					MiddleDotY = EndDotY+70 ;
					DrawGraph=1;
					for(Bottle item2:BlockList)
					{
						item2.BackBot2(0);
					}
				}
				else if(MinDis<130)
				{
					// Within 130 units of another bottle's top, that bottle becomes the target
					// (SubBot 1) and is highlighted while the others are cleared. The control
					// point is worked out as in ccTouchesBegan, but with 70 unscaled units.
					NearSudo=0;
					SudoBack.setVisible(false);
					for(Bottle item2:BlockList)
					{
						if(item2.Click==0 && MinDis==item2.Distant)
						{
							EndDotX = item2.getPosition().x * (800 / size.width);
							EndDotY = item2.getPosition().y * (480 / size.height)+item2.Height/2.0f;
							item2.SubBot=1;
							item2.BackBot2(1);
						}
						else
						{
							item2.SubBot=0;
							item2.BackBot2(0);
						}
					}
					
					MiddleDotX =  (StartDotX+EndDotX)/2;
					if(StartDotY>=EndDotY)
						MiddleDotY = StartDotY+70 ;
					else
						MiddleDotY = EndDotY+70 ;
					
					DrawGraph=1;
				}
				else
				{
					// No target in range: highlights and the arc are switched off.
					NearSudo=0;
					SudoBack.setVisible(false);
					DrawGraph=0;
					for(Bottle item2:BlockList)
					{
						item2.BackBot2(0);
					}
				}
			}

			for(Bottle move:BlockList)
			{

				if(move.Click==1)
				{
					// Capacity-specific bounds for the bottle's position (offset plus finger) in
					// design units. For example, capacity 5 keeps x between 46 and 754 and y at
					// most 410, with a floor of 174, or 70 when the bottle is left of x 240.
					// Capacities above 9 share one set of bounds.
					int MaxRight = 0,MaxLeft = 0,MaxUp = 0,MaxDown = 0,LeftDown = 0, MaxDown2=0;

					if(move.MaxMuGe>9)
					{
						MaxRight=728;
						MaxLeft=250-175;
						MaxUp= 270+100;
						MaxDown=217;
						LeftDown=225;
						MaxDown2=110;
					}
					if(move.MaxMuGe==5)
					{
						MaxRight=754;
						MaxLeft=250-204;
						MaxUp= 270+140;
						MaxDown=174;
						LeftDown=240;
						MaxDown2=70;
					}
					if(move.MaxMuGe==7)
					{
						MaxRight=741;
						MaxLeft=250-192;
						MaxUp= 270+122;
						MaxDown=190;
						LeftDown=230;
						MaxDown2=91;
					}
					if(move.MaxMuGe==4)
					{
						MaxRight=760;
						MaxLeft=250-208;
						MaxUp= 270+160;
						MaxDown=162;
						LeftDown=259;
						MaxDown2=60;
					}
					if(move.MaxMuGe==3)
					{
						MaxRight=766;
						MaxLeft=250-215;
						MaxUp= 270+160;
						MaxDown=152;
						LeftDown=256;
						MaxDown2=51;
					}
					if(move.MaxMuGe==6)
					{
						MaxRight=748;
						MaxLeft=250-197;
						MaxUp= 270+133;
						MaxDown=187;
						LeftDown=242;
						MaxDown2=31;
					}
					if(move.MaxMuGe==8)
					{
						MaxRight=737;
						MaxLeft=250-184;
						MaxUp= 270+112;
						MaxDown=203;
						LeftDown=238;
						MaxDown2=100;
					}
					if(move.MaxMuGe==9)
					{
						MaxRight=729;
						MaxLeft=250-207;
						MaxUp= 270+103;
						MaxDown=220;
						LeftDown=220;
						MaxDown2=111;
					}
					///////////////////////////////////////////////////////

					if(ChangeValueX + x < LeftDown) //最左边
					{
						// The floor is chosen using x before it is clamped. Then x is held between
						// MaxLeft and MaxRight and y under MaxUp, all by rewriting x and y so that
						// offset plus finger stays inside.
						if(ChangeValueY + y < MaxDown2)
						{
							y = MaxDown2 - ChangeValueY;
						}
					}
					else
					{
						if(ChangeValueY + y < MaxDown)
						{
							y = MaxDown - ChangeValueY;
						}
					}
					if(ChangeValueX + x > MaxRight)
					{
						x = MaxRight - ChangeValueX;
					}
					if(ChangeValueX + x < MaxLeft)
					{
						x = MaxLeft - ChangeValueX;
					}
					if(ChangeValueY + y > MaxUp)
					{
						y = MaxUp - ChangeValueY;
					}

				}

				if(move.Click==1)
				{
					// The picked bottle moves to the clamped point, converted to screen units.
					move.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
				}
			}
			if(!HaveClicked)
			{
				// No bottle held yet: a drag that enters an unlocked bottle picks it up mid-drag,
				// as a touch-down would. Entering a locked bottle shows RedBotMsg.
				for(Bottle item:BlockList){
					if (x>(800 / size.width)*(item.getPosition().x-item.Width/2.0f) && x<(800 / size.width)*(item.getPosition().x+item.Width/2.0f)&&
							y>(480 / size.height)*(item.getPosition().y)-item.Height/2.0f && y<(480 / size.height)*(item.getPosition().y)+item.Height/2.0f &&item.RedBot==0) {
						NewlyPicked=true;
						item.Click=1;
						item.BackBot1(1);
						this.reorderChild(item, -7);
						item.ZOrder=19;
						ChangeValueX = item.getPosition().x * (800 / size.width) - x;
						ChangeValueY = item.getPosition().y * (480 / size.height) - y;
						break;
					}
					else if (x>(800 / size.width)*(item.getPosition().x-item.Width/2.0f) && x<(800 / size.width)*(item.getPosition().x+item.Width/2.0f)&&
							y>(480 / size.height)*(item.getPosition().y)-item.Height/2.0f && y<(480 / size.height)*(item.getPosition().y)+item.Height/2.0f &&item.RedBot>0)
					{
						RedBotMsg.setVisible(true);
						RedBotMsg.setPosition(400*ChangeScaleX, 156*ChangeScaleY);
						MoveMsg();
					}
				}
			}

			// a bottle was just picked up: push the others behind it
			if(NewlyPicked){
				for(Bottle item:BlockList){
					if (item.Click==0){
						this.reorderChild(item, -8);
						item.ZOrder=18;
					}
				}
			}
			// The arc start is recomputed after the move, so the next draw starts at the bottle's
			// new top.
			for(Bottle item:BlockList){
				if (item.Click==1){
					ClickPointX=item.getPosition().x * (800 / size.width);
					ClickPointY=item.getPosition().y * (480 / size.height)+item.Height/2.0f;
					
					StartDotX=item.getPosition().x * (800 / size.width);
					StartDotY=item.getPosition().y * (480 / size.height)+item.Height/2.0f;
				}
			}
		}
		return true;
	}

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

        CGPoint location = CGPoint.make(event.getX(), event.getY());
        location = CCDirector.sharedDirector().convertToGL(location);
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        // Only x is needed for the close areas below.
        float xx = 800 / winSize.width * location.x;

        if(MissionFail==2)return true;

        // A release with x 160 to 230 while the sub menu is open slides it back to x −210 and ends
        // handling.
        if(m_SubMenu==1&&xx>160&&xx<230)
        {
            Common.PlayClickSound();
            m_SubMenu = 0;
            CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(-210*ChangeScaleX,0));
            SubMenu.runAction(actions);
            return true;
        }

        if (Common.Cata==6)
        {
            // Bowl release: drag state and highlights are cleared before the move is applied.
            DrawGraph = 0;
            FishBowlClick = 0;
            m1.BackBot1(0);
            m2.BackBot1(0);
            m3.BackBot1(0);
            if(Common.FishBowlNum==4)m4.BackBot1(0);
            m1.BackBot2(0);
            m2.BackBot2(0);
            m3.BackBot2(0);
            if(Common.FishBowlNum==4)m4.BackBot2(0);

            // While a throw is running, a release lands it at once through ReDrawFishBowl; no new
            // move is made or counted.
            if(ThrowNow==1)
            {
                ReDrawFishBowl();
                return true;
            }

            // MoveFishBowl holds the source and target bowl as two digits, counted from 1
            int throww=0;
            if(MoveFishBowl==12)
            {
                if(MoveBottle(0, 1)==1)
                {
                    // The item just added to the target is taken off again, so the bowls redraw
                    // without it while it is thrown; ReDrawFishBowl adds it back when it lands.
                    MinusBottle(LastMoveFish, Common.StartBot[1], 1);
                    PrintFishBowlBig();
                    ThrowFish(0, 1);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    // ReDrawFishBowl runs 0.5 s later. Until ThrowNow goes back to 0, the check
                    // above lands the throw on a release.
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 1);
            }
            if(MoveFishBowl==13)
            {
                if(MoveBottle(0, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(0, 2);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 2);
            }
            if(MoveFishBowl==14)
            {
                if(MoveBottle(0, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(0, 3);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 3);
            }
            if(MoveFishBowl==21)
            {
                if(MoveBottle(1, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(1, 0);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 0);
            }
            if(MoveFishBowl==23)
            {
                if(MoveBottle(1, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(1, 2);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 2);
            }
            if(MoveFishBowl==24)
            {
                if(MoveBottle(1, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(1, 3);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 3);
            }
            if(MoveFishBowl==31)
            {
                if(MoveBottle(2, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(2, 0);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 0);
            }
            if(MoveFishBowl==32)
            {
                if(MoveBottle(2, 1)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[1],1);
                    PrintFishBowlBig();
                    ThrowFish(2, 1);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 1);
            }
            if(MoveFishBowl==34)
            {
                if(MoveBottle(2, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(2, 3);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 3);
            }
            if(MoveFishBowl==41)
            {
                if(MoveBottle(3, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(3, 0);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 0);
            }
            if(MoveFishBowl==42)
            {
                if(MoveBottle(3, 1)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[1],1);
                    PrintFishBowlBig();
                    ThrowFish(3, 1);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 1);
            }
            if(MoveFishBowl==43)
            {
                if(MoveBottle(3, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(3, 2);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 2);
            }

            // No move was made: the redraw puts the dragged bowl back in place.
            if(throww==0)
            {
                PrintFishBowlBig();
            }
            MoveFishBowl=0;

            return true;
        }


        // A release with x 178 to 250 while help is open slides the panel off to x 800.
        if(m_HelpMenu==1&&xx>178&&xx<250)
        {
            Common.PlayClickSound();
            m_HelpMenu = 0;
            CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(800*ChangeScaleX,0));
            HelpMenu.runAction(actions);
            return true;
        }

        // No target: the bottles go back at once.
        if(DrawGraph==0)
            ReOrderBottle();

        // Mage drop: with a target, Coke passes to the SubBot bottle, MageLoc takes that bottle's
        // slot and one move is counted. Without a target the Coke bottle stays as it was. Either
        // way MoveMage is hidden and ReOrderBottle redraws the Mage.
        if(Common.Cata==5&&MoveMage.getVisible()==true)
        {
            MoveMage.setVisible(false);
            if(DrawGraph==1)
            {
                for (Bottle c : BlockList) {
                    if (c.Coke == 1) {
                        c.Coke = 0;
                    }
                }

                for (Bottle c : BlockList) {
                    if (c.SubBot == 1) {
                        c.Coke = 1;
                        MageLoc=c.SaveLoc;
                        Log.d("1", "MageLoc="+MageLoc);
                        MoveCount++;
                        PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                    }
                }
            }
            ReOrderBottle();
        }

        // Release over the left strip: the picked bottle gets ChangeMuGe = MaxMuGe and SetMuge(0),
        // counts as a move, and the bottles go back after 0.3 s.
        if(NearSudo==1)
        {
            NearSudo=0;
            for(Bottle b:BlockList)
            {
                if(b.Click==1)
                {
                    Common.HiddenOpen=0;
                    b.ChangeMuGe=b.MaxMuGe;
                    b.SetMuge(0);
                    Common.PlayWater1Sound();
                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                }
            }

            runAction(CCSequence.actions(CCDelayTime.action(0.3F),
                    CCCallFunc.action(this, "ReOrderBottle")));
        }
        else
        {
            // Pour on a slow release with a target. RotDir is 1 when the target lies left of the
            // source.
            if(tt>300)
            {
                for (Bottle b : BlockList)
                {
                    int FillNow=0;
                    if (b.Click == 1&&b.Coke==0&&DrawGraph==1)
                    {
                        if(StartDotX>EndDotX)b.RotDir=1;
                        else b.RotDir=0;
                        for (Bottle c : BlockList)
                        {
                            if (c.SubBot == 1&&c.Coke==0)
                            {
                                // The target gains at most what the source gives, and never more
                                // than its MaxMuGe. With ToGive 3 and ToGet 5, the target gains
                                // 3.
                                int ToGive=PutWater(b.MuGe,c.MuGe,c.MaxMuGe);
                                // Example: a source holding 5 poured into a target of capacity 7
                                // holding 3. PutWater gives 4, so the source keeps 1 and the
                                // target reaches 7.
                                int ToGet=GetWater(b.MuGe,c.MuGe);
                                if(ToGet>ToGive)ToGet=ToGive;

                                b.MuGe-=ToGive;
                                if(ToGet>c.MaxMuGe)ToGet=c.MaxMuGe;
                                c.MuGe+=ToGet;

                                Common.PlayWater4Sound();
                                Common.HiddenOpen=0;
                                b.reload();
                                c.reload();
                                FillNow=1;
                                MoveCount++;
                                PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);

                                runAction(CCSequence.actions(CCDelayTime.action(0.6F),
                                        CCCallFunc.action(this, "ReOrderBottle")));
                                break;
                            }
                            else if(c.SubBot == 1&&c.Coke==1)
                            {
                                // A Coke target takes no water; the source gets SetMuge(999)
                                // instead.
                                b.SetMuge(999);
                                runAction(CCSequence.actions(CCDelayTime.action(0.6F),
                                        CCCallFunc.action(this, "ReOrderBottle")));
                                break;
                            }
                        }
                        // After a pour, the source gets SetMuge(1); otherwise it is left with
                        // ChangeMuGe 0. The break ends the scan at the first picked bottle.
                        b.ChangeMuGe=0;
                        if(FillNow==1)b.SetMuge(1);
                        break;
                    }
                    else if (b.Click == 1&&b.Coke==1&&DrawGraph==1)
                    {
                        // A picked Coke bottle pours nothing; it gets SetMuge(999) with the pour
                        // direction set.
                        if(StartDotX>EndDotX)b.RotDir=1;
                        else b.RotDir=0;
                        b.SetMuge(999);
                        runAction(CCSequence.actions(CCDelayTime.action(0.6F),
                                CCCallFunc.action(this, "ReOrderBottle")));
                    }
                }
            }
        }

        // A bottle release ends by clearing picks and highlights. Category 4 bottles are reloaded
        // unless a hint has left HiddenOpen at 1.
        for(Bottle b:BlockList)
        {
            b.Click=0;
            b.BackBot1(0);
            b.BackBot2(0);
            if((Common.Cata==4)&&(Common.HiddenOpen==0))b.reload();
        }

        FillCheckCount=0;

        // Category 6 returns before this point, so the delayed check covers the bottle categories;
        // bowls are checked through PrintFishBowlBig.
        if(GameClear==0)
            runAction(CCSequence.actions(CCDelayTime.action(0.8F),
                    CCCallFunc.action(this, "ClearCheck")));

        return true;
    }

    @Override
    public void draw(GL10 gl)
    {
        // Draws the same 10-segment quadratic Bezier twice: a 10-pixel pale line, then a 4-pixel
        // deeper blue line over it. Each design point is converted to screen units first.
        if(DrawGraph==1)
        {
            gl.glDisable(GL10.GL_LINE_SMOOTH);
            gl.glLineWidth(10f);
            gl.glColor4f(0.7f, 0.7f, 1.0f, 1.0f);
            CCDrawingPrimitives.ccDrawQuadBezier(gl, CGPoint.ccp(StartDotX*ChangeScaleX, StartDotY*ChangeScaleY),
                    CGPoint.ccp(MiddleDotX*ChangeScaleX, MiddleDotY*ChangeScaleY), CGPoint.ccp(EndDotX*ChangeScaleX,EndDotY*ChangeScaleY), 10);

            gl.glLineWidth(4f);
            gl.glColor4f(0.5f, 0.6f, 1.0f, 1.0f);

            CCDrawingPrimitives.ccDrawQuadBezier(gl, CGPoint.ccp(StartDotX*ChangeScaleX, StartDotY*ChangeScaleY),
                    CGPoint.ccp(MiddleDotX*ChangeScaleX, MiddleDotY*ChangeScaleY), CGPoint.ccp(EndDotX*ChangeScaleX,EndDotY*ChangeScaleY), 10);

        }
    }
}
