// Stand-in for cocos2d's CCScene, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root of a node tree that CCDirector runs. */
public class CCScene extends CCNode {
    public CCScene() {
    }

    public static CCScene node() {
        return new CCScene();
    }
}
