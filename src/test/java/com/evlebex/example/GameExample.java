/*
 * Launches RiposteActivity and starts a PublisherServer keyed with the manifest's GAME_KEY. It
 * then initialises the SDK, logs in as a guest and checks sign-in, printing each answer rather
 * than asserting it. GameHost.await waits on the main looper for each answer.
 */
package com.evlebex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlebex.utils.RiposteActivity;
import com.evlebex.utils.RiposteUtils;
import com.quarotia.china.sdk.GmSdkResult;
import com.quarotia.china.sdk.GmSdkUnity;
import com.quarotia.china.sdk.GmUtil;
import com.quarotia.server.PublisherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The game's part, run by README's start command: start the publisher's stand-in server, launch
 * RiposteActivity, init the SDK, log in as a guest and check Google sign-in, printing each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // The activity is launched first because the server is built with the GAME_KEY meta-data
        // read through it, so the server and the SDK share one key.
        RiposteActivity activity = GameHost.launch();
        PublisherServer server = new PublisherServer(PublisherServer.PORT, GmUtil.getMetaValue(activity, "GAME_KEY"));
        server.start();
        try {
            AtomicReference<GmSdkResult> init = new AtomicReference<>();
            // setListener starts initialisation, and await idles the main looper until the answer
            // is set or 15 seconds pass. On timeout null is printed.
            GmSdkUnity.setListener(activity, init::set);
            System.out.println("init: " + GameHost.await(init));

            AtomicReference<String> login = new AtomicReference<>();
            GmSdkUnity.login(activity, "GUEST", (result, user) -> login.set(result + " " + user));
            System.out.println("login: " + GameHost.await(login));

            RiposteUtils.instance().checkSignedInToPlayServices();
            // The sign-in result is posted to the main looper, so the looper must be idled before
            // the log tagged "Unity" holds the game's messages.
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                System.out.println("game received: " + item.msg);
            }
        } finally {
            // Stopping in finally frees the port for the next Robolectric test even when a step
            // throws.
            server.stop();
        }
    }
}
