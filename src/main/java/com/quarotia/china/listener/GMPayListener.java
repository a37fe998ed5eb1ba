/*
 * Payment outcome: success, failure with a code and message, or cancellation.
 */
package com.quarotia.china.listener;

public interface GMPayListener {
	void onSuccess();
	void onFailed(int resultCode,String msg);
	void onCancel();
}
