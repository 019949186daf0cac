package com.zenmerex.WaterCapacity;

import java.util.ArrayList;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;

public class GamePlay extends CCColorLayer	{

	FishBowl m1 , m2, m3, m4;

	public static final int FI = 3;
	public static final int CR = 2;
	public static final int SH = 4;
	public static final int FL = 1;

	int DrawGraph;
	int Solve = 0;
	int Solve2 = 0;

	int FillCheckCount = 0;

	float EndDotX, EndDotY ;
	float StartDotX , StartDotY ;
	float MiddleDotX , MiddleDotY ;

	int MaxStage;

	CCLabel m_Log;
	CCLabel m_Log2;

	int LastMoveFish;
	int LastMoveFishNum;
	int LastMoveFishNum2;

	int NearSudo = 0;
	int m_SubMenu = 0;
	int m_HelpMenu = 0;
	int m_ClearMenu = 0;

	float ChangeValueX = 0;
	float ChangeValueY = 0;

	float MageChangeValueX = 0;
	float MageChangeValueY = 0;

	float ClickPointX = 0;
	float ClickPointY = 0;

	float TabTime = 0;
	
	int PreClick = 0;

	float tt = 0;
	float SpeedTimer = 0;

	int MaxMin = 0;

	int MissionFail = 0;

	/**
	 * Computed once when the layer is constructed, so ChangeScaleX and ChangeScaleY must already
	 * hold their final values; later changes are not reflected. With both scales at 0.5 the frame
	 * is 294 by 180.
	 */
	float FlameWidth = 588* ChangeScaleX;
	float FlameHeight = 360* ChangeScaleY;

	int Hint = 3;

	int MageLoc = 0;

	FlamePaticle FP = new FlamePaticle();

	CCSprite[] SBottle;
	int[] Bot;

	/**
	 * These lists, like the arrays and sprites, stay null until assigned and must be created
	 * before use. Number fields without an initializer start at 0.
	 */
	public ArrayList<Bottle> BlockList;

	public ArrayList<CCSprite> NumList;

	public ArrayList<CCSprite> BombList;

	public ArrayList<CCSprite> TotalList;

	public ArrayList<FishBowl> FishBowlList;


	CCSprite SudoBack;


	CCSprite s_FL;
	CCSprite s_CR;
	CCSprite s_FI;
	CCSprite s_SH;

	CCSprite Hint3;
	CCSprite Hint2;
	CCSprite Hint1;
	CCSprite Hint0;

	CCSprite SubMenu;

	CCSprite SoundMute;

	CCSprite HelpMenu;

	CCSprite s_Alert1;
	CCSprite s_Alert2;
	CCSprite s_Alert3;

	CCSprite RedBotMsg;

	CCSprite NoWaterMsg;

	int TotalWater;
	int RemainWater;

	BackPaticle SBP1;
	BackPaticle SBP2;
	BackPaticle SBP3;
	CCSprite MoveMage;

	CCSprite TouchBtn1;
	CCSprite TouchBtn2;

	int FishBowlClick;
	int MoveFishBowl;

	int RedBot = 0;

	int MoveCount = 0;

	int GameClear = 0;
	
	int ThrowNow;

}
