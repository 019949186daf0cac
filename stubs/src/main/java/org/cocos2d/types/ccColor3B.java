// Stand-in for cocos2d's ccColor3B, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.types;

/** An RGB colour, each part 0..255. */
public class ccColor3B {
    public int r;
    public int g;
    public int b;

    private ccColor3B(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static ccColor3B ccc3(int r, int g, int b) {
        return new ccColor3B(r, g, b);
    }
}
