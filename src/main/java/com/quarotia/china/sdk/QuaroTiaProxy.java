/*
 * Reads a channel configuration for the game distribution SDK and provides the no-op base for
 * every SDK entry point. init() parses the configuration into the GmConfig singleton and the
 * GMDataManager store, then keeps the caller's GMCallback there. Subclasses override the
 * lifecycle, login, payment and reporting hooks and read what init() stored. The login URL is
 * stored only if every required configuration key was read, so an empty login URL afterwards marks
 * a failed configuration.
 */
package com.quarotia.china.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.quarotia.china.Log.Log;
import com.quarotia.china.entity.GmConfig;
import com.quarotia.china.entity.GmPurchaseData;
import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GMLoginListener;
import com.quarotia.china.listener.GMPayListener;
import com.quarotia.china.listener.GmSdkScanListener;
import com.quarotia.china.storage.GMDataManager;

import org.json.JSONObject;

/**
 * 游戏发行SDK
 */
public class QuaroTiaProxy {

    /**
     * 初始化方法
     */
    public void init(Activity activity, GMCallback callback) {
        // Runs before the callback is stored, and its parse failures are swallowed, so init()
        // always goes on to store the callback.
        initConfig(activity);
        GmConfig.getInstance().setCallback(callback);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }


    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onAttachedToWindow(Activity activity) {
    }


    /**
     * 获取渠道名称
     */
    public String getChannelName(Activity activity) {
        // The base class has no channel, so subclasses replace this placeholder.
        return "NONE";
    }

    /**
     * 获取登录方式
     */
    public String getLoginType(Activity activity) {
        return "NONE";
    }


    /**
     * 初始化实名认证
     */
    public void initAuthentication(Activity activity, GMAuthenticationCallback authenticationCallback) {

    }

    /**
     * 渠道选择登录并给出界面
     *
     * @param loginListener 登录回调
     */
    public void doLoginWithUI(Activity activity, int type, GMLoginListener loginListener) {

    }

    /**
     * 自动登录
     *
     * @param loginListener 登录的回调
     */
    public void doAutoLogin(Activity activity, GMLoginListener loginListener) {
        // Only stores the listener in the shared config; the subclass performs the actual login
        // after calling this.
        GmConfig.getInstance().setLoginListener(loginListener);
    }

    /**
     * 常规登录
     *
     * @param channel  渠道方式 区分大小写
     * @param listener 登录监听
     */
    public void doLogin(Activity activity, String channel, GMLoginListener listener) {

    }

    /**
     * 切换账号
     */
    public void switchAccount(Activity activity, GMLoginListener listener) {

    }

    /**
     * 支付接口
     */
    public void doPayWithUI(Activity activity, GmPurchaseData purchaseData, GMPayListener listener) {
    }

    /**
     * 支付接口
     */
    public void pay(Activity activity, GmPurchaseData purchaseData, GMPayListener listener) {
    }

    /**
     * 登出
     */
    public void logout(Activity activity) {
    }

    /**
     * 退出游戏
     */
    public void exit(Activity activity, GMExitListener listener) {
    }

    /**
     * 角色创建
     */
    public void createRole(Activity activity, GmPurchaseData purchaseData) {
    }

    /**
     * 进入游戏
     */
    public void enterServer(Activity activity, GmPurchaseData purchaseData) {
    }

    /**
     * 退出服务器
     */
    public void exitServer(Activity activity, GmPurchaseData purchaseData) {
    }

    /**
     * 角色升级
     */
    public void roleLevelUp(Activity activity, GmPurchaseData purchaseData) {
    }

    /**
     * 二维码扫描
     */
    public void startScan(Activity activity, GmSdkScanListener listener) {
    }

    /**
     * 调起实名认证
     */
    public void queryRealNameAuthentication(Activity activity) {
    }

    /**
     * 反沉迷debug
     */
    public void antiAddictDebug(Activity activity, int type) {
    }

    /**
     * 设置渠道用户id
     *
     * @param channelUserID 渠道用户名id
     */
    public void setChannelUserID(Activity activity, String channelUserID) {

    }

    /**
     * Parses the configuration JSON and copies its values into GmConfig and GMDataManager. Each
     * getString/getBoolean throws on a missing key, and the catch at the end stops all remaining
     * steps. Values set before the failing key stay set and later ones stay unset. For example, a
     * missing "cp_server" still stores the channel code but never sets the login URL.
     */
    private void initConfig(Context context) {
        try {
            String json = GmUtil.readConfig(context);
            JSONObject jsonObject = new JSONObject(json);
            String channelName = jsonObject.getString("channel_name");
            String channelCode = jsonObject.getString("channel_code");
            // The channel code is written to persistent storage and to the in-memory singleton, so
            // both hold the same value.
            GMDataManager.setChannelCode(context, channelCode);
            GmConfig.getInstance().setChannelCode(channelCode);

            String cpServer = jsonObject.getString("cp_server");
            String loginPage = jsonObject.getString("login_page");

            boolean isShowLog = jsonObject.getBoolean("log");
            Log.setUseSdkLog(isShowLog);

            // Plain concatenation adds no separator, so "api/" + "login" gives "api/login" and
            // "api" + "login" gives "apilogin".
            String loginUrl = cpServer + loginPage;

            String antiIndulgenceServer = jsonObject.getString("anti_indulgence_server");

            // replace removes every "GM" in the meta value, not just a prefix: "GM1001" becomes
            // "1001".
            String gameCode = GmUtil.getMetaValue(context, "GAME_CODE").replace("GM", "");
            String gameKey = GmUtil.getMetaValue(context, "GAME_KEY");

            // The game code and key are kept only when non-empty, so earlier values in GmConfig
            // are not overwritten by blanks.
            if (!TextUtils.isEmpty(gameCode)) {
                GmConfig.getInstance().setGmGameCode(gameCode);
            }

            if (!TextUtils.isEmpty(gameKey)) {
                GmConfig.getInstance().setGmGamekey(gameKey);
            }

            //合规位置
            if (jsonObject.has("policy")) {
                JSONObject policy = jsonObject.getJSONObject("policy");
                boolean closePopup = policy.getBoolean("close_popup");

                String userProtocolUrl = policy.getString("user_protocol_url");
                String privacyProtocolUrl = policy.getString("privacy_protocol_url");
                String childPrivacyUrl = policy.getString("child_privacy_url");
                String thirdListUrl = policy.getString("third_list_url");
                JSONObject permissionObject = policy.getJSONObject("permission_list");
                // The permission object is stored as its JSON text rather than parsed further.
                String permissionList = permissionObject.toString();

                if (!TextUtils.isEmpty(permissionList) ) {
                    GmConfig.getInstance().setPermissionList(permissionList);
                }
                GmConfig.getInstance().setClosePopup(closePopup);
                GmConfig.getInstance().setUserProtocolUrl(userProtocolUrl);
                GmConfig.getInstance().setPrivacyProtocolUrl(privacyProtocolUrl);
                GmConfig.getInstance().setChildPrivacyUrl(childPrivacyUrl);
                GmConfig.getInstance().setThirdListUrl(thirdListUrl);
            }

            // These setters run only if every key above was read. The login URL set here is what
            // the subclass checks to detect a failed init.
            GmConfig.getInstance().setAntiAddictDomain(antiIndulgenceServer);
            GmConfig.getInstance().setServerDomain(cpServer);
            GmConfig.getInstance().setChannelName(channelName);
            GmConfig.getInstance().setLoginUrl(loginUrl);


            GMDataManager.setChannelName(context, channelName);

        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

}
