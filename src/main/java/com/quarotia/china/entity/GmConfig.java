/*
 * Holds one process-wide instance of mutable SDK settings and runtime state: game and channel
 * identifiers, server URLs and page addresses, anti-addiction and real-name status, policy links,
 * the current purchase, the listeners that receive results, and a shared Volley request queue.
 * Callers get the instance from getInstance() and read or write each value through its plain
 * getter and setter. No setter validates its argument or locks, and no value is derived from
 * another. Every string starts as "" except orientation, so unset values read as empty rather than
 * null until a caller stores null.
 */
package com.quarotia.china.entity;

import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GMLoginListener;
import com.quarotia.china.listener.GMPayListener;
import com.quarotia.china.listener.GMRefreshTokenListener;
import com.quarotia.china.listener.GmSdkScanListener;
import com.quarotia.china.sdk.GmSdkResult;
import com.android.volley.RequestQueue;

/**
 * Because the constructor is private, this class cannot be subclassed outside its own body. Its
 * protected fields therefore behave like package-level fields: code in com.quarotia.china.entity
 * can read or write them directly and skip the setters.
 */
public class GmConfig {

    /**
     * The JVM initializes this nested class only when getInstance() first touches it, and it does
     * so exactly once. The instance is therefore created on demand, and every caller receives the
     * same object without explicit locking.
     */
    private static class GameInfoHolder {
        private final static GmConfig instance = new GmConfig();
    }

    /**
     * Private, so getInstance() is the only way to obtain a GmConfig.
     */
    private GmConfig() {}

    /**
     * Each call returns the same object, so a value set through one reference is seen through
     * every other reference.
     */
    public static GmConfig getInstance() {
        return GameInfoHolder.instance;
    }

    /**
     * The strings default to "" rather than null, so calls such as isEmpty() or concatenation work
     * on a fresh instance. A setter given null replaces the default, and the getter then returns
     * null.
     */
    protected String appName = "";
    protected String gmGameCode = "";
    protected String gmGamekey = "";
    /**
     * The only string with a non-empty default; setOrientation accepts any text and does not check
     * it against a fixed set.
     */
    protected String orientation = "landscape";
    protected String notifyKey = "";
    protected String channelCode = "";
    protected String channelName = "";
    protected String channelSdkVersion = "";
    protected String gmOrderId = "";
    protected String notifyUrl = "";
    protected String loginUrl = "";
    protected String orderUrl = "";
    protected String queryUrl = "";
    protected String refreshUrl = "";
    protected String gameDataReportUrl = "";
    protected String antiAddictDomain = "";
    protected String payReportUrl="";
    protected String payJudgeUrl="";
    protected String timingUrl="";
    protected String logoutUrl="";
    protected String antiLoginUrl="";
    protected String phoneTokenPage="";
    protected String phoneAuthDomain="";
    protected String phoneCodePage="";
    protected String phoneCodeLoginPage="";
    protected String modifyPhonePwPage="";
    protected String phonePwLoginPage="";
    /**
     * Kept only in this static instance, so it lasts as long as the loaded class does and is not
     * persisted by anything here.
     */
    protected String phoneAccessToken="";
    protected String queryRealNameUrl="";
    protected String realNameAuthUrl="";
    protected String channelVersionId="";
    protected String chQueryRealNameUrl="";
    protected String serverDomain="";
    protected String serverType="";
    protected String transFlag = "";
    /**
     * Integer flags with no range checks: enterGame starts at 1, while addiction and adult start
     * at 0. Any int passed to their setters is stored as given.
     */
    protected int enterGame = 1;
    protected int addiction = 0;
    /**
     * Zero until setCurrentTime is called; this class never reads a clock itself.
     */
    protected long currentTime = 0;
    protected String tip = "";
    protected String fcmToken = "";
    protected String channelUserID = "";
    protected int adult = 0;

    protected String isbnName="";
    /**
     * The accessors for this field are isClosePopup() and setClosePopup(), following the JavaBean
     * boolean naming rather than getX/setX.
     */
    protected boolean isClosePopup = false;
    protected String permissionList="";

