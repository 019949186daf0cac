// Stand-in for cocos2d's CGPoint, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.types;

/** A 2D point (or vector) in pixels. */
public class CGPoint {
    public float x;
    public float y;

    private CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint make(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }
}
