/*
 * Confirmation dialog that, on OK, deletes the file selected in a CreativeAdapter and removes it
 * from the list. The message comes from the constructor. The listener is typed as NoticeListener
 * but must be an AdapterHolder, whose adapter supplies the items and the selected position. OK
 * deletes the file when its path is non-empty, asks the media scanner to rescan that path, then
 * removes the item and notifies the adapter. Cancel, or a null listener, only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseActivity;

import app.creative.AdapterHolder;
import app.creative.CreativeAdapter;
import app.creative.FileItem;

import app.util.BitmapSaver;

import com.bramerel.maker.collagepro.R;

import java.io.File;
import java.util.List;

public final class NoticeDialog extends Dialog implements View.OnClickListener {

    public final NoticeListener listener;

    public interface NoticeListener {
    }

    /**
     * The AdapterHolder is stored as the NoticeListener and cast back on OK to reach its adapter.
     */
    public NoticeDialog(BaseActivity activity, String message, AdapterHolder listener) {
        super(activity);
        this.listener = listener;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);

        TextView tvMessage = findViewById(R.id.tv_content);
        tvMessage.setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            // selectedPosition must be a valid index into items; it is read several times below,
            // so it must not change during this block.
            AdapterHolder adapterHolder = (AdapterHolder) listener;
            CreativeAdapter adapter = adapterHolder.adapter;
            String path = adapter.items.get(adapter.selectedPosition).path;
            if (!TextUtils.isEmpty(path)) {
                BitmapSaver.deleteFile(new File(path));
            }
            // The position and path are read again before removal, so the scan gets the same path
            // that was just deleted.
            int position = adapter.selectedPosition;
            List<FileItem> items = adapter.items;
            String filePath = items.get(position).path;
            String[] paths = {filePath};
            // Let the media store forget the deleted file
            MediaScannerConnection.scanFile(adapter.context, paths, null, null);
            // The item leaves the backing list before notifyItemRemoved, so the adapter's item
            // count already matches the notice.
            items.remove(adapter.selectedPosition);
            int removedPosition = adapter.selectedPosition;
            adapter.notifyItemRemoved(removedPosition);
        }
    }
}
