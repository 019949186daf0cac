/*
 * Builds the main menu as a black colour layer: background, menu art, a country-specific title, an
 * optional store badge, a one-time update popup and a version label read from the SQLite helper,
 * and 0.2 s later two particle layers. Touches are mapped into an 800x480 design space and turned
 * into page requests by writing Common.NowPage or Common.NowPageActive; while the popup is up,
 * only its two regions respond. Common.NewPopup is shared across instances, so the popup appears
 * for the first MainPage only.
 */
package com.zenmerex.WaterCapacity;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class MainPage  extends CCColorLayer {
	ProgressDialog dialog;
	CCLabel m_Log;
	CCSprite watergame2;
	/**
	 * 1 while the update popup is on screen; it switches ccTouchesBegan from menu handling to
	 * popup handling.
	 */
	int newpopup = 0;
	
	protected MainPage() {
		super(ccColor4B.ccc4(0x00, 0x00, 0x00, 255));
		setIsTouchEnabled( true );
		
		Log.d("1", Common.m_Country);
		Common.NowOptionSet=0;
		
		CCSprite backg = CCSprite.sprite("background.png");
		backg.setAnchorPoint(0.0f, 0.0f);
		backg.setPosition(0,0);
		backg.setScaleX(ChangeScaleX);
		backg.setScaleY(ChangeScaleY);
		addChild(backg, 8);
		
		Log.d("1", "X"+SCX+"Y "+SCY+" CX"+ChangeScaleX+" CY"+ChangeScaleY);
		// CCCallFunc finds WaterStart by its name string at run time, so renaming that method
		// stops the particles from appearing without a compile error.
		runAction(CCSequence.actions(CCDelayTime.action(0.2f), CCCallFunc.action(this, "WaterStart")));	
		
		CCSprite back = CCSprite.sprite("newmain.png");
		back.setAnchorPoint(0.0f, 0.0f);
		back.setPosition(0,0);
		back.setScaleY(ChangeScaleY);
		back.setScaleX(ChangeScaleX);
		addChild(back, 10);
		
		
		// 업데이트 팝업
		if(Common.NewPopup==0){
			// Setting the shared flag first means any later MainPage skips this block, even though
			// this instance still shows the popup.
			Common.NewPopup = 1;
			newpopup = 1;
    		   
    		if(Common.m_Country.equals("KR")){
    			watergame2 = CCSprite.sprite("watergame2.png");
        		watergame2.setAnchorPoint(0.0f,0.0f);
        		watergame2.setPosition(0,0);
        		watergame2.setScaleY(ChangeScaleY);
        		watergame2.setScaleX(ChangeScaleX);
        		addChild(watergame2, 9999);
    		}else{
    			watergame2 = CCSprite.sprite("watergame2_Eng.png");
        		watergame2.setAnchorPoint(0.0f,0.0f);
        		watergame2.setPosition(0,0);
        		watergame2.setScaleY(ChangeScaleY);
        		watergame2.setScaleX(ChangeScaleX);
        		addChild(watergame2, 9999);
    		}
		}
		
		// 텐스토어
		if(Common.TStore==1){
			CCSprite Ts = CCSprite.sprite("TStore.png");
			Ts.setAnchorPoint(0.0f, 0.0f);
			// The badge's position and the title positions below are given in 800x480 design
			// units, multiplied by the scale factors.
			Ts.setPosition(726*ChangeScaleX, 408*ChangeScaleY);
			Ts.setScaleY(ChangeScaleY);
			Ts.setScaleX(ChangeScaleX);
			addChild(Ts, 11);
		}
		
		
		if(Common.m_Country.equals("KR")){
			CCSprite TT = CCSprite.sprite("Title.png");
			TT.setAnchorPoint(0.0f, 0.0f);
			TT.setPosition(180*ChangeScaleX,376*ChangeScaleY);
			TT.setScaleY(ChangeScaleY);
			TT.setScaleX(ChangeScaleX);
			addChild(TT, 11);
		}else if(Common.m_Country.equals("CN")){
			CCSprite TT = CCSprite.sprite("Title_Chn.png");
			TT.setAnchorPoint(0.0f, 0.0f);
			TT.setPosition(180*ChangeScaleX,356*ChangeScaleY);
			TT.setScaleY(ChangeScaleY);
			TT.setScaleX(ChangeScaleX);
			addChild(TT, 11);
		}else if(Common.m_Country.equals("JP")){
			CCSprite TT = CCSprite.sprite("Title_Jpn.png");
			TT.setAnchorPoint(0.0f, 0.0f);
			TT.setPosition(180*ChangeScaleX,376*ChangeScaleY);
			TT.setScaleY(ChangeScaleY);
			TT.setScaleX(ChangeScaleX);
			addChild(TT, 11);
		}else{
			CCSprite TT = CCSprite.sprite("Title_Eng.png");
			TT.setAnchorPoint(0.0f, 0.0f);
			TT.setPosition(150*ChangeScaleX,376*ChangeScaleY);
			TT.setScaleY(ChangeScaleY);
			TT.setScaleX(ChangeScaleX);
			addChild(TT, 11);
		}
		
		
		// 버전 텍스트 출력 m_Log
		SQLite sqlite = new SQLite(CCDirector.sharedDirector().getActivity());
		SQLiteDatabase db = sqlite.getReadableDatabase();
		int Version = sqlite.GetVersion(db);
		// The stored integer is read as hundredths: 105 becomes "Ver.1.05", and 120 becomes
		// "Ver.1.2", because the float prints without a trailing zero.
		float VerMsg = (float)Version/100;
		String msg = "Ver."+VerMsg;

		// 닉네임이 돌머리2이면 돌머리로 바꿔줌
		String Name = sqlite.GetNick(db);
		// A stored nickname of 돌머리2 is rewritten to 돌머리, and StoneData is then run on the same
		// open database before it is closed below.
		if(Name.equals("돌머리2")){
			sqlite.SetNick(db, "돌머리");
			sqlite.StoneData(db);
		}
		
	
		// Only an exact horizontal scale of 0.5 gets the 8-point font; every other scale uses 16.
		if(ChangeScaleX==0.5f){
			m_Log = CCLabel.makeLabel(msg, "DroidSans", 8);	
		}else{
			m_Log = CCLabel.makeLabel(msg, "DroidSans", 16);
		}
        m_Log.setString(msg);
        m_Log.setColor(ccColor3B.ccc3(0, 0, 0));
        addChild(m_Log,999);
        if(Common.m_Country.equals("KR")){
        	m_Log.setPosition(CGPoint.ccp(630*ChangeScaleX,380*ChangeScaleY));	
        }else{
        	m_Log.setPosition(CGPoint.ccp(640*ChangeScaleX,360*ChangeScaleY));	
        }
        sqlite.close();
		db.close();
		
	}

	public void WaterStart(){
		BackPaticle BP = new BackPaticle();
		BP.Start(0,0);
		BP.setPosition( 80*ChangeScaleX, -115*ChangeScaleY);
		addChild(BP, 9);
		
		BackPaticle BP2 = new BackPaticle();
		BP2.Start(0,0);
		BP2.setPosition( 664*ChangeScaleX, 200*ChangeScaleY);
		addChild(BP2, 9);
		
	}
		
	/**
	 * A touch with more than one pointer is consumed without effect, and every single-pointer
	 * touch also returns true.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (event.getPointerCount() > 1)
			return true;
		
		if(Common.SoundPlay==2){
			Common.SoundPlay=1;
		}
		
		CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGSize winSize = CCDirector.sharedDirector().displaySize();
	    // The GL point is rescaled to the 800x480 layout: on a 1600-wide display, x 1200 becomes
	    // 800/1600*1200 = 600, so the hit boxes below work at any resolution.
	    float x=800f/winSize.width*convertedLocation.x;
		float y=480f/winSize.height*convertedLocation.y;
		
		if(newpopup==1){
			Log.d("1", x+","+y);
			
			// The top-right corner only closes the popup, while the central box closes it and also
			// sets NowPageActive to 11, the same value the ranking button sets.
			if(x>580 && y>330){
				watergame2.setVisible(false);
				newpopup=0;
			}
			
			if(x>100 && x<580 && y>100 && y<330){
				watergame2.setVisible(false);
				newpopup=0;
				Common.NowPageActive=11;
			}
		}else{
		// 스킬
		if(x>220 && x<613){ 
			// All bounds are strict, so y exactly 226 falls in neither the skill box nor the
			// ranking box below, and x between 613 and 644 hits no button.
			if(y>226 && y<368){
				Common.NowPage=26;
			}
		}
		
		// 상점
		if(x>644){ 
			if(y>104 && y<306){
				Common.NowPageActive=9;
			}
		}
		// 설정
		if(x<182){ 
			if(y>290 && y<430){
				Common.NowPage=11;
			}
		}
		// 랭킹
		if(x>220 && x<613){ 
			if(y>93 &&  y<226){
				Common.NowPageActive=11;
			}
		}
		
		}
		// The touch is reported as handled even when no region matched.
		return true;
	}
	
}
