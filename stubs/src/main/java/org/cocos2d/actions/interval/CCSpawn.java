// Stand-in for cocos2d's CCSpawn, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Runs actions together on one node; done when the longest is done. */
public class CCSpawn extends CCAction {
    private final CCAction[] actions;

    private CCSpawn(CCAction[] actions) {
        super(longestDuration(actions));
        this.actions = actions.clone();
    }

    public static CCSpawn actions(CCAction... actions) {
        return new CCSpawn(actions);
    }

    private static float longestDuration(CCAction[] actions) {
        float max = 0f;
        for (CCAction a : actions) {
            max = Math.max(max, a.getDuration());
        }
        return max;
    }

    @Override
    protected void begin() {
        for (CCAction a : actions) {
            a.startWithTarget(target);
        }
    }

    @Override
    public float step(float dt) {
        elapsed += dt;
        for (CCAction a : actions) {
            if (!a.isDone()) {
                a.step(dt);
            }
        }
        return isDone() ? Math.max(0f, elapsed - duration) : 0f;
    }

    @Override
    public boolean isDone() {
        for (CCAction a : actions) {
            if (!a.isDone()) {
                return false;
            }
        }
        return true;
    }
}
