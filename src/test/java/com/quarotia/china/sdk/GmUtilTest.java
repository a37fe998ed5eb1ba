/*
 * Checks GmUtil's link building, manifest and resource lookups, device naming and time helpers. It
 * also checks GmPermissionUtil's dangerous-permission list and ShareprefUtils' storage. Everything
 * runs on the application context without launching an activity.
 */
package com.quarotia.china.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.evlebex.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** GmUtil, GmPermissionUtil and ShareprefUtils against the app's own manifest and resources. */
@RunWith(RobolectricTestRunner.class)
public class GmUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linkStringsEncodeValuesButNotKeys() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("role name", "Hero One");
        params.put("sign", "a&b=中");

        // Keys go in raw and values URL-encoded: a space becomes +, & becomes %26, = becomes %3D
        // and 中 its UTF-8 bytes %E4%B8%AD. With no params the base URL comes back without ?, and
        // null encodes to an empty string.
        assertEquals("https://h/p?role name=Hero+One&sign=a%26b%3D%E4%B8%AD", GmUtil.createLinkString("https://h/p", params));
        assertEquals("https://h/p", GmUtil.createLinkString("https://h/p", Collections.emptyMap()));
        assertEquals("", GmUtil.getURLEncode(null));
    }

    @Test
    public void manifestValuesPermissionsAndFunctionsAreLookedUp() {
        // Missing meta-data gives null. isFunctionSupported checks a method name, true for doLogin
        // and false for an unknown one.
        assertEquals("k7Hq2mZpX9", GmUtil.getMetaValue(context, "GAME_KEY"));
        assertNull(GmUtil.getMetaValue(context, "NO_SUCH_KEY"));
        assertTrue(GmUtil.hasPermissionInManifest(context, Manifest.permission.VIBRATE));
        assertFalse(GmUtil.hasPermissionInManifest(context, Manifest.permission.SEND_SMS));
        assertTrue(GmUtil.isFunctionSupported("doLogin"));
        assertFalse(GmUtil.isFunctionSupported("doTeleport"));
    }

    @Test
    public void dangerousPermissionsAreTheManifestsOwnInOrder() {
        // Only the dangerous permissions from the manifest are listed, in manifest order. VIBRATE
        // is a normal permission and is left out.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE), GmPermissionUtil.getPermissions(context));
        assertTrue(GmPermissionUtil.checkIsDanderPermission(Manifest.permission.CAMERA));
        assertFalse(GmPermissionUtil.checkIsDanderPermission(Manifest.permission.VIBRATE));
    }

    @Test
    public void deviceModelNamesTheMakerOnceAndCapitalised() {
        // The maker is capitalised and put in front of the model, but it is not added again when
        // the model already starts with it.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", GmUtil.getDeviceModelName());

        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Acme X1");
        assertEquals("Acme X1", GmUtil.getDeviceModelName());
    }

    @Test
    public void phoneDeviceIdWithoutThePhoneStatePermissionIsATimestamp() {
        shadowOf(context.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Without the permission the id is a millisecond time of 13 digits or more.
        assertTrue(GmUtil.getPhoneDeviceId(context).matches("\\d{13,}"));
    }

    @Test
    public void onlyTodayIsThisTime() {
        // A time 24 hours ago counts as another day.
        assertTrue(GmUtil.isThisTime(System.currentTimeMillis()));
        assertFalse(GmUtil.isThisTime(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
    }

    @Test
    public void resourcesAreFoundByName() {
        // A missing name gives 0 from getStringId but null from getResourceId.
        assertEquals(R.string.app_name, GmUtil.getStringId(context, "app_name"));
        assertEquals(0, GmUtil.getStringId(context, "no_such_string"));
        assertEquals(R.string.app_name, GmUtil.getResourceId(context, "app_name", "string"));
        assertNull(GmUtil.getResourceId(context, "no_such_string", "string"));
    }

    @Test
    public void preferencesRoundTripAndANamelessFileKeepsNothing() {
        // Values written to the game file read back with the same types.
        ShareprefUtils.saveString(context, "game", "name", "Hero");
        ShareprefUtils.saveInt(context, "game", "level", 12);
        ShareprefUtils.saveBoolean(context, "game", "sound", true);
        assertEquals("Hero", ShareprefUtils.getString(context, "game", "name"));
        assertEquals(12, ShareprefUtils.getInt(context, "game", "level", 0));
        assertTrue(ShareprefUtils.getBoolean(context, "game", "sound"));

        // With an empty file name nothing is kept, and the getters ignore the defaults passed,
        // returning 0, false and an empty string.
        ShareprefUtils.saveInt(context, "", "level", 12);
        assertEquals(0, ShareprefUtils.getInt(context, "", "level", 5));
        assertFalse(ShareprefUtils.getBoolean(context, "", "sound", true));
        assertEquals("", ShareprefUtils.getString(context, "", "name", "Hero"));
    }
}
