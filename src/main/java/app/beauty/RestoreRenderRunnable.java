/*
 * Resets the fragment's deform filter and asks deformView to redraw. ToolClickListener passes it
 * to flush for the resetWaist button, and a null filter makes it do nothing.
 */
package app.beauty;

import com.velledor.gpuimage.nativePort.CGEDeformFilterWrapper;

public final class RestoreRenderRunnable implements Runnable {
    public final ToolClickListener listener;

    public RestoreRenderRunnable(ToolClickListener toolClickListener) {
        this.listener = toolClickListener;
    }

    @Override
    public final void run() {
        CGEDeformFilterWrapper wrapper = this.listener.fragment.deformWrapper;
        if (wrapper == null) return;
        wrapper.restore();
        this.listener.fragment.deformView.requestRender();
    }
}
