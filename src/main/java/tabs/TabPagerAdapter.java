/*
 * Adapter for a tab strip linked to a ViewPager. Groups are loaded once at construction, tab i
 * shows group i's asset thumbnail through Glide, and tapping tab i scrolls the pager to page i.
 * The pager's pages must therefore follow the same group order.
 */
package tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.puzzle.view.RecyclerTabLayout;
import com.bumptech.glide.Glide;

import java.util.List;

import app.collage.util.StickerLibrary;

/** One tab per sticker group, showing the group's thumbnail; a tap opens that group's page. */
public class TabPagerAdapter extends RecyclerTabLayout.Adapter<TabPagerAdapter.TabHolder> {
    public final Context context;
    public final List<StickerLibrary.StickerGroup> groups;

    public TabPagerAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
        this.groups = StickerLibrary.buildStickerGroups();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_tab_view, parent, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        Glide.with(context).load("file:///android_asset/" + groups.get(position).thumbPath).into(holder.image);
        // Only the tab at the indicator position is marked selected and every other tab is
        // cleared, which matters because holders are reused.
        holder.itemView.setSelected(position == getCurrentIndicatorPosition());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public TabHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps on a holder with no current position are dropped; otherwise the pager
            // smooth-scrolls to the matching page.
            if (position != RecyclerView.NO_POSITION) {
                getViewPager().setCurrentItem(position, true);
            }
        }
    }
}
