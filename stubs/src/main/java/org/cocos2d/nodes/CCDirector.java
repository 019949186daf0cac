// Stand-in for cocos2d's CCDirector, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * The one director: holds the view, its activity and the running scene, runs the frame loop on
 * the main looper (each frame advances the actions and schedules of the running scene's nodes
 * by the game time since the last frame, unless paused) and passes touches to the scene's
 * touch-enabled layers. Nothing is drawn.
 */
public class CCDirector {
    private static CCDirector instance;

    private CCGLSurfaceView view;
    private Activity activity;
    private CCScene runningScene;
    private boolean paused;
    private long frameMillis = 16;  // 1/60 s

    /** Bumped at every (re)start of the loop; a frame of an older loop stops itself. */
    private int generation;
    private Handler handler;
    private long lastFrameUptime;

    private CCDirector() {
    }

    public static synchronized CCDirector sharedDirector() {
        if (instance == null) {
            instance = new CCDirector();
        }
        return instance;
    }

    // ---- view and activity ----

    /** Takes the view and its activity, un-pauses and (re)starts the frame loop. */
    public void attachInView(CCGLSurfaceView view) {
        this.view = view;
        this.activity = findActivity(view.getContext());
        paused = false;
        startLoop(true);
    }

    private static Activity findActivity(Context c) {
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = (c instanceof ContextWrapper) ? ((ContextWrapper) c).getBaseContext() : null;
        }
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The view's size in pixels once it is laid out, else the display's. */
    public CGSize displaySize() {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            return CGSize.make(view.getWidth(), view.getHeight());
        }
        DisplayMetrics m = (activity != null)
                ? activity.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return CGSize.make(m.widthPixels, m.heightPixels);
    }

    /** From view coordinates (y down from the top) to GL coordinates (y up from the bottom). */
    public CGPoint convertToGL(CGPoint p) {
        return CGPoint.make(p.x, displaySize().height - p.y);
    }

    // ---- scenes ----

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        startLoop(true);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    // ---- time ----

    /** Actions and schedules stop advancing until resume(); touches still pass. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            lastFrameUptime = SystemClock.uptimeMillis();  // the paused time is not game time
        }
        startLoop(false);
    }

    /** Seconds per frame; the game passes 1/60. */
    public void setAnimationInterval(double seconds) {
        frameMillis = Math.max(1L, (long) (seconds * 1000.0));
        startLoop(false);
    }

    /** Nothing is drawn: the orientation and the FPS display change nothing. */
    public void setDeviceOrientation(int orientation) {
    }

    public void setDisplayFPS(boolean show) {
    }

    /** The clock actions and schedules are measured against (uptime, ms). */
    long clock() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Posts a fresh frame loop on the main looper and retires any older one. Called at every
     * attach, scene change and resume, so the loop runs again after a test framework has
     * emptied the looper's queue. Game time counts from now when freshClock (attach, new
     * scene) or when the last frame is not recent (the old loop was gone); otherwise the time
     * since the last frame is kept for the next one.
     */
    private void startLoop(boolean freshClock) {
        if (view == null) {
            return;  // not attached yet: attachInView starts it
        }
        final int gen = ++generation;
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        long now = SystemClock.uptimeMillis();
        if (freshClock || lastFrameUptime > now || now - lastFrameUptime > 4 * frameMillis) {
            lastFrameUptime = now;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;  // a newer loop has taken over
                }
                // Post the next frame first, so an exception from a game callback (which
                // surfaces to whoever runs the looper) does not stop the loop.
                handler.postDelayed(this, frameMillis);
                frame();
            }
        }, frameMillis);
    }

    /** One frame: advance every node of the running scene by the game time since the last. */
    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = Math.max(0L, now - lastFrameUptime) / 1000f;
        lastFrameUptime = now;
        CCScene scene = runningScene;
        if (paused || scene == null) {
            return;
        }
        List<CCNode> nodes = new ArrayList<>();
        ((CCNode) scene).collect(nodes);  // collect is package-private to CCNode
        for (CCNode n : nodes) {
            if (runningScene != scene) {
                return;  // the scene was replaced by a callback: the new one starts next frame
            }
            if (n.root() == scene) {  // still in the tree (a callback may have removed it)
                n.tick(dt, now);
            }
        }
    }

    // ---- touch ----

    /**
     * Passes a touch to every touch-enabled layer of the running scene, depth first in child
     * order: down to ccTouchesBegan, move to ccTouchesMoved, up to ccTouchesEnded.
     */
    public void dispatch(MotionEvent event) {
        CCScene scene = runningScene;
        if (scene == null) {
            return;
        }
        List<CCNode> nodes = new ArrayList<>();
        ((CCNode) scene).collect(nodes);  // collect is package-private to CCNode
        int action = event.getActionMasked();
        for (CCNode n : nodes) {
            if (!(n instanceof CCLayer) || !((CCLayer) n).isTouchEnabled()) {
                continue;
            }
            CCLayer layer = (CCLayer) n;
            if (action == MotionEvent.ACTION_DOWN) {
                layer.ccTouchesBegan(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                layer.ccTouchesMoved(event);
            } else if (action == MotionEvent.ACTION_UP) {
                layer.ccTouchesEnded(event);
            }
        }
    }

    // ---- listing ----

    /**
     * What the running scene shows, one line per shown sprite or label, in tree order:
     * {@code sprite <image> at (X, Y)} (the image with [x,y,w,h] when the sprite is a rectangle of
     * it) or {@code label "<text>" at (X, Y)}, X and Y the node's
     * screen position in whole pixels with Y from the top of the screen. A node is shown when it
     * and all its ancestors are visible and its opacity is above 0. Positions add each parent's
     * world position and world scale (rotation and anchor points are ignored).
     */
    public String describeScene() {
        StringBuilder sb = new StringBuilder();
        if (runningScene != null) {
            CGSize size = displaySize();
            describe(runningScene, 0f, 0f, 1f, 1f, size.width, size.height, sb);
        }
        return sb.toString();
    }

    /** px, py, sx, sy: the parent's world position and world scale. Off-screen nodes are left out. */
    private static void describe(CCNode n, float px, float py, float sx, float sy,
                                 float screenWidth, float screenHeight, StringBuilder sb) {
        if (!n.getVisible()) {
            return;  // hides its whole subtree
        }
        CGPoint p = n.getPosition();
        float wx = px + sx * p.x;
        float wy = py + sy * p.y;
        if (n.getOpacity() > 0) {
            String what = null;
            if (n instanceof CCSprite) {
                what = "sprite " + ((CCSprite) n).getImageName();
            } else if (n instanceof CCLabel) {
                what = "label \"" + ((CCLabel) n).getString() + "\"";
            }
            if (what != null && wx >= 0 && wx < screenWidth && wy >= 0 && wy < screenHeight) {
                sb.append(what).append(" at (").append(Math.round(wx)).append(", ")
                        .append(Math.round(screenHeight - wy)).append(")\n");
            }
        }
        for (CCNode c : n.getChildren()) {
            describe(c, wx, wy, sx * n.getScaleX(), sy * n.getScaleY(), screenWidth, screenHeight, sb);
        }
    }
}
