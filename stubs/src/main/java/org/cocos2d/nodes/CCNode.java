// Stand-in for cocos2d's node tree, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

/**
 * A node of the scene tree: position, scale, rotation, visibility, opacity, children ordered by
 * z, and the actions and schedules that CCDirector's frame loop advances while the node is in
 * the running scene. Nothing is rendered.
 */
public class CCNode {
    private CCNode parent;
    private final List<CCNode> children = new ArrayList<>();
    private int zOrder;

    private float x, y;
    private float scaleX = 1f, scaleY = 1f;
    private float rotation;
    private boolean visible = true;
    private int opacity = 255;

    /** A running action and the uptime (ms) at which it was started. */
    private static final class Running {
        final CCAction action;
        final long startedAt;
        boolean stepped;

        Running(CCAction action, long startedAt) {
            this.action = action;
            this.startedAt = startedAt;
        }
    }

    /** A scheduled selector: the method, its interval and the game time gathered towards it. */
    private static final class Timer {
        final String selector;
        final Method method;
        final float interval;
        final long startedAt;
        boolean stepped;
        float gathered;

        Timer(String selector, Method method, float interval, long startedAt) {
            this.selector = selector;
            this.method = method;
            this.interval = interval;
            this.startedAt = startedAt;
        }
    }

    private final List<Running> actions = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();

    public CCNode() {
    }

    // ---- tree ----

    public void addChild(CCNode child) {
        addChild(child, child.zOrder);
    }

    public void addChild(CCNode child, int z) {
        if (child.parent != null) {
            throw new IllegalStateException("child already has a parent");
        }
        child.parent = this;
        insertByZ(child, z);
    }

    /** The tag is not kept: nothing reads it. */
    public void addChild(CCNode child, int z, int tag) {
        addChild(child, z);
    }

    /** Puts the child after every child with z less than or equal to its own (stable). */
    private void insertByZ(CCNode child, int z) {
        child.zOrder = z;
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        children.add(i, child);
    }

    /** Detaches a child; with cleanup its actions and schedules (and its subtree's) stop. */
    public void removeChild(CCNode child, boolean cleanup) {
        if (child == null || !children.remove(child)) {
            return;
        }
        child.parent = null;
        if (cleanup) {
            child.cleanup();
        }
    }

    private void cleanup() {
        stopAllActions();
        timers.clear();
        for (CCNode c : children) {
            c.cleanup();
        }
    }

    public void reorderChild(CCNode child, int z) {
        if (children.remove(child)) {
            insertByZ(child, z);
        }
    }

    /** The children in z order (a copy). */
    public List<CCNode> getChildren() {
        return new ArrayList<>(children);
    }

    // ---- geometry and look ----

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    /** A copy of the position in the parent's space. */
    public CGPoint getPosition() {
        return CGPoint.make(x, y);
    }

    /** Nothing is drawn, so the anchor point is not kept. */
    public void setAnchorPoint(float x, float y) {
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /** 0 (transparent) .. 255 (opaque). */
    public void setOpacity(int o) {
        opacity = Math.max(0, Math.min(255, o));
    }

    public int getOpacity() {
        return opacity;
    }

    /** Drawing hook for subclasses; nothing renders in this stand-in, so it is never called. */
    public void draw(GL10 gl) {
    }

    // ---- actions and schedules ----

    /**
     * Starts an action on this node now (moves start from the current position). It advances
     * with the frame loop while this node is in the running scene.
     */
    public void runAction(CCAction action) {
        action.startWithTarget(this);
        actions.add(new Running(action, CCDirector.sharedDirector().clock()));
    }

    public void stopAllActions() {
        actions.clear();
    }

    /**
     * Calls this node's public method selector(float dt) every interval seconds of game time
     * (interval 0: every frame, with the frame's dt). Scheduling a selector again replaces it.
     */
    public void schedule(String selector, float interval) {
        Method m;
        try {
            m = getClass().getMethod(selector, float.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("schedule: no public method " + selector + "(float) in "
                    + getClass().getName(), e);
        }
        m.setAccessible(true);  // the method is public, its class may not be
        unschedule(selector);
        timers.add(new Timer(selector, m, Math.max(0f, interval),
                CCDirector.sharedDirector().clock()));
    }

    public void unschedule(String selector) {
        for (int i = timers.size() - 1; i >= 0; i--) {
            if (timers.get(i).selector.equals(selector)) {
                timers.remove(i);
            }
        }
    }

    /**
     * One frame for this node: dt seconds of game time ending at uptime now (ms). An action or
     * schedule started during the last frame gets only the time since it started.
     */
    void tick(float dt, long now) {
        for (Running r : new ArrayList<>(actions)) {
            if (!actions.contains(r)) {
                continue;  // stopped by an earlier callback in this frame
            }
            float d = dt;
            if (!r.stepped) {
                r.stepped = true;
                d = Math.max(0f, Math.min(dt, (now - r.startedAt) / 1000f));
            }
            try {
                r.action.step(d);
            } catch (RuntimeException e) {
                actions.remove(r);  // a failed action does not run again
                throw e;
            }
            if (r.action.isDone()) {
                actions.remove(r);
            }
        }
        for (Timer t : new ArrayList<>(timers)) {
            if (!timers.contains(t)) {
                continue;
            }
            float d = dt;
            if (!t.stepped) {
                t.stepped = true;
                d = Math.max(0f, Math.min(dt, (now - t.startedAt) / 1000f));
            }
            if (t.interval <= 0f) {
                call(t, d);
                continue;
            }
            t.gathered += d;
            while (t.gathered >= t.interval && timers.contains(t)) {
                t.gathered -= t.interval;
                call(t, t.interval);
            }
        }
    }

    private void call(Timer t, float dt) {
        try {
            t.method.invoke(this, dt);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("scheduled " + t.selector + "(float) threw", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("cannot call " + t.selector + "(float)", e);
        }
    }

    /** This node and its subtree, depth first, parents before children, in child order. */
    void collect(List<CCNode> out) {
        out.add(this);
        for (CCNode c : children) {
            c.collect(out);
        }
    }

    /** The tree root above this node (itself when it has no parent). */
    CCNode root() {
        CCNode n = this;
        while (n.parent != null) {
            n = n.parent;
        }
        return n;
    }
}
