/*
 * Binds one saved picture to a grid cell and starts the delete flow from its button. It records
 * the row on the adapter so the dialog's answer can find it.
 */
package app.creative;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import app.base.BaseActivity;
import app.dialog.NoticeDialog;

/**
 * A row of the saved-pictures grid: the picture and its delete button. Delete marks the row as
 * the adapter's selected one and asks through NoticeDialog.
 */
public class AdapterHolder extends RecyclerView.ViewHolder implements NoticeDialog.NoticeListener, View.OnClickListener {
    public final CreativeAdapter adapter;
    public final ImageView imageView;
    public final View deleteButton;

    public AdapterHolder(View itemView, CreativeAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.imageView = itemView.findViewById(R.id.img_creative);
        this.deleteButton = itemView.findViewById(R.id.btn_delete_creative);
        // A layout without the delete button gets no listener, so its rows cannot be deleted.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The row is stored before the dialog opens, so whatever handles the answer knows which
        // picture was chosen.
        adapter.selectedPosition = getAdapterPosition();
        // adapter.context must be a BaseActivity, or this cast throws.
        new NoticeDialog((BaseActivity) adapter.context, adapter.context.getString(R.string.dialog_delete_image), this).show();
    }
}
