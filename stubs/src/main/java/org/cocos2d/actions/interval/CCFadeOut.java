// Stand-in for cocos2d's CCFadeOut, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Takes the node's opacity from full (255), whatever it was, down to 0. */
public class CCFadeOut extends CCAction {
    private CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    protected void update(float t) {
        target.setOpacity(t >= 1f ? 0 : Math.round(255 * (1f - t)));
    }
}
