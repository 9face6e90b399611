/*
 * Thin static wrapper over one private SharedPreferences file named "sp_name", giving typed
 * getters and setters. Each getter has an overload taking a caller default and one with a fixed
 * default. String, int, long and list writes use apply, which updates memory at once and writes to
 * disk in the background. Float and boolean writes use commit, which writes synchronously and
 * returns whether it succeeded. Lists are stored as a JSON string via Gson.
 */
package com.norvarix.fastv.admanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UtilsSP {

    private static final String PREFERENCE_NAME = "sp_name";

    /**
     * Private constructor: the class only offers static methods.
     */
    private UtilsSP() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every put method opens a fresh editor and finishes it itself, so callers never need to
     * commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives the empty string.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key gives -1, which cannot be told apart from a stored -1.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key gives -1L.
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key) {
        // A missing key gives -1.0F.
        return getFloat(context, key, -1.0F);
    }

    public static float getFloat(Context context, String key, float value) {
        return getSharedPreferences(context).getFloat(key, value);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean value) {
        return getSharedPreferences(context).getBoolean(key, value);
    }

    /**
     * The list is serialised as a JSON array string under the key, so getString on the same key
     * returns that JSON; for example [1, 2] is stored as "[1,2]".
     */
    public static <T> void putArray(Context context, String key, List<T> array) {
        Gson gson = new Gson();
        String json = gson.toJson(array);
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, json);
        editor.apply();
    }

    public static <T> ArrayList<T> getArray(Context context, String key, Class<T> clazz) {
        ArrayList<T> dataList = new ArrayList<>();
        // A null default lets a missing key be told apart from a stored empty string.
        String json = getString(context, key, null);

        // A missing key yields an empty list rather than null.
        if (json == null) {
            return dataList;
        }
        Log.d("UtilsSP", "getDataList, json:" + json);
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // Throws if the stored text is not a JSON array; the catch below then returns the
            // empty list.
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();

            for (JsonElement obj : jsonArray) {
                // Each element is converted separately with the given class, because the list's
                // element type is not known at runtime; "[1,2]" with Integer.class gives [1, 2].
                dataList.add(gson.fromJson(obj, clazz));
            }

        } catch (Exception e) {
            // Any parse or conversion failure is only logged; elements converted before the
            // failure stay in the returned list.
            Log.e("UtilsSP", "Exception : " + e.getMessage());
        }

        return dataList;
    }

    /**
     * Removes every key in the "sp_name" file, whichever code wrote it.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        editor.apply();
    }
}
