/*
 * Declares a settings store that can be reset and exported as a JSONObject. Typed getters and
 * setters cover counts, limits, intervals, timestamps, flags, state and string key/value pairs.
 * The first and last update times, a request count, an error code and an n90 info object can also
 * be read, and recordEvent logs an event with a type id.
 */
package app.ads;

import com.google.android.gms.internal.ads.n90;

import org.json.JSONObject;

// 广告设置管理
public interface AdSettings {
    void reset();

    void setDeadline(long value);

    JSONObject toJson();

    int getVersion();

    void setCount(int value);

    void setFlag(int value);

    boolean isEnabled();

    void setTimestamp(long value);

    void putValue(String key, String value);

    int getErrorCode();

    long getFirstUpdate();

    long getLastUpdate();

    n90 getInfo();

    void recordEvent(String event, String typeId, boolean ignored);

    void setLimit(int value);

    int getRequestCount();

    void setVisible(boolean value);

    String getValue(String str);

    void setInterval(long value);

    void setState(int value);

    long getTimestamp();

    void setMuted(boolean flag);

    void setActive(boolean flag);
}
