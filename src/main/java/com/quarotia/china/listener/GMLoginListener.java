/*
 * Login outcome: success carries a GmUser, failure an error text, or cancellation.
 */
package com.quarotia.china.listener;

import com.quarotia.china.entity.GmUser;

public interface GMLoginListener {
	void onSuccess(GmUser user);
	void onFailed(String errorInfo);
	void onCancel();
}
