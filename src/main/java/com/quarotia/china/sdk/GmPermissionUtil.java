/*
 * Lists the permissions that this app's manifest requests and that appear in a fixed list of
 * runtime permission names. The result has no duplicates and keeps manifest order.
 */
package com.quarotia.china.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 权限工具
 */
public class GmPermissionUtil {
    private static final String TAG = "GmPermissionUtil";

    /**
     * 获取所有需要被申请的权限
     */
    public static ArrayList<String> getPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_PERMISSIONS is required; without it, PackageInfo.requestedPermissions is not
            // filled in.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName() , PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            ArrayList<String> arrayList = new ArrayList<>();
            for (String s : permissions) {
                //过滤权限
                if (checkIsDanderPermission(s)) {
                    arrayList.add(s);
                }
            }
            // A LinkedHashSet removes repeats and keeps first-seen order. For example, CAMERA,
            // INTERNET, CAMERA filters to CAMERA, CAMERA and then reduces to a single CAMERA.
            return new ArrayList<>(new LinkedHashSet<>(arrayList));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException; callers get an empty list, never null.
        return new ArrayList<>();
    }

    /**
     * 是否是危险权限？
     */
    public static boolean checkIsDanderPermission(String permission) {
        // Uses exact, case-sensitive string matches, so permission must be non-null. Two entries
        // are string literals rather than Manifest constants, and any permission not named here
        // returns false.
        return (permission.equals(Manifest.permission.WRITE_CONTACTS)
                || permission.equals(Manifest.permission.GET_ACCOUNTS)
                || permission.equals(Manifest.permission.READ_CONTACTS)
                || permission.equals(Manifest.permission.READ_CALL_LOG)
                || permission.equals(Manifest.permission.READ_PHONE_STATE)
                || permission.equals(Manifest.permission.READ_PHONE_NUMBERS)
                || permission.equals(Manifest.permission.CALL_PHONE)
                || permission.equals(Manifest.permission.ANSWER_PHONE_CALLS)
                || permission.equals(Manifest.permission.WRITE_CALL_LOG)
                || permission.equals(Manifest.permission.USE_SIP)
                || permission.equals(Manifest.permission.PROCESS_OUTGOING_CALLS)
                || permission.equals("com.android.voicemail.permission.ADD_VOICEMAIL")
                || permission.equals(Manifest.permission.READ_CALENDAR)
                || permission.equals(Manifest.permission.WRITE_CALENDAR)
                || permission.equals(Manifest.permission.CAMERA)
                || permission.equals(Manifest.permission.BODY_SENSORS)
                //此处不包括ACTIVITY_RECOGNITION
                || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.RECORD_AUDIO)
                || permission.equals(Manifest.permission.READ_SMS)
                || permission.equals(Manifest.permission.RECEIVE_WAP_PUSH)
                || permission.equals(Manifest.permission.RECEIVE_MMS)
                || permission.equals(Manifest.permission.RECEIVE_SMS)
                || permission.equals(Manifest.permission.SEND_SMS)
                || permission.equals("android.permission.READ_CELL_BROADCASTS"));
    }
}
