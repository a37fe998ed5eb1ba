/*
 * Single callback that delivers a login GmSdkResult together with the GmUser.
 */
package com.quarotia.china.listener;

import com.quarotia.china.entity.GmUser;
import com.quarotia.china.sdk.GmSdkResult;

public interface GmSdkLoginListener {
	void onResult(GmSdkResult result, GmUser user);
}
