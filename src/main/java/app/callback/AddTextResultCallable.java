package app.callback;

import com.bramerel.maker.collagepro.activity.AddTextActivity;

import java.util.concurrent.Callable;

/**
 * Runs once storage permissions are granted and opens the photo picker with the GO_ADD_TEXT_RESULT
 * action. It always returns null.
 */
public final class AddTextResultCallable implements Callable {

    public final AddTextActivity activity;

    public AddTextResultCallable(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        activity.launchPhotoPicker("GO_ADD_TEXT_RESULT");
        return null;
    }
}