    protected String userProtocolUrl = "";
    protected String privacyProtocolUrl = "";
    protected String childPrivacyUrl = "";
    protected String thirdListUrl = "";

    /**
     * This field and every listener and callback below start as null and stay null until the
     * matching setter runs. Code that calls them must check for null or be sure the setter was
     * called first.
     */
    protected GmPurchaseData purchaseData = null;
    protected GMLoginListener loginListener = null;
    protected GMPayListener payListener = null;
    protected GmSdkScanListener scanListener = null;
    /**
     * Unlike its neighbours this field is private, so even classes in the same package must use
     * getAuthenticationCallback and setAuthenticationCallback to reach it.
     */
    private GMAuthenticationCallback authenticationCallback = null;
    protected GMExitListener exitListener = null;
    protected GMCallback callback = null;
    protected GMRefreshTokenListener refreshTokenListener = null;
    /**
     * A single Volley RequestQueue shared by whoever reads it here. It is null until setQueue is
     * called; this class neither creates nor starts it.
     */
    protected RequestQueue queue = null;
    protected GmSdkResult result = null;

    public GmSdkResult getResult() {
        return result;
    }

    /**
     * Stores the reference as given, with no copy; later changes made to that object by the caller
     * are visible through getResult().
     */
    public void setResult(GmSdkResult result) {
        this.result = result;
    }

    public String getPhoneAuthDomain() {
        return phoneAuthDomain;
    }

    public void setPhoneAuthDomain(String phoneAuthDomain) {
        this.phoneAuthDomain = phoneAuthDomain;
    }

    public String getPhoneAccessToken() {
        return phoneAccessToken;
    }

    public void setPhoneAccessToken(String phoneAccessToken) {
        this.phoneAccessToken = phoneAccessToken;
    }

    public String getPhoneTokenPage() {
        return phoneTokenPage;
    }

    public void setPhoneTokenPage(String phoneTokenPage) {
        this.phoneTokenPage = phoneTokenPage;
    }

    public String getPhoneCodePage() {
        return phoneCodePage;
    }

    public void setPhoneCodePage(String phoneCodePage) {
        this.phoneCodePage = phoneCodePage;
    }

    public String getPhoneCodeLoginPage() {
        return phoneCodeLoginPage;
    }

    public void setPhoneCodeLoginPage(String phoneCodeLoginPage) {
        this.phoneCodeLoginPage = phoneCodeLoginPage;
    }

    public String getPhonePwLoginPage() {
        return phonePwLoginPage;
    }

    public void setPhonePwLoginPage(String phonePwLoginPage) {
        this.phonePwLoginPage = phonePwLoginPage;
    }

    public String getModifyPhonePwPage() {
        return modifyPhonePwPage;
    }

    public void setModifyPhonePwPage(String modifyPhonePwPage) {
        this.modifyPhonePwPage = modifyPhonePwPage;
    }

    public String getPayReportUrl() {
        return payReportUrl;
    }

    public void setPayReportUrl(String payReportUrl) {
        this.payReportUrl = payReportUrl;
    }

    public String getPayJudgeUrl() {
        return payJudgeUrl;
    }

    public void setPayJudgeUrl(String payJudgeUrl) {
        this.payJudgeUrl = payJudgeUrl;
    }

    public String getTimingUrl() {
        return timingUrl;
    }

    public void setTimingUrl(String timingUrl) {
        this.timingUrl = timingUrl;
    }

    public String getIsbnName() {
        return isbnName;
    }

