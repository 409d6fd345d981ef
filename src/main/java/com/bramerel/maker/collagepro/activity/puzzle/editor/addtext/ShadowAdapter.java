/*
 * Lists shadow presets in a RecyclerView, drawing each row's label with its shadow and outlining
 * the selected row. A row click, when a listener is set, applies the preset at that position to
 * the dialog's preview text and saves it with its index in the dialog's TextStyle; the selection
 * then moves and all rows are rebound. The click looks the preset up in a fresh
 * TextStyle.getShadowPresets() list, so the list handed to this adapter must follow the same
 * order.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;
import java.util.List;

public final class ShadowAdapter extends RecyclerView.Adapter {

    /**
     * Position of the outlined row; it starts at 0, the first preset.
     */
    public int selectedPos = 0;
    public final Context context;
    public final LayoutInflater inflater;
    public final List<TextStyle.ShadowSpec> shadows;
    public OnShadowClickListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.puzzle_shadow_adapter, parent, false);
        return new ShadowViewHolder(view);
    }

    public interface OnShadowClickListener {
    }

    public ShadowAdapter(Context context, ArrayList shadows) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.shadows = shadows;
    }

    @Override
    public final int getItemCount() {
        return this.shadows.size();
    }

    /**
     * One view type per position, so holders are never shared across positions.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShadowViewHolder view = (ShadowViewHolder) holder;
        TextStyle.ShadowSpec shadowSpec = shadows.get(position);
        float shadowRadius = shadowSpec.radius;
        float dx = shadowSpec.dx;
        float dy = shadowSpec.dy;
        int color = shadowSpec.shadowColor;

        // Each row shows its own preset as a shadow on the label text; the first preset has radius
        // 0 and no offset, so it draws without a shadow.
        view.label.setShadowLayer(shadowRadius, dx, dy, color);

        int bgRes;
        if (selectedPos != position) {
            bgRes = R.drawable.puzzle_border_none_view;
        } else {
            bgRes = R.drawable.puzzle_border_view;
        }
        Drawable drawable = ContextCompat.getDrawable(this.context, bgRes);
        view.wrapper.setBackground(drawable);
    }

    public final class ShadowViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView label;
        public final ConstraintLayout wrapper;

        @Override
        public void onClick(View v) {
            OnShadowClickListener listener = ShadowAdapter.this.listener;
            if (listener != null) {
                int pos = getAdapterPosition();
                // The cast assumes the listener is the TextEditDialog.
                TextEditDialog dlg = (TextEditDialog) listener;

                // A new preset list is built on every click and indexed by the adapter position.
                TextStyle.ShadowSpec spec =
                        (TextStyle.ShadowSpec) TextStyle.getShadowPresets().get(pos);
                dlg.previewText.setShadowLayer(
                        spec.radius,
                        spec.dx,
                        spec.dy,
                        spec.shadowColor
                );
                // Forces the preview to redraw with the new shadow.
                dlg.previewText.invalidate();
                // shadow and shadowIndex are updated together.
                dlg.style.shadow = spec;
                dlg.style.shadowIndex = pos;
            }
            // The selection moves even when no listener is set, so the outline can change without
            // touching the style.
            selectedPos = getAdapterPosition();
            notifyDataSetChanged();
        }

        public ShadowViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.font_item);
            wrapper = view.findViewById(R.id.wrapper_font_item);
            view.setOnClickListener(this);
        }
    }
}
