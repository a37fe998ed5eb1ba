/*
 * Thin static wrappers over SharedPreferences, each opening the file named shareFile in private
 * mode for one read, write or clear. A null or empty file name turns writes into no-ops and makes
 * reads return a fixed fallback of 0, false or "" instead of the caller's default. Writes use
 * commit, so each call blocks until its edit is stored. Nothing is cached between calls.
 */
package com.quarotia.china.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ShareprefUtils {

    public static void saveString(Context context, String shareFile, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so such a call is silently ignored.
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns a success flag that is dropped here, so a failed
        // write goes unreported.
        editor.commit();
    }

    public static void saveBoolean(Context context, String shareFile, String key, boolean isOpen) {
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, isOpen);
        editor.commit();
    }

    public static void saveLong(Context context, String shareFile, String key, long value) {
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        pref.edit().putLong(key, value).commit();
    }

    public static void saveInt(Context context, String shareFile, String key, int value) {
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        pref.edit().putInt(key, value).commit();
    }

    public static void saveFloat(Context context, String shareFile, String key, float value) {
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        pref.edit().putFloat(key, value).commit();
    }

    public static int getInt(Context context, String shareFile, String key, int defValue) {
        if (TextUtils.isEmpty(shareFile)) {
            // This guard returns 0 rather than defValue. For example, getInt(ctx, "", k, 5)
            // returns 0, while a valid file with no key k returns 5.
            return 0;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException,
        // and this method does not catch it.
        return pref.getInt(key, defValue);
    }

    public static long getLong(Context context, String shareFile, String key, long defValue) {
        if (TextUtils.isEmpty(shareFile)) {
            return 0;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        return pref.getLong(key, defValue);
    }

    public static float getFloat(Context context, String shareFile, String key, float defValue) {
        if (TextUtils.isEmpty(shareFile)) {
            return 0;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        return pref.getFloat(key, defValue);
    }

    /**
     * Missing keys read as false, and the result is boxed to Boolean.
     */
    public static Boolean getBoolean(Context context, String shareFile, String key) {
        if (TextUtils.isEmpty(shareFile)) {
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public static Boolean getBoolean(Context context, String shareFile, String key, boolean defValue) {
        if (TextUtils.isEmpty(shareFile)) {
            // Returns false even when defValue is true, because the guard ignores the default.
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static String getString(Context context, String shareFile, String key, String defValue) {
        if (TextUtils.isEmpty(shareFile)) {
            // The empty-file guard returns "" rather than defValue.
            return "";
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // Can return null when the key is absent and defValue is null.
        return pref.getString(key, defValue);
    }

    public static String getString(Context context, String shareFile, String key) {
        if (TextUtils.isEmpty(shareFile)) {
            return "";
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public static void clear(Context context, String shareFile) {
        if (TextUtils.isEmpty(shareFile)) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // Removes every key in the file, not just the SDK's own keys.
        pref.edit().clear().commit();
    }
}
