/*
 * Routes row taps of a RecyclerView to one listener by adapter position. The constructor tags the
 * view and installs a child-attach hook that puts the shared click listener on each row as it
 * appears. The listener field may be set or replaced at any time, and null drops taps.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

/**
 * Attaches one click listener to every row of a RecyclerView and reports the row's adapter
 * position. It stores itself under the item_click_support tag so it is attached only once.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // NO_POSITION, which is seen while a row is being removed or the adapter is
                // updating, drops the tap.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows are recycled, so the listener is set on every attach; it replaces any click
                // listener the row view had set itself.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
