/*
 * Checks RiposteUtils' device helpers through Robolectric shadows on a freshly launched
 * RiposteActivity: manufacturer and Android id, permission checks and requests, the obb-driven
 * storage prompt, silent sign-in reporting and vibration. Results are read back from the shadows:
 * the requested permissions, log lines tagged "Unity", and the vibrator's pattern and segments.
 */
package com.evlebex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import com.evlebex.example.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The device helpers the game calls through RiposteUtils.instance() from a launched RiposteActivity. */
@RunWith(RobolectricTestRunner.class)
public class RiposteUtilsTest {

    /**
     * Four steps in milliseconds. AMPLITUDES gives each step's strength from 0 to 255, so the
     * steps with a zero entry stay silent.
     */
    private static final long[] TIMINGS = {0, 200, 100, 300};
    private static final int[] AMPLITUDES = {0, 255, 0, 128};

    private RiposteActivity activity;
    private final RiposteUtils utils = RiposteUtils.instance();

    @Before
    public void setUp() throws Exception {
        // GameHost.launch clears the SDK's static preference and result fields left by earlier
        // tests before it starts a new activity.
        activity = GameHost.launch();
    }

    @Test
    public void deviceAnswersManufacturerInLowerCaseAndAndroidId() {
        // "Acme" must come back lower-cased as "acme", and the id is whatever Settings.Secure
        // holds as ANDROID_ID.
        ShadowBuild.setManufacturer("Acme");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        assertEquals("acme", utils.getManufacturer());
        assertEquals("a1b2c3", utils.getDeviceID());
    }

    @Test
    public void permissionsAreCheckedAndRequestedOneByOne() {
        // Only CAMERA is granted, so READ_PHONE_STATE must read as missing, and its request must
        // name that one permission alone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(utils.hasPermission(Manifest.permission.CAMERA));
        assertFalse(utils.hasPermission(Manifest.permission.READ_PHONE_STATE));

        utils.requestPermission(Manifest.permission.READ_PHONE_STATE);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenTheObbCannotBeOpened() throws Exception {
        // The device's shared storage, where the obb dir lives.
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
        // Creating this expansion file makes the obb directory openable, so no prompt is wanted:
        // askStoragePermission returns false and nothing is requested.
        File obb = new File(activity.getObbDir(), "main.1." + activity.getPackageName() + ".obb");
        assertTrue(obb.createNewFile());
        assertTrue(utils.canOpenObbDirectory());
        assertFalse(utils.shouldAskStoragePermission());
        assertFalse(utils.askStoragePermission());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Once the file is deleted the directory cannot be opened, and askStoragePermission both
        // returns true and requests WRITE_EXTERNAL_STORAGE.
        assertTrue(obb.delete());
        assertFalse(utils.canOpenObbDirectory());
        assertTrue(utils.shouldAskStoragePermission());
        assertTrue(utils.askStoragePermission());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void silentSignInTellsTheGameWhetherAGoogleAccountIsThere() {
        // The result is posted to the main looper and is logged only after idling. With no account
        // it reports false.
        utils.checkSignedInToPlayServices();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UnitySendMessage(NativeAndroidReceiver, SignInResult, false)", lastUnityMessage());

        // An account of type com.google is enough to turn the reported result to true.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        utils.checkSignedInToPlayServices();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UnitySendMessage(NativeAndroidReceiver, SignInResult, true)", lastUnityMessage());
    }

    @Test
    public void vibrationPlaysAmplitudesOnlyWhereTheVibratorHasControl() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        // With amplitude control the played segments must match a waveform built from both arrays;
        // without it, one built from the timings alone. -1 means no repeat.
        vibrator.setHasAmplitudeControl(true);
        utils.playWaveformFeedBack(TIMINGS, AMPLITUDES);
        assertEquals(segments(VibrationEffect.createWaveform(TIMINGS, AMPLITUDES, -1)), playedSegments());

        vibrator.setHasAmplitudeControl(false);
        utils.playWaveformFeedBack(TIMINGS, AMPLITUDES);
        assertEquals(segments(VibrationEffect.createWaveform(TIMINGS, -1)), playedSegments());

        // The single-array calls play the pattern as given, which is read back through getPattern
        // with repeat -1.
        utils.playWaveformFeedBack(new long[]{0, 50});
        assertArrayEquals(new long[]{0, 50}, vibrator.getPattern());
        utils.playFeedBack(new long[]{0, 70});
        assertArrayEquals(new long[]{0, 70}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void nothingVibratesWithoutTheVibratePermission() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        // All three calls are made without granting VIBRATE, and none may start the vibrator.
        utils.playWaveformFeedBack(TIMINGS, AMPLITUDES);
        utils.playWaveformFeedBack(TIMINGS);
        utils.playFeedBack(TIMINGS);

        assertFalse(vibrator.isVibrating());
    }

    /**
     * Throws if nothing was logged under the tag, so callers idle the main looper first.
     */
    private static String lastUnityMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The cast assumes the effect is a Composed one. Copying into an ArrayList lets assertEquals
     * compare the lists element by element.
     */
    private static List<Object> segments(VibrationEffect effect) {
        return new ArrayList<>(((VibrationEffect.Composed) effect).getSegments());
    }

    /** The segments of the last vibration, as the shadow records them. */
    private static List<Object> playedSegments() throws Exception {
        // The shadow's private static field is read by reflection with a null receiver and copied,
        // so it compares as a plain list with segments().
        Field field = ShadowVibrator.class.getDeclaredField("vibrationEffectSegments");
        field.setAccessible(true);
        return new ArrayList<>((List<?>) field.get(null));
    }
}
