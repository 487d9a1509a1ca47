/*
 * Feeds banner slots through Glide: paths containing ".gif" load as animated GIFs straight into
 * the view, with a bundled image shown on error, while every other path is loaded as a String and
 * applied as the view's background once decoded.
 */
package com.tb.m29.user.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tb.m29.user.R
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        try {
            if(path.toString().contains(".gif")){
                Glide.with(context).asGif().load(path)
                        .error(R.mipmap.default_product1).into(imageView)
            }
            else{
                // A non-String path fails this cast and the catch below leaves the slot as it was;
                // the drawable goes to the background, where the view's scale type does not apply.
                Glide.with(context).load(path as String).into(object : SimpleTarget<Drawable>(){
                    override fun onResourceReady(resource: Drawable,
                                                 transition: Transition<in Drawable>?) {
                        imageView.background = resource;
                    }
                })
            }

        }
        catch(e: Exception){

        }

    }


}
