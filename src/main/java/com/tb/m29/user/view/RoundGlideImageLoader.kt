/*
 * Loads every banner path through Glide as a String and sets the decoded drawable as the slot
 * view's background, with no GIF branch and no error image.
 */
package com.tb.m29.user.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youth.banner.loader.ImageLoader

class RoundGlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        try {
            // A path that is not a String makes this cast throw, and the catch leaves the view
            // unchanged.
            Glide.with(context).load(path as String).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable,
                                             transition: Transition<in Drawable>?) {
                    imageView.background = resource;
                }
            })
        }
        catch(e: Exception){

        }

    }


}
