/*
 * Glide bitmap transformation that centre-crops to the requested size, then redraws the crop
 * through a shader so that the chosen corners are cut round. It rounds all four corners first,
 * then repaints each corner turned off by setNeedCorner as a plain square of image pixels. The
 * radius and the four flags feed equals, hashCode and the disk cache key, so images with different
 * corner settings are cached apart.
 */
package com.example.healthycampus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the target size and rounds the chosen corners
 * with the given radius in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.example.healthycampus.view.RoundCornersTransformation";
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundCornersTransformation(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded; the others stay square.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one onto the canvas, so any shape drawn with this
        // paint shows the image at the same place.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // A square with sides of length radius repaints a rounded corner with image pixels. For a
        // 200 by 100 crop with radius 20 and rightBottom off, the rectangle from (180, 80) to
        // (200, 100) is filled.
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes in all: four for the float radius, then four for the corner mask.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners()).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation
                && ((RoundCornersTransformation) o).radius == radius
                && ((RoundCornersTransformation) o).corners() == corners();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + corners();
    }

    private int corners() {
        // Packs the flags into a 4-bit mask: leftTop 1, rightTop 2, leftBottom 4, rightBottom 8.
        // Only the two top corners gives 3, and all four give 15.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }
}
