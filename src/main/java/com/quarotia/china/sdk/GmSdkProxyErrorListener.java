package com.quarotia.china.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Uses the same type codes as GmSdkProxyResponseListener and must stay in step with it. For type 5
 * the VolleyError is not passed on.
 */
class GmSdkProxyErrorListener implements Response.ErrorListener {

    final GmSdkProxy proxy;
    final int type;


    GmSdkProxyErrorListener(GmSdkProxy proxy, int type) {
        this.proxy = proxy;
        this.type = type;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // type: 1 登录, 3 切换账号, 2 下单, 4 通知, 5 刷新Token, 6 实名认证, 7 防沉迷
        if (type == 1) {
            proxy.onLoginErrorResponse(error);
        } else if (type == 3) {
            proxy.onSwitchaccountErrorResponse(error);
        } else if (type == 2) {
            proxy.onOrderErrorResponse(error);
        } else if (type == 4) {
            proxy.onNotifyErrorResponse(error);
        } else if (type == 5) {
            proxy.onRefreshTokenErrorResponse();
        } else if (type == 6) {
            proxy.onRealNameErrorResponse(error);
        } else if (type == 7) {
            proxy.onAgainstAddictionErrorResponse(error);
        }
    }
}
