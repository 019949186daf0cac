package com.zenmerex.WaterCapacity;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;

/**
 * Water bottle. Backs at z 9, water at 10, glass at 11, number and cork at 12. Width and Height
 * are its size in design units, centred on its position, for the hit tests.
 */
public class Bottle extends CCLayer {
	int MaxMuGe;		// capacity
	int MuGe;			// water in it
	int ChangeMuGe;		// level SetMuge(0) moves to
	int Coke;			// 1 = corked
	float SaveX;
	int SaveLoc;
	int NoClear;		// 1 = never counts for the clear (the red bottle)
	int RedBot;			// its slot when red: it can't be lifted
	int Click;
	int ZOrder;
	int SubBot;
	float Distant;
	int RotDir;
	float Width, Height;

	CCSprite BackBot1, BackBot2, Water, Mage;
	ArrayList<CCSprite> NumList = new ArrayList<CCSprite>();

	public void Start(int capacity, int redbot) {
		MaxMuGe = capacity;
		RedBot = redbot;
		if (redbot > 0) NoClear = 1;
		Width = 56 + 8 * Math.min(capacity, 10);
		Height = 100 + 14 * Math.min(capacity, 10);

		BackBot1 = Part("BottleBack.png", 120, 220, 9);
		BackBot1.setVisible(false);
		BackBot2 = Part("BottleBack2.png", 120, 220, 9);
		BackBot2.setVisible(false);

		// Water.png is 100x200, drawn up from the bottom edge to the level.
		Water = Part("Water.png", 100, 200, 10);
		Water.setAnchorPoint(0.5f, 0);
		Water.setPosition(0, -Height / 2 * ChangeScaleY);

		Part(redbot > 0 ? "RedBottle.png" : "Bottle.png", 100, 200, 11);

		Mage = CCSprite.sprite("CokeOri.png");
		Mage.setPosition(0, (Height / 2 + 10) * ChangeScaleY);
		Mage.setScaleX(ChangeScaleX * 1.2f);
		Mage.setScaleY(ChangeScaleY * 1.2f);
		Mage.setVisible(Coke == 1);
		addChild(Mage, 12);

		reload();
	}

	// one sprite of w x h pixels stretched over the bottle's size
	CCSprite Part(String name, float w, float h, int z) {
		CCSprite s = CCSprite.sprite(name);
		s.setScaleX(Width / w * ChangeScaleX);
		s.setScaleY(Height / h * ChangeScaleY);
		addChild(s, z);
		return s;
	}

	/**
	 * 0: MuGe becomes ChangeMuGe (fill or empty). 1: shows the pour toward RotDir after the water
	 * was moved. 999: a corked bottle shakes and nothing changes.
	 */
	public void SetMuge(int n) {
		if (n == 0) {
			MuGe = ChangeMuGe;
			reload();
		}
		if (n == 1) {
			float angle = RotDir == 1 ? -70 : 70;
			runAction(CCSequence.actions(CCRotateTo.action(0.2f, angle), CCRotateTo.action(0.3f, 0)));
		}
		if (n == 999) {
			runAction(CCSequence.actions(CCRotateTo.action(0.1f, 10), CCRotateTo.action(0.1f, -10),
					CCRotateTo.action(0.1f, 0)));
		}
	}

	/**
	 * Redraws the level and its number. In category 4 both stay hidden until a hint opens them.
	 */
	public void reload() {
		for (CCSprite nn : NumList) removeChild(nn, true);
		NumList.clear();

		boolean show = Common.Cata != 4 || Common.HiddenOpen == 1;
		Water.setScaleY(Height / 200 * ChangeScaleY * MuGe / MaxMuGe);
		Water.setVisible(show && MuGe > 0);
		if (!show) return;

		String num = "" + MuGe;
		for (int i = 0; i < num.length(); i++) {
			int d = num.charAt(i) - '0';
			CCSprite digit = CCSprite.sprite("Number3.png", CGRect.make(d * 26, 0, 26, 26));
			digit.setPosition(((i - (num.length() - 1) * 0.5f) * 16) * ChangeScaleX, 0);
			digit.setScaleX(ChangeScaleX * 1.2f);
			digit.setScaleY(ChangeScaleY * 1.2f);
			addChild(digit, 12);
			NumList.add(digit);
		}
	}

	public void BackBot1(int n) {
		BackBot1.setVisible(n == 1);
	}

	public void BackBot2(int n) {
		BackBot2.setVisible(n == 1);
	}

	public void VisibleMage() {
		Mage.setVisible(true);
	}

	public void HiddenMage() {
		Mage.setVisible(false);
	}
}
