package com.zenmerex.WaterCapacity;

/**
 * Base of every screen: the engine's layer plus the screen scale the screens share. GameLayer
 * sets the scale before it builds the first screen.
 */
public class CCLayer extends org.cocos2d.layers.CCLayer {
	// screen pixels per design unit of the 800x480 layout
	public static float ChangeScaleX = 1, ChangeScaleY = 1;
	// screen size in pixels
	public static float SCX = 800, SCY = 480;
	// page counter of the chapter and stage lists
	public static int SelectPage = 1;
}
