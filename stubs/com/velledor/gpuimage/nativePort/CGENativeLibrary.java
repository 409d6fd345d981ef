// Stand-in for the native GPU renderer's library entry (com.velledor.gpuimage, native, not rebuilt).
// It only keeps the image-load callback the app registers (the renderer would use it to read LUT assets).
package com.velledor.gpuimage.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public static LoadImageCallback loadImageCallback;
    public static Object loadImageCallbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }
}