    public void setIsbnName(String isbnName) {
        this.isbnName = isbnName;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public void setLogoutUrl(String logoutUrl) {
        this.logoutUrl = logoutUrl;
    }

    public String getAntiLoginUrl() {
        return antiLoginUrl;
    }

    public void setAntiLoginUrl(String antiLoginUrl) {
        this.antiLoginUrl = antiLoginUrl;
    }

    public int getEnterGame() {
        return enterGame;
    }

    public void setEnterGame(int enterGame) {
        this.enterGame = enterGame;
    }

    public int getAddiction() {
        return addiction;
    }

    public void setAddiction(int addiction) {
        this.addiction = addiction;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getGmGameCode() {
        return gmGameCode;
    }

    public String getQueryRealNameUrl() {
        return queryRealNameUrl;
    }

    public void setQueryRealNameUrl(String queryRealNameUrl) {
        this.queryRealNameUrl = queryRealNameUrl;
    }

    public GMLoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(GMLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public GMExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(GMExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public GMAuthenticationCallback getAuthenticationCallback() {
        return authenticationCallback;
    }

    public void setAuthenticationCallback(GMAuthenticationCallback authenticationCallback) {
        this.authenticationCallback = authenticationCallback;
    }

    public GMPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(GMPayListener payListener) {
        this.payListener = payListener;
    }

    public GMCallback getCallback() {
        return callback;
    }

    public void setCallback(GMCallback callback) {
        this.callback = callback;
    }

    public GmPurchaseData getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(GmPurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getChQueryRealNameUrl() {
        return chQueryRealNameUrl;
    }

    public void setChQueryRealNameUrl(String chQueryRealNameUrl) {
        this.chQueryRealNameUrl = chQueryRealNameUrl;
    }

    public String getRealNameAuthUrl() {
        return realNameAuthUrl;
    }

    public void setRealNameAuthUrl(String realNameAuthUrl) {
        this.realNameAuthUrl = realNameAuthUrl;
    }

    /**
     * The setter for gmGameCode sits apart from its getter, but together they form an ordinary
     * pair with no side effects.
     */
    public void setGmGameCode(String gmGameCode) {
        this.gmGameCode = gmGameCode;
    }

    public String getGmGamekey() {
        return gmGamekey;
    }

    public void setGmGamekey(String gmGamekey) {
        this.gmGamekey = gmGamekey;
    }

    public String getChannelVersionId() {
        return channelVersionId;
    }

    public void setChannelVersionId(String channelVersionId) {
        this.channelVersionId = channelVersionId;
    }

    public String getChannelUserID() {
        return channelUserID;
    }

    public void setChannelUserID(String channelUserID) {
        this.channelUserID = channelUserID;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public String getGmOrderId() {
        return gmOrderId;
    }

    public void setGmOrderId(String gmOrderId) {
        this.gmOrderId = gmOrderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.refreshUrl = refreshUrl;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    /**
     * Only swaps the stored reference. Nothing here stops or starts the previous or the new queue,
     * so whoever owns the old queue must handle it.
     */
    public void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getNotifyKey() {
        return notifyKey;
    }

    public void setNotifyKey(String notifyKey) {
        this.notifyKey = notifyKey;
    }

    public String getAntiAddictDomain() {
        return antiAddictDomain;
    }

    public void setAntiAddictDomain(String antiAddictDomain) {
        this.antiAddictDomain = antiAddictDomain;
    }

    public String getGameDataReportUrl() {
        return gameDataReportUrl;
    }

    public void setGameDataReportUrl(String gameDataReportUrl) {
        this.gameDataReportUrl = gameDataReportUrl;
    }

    public boolean isClosePopup() {
        return isClosePopup;
    }

    public void setClosePopup(boolean closePopup) {
        isClosePopup = closePopup;
    }

    public String getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(String permissionList) {
        this.permissionList = permissionList;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getChildPrivacyUrl() {
        return childPrivacyUrl;
    }

    public void setChildPrivacyUrl(String childPrivacyUrl) {
        this.childPrivacyUrl = childPrivacyUrl;
    }

    public String getThirdListUrl() {
        return thirdListUrl;
    }

    public void setThirdListUrl(String thirdListUrl) {
        this.thirdListUrl = thirdListUrl;
    }

    public GmSdkScanListener getScanListener() {
        return scanListener;
    }

    /**
     * Replaces any earlier scan listener; only one is held at a time, and passing null clears it.
     */
    public void setScanListener(GmSdkScanListener listener) {
        this.scanListener = listener;
    }

    /**
     * Returns a fixed literal with no setter. It is separate from channelSdkVersion, which callers
     * set and read independently.
     */
    public String getSDKVersion(){
        return "1.0.0.8";
    }
}
