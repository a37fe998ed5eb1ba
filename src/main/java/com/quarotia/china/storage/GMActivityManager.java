/*
 * Keeps one shared record of the current Activity and an application Context, reached through
 * getInstance; getApplicationContext prefers the stored Context and falls back to the Activity's
 * own.
 */
package com.quarotia.china.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GMActivityManager
{

    private static final String TAG = GMActivityManager.class.getName();
    private Activity currentActivity;
    private Context applicationContext;

    /**
     * The JVM initializes this nested holder only when getInstance first touches it, so the single
     * instance is created lazily and thread-safely without any explicit locking.
     */
    private static class ActivityManagerHolder
    {
        static final GMActivityManager instance = new GMActivityManager();
    }

    public Activity getActivity()
    {
        return this.currentActivity;
    }

    public void setActivity(Activity activity)
    {
        this.currentActivity = activity;
        // Passing null clears the Activity but keeps the application Context stored earlier.
        if (activity != null) {
            setApplicationContext(activity.getApplicationContext());
        }
    }

    public void setApplicationContext(Context context)
    {
        this.applicationContext = context;
    }

    public Context getApplicationContext()
    {
        if (this.applicationContext != null) {
            return this.applicationContext;
        }
        return this.currentActivity == null ? null : this.currentActivity.getApplicationContext();
    }

    public static GMActivityManager getInstance() {
        return ActivityManagerHolder.instance;
    }

    public void onNewIntent(Intent intent)
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
