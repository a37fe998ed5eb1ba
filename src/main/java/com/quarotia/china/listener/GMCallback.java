/*
 * Reports init success or failure, and logout with a code and message.
 */
package com.quarotia.china.listener;

public interface GMCallback {
	void onInitSuccess();
	void onInitFailure(String result);
	void onLogout(int resultCode, String errorMsg);
}
