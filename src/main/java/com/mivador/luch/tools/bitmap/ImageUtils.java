package com.mivador.luch.tools.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to byte conversions, for example for share thumbnails.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Encodes bmp as PNG and returns the bytes. With needRecycle true, bmp is recycled afterwards
     * and must not be used again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
