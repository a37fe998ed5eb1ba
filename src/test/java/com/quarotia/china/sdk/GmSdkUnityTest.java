/*
 * Drives GmSdkUnity's login, logout, exit, payment, anti-addiction and role-stat calls from a
 * launched RiposteActivity, with a PublisherServer on the local port. Network answers arrive
 * through Volley on the main looper, so await hands in a recording listener and lets
 * GameHost.await idle the looper. Calls that answer without the network are asserted straight
 * away. setUp sets the init listener first, and logout's result comes through that listener too.
 */
package com.quarotia.china.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlebex.example.GameHost;
import com.evlebex.utils.RiposteActivity;
import com.quarotia.china.entity.GmConfig;
import com.quarotia.china.entity.GmParamKey;
import com.quarotia.china.entity.GmUser;
import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GmSdkLoginListener;
import com.quarotia.china.storage.GMDataManager;
import com.quarotia.server.PublisherServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The SDK's jobs as the Unity game calls them, against the publisher's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GmSdkUnityTest {

    /**
     * One role description, passed to all four role-stat calls.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"7\"}";

    /**
     * Pairs the two arguments a GmSdkLoginListener receives.
     */
    record Answer(GmSdkResult result, GmUser user) {
    }

    private RiposteActivity activity;
    private PublisherServer server;
    /**
     * Keeps every answer the init listener gives, starting with the init result, so later ones
     * such as logout's are read from the end.
     */
    private final List<GmSdkResult> initAnswers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = GameHost.launch();
        GmSdkUnity.setListener(activity, initAnswers::add);
        // The server takes its game key from GmConfig so that logins verify. A test below starts
        // one with another key to make them fail.
        server = new PublisherServer(PublisherServer.PORT, GmConfig.getInstance().getGmGamekey());
        server.start();
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds last, including one a test put in place of the
        // first.
        server.stop();
    }

    private Answer await(Consumer<GmSdkLoginListener> call) throws InterruptedException {
        AtomicReference<Answer> answer = new AtomicReference<>();
        call.accept((result, user) -> answer.set(new Answer(result, user)));
        // Returns null if nothing came within GameHost.await's 15 seconds, so a following result()
        // call throws.
        return GameHost.await(answer);
    }

    private Answer guestLogin() throws InterruptedException {
        return await(listener -> GmSdkUnity.login(activity, "GUEST", listener));
    }

    private Answer autoLogin() throws InterruptedException {
        return await(listener -> GmSdkUnity.autoLogin(activity, listener));
    }

    /** The login call shows the mother package's toast and fails with the same words. */
    private void assertTheUnsupportedLoginToastAndFailure(Consumer<GmSdkLoginListener> call) {
        AtomicReference<Answer> answer = new AtomicReference<>();
        call.accept((result, user) -> answer.set(new Answer(result, user)));
        // One idle is enough here, since the toast and the failure come without any server reply.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("母包不支持其他登录方式", ShadowToast.getTextOfLatestToast());
        // The failure code is 18, the same code the network and verify failures below give.
        assertEquals(18, answer.get().result().getCode());
        assertEquals("母包不支持其他登录方式", answer.get().result().getMessage());
    }

    @Test
    public void guestLoginMakesAGuestThenLogsTheStoredOneInAgain() throws Exception {
        // The first login makes a guest whose channel user id starts with guest_, and stores that
        // id with its player id and the GUEST channel. The second login must reuse both.
        Answer first = guestLogin();
        assertEquals(0, first.result().getCode());
        assertTrue(first.user().getChannelUserId().startsWith("guest_"));
        assertEquals(first.user().getChannelUserId(), GMDataManager.getChannelUserID(activity));
        assertEquals(first.user().getPlayId(), GMDataManager.getPlayerID(activity));
        assertEquals("GUEST", GMDataManager.getLoginChannelName(activity));

        Answer second = guestLogin();
        assertEquals(0, second.result().getCode());
        assertEquals(first.user().getChannelUserId(), second.user().getChannelUserId());
        assertEquals(first.user().getPlayId(), second.user().getPlayId());
    }

    @Test
    public void guestLoginFailsWithoutServerAndOnARefusedSign() throws Exception {
        // With no server the failure message names the network. With a key mismatch the message
        // starts with the reply, and no channel user id is stored.
        server.stop();
        Answer offline = guestLogin();
        assertEquals(18, offline.result().getCode());
        assertEquals("login verify fail,network connect is fail", offline.result().getMessage());

        server = new PublisherServer(PublisherServer.PORT, "another key");
        server.start();
        Answer refused = guestLogin();
        assertEquals(18, refused.result().getCode());
        assertTrue(refused.result().getMessage().startsWith("login verify fail,Response:"));
        assertNull(GMDataManager.getChannelUserID(activity));
    }

    @Test
    public void anotherLoginTypeShowsAToastAndFails() {
        assertTheUnsupportedLoginToastAndFailure(listener -> GmSdkUnity.login(activity, GmParamKey.LOGIN_QQ, listener));
    }

    @Test
    public void autoLoginNeedsAStoredGuestLogin() throws Exception {
        // Before any guest login is stored, autoLogin fails with doAutoLogin fail; after one, it
        // logs the same guest in.
        Answer none = autoLogin();
        assertEquals(18, none.result().getCode());
        assertEquals("doAutoLogin fail", none.result().getMessage());

        Answer guest = guestLogin();
        Answer again = autoLogin();
        assertEquals(0, again.result().getCode());
        assertEquals(guest.user().getChannelUserId(), again.user().getChannelUserId());
    }

    @Test
    public void switchAccountLogsInANewGuest() throws Exception {
        Answer guest = guestLogin();
        // switchAccount gives a new guest id and stores it in place of the old one.
        Answer switched = await(listener -> GmSdkUnity.switchAccount(activity, listener));

        assertEquals(0, switched.result().getCode());
        assertNotEquals(guest.user().getChannelUserId(), switched.user().getChannelUserId());
        assertEquals(switched.user().getChannelUserId(), GMDataManager.getChannelUserID(activity));
    }

    @Test
    public void openLoginUiLogsInAsGuestOnlyWithTheGuestOption() throws Exception {
        // The options form a bit mask. With the guest bit among them the login succeeds as a
        // guest, while phone alone gets the unsupported toast.
        Answer guest = await(listener -> GmSdkUnity.openLoginUI(activity,
                GmParamKey.LOGIN_OPTIONS_QQ | GmParamKey.LOGIN_OPTIONS_GUEST, listener));
        assertEquals(0, guest.result().getCode());

        assertTheUnsupportedLoginToastAndFailure(listener -> GmSdkUnity.openLoginUI(activity, GmParamKey.LOGIN_OPTIONS_PHONE, listener));
    }

    @Test
    public void logoutReportsOnTheInitListenerAndForgetsTheLogin() throws Exception {
        guestLogin();
        // logout answers before returning, on the init listener, here with code 50. It clears the
        // stored guest, so autoLogin then fails.
        GmSdkUnity.logout(activity);

        GmSdkResult last = initAnswers.get(initAnswers.size() - 1);
        assertEquals(50, last.getCode());
        assertEquals("Logout Success", last.getMessage());
        assertNull(GMDataManager.getChannelUserID(activity));
        assertEquals(18, autoLogin().result().getCode());
    }

    @Test
    public void exitReachesTheGameAndPaymentsAreRefused() {
        AtomicBoolean exited = new AtomicBoolean();
        // exitSdk must call onGameExit before returning, since exited is checked at once.
        GmSdkUnity.exitSdk(activity, new GMExitListener() {
            @Override
            public void onGameExit() {
                exited.set(true);
            }

            @Override
            public void onChannelExit() {
            }
        });
        assertTrue(exited.get());

        String purchase = "{\"productId\":\"gem_60\",\"amount\":\"6\",\"cpOrderId\":\"o1\"}";
        AtomicReference<GmSdkResult> paid = new AtomicReference<>();
        AtomicReference<GmSdkResult> paidWithUi = new AtomicReference<>();
        // Both payment calls answer before returning, with code 200 and the same message.
        GmSdkUnity.pay(activity, purchase, paid::set);
        GmSdkUnity.openPayUI(activity, purchase, paidWithUi::set);
        for (GmSdkResult result : new GmSdkResult[]{paid.get(), paidWithUi.get()}) {
            assertEquals(200, result.getCode());
            assertEquals("母包不支持支付功能", result.getMessage());
        }
    }

    @Test
    public void antiAddictDebugImitatesEachLimitTypeElseReportsAnAdult() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        GmSdkUnity.initAuthentication(activity, new GMAuthenticationCallback() {
            @Override
            public void onRealNameResponse(int status, String msg) {
                answer.set("realName " + status + " " + msg);
            }

            @Override
            public void onRestrictionNotify(int status, String msg) {
                answer.set("restriction " + status + " " + msg);
            }
        });

        // Expected restriction codes for debug types 1 to 3. Type 2, for example, must give
        // notifyCodes[1], which is 4.
        int[] notifyCodes = {6, 4, 5};
        for (int type = 1; type <= 3; type++) {
            // Cleared before each call so that await waits for this call's answer, not the
            // previous one.
            answer.set(null);
            GmSdkUnity.antiAddictDebug(activity, type);
            // The limit of 3 keeps the message JSON whole in parts[2], even if it holds spaces.
            String[] parts = GameHost.await(answer).split(" ", 3);
            assertEquals("restriction", parts[0]);
            assertEquals(String.valueOf(notifyCodes[type - 1]), parts[1]);
            JSONObject tip = new JSONObject(parts[2]);
            assertTrue(tip.getString("title").length() > 0 && tip.getString("tip").length() > 0);
        }

        answer.set(null);
        // Type 4 is answered as a real-name result with status 2, not as a restriction.
        GmSdkUnity.antiAddictDebug(activity, 4);
        assertEquals("realName 2 成年", GameHost.await(answer));

        // With the server stopped, even type 1 gets that real-name answer.
        server.stop();
        answer.set(null);
        GmSdkUnity.antiAddictDebug(activity, 1);
        assertEquals("realName 2 成年", GameHost.await(answer));
    }

    @Test
    public void roleStatsShowTheirToastsAndTheSimpleCallsAnswer() {
        // Each role-stat call shows its toast before returning, so the latest toast is checked
        // right after it.
        GmSdkUnity.createRoleStat(activity, ROLE);
        assertEquals("游戏创建角色，上传角色信息", ShadowToast.getTextOfLatestToast());
        GmSdkUnity.roleLevelUpStat(activity, ROLE);
        assertEquals("角色升级，上传角色信息", ShadowToast.getTextOfLatestToast());
        GmSdkUnity.enterServerStat(activity, ROLE);
        assertEquals("进入游戏，上传角色信息", ShadowToast.getTextOfLatestToast());
        GmSdkUnity.exitServerStat(activity, ROLE);
        assertEquals("退出服务器，上传角色信息", ShadowToast.getTextOfLatestToast());

        // Both names read GUEST here although this test logs nobody in.
        assertEquals("GUEST", GmSdkUnity.getChannelName(activity));
        assertEquals("GUEST", GmSdkUnity.getLoginType(activity));
        GmSdkUnity.setChannelUserID(activity, "c9");
        // setChannelUserID logs its value under the QuaroTiaSdk tag, and the last line is the one
        // read.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QuaroTiaSdk");
        assertEquals("设置渠道用户id：c9", logs.get(logs.size() - 1).msg);

        AtomicReference<GmSdkResult> scan = new AtomicReference<>();
        // startScan answers with NOT_SUPPORTED before returning.
        GameSDK.getInstance().startScan(activity, scan::set);
        assertEquals(GmSdkResult.NOT_SUPPORTED, scan.get().getCode());
    }
}
