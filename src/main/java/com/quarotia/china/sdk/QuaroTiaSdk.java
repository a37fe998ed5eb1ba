/*
 * Implements the base SDK for a guest-only build. The only working login is a guest account
 * verified over HTTP, and payment and scanning report failure or lack of support. Login state
 * (channel user id, play id, login channel name) is kept in GMDataManager, so a later doAutoLogin
 * can reuse a previous guest login. Real-name and anti-addiction results go to the callback stored
 * by initAuthentication. Init reports through the static result that onCreate creates, so onCreate
 * has to run before init for any init callback to fire.
 */
package com.quarotia.china.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quarotia.china.entity.GmConfig;
import com.quarotia.china.entity.GmParamKey;
import com.quarotia.china.entity.GmPurchaseData;
import com.quarotia.china.entity.GmUser;
import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GMHttpListener;
import com.quarotia.china.listener.GMLoginListener;
import com.quarotia.china.listener.GMPayListener;
import com.quarotia.china.listener.GmSdkScanListener;
import com.quarotia.china.network.GMNetwork;
import com.quarotia.china.storage.GMDataManager;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaroTiaSdk extends QuaroTiaProxy {
    private static final String TAG = "QuaroTiaSdk";
    /**
     * Shared by all instances. It stays null until onCreate, and once init marks it failed it
     * stays failed until onCreate runs again.
     */
    private static GmSdkResult result;

    @Override
    public void onCreate(Activity context) {
        super.onCreate(context);
        Log.i(TAG, "onCreate");

        // Every onCreate resets the result to success, clearing an earlier init failure.
        result = new GmSdkResult(GmSdkResult.SUCCESS, "success");

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
    }

    @Override
    public void init(Activity context, GMCallback callback) {
        super.init(context, callback);
        Log.i(TAG, "init");
        // A config that could not be read leaves the login URL unset.
        if (result != null && TextUtils.isEmpty(GmConfig.getInstance().getLoginUrl())) {
            result = new GmSdkResult(GmSdkResult.INIT_FAIL, "init config fail");
        }

        // If onCreate was never called, result is null and the callback gets neither success nor
        // failure.
        if(result != null && callback != null){
            if(result.isSuccess()){
                callback.onInitSuccess();
            }else {
                callback.onInitFailure(result.getMessage());
            }
        }
        
    }

    @Override
    public void initAuthentication(Activity context, GMAuthenticationCallback authenticationCallback) {
        super.initAuthentication(context, authenticationCallback);
        GmConfig.getInstance().setAuthenticationCallback(authenticationCallback);

    }

    @Override
    public void doAutoLogin(Activity context, GMLoginListener loginListener) {
        super.doAutoLogin(context, loginListener);

        // The stored name is "GUEST" only after a successful guest verification, so auto-login
        // works only after at least one such login.
        String loginChannel = GMDataManager.getLoginChannelName(context);
        
        if (!TextUtils.isEmpty(loginChannel) && !loginChannel.equals(GmParamKey.LOGIN_NONE)) {
            if (loginChannel.equals("GUEST")) {
                doLoginVerify(context, loginListener);
            }else{
                doLoginUnsupported(context, loginListener);
            }


        } else {
            // An empty or "none" login channel fails at once, with no network call.
            if (loginListener != null)
                loginListener.onFailed("doAutoLogin fail");
        }

    }


    @Override
    public void doLogin(Activity context, String type, GMLoginListener listener) {
        super.doLogin(context, type, listener);

        // The comparison is case-sensitive, so "guest" goes to the unsupported branch.
        if (type.equals("GUEST")) {
            doLoginVerify(context, listener);
        }else{
            doLoginUnsupported(context, listener);
        }

    }

    @Override
    public void doLoginWithUI(Activity context, int type, GMLoginListener listener) {
        super.doLoginWithUI(context, type, listener);

        // Treats type as a bit mask: any value with the guest bit set logs in as guest, even if
        // other option bits are set too.
        if ((type & GmParamKey.LOGIN_OPTIONS_GUEST) != 0) {
            doLoginVerify(context, listener);
        }else{
            doLoginUnsupported(context, listener);
        }
    }

    @Override
    public void switchAccount(Activity context, GMLoginListener listener) {
        super.switchAccount(context, listener);
        //母包只有游客账号，切换即登录一个新游客
        GMDataManager.setChannelUserID(context, "");
        doLoginVerify(context, listener);
    }
    

    /**
     * Shows a toast and reports failure. No network request is made.
     */
    private void doLoginUnsupported(Activity context, GMLoginListener listener) {
        Toast.makeText(context, "母包不支持其他登录方式", Toast.LENGTH_SHORT).show();
        if (listener != null)
            listener.onFailed("母包不支持其他登录方式");
    }

    /**
     * Sends the guest verification request to the configured login URL and, on success, saves the
     * returned identity and reports a GmUser. The listener is called asynchronously from the
     * network callback.
     */
    private void doLoginVerify(Activity context, GMLoginListener loginListener) {
        String channelUserId = GMDataManager.getChannelUserID(context);

        String gameCode = GmConfig.getInstance().getGmGameCode();
        String gameKey = GmConfig.getInstance().getGmGamekey();
        String channelCode = GmConfig.getInstance().getChannelCode();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("game_code", gameCode);
        params.put("channel_code", channelCode);
        // The signature is the MD5 of game code, channel code and game key joined with no
        // separator, e.g. "1001" + "C1" + "k" signs "1001C1k".
        params.put("sign", SignUtils.getMD5(gameCode + channelCode + gameKey));
        JSONObject guestPostfixObject = new JSONObject();
        try {
            guestPostfixObject.put("postfix","aos");
            // Type "0" asks for a new guest, and type "1" resumes the stored channel user id.
            if (TextUtils.isEmpty(channelUserId)) {
                //游客
                guestPostfixObject.put("type", "0");
            } else {
                guestPostfixObject.put("type", "1");
                guestPostfixObject.put("channel_user_id", channelUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("verify_string", guestPostfixObject.toString());

        final String url = GmConfig.getInstance().getLoginUrl();
        GMNetwork.doGet(context, url, params, new GMHttpListener() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "onResponse");
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String code = responseObject.getString("code");
                    String data = responseObject.getString("data");
                    // The value is unused, but the call makes a missing "message" field throw and
                    // turn the response into a failure.
                    responseObject.getString("message");

                    // Success needs code "0" and a non-empty data string. Any other code reports
                    // failure with the raw response.
                    if (code.equals("0") && !TextUtils.isEmpty(data)) {

                        JSONObject dataObject = new JSONObject(data);
                        String channelUserId1 = dataObject.getString("channel_user_id");
                        // The returned id is saved so the next verification sends type "1" for the
                        // same guest.
                        GMDataManager.setChannelUserID(context, channelUserId1);

                        String channelUserName = dataObject.getString("channel_user_name");

                        String playId = dataObject.getString("platform_pid");
                        GMDataManager.setPlayId(context, playId);
                        // The session token is passed to the caller only and is not persisted
                        // here.
                        String sessionToken = dataObject.getString("platform_token");


                        GmUser user = new GmUser();
                        user.setPlayId(playId);
                        user.setChannelUserId(channelUserId1);
                        user.setChannelUserName(channelUserName);
                        user.setSessionToken(sessionToken);

                        // Recording "GUEST" here is what lets doAutoLogin take the guest path
                        // later.
                        GMDataManager.setLoginChannelName(context, "GUEST");

                        if (loginListener != null)
                            loginListener.onSuccess(user);

                    } else {
                        if (loginListener != null)
                            loginListener.onFailed("login verify fail,Response:" + response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (loginListener != null)
                        loginListener.onFailed("login verify fail,Response:" + response);
                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (loginListener != null)
                    loginListener.onFailed("login verify fail,network connect is fail");
            }
        });


    }


    /**
     * Asks the anti-addiction server to simulate a restriction of the given type, and relays the
     * result to the callback stored by initAuthentication.
     */
    @Override
    public void antiAddictDebug(Activity activity, int type) {
        super.antiAddictDebug(activity, type);

        // The same "GM" removal as in the base config parsing, read directly from the meta data
        // rather than from GmConfig.
        String gameCode = GmUtil.getMetaValue(activity, "GAME_CODE").replace("GM", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("gameid", gameCode);
        params.put("type", String.valueOf(type));

        String domain = GmConfig.getInstance().getAntiAddictDomain();
        // Concatenated with no separator, so the configured domain needs its own trailing slash.
        String url = domain + "imitate";

        GMNetwork.doGet(activity, url, params, new GMHttpListener() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");
                    jsonObject.getString("message");

                    if (code == 0 && !TextUtils.isEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        // The tip is stored before limit_type is read. If limit_type is missing,
                        // the stored tip stays and the catch reports an adult.
                        doJsonTip(data);
                        int limitType = object.getInt("limit_type");

                        // limit_type 对应不同的限制通知码
                        switch (limitType) {
                            case 1:
                                if (GmConfig.getInstance().getAuthenticationCallback() != null && !TextUtils.isEmpty(GmConfig.getInstance().getTip())) {
                                    GmConfig.getInstance().getAuthenticationCallback().onRestrictionNotify(GmParamKey.GM_TIPS, GmConfig.getInstance().getTip());
                                    GmConfig.getInstance().setTip("");
                                }

                                break;
                            case 2:
                                if (GmConfig.getInstance().getAuthenticationCallback() != null && !TextUtils.isEmpty(GmConfig.getInstance().getTip())) {
                                    GmConfig.getInstance().getAuthenticationCallback().onRestrictionNotify(GmParamKey.GM_TIME_LIMITE, GmConfig.getInstance().getTip());
                                    GmConfig.getInstance().setTip("");
                                }
                                break;
                            case 3:
                                if (GmConfig.getInstance().getAuthenticationCallback() != null && !TextUtils.isEmpty(GmConfig.getInstance().getTip())) {
                                    GmConfig.getInstance().getAuthenticationCallback().onRestrictionNotify(GmParamKey.GM_PAY_LIMITE, GmConfig.getInstance().getTip());
                                    GmConfig.getInstance().setTip("");
                                }
                                break;
                        }


                    } else {
                        // A non-zero code or empty data is reported as an adult with no
                        // restriction.
                        if (GmConfig.getInstance().getAuthenticationCallback() != null) {
                            GmConfig.getInstance().getAuthenticationCallback().onRealNameResponse(GmParamKey.REAL_NAME_ADULT, "成年");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (GmConfig.getInstance().getAuthenticationCallback() != null) {
                        GmConfig.getInstance().getAuthenticationCallback().onRealNameResponse(GmParamKey.REAL_NAME_ADULT, "成年");
                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (GmConfig.getInstance().getAuthenticationCallback() != null) {
                    GmConfig.getInstance().getAuthenticationCallback().onRealNameResponse(GmParamKey.REAL_NAME_ADULT, "成年");
                }
            }
        });
    }

    /**
     * Stores a JSON string holding only "title" and "tip", and only when both are non-empty.
     * Otherwise the previously stored tip is left unchanged.
     */
    private void doJsonTip(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("title") && object.has("tip")) {
                String title = object.getString("title");
                String tip = object.getString("tip");
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(tip)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", title);
                    jsonObject.put("tip", tip);
                    GmConfig.getInstance().setTip(jsonObject.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void pay(Activity context, GmPurchaseData purchaseData, GMPayListener listener) {
        super.pay(context, purchaseData, listener);
        //母包不支持支付功能
        if (listener != null) {
            // Always fails, whatever the purchase data.
            listener.onFailed(GmParamKey.RET_PAY_FAIL, "母包不支持支付功能");
        }

    }

    @Override
    public void doPayWithUI(Activity context, GmPurchaseData purchaseData, GMPayListener listener) {
        super.doPayWithUI(context, purchaseData, listener);
        // Delegates to pay, so the UI variant fails the same way.
        pay(context, purchaseData, listener);
    }


    @Override
    public void exit(Activity activity, GMExitListener listener) {
        super.exit(activity, listener);
        // Reports the exit at once, with no confirmation step.
        if(listener != null)
        listener.onGameExit();
    }

    @Override
    public void logout(Activity context) {
        super.logout(context);
        // The logout callback runs before the stored data is cleared.
        if(GmConfig.getInstance().getCallback() != null){
            GmConfig.getInstance().getCallback().onLogout(GmParamKey.RET_LOGOUT_SUCCESS, "Logout Success");
        }
        GMDataManager.clearAllData(context);
    }


    @Override
    public void createRole(Activity activity, GmPurchaseData purchaseData) {
        super.createRole(activity, purchaseData);
        Log.i(TAG, "游戏创建角色，上传角色信息");
        // Only logs and shows a toast. No role data is sent anywhere.
        Toast.makeText(activity, "游戏创建角色，上传角色信息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void enterServer(Activity activity, GmPurchaseData purchaseData) {
        // Only logs and shows a toast. No role data is sent anywhere.
        super.enterServer(activity, purchaseData);
        Log.i(TAG, "进入游戏，上传角色信息");
        Toast.makeText(activity, "进入游戏，上传角色信息", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void roleLevelUp(Activity activity, GmPurchaseData purchaseData) {
        super.roleLevelUp(activity, purchaseData);
        Log.i(TAG, "角色升级，上传角色信息");
        Toast.makeText(activity, "角色升级，上传角色信息", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void exitServer(Activity activity, GmPurchaseData purchaseData) {
        super.exitServer(activity, purchaseData);
        Log.i(TAG, "退出服务器，上传角色信息");
        Toast.makeText(activity, "退出服务器，上传角色信息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startScan(Activity activity, GmSdkScanListener listener) {
        super.startScan(activity, listener);
        if (listener != null) {
            // Always reports NOT_SUPPORTED through the listener rather than starting a scan.
            listener.onResult(new GmSdkResult(GmSdkResult.NOT_SUPPORTED, "母包不支持扫码功能"));
        }
    }


    @Override
    public void setChannelUserID(Activity activity, String channelUserID) {
        super.setChannelUserID(activity, channelUserID);
        // Only logs the id. Login uses the id saved by verification, not this value.
        Log.i(TAG, "设置渠道用户id：" + channelUserID);
    }

    @Override
    public String getChannelName(Activity activity) {
        // Matches the login channel name that verification stores and that doAutoLogin checks for.
        return "GUEST";
    }

    @Override
    public String getLoginType(Activity activity) {
        return "GUEST";
    }


}
