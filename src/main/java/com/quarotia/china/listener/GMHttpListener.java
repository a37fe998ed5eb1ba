/*
 * Receives a non-empty response body or a Volley error from GMNetwork.doGet.
 */
package com.quarotia.china.listener;

import com.android.volley.VolleyError;

public interface GMHttpListener {

	void onResponse(String result);

	void onErrorResponse(VolleyError error);

}
