/*
 * Shows the current ratio as width:height and opens a horizontal list of all ratios in a dropdown
 * popup. currentIndex is the one piece of state: setCurrentRatio updates it, the label and the
 * list highlight together. A tap in the list calls setCurrentRatio and then hands the picked ratio
 * to AlbumPermissionOrRatioCallback kind 0, which receives this view. setItemStyleListener only
 * stores the caller's Listener.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.List;

import app.callback.AlbumPermissionOrRatioCallback;
import ratio.AspectRatio;

/**
 * The mirror screen's ratio panel: shows the current width:height; a tap opens the list of ratios
 * in a popup. A picked ratio goes to listener and hides the popup (AlbumPermissionOrRatioCallback).
 */
public class RatioView extends LinearLayout {

    public interface Listener {
        void onRatioSelected(AspectRatio ratio);
    }

    /** The popup holding the ratio list. */
    public static final class RatioPopup extends PopupWindow {
        public RatioPopup(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        public void hide() {
            dismiss();
        }
    }

    public final List<AspectRatio> ratios;
    public final TextView currentLabel;
    public final RecyclerView ratioList;
    public final RatioItemAdapter adapter = new RatioItemAdapter();
    public final RatioPopup popup;
    /**
     * Starts at 0 and picks the highlighted row; only setCurrentRatio writes the label.
     */
    public int currentIndex;
    public Listener listener;

    public RatioView(Context context, List<AspectRatio> ratios) {
        super(context);
        this.ratios = ratios;
        LayoutInflater.from(context).inflate(R.layout.mirror_ratio_view, this, true);
        currentLabel = findViewById(R.id.tv_mirror_current_ratio);
        ratioList = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.mirror_list_popup, this, false);
        ratioList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);
        popup = new RatioPopup(ratioList);
        setOnClickListener(v -> popup.showAsDropDown(this));
    }

    /**
     * index must be inside ratios or get throws; e.g. a ratio of width 16 and height 9 shows 16:9
     * and becomes the highlighted row on the rebind.
     */
    public void setCurrentRatio(int index) {
        currentIndex = index;
        AspectRatio ratio = ratios.get(index);
        currentLabel.setText(ratio.width + ":" + ratio.height);
        adapter.notifyDataSetChanged();
    }

    public void setItemStyleListener(Listener listener) {
        this.listener = listener;
    }

    public final class RatioItemAdapter extends RecyclerView.Adapter<RatioItemAdapter.RatioHolder> {

        public final class RatioHolder extends RecyclerView.ViewHolder {
            public final TextView label;

            public RatioHolder(View itemView) {
                super(itemView);
                // The item layout's root must itself be a TextView, because it is cast directly.
                label = (TextView) itemView;
            }
        }

        @Override
        public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RatioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mirror_ratio, parent, false));
        }

        @Override
        public void onBindViewHolder(RatioHolder holder, int position) {
            AspectRatio ratio = ratios.get(position);
            holder.label.setText(ratio.width + ":" + ratio.height);
            // Only the row at currentIndex is in the selected state.
            holder.label.setSelected(position == currentIndex);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time, so it follows rows that have moved since
                // binding.
                int pos = holder.getAdapterPosition();
                setCurrentRatio(pos);
                // A new callback is made for each tap; setCurrentRatio runs first, so the label
                // and highlight are already updated when the callback sees the ratio.
                new AlbumPermissionOrRatioCallback(0, RatioView.this).onRatioSelected(ratios.get(pos));
            });
        }

        @Override
        public int getItemCount() {
            return ratios.size();
        }
    }
}
