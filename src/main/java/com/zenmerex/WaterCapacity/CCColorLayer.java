package com.zenmerex.WaterCapacity;

import org.cocos2d.types.ccColor4B;

/**
 * A screen filled with one colour.
 */
public class CCColorLayer extends CCLayer {
	ccColor4B Color;

	protected CCColorLayer(ccColor4B color) {
		Color = color;
	}
}
