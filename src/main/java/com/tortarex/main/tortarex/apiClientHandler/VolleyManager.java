/*
 * Process-wide holder of one Volley request queue and an image loader built on it. The first call
 * to getInstance fixes the Context whose cache directory backs the disk cache; later contexts are
 * ignored. The queue uses HurlStack for HTTP and is started as soon as it is created.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class VolleyManager {

    private static Context appContext;

    private static VolleyManager instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleyManager(Context ctx) {
        // Assigned before getRequestQueue, which reads it to find the cache directory.
        appContext = ctx;
        this.requestQueue = getRequestQueue();

        ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {

            // LruCache's default sizeOf counts entries, so this holds up to 20 bitmaps whatever
            // their size in bytes.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        };

        imageLoader = new ImageLoader(requestQueue, imageCache);

    }



    public static synchronized VolleyManager getInstance(Context context) {

        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on the first call and then reused by every caller.
        if (requestQueue == null) {
            DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir());
            Network network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
        }
        return requestQueue;

    }
}
