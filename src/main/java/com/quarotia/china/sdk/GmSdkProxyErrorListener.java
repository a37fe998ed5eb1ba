/*
 * Routes a Volley request failure to the GmSdkProxy error handler chosen by a GET_TYPE_ code fixed
 * at construction.
 */
package com.quarotia.china.sdk;

import com.quarotia.china.entity.GmParamKey;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Uses the same type codes as GmSdkProxyResponseListener and must stay in step with it. For
 * GET_TYPE_REFRESHTOKEN the VolleyError is not passed on.
 */
class GmSdkProxyErrorListener implements Response.ErrorListener {

    /**
     * The proxy and the type are final, so one listener object always routes to the same handler.
     */
    final GmSdkProxy proxy;
    final int type;


    GmSdkProxyErrorListener(GmSdkProxy proxy, int type) {
        this.proxy = proxy;
        this.type = type;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A type matching none of the branches ignores the error, and the proxy is never told the
        // request failed.
        if (type == GmParamKey.GET_TYPE_LOGIN) {
            proxy.onLoginErrorResponse(error);
        } else if (type == GmParamKey.GET_TYPE_SWITCHACCOUNT) {
            proxy.onSwitchaccountErrorResponse(error);
        } else if (type == GmParamKey.GET_TYPE_ORDER) {
            proxy.onOrderErrorResponse(error);
        } else if (type == GmParamKey.GET_TYPE_PAY_DONE_NOTIFY) {
            proxy.onNotifyErrorResponse(error);
        } else if (type == GmParamKey.GET_TYPE_REFRESHTOKEN) {
            proxy.onRefreshTokenErrorResponse();
        } else if (type == GmParamKey.GET_TYPE_REALNAME) {
            proxy.onRealNameErrorResponse(error);
        } else if (type == GmParamKey.GET_TYPE_AGAINST_ADDICTION) {
            proxy.onAgainstAddictionErrorResponse(error);
        }
    }
}
