/*
 * Loads an image from a URL into an ImageView through Glide, failing quietly.
 */
package com.obsania.android.iptv.arb.film;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtil {
    /**
     * Shows drawable_default while loading, and DiskCacheStrategy.ALL keeps both the source and
     * the resized result in Glide's disk cache.
     */
    public static void load(Context context, String url, ImageView imageView, int drawable_default){
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(drawable_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
