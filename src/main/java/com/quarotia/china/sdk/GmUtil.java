/*
 * Static helpers for the SDK, covering several jobs: decrypting the bundled config asset, reading
 * manifest metadata and requested permissions, and shutting the app down by killing its own
 * processes. They also probe for SDK methods by reflection, build query URLs, derive device
 * identifiers, check dates and look up resource ids by name. The methods share no state.
 * readConfig depends on decode and getKey, and exitGame depends on getRunningProcessIterator. Most
 * methods catch exceptions, print them and return an empty or default value instead of throwing.
 */
package com.quarotia.china.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.quarotia.china.Log.Log;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GmUtil {

    /**
     * read quarotia.cfg
     */
    public static String readConfig(Context context) {
        // Stays "" when the asset is empty or when opening, reading or decrypting throws, so
        // callers should treat "" as "no config".
        String result = "";
        InputStream is = null;
        try {
            is = context.getAssets().open("quarotia.cfg");
            if (is.available() > 0) {
                // The size is taken from available(), and the whole file is then read with a
                // single read call into a buffer of that size.
                int size = is.available();

                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer, 0, size);
                is.close();

                // Convert the buffer into a string.
                String text = new String(buffer);
                // The asset text is Base64 ciphertext, which decode turns back into plain text
                // using the key from getKey.
                result = decode(text, getKey());
                Log.i("GmUtil", "readConfig: loaded");
            }

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMetaValue(Context context, String metaKey) {
        String metaValue = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && appInfo.metaData != null) {
                // Returns null when the key is absent. A non-string value throws
                // ClassCastException before assignment, so the method returns "".
                metaValue = (String) appInfo.metaData.get(metaKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaValue;
    }

    public static String decode(String value, String key) {
        byte[] raw = null;
        try {
            // The key bytes use the platform default charset. AES accepts only 16, 24 or 32 byte
            // keys, and any other length makes init throw.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher;

            // The mode and padding must match the ones used to encrypt quarotia.cfg, or doFinal
            // throws.
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            raw = cipher.doFinal(android.util.Base64.decode(value, android.util.Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(raw);
    }

    /**
     * Assembles the key string used by readConfig. Changing any part of it stops quarotia.cfg from
     * decoding.
     */
    public static String getKey() {
        String a = "10";
        String b = "4";
        String c = "3";
        String d = "1";
        String e = "2";
        return (Integer.parseInt(a)
                - Integer.parseInt(b) + ""
                + "l" + (Integer.parseInt(c) * 3)
                + (Integer.parseInt(d) * 2) + ""
                + "e" + (Integer.parseInt(d) * 18) + ""
                + "ir" + (Integer.parseInt(d) * 78) + ""
                + "cf" + (Integer.parseInt(e) * 2) + ""
                + "d" + (Integer.parseInt(d) * 5));
    }

    /**
     * Encodes as form data in UTF-8, so a space becomes "+". A null param throws inside encode and
     * yields "".
     */
    public static String getURLEncode(String param) {
        String result = "";
        try {
            result = URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> boolean IsNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasPermissionInManifest(Context context, String permissionName) {
        try {
            // Checks only the permissions declared in the manifest, not whether the user has
            // granted them at runtime.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions == null) {
                return false;
            }

            for (String p : packageInfo.requestedPermissions) {
                if (p.equals(permissionName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void exitGame(Context context) {
        try {
            ArrayList<Integer> pidList = new ArrayList<>();
            Iterator<ActivityManager.RunningAppProcessInfo> procIterator = getRunningProcessIterator(context);
            if (procIterator != null) {
                String currentPackageName = context.getPackageName();

                while (procIterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo procInfo = procIterator.next();
                    // Exact name match picks only the process named after the package, so
                    // processes with a ":suffix" name are not collected.
                    if (procInfo.processName.equals(currentPackageName)) {
                        pidList.add(procInfo.pid);
                    }
                }
            }

            // The activity is finished before any process is killed, giving it a chance to close
            // normally.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

            Iterator<Integer> pidIterator = pidList.iterator();

            // The inner do-while skips pid 0, and once the list is exhausted the method calls
            // System.exit(0). For example, a list [1234] kills 1234 and then exits.
            while (true) {
                int pidValue;
                do {
                    if (!pidIterator.hasNext()) {
                        System.exit(0);
                        return;
                    }

                    pidValue = pidIterator.next();
                } while (pidValue == 0);

                android.os.Process.killProcess(pidValue);
            }
        } catch (Exception e) {

        }
    }

    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningProcessIterator(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        // Returns null for both a null and an empty list, so the caller needs a single null check.
        return procList != null && !procList.isEmpty() ? procList.iterator() : null;
    }

    public static boolean isFunctionSupported(String funcName) {
        try {
            // The class is looked up by its fixed name. If it is absent, forName throws, the catch
            // runs and the method returns false.
            Class sdkClass = Class.forName("com.quarotia.china.sdk.QuaroTiaSdk");
            if (sdkClass != null) {
                // Only methods declared directly on that class are checked, not inherited ones.
                // Any overload with a matching name counts as supported.
                Method[] declaredMethods = sdkClass.getDeclaredMethods();
                for (Method method : declaredMethods) {
                    if (method.getName().equals(funcName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Only values are URL-encoded, and keys are appended as given. For example, url "u" with {a:
     * "x y"} gives "u?a=x+y". The parameter order follows the map's iteration order.
     */
    public static String createLinkString(String url, Map<String, String> params) {

        StringBuilder sba = new StringBuilder(url);

        sba.append("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();

            sba.append(name);
            sba.append("=");
            sba.append(getURLEncode(value));
            sba.append("&");
        }

        // Removes the trailing "&". With an empty map it removes the "?" instead, so "u" comes
        // back unchanged.
        sba.delete(sba.length() - 1, sba.length());

        return sba.toString();

    }

    public static String getPhoneDeviceId(Context context) {
        String device = "";
        StringBuffer buf = new StringBuffer();
        String tryDevice = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back from the device ID to the subscriber ID, then to a timestamp. Without the
            // phone state permission the IDs throw, and the catch below uses the timestamp alone.
            device = tm.getDeviceId();
            if (device != null && device.length() != 0) {
                tryDevice = device;
            } else {
                device = tm.getSubscriberId();
                if (device != null && device.length() != 0) {
                    tryDevice = device;
                } else {
                    tryDevice = System.currentTimeMillis() + "";
                    // The 16 random characters are appended only on this branch, to a timestamp
                    // shorter than 16 characters. For example, a 13-digit timestamp becomes a
                    // 29-character id.
                    if (tryDevice.length() < 16) {
                        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        Random random = new Random();
                        for (int i = 0; i < 16; i++) {
                            buf.append(str.charAt(random.nextInt(str.length())));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tryDevice = System.currentTimeMillis() + "";
        }
        // buf is empty on every other path, including the exception path, so the appended string
        // is then just the ID or timestamp.
        tryDevice += buf.toString();
        return tryDevice != null ? tryDevice : "";
    }


    /**
     * 获取设备id
     */
    public static String getAndroidID(Context context) {
        // A null context returns null, so callers must handle null as well as a real id.
        if (context == null) {
            return null;
        }
        ContentResolver cr = context.getApplicationContext().getContentResolver();
        return Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
    }


    /**
     * 判断是否是今天
     */
    public static boolean isThisTime(long day) {

        Date date = new Date(day);
        // Both times are formatted in the default time zone, so this tests for the same calendar
        // day there, not for a 24-hour window.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String dd = sf.format(date);

        String nowday = sf.format(new Date());

        if (dd.equals(nowday))
            return true;
        return false;
    }


    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. A manufacturer "maker" with model "maker Z1" gives
        // "Maker Z1", and with model "Z1" gives "Maker Z1" too.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is changed. A string that already starts uppercase is returned as
     * is, and null or empty returns "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }


    public static int getAnimId(Context context, String resName) {
        // getIdentifier returns 0 when no resource of that name and type exists, and the same
        // holds for the sibling lookups below.
        return context.getResources().getIdentifier(resName, "anim", context.getPackageName());
    }

    public static int getStyleId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "style", context.getPackageName());
    }

    public static int getStringId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getViewId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getRawId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "raw", context.getPackageName());
    }

    public static int getColorId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }

    public static int getLayoutId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }

    /**
     * Reads <package>.R by reflection and finds the nested class whose simple name equals rid,
     * such as "layout". It returns the static field named name, or null when nothing matches.
     */
    public static Object getResourceId(Context ctx, String name, String rid) {
        if (ctx != null) {
            String ridClassName = ctx.getPackageName() + ".R";
            try {
                Class<?> ridClass = Class.forName(ridClassName);
                Class<?>[] classes = ridClass.getClasses();
                for (Class<?> cls : classes) {
                    if (cls.getSimpleName().equals(rid)) {
                        Field[] fieldArray = cls.getFields();
                        for (Field field : fieldArray) {
                            if (field.getName().equals(name)) {
                                return field.get(null);
                            }
                        }
                        // Stops after the first class whose name matches, so a missing field
                        // returns null without scanning the other classes.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
