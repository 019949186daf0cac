// Stand-in for cocos2d's CCGLSurfaceView, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;

/** The view the director attaches to. It renders nothing (no renderer is set); it passes
 *  touches to CCDirector. */
public class CCGLSurfaceView extends GLSurfaceView {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCDirector.sharedDirector().dispatch(event);
        return true;
    }
}
