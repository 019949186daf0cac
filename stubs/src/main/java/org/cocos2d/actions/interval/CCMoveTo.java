// Stand-in for cocos2d's CCMoveTo, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

/** Moves the node in a straight line from where it is when started to a point. */
public class CCMoveTo extends CCAction {
    private final float endX, endY;
    private float startX, startY;

    private CCMoveTo(float duration, CGPoint end) {
        super(duration);
        endX = end.x;
        endY = end.y;
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    protected void begin() {
        CGPoint p = target.getPosition();
        startX = p.x;
        startY = p.y;
    }

    @Override
    protected void update(float t) {
        if (t >= 1f) {
            target.setPosition(endX, endY);
        } else {
            target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
        }
    }
}
