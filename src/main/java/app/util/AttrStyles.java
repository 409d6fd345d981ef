/*
 * Holds the counter view's styleable attribute array and a Gson helper that parses a JSON array
 * into a typed list.
 */
package app.util;

import com.bramerel.maker.collagepro.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Shared small helpers of the app's own code. counterViewAttrs (ElegantNumberButton's styleable):
 * index 0 backGroundColor, 1 backgroundDrawable, 2 finalNumber, 3 initialNumber, 4 textColor,
 * 5 textSize. fromJsonList reads a JSON array into a list of the given class.
 */
public final class AttrStyles {
    public static final int[] counterViewAttrs = R.styleable.ElegantNumberButton;

    private AttrStyles() {
    }

    /** For example fromJsonList(DataModel.class, "[{...},{...}]") gives two DataModel items. */
    public static <T> ArrayList<T> fromJsonList(Class<T> type, String json) {
        // The parameterized ArrayList<T> type tells Gson the element class; with a raw list type,
        // Gson would build generic maps instead of T objects.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
