package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppBanner;

public final class MarketLinkClickListener implements View.OnClickListener {
    public MarketLinkClickListener(ExitConfirmDialog dialog, AppBanner app, Context context) {
        this.dialog = dialog;
        this.app = app;
        this.context = context;
    }

    public final ExitConfirmDialog dialog;

    public final AppBanner app;

    public final Context context;

    @Override
    public final void onClick(View view) {
        // Any failure to start the activity, such as no app handling market links, is swallowed,
        // so the dismiss below still runs.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.packageName)));
        }
        catch (Exception ignore) {
        }

        dialog.dismiss();
    }
}
