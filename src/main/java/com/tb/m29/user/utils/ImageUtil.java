/*
 * Loads an image string into an ImageView with Glide, picking GIF decoding whenever the string
 * contains ".gif". Both methods do nothing when the string is null or empty or the view is null.
 * The first treats an error value of -1 as "no error image"; the second always applies the error
 * value and forces non-GIF sources to decode as a bitmap.
 */
package com.tb.m29.user.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtil {
    /**
     * 设置网络图片
     * error: 当图片加载错误的时候显示图片, 为 -1 时不设置
     */
    public static void setImageGif(Context context, String urlBig, ImageView imageView, int error) {
        if (!TextUtils.isEmpty(urlBig) && imageView != null) {
            //判断是gif
            if (urlBig.contains(".gif")) {
                // -1 skips error(), so a failed load leaves the view without an error placeholder.
                if (error == -1) {
                    Glide.with(context).asGif().load(urlBig).into(imageView);
                } else {
                    Glide.with(context).asGif().load(urlBig).error(error).into(imageView);
                }
            } else {
                if (error == -1) {
                    Glide.with(context).load(urlBig).into(imageView);
                } else {
                    Glide.with(context).load(urlBig).error(error).into(imageView);
                }
            }
        }
    }


    /**
     * 本地和网络图片
     * error: 当图片加载错误的时候显示图片
     *
     * @param context
     * @param urlBig
     * @param imageView
     * @param error
     */
    public static void setImageRequestGif(Context context, String urlBig, ImageView imageView, int error) {
        // The error value goes to RequestOptions with no -1 case, and non-GIF input is loaded with
        // asBitmap, so animated content outside the GIF branch shows as a still image.
        if (!TextUtils.isEmpty(urlBig) && imageView != null) {
            //判断是gif
            if (urlBig.contains(".gif")) {
                Glide.with(context).asGif().load(urlBig)
                        .apply(new RequestOptions().error(error))
                        .into(imageView);
            } else {
                Glide.with(context).asBitmap().load(urlBig)
                        .apply(new RequestOptions().error(error))
                        .into(imageView);
            }
        }
    }
}
