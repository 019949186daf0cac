// Stand-in for cocos2d's CCJumpBy, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

/**
 * Moves the node by delta in the given number of parabolic hops of the given height; it ends
 * exactly at its start position + delta.
 */
public class CCJumpBy extends CCAction {
    private final float deltaX, deltaY, height;
    private final int jumps;
    private float startX, startY;

    private CCJumpBy(float duration, CGPoint delta, float height, int jumps) {
        super(duration);
        this.deltaX = delta.x;
        this.deltaY = delta.y;
        this.height = height;
        this.jumps = Math.max(1, jumps);
    }

    public static CCJumpBy action(float duration, CGPoint delta, float height, int jumps) {
        return new CCJumpBy(duration, delta, height, jumps);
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
            target.setPosition(startX + deltaX, startY + deltaY);
            return;
        }
        float hop = (t * jumps) % 1f;                 // progress within the current hop
        float lift = 4f * height * hop * (1f - hop);  // 0 at both ends of a hop, height midway
        target.setPosition(startX + deltaX * t, startY + deltaY * t + lift);
    }
}
