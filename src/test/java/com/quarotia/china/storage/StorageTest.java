/*
 * Checks GMDataManager's rules for storing location, session ids and tokens, and what clearAllData
 * forgets. It also checks that GMActivityManager keeps the application context after its activity
 * is cleared. Each test starts from a new activity launched through GameHost.
 */
package com.quarotia.china.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evlebex.example.GameHost;
import com.evlebex.utils.RiposteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored session and settings, and the current activity. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private RiposteActivity activity;

    @Before
    public void setUp() throws Exception {
        // GameHost.launch nulls GMDataManager's static preference fields, so values from earlier
        // tests are not seen.
        activity = GameHost.launch();
    }

    @Test
    public void anA1CountryOrCityIsSavedOnlyWhenNoneIsStored() {
        // A1 is stored only into an empty slot. Once KR is stored, a lower-case a1 is ignored as
        // well, and the same holds for the city.
        GMDataManager.setCountryCode(activity, "A1");
        assertEquals("A1", GMDataManager.getCountryCode(activity));
        GMDataManager.setCountryCode(activity, "KR");
        GMDataManager.setCountryCode(activity, "a1");
        assertEquals("KR", GMDataManager.getCountryCode(activity));

        GMDataManager.setCity(activity, "Seoul");
        GMDataManager.setCity(activity, "A1");
        assertEquals("Seoul", GMDataManager.getCity(activity));
    }

    @Test
    public void emptyIdsRemoveTheValueWhileNullTokensAreIgnored() {
        GMDataManager.setPlayId(activity, "p1");
        GMDataManager.setChannelUserID(activity, "c1");
        GMDataManager.setChannelToken(activity, "t1");
        GMDataManager.setSessionToken(activity, "s1");

        // An empty player or channel user id removes the value, which then reads back as null. A
        // null token leaves the old token stored.
        GMDataManager.setPlayId(activity, "");
        GMDataManager.setChannelUserID(activity, "");
        GMDataManager.setChannelToken(activity, null);
        GMDataManager.setSessionToken(activity, null);

        assertNull(GMDataManager.getPlayerID(activity));
        assertNull(GMDataManager.getChannelUserID(activity));
        assertEquals("t1", GMDataManager.getChannelToken(activity));
        assertEquals("s1", GMDataManager.getSessionToken(activity));
    }

    @Test
    public void clearAllDataForgetsTheSessionButKeepsTheConfig() {
        // The login channel name reads NONE when unset and again after clearAllData, while the
        // channel name and device key survive it.
        assertEquals("NONE", GMDataManager.getLoginChannelName(activity));
        GMDataManager.setLoginChannelName(activity, "GUEST");
        GMDataManager.setChannelUserID(activity, "c1");
        GMDataManager.setChannelName(activity, "official");
        GMDataManager.setDeviceKey(activity, "d1");

        GMDataManager.clearAllData(activity);

        assertEquals("NONE", GMDataManager.getLoginChannelName(activity));
        assertNull(GMDataManager.getChannelUserID(activity));
        assertEquals("official", GMDataManager.getChannelName(activity));
        assertEquals("d1", GMDataManager.getDeviceKey(activity));
    }

    @Test
    public void theApplicationContextStaysAfterTheActivityGoes() {
        GMActivityManager manager = GMActivityManager.getInstance();
        // Setting null drops the activity, yet the application context taken from the first one
        // stays.
        manager.setActivity(activity);
        manager.setActivity(null);

        assertNull(manager.getActivity());
        assertSame(activity.getApplicationContext(), manager.getApplicationContext());
    }
}
