// Stand-in for the Unity engine's UnityPlayer: only the members the SDK uses. Not the engine.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    /** The game's activity, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Writes the message to the log, where the game's object would receive it. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
