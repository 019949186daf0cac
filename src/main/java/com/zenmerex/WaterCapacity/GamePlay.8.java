package com.zenmerex.WaterCapacity;

import android.view.MotionEvent;
import java.util.ArrayList;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GamePlay extends CCColorLayer {

	FishBowl m1, m2, m3, m4;
	
	public ArrayList<Bottle> BlockList;
	
	CCSprite SudoBack;
	CCSprite RedBotMsg;
	CCSprite MoveMage;
	
	int NearSudo=0;
	
	int m_SubMenu=0,
		m_HelpMenu=0,
		m_ClearMenu=0;
	
	float ChangeValueX=0,
		  ChangeValueY=0,
		  MageChangeValueX=0,
		  MageChangeValueY=0;
		
	float ClickPointX=0,
		  ClickPointY=0,
		  tt=0;
	
	int FishBowlClick, MoveFishBowl, MissionFail=0, DrawGraph;
	
	float StartDotX, StartDotY, MiddleDotX, MiddleDotY, EndDotX, EndDotY;
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		
		CGSize size = CCDirector.sharedDirector().displaySize();
		float x = location.x;
		float y = location.y;
		// Touches are mapped into an 800x480 design space so every threshold below is resolution
		// independent; on a 1280x720 display a touch at x=640 becomes 640*800/1280 = 400.
		x *= 800 / size.width;
		y *= 480 / size.height;
		
		
		// Drags are ignored until tt reaches 300 and while the sub, help or clear menu is open or
		// MissionFail is 2; the event is still reported as handled.
		if(tt<300||m_HelpMenu==1||m_ClearMenu==1||m_SubMenu==1||MissionFail==2)
			return true;
		
		float MinDis = 9999;
		
		if(Common.Cata==6)  //在鱼缸的关卡
		{
			float magx = 800 / size.width;
			float magy = 480 / size.height;
			// Reset on every move, so a drop only sees a pour target while the finger is over
			// another bowl's column. The value is source*10+target, e.g. 13 means bowl 1 over bowl
			// 3.
			MoveFishBowl=0;
			// Three-bowl columns split at x 280 and 488. A finger exactly on a boundary, or over
			// the held bowl's own column, matches no target and clears the highlight.
			if(Common.FishBowlNum==3)
			{
				if(FishBowlClick==1)
				{
					m1.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
					if(x>280&&x<488)
					{
						// The pour arc starts 50 above the source, peaks 100 higher at the
						// horizontal midpoint and ends 50 above the target. With sources at x 200
						// and 400 and magx 1, the peak sits at x 300.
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
			// Four-bowl columns split at x 216, 403 and 588, and the arc offsets grow to 70 and
			// 170.
			if(Common.FishBowlNum==4)
			{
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
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m1.getPosition().x)/2;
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
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m2.getPosition().x)/2;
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
						
						MiddleDotX = m3.getPosition().x * magx - (m3.getPosition().x - m4.getPosition().x)/2;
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
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m1.getPosition().x)/2;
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
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m2.getPosition().x)/2;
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
						
						MiddleDotX = m4.getPosition().x * magx - (m4.getPosition().x - m3.getPosition().x)/2;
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
		else if(Common.Cata==5&&MoveMage.getVisible())   //拖动魔术师
		{
			// The magician snaps to the closest bottle whose Coke is 0, measured to the vertical
			// centre of that bottle.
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
					
					float tt = (float) Math.sqrt(temp+temp2);
					// Distant is written only when it sets a new minimum, so the equality test
					// below depends on the exact float stored in this pass.
					if(tt<MinDis)
					{
						MinDis=tt;
						item.Distant=tt;
					}
				}
			}
			// Beyond 130 design units nothing is targeted and every highlight is cleared.
			if(MinDis<130)
			{
				for(Bottle item:BlockList)
				{
					if(MinDis==item.Distant)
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
				// The arc apex is 70 above whichever end is higher.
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
			// Ordinary stages: drag a held bottle, or pick one up if none is held.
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
			// While a bottle is held, find the closest free bottle to its top centre as the pour
			// target.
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
						
						float tt = (float) Math.sqrt(temp+temp2);
						if(tt<MinDis)
						{
							MinDis=tt;
							item.Distant=tt;
						}
					}
				}
				// The left strip below x 200 points the arc at the fixed spot (130, 330) and takes
				// priority over any bottle in range. Stage 5 has no such strip.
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
					NearSudo=0;
					SudoBack.setVisible(false);
					for(Bottle item2:BlockList)
					{
						if(MinDis==item2.Distant)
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
					// drag limits depend on the bottle size
					int MaxRight = 0,MaxLeft = 0,MaxUp = 0,MaxDown = 0,LeftDown = 0, MaxDown2=0;

					// Clamp limits depend on MaxMuGe. Every value above 9 shares one set, and a
					// value below 3 matches no block, leaving every limit at 0.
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
						MaxDown2=910/10;
					}
					if(move.MaxMuGe==4)
					{
						MaxRight=760;
						MaxLeft=250-208;
						MaxUp= 270+160;
						MaxDown=162;
						LeftDown=259;
						MaxDown2=600/10;
					}
					if(move.MaxMuGe==3)
					{
						MaxRight=766;
						MaxLeft=250-215;
						MaxUp= 270+160;
						MaxDown=152;
						LeftDown=256;
						MaxDown2=102/2;
					}
					if(move.MaxMuGe==6)
					{
						MaxRight=748;
						MaxLeft=250-197;
						MaxUp= 270+133;
						MaxDown=187;
						LeftDown=242;
						MaxDown2=155/5;
					}
					if(move.MaxMuGe==8)
					{
						MaxRight=737;
						MaxLeft=250-184;
						MaxUp= 270+112;
						MaxDown=203;
						LeftDown=238;
						MaxDown2=500/5;
					}
					if(move.MaxMuGe==9)
					{
						MaxRight=729;
						MaxLeft=250-207;
						MaxUp= 270+103;
						MaxDown=220;
						LeftDown=220;
						MaxDown2=555/5;
					}
					///////////////////////////////////////////////////////

					if(ChangeValueX + x < LeftDown) //最左边
					{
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

				// The grab offset is added back before scaling, so the bottle keeps its original
				// distance from the finger instead of jumping under it.
				if(move.Click==1)
				{
					move.setPosition((x + ChangeValueX)*ChangeScaleX, (y + ChangeValueY)*ChangeScaleY);
				}
			}
			// Hit testing runs only when nothing is held, so one bottle is picked up at most per
			// drag.
			if(!HaveClicked)
			{
				for(Bottle item:BlockList){
					if (x>(800 / size.width)*(item.getPosition().x-item.Width/2.0f) && x<(800 / size.width)*(item.getPosition().x+item.Width/2.0f)&&
							y>(480 / size.height)*(item.getPosition().y)-item.Height/2.0f && y<(480 / size.height)*(item.getPosition().y)+item.Height/2.0f &&item.RedBot==0) {
						NewlyPicked=true;
						item.Click=1;
						item.BackBot1(1);
						// A held bottle goes to z -7 and the rest to -8 below, so it draws on top.
						// ZOrder keeps the same 19/18 ranking.
						this.reorderChild(item, -7);
						item.ZOrder=19;
						// This stores the offset from finger to bottle centre. For a bottle at x
						// 300 touched at x 320, ChangeValueX is -20.
						ChangeValueX = item.getPosition().x * (800 / size.width) - x;
						ChangeValueY = item.getPosition().y * (480 / size.height) - y;
						// Only the first bottle in list order under the finger is taken.
						break;
					}
					else if (x>(800 / size.width)*(item.getPosition().x-item.Width/2.0f) && x<(800 / size.width)*(item.getPosition().x+item.Width/2.0f)&&
							y>(480 / size.height)*(item.getPosition().y)-item.Height/2.0f && y<(480 / size.height)*(item.getPosition().y)+item.Height/2.0f &&item.RedBot>0)
					{
						// A bottle with RedBot above 0 cannot be picked up. Touching one shows the
						// message at (400, 156) design units instead.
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
			// Start and click points are refreshed from the bottle's new position, so the next
			// move measures from where it now sits.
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

}
