// Stand-in for the native GPU renderer's offscreen image handler (com.velledor.gpuimage, native, not rebuilt).
// It keeps the config, intensity and filter address it is given and hands back a copy of the input bitmap as the "result",
// so callers that wait for a result and recycle their input go on.
package com.velledor.gpuimage.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public Bitmap bitmap;
    public String filterConfig = "";
    public float filterIntensity = 1.0f;
    public long filterAddress;

    public boolean initWithBitmap(Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        this.bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config == null ? "" : config;
    }

    public void setFilterWithAddres(long address) {
        this.filterAddress = address;
    }

    public void setFilterIntensity(float intensity) {
        this.filterIntensity = intensity;
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Frees the handler's image; a result already read stays valid. */
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
