package com.zenmerex.WaterCapacity;

import org.cocos2d.nodes.CCSprite;

/**
 * Effect node: shows the image named after its class at the node's own position, which the
 * caller sets. FlamePaticle, ClearPaticle and BombExplode are the same with their own image.
 */
public class BackPaticle extends CCLayer {
	public void Start(int x, int y) {
		CCSprite s = CCSprite.sprite(getClass().getSimpleName() + ".png");
		s.setScaleX(ChangeScaleX);
		s.setScaleY(ChangeScaleY);
		addChild(s);
	}
}
