// Stand-in for cocos2d's CCLabel, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

/** A node showing a line of text in a font from assets/<font>.ttf. Nothing is drawn. */
public class CCLabel extends CCNode {
    private String text;

    protected CCLabel(String text) {
        this.text = text;
    }

    /** Fails with a RuntimeException naming the file when assets/fontName.ttf does not exist. */
    public static CCLabel makeLabel(String text, String fontName, float size) {
        CCSprite.checkAsset(fontName.endsWith(".ttf") ? fontName : fontName + ".ttf");
        return new CCLabel(text);  // the size only matters to a renderer
    }

    public void setString(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }

    /** Nothing is drawn, so the colour is not kept. */
    public void setColor(ccColor3B color) {
    }
}
