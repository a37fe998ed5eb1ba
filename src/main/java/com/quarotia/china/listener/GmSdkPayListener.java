/*
 * Single callback that delivers a payment outcome as a GmSdkResult.
 */
package com.quarotia.china.listener;

import com.quarotia.china.sdk.GmSdkResult;

public interface GmSdkPayListener {
	void onResult(GmSdkResult result);
}
