package app.puzzle.tools;

import android.view.View;

public final class EditToolClickListener implements View.OnClickListener {
    public final EditToolAdapter.ToolViewHolder holder;

    public EditToolClickListener(EditToolAdapter.ToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EditToolAdapter.ToolViewHolder holder = this.holder;
        EditToolAdapter adapter = holder.adapter;
        // The item is looked up on each click, not captured at bind time, using the index from
        // holder.getAdapterPosition().
        EditToolAdapter.ToolItem item = (EditToolAdapter.ToolItem) adapter.items.get(holder.getAdapterPosition());
        adapter.listener.onToolSelected(item.type);
    }
}
