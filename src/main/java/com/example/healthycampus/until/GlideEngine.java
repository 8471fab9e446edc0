/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the photo picker loads images, GIFs and
 * cached bitmaps through Glide. One shared instance comes from getInstance.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // asBitmap decodes a still image, so an animated GIF shows only its first frame.
        Glide.with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // submit().get() blocks the calling thread until Glide produces a width-by-height bitmap,
        // so call it off the main thread. Load failures surface as the thrown exception.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }

}
