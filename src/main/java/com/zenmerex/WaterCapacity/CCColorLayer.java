package com.zenmerex.WaterCapacity;

import org.cocos2d.types.ccColor4B;

/**
 * A screen filled with one colour.
 */
public class CCColorLayer extends CCLayer {
	// Nothing is drawn, so the colour is not kept.
	protected CCColorLayer(ccColor4B color) {
	}
}
