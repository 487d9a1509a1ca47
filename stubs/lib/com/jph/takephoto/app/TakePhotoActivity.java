// Stand-in for TakePhoto's TakePhotoActivity (a camera and gallery picker library; no camera or
// gallery here): an Activity whose getTakePhoto() picks without either. Taking a picture and
// picking one from the gallery both hand back, through takeSuccess on the main looper, the image
// file that the system property takephoto.image names, as it is: not cropped, not compressed, not
// copied to the output Uri. When the property is unset or names no file, takeFail is called
// instead, with a message and no result. Subclasses override the three callbacks.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new Picker();
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    private final class Picker implements TakePhoto {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            pick();
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
            pick();
        }

        private void pick() {
            String path = System.getProperty("takephoto.image");
            handler.post(() -> {
                if (path == null || path.isEmpty()) {
                    takeFail(null, "No image: takephoto.image is not set");
                } else if (!new File(path).isFile()) {
                    takeFail(null, "No image at " + path);
                } else {
                    takeSuccess(new TResult(new TImage(path)));
                }
            });
        }
    }
}
