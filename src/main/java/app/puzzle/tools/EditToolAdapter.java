/*
 * Supplies a RecyclerView with the editing tools for one editing mode, chosen by an integer passed
 * to the constructor. The constructor fills the items list once. onCreateViewHolder inflates one
 * row layout per holder, onBindViewHolder copies the label and icon of the item at a position into
 * it, and getItemCount reports the list size. Each holder attaches an EditToolClickListener that,
 * on tap, reads the item at the holder's current adapter position from the same list and hands its
 * ToolType to the listener. List order is therefore both display order and the tap-to-tool
 * mapping.
 */
package app.puzzle.tools;

import views.ViewInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * A raw RecyclerView.Adapter: holders arrive as plain ViewHolders and are cast to ToolViewHolder
 * in onBindViewHolder, which holds because onCreateViewHolder only ever returns that type.
 */
public final class EditToolAdapter extends RecyclerView.Adapter {
  /**
   * Receives each selected ToolType through the holder's adapter reference; it must be non-null
   * before any tap, or the click handler throws.
   */
  public final OnToolSelectedListener listener;
  /**
   * A raw list of ToolItem, filled only in the constructor; its index is the adapter position used
   * by both binding and the click lookup.
   */
  public final ArrayList items = new ArrayList();

  /**
   * editType picks one of five fixed tool sets: 1 gives 7 tools, 2 gives 13, 3 gives 10, 4 gives 8
   * and 5 gives 6. Labels are resolved through context once here, not at bind time.
   */
  public EditToolAdapter(Context context, OnToolSelectedListener listener, int editType) {
    this.listener = listener;
    // editType is 1-based; 0 is rejected
    if (editType == 0) {
      // throw null raises a NullPointerException, so construction fails for editType 0.
      throw null;
    }
    // Subtracting one maps editType onto case labels 0 to 4, but the cases are listed out of
    // numeric order, so go by each label. Example: editType 4 becomes case 3, the list that starts
    // with LAYOUT and PATTERN.
    switch (editType - 1) {
      case 0:
        // Set 1, in display order: LAYOUT, BORDER, RATIO, FILTER, STICKER, TEXT, BACKGROUND. The
        // first item added sits at position 0.
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_layout),
                R.drawable.puzzle_ic_collage,
                ToolType.LAYOUT));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_border),
                R.drawable.puzzle_ic_edit_border,
                ToolType.BORDER));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_ratio),
                R.drawable.puzzle_ic_ratio,
                ToolType.RATIO));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_filter),
                R.drawable.puzzle_ic_filter_two,
                ToolType.FILTER));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_sticker),
                R.drawable.puzzle_ic_sticker_two,
                ToolType.STICKER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_text_name),
                R.drawable.puzzle_ic_text_two,
                ToolType.TEXT));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_bg),
                R.drawable.puzzle_ic_background_change,
                ToolType.BACKGROUND));
        // Each case returns once its list is filled, so no later case's tools are appended.
        return;
      // Set 4 has eight tools; PATTERN reuses the background-change icon that BACKGROUND shows in
      // set 1.
      case 3:
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_layout),
                R.drawable.puzzle_ic_collage,
                ToolType.LAYOUT));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_pattern),
                R.drawable.puzzle_ic_background_change,
                ToolType.PATTERN));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_color),
                R.drawable.ic_freestyle_color,
                ToolType.COLOR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_blur),
                R.drawable.puzzle_ic_blur_two,
                ToolType.BLUR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_border),
                R.drawable.puzzle_ic_edit_border,
                ToolType.BORDER));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_ratio),
                R.drawable.puzzle_ic_ratio,
                ToolType.RATIO));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_sticker),
                R.drawable.puzzle_ic_sticker_two,
                ToolType.STICKER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_text_name),
                R.drawable.puzzle_ic_text_two,
                ToolType.TEXT));
        return;
      // Set 5 is set 4 without LAYOUT and BORDER, and here PATTERN gets its own icon.
      case 4:
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_pattern),
                R.drawable.ic_pattern_freestyle,
                ToolType.PATTERN));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_color),
                R.drawable.ic_freestyle_color,
                ToolType.COLOR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_blur),
                R.drawable.puzzle_ic_blur_two,
                ToolType.BLUR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_ratio),
                R.drawable.puzzle_ic_ratio,
                ToolType.RATIO));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_sticker),
                R.drawable.puzzle_ic_sticker_two,
                ToolType.STICKER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_text_name),
                R.drawable.puzzle_ic_text_two,
                ToolType.TEXT));
        return;
      // Set 3 has ten tools. OVERLAY also shows the background-change icon, and MOSAIC takes its
      // label from edit_cover_name.
      case 2:
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_filter),
                R.drawable.puzzle_ic_filter_two,
                ToolType.FILTER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_tool_brush_adjust),
                R.drawable.puzzle_ic_adjust_two,
                ToolType.ADJUST));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_overlay_name),
                R.drawable.puzzle_ic_background_change,
                ToolType.OVERLAY));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_crop_name),
                R.drawable.puzzle_ic_crop_two,
                ToolType.CROP));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_sticker),
                R.drawable.puzzle_ic_sticker_two,
                ToolType.STICKER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_text_name),
                R.drawable.puzzle_ic_text_two,
                ToolType.TEXT));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_splash_name),
                R.drawable.puzzle_ic_splash_two,
                ToolType.SPLASH));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_blur),
                R.drawable.puzzle_ic_blur_two,
                ToolType.BLUR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_brush),
                R.drawable.puzzle_ic_brush_two,
                ToolType.BRUSH));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_cover_name),
                R.drawable.ic_puzzle_ic_cover,
                ToolType.MOSAIC));
        return;
      // Set 2 is set 3 with SKIN and BEAUTY added in front and INSTA inserted between TEXT and
      // SPLASH, 13 tools in all.
      case 1:
        items.add(
            new ToolItem(
                context.getString(R.string.edit_skin_name),
                R.drawable.puzzle_ic_skin,
                ToolType.SKIN));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_body_name),
                R.drawable.edit_beauty_waist,
                ToolType.BEAUTY));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_filter),
                R.drawable.puzzle_ic_filter_two,
                ToolType.FILTER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_tool_brush_adjust),
                R.drawable.puzzle_ic_adjust_two,
                ToolType.ADJUST));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_overlay_name),
                R.drawable.puzzle_ic_background_change,
                ToolType.OVERLAY));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_crop_name),
                R.drawable.puzzle_ic_crop_two,
                ToolType.CROP));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_sticker),
                R.drawable.puzzle_ic_sticker_two,
                ToolType.STICKER));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_text_name),
                R.drawable.puzzle_ic_text_two,
                ToolType.TEXT));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_square_name),
                R.drawable.puzzle_ic_square_two,
                ToolType.INSTA));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_splash_name),
                R.drawable.puzzle_ic_splash_two,
                ToolType.SPLASH));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_blur),
                R.drawable.puzzle_ic_blur_two,
                ToolType.BLUR));
        items.add(
            new ToolItem(
                context.getString(R.string.puzzle_brush),
                R.drawable.puzzle_ic_brush_two,
                ToolType.BRUSH));
        items.add(
            new ToolItem(
                context.getString(R.string.edit_cover_name),
                R.drawable.ic_puzzle_ic_cover,
                ToolType.MOSAIC));
        return;
      // Any editType above 5 or below 0 leaves items empty, so getItemCount returns 0 and no rows
      // appear, with no error raised.
      default:
        break;
    }
  }

  /**
   * Copies only title and icon from the item at position; no click state is bound, since the
   * listener resolves its item at tap time.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
    ToolItem item = (ToolItem) items.get(position);
    toolViewHolder.label.setText(item.title);
    toolViewHolder.icon.setImageResource(item.iconRes);
  }

  /**
   * viewType is ignored: every row uses the same layout and ToolViewHolder, which keeps the cast
   * in onBindViewHolder valid.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ToolViewHolder(
        ViewInflater.inflate(parent, R.layout.puzzle_row_editing_tools, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Implemented by the host; it receives only the ToolType, not the label or position.
   */
  public interface OnToolSelectedListener {
    void onToolSelected(ToolType toolType);
  }

  /**
   * An inner, non-static class, so each item keeps a reference to the adapter that built it; its
   * fields are fixed at construction.
   */
  public final class ToolItem {
    public final String title;
    public final int iconRes;
    public final ToolType type;

    public ToolItem(String title, int iconRes, ToolType type) {
      this.title = title;
      this.iconRes = iconRes;
      this.type = type;
    }
  }

  /**
   * Holds the row's icon and label views, looked up once, plus the outer adapter that the click
   * listener reads.
   */
  public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    // Outer adapter, read by the click listener
    final EditToolAdapter adapter = EditToolAdapter.this;

    /**
     * The click listener goes on the wrapTool child rather than the row view itself, once per
     * holder. A recycled holder still reports the right tool because the listener reads
     * getAdapterPosition at click time.
     */
    public ToolViewHolder(View view) {
      super(view);
      // Both ids must exist in puzzle_row_editing_tools, or findViewById returns null and
      // onBindViewHolder throws.
      this.icon = view.findViewById(R.id.imgToolIcon);
      this.label = view.findViewById(R.id.txtTool);
      ((ConstraintLayout) view.findViewById(R.id.wrapTool)).setOnClickListener(new EditToolClickListener(this));
    }
  }
}
