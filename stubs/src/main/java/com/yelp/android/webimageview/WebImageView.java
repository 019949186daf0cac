// Stand-in for Yelp's webimageview WebImageView, written from the game's calls, not from any
// published source of the library.
package com.yelp.android.webimageview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * An ImageView that shows an image from a URL. The bytes are fetched off the main thread (or
 * read from the cache folder when fetched before), decoded, and shown on the main thread. On any
 * failure the view is left as it is and the failure is logged.
 */
public class WebImageView extends ImageView {
    private static final String TAG = "WebImageView";
    private static final ExecutorService FETCHERS = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "WebImageView fetch");
        t.setDaemon(true);
        return t;
    });

    /** The latest URL asked for; a recycled list row shows only its own latest image. */
    private volatile String currentUrl;

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url) {
        currentUrl = url;
        if (url == null) {
            return;
        }
        final File cacheFile = new File(cacheDir(), "img_" + hash(url));
        FETCHERS.execute(() -> {
            final Bitmap bitmap;
            try {
                bitmap = load(url, cacheFile);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "could not load " + url, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(currentUrl)) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    private File cacheDir() {
        File dir = ImageLoader.getCacheDir();
        return (dir != null) ? dir : getContext().getCacheDir();
    }

    /** The cached image when it decodes, else a fresh download (cached when it decodes). */
    private static Bitmap load(String url, File cacheFile) throws IOException {
        if (cacheFile.isFile()) {
            Bitmap cached = BitmapFactory.decodeFile(cacheFile.getPath());
            if (cached != null) {
                return cached;
            }
            cacheFile.delete();
        }
        byte[] bytes = download(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image (" + bytes.length + " bytes)");
        }
        File parent = cacheFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(parent, cacheFile.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        if (!tmp.renameTo(cacheFile)) {
            Files.deleteIfExists(tmp.toPath());
        }
        return bitmap;
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try {
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toByteArray();
            }
        } finally {
            c.disconnect();
        }
    }

    /** Hex SHA-1 of the URL, for the cache file's name. */
    private static String hash(String url) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
