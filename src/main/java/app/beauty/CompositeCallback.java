package app.beauty;

import android.graphics.Bitmap;

import app.ads2.NativeAdManager;

/**
 * One class backs three callbacks. Each method casts first and second to the types its caller must
 * have supplied, so a mismatched pairing fails with ClassCastException.
 */
public final class CompositeCallback implements NativeAdManager.AdDismissCallback, g6.b_2.a_2, ua.a_2.a_3 {
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void b(ua.b_2 result) {
        ua.a_2.a_3 firstHandler = (ua.a_2.a_3) this.first;
        ua.a_2.a_3 secondHandler = (ua.a_2.a_3) this.second;
        firstHandler.b(result);
        secondHandler.b(result);
    }

    @Override
    public final void onDismiss() {
        BeautyFragment.DeformTask task = (BeautyFragment.DeformTask) this.first;
        Bitmap bitmap = (Bitmap) this.second;
        // History is recorded before m0 runs.
        task.fragment.historyManager.record(bitmap);
        task.fragment.m0(false, false);
    }

    @Override
    public final Object e() {
        e6.m_2 merger = (e6.m_2) this.first;
        Iterable results = (Iterable) this.second;
        merger.c.g(results);
        return null;
    }
}
