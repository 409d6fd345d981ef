package app.callback;

import android.util.Log;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import com.bramerel.maker.collagepro.activity.EditImageActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.io.File;
import java.util.concurrent.ScheduledFuture;

/**
 * The kind field selects the onConfirm branch. The target is a ScheduledFuture for b, an
 * EditImageActivity or MainNewActivity for onConfirm, and a da.o0_2 for g.
 */
public final class ReportTask implements PermissionDialog.PermissionListener, g8.a_2, g8.d_2 {
    public final int kind;
    public final Object target;

    public ReportTask(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    /**
     * cancel(false) lets a scheduled run that has already started finish.
     */
    @Override
    public final void b(g8.i_2 task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final void onConfirm() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EditImageActivity activity = (EditImageActivity) target;
                int editFlag = EditImageActivity.DEFAULT_FLAG;
                activity.getClass();
                activity.runWithPermissions(new EditImageStartTask(activity), BaseActivity.getStoragePermissions());
                return;
            default:
                MainNewActivity mainNewActivity = (MainNewActivity) target;
                int mainFlag = MainNewActivity.DEFAULT_FLAG;
                mainNewActivity.getClass();
                mainNewActivity.runWithPermissions(new MainCollageLaunchTask(mainNewActivity), BaseActivity.getStoragePermissions());
                return;
        }
    }

    @Override
    public final Object g(g8.i_2 task) {
        ((da.o0_2) this.target).getClass();
        // On success the report file is deleted. A failed delete is only logged, and the method
        // still returns true.
        if (task.n()) {
            da.z_2 report = (da.z_2) task.j();
            aa.e_2 logger = aa.e_2.r;
            logger.k("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.k("Deleted report file: " + reportFile.getPath());
            } else {
                logger.m("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.valueOf(true);
        }
        // On failure it logs the task's exception and returns false. The report file is left in
        // place.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
        return Boolean.valueOf(false);
    }
}
