package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

/**
 * Game screen for one stage. The constructor reads the stage from SQLite and builds a different
 * layout for each Common.Cata value, with 6 and 5 the most different.
 */
public class GamePlay extends CCColorLayer{
	
	int Solve = 0, Solve2 = 0, RedBot = 0, MoveCount = 0;
	float SpeedTimer = 0;
	int MaxMin = 0;
	float FlameWidth = 588 * ChangeScaleX, FlameHeight = 360 * ChangeScaleY;
	int MageLoc = 0;
	FlamePaticle FP = new FlamePaticle();
	/**
	 * Eleven frames, 0 to 10, filled only in category 5.
	 */
	CCSprite[] SBottle = new CCSprite[11];
	/**
	 * Indexed by bottle slot 1 to 5; index 0 is never written.
	 */
	int[] Bot = new int[6];
	
	public ArrayList<Bottle> BlockList = new ArrayList<Bottle>();
	public ArrayList<CCSprite> NumList = new ArrayList<CCSprite>();
	public ArrayList<CCSprite> BombList = new ArrayList<CCSprite>();
	public ArrayList<CCSprite> TotalList = new ArrayList<CCSprite>();
	public ArrayList<FishBowl> FishBowlList = new ArrayList<FishBowl>();
	CCSprite SudoBack;
	int ThrowNow = 0;
	CCSprite s_FL, s_CR, s_FI, s_SH;
	CCSprite Hint3, Hint2, Hint1, Hint0, SubMenu, SoundMute, HelpMenu;
	CCSprite s_Alert1, s_Alert2, s_Alert3, RedBotMsg, NoWaterMsg;
	int TotalWater, RemainWater;
	BackPaticle SBP1, SBP2, SBP3;
	CCSprite MoveMage, TouchBtn1, TouchBtn2;
	
