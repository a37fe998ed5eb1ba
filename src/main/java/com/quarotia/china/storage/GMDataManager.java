/*
 * Persists SDK identity, location, channel and token values as strings in two private
 * SharedPreferences files. The config file holds the device key, channel name, country code, city
 * and channel user name. The channel file holds the player ID, login channel name, channel code,
 * tokens, channel user ID and order ID. Each method opens its file lazily through a create helper
 * that caches the handle in a static field, which all later calls reuse. Setters write through an
 * editor and commit, and nearly every getter returns null when given no Context.
 */
package com.quarotia.china.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class GMDataManager {
    static final String TAG = "GMDataManager";

    /**
     * Both names go straight to getSharedPreferences, so renaming either one leaves the values
     * already saved under the old name unread.
     */
    public static final String CONFIG_FILENAME = "GMSDK.Config";
    public static final String KEY_PLAYER_ID = "GMSDK.PlayerID";
    public static final String KEY_CLIENT_IP = "GMSDK.ClientIP";
    public static final String KEY_CITY = "GMSDK.City";
    public static final String KEY_COUNTRYCODE = "GMSDK.CountryCode";
    public static final String KEY_DEVICEKEY = "GMSDK.DeviceKey";
    public static final String CHANNEL_FILENAME = "GMSDK.Channel";

    /**
     * Null until a create helper or clearAllData first opens the matching file; after that every
     * static method reads and writes through the same handle.
     */
    private static SharedPreferences channelPreferences = null;
    private static SharedPreferences configPreferences = null;

    public static void clearAllData(Context context)
    {
        // Only the channel file is cleared, so device key, country, city, channel name and channel
        // user name survive. The cached instance is replaced here even if one already existed.
        channelPreferences = context.getSharedPreferences(CHANNEL_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = channelPreferences.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Only the first call with a null cache opens the file; later calls ignore their Context and
     * reuse the cached handle.
     */
    static void createConfigPreference(Context context)
    {
        if (configPreferences == null) {
            configPreferences = context.getSharedPreferences(CONFIG_FILENAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Unlike clearAllData, which always reassigns the channel handle, this keeps whatever handle
     * is already cached.
     */
    static void createChannelPreference(Context context)
    {
        if (channelPreferences == null) {
            channelPreferences = context.getSharedPreferences(CHANNEL_FILENAME, Context.MODE_PRIVATE);
        }
    }


    public static void setPlayId(Context context, String playerId) {
        if (context == null) {
            return;
        }

        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        // A null or empty ID deletes the key rather than storing an empty string, so getPlayerID
        // then returns its null default.
        if (TextUtils.isEmpty(playerId)) {
            editor.remove(KEY_PLAYER_ID);
        } else {
            editor.putString(KEY_PLAYER_ID, playerId);
        }
        // commit writes synchronously, and its boolean success result is not checked here or in
        // any other setter.
        editor.commit();
    }

    public static String getPlayerID(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        return channelPreferences.getString(KEY_PLAYER_ID, null);
    }

    public static void setDeviceKey(Context context, String deviceKey) {
        // Null or empty keys are ignored, so this method can overwrite a stored device key but
        // never remove one.
        if ((context == null) || (TextUtils.isEmpty(deviceKey))) {
            return;
        }

        createConfigPreference(context);
        SharedPreferences.Editor editor = configPreferences.edit();
        editor.putString(KEY_DEVICEKEY, deviceKey);
        editor.commit();
    }

    public static String getDeviceKey(Context context) {
        if (context == null) {
            return null;
        }

        createConfigPreference(context);
        return configPreferences.getString(KEY_DEVICEKEY, null);
    }


    public static void setLoginChannelName(Context context, String channelName) {
        if ((context == null) || TextUtils.isEmpty(channelName)) {
            return;
        }
        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();

        // Stored in the channel file, so clearAllData erases it even though the channel name in
        // the config file survives.
        editor.putString("GMSDK.LoginChannelName", channelName);
        editor.commit();
    }

    public static String getLoginChannelName(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        // Falls back to "NONE" rather than null when no login channel name has been stored, for
        // example right after clearAllData.
        return channelPreferences.getString("GMSDK.LoginChannelName", "NONE");
    }

    public static void setChannelName(Context context, String channelName) {
        if ((context == null) || TextUtils.isEmpty(channelName)) {
            return;
        }
        createConfigPreference(context);
        SharedPreferences.Editor editor = configPreferences.edit();

        // Empty names are skipped, so a stored channel name can be replaced but not cleared here.
        editor.putString("GMSDK.ChannelName", channelName);
        editor.commit();
    }

    public static String getChannelName(Context context) {
        if (context == null) {
            return "";
        }
        createConfigPreference(context);
        // Yields null when nothing is stored, while a null Context yields the empty string
        // instead.
        return configPreferences.getString("GMSDK.ChannelName", null);
    }

    public static void setChannelCode(Context context, String channelCode) {
        if ((context == null) || TextUtils.isEmpty(channelCode)) {
            return;
        }
        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();

        // Kept in the channel file, so clearAllData removes the channel code.
        editor.putString("GMSDK.ChannelCode", channelCode);
        editor.commit();
    }

    public static String getChannelCode(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        return channelPreferences.getString("GMSDK.ChannelCode", null);
    }

    public static void setCountryCode(Context context, String countryCode) {
        if ((context == null) || (TextUtils.isEmpty(countryCode))) {
            return;
        }
        createConfigPreference(context);
        SharedPreferences.Editor editor = configPreferences.edit();

        // An incoming "A1", in any letter case, replaces nothing that is already stored: with "US"
        // saved, setCountryCode(ctx, "a1") logs a warning and returns without committing, so "US"
        // stays. When no code or an empty one is stored, "A1" is written like any other value.
        if (countryCode.equalsIgnoreCase("A1")) {
            String curCountryCode = configPreferences.getString(KEY_COUNTRYCODE, null);
            if (!TextUtils.isEmpty(curCountryCode)) {
                Log.w(TAG, "countryCode is A1. keep " + curCountryCode);
                return;
            }
        }
        editor.putString(KEY_COUNTRYCODE, countryCode);
        editor.commit();
    }

    public static String getCountryCode(Context context) {
        if (context == null) {
            return null;
        }
        createConfigPreference(context);
        return configPreferences.getString(KEY_COUNTRYCODE, null);
    }

    public static void setCity(Context context, String city) {
        if ((context == null) || (TextUtils.isEmpty(city))) {
            return;
        }
        createConfigPreference(context);
        SharedPreferences.Editor editor = configPreferences.edit();
        // Same rule as the country code: "A1" is stored only when no non-empty city is already
        // saved.
        if (city.equalsIgnoreCase("A1")) {
            String curCity = configPreferences.getString(KEY_CITY, null);
            if (!TextUtils.isEmpty(curCity)) {
                Log.w(TAG, "city is A1. keep " + curCity);
                return;
            }
        }
        editor.putString(KEY_CITY, city);
        editor.commit();
    }

    public static String getCity(Context context) {
        if (context == null) {
            return null;
        }
        createConfigPreference(context);
        return configPreferences.getString(KEY_CITY, null);
    }

    public static void setChannelUserName(Context context, String userName) {
        if ((context == null) || TextUtils.isEmpty(userName)) {
            return;
        }

        createConfigPreference(context);
        SharedPreferences.Editor editor = configPreferences.edit();
        // Written to the config file, so clearAllData leaves it in place.
        editor.putString("GMSDK.ChannelUserName", userName);
        editor.commit();
    }

    public static String getChannelUserName(Context context) {
        if (context == null) {
            return null;
        }
        createConfigPreference(context);
        return configPreferences.getString("GMSDK.ChannelUserName", null);
    }

    public static void setChannelToken(Context context, String idToken) {
        if ((context == null) || (idToken == null)) {
            return;
        }

        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        // Only null is ignored; an empty string deletes the stored token, so passing "" is how a
        // caller clears it.
        if (TextUtils.isEmpty(idToken)) {
            editor.remove("GMSDK.ChannelToken");
        } else {
            editor.putString("GMSDK.ChannelToken", idToken);
        }
        editor.commit();
    }

    public static String getChannelToken(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        return channelPreferences.getString("GMSDK.ChannelToken", null);
    }

    public static void setSessionToken(Context context, String sessionToken) {
        if ((context == null) || (sessionToken == null)) {
            return;
        }

        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        // Same null and empty handling as the channel token.
        if (TextUtils.isEmpty(sessionToken)) {
            editor.remove("GMSDK.SessionToken");
        } else {
            editor.putString("GMSDK.SessionToken", sessionToken);
        }
        editor.commit();
    }

    public static String getSessionToken(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        return channelPreferences.getString("GMSDK.SessionToken", null);
    }

    public static void setFcmToken(Context context, String fcmToken) {
        if ((context == null) || (fcmToken == null)) {
            return;
        }

        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        // As with the other tokens, null is ignored and empty deletes.
        if (TextUtils.isEmpty(fcmToken)) {
            editor.remove("GMSDK.FcmToken");
        } else {
            editor.putString("GMSDK.FcmToken", fcmToken);
        }
        editor.commit();
    }

    public static String getFcmToken(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        return channelPreferences.getString("GMSDK.FcmToken", null);
    }


    public static void setChannelUserID(Context context, String channelID) {
        if (context == null) {
            return;
        }
        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        // Both null and empty remove the key here, because the null check above covers only the
        // Context.
        if (TextUtils.isEmpty(channelID)) {
            editor.remove("GMSDK.ChannelUserID");
        } else {
            editor.putString("GMSDK.ChannelUserID", channelID);
        }
        editor.commit();
    }

    public static String getChannelUserID(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        String channelId = channelPreferences.getString("GMSDK.ChannelUserID", null);
        // String concatenation prints "null" when no ID is stored; the logged value is the same
        // one returned.
        Log.d(TAG, "channelID : " + channelId);

        return channelId;
    }

    /**
     * Saved under "GMSDK.GmOrderID". A null or empty value removes it.
     */
    public static void setGmOrderID(Context context, String gmOrderID) {
        if (context == null) {
            return;
        }
        createChannelPreference(context);
        SharedPreferences.Editor editor = channelPreferences.edit();
        if (TextUtils.isEmpty(gmOrderID)) {
            editor.remove("GMSDK.GmOrderID");
        } else {
            editor.putString("GMSDK.GmOrderID", gmOrderID);
        }
        editor.commit();
    }

    public static String getGmOrderID(Context context) {
        if (context == null) {
            return null;
        }
        createChannelPreference(context);
        String gmOrderID = channelPreferences.getString("GMSDK.GmOrderID", null);
        // Logged at debug level just before it is returned, as "null" when absent.
        Log.d(TAG, "gmOrderID : " + gmOrderID);

        return gmOrderID;
    }
}
