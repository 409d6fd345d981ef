// Stand-in for the native GPU renderer's offscreen GL context (com.velledor.gpuimage, a native library that
// is not rebuilt here). There is no GL: the context is a plain object; makeCurrent/release do nothing.
package com.velledor.gpuimage.common;

public class SharedContext {

    public static SharedContext create() {
        return new SharedContext();
    }

    public boolean makeCurrent() {
        return true;
    }

    public void release() {
    }
}
