// Stand-in for youth's Banner 1.x ImageLoader (an image-carousel library not served by any
// registry here): the app's subclass puts one image path into a banner page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
