package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads2.NativeAdManager;
import app.model.DataModel;

/**
 * Builds the target path files/Frame/<fileName> for the item at position and starts its download.
 */
public final class FrameDownloadCallable implements Callable {

    public final FrameSelectionContext host;
    public final List items;
    public final int position;

    public FrameDownloadCallable(FrameSelectionContext host, List items, int position) {
        this.host = host;
        this.items = items;
        this.position = position;
    }

    @Override
    public Object call() {

        StringBuilder targetPath = new StringBuilder();
        MainNewActivity mainActivity = host.activity;
        mc.e_2.f("context", mainActivity);
        String framesDir = mainActivity.getFilesDir() + "/Frame";
        File frameDir = new File(framesDir);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!frameDir.exists()) {
            frameDir.mkdir();
        }
        // position must be a valid index into items, or get() throws IndexOutOfBoundsException.
        String filePath = targetPath.append(framesDir + "/").append(((DataModel.DataItem) this.items.get(this.position)).fileName).toString();
        int defaultIndex = MainNewActivity.DEFAULT_INDEX;
        // The download is started with a value of 20000L, and null is always returned.
        NativeAdManager.getInstance().download(mainActivity, new FrameDownloadTask(mainActivity, filePath), 20000L);
        return null;
    }
}
