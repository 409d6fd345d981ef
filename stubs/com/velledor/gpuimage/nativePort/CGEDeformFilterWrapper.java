// Stand-in for the native GPU renderer's mesh-deform filter (com.velledor.gpuimage, native, not rebuilt).
// The deforms change no pixel: the image stays as it is; the calls are accepted so the beauty code around
// them runs.
package com.velledor.gpuimage.nativePort;

public class CGEDeformFilterWrapper {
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

    public void restore() {
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void release() {
    }
}
