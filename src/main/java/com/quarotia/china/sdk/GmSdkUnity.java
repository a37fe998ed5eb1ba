/*
 * Bridges Unity calls to the GameSDK singleton. Each method writes a log line and forwards its
 * arguments to the matching GameSDK method. For init, login, switch-account and pay calls, the SDK
 * callback is wrapped in an anonymous listener that turns each outcome into a GmSdkResult code
 * plus message. That result goes to the Unity listener only if the listener is non-null. The
 * role-statistics methods wrap the caller's string in a GmPurchaseData before handing it on. Exit
 * and authentication pass the caller's listener through unchanged.
 */
package com.quarotia.china.sdk;

import android.app.Activity;
import android.util.Log;

import com.quarotia.china.entity.GmConfig;
import com.quarotia.china.entity.GmParamKey;
import com.quarotia.china.entity.GmPurchaseData;
import com.quarotia.china.entity.GmUser;
import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GMLoginListener;
import com.quarotia.china.listener.GMPayListener;
import com.quarotia.china.listener.GmSdkInitListener;
import com.quarotia.china.listener.GmSdkLoginListener;
import com.quarotia.china.listener.GmSdkPayListener;

public class GmSdkUnity {

    private static final String TAG = "GmSdkUnity";

    /**
     * 设置监听
     */
    public static void setListener(final Activity activity,
                                   final GmSdkInitListener initCallback) {
        Log.i(TAG, "From Unity setListener: ");
        // The one callback registered here carries both the init outcome and every onLogout
        // report. logout() below takes no listener, and onLogout here is the only logout callback
        // in this class, so a Unity caller that needs logout results must supply initCallback.
        GameSDK.getInstance().init(activity, new GMCallback() {

            @Override
            public void onInitFailure(String errMsg) {
                // The SDK's error text is forwarded as the result message, so it may be null if
                // the SDK passes null.
                GmSdkResult result = new GmSdkResult(GmSdkResult.INIT_FAIL, errMsg);
                if (initCallback != null) {
                    initCallback.onResult(result);
                }
            }

            @Override
            public void onInitSuccess() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Init Success");
                if (initCallback != null) {
                    initCallback.onResult(result);
                }
            }

            @Override
            public void onLogout(int code, String msg) {
                GmSdkResult result;
                // Only the SDK's RET_LOGOUT_SUCCESS counts as a logout success. Any other code
                // becomes LOGOUT_FAIL and keeps the SDK message.
                if (code == GmParamKey.RET_LOGOUT_SUCCESS) {
                    result = new GmSdkResult(GmSdkResult.LOGOUT_SUCCESS, "Logout Success");
                }
                else {
                    result = new GmSdkResult(GmSdkResult.LOGOUT_FAIL, msg);
                }
                if (initCallback != null) {
                    initCallback.onResult(result);
                }
            }
        });
    }

    /**
     * 自动登录
     */
    public static void autoLogin(final Activity activity, final GmSdkLoginListener loginListener) {
        Log.i(TAG, "From Unity autoLogin: ");
        // Created once per call and shared by onCancel and onFailed, so the listener always
        // receives a non-null user. On cancel or failure that user is a default-constructed GmUser
        // rather than real account data.
        final GmUser errorGmUser = new GmUser();
        // Results map as success to SUCCESS with the SDK's user, cancel to LOGIN_CANCEL, and
        // failure to LOGIN_FAIL with the SDK message. login, openLoginUI and switchAccount use the
        // same mapping.
        GameSDK.getInstance().doAutoLogin(activity, new GMLoginListener() {

            @Override
            public void onSuccess(GmUser gmUser) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Login Success");
                if (loginListener != null) {
                    loginListener.onResult(result, gmUser);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_CANCEL, "Login Cancel");
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_FAIL, errMsg);
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

        });
    }

    /**
     * 渠道账号登录
     */
    public static void login(final Activity activity, final String channelName, final GmSdkLoginListener loginListener) {
        Log.i(TAG, "From Unity login: ");
        final GmUser errorGmUser = new GmUser();
        // channelName goes to GameSDK.login unchanged, with no check for null or empty.
        GameSDK.getInstance().login(activity, channelName, new GMLoginListener() {

            @Override
            public void onSuccess(GmUser gmUser) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Login Success");
                if (loginListener != null) {
                    loginListener.onResult(result, gmUser);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_CANCEL, "Login Cancel");
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_FAIL, errMsg);
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

        });
    }

    /**
     * 登录UI界面
     */
    public static void openLoginUI(final Activity activity, int supportedLoginTypes, final GmSdkLoginListener loginListener) {
        Log.i(TAG, "From Unity openLoginUI: ");
        // The supported login types are passed through unchanged to GameSDK.openLoginUI.
        final GmUser errorGmUser = new GmUser();
        GameSDK.getInstance().openLoginUI(activity, supportedLoginTypes, new GMLoginListener() {
            @Override
            public void onSuccess(GmUser gmUser) {

                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Login Success");

                if (loginListener != null) {
                    loginListener.onResult(result, gmUser);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_CANCEL, "Login Cancel");
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_FAIL, errMsg);
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }
        });
    }

    /**
     * 登录切换
     */
    public static void switchAccount(final Activity activity, final GmSdkLoginListener loginListener) {
        Log.i(TAG, "From Unity switchAccount: ");
        final GmUser errorGmUser = new GmUser();
        // Success here reports "Login Success" rather than a separate switch code, so the Unity
        // side cannot tell a switch from a fresh login by the result alone.
        GameSDK.getInstance().switchAccount(activity, new GMLoginListener() {

            @Override
            public void onSuccess(GmUser gmUser) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Login Success");
                if (loginListener != null) {
                    loginListener.onResult(result, gmUser);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_CANCEL, "Login Cancel");
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                GmSdkResult result = new GmSdkResult(GmSdkResult.LOGIN_FAIL, errMsg);
                if (loginListener != null) {
                    loginListener.onResult(result, errorGmUser);
                }
            }

        });
    }

    /**
     * 登出
     */
    public static void logout(Activity activity) {
        Log.i(TAG, "From Unity logout: ");
        // Fire-and-forget: the logout result arrives, if at all, through the onLogout of the
        // callback given to setListener.
        GameSDK.getInstance().logout(activity);
    }

    /**
     * 退出
     */
    public static void exitSdk(Activity activity, GMExitListener listener) {
        Log.i(TAG, "From Unity exitSdk: ");
        // The listener is handed to the SDK unwrapped, so Unity receives the SDK's own exit
        // callbacks and a null listener reaches the SDK as null.
        GameSDK.getInstance().exitSdk(activity, listener);
    }

    /**
     * 直接支付
     */
    public static void pay(final Activity activity, String purchaseInfo, final GmSdkPayListener gmPayListener) {
        Log.i(TAG, "From Unity pay: ");
        // The raw purchase string is parsed, if at all, inside the GmPurchaseData constructor, and
        // this method does no validation of its own.
        GmPurchaseData purchaseData = new GmPurchaseData(purchaseInfo);
        GameSDK.getInstance().pay(activity, purchaseData, new GMPayListener() {

            @Override
            public void onSuccess() {
                // Success and cancel carry fixed messages, while failure carries the SDK's text.
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Pay Success");
                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.PAY_CANCEL, "Pay Cancel");
                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

            @Override
            public void onFailed(int status, String errMsg) {
                // The SDK status is dropped; the listener only gets PAY_FAIL and the message.
                GmSdkResult result = new GmSdkResult(GmSdkResult.PAY_FAIL, errMsg);
                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

        });
    }


    /**
     * 支付UI界面
     */
    public static void openPayUI(final Activity activity, String purchaseInfo, final GmSdkPayListener gmPayListener) {
        Log.i(TAG, "From Unity openPayUI: ");
        GmPurchaseData purchaseData = new GmPurchaseData(purchaseInfo);
        GameSDK.getInstance().openPayUI(activity, purchaseData, new GMPayListener() {

            @Override
            public void onSuccess() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.SUCCESS, "Pay Success");
                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

            @Override
            public void onCancel() {
                GmSdkResult result = new GmSdkResult(GmSdkResult.PAY_CANCEL, "Pay Cancel");
                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

            @Override
            public void onFailed(int status, String errMsg) {
                // Mirrors pay's failure mapping, so a PAY_FAIL result does not reveal whether it
                // came from direct pay or the pay UI.
                GmSdkResult result = new GmSdkResult(GmSdkResult.PAY_FAIL, errMsg);

                if (gmPayListener != null) {
                    gmPayListener.onResult(result);
                }
            }

        });
    }


    /**
     * 初始化实名认证
     */
    public static void initAuthentication(Activity activity, GMAuthenticationCallback callback) {
        Log.i(TAG, "From Unity initAuthentication: ");
        // The authentication callback is passed straight to the SDK without wrapping or a null
        // check.
        GameSDK.getInstance().initAuthentication(activity, callback);
    }

    /**
     * 创建角色数据上传
     */
    public static void createRoleStat(Activity activity, String roleInfo) {
        Log.i(TAG, "From Unity createRoleStat: ");

        // Role statistics reuse GmPurchaseData to carry the role data string.
        GmPurchaseData purchaseData = new GmPurchaseData(roleInfo);

        GameSDK.getInstance().createRoleStat(activity, purchaseData);

    }

    /**
     * 角色升级数据上传
     */
    public static void roleLevelUpStat(Activity activity, String roleInfo) {
        Log.i(TAG, "From Unity roleLevelUpStat: ");

        // Uses the same GmPurchaseData wrapping as createRoleStat, and the role string is not
        // inspected here.
        GmPurchaseData purchaseData = new GmPurchaseData(roleInfo);

        GameSDK.getInstance().roleLevelUpStat(activity, purchaseData);
    }


    /**
     * 进入服务器
     */
    public static void enterServerStat(Activity activity, String roleInfo) {
        Log.i(TAG, "From Unity enterServerStat: ");
        GmPurchaseData purchaseData = new GmPurchaseData(roleInfo);

        GameSDK.getInstance().enterServerStat(activity, purchaseData);

    }


    /**
     * 退出服务器
     */
    public static void exitServerStat(Activity activity, String roleInfo) {
        // Unlike the other statistics calls, this one writes no log line.
        GmPurchaseData purchaseData = new GmPurchaseData(roleInfo);
        GameSDK.getInstance().exitServerStat(activity, purchaseData);
    }

    /**
     * 设置渠道对应的角色id
     */
    public static void setChannelUserID(Activity activity, String channelUserID) {
        // No log line and no callback, so the SDK gives no confirmation back to Unity.
        GameSDK.getInstance().setChannelUserID(activity, channelUserID);
    }

    /**
     * 从Unity 获取渠道名称
     */
    public static String getChannelName(Activity activity) {
        // Returns whatever GameSDK returns, including null, with no fallback value.
        return GameSDK.getInstance().getChannelName(activity);
    }

    /**
     * 从Unity 获取登陆方式
     */
    public static String getLoginType(Activity activity) {
        return GameSDK.getInstance().getLoginType(activity);
    }

    /**
     * 防沉迷测试
     */
    public static void antiAddictDebug(Activity activity, int type) {
        // The type value is forwarded unchecked, and its meaning is decided inside GameSDK.
        GameSDK.getInstance().antiAddictDebug(activity, type);
    }

    /**
     * 获取游戏code
     */
    public static String getGmGameCode(){
        // Read from the GmConfig singleton rather than GameSDK, so it reflects whatever config
        // that singleton has loaded.
        return GmConfig.getInstance().getGmGameCode();
    }

    /**
     * 获取游戏key
     */
    public static String getGmGameKey(){
        // Delegates to GmConfig's getGmGamekey, whose lowercase k differs from this method's name.
        return GmConfig.getInstance().getGmGamekey();
    }

}
