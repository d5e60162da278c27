package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.server.BlinkServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.Strictness;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the replacement server in-process and drives the screens as a user does. */
public abstract class ScreenTestBase {
    protected static BlinkServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = BlinkServer.start();
            System.setProperty("blink.api.url", server.apiUrl());
            System.setProperty("blink.payment.url", server.paymentUrl());
        }
    }

    private static int users;

    /** A new guardian's e-mail; its phone is {@link #phoneOf}. */
    protected static String newEmail() {
        return "guardian" + (++users) + "@example.com";
    }

    protected static String phoneOf(String email) {
        return String.format("07%08d", Integer.parseInt(email.replaceAll("\\D", "")));
    }

    /** Login's "Sign up", the form filled for Grace Wanjiru, "Sign up" tapped. */
    protected static SignUp signUp(String email, String phone) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.signup);
        SignUp signUp = opened(login, SignUp.class);
        type(signUp, R.id.firstname, "Grace");
        type(signUp, R.id.lastname, "Wanjiru");
        type(signUp, R.id.id_number, "12345678");
        type(signUp, R.id.phone, phone);
        type(signUp, R.id.email, email);
        click(signUp, R.id.btn_signup);
        return signUp;
    }

    /** As a user does it: sign up, log in with the printed PIN, set a new PIN, log in again. */
    protected static MainActivity signUpAndLogIn(String email, String newPin) {
        Login login = opened(signUp(email, phoneOf(email)), Login.class);
        Reset_Password reset = opened(logIn(login, email, server.lastPin(email)), Reset_Password.class);
        type(reset, R.id.et_new, newPin);
        type(reset, R.id.et_confirm, newPin);
        click(reset, R.id.btn_change_password);
        waitFor("the PIN change", reset::isFinishing);
        return opened(logIn(login, email, newPin), MainActivity.class);
    }

    private static int blinkers;

    /** Home's "New account" (in the centre button's sheet), the form, and the home it reloads. */
    protected static MainActivity registerBlinker(MainActivity home, String first, String last) {
        click(home, R.id.btn_new_account);
        RegisterBlinker reg = opened(home, RegisterBlinker.class);
        type(reg, R.id.firstname, first);
        type(reg, R.id.lastname, last);
        type(reg, R.id.phone, String.format("0788%06d", ++blinkers));
        type(reg, R.id.email, first.toLowerCase() + blinkers + "@example.com");
        click(reg, R.id.btn_register);
        return opened(reg, MainActivity.class);
    }

    protected static Login logIn(Login login, String user, String pin) {
        type(login, R.id.username, user);
        type(login, R.id.password, pin);
        click(login, R.id.btn_log_in);
        return login;
    }

    /** The manifest's PicassoProvider, which Robolectric does not start by itself. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The requests the app queued in this test, in order. */
    protected static final List<Request<?>> sent = new ArrayList<>();
    private static final Map<String, Integer> timeouts = new HashMap<>();
    private static final Gson STRICT = new GsonBuilder().setStrictness(Strictness.STRICT).create();

    /** Watches the app's one Volley queue: records each request and times out those {@link #timeOut} asks for. */
    @Before
    public void watchRequests() throws ReflectiveOperationException {
        sent.clear();
        timeouts.clear();
        queue().addRequestEventListener((request, event) -> {
            if (event != RequestQueue.RequestEvent.REQUEST_QUEUED) return;
            sent.add(request);
            Integer left = timeouts.get(request.getUrl());
            if (left != null && left > 0) {
                timeouts.put(request.getUrl(), left - 1);
                Response.ErrorListener listener = request.getErrorListener();
                request.cancel();
                new Handler(Looper.getMainLooper()).post(() -> listener.onErrorResponse(new TimeoutError()));
            }
        });
    }

    /** The app's one Volley queue (Api keeps it to itself). */
    protected static RequestQueue queue() throws ReflectiveOperationException {
        Method queue = Api.class.getDeclaredMethod("queue", Context.class);
        queue.setAccessible(true);
        return (RequestQueue) queue.invoke(null, RuntimeEnvironment.getApplication());
    }

    /** The bottom bar's centre button, which opens the sheet to link or register a blinker. */
    protected static void centreButton(Activity a) {
        ViewGroup bar = a.findViewById(R.id.space);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("Add".contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) bar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next n requests to url time out: none reaches the server, and each one's error listener gets a TimeoutError. */
    protected static void timeOut(String url, int n) {
        timeouts.put(url, n);
    }

    /** How many requests to url the app queued in this test. */
    protected static int sentTo(String url) {
        return (int) sent.stream().filter(r -> r.getUrl().equals(url)).count();
    }

    /** The body of the last request to url, read as strict JSON (it fails on what a strict server refuses). */
    protected static JsonElement lastBody(String url) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (!sent.get(i).getUrl().equals(url)) continue;
            try {
                return STRICT.fromJson(new String(sent.get(i).getBody(), StandardCharsets.UTF_8), JsonElement.class);
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing sent to " + url);
    }

    /** Lets the main looper run (and its clock advance) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until {@code from} starts {@code next}, then opens that screen with the same intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> next) {
        Intent[] started = new Intent[1];
        waitFor(next.getSimpleName() + " to open", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !next.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(next, started[0]).setup().get();
    }
}
