// Stand-in for the native GPU renderer's mesh-deform filter (com.velledor.gpuimage, native, not rebuilt).
// The deforms change no pixel: the image stays as it is; the calls are accepted so the beauty code around
// them runs. Forward deforms are kept as they are given (start x/y, end x/y, w, h, radius, intensity) until
// restore; the "native address" is a number of its own per filter.
package com.velledor.gpuimage.nativePort;

import java.util.ArrayList;
import java.util.List;

public class CGEDeformFilterWrapper {
    private static long nextAddress = 1;
    public final long nativeAddress = nextAddress++;
    public final List<float[]> forwardDeforms = new ArrayList<>();
    public final int width;
    public final int height;
    public final float stride;

    private CGEDeformFilterWrapper(int width, int height, float stride) {
        this.width = width;
        this.height = height;
        this.stride = stride;
    }

    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper(width, height, stride);
    }

    public long getNativeAddress() {
        return nativeAddress;
    }

    public void restore() {
        forwardDeforms.clear();
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float w, float h, float radius, float intensity) {
        forwardDeforms.add(new float[]{startX, startY, endX, endY, w, h, radius, intensity});
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void release() {
    }
}
