/*
 * Centered exit confirmation that can also show a promotional banner. The constructor reads a JSON
 * list of AppBanner records from shared preferences. If the list has at least one entry, the first
 * one's image is loaded into the banner view with Glide, the ads label appears once the image is
 * ready, and tapping the image opens its store page through MarketLinkClickListener. Button clicks
 * dismiss, then call the MenuListener. showSaveOnlyLayout turns the dialog into a one-button exit
 * prompt.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AppBanner;
import app.util.AttrStyles;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

public final class ExitConfirmDialog extends Dialog implements View.OnClickListener {
    public final Button noButton;

    public final Button saveButton;

    public final TextView titleView;

    public MenuListener listener;

    public ExitConfirmDialog(Context context) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_exit);

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.
                getSharedPreferences("my_resource_shared_prefernces", 0);

        titleView = findViewById(R.id.txtTittle);
        saveButton = findViewById(R.id.btnSave);
        noButton = findViewById(R.id.btnNo);

        // A missing key returns null, which skips the banner setup entirely.
        String bannersJson = prefs.getString("my_app_banner", null);
        if (bannersJson != null) {
            ArrayList<AppBanner> list = AttrStyles.fromJsonList(AppBanner.class, bannersJson);
            // A failed parse (null) or an empty list also skips the banner; when several entries
            // are stored, only the first is used.
            if (list != null && list.size() > 0) {
                AppBanner model = list.get(0);
                ImageView imageView = findViewById(R.id.viewpagerImage);
                RequestManagerRetriever retriever = Glide.get(context).getRequestManagerRetriever();
                RequestBuilder requestBuilder = retriever.get(context)
                        .load(model.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Both callbacks return false, so Glide still sets the drawable on the ImageView
                // itself. The ads label is revealed only on success, so a failed load shows no
                // label.
                RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        findViewById(R.id.ads_text).setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                };
                requestBuilder.listener(listener)
                        .into(imageView);

                // The click listener receives this dialog so that it can dismiss it after
                // launching the store page.
                imageView.setOnClickListener(new MarketLinkClickListener(this, model, context));
            }
        }

        saveButton.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    public final void showSaveOnlyLayout() {
        titleView.setText(R.string.dialog_exit_title);
        saveButton.setText(R.string.dialog_exit_yes);
        noButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // listener is used without a null check, so it must be assigned before Save or No can be
        // clicked. Cancel falls to the default branch and only closes.
        dismiss();
        switch (view.getId()) {
            case R.id.btnNo:
                listener.onNoClicked();
                break;

            case R.id.btnSave:
                listener.onSaveClicked();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is dimmed to 0.7 behind, spans the full width and wraps its content in
        // height.
        params.dimAmount = 0.7F;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        // With back press and outside taps off, only the buttons or the banner tap close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
