// Stand-in for TakePhoto's TImage (a camera and gallery picker library; no camera or gallery
// here): a picked image file.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() { return originalPath; }
}
