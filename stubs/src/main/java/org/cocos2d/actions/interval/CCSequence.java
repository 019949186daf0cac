// Stand-in for cocos2d's CCSequence, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/**
 * Runs actions one after another. Each starts when the previous one finishes, from the
 * target's state at that time; time left over in a frame by one goes on to the next.
 */
public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int current;

    private CCSequence(CCAction[] actions) {
        super(totalDuration(actions));
        this.actions = actions.clone();
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    private static float totalDuration(CCAction[] actions) {
        float sum = 0f;
        for (CCAction a : actions) {
            sum += a.getDuration();
        }
        return sum;
    }

    @Override
    protected void begin() {
        current = 0;
        if (actions.length > 0) {
            actions[0].startWithTarget(target);
        }
    }

    @Override
    public float step(float dt) {
        float left = dt;
        while (current < actions.length) {
            CCAction a = actions[current];
            left = a.step(left);
            if (!a.isDone()) {
                return 0f;
            }
            current++;
            if (current < actions.length) {
                actions[current].startWithTarget(target);
            }
        }
        return left;
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }
}
