package com.zenmerex.WaterCapacity;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * Horizontally paged layer. Page n (1-based) sits at x = -(n-1)*scrollWidth_.
 */
public class SelectMode extends CCColorLayer
{
	public final static int kCCScrollLayerStateIdle 		= 1;
	public final static int kCCScrollLayerStateSliding     = 2;
	
	float startSwipe_, state_;
	
	CCLabel Log;
	
	float minimumTouchLengthToSlide = 30.0f;
	float minimumTouchLengthToChangePage = 50.0f;
	float scrollWidth_ = 800*ChangeScaleX;
	
	int MaxStage;
	int currentScreen_ = 1;
	int totalScreens_ = 10;

	protected SelectMode()
	{
		super(ccColor4B.ccc4(0,0,0,255));
		this.setIsTouchEnabled(true);
		
		CCSprite back;
		
		// Category 7 has a single screen, so swipes always snap back to page 1.
		if(Common.Cata == 7)
		{
			totalScreens_ = 1;
		}
		
		// Background depends on PlayMode and country. "KR" gets the Korean asset and anything else
		// the _Eng one. PlayMode values other than 1 or 2 get no background.
		if(Common.PlayMode == 1)
		{
			if(Common.m_Country.equals("KR"))
			{
				back = CCSprite.sprite("selectmode.png");
			}else{
				back = CCSprite.sprite("selectmode_Eng.png");
			}
			
			back.setAnchorPoint(0, 0);
			back.setPosition(0,0);
			back.setScaleY(ChangeScaleY);
			back.setScaleX(ChangeScaleX);
			this.addChild(back);
		}

		if(Common.PlayMode == 2)
		{
			if(Common.m_Country.equals("KR"))
			{
				back = CCSprite.sprite("selectmode2.png");
			}else{
				back = CCSprite.sprite("selectmode2_Eng.png");
			}
			
			back.setAnchorPoint(0, 0);
			back.setPosition(0,0);
			back.setScaleY(ChangeScaleY);
			back.setScaleX(ChangeScaleX);
			this.addChild(back);
		}

		CCSprite backbtn = CCSprite.sprite("Back.png");
		backbtn.setAnchorPoint(0, 0);
		backbtn.setPosition(20*ChangeScaleX,740*ChangeScaleY);
		backbtn.setScaleY(ChangeScaleY*1.5f);
		backbtn.setScaleX(ChangeScaleX*1.66f);
		this.addChild(backbtn);
		
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		
		// Only a single touch starts a swipe. Multi-touch is still consumed by returning true.
		if (event.getPointerCount() <= 1)
		{			
			if(Common.SoundPlay == 2)
			{
				Common.SoundPlay = 1;
			}
			
			CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(
					(float) event.getX(), event.getY()));
			
			final CGSize winSize = CCDirector.sharedDirector().displaySize();
			
			// Rescales to 480x800 units. On a display 960 wide, touch x 600 becomes 300.
			float x = (480.0f / winSize.width) * location.x;
			float y = (800.0f / winSize.height) * location.y;

			startSwipe_ = x;
			state_ = kCCScrollLayerStateIdle;
		}
		
		return true;	
	}
	

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		

		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(
				(float) event.getX(), event.getY()));

		final CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		float x = (480.0f / winSize.width) * location.x;
		float y = (800.0f / winSize.height) * location.y;

		// Sliding begins only after 30 units of drift. startSwipe_ is reset there so the page
		// doesn't jump by the threshold.
		if (state_ != kCCScrollLayerStateSliding && Math.abs(x-startSwipe_) >= minimumTouchLengthToSlide) {
			
			state_ = kCCScrollLayerStateSliding;

			startSwipe_ = x;

		} else if (state_ == kCCScrollLayerStateSliding) {

			// TOTAL MOVE OFFSET FROM STARTING POINT ///
			float moveOffset = (-(currentScreen_-1) * scrollWidth_)
					+ (x - startSwipe_);
					
			setPosition(moveOffset,0);
			
		}

		return true;
	}
	

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		

		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(
				(float) event.getX(), event.getY()));

		final CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		float x = (480.0f / winSize.width) * location.x;
		float y = (800.0f / winSize.height) * location.y;
	
		float newX = x;
		
		// A drag over 50 to the left goes forward and over 50 to the right goes back, kept within
		// 1..totalScreens_. Anything else snaps back to the current page.
		if ((newX - startSwipe_) < -minimumTouchLengthToChangePage && (currentScreen_ + 1) <= totalScreens_) {

			moveToPage(currentScreen_ + 1);

		} else if ((newX - startSwipe_) > minimumTouchLengthToChangePage && (currentScreen_ - 1) > 0) {
			moveToPage(currentScreen_ - 1);

		} else {
			moveToPage(currentScreen_);

		}

		return true;
	}
	
	public void moveToPage(int page) {

		// Page 3 at scale 1 moves to x -1600 over 0.3 s.
		CCMoveTo actions = (CCMoveTo) (CCMoveTo.action(0.30f,
				CGPoint.ccp(-(page-1) * scrollWidth_, 0)));

		runAction(actions);

		// Set at once, before the move finishes, so a swipe during the animation is measured from
		// the new page.
		currentScreen_ = page;
	}

}
