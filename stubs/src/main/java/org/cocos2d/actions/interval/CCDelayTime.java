// Stand-in for cocos2d's CCDelayTime, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Does nothing for a span of game time; used in sequences. */
public class CCDelayTime extends CCAction {
    private CCDelayTime(float duration) {
        super(duration);
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }
}
