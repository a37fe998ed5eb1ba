/*
 * Checks that launching RiposteActivity and setting the init listener initialises the SDK at once.
 * The login URL must come from the cfg file, and the game code and key from the manifest.
 */
package com.evlebex.utils;

import static org.junit.Assert.assertEquals;

import com.evlebex.example.GameHost;
import com.quarotia.china.entity.GmConfig;
import com.quarotia.china.sdk.GmSdkResult;
import com.quarotia.china.sdk.GmSdkUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchedActivityInitialisesTheSdkFromCfgAndManifest() throws Exception {
        RiposteActivity activity = GameHost.launch();
        AtomicReference<GmSdkResult> init = new AtomicReference<>();

        GmSdkUnity.setListener(activity, init::set);

        // init is read without GameHost.await, so the init answer must arrive during setListener
        // itself.
        assertEquals(0, init.get().getCode());
        assertEquals("http://127.0.0.1:18080/login", GmConfig.getInstance().getLoginUrl());
        assertEquals("10086", GmSdkUnity.getGmGameCode());
        assertEquals("k7Hq2mZpX9", GmSdkUnity.getGmGameKey());
    }
}
