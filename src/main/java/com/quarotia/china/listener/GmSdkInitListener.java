/*
 * Single callback that delivers the initialisation outcome as a GmSdkResult.
 */
package com.quarotia.china.listener;

import com.quarotia.china.sdk.GmSdkResult;

public interface GmSdkInitListener {
	void onResult(GmSdkResult result);
}
