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

/** Opens the free-style mode on the main screen, or encodes stored heartbeats as gzipped Base64 JSON. */
public final class HeartbeatCallable implements Callable {
    /**
     * 0 opens the free-style editor and needs a MainNewActivity owner. Any other value encodes
     * heartbeats and needs an sa.e_2 owner.
     */
    public final int kind;
    public final Object owner;

    public HeartbeatCallable(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
                mainNewActivity.openEditorMode("FREE_STYLE");
                return null;
            default:
                final sa.e_2 heartbeatStore = (sa.e_2) this.owner;
                // The store's monitor is held while records are read and the payload is built, so
                // calls locking the same store see this as one step.
                synchronized (heartbeatStore) {
                    final sa.l_2 heartbeatRecordSet = heartbeatStore.a.get();
                    final ArrayList records = heartbeatRecordSet.c();
                    heartbeatRecordSet.b();
                    final JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < records.size(); i++) {
                        final sa.m_2 heartbeatEntry = (sa.m_2) records.get(i);
                        final JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.b());
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.a()));
                        jSONArray.put(jSONObject);
                    }
                    final JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    // Payload shape: {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                    jSONObject2.put("version", "2");
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flags 11 = URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1). The output is one
                    // line, uses the URL-safe alphabet, and has no '=' padding.
                    final Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // Gzip writes into the Base64 stream, so bytes are compressed first and
                        // then encoded.
                        final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gzipOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (final Throwable t) {
                            // On failure the stream is still closed, and any close error is
                            // attached to the original as suppressed.
                            try {
                                gzipOutputStream.close();
                            } catch (final Throwable exception) {
                                t.addSuppressed(exception);
                            }
                            throw t;
                        }
                        // Closing gzip writes its trailer, and closing Base64 then flushes the
                        // last partial group. Reading the buffer before both closes would give
                        // truncated output.
                        gzipOutputStream.close();
                    } catch (final Throwable t2) {
                        try {
                            base64OutputStream.close();
                        } catch (final Throwable exception2) {
                            t2.addSuppressed(exception2);
                        }
                        throw t2;
                    }
                    base64OutputStream.close();
                    // Base64 output is ASCII, so reading it as UTF-8 loses nothing.
                    return byteArrayOutputStream.toString("UTF-8");
                }
        }
    }
}
