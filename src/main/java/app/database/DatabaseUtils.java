/*
 * Static helpers: styleable attribute id arrays, argument checks, a cursor column lookup with
 * fallbacks, small array and animator utilities, and storage for offline signals in two SQLite
 * tables. offline_signal_contents holds one serialized payload per timestamp.
 * offline_signal_statistics holds named counters in a value column. The counter writers issue
 * UPDATEs, so a row must first exist through insertStatistic; until then increments and resets
 * change nothing and the readers return 0.
 */
package app.database;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseUtils {
    public static final int[] TITLE_ITEM_ATTRS = {R.attr.icon, R.attr.title, R.attr.titleColor, R.attr.tittleSize};
    public static final int[] ITEM_WIDTH_ATTRS = {R.attr.item_width};
    public static final int[] GRID_ATTRS = {R.attr.grid_color, R.attr.grid_opacity, R.attr.grid_thickness, R.attr.padding_color};
    public static final int[] PIECE_LAYOUT_ATTRS = {R.attr.animation_duration, R.attr.handle_bar_color, R.attr.line_color,
            R.attr.line_size, R.attr.need_draw_line, R.attr.need_draw_outer_line, R.attr.piece_padding, R.attr.radian,
            R.attr.selected_line_color};
    public static final int[] STICKER_ATTRS = {R.attr.borderAlpha, R.attr.borderColor, R.attr.bringToFrontCurrentSticker,
            R.attr.showBorder, R.attr.showIcons};
    public static final int[] RTL_TAB_ATTRS = {R.attr.rtl_scrollEnabled, R.attr.rtl_tabBackground, R.attr.rtl_tabIndicatorColor,
            R.attr.rtl_tabIndicatorHeight, R.attr.rtl_tabMaxWidth, R.attr.rtl_tabMinWidth, R.attr.rtl_tabOnScreenLimit,
            R.attr.rtl_tabPadding, R.attr.rtl_tabPaddingBottom, R.attr.rtl_tabPaddingEnd, R.attr.rtl_tabPaddingStart,
            R.attr.rtl_tabPaddingTop, R.attr.rtl_tabSelectedTextColor, R.attr.rtl_tabTextAppearance};
    public static final DatabaseUtils INSTANCE = new DatabaseUtils();

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object t, String exceptionMessage) {
        if (t == null) {
            throw new NullPointerException(exceptionMessage);
        }
    }

    /**
     * Finds a column by its exact name, then by its backticked form, and on API 25 and lower by
     * scanning for a qualified name. When all of these fail it throws IllegalArgumentException
     * listing the available columns.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        int index = cursor.getColumnIndex(name);
        lookup:
        {
            if (index < 0) {
                index = cursor.getColumnIndex('`' + name + '`');
                if (index < 0) {
                    // The scan accepts a column at least two characters longer than name that ends
                    // in ".name", or starts with a backtick and ends in ".name`". For name "id",
                    // "t.id" matches at its position, while "tid" does not.
                    if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
                        String[] columnNames = cursor.getColumnNames();
                        Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
                        String suffix = "." + name;
                        String backtickedSuffix = "." + name + '`';
                        index = 0;
                        for (String column : columnNames) {
                            int nextIndex = index + 1;
                            if (column.length() >= name.length() + 2
                                    && (column.endsWith(suffix) || (column.charAt(0) == '`' && column.endsWith(backtickedSuffix)))) {
                                // Leaves the block with index still at the matching column's
                                // position, skipping the reset below.
                                break lookup;
                            }
                            index = nextIndex;
                        }
                    }
                    // Reached when the scan finds nothing or is not run, so the lookup reports not
                    // found.
                    index = -1;
                }
            }
        }
        if (index >= 0) {
            return index;
        }
        String availableColumns;
        // Collecting the names for the message can itself fail; the message then says "unknown" so
        // the missing-column error still surfaces.
        try {
            String[] allColumnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(allColumnNames, "c.columnNames");
            availableColumns = ArraysKt.joinToString(allColumnNames, ", ", "", "", -1, "...", null);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            availableColumns = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + availableColumns);
    }

    /**
     * Sets array[fromIndex] through array[toIndex - 1] to null; does nothing when fromIndex >=
     * toIndex.
     */
    public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    public static final Object[] createObjectArray(int size) {
        boolean nonNegative = size >= 0;
        if (!nonNegative) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        return new Object[size];
    }

    /**
     * Puts a ValueAnimator from 0 to 0 at the front of the caller's list, lasting as long as the
     * longest child duration plus start delay, then plays everything together. With children of
     * 300 ms after a 100 ms delay and 250 ms with no delay, the placeholder runs 400 ms. The
     * caller's list is changed by this call.
     */
    public static void playTogetherWithDummy(AnimatorSet animatorSet, ArrayList<Animator> arrayList) {
        int size = arrayList.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            totalDuration = Math.max(totalDuration, animator.getDuration() + animator.getStartDelay());
        }
        Animator placeholder = ValueAnimator.ofInt(new int[]{0, 0});
        placeholder.setDuration(totalDuration);
        arrayList.add(0, placeholder);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Reads the int counter for type through queryStatistic, returning 0 when no row matches. Type
     * 2 maps to last_successful_request_time, a long that getLastSuccessfulRequestTime reads, so
     * here it returns 0 without a query.
     */
    public static int getStatisticValue(SQLiteDatabase db, int type) {
        if (type == 2) {
            return 0;
        }
        Cursor queryStatistic = queryStatistic(db, type);
        int value = 0;
        if (queryStatistic.getCount() > 0) {
            // Only the first matching row is read.
            queryStatistic.moveToNext();
            value = queryStatistic.getInt(queryStatistic.getColumnIndexOrThrow("value"));
        }
        queryStatistic.close();
        return value;
    }

    public static long getLastSuccessfulRequestTime(SQLiteDatabase database) {
        long time = 0;
        Cursor queryStatistic = queryStatistic(database, 2);
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            time = queryStatistic.getLong(queryStatistic.getColumnIndexOrThrow("value"));
        }
        queryStatistic.close();
        return time;
    }

    /**
     * Upserts by timestamp: the update overwrites an existing row's payload, and the insert runs
     * only when no row matched.
     */
    public static void saveOfflineSignal(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(timestamp));
        contentValues.put("serialized_proto_data", data);
        if (database.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, contentValues);
        }
    }

    /**
     * An unfinished request counts toward total_requests only. A finished one counts toward
     * completed_requests, and also toward failed_requests when it did not succeed.
     */
    public static void incrementStatistic(SQLiteDatabase database, boolean succeeded, boolean finished) {
        if (!finished) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", new Object[]{"total_requests"}));
            return;
        }
        database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", new Object[]{"completed_requests"}));
        if (!succeeded) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", new Object[]{"failed_requests"}));
        }
    }

    public static Cursor queryStatistic(SQLiteDatabase db, int type) {
        // Maps type 0 to failed_requests, 1 to total_requests, 2 to last_successful_request_time,
        // and any other value to completed_requests.
        String statisticName = type != 0 ? type != 1 ? type != 2 ? "completed_requests" : "last_successful_request_time" : "total_requests" : "failed_requests";
        return db.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", new String[]{statisticName}, null, null, null);
    }

    /**
     * Creates the counter row at 0 that the UPDATE-based writers need.
     */
    public static void insertStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", statisticName);
        contentValues.put("value", 0);
        database.insert("offline_signal_statistics", null, contentValues);
    }

    /**
     * Zeroes an existing counter; a missing row stays missing.
     */
    public static void resetStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", 0);
        database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{statisticName});
    }
}
