// Stand-in for TakePhoto's TResult (a camera and gallery picker library; no camera or gallery
// here): what a pick hands back.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() { return image; }
}
