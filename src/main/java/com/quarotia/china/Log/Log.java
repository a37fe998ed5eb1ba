package com.quarotia.china.Log;

/**
 * The SDK's own log: it writes through android.util.Log only while the "log" switch of
 * quarotia.cfg is on.
 */
public class Log {

    private static boolean useSdkLog = false;

    public static void setUseSdkLog(boolean isShowLog) {
        useSdkLog = isShowLog;
    }

    public static void i(String tag, String msg) {
        if (useSdkLog) {
            android.util.Log.i(tag, msg);
        }
    }
}
