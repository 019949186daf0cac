package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Game screen layer. This touch handler routes, in priority order, to the fail dialog, the sub
 * menu, the clear dialog, and then gameplay. Setting Common.NowPage hands control to another
 * screen: 7 restarts and 10 opens stage select.
 */
public class GamePlay extends CCColorLayer{   
	
	FishBowl m1;
	FishBowl m2;
	FishBowl m3;
	FishBowl m4;
	int MoveCount=0;    //이동 횟수
	int GameClear=0;    //게임 클리어 체크
	int m_SubMenu=0;    //서브 메뉴 체크
	int m_HelpMenu=0;   //헬프 메뉴 체크
	int m_ClearMenu=0;   //클리어 메뉴 체크
	float ChangeValueX=0;   //클릭 X값 변환
	float ChangeValueY=0;   //클릭 Y값 변환
	float MageChangeValueX=0;   //마개 클릭 X값 변환
	float MageChangeValueY=0;   //마개 클릭 Y값 변환
	
	float ClickPointX=0;
	float ClickPointY=0;
	float EndDotX;
	float EndDotY;
	float MiddleDotX;
	float MiddleDotY;
	float StartDotX;
	float StartDotY;
	int DrawGraph;
	float TabTime=0;
	float tt=0;
	int MissionFail=0;
	
	int Hint=3;
	int FishBowlClick;  //피시보울 터치 확인    
	int MageLoc=0;
	
	public ArrayList<Bottle> BlockList;
	
	CCSprite Hint3;
	CCSprite Hint2;
	CCSprite Hint1;
	CCSprite Hint0;

	CCSprite SubMenu;
	CCSprite SoundMute;
	CCSprite HelpMenu;
	CCSprite RedBotMsg;
    CCSprite NoWaterMsg;
    
    int RemainWater;

    //돌입자 파티클
	BackPaticle SBP1;
	BackPaticle SBP2;
	BackPaticle SBP3;

	CCSprite MoveMage;
    CCSprite TouchBtn1;
    CCSprite TouchBtn2;

	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Multi-touch is ignored but still consumed.
		if(event.getPointerCount()>1)
			return true;
		
		// A SoundPlay value of 2 becomes 1 on the first touch.
		if(Common.SoundPlay==2)
			Common.SoundPlay=1;
		
		CGSize winSize= CCDirector.sharedDirector().displaySize();
		
	    CGPoint location= CGPoint.make(event.getX(), event.getY());
	    location = CCDirector.sharedDirector().convertToGL(location);
	    
	    // Touches are mapped to an 800x480 design space, and every hit box below uses those units.
	    // On a 1600x960 display, a touch at GL x 800 becomes x 400.
	    float x= 800/winSize.width*location.x;
	    float y= 480/winSize.height*location.y;	  
	    

  	    // tt is the milliseconds since the previous touch-down. The pour check near the end treats
  	    // tt under 300 as a quick tap, so TabTime must be updated only after tt is computed.
  	    tt=event.getEventTime()-TabTime;
  	    TabTime=event.getEventTime();
  	
		 

