package com.evlebex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlebex.utils.RiposteActivity;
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
        // One JVM runs many Robolectric apps: drop the preferences GMDataManager cached for the last.
        for (String name : new String[]{"channelPreferences", "configPreferences"}) {
            Field field = GMDataManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        return Robolectric.setupActivity(RiposteActivity.class);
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
