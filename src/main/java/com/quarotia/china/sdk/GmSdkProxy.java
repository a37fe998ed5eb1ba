/*
 * Callbacks for the outcome of each server request, in success and error pairs: the success
 * handler receives the raw response text and the error handler the VolleyError.
 */
package com.quarotia.china.sdk;

import com.android.volley.VolleyError;

/**
 * Handlers that GmSdkProxyResponseListener and GmSdkProxyErrorListener route each reply to.
 */
interface GmSdkProxy {

    void onLoginResponse(String response);

    void onLoginErrorResponse(VolleyError error);

    void onSwitchaccountResponse(String response);

    void onSwitchaccountErrorResponse(VolleyError error);

    void onOrderResponse(String response);

    void onOrderErrorResponse(VolleyError error);

    void onNotifyResponse(String response);

    void onNotifyErrorResponse(VolleyError error);

    void onRefreshTokenResponse(String response);

    /**
     * Unlike the other error handlers, this one is given no VolleyError.
     */
    void onRefreshTokenErrorResponse();

    void onRealNameResponse(String response);

    void onRealNameErrorResponse(VolleyError error);

    void onAgainstAddictionResponse(String response);

    void onAgainstAddictionErrorResponse(VolleyError error);
}
