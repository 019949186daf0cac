// Stand-in for Yelp's webimageview ImageLoader, written from the game's calls, not from any
// published source of the library.
package com.yelp.android.webimageview;

import java.io.File;

import android.content.Context;

/** Holds the folder WebImageView caches downloaded images in. */
public final class ImageLoader {
    private static volatile File cacheDir;

    private ImageLoader() {
    }

    /** The game passes null: the app's cache folder is used. */
    public static void initialize(Context context, File cacheDir) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        ImageLoader.cacheDir = dir;
    }

    /** The cache folder, or null before initialize. */
    public static File getCacheDir() {
        return cacheDir;
    }
}
