/*
 * Handles a tap on a pattern thumbnail by copying the matching asset into a temp file in the app
 * data directory. It decodes that file scaled to the activity's view width and installs it as a
 * tiling shader on the collage view's pattern paint. It also clears the background adapter's
 * selection and finally shows only the pattern layout among the activity's hideable views.
 */
package app.callback;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import app.base.DirectoryConstants;
import app.collage.CollageView;
import collage.ViewVisibility;
import app.collage.util.BitmapUtils;
import logging.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FreeStyleItemClickListener implements AdapterView.OnItemClickListener {

    public final FreeStyleActivity activity;

    public FreeStyleItemClickListener(FreeStyleActivity activity) {
        this.activity = activity;
    }

    // Copies the chosen pattern asset to a temp file and tiles it as the collage background.
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        String fileName = "";
        String absolutePath = "";
        // Asset names are the pattern prefix plus a 1-based index, so position 0 opens the prefix
        // followed by 1.
        fileName = DirectoryConstants.assetDir + activity.selectedPattern.prefix + (position + 1);
        try {
            InputStream is = activity.getAssets().open(fileName);
            // Every click writes to the same temp.png, replacing the previous pattern's copy.
            absolutePath = activity.getApplicationInfo().dataDir + "/temp.png";
            OutputStream os = new FileOutputStream(absolutePath);
            byte[] data = new byte[1024];
            int count;
            // read returns -1 at end of stream, and each pass writes only the count bytes actually
            // read.
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
            }
            is.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            DebugLog.error(e.getMessage());
        }

        File file = new File(absolutePath);
        if (file.exists()) {
            absolutePath = file.getAbsolutePath();
            Bitmap patternBitmap = BitmapUtils.loadScaledBitmap(activity.viewWidth, absolutePath);
            activity.collageView.setBackgroundMode(0);
            // Setting -1 marks no background entry as selected, and the previous position is
            // notified so that item is rebound.
            activity.backgroundAdapter.selectedPosition = -1;
            activity.backgroundAdapter.notifyItemChanged(activity.backgroundAdapter.previousPosition);
            CollageView collageView = activity.collageView;
            // The paint is created once, anti-aliased and white, and is reused afterwards.
            if (collageView.patternPaint == null) {
                (collageView.patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.WHITE);
            }
            Shader.TileMode mode = Shader.TileMode.REPEAT;
            // REPEAT on both axes tiles the bitmap, and postInvalidate schedules the redraw even
            // from a non-UI thread.
            collageView.patternPaint.setShader(new BitmapShader(patternBitmap, mode, mode));
            collageView.postInvalidate();
        }

        ViewVisibility.showOnly(activity.patternLayout, activity.hideableViews);
    }
}
