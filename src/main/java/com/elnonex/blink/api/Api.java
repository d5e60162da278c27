/*
 * Builds every backend URL from one base read at class load, sends JSON requests through a single
 * shared Volley queue, and keeps small string settings in one private preferences file. getVolley
 * reads the saved "Token" through getValue, so a token must first be stored with save; until then
 * requests go out without an Authorization header. The queue lives in static fields and is rebuilt
 * only when a request comes from a different application context. Answers reach the callback as
 * decoded text, for callers to parse, for example with mGson.
 */
package com.elnonex.blink.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend: its endpoint URLs, the one request helper every screen uses, and the saved
 * settings. The host comes from the system property blink.api.url (default: the production host).
 */
public class Api {

    /**
     * Read once when the class loads, so setting blink.api.url afterwards changes neither BASE nor
     * any endpoint built from it below.
     */
    public static final String BASE = System.getProperty("blink.api.url", "http://api.blink.co.ke/api");

    /**
     * Each endpoint is BASE followed by "/" and the operation name, fixed at class load together
     * with BASE.
     */
    public static final String GetAccount = BASE + "/GetAccount";
    public static final String AddSubAccount = BASE + "/AddSubAccount";
    public static final String GetAccountEntries = BASE + "/GetAccountEntries";
    public static final String SetAccountLimit = BASE + "/SetAccountLimit";
    public static final String CloseTask = BASE + "/CloseTask";
    public static final String AddTask = BASE + "/AddTask";
    public static final String GetTasks = BASE + "/GetTasks";
    public static final String SetAccountRestrictions = BASE + "/SetAccountRestrictions";
    public static final String FreezeAccount = BASE + "/FreezeAccount";
    public static final String ActivateAccount = BASE + "/ActivateAccount";
    public static final String Action = BASE + "/Action";
    public static final String RegisterBlinker = BASE + "/RegisterBlinker";
    public static final String EditSubAccount = BASE + "/EditSubAccount";
    public static final String RegisterGuardian = BASE + "/RegisterGuardian";
    public static final String ChangePassword = BASE + "/ChangePassword";
    public static final String UpdateProfilePic = BASE + "/UpdateProfilePic";
    public static final String MarkNotificationAsRead = BASE + "/MarkNotificationAsRead";
    public static final String GetNotifications = BASE + "/GetNotifications";
    public static final String GetReceipt = BASE + "/GetReceipt";
    public static final String GetTransactionCharge = BASE + "/GetTransactionCharge";
    public static final String InitiateDepositTransaction = BASE + "/InitiateDepositTransaction";
    public static final String GetTransactions = BASE + "/GetTransactions";
    public static final String Login = BASE + "/Login";
    public static final String ForgotPassword = BASE + "/ForgotPassword";

    /**
     * Aliases of Volley's method codes, so callers can pass Api.POST or Api.GET to getVolley
     * without importing Volley.
     */
    public static final int POST = Request.Method.POST;
    public static final int GET = Request.Method.GET;

    /**
     * One shared parser. Gson instances keep no per-call state and can be used from any thread.
     */
    public static final Gson mGson = new Gson();

    /**
     * save and getValue both open this file, so a key written by one is read by the other.
     */
    private static final String PREFS = "BlinkPrefs";

    /**
     * Shared by all requests and guarded by the synchronized queue method. queueContext records
     * which application context built queue.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    public interface VolleyCallback {
        void onSuccess(String result);
    }

    /**
     * The one queue of the app, made on the first request of each application context.
     */
    static synchronized RequestQueue queue(Context context) {
        // The application context keeps a passed-in Activity from being held by the long-lived
        // queue, and lets every screen share one queue.
        Context app = context.getApplicationContext();
        // This is an identity check. When the application context differs, the old queue is
        // stopped first so its dispatcher threads end rather than linger.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    /**
     * Sends body as it is (JSON text, not parsed here) with the saved token, and hands a 2xx
     * answer to callback; anything else goes to errorListener.
     */
    public static void getVolley(Context context, int method, String url, final String body,
                                 final VolleyCallback callback, Response.ErrorListener errorListener) {
        // Read at call time and captured, so a token saved after this call is not used by this
        // request.
        final String token = getValue(context, "Token");
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null body sends no payload. Otherwise the text is encoded as UTF-8, matching
                // the charset in getBodyContentType.
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                // JSON is declared for every method, GET included.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // An empty token (getValue's default) leaves the header out instead of sending a
                // bare "Bearer ".
                if (!token.isEmpty()) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes with charset(response), which falls back to UTF-8, whereas
                // StringRequest's own parsing falls back to ISO-8859-1 and would garble non-ASCII
                // text in an unlabelled UTF-8 answer. Cache headers are parsed but unused, because
                // caching is off.
                return Response.success(new String(response.data, charset(response)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // A repeated GET always reaches the server instead of being answered from disk.
        request.setShouldCache(false);
        // A 30000 ms timeout with 0 retries tries each request once, so Volley never resends a
        // POST. The backoff multiplier has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Asynchronous: getVolley returns at once, and Volley later delivers the callback or
        // errorListener on the main thread.
        queue(context).add(request);
    }

    /**
     * The answer's charset, UTF-8 when the server names none.
     */
    static java.nio.charset.Charset charset(NetworkResponse response) {
        try {
            // parseCharset yields the Content-Type charset, or "UTF-8" when none is named. forName
            // throws a RuntimeException for an unknown or illegal name such as charset=bogus, and
            // the catch turns that into UTF-8.
            return java.nio.charset.Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background. The new value is visible to getValue in this
        // process at once, but it can be lost if the process dies before the write ends.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The saved value, or "" when the key was never saved.
     */
    public static String getValue(Context context, String key) {
        // A missing key yields "" rather than null, so callers such as getVolley can call isEmpty
        // directly.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
