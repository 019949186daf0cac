package com.zenmerex.WaterCapacity;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Game layer. GameClear and MissionFail are 0/1 flags. BombTimer stops doing anything once
 * GameClear is 1, so clearing the puzzle halts the fuse.
 */
public class GamePlay extends CCColorLayer{
	
	//Main Mission FishBowl
	FishBowl m1;
	FishBowl m2;
	FishBowl m3;
	FishBowl m4;
	
	//Game Start
	int GameClear=0;
	float SpeedTimer=0;
	int MissionFail=0; 
	
	//BombButton
	float FlameWidth = 588*ChangeScaleX;
	float FlameHeight = 360*ChangeScaleY;
	
	FlamePaticle FP = new FlamePaticle();
	
	public ArrayList<CCSprite> BombList; 

	public ArrayList<FishBowl> FishBowlList;

	/**
	 * One fuse step per call. At scale 1, the x after each step runs 568, 548, ... 208, 188, so
	 * the bomb goes off on the 21st call.
	 */
	public void BombTimer(float dt){
		if(GameClear==0){
				if(FlameWidth>196*ChangeScaleX){
					FlameWidth = FlameWidth-20*ChangeScaleX;
					// The flame glides to its new point over SpeedTimer seconds. The y stays the
					// same except in the middle band below.
					if(FlameWidth>300*ChangeScaleX){
						CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameWidth,FlameHeight));
						FP.runAction(actions);
						
					}else{
						// The y is raised after the move is started, so the raised value shows up
						// on the next tick. At scale 1, x takes the values 288, 268, 248 and 228
						// here, lifting y by 4 × 7 = 28, from 360 to 388.
						if(FlameWidth>220*ChangeScaleX){
							CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameWidth,FlameHeight));
							FP.runAction(actions);
							FlameHeight = FlameHeight +7*ChangeScaleY;
						}else{
							CCMoveTo actions = CCMoveTo.action(SpeedTimer, CGPoint.ccp(FlameWidth,FlameHeight));
							FP.runAction(actions);
						}
					}
					// Passes an x 135 units left of the flame's new x.
					ReBomb(FlameWidth-135*ChangeScaleX);
				}else{
					// The MissionFail guard makes the explosion, sound and bomb removal happen
					// only on the first call after the fuse runs out.
					if(MissionFail==0){
						Common.PlayBombSound();
						BombExplode BE = new BombExplode();
						BE.Start(0, 0);
						BE.setPosition(FlameWidth-ChangeScaleX*50, FlameHeight-ChangeScaleY*50);
						addChild(BE,20);	
						// Copying first lets the loop below remove items without changing the list
						// it iterates, which would throw ConcurrentModificationException.
						ArrayList<CCSprite> ListDelete = new ArrayList<CCSprite>();
						for (CCSprite nn : BombList) { 
							 ListDelete.add(nn);
						 }
						for (CCSprite nn : ListDelete) { 
							BombList.remove(nn);
							removeChild(nn,true);
						}
						FP.setVisible(false);
					}
					MissionFail=1;
					// MissionFailed runs 2 seconds later, which leaves time for the explosion to
					// play.
					this.runAction(CCSequence.actions(CCDelayTime.action_3(2), CCCallFunc.action( this, "MissionFailed")));
				}
		}		
	}
	
	/**
	 * Rebuilds the large bowls from Common.StartBot, then checks for a win. Only FishBowlNum 3 or
	 * 4 creates bowls. Any other value leaves FishBowlList empty.
	 */
	public void PrintFishBowlBig(){
		// The copy avoids removing from FishBowlList while iterating over it.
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
			// Three bowls are spaced 210 apart (175, 385, 595). Four bowls are spaced 185 apart
			// (125, 310, 495, 680). Both rows sit at the same y.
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
		// Called after every rebuild, so a StartBot that already matches the mission clears the
		// puzzle at once.
		FishBowlCheck();
	}
	
	/**
	 * Clear when the first FishBowlNum entries of MissionBot equal StartBot one by one. Setting
	 * GameClear to 1 keeps this from firing twice and stops the fuse.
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
					// ClearPage is called 3 seconds later, after the clear particles.
					runAction(CCSequence.actions(CCDelayTime.action_3(3), CCCallFunc.action( this, "ClearPage")));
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
					runAction(CCSequence.actions(CCDelayTime.action_3(3), CCCallFunc.action( this, "ClearPage")));
				}
			}		
		}
	
	}
	
	/**
	 * Draws three small mission bowls at x 235, 365 and 495 (130 apart) at 0.7 scale. There are
	 * always three, whatever FishBowlNum is, and only MissionBot[0..2] is read.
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
			// One icon sits at y 426. Two icons sit at 416 and 436. Three sit at 410, 423 and 436.
			// In each branch the first call gets the lowest y.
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
}
