/*
 * Lists font names in a RecyclerView, previewing each name in its own font and outlining the
 * selected row. A row click stores its position as selected, applies that font to the dialog's
 * preview text when a listener is set, records it in the dialog's TextStyle, then rebinds every
 * row to move the outline. The click reads names from FontManager.getFonts() rather than the
 * adapter's own list, so the two must hold the same fonts in the same order.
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

import app.util.FontManager;

import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;
import java.util.List;

public final class FontAdapter extends RecyclerView.Adapter {

    /**
     * Position of the outlined row; it starts at 0, so the first font is outlined before any
     * click.
     */
    public int selectedPos = 0;
    public final Context context;
    public final LayoutInflater inflater;
    public OnFontClickListener listener;
    public final List<String> fonts;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.puzzle_font_adapter, parent, false);
        return new FontViewHolder(view);
    }

    public interface OnFontClickListener {
    }

    /**
     * Keeps the given list, not a copy.
     */
    public FontAdapter(Context context, ArrayList fonts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    /**
     * Returning the position gives each row its own view type, so holders are not reused between
     * different positions.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder view = (FontViewHolder) holder;
        String fontName = fonts.get(position);
        // Each row is previewed in the font it names.
        FontManager.applyFont(context, view.fontName, fontName);

        int bgRes;
        // Only the row at selectedPos gets the bordered background; every other row gets the
        // borderless one.
        if (selectedPos != position) {
            bgRes = R.drawable.puzzle_border_none_view;
        } else {
            bgRes = R.drawable.puzzle_border_view;
        }
        Drawable drawable = ContextCompat.getDrawable(this.context, bgRes);
        view.wrapper.setBackground(drawable);
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView fontName;
        public final ConstraintLayout wrapper;

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            selectedPos = pos;
            OnFontClickListener listener = FontAdapter.this.listener;
            if (listener != null) {
                // The listener is expected to be the TextEditDialog itself; any other
                // implementation fails this cast.
                TextEditDialog dialog = (TextEditDialog) listener;
                String fontName = FontManager.getFonts().get(pos);
                FontManager.applyFont(dialog.requireContext(), dialog.previewText, FontManager.getFonts().get(pos));

                TextStyle styleObj = dialog.style;
                // fontPath and fontSelected are set together so the name and its position stay in
                // step.
                styleObj.fontPath = fontName;
                styleObj.fontSelected = pos;
            }
            // Rebinding every row moves the outline from the old selection to the new one.
            notifyDataSetChanged();
        }

        public FontViewHolder(View view) {
            super(view);
            fontName = view.findViewById(R.id.font_item);
            wrapper = view.findViewById(R.id.wrapper_font_item);
            view.setOnClickListener(this);
        }
    }
}
