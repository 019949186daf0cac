// Stand-in for cocos2d's CGSize, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.types;

/** A width and a height in pixels. */
public class CGSize {
    public float width;
    public float height;

    private CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static CGSize make(float width, float height) {
        return new CGSize(width, height);
    }
}
