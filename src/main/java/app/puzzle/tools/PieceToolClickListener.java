package app.puzzle.tools;

import android.view.View;

public final class PieceToolClickListener implements View.OnClickListener {
    public final PieceToolAdapter.PieceToolViewHolder holder;

    public PieceToolClickListener(PieceToolAdapter.PieceToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PieceToolAdapter.PieceToolViewHolder holder = this.holder;
        PieceToolAdapter adapter = holder.adapter;
        // The tool is read from the adapter list at tap time, at the index from holder.getAdapterPosition(), and
        // only its type is passed on.
        PieceToolAdapter.PieceToolItem item = (PieceToolAdapter.PieceToolItem) adapter.items.get(holder.getAdapterPosition());
        adapter.listener.onPieceToolSelected(item.type);
    }
}
