/*
 * Single callback that delivers a scan outcome as a GmSdkResult.
 */
package com.quarotia.china.listener;

import com.quarotia.china.sdk.GmSdkResult;

public interface GmSdkScanListener {
	void onResult(GmSdkResult result);
}
