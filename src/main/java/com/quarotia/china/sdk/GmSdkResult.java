/*
 * Holds a result code and message returned by SDK operations, plus the known code constants. The
 * codes are not contiguous: 13, 15 and 16 are unused, and PAY_FAIL (200) is lower than PAY_CANCEL
 * (201).
 */
package com.quarotia.china.sdk;

public class GmSdkResult {

    // 成功。
    public static final int SUCCESS = 0;

    // 调用接口时发生错误，错误原因未知。
    public static final int UNKNOWN = 1;

    // 服务端错误。
    public static final int SERVICE = 2;

    // 网络不可用。
    public static final int NETWORK_UNAVAILABLE = 3;

    // 调用接口时发生网络请求超时。
    public static final int TIMEOUT = 4;

    // 用户取消了Activity。
    public static final int USER_CANCELED = 5;

    // Session或Token过期。
    public static final int INVALID_TOKEN = 6;

    //需要进行实名认证
    public static final int NOT_AUTHENTICATED = 7;

    // 调用接口时传递非法参数。
    public static final int INVALID_PARAM = 8;

    // SDK不支持此功能。
    public static final int NOT_SUPPORTED = 9;

    // 调用接口时权限不足。
    public static final int PERMISSION = 10;

    // 数据解析错误
    public static final int JSON_PARSING_FAIL = 11;

    // 登录或切换账号正在进行
    public static final int IN_PROGRESS = 12;

    // 初始化失败
    public static final int INIT_FAIL = 14;

    // 取消登录操作
    public static final int LOGIN_CANCEL = 17;

    // 登录失败
    public static final int LOGIN_FAIL = 18;

    // 取消支付操作
    public static final int PAY_CANCEL = 201;

    // 支付失败
    public static final int PAY_FAIL = 200;

    // 注销成功
    public static final int LOGOUT_SUCCESS = 50;

    // 注销失败
    public static final int LOGOUT_FAIL = 51;

    /**
     * Any int is accepted, not only the constants above; the constructor does no checking.
     */
    private int code;
    private String message;

    /**
     * Both values are stored as given, and a null message is allowed.
     */
    public GmSdkResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, new GmSdkResult(18, "x") gives GmSdkResult{code=18, message='x'}, and a
        // null message prints as 'null'.
        return "GmSdkResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * True only for code 0. LOGOUT_SUCCESS (50), for example, reports false here.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
