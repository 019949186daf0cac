// Stand-in for cocos2d's CCLayer, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/**
 * A node that can take touches. When touch is enabled, CCDirector passes it each touch of the
 * running scene; subclasses override the handlers (the return value is not used).
 */
public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public CCLayer() {
    }

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
