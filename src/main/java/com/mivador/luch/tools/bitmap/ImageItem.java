package com.mivador.luch.tools.bitmap;

/**
 * One picked image, as Bimp and ImageBucket list them. Nothing reads its fields yet.
 */
public class ImageItem {
}
