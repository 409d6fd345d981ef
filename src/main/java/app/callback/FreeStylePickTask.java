package app.callback;

import android.util.Base64OutputStream;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Opens the free-style mode on the main screen. */
public final class FreeStylePickTask implements Callable {
    /**
     * 0 opens the free-style editor and needs a MainNewActivity owner.
     */
    public final int kind;
    public final Object owner;

    public FreeStylePickTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
                mainNewActivity.openImagePicker("FREE_STYLE");
                return null;
            default:
                return null;
        }
    }
}
