/*
 * Every intent started here carries FLAG_ACTIVITY_NEW_TASK, so any Context may be passed, not only
 * an activity. Both share methods go through buildShareIntent, which turns the file path into a
 * content URI from the app's FileProvider. The path must therefore lie in a folder that provider
 * exposes, or getUriForFile throws.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bramerel.maker.collagepro.R;

import java.io.File;

/**
 * Small app-wide helpers: short toasts, the store's "more apps" page, and sharing a saved image.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the store search for the publisher's other apps (web page when no store app). */
    public static void openMoreApps(Context context) {
        // Searches for the publisher name taken from app_name; Uri.encode turns "pub:My App" into
        // pub%3AMy%20App.
        String query = "pub:" + context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Same query on the store's web search, used when nothing handles the market scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(query)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Shares the image straight to one app (platformPackage, see DirectoryConstants.PLATFORM_*).
     * When that app is not installed a toast says so.
     */
    public static void shareToPlatform(Context context, String path, String title, String text, String platformPackage) {
        Intent intent = buildShareIntent(context, path, title, text);
        // setPackage limits the send to one app; if that app is absent, the start throws
        // ActivityNotFoundException, caught below.
        intent.setPackage(platformPackage);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            show(context, "The app is not installed.");
        }
    }

    /** Shares the image through the system chooser. */
    public static void shareFile(Context context, String path, String title, String text) {
        Intent chooser = Intent.createChooser(buildShareIntent(context, path, title, text), title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    static Intent buildShareIntent(Context context, String path, String title, String text) {
        // The authority is the package name plus ".provider", e.g. com.example.app.provider, and
        // must match the declared FileProvider authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The read grant lets the receiving app open the content URI without any storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
