/*
 * Defers adding a mask and frame pair to a SplashView as a sticker, always with mode 1, until the
 * runnable is run.
 */
package app.collage.edit;

import com.bramerel.maker.collagepro.activity.edit.splash.SplashView;

import sticker.MaskFramePair;

public final class SplashPostTask implements Runnable {
    public final SplashView splashView;

    public final MaskFramePair maskData;

    public final int mode;

    public SplashPostTask(SplashView splashView, MaskFramePair maskFramePair) {
        this.splashView = splashView;
        this.maskData = maskFramePair;
        this.mode = 1;
    }

    @Override
    public final void run() {
        splashView.addSticker(maskData, mode);
    }
}
