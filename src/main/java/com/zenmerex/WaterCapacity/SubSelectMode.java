/*
 * Builds a stage-select screen of up to ten side-by-side 800-unit pages, each holding a 7-by-4
 * grid of 28 stage buttons, and turns swipes and taps into page moves or a stage choice. The
 * constructor reads the highest reached stage from the database and draws buttons, digit sprites
 * from PrintNumber and lock icons. It then jumps straight to the page holding that stage. The
 * touch handlers share startSwipe_ and state_: a touch-down records the start, a move drags the
 * layer once it passes 30 units, and a release snaps to a page and, for taps, writes the chosen
 * stage into Common.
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
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class SubSelectMode extends CCLayer {
	public static final int kCCScrollLayerStateIdle = 1;
	public static final int kCCScrollLayerStateSliding = 2;
	float state_;
	/**
	 * Virtual X from which the gesture is measured; it is reset when sliding starts, so the
	 * 50-unit page-change threshold counts from that point.
	 */
	float startSwipe_;
	float minimumTouchLengthToSlide = 30.0f;
	float minimumTouchLengthToChangePage = 50.0f;
	/**
	 * Page width in screen pixels; page n rests at layer X = -(n-1)*scrollWidth_.
	 */
	float scrollWidth_ = 800*ChangeScaleX;
	int currentScreen_ = 1;
	int totalScreens_ = 10;
	int LoadEnd = 0;
	int MaxStage;
	
	protected SubSelectMode() {
		setIsTouchEnabled(true);

		SQLite CDB = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db = CDB.getReadableDatabase();
		// Highest reached stage; it sets how many buttons are unlocked and which page opens first.
		MaxStage = CDB.SearchStage(db, 0);

		// Upper bound on stage numbers drawn or selectable: 280 fills ten pages of 28.
		if(Common.Cata == 1) Common.ClassMaxStage = 280;
		if(Common.Cata == 2) Common.ClassMaxStage = 280;
		if(Common.Cata == 3) Common.ClassMaxStage = 280;
		if(Common.Cata == 4) Common.ClassMaxStage = 280;
		if(Common.Cata == 5) Common.ClassMaxStage = 280;
		if(Common.Cata == 6) Common.ClassMaxStage = 280;
		if(Common.Cata == 7) Common.ClassMaxStage = 8;

		if(Common.Cata == 1 || Common.Cata == 2) CDB.SetChapter(db, 1);
		if(Common.Cata == 3 || Common.Cata == 4) CDB.SetChapter(db, 2);
		if(Common.Cata == 5 || Common.Cata == 6) CDB.SetChapter(db, 3);
		if(Common.Cata == 5 || Common.Cata == 7) CDB.SetChapter(db, 4);
		
		int i=0;

		// One back button per page, each offset by a page width, matching the x<80, y<80 release
		// area in ccTouchesEnded.
		for(i=0; i<10; i++){
			CCSprite backbtn = CCSprite.sprite("Back.png");
			backbtn.setAnchorPoint(0,0);
			backbtn.setPosition((i*800+5)*ChangeScaleX, 5*ChangeScaleY);
			backbtn.setScaleY(1.5f * ChangeScaleY);
			backbtn.setScaleX(1.66f * ChangeScaleX);
			addChild(backbtn);
		}
		
		if(Common.Cata == 7){
			// With a single screen, ccTouchesEnded can never move past page 1.
			totalScreens_ = 1;
			if(Common.m_Country.equals("KR")){
				CCSprite link = CCSprite.sprite("EraserLink_Kor.png");
				link.setAnchorPoint(0,0);
				link.setPosition(160*ChangeScaleX, -80*ChangeScaleY);
				link.setScaleY(1.5f * ChangeScaleY);
				link.setScaleX(1.5f * ChangeScaleX);
				addChild(link,99);					
			}else if(Common.m_Country.equals("JP")){
				CCSprite link = CCSprite.sprite("EraserLink_Jpn.png");
				link.setAnchorPoint(0,0);
				link.setPosition(160*ChangeScaleX, -80*ChangeScaleY);
				link.setScaleY(1.5f * ChangeScaleY);
				link.setScaleX(1.5f * ChangeScaleX);
				addChild(link,99);					
			}else{
				CCSprite link = CCSprite.sprite("EraserLink_Eng.png");
				link.setAnchorPoint(0,0);
				link.setPosition(160*ChangeScaleX, -80*ChangeScaleY);
				link.setScaleY(1.5f * ChangeScaleY);
				link.setScaleX(1.5f * ChangeScaleX);
				addChild(link,99);					
			}
		}
		
		SelectPage = currentScreen_;
		Common.CurrentPage = currentScreen_;
		
		int x=0, y=0;
		float add_Px = 0;
		CCSprite[] mon = new CCSprite[280];
		SelectPage = 1;

		// Builds pages 1 to 10; add_Px shifts each sprite of page SelectPage right by
		// (SelectPage-1) page widths.
		while(SelectPage < 11){
			x=0; y=0;
			add_Px = (SelectPage-1)*800*ChangeScaleX;
			CCSprite back = CCSprite.sprite("background.png");
			back.setAnchorPoint(0,0);
			back.setPosition(add_Px, 0);
			back.setScaleY(ChangeScaleY);
			back.setScaleX(ChangeScaleX);
			addChild(back,-10);		
			
			// Unlocked buttons on this page, capped at 28. With MaxStage 40, page 1 gives 40,
			// capped to 28; page 2 gives 12 (stages 29-40); page 3 gives -16, so none.
			int PPage = MaxStage-(SelectPage*28)+28;
			if(PPage > 28) PPage = 28;
			
			for(i=1; i<PPage+1; i++){
				// Slots fill rows of seven, 100 units apart; the top row has the smallest y
				// because positions use 418-y.
				if(i>0 && i<8){ x=(i-1)*100; y=50; }
				if(i>7 && i<15){ x=(i-8)*100; y=136; }
				if(i>14 && i<22){ x=(i-15)*100; y=222; }
				if(i>21 && i<29){ x=(i-22)*100; y=308; }
				
				int add = 0;
				if(SelectPage>1) add = (SelectPage-1)*28;
				
				if(i+add <= Common.ClassMaxStage){
					if(Common.Cata < 7){
						// NowStage is set to this slot's stage just before GetBot is called, and
						// results 0 to 3 pick one of four button images.
						Common.NowStage = i+add;
						
						int sco = CDB.GetBot(db, 1005);
						
						if(sco==0) mon[i] = CCSprite.sprite("Button.png");
						if(sco==1) mon[i] = CCSprite.sprite("Button1.png");
						if(sco==2) mon[i] = CCSprite.sprite("Button2.png");
						if(sco==3) mon[i] = CCSprite.sprite("Button3.png");
						
						mon[i].setAnchorPoint(0,0);
						mon[i].setPosition((x+55)*ChangeScaleX + add_Px, (418-y)*ChangeScaleY);
						mon[i].setScaleY(1.5f * ChangeScaleY);
						mon[i].setScaleX(1.7f * ChangeScaleX);					
						addChild(mon[i],4);
					}else{
						mon[i] = CCSprite.sprite("Button.png");
						
						mon[i].setAnchorPoint(0,0);
						mon[i].setPosition((x+55)*ChangeScaleX + add_Px, (418-y)*ChangeScaleY);
						mon[i].setScaleY(1.5f * ChangeScaleY);
						mon[i].setScaleX(1.7f * ChangeScaleX);					
						addChild(mon[i],4);
					}
					
					// The number starts 8 units further left per extra digit, since PrintNumber
					// spaces digits 16 units apart.
					if(i+add < 10) PrintNumber(i+add, (x+74)*ChangeScaleX + add_Px, (452-y)*ChangeScaleY);
					if(i+add > 9 && i+add < 100) PrintNumber(i+add, (x+66)*ChangeScaleX + add_Px, (452-y)*ChangeScaleY);
					if(i+add > 99 && i+add <= Common.ClassMaxStage) PrintNumber(i+add, (x+58)*ChangeScaleX + add_Px, (452-y)*ChangeScaleY);
				}
			}
			
			int _add;
			CCSprite[] mon2 = new CCSprite[280];
			
			// A negative count means the whole page lies past MaxStage; clamping makes the lock
			// loop start at slot 1.
			if(PPage <0) PPage = 0;
			
			// Locks are drawn only for stages within ClassMaxStage, so Cata 7 shows none past
			// stage 8.
			for(i=PPage+1; i<29; i++){
				if(i>0 && i<8){ x=(i-1)*100; y=50; }
				if(i>7 && i<15){ x=(i-8)*100; y=136; }
				if(i>14 && i<22){ x=(i-15)*100; y=222; }
				if(i>21 && i<29){ x=(i-22)*100; y=308; }
				
				_add = (SelectPage-1)*28+i;
				
				if(_add <= Common.ClassMaxStage){
					mon2[i] = CCSprite.sprite("Lock.png");
					
					mon2[i].setAnchorPoint(0,0);					
					mon2[i].setScaleY(1.5f * ChangeScaleY);
					mon2[i].setScaleX(1.7f * ChangeScaleX);
					mon2[i].setPosition((x+55)*ChangeScaleX + add_Px, (436-y)*ChangeScaleY);
					addChild(mon2[i], 3);
				}
			}

			SelectPage++;
		}			
		
		// Moves and releases are ignored until LoadEnd is set, 0.4 s after construction.
		runAction(CCSequence.actions(CCDelayTime.action(.4f), CCCallFunc.action(this, "LoadStart")));
		
		// Page c covers stages (c-1)*28+1 to (c-1)*28+28, so MaxStage 40 selects page 2 and
		// anything up to 28 stays on page 1.
		int MovePage = 1;
		for(int c=2; c<11; c++){
			if(MaxStage>(c-1)*28 && MaxStage<(c-1)*28+29) MovePage = c;
		}
		// Zero duration opens the screen on that page without a visible scroll.
		moveToPage2(MovePage);
		
		db.close();
	}
	
	public void LoadStart(){
		LoadEnd = 1;
	}
	
	public void PrintNumber(int num, float X, float Y){
		int i=0, j=0, n=0, tn=num, je=1;
		
		// Counts the decimal digits of num into j; ten passes cover any positive int.
		for(i=0; i<10; i++)
		{
			if(tn > 0){
				tn = tn/10;
				j++;
			}
		}

		n = j;
		// Zero has no counted digits but still prints one.
		if(n==0) n=1;
		
		// je becomes 10^(n-1), the place value of the leading digit.
		for(j=1; j<n; j++)
		{
			je *= 10;
		}

		// Emits digits from the most significant: for 105, je 100 gives 1, then 10 gives 0, then 1
		// gives 5.
		for(i=0; i<n; i++)
		{
			tn = num / je;
			num = num % je;

			// Digit d is cut from a 26-pixel cell of Number.png starting at x = d*26.
			CCSprite number = CCSprite.sprite("Number.png", CGRect.make(tn*26+0, 0, 26, 26));
			number.setAnchorPoint(0,0);
			number.setPosition(i*16*ChangeScaleX+X, Y);
			number.setScaleY(1.2f * ChangeScaleY);
			number.setScaleX(1.2f * ChangeScaleX);
			addChild(number,19,1);

			je = je / 10;
		}
	}
	
	@Override  
	public boolean ccTouchesBegan(MotionEvent event) {  
		// Multi-finger presses leave the previous gesture state untouched.
		if(event.getPointerCount() <= 1){
			if(Common.SoundPlay == 2) Common.SoundPlay = 1;	
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));  
			CGSize size = CCDirector.sharedDirector().displaySize();
			// Maps the GL point onto a virtual 800x480 screen so every threshold and hit area
			// below is resolution-independent.
			float Xpoint = point.x/size.width*800f;
			float Ypoint = point.y/size.height*480f;

			if(Common.Cata == 7){
				if(Xpoint > 126 && Ypoint > 106 && Ypoint < 344 && Xpoint < 688){
					Common.NowPageActive = 12;
				}
			}
			
			startSwipe_ = Xpoint;
			state_ = kCCScrollLayerStateIdle;
		}
		return true; 
	}

	@Override  
	public boolean ccTouchesMoved(MotionEvent event) { 
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));  
		CGSize size = CCDirector.sharedDirector().displaySize();
		float Xpoint = point.x/size.width*800f;
		float Ypoint = point.y/size.height*480f;

		if(LoadEnd != 0){
			float newX = Xpoint;

			// Resetting startSwipe_ when sliding begins keeps the layer from jumping by the 30
			// units already travelled.
			if( (state_ != kCCScrollLayerStateSliding) && (Math.abs(newX - startSwipe_) >= minimumTouchLengthToSlide) ){
				state_ = kCCScrollLayerStateSliding;
				startSwipe_ = newX; 
			} else if(state_ == kCCScrollLayerStateSliding){
				// Drags from the current page's rest position; the virtual delta is multiplied by
				// ChangeScaleX to get screen pixels.
				setPosition(-(currentScreen_-1)*scrollWidth_+(newX-startSwipe_)*ChangeScaleX, 0);
			}
		}
		return true; 
	}

	@Override  
	public boolean ccTouchesEnded(MotionEvent event) { 
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));  
		CGSize size = CCDirector.sharedDirector().displaySize();
		float Xpoint = point.x/size.width*800f;
		float Ypoint = point.y/size.height*480f;

		if(LoadEnd != 0){
			float newX = Xpoint;

			// Left travel beyond 50 advances, right travel beyond 50 goes back, within
			// 1..totalScreens_; otherwise the layer snaps back.
			if( (newX - startSwipe_ < -minimumTouchLengthToChangePage) && (currentScreen_+1 <= totalScreens_) ){
				moveToPage(currentScreen_+1);
			} else if( (newX - startSwipe_ > minimumTouchLengthToChangePage) && (currentScreen_-1 > 0) ){
				moveToPage(currentScreen_-1);
			} else{
				moveToPage(currentScreen_);
			}

			// A touch that never started sliding and moved less than 30 units counts as a tap on a
			// stage button.
			if(state_ != kCCScrollLayerStateSliding && Math.abs(Xpoint - startSwipe_) < minimumTouchLengthToSlide && LoadEnd == 1){
				int ClickStage = 0, ChkPoint = 0, b=0;
				
				// map the tap to a column (1-7) and row (1-4) of the stage grid
				if(Xpoint > 40 && Xpoint < 140) ChkPoint = 1;
				if(Xpoint > 140 && Xpoint < 240) ChkPoint = 2;
				if(Xpoint > 240 && Xpoint < 340) ChkPoint = 3;
				if(Xpoint > 340 && Xpoint < 440) ChkPoint = 4;
				if(Xpoint > 440 && Xpoint < 540) ChkPoint = 5;
				if(Xpoint > 540 && Xpoint < 640) ChkPoint = 6;
				if(Xpoint > 640 && Xpoint < 740) ChkPoint = 7;
				// Rows count from the top because GL Y grows upward; each 87-unit band below the
				// first adds 7 to the slot.
				if(Ypoint < 459 && Ypoint > 372) b = 1;
				if(Ypoint < 372 && Ypoint > 285){
					b = 2;
					ChkPoint += 7;
				}
				if(Ypoint < 285 && Ypoint > 198){
					b = 3;
					ChkPoint += 14;
				}
				if(Ypoint < 198 && Ypoint > 111){
					b = 4;
					ChkPoint += 21;
				}

				if(ChkPoint > 0 && b > 0){
					// Example: page 2, column 3, row 2 gives slot 10 and stage 28+10 = 38,
					// accepted only if within MaxStage and ClassMaxStage.
					ClickStage = (currentScreen_-1)*28+ChkPoint;
					if(ClickStage > 0 && ClickStage <= MaxStage && ClickStage <= Common.ClassMaxStage ){
						Common.NowStage = ClickStage;
						if(Common.Cata < 7) Common.NowPage = 6;
						else Common.NowPage = 1001;
					}
				}
			}
			// The bottom-left corner acts as back on any release, swipe or tap.
			if(Xpoint < 80 && Ypoint < 80) Common.NowPage = 35; 
		}
		return true; 
	}

	public void moveToPage(int page) {
		// currentScreen_ and Common.CurrentPage change at once, before the 0.3 s animation ends.
		CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp ( -((page-1)*scrollWidth_), 0 ) );
		runAction(actions);
		currentScreen_ = page;
		Common.CurrentPage = currentScreen_;
	}
	
	public void moveToPage2(int page) {
		CCMoveTo actions = CCMoveTo.action(0, CGPoint.ccp ( -((page-1)*scrollWidth_), 0 ) );
		runAction(actions);
		currentScreen_ = page;
		Common.CurrentPage = currentScreen_;
	}
}
