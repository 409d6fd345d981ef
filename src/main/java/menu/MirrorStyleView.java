/*
 * Builds a label and a dropdown list of mirror modes whose names come from a string array. The
 * label always shows names[selectedIndex], both at start and through the data observer whenever
 * the adapter reports a full change. The adapter must therefore call notifyDataSetChanged after
 * moving its selection. The MirrorMenuListener given to the adapter receives this view;
 * setItemStyleListener only stores listener.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import app.callback.MirrorMenuListener;
import app.mirror.MirrorModeAdapter;

/**
 * The mirror screen's style panel: shows the current mirror mode; a tap opens the mode list as a
 * dropdown. A picked mode goes to listener and closes the dropdown (MirrorMenuListener).
 */
public class MirrorStyleView extends LinearLayout {
    public final TextView currentLabel;
    public final RecyclerView modeList;
    public final MirrorModeAdapter adapter;
    public final PopupWindow dropdown;
    public MirrorModeAdapter.OnModeSelectedListener listener;

    public MirrorStyleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mirror_style_view, this, true);
        currentLabel = findViewById(R.id.tv_mirror_current);
        // Inflated without attaching because the list becomes the popup's content, not a child of
        // this view.
        modeList = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.mirror_list_popup, this, false);
        modeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MirrorModeAdapter(context.getResources().getStringArray(R.array.mirror_mode_names));
        adapter.listener = new MirrorMenuListener(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full-change notifications update the label.
                currentLabel.setText(adapter.names[adapter.selectedIndex]);
            }
        });
        modeList.setAdapter(adapter);
        currentLabel.setText(adapter.names[adapter.selectedIndex]);
        // The last argument makes the popup focusable, so a touch outside it dismisses it.
        dropdown = new PopupWindow(modeList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOnClickListener(v -> dropdown.showAsDropDown(this));
    }

    public void setItemStyleListener(MirrorModeAdapter.OnModeSelectedListener listener) {
        this.listener = listener;
    }
}