	public GamePlay(){
		// Opaque black behind every sprite.
		super(ccColor4B.ccc4(0, 0, 0, 255));
		setIsTouchEnabled(true);
		// MissionBot and StartBot are replaced with fresh four-element arrays each time this layer
		// is built.
		Common.MissionBot = new int[4];
		Common.StartBot = new int[4];
		SQLite sl = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db = sl.getReadableDatabase();
		MaxMin = sl.GetBot(db, 1001);
		Common.HiddenOpen = 0;
		Common.SoundPlay = sl.GetBot(db, 300);
		// Category 6 never reads key 100, so Solve stays 0 there.
		if(Common.Cata != 6){
			Solve = sl.GetBot(db, 100);			
		}
		// The second target and the red bottle slot exist only for categories 3 and 5. Elsewhere
		// both stay 0.
		if(Common.Cata == 3 || Common.Cata == 5){
			Solve2 = sl.GetBot(db, 101);
			RedBot = sl.GetBot(db, 102);
		}
		// Every listed category sets 280. Any other Cata value leaves ClassMaxStage as it was.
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
		CCSprite back = CCSprite.sprite("background.png");
		back.setAnchorPoint(0, 0);
		back.setPosition(0, 0);
		back.setScaleY(ChangeScaleY);
		back.setScaleX(ChangeScaleX);
		addChild(back, -11);
		SudoBack = CCSprite.sprite("SudoBack.png");
		SudoBack.setAnchorPoint(0, 0);
		SudoBack.setScaleY(ChangeScaleY);
		SudoBack.setScaleX(ChangeScaleX);
		// Hidden at first and drawn 58 units below the bottom edge.
		SudoBack.setPosition(0, -58 * ChangeScaleY);
		SudoBack.setVisible(false);
		addChild(SudoBack, -10);
		if(Common.Cata == 6){
			ThrowNow = 0;
			// Only KR and JP have their own images; every other country gets the English ones.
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
			Common.GetFishBowlStage();
			// Only FishBowlNum 3 or 4 adds small bowls. The big bowl is always added.
			if(Common.FishBowlNum == 3){
				PrintFishBowl();
			}
			if(Common.FishBowlNum == 4){
				PrintFishBowl4();
			}
			PrintFishBowlBig();			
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
				// Remaining water starts equal to the total from key 1008.
				TotalWater = sl.GetBot(db, 1008);
				RemainWater = TotalWater;
				int Pos1 = 84, Pos2 = 70;
				// A three-digit total moves the slush icon 10 further right.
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
				MoveMage = CCSprite.sprite("CokeOri.png");
				MoveMage.setAnchorPoint(0.5f, 0.5f);
				MoveMage.setPosition(0, 0);
				// 1.12 times 1.2 makes this sprite 1.344 times the normal scale.
				MoveMage.setScaleY(ChangeScaleY * 1.12f * 1.2f);
				MoveMage.setScaleX(ChangeScaleX * 1.12f * 1.2f);
				MoveMage.setVisible(false);
				addChild(MoveMage, 11);
				if(Common.NowStage == 1){
					TouchBtn1 = CCSprite.sprite("Touch.png");
					TouchBtn1.setAnchorPoint(0, 0);
					TouchBtn1.setPosition(44 * ChangeScaleX, 171 * ChangeScaleY);
					TouchBtn1.setScaleY(ChangeScaleY);
					TouchBtn1.setScaleX(ChangeScaleX);
					addChild(TouchBtn1, 50);
				}
				// All eleven frames share one position and z order, so they draw over each other.
				for(int a = 0; a < 11; a++){
					String Img = new String("SBottle1-" + a + ".png");
					SBottle[a] = CCSprite.sprite(Img);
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
		CCSprite PauseImg = CCSprite.sprite("Pause.png");
		PauseImg.setPosition(45 * ChangeScaleX, 436 * ChangeScaleY);
		PauseImg.setScaleY(ChangeScaleY * 0.8f);
		PauseImg.setScaleX(ChangeScaleX * 0.8f);
		addChild(PauseImg, 10);
		// Category 4 shows a hint counter: four sprites stacked in one place, with only Hint3
		// visible at first. Other categories except 6 get a plain help button.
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
		CCSprite MoveImg = CCSprite.sprite("Move.png");
		MoveImg.setPosition(685 * ChangeScaleX, 370 * ChangeScaleY);
		MoveImg.setScaleY(ChangeScaleY * 1.5f);
		MoveImg.setScaleX(ChangeScaleX * 1.5f);
		addChild(MoveImg, 10);				
		// SubMenu starts hidden and 210 units left of the screen.
		SubMenu = CCSprite.sprite("SubMenu.png");
		SubMenu.setPosition(-210 * ChangeScaleX, 0);
		SubMenu.setScaleX(ChangeScaleX);
		SubMenu.setScaleY(ChangeScaleY);
		SubMenu.setAnchorPoint(0, 0);
		SubMenu.setVisible(false);
		addChild(SubMenu, 60);		
		SoundMute = CCSprite.sprite("Mute.png");
		// SoundMute is a child of SubMenu, so this position is in SubMenu's own coordinates and
		// the parent's scale already applies.
		SoundMute.setPosition(50, 72);
		SoundMute.setAnchorPoint(0, 0);
		// The mute mark is hidden while sound is on, that is, when SoundPlay is 1.
		if(Common.SoundPlay == 1){
			SoundMute.setVisible(false);			
		}
		SubMenu.addChild(SoundMute, 30);
		// The stage number moves 10 left for each extra digit: 96 for one digit, 86 for two, 76
		// for three.
		if(Common.NowStage < 10){
			PrintNumber2(Common.NowStage, 96, 440, 2);
		}
		if(Common.NowStage > 9 && Common.NowStage < 100){
			PrintNumber2(Common.NowStage, 86, 440, 2);
		}
		if(Common.NowStage > 99){
			PrintNumber2(Common.NowStage, 76, 440, 2);
		}
		if(Common.m_Country.equals("KR")){
			HelpMenu = CCSprite.sprite("HelpPage.png");
			// The help page starts at x 800, just past the right edge of an 800-wide layout, drawn
			// above everything else at z 100.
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
		int MyBestMove = sl.GetBot(db, 1002);
		PrintMove(MyBestMove, 724 * ChangeScaleX, 372 * ChangeScaleY, 5);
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
				// A Solve2 of 0 selects the one-target sentence. Any other value draws the
				// two-bottle, two-target table.
				if(Solve2 == 0){
					CCSprite Text1 = CCSprite.sprite("Text1.png");
					int AddX = 0, AddX2 = 0;
					// Each two-digit number pushes the following label right by 20. For example, a
					// capacity of 12 and a Solve of 15 give AddX 20 and AddX2 40, so Text2 lands
					// at 566.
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
					int AddX2 = 0;
					// Category 5 moves the whole two-target table right, by 20 here and by 80 in
					// the English layout.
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
					// One-digit values are moved 10 right so they sit where two-digit values do in
					// the same column.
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
				if(Solve2 == 0){
					CCSprite Text1 = CCSprite.sprite("Text1_Eng.png");
					int AddX2 = 0, AddX3 = 0;
					// The English sentence orders the numbers differently: Solve widens first, by
					// 15, then a two-digit capacity adds 30 more. For example, Solve 12 and
					// capacity 15 give AddX2 15 and AddX3 45, so Text3 lands at 631.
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
			// The bomb and flame exist only for categories 2 to 4.
			if(Common.Cata > 1 && Common.Cata < 5){
				CCSprite ImgBomb = CCSprite.sprite("Bomb.png");
				ImgBomb.setPosition(150 * ChangeScaleX, 370 * ChangeScaleY);
				ImgBomb.setScaleY(ChangeScaleY * 1.5f);
				ImgBomb.setScaleX(ChangeScaleX * 1.5f);
				ImgBomb.setAnchorPoint(0, 0);
				addChild(ImgBomb, 19);
				BombList.add(ImgBomb);
				FP.Start(0, 0);
				FP.setPosition(FlameWidth, FlameHeight);
				addChild(FP, 20);
				// MaxMin comes from key 1001. It is scaled by 6, 5, 4 or 3 fourteenths as the
				// stage passes 29, 85 and 169, then by 1.3. For example, MaxMin 14 on stage 10
				// gives 6.0, then 7.8, as the BombTimer interval. A MaxMin of 0 gives an interval
				// of 0.
				if(Common.NowStage < 29){
					SpeedTimer = (MaxMin * 6) / 14.0f;
				}else if(Common.NowStage < 85){
					SpeedTimer = (MaxMin * 5) / 14.0f;
				}else if(Common.NowStage < 169){
					SpeedTimer = (MaxMin * 4) / 14.0f;
				}else{
					SpeedTimer = (MaxMin * 3) / 14.0f;
				}
				// The 1.3 factor applies after the stage tier has been chosen.
				SpeedTimer = (float)((float)SpeedTimer * (float)1.3);
				schedule("BombTimer", SpeedTimer);
			}
			// MoveCount starts at 0 and is drawn just below the best move count.
			PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
			// Only keys 1 to 5 with a value above 0 count as bottles. Bottles are placed only when
			// the count is exactly 2 or 3; any other count leaves Count at 0 and leads to the
			// reload branch below.
			int BotCount = 0;
			for(int a = 1; a < 6; a++){
				if(sl.GetBot(db, a) > 0){
					BotCount += 1;
				}
			}
			int BotSize;
			int Count = 0;
			int Mage = 0;
			Random rnd = new Random();
			if(BotCount == 2){
				rnd.nextInt(2);
				for(int a = 1; a < 6; a++){
					BotSize = sl.GetBot(db, a);
					if(BotSize > 0){
						float Rx = 0, Ry = 0;
						// Only slots 1 and 2 have positions in the two-bottle layout, so a bottle
						// in another slot keeps Rx and Ry at 0.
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
			if(BotCount == 3){
				rnd.nextInt(3);
				// Mage is read only for category 5. Elsewhere it stays 0, and since slots start at
				// 1 no bottle is ever marked.
				if(Common.Cata == 5){
					Mage = sl.GetBot(db, 1007);		
				}
				// SaveLoc is set only for slots 1 to 3; a bottle in a later slot reuses the last
				// value set.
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
						// PutBottle takes the red slot in the fourth argument and the mage slot in
						// the fifth, each 0 when that bottle is neither, and the screen position 1
						// to 3 in the sixth.
						if(a == RedBot){
							if(Mage == a){
								PutBottle(BotSize, Rx, Ry, a, a, SaveLoc);
							}else{
								PutBottle(BotSize, Rx, Ry, a, 0, SaveLoc);	
							}
						}else{
							if(Mage == a){
								PutBottle(BotSize, Rx, Ry, 0, a, SaveLoc);
								if(Common.NowStage == 1){
									TouchBtn2 = CCSprite.sprite("Touch.png");
									TouchBtn2.setAnchorPoint(0, 0);
									TouchBtn2.setPosition((Rx - 90) * ChangeScaleX, 300 * ChangeScaleY);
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
			// No bottle was placed, although the stage is within ClassMaxStage. The stage data for
			// the current category is written again, NowPage is set to 10, and the constructor
			// stops before any further setup.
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
				// The database is closed before each return in this branch.
				db.close();
				return;
			} 
			db.close();
			return;	
		}
	}
	
}
