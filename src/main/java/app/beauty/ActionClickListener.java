package app.beauty;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.textinput.x_2;

/**
 * Kind 0 expects a BeautyFragment target and any other kind an x_2 target. A mismatched pair fails
 * on the cast.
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
                x_2 delegate = (x_2) target;
                if (delegate.f != null) {
                    // The selection end is saved before the transformation method changes and is
                    // put back afterwards. A value of -1 means there is no selection, so nothing
                    // is restored.
                    int selection = delegate.f.getSelectionEnd();
                    boolean isPasswordHidden = (delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod);
                    if (isPasswordHidden) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        delegate.f.setSelection(selection);
                    }
                    delegate.q();
                }
                return;
        }
    }
}
