// Stand-in for cocos2d's ccColor4B, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.types;

/** An RGBA colour, each part 0..255. */
public class ccColor4B {
    public int r;
    public int g;
    public int b;
    public int a;

    private ccColor4B(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public static ccColor4B ccc4(int r, int g, int b, int a) {
        return new ccColor4B(r, g, b, a);
    }
}
