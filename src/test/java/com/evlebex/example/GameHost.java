package com.evlebex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlebex.utils.RiposteActivity;
import com.quarotia.china.sdk.QuaroTiaSdk;
import com.quarotia.china.storage.GMDataManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Unity game's side for the example and the tests: it launches RiposteActivity and waits for
 * the SDK's answers, which Volley delivers on the main looper.
 */
public class GameHost {

    public static RiposteActivity launch() throws Exception {
        // One JVM runs many Robolectric apps: drop what the last one left in static fields.
        clear(GMDataManager.class, "channelPreferences");
        clear(GMDataManager.class, "configPreferences");
        clear(QuaroTiaSdk.class, "result");
        return Robolectric.setupActivity(RiposteActivity.class);
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer.get();
    }
}
