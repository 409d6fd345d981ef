package app.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.listener.BannerLoadListener;
import app.listener.StyleLoadListener;
import app.model.AppBanner;
import app.model.DataModel;

/**
 * Client of the app's remote server: the banner list and the frame catalogue, both JSON lists.
 * Each request runs on its own thread; the result goes to the listener on the main thread.
 * The server's base url is the setting {@link #BASE_URL_PROPERTY} (a system property), which
 * points at this machine.
 */
public class RemoteDataSource {
    public static final String BASE_URL_PROPERTY = "collagepro.remote.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8085/";
    public static final String BANNERS_PATH = "banners.json";
    public static final String STYLES_PATH = "frames.json";

    public final String baseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemoteDataSource() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        this.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public void fetchBanners(final BannerLoadListener listener) {
        new Thread(() -> {
            try {
                final ArrayList<AppBanner> list = getList(BANNERS_PATH, AppBanner.class);
                mainHandler.post(() -> listener.saveBanners(list));
            } catch (Exception e) {
                mainHandler.post(listener::onBannersFailed);
            }
        }).start();
    }

    public void loadStyles(final StyleLoadListener listener) {
        new Thread(() -> {
            try {
                final ArrayList<DataModel> list = getList(STYLES_PATH, DataModel.class);
                mainHandler.post(() -> listener.onFramesLoaded(list));
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                mainHandler.post(() -> listener.onError(message));
            }
        }).start();
    }

    private <T> ArrayList<T> getList(String path, Class<T> cls) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + path);
            }
            String body;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                body = out.toString("UTF-8");
            }
            Type type = TypeToken.getParameterized(ArrayList.class, cls).getType();
            ArrayList<T> list = new Gson().fromJson(body, type);
            if (list == null) {
                throw new IOException("empty answer for " + path);
            }
            return list;
        } finally {
            conn.disconnect();
        }
    }
}
