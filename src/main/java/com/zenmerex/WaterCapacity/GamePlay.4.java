package com.zenmerex.WaterCapacity;

import android.util.Log;
import java.util.ArrayList;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GamePlay extends CCColorLayer {

    /**
     * If GameClear is nonzero, MissionFailed does nothing. A MissionFail of 1 asks for the failure
     * overlay and becomes 2 once it is shown.
     */
    int GameClear = 0;
    int MissionFail = 0;
    
    /**
     * Neither list is created in this class. Both must be assigned before PutBottle, ReBomb or
     * MissionFailed run, or add and the loops throw NullPointerException.
     */
    public ArrayList<Bottle> BlockList;
    public ArrayList<CCSprite> BombList;

    CCSprite SubMenu,RedBotMsg,NoWaterMsg;
    
    FlamePaticle FP = new FlamePaticle();
    
    // Draws the four mission bowls and, in each, the creatures its mission code asks for
	public void PrintFishBowl4()
    {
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

   		// Creature x follows bowl x: bowl i sits at (205 + 100*i)*ChangeScaleX, so i = 3 gives
   		// 505, matching mm4.
   		for(int i=0;i<4;i++)
   		{
   			// MissionBot codes 1 to 36 each pick a set of one to three creatures. Any other value,
   			// such as 0, leaves that bowl empty.
   			if(Common.MissionBot[i] == 1)
   			{
   				PrintFL(ChangeScaleX*205+i*100*ChangeScaleX,426*ChangeScaleY);
   			}
   			
   			if(Common.MissionBot[i] == 2)
   			{
   				// Two creatures stack at y 418 and 431, three at 410, 423 and 436, and a single
   				// one sits at 426, the bowls' own y.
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
	 * Creatures use z 11 so they draw over the bowls at z 10, scaled to 0.6 against the bowls'
	 * 0.7.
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
	

    public void MissionFailed()
    {
    	// This only acts while the level is not cleared. Once GameClear is nonzero, the bombs and
    	// the timer stay as they are.
    	if(GameClear == 0)
    	{
    		// Removal goes through a copy because removing from BombList inside a for-each over it
    		// would throw ConcurrentModificationException.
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
    		// This stops the scheduled BombTimer callback, so the bomb does not keep counting
    		// after a failure.
    		unschedule("BombTimer");
    		
	    	// MissionFail moves from 1 to 2 here, so the failure overlay is added only once
	    	// however often this runs.
	    	if(MissionFail == 1)
	    	{ 
    			CCSprite bgSprite3 = CCSprite.sprite("MissionFailure.png");
    			bgSprite3.setAnchorPoint(0.0f, 0.0f);
    			bgSprite3.setPosition(0.0f, 0.0f);
    			bgSprite3.setScaleY(ChangeScaleY);
    			bgSprite3.setScaleX(ChangeScaleX);
    			// At z 22 the overlay sits above the bomb bar (19), the bowls (10) and the
    			// creatures (11).
    			addChild(bgSprite3,22);
	    		MissionFail = 2;
	    	}
    	}
    	
    }
    
    public void MoveMsg()
    {
    	Log.d("1","MoveMsg");
  		// SubMenu slides to the origin in 0.3 s, well before the 2-second message fade ends.
  		CCMoveTo actions = CCMoveTo.action(0.3f,CGPoint.ccp(0,0));
  		SubMenu.runAction(actions);
  		
  		CCMoveTo ac1 = CCMoveTo.action(2.0f, CGPoint.ccp(400*ChangeScaleX,356*ChangeScaleY));
		CCFadeOut ac2 = CCFadeOut.action_3(2.0f);
	    // CCSpawn runs the move and the fade together, so the message drifts to (400, 356) while
	    // disappearing over 2 seconds.
	    CCSpawn ac3 = CCSpawn.actions(ac1, ac2);
	    RedBotMsg.runAction(ac3);
    }
    
    public void MoveMsg2()
    {
    	CCMoveTo ac1 = CCMoveTo.action(2.0f, CGPoint.ccp(400*ChangeScaleX,356*ChangeScaleY));
		CCFadeOut ac2 = CCFadeOut.action_3(2.0f);
	    CCSpawn ac3 = CCSpawn.actions(ac1, ac2);
	    NoWaterMsg.runAction(ac3);
    }
    
    public void ReBomb(float w)
    {
		// The texture width is divided by ChangeScaleX so that the later 1.5*ChangeScaleX scale
		// cancels it. On screen the bar is always 1.05*w wide; w = 100 gives 105.
		float f = 0.7f*w/ChangeScaleX;
		
		// Every old bar is removed first, so BombList holds only the one sprite added below.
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
		

		// Only the left f pixels of the 28-pixel-high Bomb.png are used, so the bar gets shorter
		// as w falls.
		CCSprite ImgBomb = CCSprite.sprite("Bomb.png", CGRect.make(0, 0,f , 28));
		ImgBomb.setPosition(150*ChangeScaleX,370*ChangeScaleY);
		ImgBomb.setScaleY(ChangeScaleY*1.5f);
		ImgBomb.setScaleX(ChangeScaleX*1.5f);
		// The bottom-left anchor keeps the bar's left edge fixed at x = 150 while its width
		// changes.
		ImgBomb.setAnchorPoint(0.0f, 0.0f);
		addChild(ImgBomb,19);
		BombList.add(ImgBomb);
    }
    
    public void PutBottle(int num,float x,float y,int redbot,int mage,int SaveLoc)
    {
    	Bottle bot = new Bottle();
    	// SaveWidth receives the x position, not a width.
    	bot.SaveWidth = x;
    	bot.SaveLoc = SaveLoc;
    	bot.setPosition(x, y);
    	bot.setAnchorPoint(0.0f, 0.0f);
    	
    	// Any positive mage sets Coke to 1. Zero or negative leaves Coke as Bottle sets it.
    	if(mage>0)
    	{
    		bot.Coke = 1;
    	}
    	bot.Start(num,redbot);
    	addChild(bot,10);
    	
    	BlockList.add(bot);
    }
}
