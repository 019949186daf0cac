// Stand-in for cocos2d's CCSprite, written from the game's calls, not from any published source
// of the library.
package org.cocos2d.nodes;

import java.io.IOException;

import android.app.Activity;

import org.cocos2d.types.CGRect;

/**
 * A node showing an image from the app's assets (or a rectangle of it). The image is only
 * checked to exist; nothing is drawn.
 */
public class CCSprite extends CCNode {
    private final String imageName;

    protected CCSprite(String imageName) {
        this.imageName = imageName;
    }

    /** Fails with a RuntimeException naming the file when assets/name does not exist. */
    public static CCSprite sprite(String name) {
        checkAsset(name);
        return new CCSprite(name);
    }

    /** A rectangle of the image; the same check. It is named with the rectangle: name[x,y,w,h]. */
    public static CCSprite sprite(String name, CGRect rect) {
        checkAsset(name);
        return new CCSprite(name + "[" + Math.round(rect.origin.x) + "," + Math.round(rect.origin.y) + ","
                + Math.round(rect.size.width) + "," + Math.round(rect.size.height) + "]");
    }

    /** The image's name, with the rectangle cut from it when there is one. */
    public String getImageName() {
        return imageName;
    }

    /** Opens assets/path through the director's activity, as a device would load it. */
    static void checkAsset(String path) {
        Activity activity = CCDirector.sharedDirector().getActivity();
        if (activity == null) {
            throw new IllegalStateException("cannot load " + path
                    + ": CCDirector is not attached to a view");
        }
        try {
            activity.getAssets().open(path).close();
        } catch (IOException e) {
            throw new RuntimeException("asset not found: " + path, e);
        }
    }
}
