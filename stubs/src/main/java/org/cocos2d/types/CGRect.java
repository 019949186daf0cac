// Stand-in for cocos2d's CGRect, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.types;

/** A rectangle: its origin and its size, in pixels. */
public class CGRect {
    public CGPoint origin;
    public CGSize size;

    private CGRect(float x, float y, float width, float height) {
        origin = CGPoint.make(x, y);
        size = CGSize.make(width, height);
    }

    public static CGRect make(float x, float y, float width, float height) {
        return new CGRect(x, y, width, height);
    }
}
