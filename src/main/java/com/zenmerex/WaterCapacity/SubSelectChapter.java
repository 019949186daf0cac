/*
 * Builds a horizontally paged chapter picker with four 800-unit-wide pages laid side by side, each
 * with a background, chapter art and a title chosen by Common.m_Country, and scrolls the whole
 * layer to show one page at a time. The constructor reads the starting page from the database and
 * jumps there without animation, then turns input on after a 0.4 s delay. The touch handlers
 * convert screen points to an 800×480 design space and drag the layer while sliding. On release
 * they change page, snap back, or set Common.NowPage and Common.Cata for other code to act on.
 * moveToPage and moveToPage2 keep currentScreen_ and Common.CurrentPage in step with the layer's
 * target position.
 */
package com.zenmerex.WaterCapacity;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SubSelectChapter extends CCLayer {
	/**
	 * Both thresholds are in 800×480 design units. A drag must travel 30 before the layer follows
	 * the finger, and a release must land 50 past the point where sliding began to change page.
	 */
	float minimumTouchLengthToSlide = 30.0f;
	float minimumTouchLengthToChangePage = 50.0f;
	public static final int kCCScrollLayerStateIdle = 1;
	public static final int kCCScrollLayerStateSliding = 2;
	/**
	 * Screen width of one page. Page n rests at layer x = -(n-1)*scrollWidth_, so page 3 sits at
	 * -1600*ChangeScaleX.
	 */
	float scrollWidth_ = 800*ChangeScaleX;
	int currentScreen_ = 1;
	/**
	 * Highest page that swipes in ccTouchesEnded can reach; pages are numbered from 1.
	 */
	int totalScreens_ = 3;
	/**
	 * Stays 0 until LoadStart runs, and the move and end handlers return early while it is 0.
	 */
	int LoadEnd=0;
	
	/**
	 * Holds kCCScrollLayerStateIdle or kCCScrollLayerStateSliding and is reset to idle on each
	 * touch down.
	 */
	float state_;
	/**
	 * Design-space x that the current drag and release distances are measured from.
	 */
	float startSwipe_;
	int MaxStage;
	
	protected SubSelectChapter(){
		// The saved page is applied with moveToPage2, so the layer opens already in place with no
		// visible scroll, and Common.CurrentPage is set at the same time.
		SQLite db_Open = new SQLite(CCDirector.sharedDirector().getActivity());
			SQLiteDatabase db = db_Open.getReadableDatabase();
			currentScreen_ = db_Open.GetBot(db, 5553);
			moveToPage2(currentScreen_);
		db.close();
		
		setIsTouchEnabled(true);
		
		// Places one back button per page at x = i*800+5 design units, so one always shows in the
		// bottom-left corner of the visible page; ccTouchesEnded treats that 80×80 corner as back.
		for (int i = 0; i < 4; i++) {
			CCSprite backbtn = CCSprite.sprite("Back.png");
			backbtn.setAnchorPoint(0, 0);
			backbtn.setPosition((i*800+5)* ChangeScaleX  ,5* ChangeScaleY);
			backbtn.setScaleY(1.5f*ChangeScaleY);
			backbtn.setScaleX(1.66f*ChangeScaleX);
			addChild(backbtn);
		}
		
		SelectPage = currentScreen_;
		Common.CurrentPage = currentScreen_;
		
		// SelectPage is reused as the loop counter, so it holds 5 after the loop. Each page's
		// sprites go in at z -10 (background), -9 (chapter art) and -8 (title), which keeps titles
		// above the art.
		for (SelectPage=1 ; SelectPage < 5 ; SelectPage++) {
			float addScreenX;
			// Left edge of page n, e.g. page 3 starts at 1600*ChangeScaleX.
			addScreenX = (SelectPage - 1) * 800*ChangeScaleX;
			CCSprite back2 = CCSprite.sprite("background.png");
			back2.setAnchorPoint(0, 0);
			back2.setPosition(addScreenX, 0);
			back2.setScaleY(ChangeScaleY);
			back2.setScaleX(ChangeScaleX);
			addChild(back2,-10);
			
			if(SelectPage==1){
					CCSprite back = CCSprite.sprite("Chapter1.png");
					back.setAnchorPoint(0, 0);
					back.setPosition(addScreenX, 0);
					back.setScaleY(ChangeScaleY);
					back.setScaleX(ChangeScaleX);
					addChild(back,-9);
				// Any country code other than KR or JP gets the English title, and each language
				// uses its own x offset.
				if(Common.m_Country.equals("KR")){
					CCSprite Title = CCSprite.sprite("Chapter1_KorMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition((addScreenX+164)* ChangeScaleX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else if(Common.m_Country.equals("JP")){
					CCSprite Title = CCSprite.sprite("Chapter1_JpnMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition((addScreenX+148)* ChangeScaleX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else{
					CCSprite Title = CCSprite.sprite("Chapter1_EngMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition((addScreenX+170)* ChangeScaleX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}
			}
			if(SelectPage==2){
					CCSprite back = CCSprite.sprite("Chapter2.png");
					back.setAnchorPoint(0, 0);
					back.setPosition(addScreenX, 0);
					back.setScaleY(ChangeScaleY);
					back.setScaleX(ChangeScaleX);
					addChild(back,-9);
				if(Common.m_Country.equals("KR")){
					CCSprite Title = CCSprite.sprite("Chapter2_KorMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(156* ChangeScaleX+addScreenX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else if(Common.m_Country.equals("JP")){
					CCSprite Title = CCSprite.sprite("Chapter2_JpnMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(136* ChangeScaleX+addScreenX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else{
					CCSprite Title = CCSprite.sprite("Chapter2_EngMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(178* ChangeScaleX+addScreenX, 112*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}
			}
			if(SelectPage==3){
					CCSprite back = CCSprite.sprite("Chapter3.png");
					back.setAnchorPoint(0, 0);
					back.setPosition(addScreenX, 0);
					back.setScaleY(ChangeScaleY);
					back.setScaleX(ChangeScaleX);
					addChild(back,-9);
				if(Common.m_Country.equals("KR")){
					CCSprite Title = CCSprite.sprite("Chapter3_KorMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(164* ChangeScaleX+addScreenX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else if(Common.m_Country.equals("JP")){
					CCSprite Title = CCSprite.sprite("Chapter3_JpnMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(164* ChangeScaleX+addScreenX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else{
					CCSprite Title = CCSprite.sprite("Chapter3_EngMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(140* ChangeScaleX+addScreenX, 110*ChangeScaleY);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}
			}
			if(SelectPage==4){
					CCSprite back = CCSprite.sprite("Chapter4.png");
					back.setAnchorPoint(0, 0);
					back.setPosition(addScreenX, 0);
					back.setScaleY(ChangeScaleY);
					back.setScaleX(ChangeScaleX);
					addChild(back,-9);
				if(Common.m_Country.equals("KR")){
					CCSprite Title = CCSprite.sprite("Chapter4_KorMSG.png");
					Title.setAnchorPoint(0, 0);
					// Page 4 titles sit at the page origin with no offset, unlike pages 1 to 3.
					Title.setPosition(addScreenX, 0);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else if(Common.m_Country.equals("JP")){
					CCSprite Title = CCSprite.sprite("Chapter4_JpnMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(addScreenX, 0);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}else{
					CCSprite Title = CCSprite.sprite("Chapter4_EngMSG.png");
					Title.setAnchorPoint(0, 0);
					Title.setPosition(addScreenX, 0);
					Title.setScaleY(ChangeScaleY);
					Title.setScaleX(ChangeScaleX);
					addChild(Title,-8);
				}
			}
		}
		
		// Drags and releases stay off for 0.4 s after the layer is built, until LoadStart sets
		// LoadEnd.
		CCSequence seq = CCSequence.actions(CCDelayTime.action(0.4f),
				CCCallFunc.action(this, "LoadStart"));
		
		runAction(seq);
	}
	
	/**
	 * CCCallFunc calls this method by its string name, so renaming it without changing the
	 * constructor leaves input disabled.
	 */
	public void LoadStart(){
		LoadEnd = 1;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Multi-finger touches are consumed without recording a start point.
		if(event.getPointerCount()>1){return true;}
		
		if(Common.SoundPlay==2){
			Common.SoundPlay=1;
		}
		
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// Maps the GL point into 800×480 design space so the thresholds and hit boxes do not
		// depend on the device. On a 1600-wide display, x 1200 becomes 600.
		touchLocation.x = 800/winSize.width*touchLocation.x;
		touchLocation.y = 480/winSize.height*touchLocation.y;
		
		startSwipe_ = touchLocation.x;
		state_ = kCCScrollLayerStateIdle;
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// Drags during the 0.4 s startup window leave the layer where it is.
		if(LoadEnd == 0){return true;}
		
		touchLocation.x = 800/winSize.width*touchLocation.x;
		touchLocation.y = 480/winSize.height*touchLocation.y;
		
		// Until the finger has moved 30 units nothing scrolls. Once it passes that distance,
		// startSwipe_ is reset to the current x so the layer does not jump by the threshold.
		if (state_ != kCCScrollLayerStateSliding) {
			float moveDistance = Math.abs(touchLocation.x - startSwipe_);
			if (moveDistance < minimumTouchLengthToSlide) {
				return true;
			} else {
				state_ = kCCScrollLayerStateSliding;
				startSwipe_ = touchLocation.x;
			}
		} else {
			// Offsets the resting position by the drag, converted back to screen units with
			// ChangeScaleX. On page 2, a drag of -100 puts x at -900*ChangeScaleX.
			setPosition(-(currentScreen_ - 1) * scrollWidth_ + (touchLocation.x - startSwipe_) * ChangeScaleX,0);
		}
		return true;
	}
	
	@Override
	public  boolean ccTouchesEnded(MotionEvent event) {
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		touchLocation.x = 800/winSize.width*touchLocation.x;
		touchLocation.y = 480/winSize.height*touchLocation.y;
		
		if(LoadEnd == 0){return true;}
		
		// The back corner is tested first, so a tap there never reaches the previous-page edge
		// test below.
		if(touchLocation.x <80 && touchLocation.y <80 ){
			Common.NowPage = 34;
		}else if ((touchLocation.x - startSwipe_) < -minimumTouchLengthToChangePage &&  currentScreen_ + 1 <= totalScreens_) {
			moveToPage(currentScreen_+1);
			Common.PlayClickSound();
		} else if ((touchLocation.x - startSwipe_) > minimumTouchLengthToChangePage && currentScreen_ - 1 > 0) {
			moveToPage(currentScreen_ - 1);
			Common.PlayClickSound();
		}else{
			// In the left selection box Cata = 2*page-1, so page 3 gives 5, and NowPage 33 is left
			// for other code to act on.
			if(touchLocation.x >160 &&touchLocation.x<340 &&touchLocation.y >160 &&touchLocation.y <340){
				if(currentScreen_ == 1){Common.Cata = 1;}
				if(currentScreen_ == 2){Common.Cata = 3;}
				if(currentScreen_ == 3){Common.Cata = 5;}
				if(currentScreen_ == 4){Common.Cata = 7;}
				Common.NowPage = 33;
			}
			// In the right box Cata = 2*page on pages 1 to 3. On page 4 only NowPage is set, and
			// Cata keeps its previous value.
			if(touchLocation.x >440 &&touchLocation.x<620 &&touchLocation.y >160 &&touchLocation.y <340){
				if(currentScreen_ == 1){Common.Cata = 2;}
				if(currentScreen_ == 2){Common.Cata = 4;}
				if(currentScreen_ == 3){Common.Cata = 6;}
				Common.NowPage = 33;
			}
			// Edge taps step one page; anything else snaps back to the current page and undoes a
			// partial drag.
			if(touchLocation.x >720 && currentScreen_<3){
				moveToPage(currentScreen_+1);
				Common.PlayClickSound();
			}else if(touchLocation.x <80 && currentScreen_>1){
				moveToPage(currentScreen_-1);
				Common.PlayClickSound();
			}else{
				moveToPage(currentScreen_);
			}
		}
		return true;
	}

	public void moveToPage(int page) {
		// Animates over 0.3 s. currentScreen_ changes at once, before the move finishes.
		CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(-((page - 1) * scrollWidth_), 0));
		runAction(actions);
		
		currentScreen_ = page;
		Common.CurrentPage = currentScreen_;
	}

	public void moveToPage2(int page) {
		// A zero duration places the layer almost at once; it is used for the initial position.
		CCMoveTo actions = CCMoveTo.action(0, CGPoint.ccp(-((page - 1) * scrollWidth_), 0));
		runAction(actions);
		
		currentScreen_ = page;
		Common.CurrentPage = currentScreen_;
	}
	
}
