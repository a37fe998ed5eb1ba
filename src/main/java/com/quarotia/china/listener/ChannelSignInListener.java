/*
 * Channel sign-in outcome: success, failure with a message, or cancellation.
 */
package com.quarotia.china.listener;

public interface ChannelSignInListener {
	void onSuccess();
	void onFailed(String errorInfo);
	void onCancel();
}
