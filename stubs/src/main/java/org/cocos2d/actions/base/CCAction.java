// Stand-in for cocos2d's actions, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Something that changes a node over a span of game time. A node runs it with
 * CCNode.runAction; the director's frame loop then calls step(dt) with the seconds of game
 * time that passed, until isDone(). An action of duration 0 completes on its first step.
 */
public abstract class CCAction {
    protected final float duration;
    protected CCNode target;
    protected float elapsed;
    private boolean stepped;

    protected CCAction(float duration) {
        this.duration = Math.max(0f, duration);
    }

    public float getDuration() {
        return duration;
    }

    /** Binds the action to its node and takes the node's state at this moment as the start. */
    public void startWithTarget(CCNode node) {
        target = node;
        elapsed = 0f;
        stepped = false;
        begin();
    }

    /**
     * Advances the action by dt seconds. Returns the part of dt that went past the action's end
     * (0 while it still runs), so a sequence can give it to the next action.
     */
    public float step(float dt) {
        stepped = true;
        elapsed += dt;
        update(duration <= 0f ? 1f : Math.min(1f, elapsed / duration));
        return isDone() ? elapsed - duration : 0f;
    }

    public boolean isDone() {
        return stepped && elapsed >= duration;
    }

    /** Reads the target's starting state; called by startWithTarget. */
    protected void begin() {
    }

    /** Applies progress t, from 0 to 1 (1 exactly at the end). */
    protected void update(float t) {
    }
}
