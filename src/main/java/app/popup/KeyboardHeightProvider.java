package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.callback.AdjustOpenOrPopupShowRunnable;

/**
 * Keyboard-height provider: an invisible, zero-width popup over the activity whose window is
 * resized by the soft keyboard. On each layout pass it reports the difference between the screen
 * height and the bottom of its visible frame to {@link #listeners}: a positive value is the
 * keyboard height, zero or less (negated) is the notch / system-bar height.
 */
public class KeyboardHeightProvider extends PopupWindow {
    public final Activity activity;
    public final View rootView;
    public View anchorView;
    public final List<Observer> listeners = new ArrayList<>();

    /** Told the height measured on each layout pass of the popup. */
    public interface Observer {
        void onHeightMeasured(int height);
    }

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.rootView = new LinearLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        anchorView = activity.findViewById(android.R.id.content);
    }

    /** Starts measuring once the activity's views are attached. */
    public void onResume() {
        if (anchorView != null) {
            anchorView.post(new AdjustOpenOrPopupShowRunnable(1, this));
        }
    }

    /** Called by {@link PopupLayoutListener} on every layout pass of the popup. */
    public void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = screenSize.y - rect.bottom;
        for (Observer observer : new ArrayList<>(listeners)) {
            observer.onHeightMeasured(height);
        }
    }
}
