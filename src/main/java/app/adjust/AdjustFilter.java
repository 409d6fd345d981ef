/*
 * Shows the adjust parameters as a row of tappable labels and keeps each parameter's current
 * value. A tap highlights one parameter and passes its Param to the listener. getFilterConfig
 * later writes out all five values together, so a value set while another parameter was selected
 * is kept. currentIndex affects only the highlight colour.
 */
package app.adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjust tool: a list of renderer parameters (brightness, contrast ...). The selected one is moved by
 * the degree ruler; getFilterConfig() joins every parameter into one renderer config. Each range is centred
 * on the neutral value, so ruler 0 leaves the photo as it is.
 */
public class AdjustFilter extends RecyclerView.Adapter<AdjustFilter.Holder> {
    public final List<Param> params = new ArrayList<>();
    public final AdjustListener listener;
    /**
     * Index of the highlighted parameter; it starts at 0, which is Brightness.
     */
    public int currentIndex;

    public interface AdjustListener {
        void onAdjustSelected(Param param);
    }

    public static final class Param {
        public final String name;
        public final String config;
        public final float minValue;
        public final float maxValue;
        public float value;

        public Param(String name, String config, float minValue, float maxValue) {
            this.name = name;
            this.config = config;
            this.minValue = minValue;
            this.maxValue = maxValue;
            // Starts at the midpoint, e.g. Contrast 0..2 starts at 1 and Hue -180..180 starts at
            // 0.
            this.value = (minValue + maxValue) / 2.0f;
        }

        /** The ruler position (-50..50) that gives the current value. */
        public int getDegree() {
            // Maps the value linearly onto 0..100, then shifts it; e.g. Exposure -2..2 with value
            // 1 gives round(3*100/4)-50 = 25.
            return Math.round((value - minValue) * 100.0f / (maxValue - minValue)) - 50;
        }
    }

    /**
     * The context is not kept; the five parameters and their order are fixed here.
     */
    public AdjustFilter(Context context, AdjustListener listener) {
        this.listener = listener;
        params.add(new Param("Brightness", "@adjust brightness", -1.0f, 1.0f));
        params.add(new Param("Contrast", "@adjust contrast", 0.0f, 2.0f));
        params.add(new Param("Saturation", "@adjust saturation", 0.0f, 2.0f));
        params.add(new Param("Exposure", "@adjust exposure", -2.0f, 2.0f));
        params.add(new Param("Hue", "@adjust hue", -180.0f, 180.0f));
    }

    public String getFilterConfig() {
        StringBuilder builder = new StringBuilder();
        for (Param param : params) {
            // Each parameter adds its config and then its value, e.g. "@adjust brightness 0.0
            // @adjust contrast 1.0 ..."; trim removes the final space.
            builder.append(param.config).append(' ').append(Float.toString(param.value)).append(' ');
        }
        return builder.toString().trim();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView label;

        public Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 12 dp of padding, converted to pixels by the screen density.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setGravity(Gravity.CENTER);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.label.setText(params.get(position).name);
        holder.label.setTextColor(position == currentIndex ? Color.YELLOW : Color.WHITE);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is being removed, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                currentIndex = pos;
                // Rebinds every label so the old highlight turns white and the new one yellow.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onAdjustSelected(params.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return params.size();
    }
}
