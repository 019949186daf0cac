package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GamePlay extends CCColorLayer{

	int DrawGraph;
	
	int Solve = 0;
	int Solve2 = 0;
	int MoveCount = 0;
	int GameClear = 0;
	int m_ClearMenu = 0;
	int MaxMin = 0;
	int MissionFail = 0;
	CCSprite[] SBottle;
	int[] Bot;
	public ArrayList<Bottle> BlockList;
	public ArrayList<CCSprite> NumList;
	public ArrayList<CCSprite> TotalList;
	CCSprite SudoBack;
	CCSprite SubMenu;
	CCSprite s_Alert1,s_Alert2,s_Alert3;
	int TotalWater;
	int RemainWater;
	BackPaticle SBP1;
	BackPaticle SBP2;
	BackPaticle SBP3;
	
	public void PrintNumber(int num,float posX,float posY)
	  {				
				    CCSprite A1;
				    
				    int Save = num;
				    int ne,tc,j,je,tn;
				    
				    // count the decimal digits of num
				    tc = num;
				    ne = 0;
				    // Ten passes cover every positive int. Zero or a negative value leaves ne at
				    // 0, so the line below forces a single digit.
				    for(int i=0;i<10;i++)
				    {
				    	if(tc>0)
				    	{
				    		tc/=10;
				    		ne++;
				    	}
				    }
				  	    	
				  	if(ne==0) ne=1;				 	    	
					
					// je starts at 10^(ne-1) so the digits come out from the left, e.g. 305 gives
					// 3, 0, 5.
					je=1;				
					for(j=1;j<ne;j++)
				    {
						je*=10;
					}				
					for(j=0;j<ne;j++)
					{						
						tn = num/je;
						
						num %= je;						
						
						// Number.png holds the digits side by side in 26-pixel cells, so digit tn
						// starts at x = tn*26.
						A1 = CCSprite.sprite("Number.png",CGRect.make(tn*26 + 0,0,26,26));
						
						A1.setAnchorPoint( 0, 0 );
						A1.setPosition(j*22*ChangeScaleX+posX,posY);
						// Numbers of three or more digits are drawn smaller so they take less
						// width.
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
						
						// Numbers of three or more digits use tighter spacing.
						if(Save>99) 
						{
							A1.setPosition(j*13*ChangeScaleX+posX,posY);
						}
						else 
						{
							A1.setPosition(j*15*ChangeScaleX+posX,posY);
						}
					
						// f 2 puts the digits on SubMenu; f 3 puts them on this layer at z 41, any
						// other value at z 21.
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
	public void PrintMove(int num,float posX,float posY,int flag)
	  {				
				    CCSprite A1;
				    
				    
				    // Flag 5 keeps earlier digits and leaves the new ones untracked, flag 6
				    // replaces the TotalList digits, and any other flag replaces the NumList
				    // digits.
				    if(flag==5)
				    {
				    	
				    }
					else if(flag==6)
					{
						// The sprites are copied first so the list is not changed while it is
						// being iterated, which would throw ConcurrentModificationException.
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
						// Flags 1 and 5 draw at z 41, above the clear banners at z 40 that
						// ClearPage adds.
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
	public void ClearPage()
	{		
		SQLite Sqlite = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db=Sqlite.getReadableDatabase();	
		
		int MyBestMove = Sqlite.GetBot(db,1002);
		
		m_ClearMenu = 1;
		
		// These fixed move counts write rating 3 before the record check below, which may then
		// overwrite it.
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
		
		// A stored value of 0 is taken as no previous record, so the first clear is always saved.
		if((MyBestMove==0)||(MoveCount<MyBestMove))
		{
			if(Common.Cata==6)
			{
				MaxMin = Common.FishBowlMin;
				Sqlite.PutStageData6(db,Common.NowStage);
			}
			
			Sqlite.PutData(db,1003,MoveCount);
			// Rating bands relative to MaxMin: with MaxMin 5, 6 or fewer moves rate 3, 7 or 8 rate
			// 2, and 9 or more rate 1. The banner checks below use the same bands and must stay in
			// step.
			if(MoveCount<=MaxMin+1) Sqlite.PutData(db,1004,3);
			if((MoveCount>MaxMin+1)&&(MoveCount<MaxMin+4)) Sqlite.PutData(db,1004,2); 	
			if(MoveCount>=MaxMin+4) Sqlite.PutData(db,1004,1);
		}				
		
		
		// Set again outside the record branch so the banner bands use FishBowlMin even when no new
		// record was saved.
		if(Common.Cata==6)
		{
			MaxMin = Common.FishBowlMin;			
		}
		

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
		
		
	    CCSprite bgSprite7 = CCSprite.sprite("Move.png");				
	    bgSprite7.setPosition(385*ChangeScaleX, 270*ChangeScaleY);
	    bgSprite7.setScaleY(ChangeScaleY*1.5f);
    	bgSprite7.setScaleX(ChangeScaleX*1.5f);
    	addChild( bgSprite7,41); 
	   	
	    PrintMove(Sqlite.GetBot(db,200),430*ChangeScaleX,270*ChangeScaleY,5);
	    PrintMove(MoveCount,430*ChangeScaleX,240*ChangeScaleY,1);
	    
	    Sqlite.PutData(db,1006);
		
		int MX = Sqlite.SearchStage(db,0);
		// The next stage is unlocked only when the stage just cleared is the one SearchStage
		// returns and it is within ClassMaxStage.
		if((MX==Common.NowStage)&&(Common.NowStage<=Common.ClassMaxStage))
		{
			if(Common.Cata==1) Sqlite.PutStageData(db,Common.NowStage+1);
			if(Common.Cata==2) Sqlite.PutStageData2(db,Common.NowStage+1);
			if(Common.Cata==3) Sqlite.PutStageData3(db,Common.NowStage+1);
			if(Common.Cata==4) Sqlite.PutStageData4(db,Common.NowStage+1);
			if(Common.Cata==5) Sqlite.PutStageData5(db,Common.NowStage+1);				
		}			
		
		// Every Sqlite call above uses db, so they must all run before this close.
		db.close();
	  
	    
	}
	public void PrintBoard()
	{
	}
	
	public void ClearCheck()
	{
		// GameClear is set at once so later calls do nothing during the 3-second delay before
		// ClearPage.
		if(GameClear==0&&MissionFail==0)
		{
			if(Solve2>0)
			{
				// Needs one bottle of capacity Bot[1] holding Solve and one of capacity Bot[2]
				// holding Solve2; bottles with NoClear set never count.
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
	
	// Amount that can be poured from Source into a bottle holding Bottle of capacity MaxMuGe
	public int PutWater(int Source,int Bottle,int MaxMuGe)
  	{
  		  		
  		// Returns the smaller of the free space (MaxMuGe - Bottle) and Source. For example,
  		// capacity 7 holding 3 with Source 2 gives 2, and with Source 5 it gives 4. A full bottle
  		// gives 0.
  		int Back = MaxMuGe-Bottle;
  		if(Back==0) Back=0;
  		else if(Source<Back)
  		{
  			if(Back>Source) Back = Source;
  			else Back = 0;
  		}
  		return Back;
  	}
  	public int GetWater(int Source,int Bottle)
  	{
  		// Plain sum with no capacity cap; callers must limit the amount with PutWater first.
  		return (Source + Bottle);
  	}
  	public void ReOrderBottle()
	{
		for (Bottle b : BlockList) 
	    {
			// Returns each bottle to its saved x at a fixed y of 240, scaled.
			b.setPosition(b.SaveWidth, 240*ChangeScaleY);
			if(b.Coke==1) b.VisibleMage();
	    }
		
		DrawGraph=0;	
		SudoBack.setVisible(false);	 
    }  
	public void HiddenSBP()
	{
		SBP1.setVisible(false);
		SBP2.setVisible(false);
		SBP3.setVisible(false);		
	}
  
	public void ReOrderSBottle()
	{
		int x = 0;
		// Scales the remaining water to an index from 0 to 10 for the 11 SBottle sprites, e.g. 35
		// of 100 gives 3. A quotient of 0, even with no water left, shows index 1; index 0 shows
		// only when RemainWater is negative. TotalWater of 0 throws ArithmeticException, and
		// RemainWater above TotalWater gives an index past 10, so no sprite is shown.
		if(RemainWater*10/TotalWater==0) x = 1;
		else x = RemainWater*10/TotalWater;
		if(x<0) x = 0;
		for (int i=0;i<11;i++)
	    {
			if(i==x) SBottle[i].setVisible(true);
			else SBottle[i].setVisible(false);
	    }  
		   	    		
    } 
  	public void AlertMsg1()
  	{
  		Common.PlayFailSound();
  		s_Alert1.setVisible(true);
  		// Reset to the start point on every call so a repeated alert slides up from 156 to 250
  		// again while fading over 2 seconds.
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
		int pToFluid = 0;
		int pToBomb = 0;
		int pToFish = 0;
		int pToHole = 0;  		
  		// Each source code belongs to at most one of groups 1 to 4; codes not listed leave pFrom
  		// 0, so no alert is shown.
  		if((Common.StartBot[From]==1)||(Common.StartBot[From]==2)||(Common.StartBot[From]==3)||(Common.StartBot[From]==7)||(Common.StartBot[From]==20)||(Common.StartBot[From]==21)||(Common.StartBot[From]==23)||(Common.StartBot[From]==31)||(Common.StartBot[From]==33)||(Common.StartBot[From]==34)||(Common.StartBot[From]==36)) pFrom = 1;
  		if((Common.StartBot[From]==8)||(Common.StartBot[From]==9)||(Common.StartBot[From]==10)||(Common.StartBot[From]==13)||(Common.StartBot[From]==24)||(Common.StartBot[From]==25)||(Common.StartBot[From]==27)) pFrom = 2;  		
  		if((Common.StartBot[From]==14)||(Common.StartBot[From]==15)||(Common.StartBot[From]==16)||(Common.StartBot[From]==29)||(Common.StartBot[From]==30)||(Common.StartBot[From]==32)||(Common.StartBot[From]==35)) pFrom = 3;
  		if((Common.StartBot[From]==4)||(Common.StartBot[From]==5)||(Common.StartBot[From]==6)||(Common.StartBot[From]==11)||(Common.StartBot[From]==12)||(Common.StartBot[From]==28)||(Common.StartBot[From]==17)||(Common.StartBot[From]==18)||(Common.StartBot[From]==19)||(Common.StartBot[From]==22)||(Common.StartBot[From]==26)) pFrom = 4;
  		
	  	// The target flags are independent, and one target code can set several of them.
	  	if((Common.StartBot[To]==1)||(Common.StartBot[To]==2)||(Common.StartBot[To]==3)||(Common.StartBot[To]==4)||(Common.StartBot[To]==5)||(Common.StartBot[To]==6)||(Common.StartBot[To]==7)||(Common.StartBot[To]==20)||(Common.StartBot[To]==21)||(Common.StartBot[To]==22)||(Common.StartBot[To]==23)||(Common.StartBot[To]==29)||(Common.StartBot[To]==30)||(Common.StartBot[To]==32)||(Common.StartBot[To]==35)||(Common.StartBot[To]==31)||(Common.StartBot[To]==33)||(Common.StartBot[To]==34)||(Common.StartBot[To]==36)) pToFluid = 1;
  		if((Common.StartBot[To]==8)||(Common.StartBot[To]==9)||(Common.StartBot[To]==10)||(Common.StartBot[To]==11)||(Common.StartBot[To]==12)||(Common.StartBot[To]==13)||(Common.StartBot[To]==24)||(Common.StartBot[To]==25)||(Common.StartBot[To]==26)||(Common.StartBot[To]==27)||(Common.StartBot[To]==28))
  			pToBomb = 2;
  		if((Common.StartBot[To]==14)||(Common.StartBot[To]==15)||(Common.StartBot[To]==16)||(Common.StartBot[To]==29)||(Common.StartBot[To]==30)||(Common.StartBot[To]==32)||(Common.StartBot[To]==35)||(Common.StartBot[To]==31)||(Common.StartBot[To]==33)||(Common.StartBot[To]==34)||(Common.StartBot[To]==36))
  		 pToFish = 3;
  			if((Common.StartBot[To]==4)||(Common.StartBot[To]==5)||(Common.StartBot[To]==6)||(Common.StartBot[To]==7)||(Common.StartBot[To]==11)||(Common.StartBot[To]==12)||(Common.StartBot[To]==13)||(Common.StartBot[To]==28)||(Common.StartBot[To]==17)||(Common.StartBot[To]==18)||(Common.StartBot[To]==19)||(Common.StartBot[To]==20)||(Common.StartBot[To]==21)||(Common.StartBot[To]==22)||(Common.StartBot[To]==23)||(Common.StartBot[To]==24)||(Common.StartBot[To]==25)||(Common.StartBot[To]==26)||(Common.StartBot[To]==27))
  			pToHole = 4;
  			  			
  		
  		
  		// Only the first matching pair in this chain shows an alert.
  		if((pFrom==1)&&(pToBomb==2))					
		{					
			AlertMsg1();
		}
		else if((pFrom==2)&&(pToFluid==1))					
		{					
			AlertMsg1();
		}
			
		else if((pFrom==2)&&(pToFish==3))					
		{					
			AlertMsg2();
		}
		else if((pFrom==3)&&(pToBomb==2))					
		{					
			AlertMsg2();
		}
		else if((pFrom==3)&&(pToHole==4))					
		{					
			AlertMsg3();
			
		}
		else if((pFrom==4)&&(pToFish==3))					
		{					
			AlertMsg3();
			
		}		
  			
  	}
}
