package com.quarotia.china.sdk;

import com.android.volley.Response;

/**
 * Routes a successful response to the GmSdkProxy handler chosen by type. A type outside 1–7 drops
 * the response without notice.
 */
class GmSdkProxyResponseListener implements Response.Listener<String> {

    final GmSdkProxy proxy;
    final int type;


    GmSdkProxyResponseListener(GmSdkProxy proxy, int type) {
        this.proxy = proxy;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        // type: 1 登录, 3 切换账号, 2 下单, 4 通知, 5 刷新Token, 6 实名认证, 7 防沉迷
        if (type == 1) {
            proxy.onLoginResponse(response);
        } else if (type == 3) {
            proxy.onSwitchaccountResponse(response);
        } else if (type == 2) {
            proxy.onOrderResponse(response);
        } else if (type == 4) {
            proxy.onNotifyResponse(response);
        } else if (type == 5) {
            proxy.onRefreshTokenResponse(response);
        } else if (type == 6) {
            proxy.onRealNameResponse(response);
        } else if (type == 7) {
            proxy.onAgainstAddictionResponse(response);
        }
    }
}
