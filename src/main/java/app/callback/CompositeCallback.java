package app.callback;

import android.database.Cursor;
import android.os.Build;

import app.filter.FilterAdapter;
import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.DeleteConfirmDialog;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Composite of several single-method callbacks/task-continuation/listener types. */
public final class CompositeCallback implements NativeAdManager.AdDismissCallback, DeleteConfirmDialog.DeleteListener, PermissionDialog.PermissionListener, f6.v_2.a_2, ca.b_2, g8.a_2 {
    public final Object owner;

    public CompositeCallback(Object obj) {
        this.owner = obj;
    }

    /**
     * The owner must be a z9.a_2. The handler is recorded in c only while b is a ca.c_2, and is
     * passed to b either way. Both steps run under the holder's monitor, so code that locks the
     * same holder sees them as one step.
     */
    @Override // ca.b_2
    public final void a(ca.a_2 handler) {
        z9.a_2 holder = (z9.a_2) this.owner;
        synchronized (holder) {
            if (holder.b instanceof ca.c_2) {
                holder.c.add(handler);
            }
            holder.b.a(handler);
        }
    }

    @Override // f6.v_2.a_2
    public final Object apply(Object obj) {
        // Groups cursor rows by column 0. Each id maps to a set of f6.v_2.b_2 built from columns 1
        // and 2. A set is created the first time an id appears. Keys are autoboxed to Long on both
        // get and put, so they match.
        Map map = (Map) this.owner;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            set.add(new f6.v_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // app.dialog.DeleteConfirmDialog.DeleteListener
    public final void onConfirm() {
        MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
        // API 33 and up ask for the media/camera permissions; older releases ask for the storage
        // set.
        mainNewActivity.runWithPermissions(new MainActivityCallable(mainNewActivity), Build.VERSION.SDK_INT >= 33 ? BaseActivity.mediaCameraPermissions : BaseActivity.storagePermissions);
    }

    @Override // app.ads2.NativeAdManager.AdDismissCallback
    public final void onDismiss() {
        EditImageActivityOld editImageActivity = (EditImageActivityOld) this.owner;
        // Applying changes starts before the panels are reset. Afterwards the filter selection
        // goes back to position 0 and the current tool becomes NONE.
        editImageActivity.new ApplyChangesTask().execute(new Void[0]);
        editImageActivity.overlayView.setVisibility(8);
        editImageActivity.slideDown(editImageActivity.toolOptionsLayout);
        editImageActivity.slideUp(editImageActivity.mainToolsLayout);
        FilterAdapter filterAdapter = editImageActivity.filterAdapter;
        filterAdapter.selectedPosition = 0;
        filterAdapter.d();
        editImageActivity.updateToolState();
        editImageActivity.currentTool = ToolType.NONE;
    }

    @Override // g8.a_2
    public final Object g(g8.i_2 task) {
        g8.j_2 taskCompletionSource = (g8.j_2) this.owner;
        // Copies the task's outcome onto the completion source: the result on success, otherwise
        // its exception, which must not be null.
        if (task.n()) {
            taskCompletionSource.d(task.j());
        } else {
            Exception exception = task.i();
            Objects.requireNonNull(exception);
            taskCompletionSource.c(exception);
        }
        return null;
    }
}
