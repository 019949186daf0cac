/*
 * scene() sets the shared scale from the display size before the first screen is built. PageCheck
 * then polls Common.NowPage every frame and replaces the one child screen. It also rewrites
 * NowPage to a value no case matches, so each request builds its screen once.
 */
package com.zenmerex.WaterCapacity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * Holds the screen shown and, every frame, opens the screen that Common.NowPage asks for.
 */
public class GameLayer extends CCLayer {
	/**
	 * The only child screen. Show removes it before adding the next, so at most one is attached.
	 */
	CCLayer Screen;

	public static CCScene scene() {
		CGSize size = CCDirector.sharedDirector().displaySize();
		SCX = size.width;
		SCY = size.height;
		// A 1600x960 display gives 2 and 2, so design point (400, 240) lands at (800, 480).
		ChangeScaleX = SCX / 800;
		ChangeScaleY = SCY / 480;

		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer());
		return scene;
	}

	protected GameLayer() {
		Common.NowPage = 1;
		Show(new MainPage());
		// An interval of 0 runs PageCheck on every frame.
		schedule("PageCheck", 0);
	}

	void Show(CCLayer screen) {
		if (Screen != null) removeChild(Screen, true);
		Screen = screen;
		addChild(Screen);
	}

	public void PageCheck(float dt) {
		// Handled codes are replaced by 32, 1, 30, 8 or 1002, none of which is a case. Without
		// that the screen would be rebuilt on every frame.
		switch (Common.NowPage) {
		case 26: case 35:
			Common.NowPage = 32;
			Show(new SelectPrevMode());
			break;
		case 34:
			Common.NowPage = 1;
			Show(new MainPage());
			break;
		case 33: case 10: case 1000:
			Common.NowPage = 30;
			Show(new PlayMode());
			break;
		case 9:
			// With ClassMaxStage 280 and NowStage 280, 281 is past the end, so the stage list
			// opens instead.
			if (Common.NowStage + 1 > Common.ClassMaxStage) {
				Common.NowPage = 30;
				Show(new PlayMode());
				break;
			}
			Common.NowStage++;
			Common.NowPage = 8;
			Show(new GamePlay());
			break;
		case 6: case 7:
			Common.NowPage = 8;
			Show(new GamePlay());
			break;
		case 1001: case 1003:
			Common.NowPage = 1002;
			Show(new EraserPlay());
			break;
		case 11:
			Common.NowPage = 1;
			break;
		}
	}
}
