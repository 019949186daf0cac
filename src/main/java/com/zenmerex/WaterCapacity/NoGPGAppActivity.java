/*
 * Empty subclass of Cocos2dxActivity that adds nothing to the base activity.
 */
package com.zenmerex.WaterCapacity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NoGPGAppActivity extends Cocos2dxActivity{
}
