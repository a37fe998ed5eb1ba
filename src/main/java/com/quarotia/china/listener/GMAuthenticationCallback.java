/*
 * Receives status codes and messages for real-name checks and restriction notices.
 */
package com.quarotia.china.listener;

public interface GMAuthenticationCallback {

	void onRealNameResponse(int status, String msg);

	void onRestrictionNotify(int status, String msg);

}
