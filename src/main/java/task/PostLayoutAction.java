/*
 * Only kind 2 does anything; any other kind makes run a no-op. For kind 2, target must be a
 * MirrorEffectActivity, whose mirrorView is then refreshed.
 */
package task;

import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

/**
 * Work posted to run after a view was added, once the layout pass has given it a size.
 * Kind 2: redraw the mirror screen's MirrorView.
 */
public final class PostLayoutAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostLayoutAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((MirrorEffectActivity) target).mirrorView.refresh();
        }
    }
}
