/*
 * Base class for screens. onCreate inflates the layout that getLayoutId gives and wires the
 * optional im_back and tv_title views. It also offers two replaceable loading dialogs, permission
 * gating, click debouncing and posted callbacks. runWithPermissions queues a Callable and runs it
 * at once when every permission is held; otherwise it requests the permissions with code 1111 and
 * onRequestPermissionsResult runs the queue. SaveImageTask copies a file in the background with
 * the wait dialog shown, then registers the copy with the media scanner.
 */
package app.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.PermissionConstants;
import app.dialog.LoadingDialog;
import app.dialog.LoadingNoTextDialog;
import app.dialog.PermissionDialog;
import app.task.MainThreadTask;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends ParentHost {

    public static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * The API 33+ sets ask for READ_MEDIA_IMAGES because from Android 13 that permission governs
     * reading images in place of READ_EXTERNAL_STORAGE.
     */
    public static final String[] mediaCameraPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};

    public static final String[] legacyStoragePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    public static final String[] mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    /**
     * Tasks waiting on request code 1111. runWithPermissions adds to this list and
     * onRequestPermissionsResult drains it.
     */
    public final ArrayList<Callable<Void>> pendingCallables = new ArrayList<Callable<Void>>();
    public TextView titleView;
    public LoadingDialog messageDialog;
    public LoadingNoTextDialog waitDialog;
    /**
     * Starts at construction time, so isRapidClick returns true for any click within 400 ms of
     * creation.
     */
    public long lastClickTime = System.currentTimeMillis();

    public BaseActivity() {
        new MainHandler(Looper.getMainLooper());
    }

    // 跳转到图片选择（单选）
    public final void launchPhotoPicker(String mainActivityName) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        boolean allGranted = true;
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putString("MAIN_ACTIVITY", mainActivityName);
        bundle.putBoolean("SHOW_CAMERA", false);

        // The one permission checked depends on the SDK level, but a denial requests the whole
        // PICKER_PERMISSIONS set.
        String storagePermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";

        if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
            allGranted = false;
        }

        // onRequestPermissionsResult does not act on code 2, so the picker opens only on a later
        // call once the permission is granted.
        if (!allGranted) {
            ActivityCompat.requestPermissions(this, PermissionConstants.PICKER_PERMISSIONS, 2);
        }
        if (allGranted) {
            intent.setClass(BaseActivity.this, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 233);
        }
    }

    // 设置布局
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lookups. If the layout lacks im_back or tv_title, the
        // lookup returns null and that view is skipped.
        setContentView(getLayoutId());
        // 初始化返回图标按钮
        ImageView imBack = findViewById(R.id.im_back);
        // 初始化页面标题文字
        titleView = findViewById(R.id.tv_title);
        if (imBack != null) {
            imBack.setOnClickListener(new BackClickListener(this));
        }
    }

    public abstract int getLayoutId();

    public final void setTitleText(String content) {
        if (titleView != null) {
            titleView.setText(content);
        }
    }

    public final void showAlertDialog(String title, PermissionDialog.PermissionListener listener) {
        PermissionDialog dialog = new PermissionDialog(this, title, listener);
        dialog.show();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog that is still showing is dismissed before a new one replaces it, so at most one is
     * on screen.
     */
    public final void showProgressDialog(String message) {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = new LoadingDialog(this, message);
        messageDialog.show();
    }

    public final void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        waitDialog = new LoadingNoTextDialog(this);
        waitDialog.show();
    }

    public final void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        // The reference is kept, and the next showProgressDialog replaces it.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Only dialogs that are still showing are dismissed and released before the activity is
        // torn down.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        super.onDestroy();
    }

    public static String[] getStoragePermissions() {
        return (Build.VERSION.SDK_INT >= 33) ? mediaPermissions : legacyStoragePermissions;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked. With a grant under a code other than 1111 the method
        // returns and leaves the queue as is. A denial or empty result under any code clears the
        // queue without running it. An exception from a task is printed and the loop moves to the
        // next task.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode != 1111) {
                return;
            }
            for (Callable<Void> task : pendingCallables) {
                try {
                    task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        pendingCallables.clear();
    }

    public final void runWithPermissions(Callable<Void> task, String... permissions) {
        // The task is queued before the check, so an immediate run also clears any tasks still
        // waiting from an earlier request.
        pendingCallables.add(task);
        try {
            boolean denied = false;
            // Below API 23 nothing is checked and task runs at once.
            if (Build.VERSION.SDK_INT >= 23) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied = true;
                        break;
                    }
                }
            }

            if (denied) {
                // The task stays queued until the result arrives.
                ActivityCompat.requestPermissions(this, permissions, 1111);
            } else {
                task.call();
                pendingCallables.clear();
            }
        } catch (Exception e) {
            // An exception from task is swallowed and drops all queued work.
            pendingCallables.clear();
        }
    }

    // 是否快速点击
    public final boolean isRapidClick() {
        // A click within 400 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged. Example: accepted at 1000, then clicks at 1300 (true) and 1450 (450 elapsed,
        // false, lastClickTime becomes 1450).
        long timeCurrent = System.currentTimeMillis();
        long elapsed = timeCurrent - lastClickTime;
        if (elapsed < 400) {
            return true;
        }
        lastClickTime = timeCurrent;
        return false;
    }

    // 通过 Handler 投递回调
    public static void postCallback(Callback callback) {
        // The Handler is bound to the calling thread's Looper, so the callback runs on a later
        // pass of that loop, not inside this call.
        new Handler().postDelayed(new CallbackRunner(callback), 0);
    }

    // 延迟执行
    public final void postAfterDelay(final DelayedAction action) {
        // The action runs on the calling thread's Looper after 1000 ms.
        new Handler().postDelayed(new DelayedActionRunner(action), 1000L);
    }

    // 是否有未授予的权限
    public final boolean isAnyPermissionDenied(String... permissions) {
        // Below API 23 this always returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    // 处理延时事件
    public interface DelayedAction {
        void onDelayed();
    }

    // 回调接口
    public interface Callback {
        void onComplete();
    }

    /**
     * An inner class, so it can use the activity's wait dialog, toast and context.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        public final File inFile;
        public final File outFile;
        public final SaveAndShareActivity.OnDoneCallback listener;

        public SaveImageTask(File inFile, File outFile, SaveAndShareActivity.OnDoneCallback listener) {
            this.inFile = inFile;
            this.outFile = outFile;
            this.listener = listener;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            Boolean done = false;
            // These checks throw NullPointerException if either file is null.
            Intrinsics.checkNotNullParameter(inFile, "inFile");
            Intrinsics.checkNotNullParameter(outFile, "outFile");

            try {
                // Files.copy without REPLACE_EXISTING throws if the target exists, so an old
                // output is deleted first.
                if (outFile.exists()) {
                    outFile.delete();
                }
                Files.copy(inFile.toPath(), outFile.toPath());
                // The result is true only if the copy finished and the output exists; an
                // IOException leaves it false.
                done = outFile.exists();
            } catch (IOException ignored) {
            }

            return done;
        }

        @Override
        public final void onPostExecute(Boolean done) {
            super.onPostExecute(done);
            dismissWaitDialog();

            if (done) {
                String filepath = outFile.getAbsolutePath();
                Intrinsics.checkNotNullParameter(filepath, "filepath");
                // Null MIME types and a null callback let the scanner infer the type. The listener
                // runs right after the scan request and does not wait for it to finish.
                MediaScannerConnection.scanFile(BaseActivity.this, new String[]{filepath}, null, null);
                listener.onSaved();
            } else {
                showToast(getString(R.string.share_save_photo_failed));
            }
        }
    }

    /**
     * Each message posted here must carry a MainThreadTask in obj; it is executed on the Looper
     * given to the constructor.
     */
    public static final class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            ((MainThreadTask) message.obj).execute();
        }
    }
}
