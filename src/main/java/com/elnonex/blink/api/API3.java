package com.elnonex.blink.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The payment service. Its address comes from the system property blink.payment.url (default: the
 * production host). Both of its operations share one URL and are told apart by the field "function".
 */
public class API3 {

    public static final String checkPaymentVerification =
            System.getProperty("blink.payment.url", "http://payme.blink.co.ke") + "/checkPaymentVerification";

    public static final Gson mGson = new Gson();

    public interface VolleyCallback {
        void onSuccess(String result);
    }

    /**
     * Posts params as form fields (application/x-www-form-urlencoded) and hands a 2xx answer to
     * callback; anything else goes to errorListener.
     */
    public static void PAYMEPOST(Context context, final Map<String, String> params, String url,
                                 final VolleyCallback callback, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, Api.charset(response)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Api.queue(context).add(request);
    }
}
