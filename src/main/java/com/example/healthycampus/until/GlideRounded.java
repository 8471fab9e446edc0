/*
 * Static Glide helpers that load an image into an ImageView as a bitmap. The three URL variants
 * apply a RoundCornersTransformation sized dp2px(10) with all four corner flags true, and differ
 * only in their placeholder and error images. The logo variant applies the same rounding to a
 * bundled resource; the photo and avatar variants load without a transformation. Every loader
 * keeps memory caching on and uses DiskCacheStrategy.ALL.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.healthycampus.R;
import com.example.healthycampus.view.RoundCornersTransformation;

public class GlideRounded {

    /**
     * 图片加载，圆角处理
     * @param contex
     * @param url
     * @param imageView
     */
    public static void setGlideRounded(Context contex, String url, ImageView imageView){
        // The 10 dp radius is converted to pixels on each call, so corners keep the same physical
        // size across screen densities.
        RoundCornersTransformation transformation = new RoundCornersTransformation(contex, dp2px(10));
        transformation.setNeedCorner(true,true,true,true);
        // DiskCacheStrategy.ALL stores both the downloaded source and the transformed result, so a
        // repeat load of the same url with this transformation can reuse the cached output.
        Glide.with(contex)
                .asBitmap()
                .load(url)
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .error(R.mipmap.erro)
                .placeholder(R.mipmap.phon)
                .into(imageView);
    }

    /**
     * Same as setGlideRounded, but uses a different image for placeholder and error.
     */
    public static void setGlideRounded1(Context contex, String url, ImageView imageView){
        // Same chain as setGlideRounded, except shitang serves as both the loading placeholder and
        // the failure fallback.
        RoundCornersTransformation transformation = new RoundCornersTransformation(contex, dp2px(10));
        transformation.setNeedCorner(true,true,true,true);
        Glide.with(contex)
                .asBitmap()
                .load(url)
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .error(R.mipmap.shitang)
                .placeholder(R.mipmap.shitang)
                .into(imageView);
    }

    /**
     * Same as setGlideRounded, but uses the default image for placeholder and error.
     */
    public static void setGlideRounded2(Context contex, String url, ImageView imageView){
        // Same chain again, with default_image shown while loading and on failure.
        RoundCornersTransformation transformation = new RoundCornersTransformation(contex, dp2px(10));
        transformation.setNeedCorner(true,true,true,true);
        Glide.with(contex)
                .asBitmap()
                .load(url)
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .into(imageView);
    }

    /**
     * No placeholder or error image is set, since the source is the bundled logo1 resource rather
     * than a url.
     */
    public static void setGlideRoundedLogo(Context contex, ImageView imageView){
        RoundCornersTransformation transformation = new RoundCornersTransformation(contex, dp2px(10));
        transformation.setNeedCorner(true,true,true,true);
        Glide.with(contex)
                .asBitmap()
                .load(R.mipmap.logo1)
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * Uses system display metrics rather than a Context's; for example, 10 dp on a density-3.0
     * screen gives 30.0 px, returned as a float.
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 图片加载，无圆角处理
     * @param context
     * @param url
     * @param imageView
     */
    public static void setGlidePhoto(Context context,String url,ImageView imageView){
        // Same caching as the rounded loaders but with no transformation; photo2x is shown while
        // loading and on failure.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.photo2x)
                .placeholder(R.mipmap.photo2x)
                .into(imageView);
    }

    /**
     * 头像图片加载
     * @param context
     * @param preferences
     * @param imageView
     */
    public static void setHeadPhoto(Context context, SharedPreferences preferences, ImageView imageView){
        // The url is read from the "ImageUrl" preference only at call time, so after a new url is
        // stored this must be called again to show it.
        Glide.with(context)
                .asBitmap()
                .load(preferences.getString("ImageUrl",""))
                .skipMemoryCache(false) // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.photo2x)
                .placeholder(R.mipmap.photo2x)
                .into(imageView);
    }

}
