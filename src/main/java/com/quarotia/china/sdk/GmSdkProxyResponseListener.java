/*
 * Routes a Volley string response to the GmSdkProxy success handler chosen by a type code set at
 * construction.
 */
package com.quarotia.china.sdk;

import com.quarotia.china.entity.GmParamKey;
import com.android.volley.Response;

/**
 * Routes a successful response to the GmSdkProxy handler chosen by type, one of GmParamKey's
 * GET_TYPE_ codes. Any other type drops the response without notice.
 */
class GmSdkProxyResponseListener implements Response.Listener<String> {

    /**
     * Both fields are final, so the routing cannot change after the listener is created.
     */
    final GmSdkProxy proxy;
    final int type;


    GmSdkProxyResponseListener(GmSdkProxy proxy, int type) {
        this.proxy = proxy;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        // The response string is passed on unparsed; each proxy handler decodes it.
        if (type == GmParamKey.GET_TYPE_LOGIN) {
            proxy.onLoginResponse(response);
        } else if (type == GmParamKey.GET_TYPE_SWITCHACCOUNT) {
            proxy.onSwitchaccountResponse(response);
        } else if (type == GmParamKey.GET_TYPE_ORDER) {
            proxy.onOrderResponse(response);
        } else if (type == GmParamKey.GET_TYPE_PAY_DONE_NOTIFY) {
            proxy.onNotifyResponse(response);
        } else if (type == GmParamKey.GET_TYPE_REFRESHTOKEN) {
            proxy.onRefreshTokenResponse(response);
        } else if (type == GmParamKey.GET_TYPE_REALNAME) {
            proxy.onRealNameResponse(response);
        } else if (type == GmParamKey.GET_TYPE_AGAINST_ADDICTION) {
            proxy.onAgainstAddictionResponse(response);
        }
    }
}
