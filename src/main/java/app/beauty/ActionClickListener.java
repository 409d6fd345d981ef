package app.beauty;

import android.view.View;


/**
 * Kind 0 expects a BeautyFragment target (a mismatched pair fails on the cast); other kinds do
 * nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BeautyFragment fragment = (BeautyFragment) target;
                fragment.new DeformTask(0).execute(new Void[0]);
                return;
            default:
                return;
        }
    }
}
