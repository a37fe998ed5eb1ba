/*
 * Sends HTTP GET requests through Volley. doGet builds the query string from a parameter map,
 * queues a request with a fixed retry policy, and forwards the body or the error to a
 * GMHttpListener. Each call creates its own request queue from the activity.
 */
package com.quarotia.china.network;

import android.app.Activity;
import android.text.TextUtils;

import com.quarotia.china.Log.Log;
import com.quarotia.china.listener.GMHttpListener;
import com.quarotia.china.sdk.GmUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Iterator;
import java.util.Map;

public class GMNetwork {

	public GMNetwork() {
	}

	public static void doGet(final Activity activity, String urlRequest,
                             Map<String, String> params, final GMHttpListener httpListener) {
		StringBuilder url = new StringBuilder(urlRequest);
		url.append("?");
		// params must not be null; each value goes through GmUtil.getURLEncode, while keys are
		// appended as given.
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			url.append(key);
			url.append("=");
			url.append(GmUtil.getURLEncode(value));
			url.append("&");
		}
		// Drops the trailing separator: with params a=1 the URL ends a=1 instead of a=1&, and with
		// no params the lone ? is removed.
		url.delete(url.length() - 1, url.length());

		if (url.toString().contains("test") || url.toString().contains("sandbox")) {
			Log.i("QuaroTiaSdk","url: "+url.toString());
		}

		StringRequest request = new StringRequest(Request.Method.GET, url.toString()
				, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// An empty body calls neither listener method, so the caller hears nothing.
				if (!TextUtils.isEmpty(s)) {
					httpListener.onResponse(s);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				httpListener.onErrorResponse(volleyError);
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F));
		Volley.newRequestQueue(activity).add(request);
	}

}
