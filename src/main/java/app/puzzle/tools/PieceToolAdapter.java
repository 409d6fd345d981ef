/*
 * Supplies a RecyclerView with per-piece action buttons for one of three modes, chosen by an
 * integer at construction. The constructor fills items once. Rows are inflated from one layout and
 * bound from the item at each position. Each holder's PieceToolClickListener reads the item at the
 * tapped position and passes its ToolType to the listener. Labels here are fixed English strings,
 * not string resources.
 */
package app.puzzle.tools;

import views.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

public final class PieceToolAdapter extends RecyclerView.Adapter {
  public final OnPieceToolSelectedListener listener;
  public final ArrayList items = new ArrayList();

  /**
   * actionType 1 gives 7 actions, 2 gives 8 and 3 gives 6; any other non-zero value leaves the
   * list empty and shows no rows.
   */
  public PieceToolAdapter(OnPieceToolSelectedListener listener, int actionType) {
    this.listener = listener;
    // actionType is 1-based; 0 is rejected
    if (actionType == 0) {
      // throw null raises a NullPointerException, so actionType 0 stops construction.
      throw null;
    }
    switch (actionType - 1) {
      case 0:
        items.add(new PieceToolItem("Close", R.drawable.ic_close_ads, ToolType.CLOSE));
        items.add(
            new PieceToolItem("Change", R.drawable.puzzle_ic_background_change, ToolType.REPLACE));
        items.add(new PieceToolItem("Crop", R.drawable.puzzle_ic_crop_two, ToolType.CROP));
        items.add(new PieceToolItem("Filter", R.drawable.puzzle_ic_filter_two, ToolType.FILTER));
        items.add(new PieceToolItem("Rotate", R.drawable.puzzle_ic_rotate_white, ToolType.ROTATE));
        items.add(new PieceToolItem("H Flip", R.drawable.puzzle_ic_h_flip_white, ToolType.H_FLIP));
        items.add(new PieceToolItem("V Flip", R.drawable.puzzle_ic_v_flip_white, ToolType.V_FLIP));
        return;
      // Mode 2 has separate left and right rotation; "Right" reuses ToolType.ROTATE, the same type
      // that "Rotate" sends in mode 1.
      case 1:
        items.add(new PieceToolItem("Delete", R.drawable.ic_freestyle_delete, ToolType.DELETE));
        items.add(new PieceToolItem("Swap", R.drawable.ic_swap_image, ToolType.SWAP));
        items.add(new PieceToolItem("Filter", R.drawable.puzzle_ic_filter_two, ToolType.FILTER));
        items.add(new PieceToolItem("Crop", R.drawable.puzzle_ic_crop_two, ToolType.CROP));
        items.add(
            new PieceToolItem("Left", R.drawable.ic_puzzle_ic_rotate_left, ToolType.ROTATE_LEFT));
        items.add(
            new PieceToolItem("Right", R.drawable.ic_puzzle_ic_rotate_right, ToolType.ROTATE));
        items.add(new PieceToolItem("H Flip", R.drawable.puzzle_ic_h_flip_white, ToolType.H_FLIP));
        items.add(new PieceToolItem("V Flip", R.drawable.puzzle_ic_v_flip_white, ToolType.V_FLIP));
        return;
      // Mode 3 is mode 2 without DELETE and SWAP, in the same order.
      case 2:
        items.add(new PieceToolItem("Filter", R.drawable.puzzle_ic_filter_two, ToolType.FILTER));
        items.add(new PieceToolItem("Crop", R.drawable.puzzle_ic_crop_two, ToolType.CROP));
        items.add(
            new PieceToolItem("Left", R.drawable.ic_puzzle_ic_rotate_left, ToolType.ROTATE_LEFT));
        items.add(
            new PieceToolItem("Right", R.drawable.ic_puzzle_ic_rotate_right, ToolType.ROTATE));
        items.add(new PieceToolItem("H Flip", R.drawable.puzzle_ic_h_flip_white, ToolType.H_FLIP));
        items.add(new PieceToolItem("V Flip", R.drawable.puzzle_ic_v_flip_white, ToolType.V_FLIP));
        return;
      default:
        break;
    }
  }

  /**
   * Sets only text and icon; the click handler resolves the item by position itself.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PieceToolViewHolder toolViewHolder = (PieceToolViewHolder) holder;
    PieceToolItem item = (PieceToolItem) items.get(position);
    toolViewHolder.label.setText(item.title);
    toolViewHolder.icon.setImageResource(item.iconRes);
  }

  /**
   * viewType is unused, so every holder is a PieceToolViewHolder and the cast in onBindViewHolder
   * holds.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PieceToolViewHolder(
        ViewInflater.inflate(parent, R.layout.puzzle_row_piece_tools, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface OnPieceToolSelectedListener {
    void onPieceToolSelected(ToolType toolType);
  }

  /**
   * An inner class, so each item references its adapter; title, icon and type are fixed once
   * built.
   */
  public final class PieceToolItem {
    public final String title;
    public final int iconRes;
    public final ToolType type;

    public PieceToolItem(String title, int iconRes, ToolType type) {
      this.title = title;
      this.iconRes = iconRes;
      this.type = type;
    }
  }

  public final class PieceToolViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    // Outer adapter, read by the click listener
    final PieceToolAdapter adapter = PieceToolAdapter.this;

    public PieceToolViewHolder(View view) {
      super(view);
      this.icon = view.findViewById(R.id.imgToolIcon);
      this.label = view.findViewById(R.id.txtTool);
      // Unlike in EditToolAdapter, the listener covers the whole row view. It is set once per
      // holder and looks up the position on each tap.
      view.setOnClickListener(new PieceToolClickListener(this));
    }
  }
}
