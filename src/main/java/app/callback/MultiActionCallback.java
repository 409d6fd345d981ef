package app.callback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import ads.AdsManager;
import backgrounds.BackgroundAdapter;
import editor.FilterListAdapter;
import model.BackgroundItem;
import tasks.SuccessListener;
import app.puzzle.tools.ToolType;
import topics.TopicSyncer;

/**
 * The target's type depends on which interface is called: BackgroundHandler, FirebaseMessaging or
 * EditImageActivityOld. A mismatched target fails the cast.
 */
public final class MultiActionCallback implements AdsManager.AdDismissCallback, BackgroundAdapter.BackgroundListener, SuccessListener {

    public final Object target;

    public MultiActionCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onBackgroundSelected(BackgroundItem backgroundItem) {
        FreeStyleActivity.BackgroundHandler backgroundHandler = (FreeStyleActivity.BackgroundHandler) this.target;
        int requestCode = FreeStyleActivity.BackgroundHandler.REQUEST_CODE;
        backgroundHandler.getClass();
        // Items without a source are ignored.
        if (backgroundItem.source != null) {
            backgroundHandler.this$0.new ApplyBackgroundTask(backgroundItem).execute(new Void[0]);
        }
    }

    // Starts a topic sync when one is pending and none is running yet.
    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSyncer topicSyncer = (TopicSyncer) obj;
        com.google.firebase.messaging.a_2 holder = FirebaseMessaging.m;
        // Continues only when e() is true and the store has a next entry.
        if (firebaseMessaging.e()) {
            if (topicSyncer.store.peekNext() != null) {
                boolean running = false;
                // The running flag is read while holding the syncer's lock.
                synchronized (topicSyncer) {
                    running = topicSyncer.syncRunning;
                }
                if (!running) {
                    // A delay of 0 starts the sync immediately.
                    topicSyncer.syncWithDelay(0L);
                    return;
                }
            }
        }
    }

    @Override
    public final void onDismissed() {
        EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;
        int requestCode = EditImageActivityOld.REQUEST_CODE;
        // The filter task is only started here. The panel and adapter reset run without waiting
        // for it.
        editImageActivityOld.new ApplyFilterTask().execute(new Void[0]);
        editImageActivityOld.slideDown(editImageActivityOld.filterLayout);
        FilterListAdapter filterAdapter = editImageActivityOld.filterAdapter;
        // Selection goes back to index 0 for the next time the panel opens.
        filterAdapter.selectedIndex = 0;
        filterAdapter.refreshItems();
        editImageActivityOld.slideUp(editImageActivityOld.toolsLayout);
        // 8 is View.GONE.
        editImageActivityOld.intensitySeekBar.setVisibility(8);
        editImageActivityOld.currentTool = ToolType.NONE;
        editImageActivityOld.refreshControls();
    }
}