  	    // While the fail dialog is up, only its two buttons respond and everything else is
  	    // skipped.
  	    if(MissionFail==2){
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
	            	 
	 
	            	// The sound setting is saved through SQLite before the flag flips. When
	            	// unmuting, the click sound plays after SoundPlay is set back to 1, so it can
	            	// be heard.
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

	    	
	    // Bowls respond only until the stage is cleared. Touches exactly on a band edge, such as x
	    // 280, hit no bowl.
	    if(Common.Cata==6 && GameClear==0){
	  
	    if(y>136 && y<324 && Common.FishBowlNum==3){
	    	 if(x>57 && x<280){
	    		 // The picked bowl gets z 11 and the others 10, so it draws on top.
	    		 reorderChild(m1, 11);
	    		 reorderChild(m2, 10);
	    		 reorderChild(m3, 10);
	    		 
	    		 // This is the offset from touch to bowl centre in design units, so a drag keeps
	    		 // the grab point. A bowl at 200 touched at 180 gives 20.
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
	    	 // The fourth band has no right edge, so any x above 588 selects m4.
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
	    
	    	// Refill is blocked while SBP1 is still visible, that is, until HiddenSBP runs 0.7s
	    	// after the last refill.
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
	    		 // The refill happens only if RemainWater covers the total shortfall of bottles
	    		 // whose Coke is 0. With 5 left, a shortfall of 5 is allowed and leaves 0, while 6
	    		 // is refused.
	    		 if(RemainWater-MinusWater>-1){
		    		 
		    		 
		    		 for(Bottle b : BlockList){
		    		       
							
			   	        	 	if(b.Coke==0){
			   	        		 
			   	        		 RemainWater-=(b.MaxMuGe-b.MuGe);
			   	        		 Common.HiddenOpen=0;
			   	        		 b.ChangeMuGe=b.MaxMuGe;
			   	        		 b.SetMuge(0);
			   	        		 
			   	        	 }
			   	        	 
		   			}
		    		
		    		 MoveCount++;
		    		 PrintMove(MoveCount,724*ChangeScaleX, 342*ChangeScaleY,0);
		    		 PrintMove(RemainWater,10*ChangeScaleX,202*ChangeScaleY,6);
		    		 
		    		 
		    			ReOrderSBottle();
			   		 	
			   		 	// ReOrderSBottle runs now and ReOrderBottle runs 0.3s later.
			   		 	runAction(CCSequence.actions(
								CCDelayTime.action_3(0.3f), 
								CCCallFunc.action(this, "ReOrderBottle")));		   		 	
		    		 
		    		 
		    		 SBP1.setVisible(true);
		    		 SBP2.setVisible(true);
		    		 SBP3.setVisible(true);
		    		 
		    		 runAction(CCSequence.actions(
								CCDelayTime.action_3(0.7f), 
									CCCallFunc.action(this, "HiddenSBP")));
		    		 
		    		 
		    		 return true;
	    		 }
	    		 else{
	    			 // There is no return here, so the touch can still reach the cork checks
	    			 // below.
	    			 NoWaterMsg.setVisible(true);
	    			 NoWaterMsg.setPosition(400*ChangeScaleX, 156*ChangeScaleY);
	    			 MoveMsg2();
	    		 }
	    	}
	    	
	    	int MageClick=0;
	    	
	    	
	    	// Each cork zone counts only when MageLoc matches it.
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
	    		
	    		// This offset between the cork sprite and the touch lets the drag keep the grab
	    		// point.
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
			
			CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(0, 0)); 
			
			SubMenu.runAction(actions);
	    }
	    
	    else{

	    //힌트 버튼
	    if(Common.Cata==4 && x>710 && y>400){
	    	Common.PlayClickSound();
	    	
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
	    	CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(200*ChangeScaleX, 0)); 
			
			HelpMenu.runAction(actions);	
	    }
	    
	    
	    
	    else{
	    
	    if(m_SubMenu!=1 && m_HelpMenu!=1){
	        
	    	int ClickBottleNumber=0;
	    	
	    	
  	        for(Bottle b : BlockList){
       		 // The vertical bounds scale only the position and then apply half of Height, while
       		 // the second pass scales the whole sum. A touch on a bottle whose RedBot is above 0
       		 // shows the message and keeps scanning.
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
  	        
  	        // This second pass runs only if the first found nothing, and only here does a pick
  	        // play the click sound.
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
  	        
  	        

  	        
  	        // The held bottle stays at ZOrder 19 and the rest drop to 18, so the held one draws on
  	        // top.
  	        if(ClickBottleNumber==1){
  	          for(Bottle b : BlockList){
  		         if(b.Click==0){
  		           reorderChild(b, -8);
  		           b.ZOrder=18;
  		         }
  	          }
  	        }
  	    		
  	    		// The start point is the top centre of the held bottle. If several bottles have
  	    		// Click set, the last one wins.
  	    		for(Bottle b : BlockList){
  	    			if(b.Click==1){
  	    				ClickPointX=b.getPosition().x*(800/winSize.width);
  	    				ClickPointY=b.getPosition().y*(480/winSize.height)+b.Height/2;
  	    				StartDotX=b.getPosition().x*(800/winSize.width);
  	    				StartDotY=b.getPosition().y*(480/winSize.height)+b.Height/2;
  	    				
  	    			}
  	    		}
  	    		
  	    		// MinDis holds 9999 when no other bottle exists, so the target check below fails.
  	    		float MinDis=9999;
  	    		if(ClickBottleNumber==1){	
  	    		for(Bottle b : BlockList){
  	    			if(b.Click==0){
  	    				float da1=ClickPointX-b.getPosition().x*(800/winSize.width);
  	    				da1=da1*da1;
  	    				float da2=ClickPointY-b.getPosition().y*(480/winSize.height)+b.Height/2;
  	    				da2=da2*da2;
  	    				float temp=(float)Math.sqrt((double)(da1+da2));
  	    				
  	    	
  	    				if(temp<MinDis){
  	    					b.Distant=temp;
  	    					MinDis=temp;  	    			
  	    			}
  	    				
  	    			}
  	    		}
  	    		
  	    		// Only the nearest other bottle within 130 design units becomes the target. It is
  	    		// matched by its stored Distant.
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
  	    		
  	    		
  	    		MiddleDotX=(StartDotX+EndDotX)/2;
  	    		
  	    		// The curve's middle point sits 70 scaled units above the higher end. With scale
  	    		// 1, ends at 300 and 250 give 370.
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
  	    		
  	    		
  	    		
  	    		// On a quick tap with no target, ChangeValueX+x is the held bottle's centre x.
  	    		// Outside the band from 59 to 107, a bottle whose Coke is 0 is emptied and counts
  	    		// as a move, while a bottle whose Coke is 1 gets SetMuge(999).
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
 	  // Every touch is consumed.
 	  return true;	
}
}
