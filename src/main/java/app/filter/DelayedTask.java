/*
 * Runnable whose kind selects an action on target: kind 0 loads the filter dialog's source bitmap
 * into its preview, and any other kind does nothing.
 */
package app.filter;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FilterDialogFragment fragment = (FilterDialogFragment) target;
                fragment.previewView.setImageSource(fragment.sourceBitmap);
                break;
            default:
                break;
        }
    }
}
