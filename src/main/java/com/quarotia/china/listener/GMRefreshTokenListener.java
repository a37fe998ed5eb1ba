/*
 * Single callback that delivers the token refresh result as a string.
 */
package com.quarotia.china.listener;

public interface GMRefreshTokenListener {

	void onResult(String result);

}
