// Stand-in for cocos2d's CCDrawingPrimitives, written from the game's calls, not from any
// published source of the library.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

/** Drawing helpers of a renderer; nothing renders in this stand-in, so they do nothing. */
public final class CCDrawingPrimitives {
    private CCDrawingPrimitives() {
    }

    public static void ccDrawCircle(GL10 gl, CGPoint center, float radius, float angle,
                                    int segments, boolean drawLineToCenter) {
    }

    public static void ccDrawQuadBezier(GL10 gl, CGPoint origin, CGPoint control, CGPoint destination,
                                        int segments) {
    }
}
