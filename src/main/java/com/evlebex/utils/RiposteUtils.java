/*
 * Gives Unity code access to Android features through one lazily created shared instance: device
 * info, runtime permissions, a check for whether storage permission is needed, silent Play Games
 * sign-in and vibration. Every method that touches the platform goes through
 * UnityPlayer.currentActivity, so that activity must already exist when these methods are called.
 * The storage decision runs from askStoragePermission to shouldAskStoragePermission, which
 * combines canOpenObbDirectory with hasPermission. Sign-in answers asynchronously by sending a
 * message back to a Unity object instead of returning a value. The vibration methods pick the
 * richest API the device supports and fall back to a plain timing pattern.
 */
package com.evlebex.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class RiposteUtils
{
    /**
     * Filled lazily by instance(); the field is public and non-final, so it can also be replaced
     * directly.
     */
    public static RiposteUtils _instance;
	/**
	 * Both request codes are 0, so the permission callback receives the same code for
	 * requestPermission and askStoragePermission.
	 */
	int MY_PERMISSIONS_REQUEST_PERMISSION = 0;
	int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;

    public String getManufacturer()
    {
        // A fixed English locale makes the lowercasing independent of the device language.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

	public boolean hasPermission(String permission)
	{
		// Below API 23 permissions are granted at install time, so the method reports true without
		// checking.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;

		return ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestPermission(String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// The request is asynchronous, and its outcome arrives in the activity's
			// onRequestPermissionsResult. Below API 23 this does nothing.
			ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] {permission}, MY_PERMISSIONS_REQUEST_PERMISSION);
		}
	}

	public String getDeviceID() {
		return Settings.Secure.getString(UnityPlayer.currentActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

    /**
     * Returns true only when a request was actually sent; the grant itself comes later through the
     * permission callback. Throws if the app's own package info cannot be read.
     */
    public boolean askStoragePermission() throws PackageManager.NameNotFoundException {

        // If the main obb file can't be opened and WRITE_EXTERNAL_STORAGE isn't granted yet,
        // request that permission.
        if (shouldAskStoragePermission()) {
            Log.d( "RiposteUtils", "Can't open obb and missing write permission: requesting write permission");
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return true;
        }
        return false;
    }

    public boolean shouldAskStoragePermission() throws PackageManager.NameNotFoundException {
	    // Permission is asked for only when both checks fail: a readable obb file is enough even
	    // without write permission.
	    return !canOpenObbDirectory() && !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean canOpenObbDirectory() throws PackageManager.NameNotFoundException {
        boolean canOpenObb = true;
        PackageManager manager = UnityPlayer.currentActivity.getApplicationContext().getPackageManager();
        String packageName = UnityPlayer.currentActivity.getApplicationContext().getPackageName();
        // The installed version code is part of the expected obb file name.
        int versionCode = manager.getPackageInfo(packageName, 0).versionCode;
        Log.d( "RiposteUtils", "Ask storage permissions, PackageName: " + packageName + ", VersionName: " + versionCode);

        File obbFolder = UnityPlayer.currentActivity.getApplicationContext().getObbDir();
        Log.d( "RiposteUtils", "ObbDir: " + obbFolder.toString());

        try {
            // For example, version code 12 and package com.example.app give
            // "main.12.com.example.app.obb".
            String obbFilename = "main." + versionCode + "." + packageName + ".obb";
            // Opening the file is the whole test: a missing or unreadable file throws an
            // IOException and yields false. The reader is closed at once, and errors from closing
            // are ignored.
            BufferedReader reader = new BufferedReader(new FileReader(new File(obbFolder, obbFilename)));
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        } catch (IOException e) {
            Log.d( "RiposteUtils", "Open obb failed: " + e.toString());
            canOpenObb = false;
        }

        return canOpenObb;
    }

	public void checkSignedInToPlayServices() {

		// Silent sign in
		Log.d("RiposteUtils", "isSignedInToPlayServices: performSilentSignIn");
		GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
		GoogleSignInClient signInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity.getApplicationContext(), signInOptions);

		// Silent sign-in shows no UI. Passing the activity scopes the listener to it, so the
		// listener is removed when the activity stops.
		signInClient.silentSignIn().addOnCompleteListener(UnityPlayer.currentActivity, new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
				boolean successfulSignIn = task.isSuccessful();
				if (successfulSignIn) {
					Log.d("RiposteUtils", "isSignedInToPlayServices: " + true);
					// Only the strings "true" or "false" reach the SignInResult method of the
					// NativeAndroidReceiver object; no error details are sent.
					UnityPlayer.UnitySendMessage("NativeAndroidReceiver", "SignInResult", "true");
				} else {
					Log.d("RiposteUtils", "isSignedInToPlayServices: " + false);
					UnityPlayer.UnitySendMessage("NativeAndroidReceiver", "SignInResult", "false");
				}
			}
		});
	}

	public void playWaveformFeedBack(long[] timings, int[] amplitudes) {
		// Without the VIBRATE permission the call is silently ignored.
		if (hasPermission(Manifest.permission.VIBRATE)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
				// Per-segment amplitudes need amplitude control; without it, the fallback plays
				// only the timings and drops the amplitudes.
				if (vibrator.hasAmplitudeControl()) {
					// A repeat index of -1 plays once. Timings and amplitudes pair by index, so
					// timings {0,100} with amplitudes {0,255} give 100 ms at full strength.
					VibrationEffect vibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, -1);
					vibrator.vibrate(vibrationEffect);
				} else {
					playFeedBack(timings);
				}
			} else {
				playFeedBack(timings);
			}
		}
	}
	public void playWaveformFeedBack(long[] timings) {
		if (hasPermission(Manifest.permission.VIBRATE)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
				// A timing-only waveform alternates off and on, starting with off: {0,100,50,100}
				// vibrates 100 ms, pauses 50 ms, then vibrates 100 ms.
				VibrationEffect vibrationEffect = VibrationEffect.createWaveform(timings, -1);
				vibrator.vibrate(vibrationEffect);
			} else {
				playFeedBack(timings);
			}
		}
	}
	public void playFeedBack(long[] timings) {
		if (hasPermission(Manifest.permission.VIBRATE)) {
			Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
			// The older pattern API uses the same off/on layout, and -1 disables repeating.
			vibrator.vibrate(timings, -1);
		}
	}

    public static RiposteUtils instance()
    {
        // Creation is not synchronized; the first caller creates the instance and later calls
        // reuse it.
        if (_instance == null)
        {
            _instance = new RiposteUtils();
        }
        return _instance;
    }
}
