/*
 * Callable that turns a list position into a frame file path under the app's internal files
 * directory. It passes that path, wrapped in a FrameOpenTask, to the shared ad manager's
 * rewarded-ad call. FrameOpenPermissionListener builds it and runs it through runWithPermissions.
 * The items list must hold DataModel.DataItem entries, or the cast in call throws
 * ClassCastException.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import app.admanager.NativeAdManager;
import app.model.DataModel;

/**
 * Builds the target path files/Frame/<name> for the (downloaded) item at position and opens it in the frame editor after the ad gate.
 */
public final class DownloadedFrameOpenTask implements Callable {

    /**
     * Supplies the MainNewActivity whose files directory is used and which is passed to the ad
     * manager and FrameOpenTask.
     */
    public final FrameSelectionContext host;
    public final List items;
    public final int position;

    public DownloadedFrameOpenTask(FrameSelectionContext host, List items, int position) {
        this.host = host;
        this.items = items;
        this.position = position;
    }

    @Override
    public Object call() {

        // With a files directory of /data/x/files and an item named a.png, the path built is
        // /data/x/files/Frame/a.png.
        StringBuilder targetPath = new StringBuilder();
        MainNewActivity mainActivity = host.activity;
        String framesDir = mainActivity.getFilesDir() + "/Frame";
        File frameDir = new File(framesDir);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!frameDir.exists()) {
            frameDir.mkdir();
        }
        // position must be a valid index into items, or get() throws IndexOutOfBoundsException.
        String filePath = targetPath.append(framesDir + "/").append(((DataModel.DataItem) this.items.get(this.position)).name).toString();
        // The frame editor opens after the rewarded gate (20000L interval); null is always returned.
        NativeAdManager.getInstance().showRewardedAd(mainActivity, new FrameOpenTask(mainActivity, filePath), 20000L);
        return null;
    }
}
