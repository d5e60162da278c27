/*
 * Robolectric tests for the money screens reached after log-in: Breakdown's per-category payments,
 * SendMoneyTopUp's keypad, TopUpDial's payment request and verification polling, Receipt, History
 * with Filter, and Notification. Helpers chain screens through opened, click and type from
 * ScreenTestBase and read RecyclerView rows after forcing a full layout. Server answers are
 * steered with setSelfRegistered, setPaymentsPaid, timeOut and fake. The static email holds the
 * guardian last signed up, so tests can compare the prefilled phone with phoneOf(email). Several
 * tests start from paidHome, which leaves one paid two-category deposit on home.
 */
package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elnonex.blink.api.API3;
import com.elnonex.blink.api.Api;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import ru.nikartm.support.ImageBadgeView;

/** From Login: send money by category and by purpose, receipts, history and its filter, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest extends ScreenTestBase {
    /**
     * breakdown passes these straight to setSelection, so they must match the spinner's item
     * positions or the wrong category is picked.
     */
    private static final int POCKET = 0, SCHOOL = 1, TRANSPORT = 2, SAVINGS = 3; // Breakdown's spinner order
    /**
     * Set by guardianWithBlinker and by tests that sign up directly; each test that reads it sets
     * it first.
     */
    private static String email;

    /** Signs up a guardian and registers blinker Amani from home's centre sheet ("New account"). */
    private static MainActivity guardianWithBlinker(boolean selfRegistered) {
        // The flag applies only to this sign-up.
        server.setSelfRegistered(selfRegistered);
        MainActivity home;
        try {
            home = signUpAndLogIn(email = newEmail(), "1357");
        } finally {
            // Restores true even if sign-up throws, so later sign-ups in the class see true.
            server.setSelfRegistered(true);
        }
        return registerBlinker(home, "Amani", "Otieno");
    }

    /** Home's "Send money" -> Breakdown, then one payment per (category, amount) as the user picks and types it. */
    private static Breakdown breakdown(MainActivity home, Object... categoryAndAmount) {
        click(home, R.id.ll_send_blinker_money);
        Breakdown b = opened(home, Breakdown.class);
        // Even slots hold an Integer category and odd slots a String amount; (POCKET, "1500",
        // TRANSPORT, "500") adds two chips, and an odd-length argument list fails on its last
        // pair.
        for (int i = 0; i < categoryAndAmount.length; i += 2) {
            ((Spinner) b.findViewById(R.id.spinneraccount)).setSelection((Integer) categoryAndAmount[i]);
            // Lets the spinner's selection callback run before the amount is typed.
            shadowOf(Looper.getMainLooper()).idle();
            type(b, R.id.et_amount, (String) categoryAndAmount[i + 1]);
            click(b, R.id.btnaddpayment);
        }
        return b;
    }

    /** Presses "next" on TopUpDial with the billing stand-in answering PAID; returns the receipt that opens. */
    private static Receipt payPaid(TopUpDial dial) {
        server.setPaymentsPaid(true);
        try {
            click(dial, R.id.dialNext);
            return opened(dial, Receipt.class);
        } finally {
            // Reset in finally so a failing wait cannot leave payments answering paid for later
            // tests.
            server.setPaymentsPaid(false);
        }
    }

    /** A paid deposit of 1500 pocket money and 500 transport to Amani; back on home with its transactions. */
    private static MainActivity paidHome() {
        Breakdown b = breakdown(guardianWithBlinker(false), POCKET, "1500", TRANSPORT, "500");
        click(b, R.id.btn_checkout);
        Receipt receipt = payPaid(opened(b, TopUpDial.class));
        click(receipt, R.id.iv_receipt_back);
        MainActivity home = opened(receipt, MainActivity.class);
        // One row per category is expected, and the rows load after home opens.
        waitFor("home's transactions", () -> rows(home.findViewById(R.id.rv_statements_main), R.id.transaction_type).size() == 2);
        return home;
    }

    /** The texts of one view in each row of a list, laid out as on screen; none when the list is hidden. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // A hidden list, or one with no adapter yet, gives an empty list rather than an error.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        // An exact width of 1080 and a height of up to 20000 let the RecyclerView lay out every
        // row, not just one screenful; each row must hold a TextView with that id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Whether anything started so far (and not yet opened) is that screen. */
    private static boolean started(android.app.Activity from, Class<?> next) {
        // Each call to getNextStartedActivity removes the intent it returns, so this drains the
        // queue and a later call sees only newer starts; intents with no component are skipped.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && next.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    private static List<String> rows(History h) {
        return rows(h.findViewById(R.id.rv_statements), R.id.transaction_type);
    }

    private static String shown(Dialog d, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins with "|" and no leading bar: four views give a value such as "Transport|KES 0|KES
        // 500|KES 500".
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(((TextView) d.findViewById(id)).getText());
        return b.toString();
    }

    /** Waits until History shows these rows (no rows: the "no transactions" text). */
    private static void expectRows(History h, String what, String... expected) {
        List<String> want = Arrays.asList(expected);
        // The "no transactions" text must be visible exactly when no rows are expected, so an
        // empty list with the text still hidden keeps waiting.
        waitFor(what + " to show " + want, () -> rows(h).equals(want)
                && (want.isEmpty() == (h.findViewById(R.id.tv_no_transactions).getVisibility() == View.VISIBLE)));
    }

    /** History's filter icon -> Filter: the action picks the period or dates, "Display" opens the new History. */
    private static History filter(History h, Consumer<Filter> choose) {
        click(h, R.id.iv_filter);
        Filter f = opened(h, Filter.class);
        choose.accept(f);
        click(f, R.id.btnDisplay);
        return opened(f, History.class);
    }

    private static void pickDate(Filter f, int field, Calendar day) {
        click(f, field);
        // Clicking the field must have shown a DatePickerDialog, or this cast fails.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener fill in the field before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so -400 lands more than a year back.
        c.add(Calendar.DATE, days);
        return c;
    }

    /**
     * The next request to url whose body holds marker fails with this error, or gets this text as its answer: the
     * stand-ins give neither a refused push, a lost connection nor a failing charge lookup on plain input.
     */
    @SuppressWarnings("unchecked")
    private static void fake(String url, String marker, Object errorOrAnswer) throws ReflectiveOperationException {
        // The success listener is read from a private field by reflection, since Request only
        // exposes the error listener.
        Field listener = StringRequest.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A one-slot array so the listener lambda can flip it: only the first matching request is
        // handled, and later ones pass through.
        boolean[] done = {false};
        queue().addRequestEventListener((request, event) -> {
            Response.Listener<String> answer;
            try {
                if (done[0] || event != RequestQueue.RequestEvent.REQUEST_QUEUED || !request.getUrl().startsWith(url)
                        || !new String(request.getBody(), StandardCharsets.UTF_8).contains(marker)) return;
                answer = (Response.Listener<String>) listener.get(request);
            } catch (AuthFailureError | IllegalAccessException e) {
                throw new AssertionError(e);
            }
            done[0] = true;
            Response.ErrorListener failure = request.getErrorListener();
            request.cancel(); // it reaches no server
            // Posted to the main looper so the answer arrives later, the way a network answer
            // would, and only once the test lets the looper run.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (errorOrAnswer instanceof VolleyError) failure.onErrorResponse((VolleyError) errorOrAnswer);
                else answer.onResponse((String) errorOrAnswer);
            });
        });
    }

    /** Lets the main looper run until each answered request sent to url so far has had its answer handled. */
    private static void answered(String url) {
        // Cancelled requests are left out, since fake cancels the ones it answers and those never
        // get a delivered response.
        waitFor("the answers from " + url, () -> sent.stream().filter(r -> r.getUrl().startsWith(url) && !r.isCanceled())
                .allMatch(Request::hasHadResponseDelivered));
        // A further 200 ms of waiting lets handlers posted by those answers run too.
        long until = System.currentTimeMillis() + 200;
        waitFor("their delivery", () -> System.currentTimeMillis() > until);
    }

    private static void waitMillis(long millis) {
        long until = System.currentTimeMillis() + millis;
        // Waits by way of waitFor rather than sleeping, so timers on the main looper keep firing
        // meanwhile.
        waitFor(millis + " ms", () -> System.currentTimeMillis() > until);
    }

    /**
     * The wallet path of Breakdown, then TopUpDial's failures one by one: the deposit, the charge, the push (refused,
     * timed out), the verification poll (timed out, no connection), and a screen destroyed while polling after its
     * waiting dialog was cancelled and next pressed again.
     */
    @Test
    public void walletTopUpFailuresAndPolling() throws Exception {
        // Sign-up leaves setSelfRegistered at true, which is what sends Breakdown down the wallet
        // path.
        MainActivity home = signUpAndLogIn(email = newEmail(), "1470"); // self-registered: Breakdown's wallet path
        click(home, R.id.ll_send_blinker_money);
        Breakdown b = opened(home, Breakdown.class);
        type(b, R.id.et_amount, "100");
        // On the wallet path, adding a payment opens TopUpDial at once.
        click(b, R.id.btnaddpayment);
        click(opened(b, TopUpDial.class), R.id.ivtop_up_back); // back for another amount
        type(b, R.id.et_amount, "200");
        click(b, R.id.btnaddpayment);
        TopUpDial dial = opened(b, TopUpDial.class);

        timeOut(Api.InitiateDepositTransaction, 1); // not re-sent: the server may hold the deposit already
        click(dial, R.id.dialNext);
        Dialog progress = ShadowDialog.getLatestDialog();
        JsonArray entries = lastBody(Api.InitiateDepositTransaction).getAsJsonObject().getAsJsonArray("entries");
        // The earlier 100 left by going back must not be carried into the deposit.
        assertEquals(entries.toString(), 1, entries.size()); // only the amount typed last
        assertEquals(200, entries.get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(1, sentTo(Api.InitiateDepositTransaction));
        // A timed-out deposit must also close its progress dialog.
        assertFalse(progress.isShowing());
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());

        fake(Api.GetTransactionCharge, "", new NoConnectionError());
        click(dial, R.id.dialNext);
        Dialog charging = ShadowDialog.getLatestDialog();
        waitFor("the charge lookup", () -> sent.stream().anyMatch(r -> r.getUrl().startsWith(Api.GetTransactionCharge)));
        // Runs the error posted by fake before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(charging.isShowing());
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());

        String pay = API3.checkPaymentVerification;
        fake(pay, "CustomerPayBillOnlinePush", "{\"success\":false}");
        click(dial, R.id.dialNext);
        Dialog refused = ShadowDialog.getLatestDialog();
        // The push goes to the verification URL, so its count starts at 1 here.
        waitFor("the push", () -> sentTo(pay) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.isShowing());
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());

        click(dial, R.id.dialNext); // the push goes through and the timer polls
        Dialog polling = ShadowDialog.getLatestDialog();
        waitFor("the push", () -> sentTo(pay) == 2);
        // Counts so far: 2 pushes, then this check times out as the third request.
        timeOut(pay, 1); // the first check
        waitFor("the first check", () -> sentTo(pay) >= 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(polling.isShowing()); // the timer asks again: nothing is re-sent at once
        assertEquals(3, sentTo(pay));
        fake(pay, "checkPaymentVerification", new NoConnectionError());
        // The fourth request is a check that fails with no connection, which closes the waiting
        // dialog.
        waitFor("the second check", () -> sentTo(pay) == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(polling.isShowing());
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        waitMillis(3000); // the timer stopped
        // No further checks after three seconds shows the timer stopped on the connection failure.
        assertEquals(4, sentTo(pay));

        timeOut(pay, 1); // the push times out, but may have reached the phone
        click(dial, R.id.dialNext);
        Dialog awaiting = ShadowDialog.getLatestDialog();
        waitFor("the push", () -> sentTo(pay) >= 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Fifth request: the timed-out push brings no check at once, and the waiting dialog stays
        // up.
        assertEquals(5, sentTo(pay)); // no check at once: the timer polls
        assertTrue(awaiting.isShowing());
        server.setPaymentsPaid(true); // the user pays: the poll finds it
        Receipt receipt;
        try {
            // opened waits for the poll to find the payment and start Receipt.
            receipt = opened(dial, Receipt.class);
        } finally {
            // Reset so later pushes are answered as unpaid again.
            server.setPaymentsPaid(false);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(receipt).getLastRequestedPermission();
        // Receipt asks for a permission as it opens.
        assertNotNull(asked);
        receipt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(receipt).getLastRequestedPermission()); // denied for good: not asked again at once

        // Breakdown is still underneath, so another amount can be typed there.
        type(b, R.id.et_amount, "300");
        click(b, R.id.btnaddpayment);
        TopUpDial rotated = opened(b, TopUpDial.class);
        int before = sentTo(pay);
        click(rotated, R.id.dialNext);
        waitFor("the push", () -> sentTo(pay) == before + 1);
        // Cancelling the waiting dialog and pressing next again must leave one timer polling, not
        // two.
        ShadowDialog.getLatestDialog().cancel(); // back on the waiting dialog, then next again: one timer polls
        click(rotated, R.id.dialNext);
        waitFor("the second push", () -> sentTo(pay) == before + 2);
        // Both push answers must be handled before the screen is destroyed, so any timer they
        // start exists by then.
        answered(pay);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(rotated);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(rotated);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(rotated);
        waitMillis(5000); // past the first check's time
        // No check is sent after the screen is destroyed, even past the first check's time.
        assertEquals(before + 2, sentTo(pay));
    }

    @Test
    public void sendByCategory() {
        MainActivity home = guardianWithBlinker(false);
        Breakdown b = breakdown(home, POCKET, "1500", TRANSPORT, "500");
        assertEquals("Amani Otieno", text(b, R.id.tvselected_acc));
        RecyclerView chips = b.findViewById(R.id.rvpayments);
        // Chips keep the order they were added in.
        assertEquals(Arrays.asList("Pocket Money", "Transport"), rows(chips, R.id.tvpayment));
        assertEquals("KES 2,000", text(b, R.id.btncheckout_amnt));
        // The second chip is Transport; its dialog shows an existing amount of 0, so top-up and
        // total are both 500.
        chips.getChildAt(1).performClick();
        Dialog checkout = ShadowDialog.getLatestDialog();
        assertEquals("Transport|KES 0|KES 500|KES 500",
                shown(checkout, R.id.tvdialog_payment, R.id.existing_amount, R.id.topup_amount, R.id.total_amount));
        checkout.dismiss();

        click(b, R.id.btn_checkout);
        TopUpDial dial = opened(b, TopUpDial.class);
        assertEquals("Amani Otieno", text(dial, R.id.acc_name));
        // TopUpDial prefills the guardian's own phone number.
        assertEquals(phoneOf(email), text(dial, R.id.EditTextAmt));
        click(dial, R.id.dialNext);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor("the unpaid answer", () -> !progress.isShowing());
        assertEquals("The payment was not completed: the request was cancelled by the user", ShadowToast.getTextOfLatestToast());
        // An unpaid answer closes the dialog with the server's reason and opens no receipt.
        assertFalse(started(dial, Receipt.class));

        // The user tries again; this time the payment goes through: 2,000 plus the charge of 25.
        Receipt receipt = payPaid(dial);
        assertEquals("TOTAL TRANSFERRED", text(receipt, R.id.tv_total));
        // The charge of 25 on 2,000 gives 2,025 in total.
        assertEquals("KES 2,025", text(receipt, R.id.tv_receipt_amount));
        click(receipt, R.id.iv_receipt_back);
        MainActivity after = opened(receipt, MainActivity.class);
        assertEquals("KES 2,000", text(after, R.id.tv_selected_acc_bal)); // the unpaid attempt credited nothing
        waitFor("the new transactions", () -> rows(after.findViewById(R.id.rv_statements_main), R.id.transaction_type)
                .equals(Arrays.asList("Transport", "Pocket Money")));
    }

    @Test
    public void sendByPurpose() {
        server.setSelfRegistered(true); // the wallet path
        MainActivity home = signUpAndLogIn(email = newEmail(), "2468");
        click(home, R.id.civ_my_wallet); // the wallet picture opens the send-money sheet
        // The wallet picture opens the send-money sheet rather than a new screen.
        assertTrue(home.findViewById(R.id.ll_bottom_send_money).isShown());
        click(home, R.id.ll_send_school_fees);
        SendMoneyTopUp keypad = opened(home, SendMoneyTopUp.class);
        assertEquals("Send School Fees", text(keypad, R.id.tv_header));
        assertEquals("My Wallet", text(keypad, R.id.acc_name));
        assertEquals("Account Number: " + phoneOf(email), text(keypad, R.id.acc_number));
        click(keypad, R.id.dialNext);
        assertEquals("Please enter amount", ((EditText) keypad.findViewById(R.id.SendEditTextAmt)).getError().toString());
        // Next with no amount sets an error and starts nothing.
        assertFalse(started(keypad, TopUpDial.class));
        // Digits append and erase drops the last one: 2, 25, 2, 200.
        for (int key : new int[]{R.id.Button2, R.id.Button5, R.id.ButtonErase, R.id.Button00}) click(keypad, key);
        assertEquals("200", text(keypad, R.id.SendEditTextAmt));
        click(keypad, R.id.dialNext);
        TopUpDial dial = opened(keypad, TopUpDial.class);
        assertEquals("My Wallet", text(dial, R.id.acc_name));
        Receipt receipt = payPaid(dial);
        assertEquals("KES 210", text(receipt, R.id.tv_receipt_amount)); // 200 plus the charge of 10
        assertEquals("My Wallet: Grace Wanjiru", text(receipt, R.id.receipt_name));
        RecyclerView items = receipt.findViewById(R.id.rv_receipt_list);
        assertEquals(Collections.singletonList("My Wallet"), rows(items, R.id.tv_receipt_item_name));
        assertEquals(Collections.singletonList("KES 200"), rows(items, R.id.tv_receipt_item_price));
    }

    @Test
    public void receiptOfTransactionRow() {
        MainActivity home = paidHome();
        // The permission is granted before Receipt opens, so the screenshot can be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) home.findViewById(R.id.rv_statements_main)).getChildAt(1).performClick();
        Receipt receipt = opened(home, Receipt.class);
        RecyclerView items = receipt.findViewById(R.id.rv_receipt_list);
        waitFor("the receipt items", () -> rows(items, R.id.tv_receipt_item_name).size() == 2);
        // Amounts on this receipt keep the decimal form with no thousands separator, unlike the
        // receipt shown after paying.
        assertEquals("KES 2000.0", text(receipt, R.id.tv_receipt_amount));
        assertEquals(Arrays.asList("Pocket Money - Amani Otieno x 1", "Transport - Amani Otieno x 1"), rows(items, R.id.tv_receipt_item_name));
        assertEquals(Arrays.asList("KES 1500.0", "KES 500.0"), rows(items, R.id.tv_receipt_item_price));
        // The deposit was made today, so the date is today's in English.
        assertEquals(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).format(new Date()), text(receipt, R.id.tv_receipt_date));

        click(receipt, R.id.iv_camera);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("Screenshot saved in ") && saved.endsWith("Receipt.jpg"));
        // The toast carries the saved file's path, and that file must hold data.
        assertTrue(new File(saved.substring("Screenshot saved in ".length())).length() > 0);
        // The camera icon must still be visible after the capture.
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.iv_camera).getVisibility());

        click(receipt, R.id.iv_receipt_share);
        // Sharing starts a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void historySearchAndFilter() {
        MainActivity home = paidHome();
        click(home, R.id.tvtransactions);
        History h = opened(home, History.class);
        assertEquals("Amani Otieno", text(h, R.id.tv_name));
        String pocket = "Deposit-Pocket Money-", transport = "Deposit-Transport-";
        waitFor("the list", () -> rows(h).size() == 2);
        List<String> all = rows(h);
        assertTrue(all.toString(), all.get(0).startsWith(transport) && all.get(1).startsWith(pocket)); // newest first
        // Upper-case input still finds the Transport row, so the search ignores case.
        type(h, R.id.et_search, "TRANSPORT");
        expectRows(h, "the search", all.get(0));
        type(h, R.id.et_search, "");
        expectRows(h, "the cleared search", all.toArray(new String[0])); // one request at a time: answers may cross
        click(h, R.id.radio_statement_spent);
        // Only deposits exist, so the spent view is empty.
        expectRows(h, "spent");
        assertEquals("No transactions found", text(h, R.id.tv_no_transactions));
        click(h, R.id.radio_statement_received);
        expectRows(h, "received", all.toArray(new String[0]));

        History month = filter(h, f -> click(f, R.id.radioMonth));
        // The label is the current month's name in the default locale.
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date()), text(month, R.id.tvfilter));
        expectRows(month, "this month", all.toArray(new String[0]));
        History lastYear = filter(month, f -> click(f, R.id.radio_last_year));
        // Deposits made today fall outside last year, so the list is empty.
        expectRows(lastYear, "last year");
        click(lastYear, R.id.tvfilter); // the label clears the filter
        // Clicking the label also hides it.
        assertFalse(lastYear.findViewById(R.id.tvfilter).isShown());
        expectRows(lastYear, "no filter", all.toArray(new String[0]));
        History range = filter(lastYear, f -> {
            pickDate(f, R.id.et_from_date, daysFromNow(-400));
            pickDate(f, R.id.et_to_date, daysFromNow(-1));
        });
        // The range ends yesterday, so today's deposits are left out.
        expectRows(range, "a range before today");
    }

    @Test
    public void notificationsListAndBadge() {
        MainActivity home = paidHome();
        ImageBadgeView badge = home.findViewById(R.id.ibnotification_main);
        // Three unread: the blinker's registration plus one notice for each deposit category.
        waitFor("the badge", () -> badge.getBadgeValue() == 3);
        click(home, R.id.ibnotification_main);
        Notification list = opened(home, Notification.class);
        RecyclerView rv = list.findViewById(R.id.rvNotifications);
        List<String> messages = rows(rv, R.id.tvNotificationMessage);
        assertEquals(3, messages.size());
        // Newest first, with amounts shown without separators or decimals.
        assertEquals("KES 500 has been sent to Amani Otieno (Transport)", messages.get(0));
        assertEquals("KES 1500 has been sent to Amani Otieno (Pocket Money)", messages.get(1));
        assertTrue(messages.get(2), messages.get(2).startsWith("Amani Otieno has been registered as your blinker"));
        assertEquals(Collections.nCopies(3, "Amani Otieno"), rows(rv, R.id.tvNotificationMessageID));
        click(list, R.id.ivNotificationBack);
        assertTrue(list.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home); // back on home
        // Resuming home must re-read the count, which drops to 0 once the list was opened.
        waitFor("the badge to drop", () -> badge.getBadgeValue() == 0);
    }

    /** Breakdown's total after removing chips, a server refusal on TopUpDial, the charge step at 5,000, one credit. */
    @Test
    public void depositTotalsChargeAndCredit() {
        MainActivity home = guardianWithBlinker(false);
        // 100 + 7 + 4900 + 0 = 5,007; the zero School Fees chip is why the server refuses below.
        Breakdown b = breakdown(home, POCKET, "100", TRANSPORT, "7", SAVINGS, "4900", SCHOOL, "0");
        assertEquals("KES 5,007", text(b, R.id.btncheckout_amnt));
        click(b, R.id.btn_checkout);
        TopUpDial refused = opened(b, TopUpDial.class);
        click(refused, R.id.dialNext);
        waitFor("the refusal", () -> "Enter an amount above 0".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(refused, R.id.ivtop_up_back);

        RecyclerView chips = b.findViewById(R.id.rvpayments);
        // Without an animator, a removed chip leaves the list at once.
        chips.setItemAnimator(null); // rows are read right after each removal
        // Chips are Pocket Money, Transport, Savings, School Fees; removing index 1 leaves School
        // Fees at index 2.
        for (int chip : new int[]{1, 2}) { // Transport, then School Fees (third after the first removal)
            rows(chips, R.id.tvpayment); // lays the chips out
            chips.getChildAt(chip).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.btn_remove_payment).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(Arrays.asList("Pocket Money", "Savings"), rows(chips, R.id.tvpayment));
        // 100 + 4900 = 5,000 once Transport and School Fees are gone.
        assertEquals("KES 5,000", text(b, R.id.btncheckout_amnt));
        click(b, R.id.btn_checkout);
        TopUpDial dial = opened(b, TopUpDial.class);
        // Erase drops the last digit of the prefilled phone.
        click(dial, R.id.ButtonErase); // nine digits are refused
        click(dial, R.id.dialNext);
        assertEquals("Enter valid phone number", ShadowToast.getTextOfLatestToast());
        // One more digit brings the phone back to ten digits.
        click(dial, R.id.Button1);
        Receipt receipt = payPaid(dial);
        // The charge at 5,000 is 25, giving 5,025.
        assertEquals("KES 5,025", text(receipt, R.id.tv_receipt_amount));
        long until = System.currentTimeMillis() + 3000; // two more poll periods: no second receipt
        waitFor("two poll periods", () -> System.currentTimeMillis() > until);
        assertFalse(started(dial, Receipt.class));
        click(receipt, R.id.iv_receipt_back);
        MainActivity after = opened(receipt, MainActivity.class);
        // The balance holds the deposit without the charge.
        assertEquals("KES 5,000", text(after, R.id.tv_selected_acc_bal));
        waitFor("the transactions", () -> rows(after.findViewById(R.id.rv_statements_main), R.id.transaction_type)
                .equals(Arrays.asList("Savings", "Pocket Money")));
    }

    /** A guardian who is not self-registered sends transport money to the selected blinker from the send sheet. */
    @Test
    public void sendByPurposeToBlinker() {
        MainActivity home = guardianWithBlinker(false);
        click(home, R.id.civ_my_wallet);
        click(home, R.id.ll_send_transport_fees);
        SendMoneyTopUp keypad = opened(home, SendMoneyTopUp.class);
        assertEquals("Amani Otieno", text(keypad, R.id.acc_name));
        // 5 then 00 gives 500.
        for (int key : new int[]{R.id.Button5, R.id.Button00}) click(keypad, key);
        click(keypad, R.id.dialNext);
        TopUpDial dial = opened(keypad, TopUpDial.class);
        assertEquals("Amani Otieno", text(dial, R.id.acc_name));
        Receipt receipt = payPaid(dial);
        assertEquals("KES 510", text(receipt, R.id.tv_receipt_amount)); // 500 plus the charge of 10
        click(receipt, R.id.iv_receipt_back);
        MainActivity after = opened(receipt, MainActivity.class);
        waitFor("the transport deposit", () -> rows(after.findViewById(R.id.rv_statements_main), R.id.transaction_type)
                .equals(Collections.singletonList("Transport")));
    }

    /** History's list with answers crossing or timing out, and linking another guardian's account from its sheet. */
    @Test
    public void historyAnswersAndLink() {
        // The other guardian's wallet account number, read while that guardian is logged in,
        // before paidHome signs up another.
        String other = Api.getValue(signUpAndLogIn(newEmail(), "1593"), "My_wallet_acc_number");
        MainActivity home = paidHome();
        click(home, R.id.tvtransactions);
        History h = opened(home, History.class);
        waitFor("the list", () -> rows(h).size() == 2);
        type(h, R.id.et_search, "TRANSPORT");
        type(h, R.id.et_search, ""); // two requests in flight at once
        answered(Api.GetAccountEntries);
        List<String> shown = rows(h);
        // With answers crossing, no row may appear twice.
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());

        int before = sentTo(Api.GetAccountEntries);
        timeOut(Api.GetAccountEntries, 3);
        click(h, R.id.radio_statement_spent);
        waitFor("the failure", () -> "Could not get transactions at this time".equals(ShadowToast.getTextOfLatestToast()));
        // Three armed timeouts give the first request plus two resends, then the failure toast.
        assertEquals(before + 3, sentTo(Api.GetAccountEntries)); // re-sent twice, then it gives up
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_no_transactions).getVisibility());

        type(h, R.id.etAccount_number, other);
        click(h, R.id.rl_add_new_member);
        waitFor("the account", () -> other.equals(text(h, R.id.tvnew_blinker_acc)));
        // The typed number is sent as the search value of the account lookup.
        assertEquals(other, lastBody(Api.GetAccount).getAsJsonObject().get("search_value").getAsString());
        timeOut(Api.AddSubAccount, 1); // not re-sent: the server may hold the link already
        click(h, R.id.rl_add_found_blinker);
        assertEquals(1, sentTo(Api.AddSubAccount));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        // The label comes back and the link is not sent again.
        assertEquals("Add Blinker", text(h, R.id.tv_add_found_blinker));
    }

    /** The Filter screen's refusals, periods and ranges as History applies them. */
    @Test
    public void filterPeriodsAndRanges() {
        MainActivity home = paidHome();
        click(home, R.id.tvseeall);
        History h = opened(home, History.class);
        waitFor("the list", () -> rows(h).size() == 2);
        String[] all = rows(h).toArray(new String[0]);

        click(h, R.id.iv_filter);
        Filter f = opened(h, Filter.class);
        pickDate(f, R.id.et_to_date, daysFromNow(0));
        click(f, R.id.btnDisplay);
        // A to-date alone is refused when Display is pressed.
        assertEquals("Please select Date From", ShadowToast.getTextOfLatestToast());
        pickDate(f, R.id.et_from_date, daysFromNow(1));
        // A from-date after today is refused as soon as it is picked, and the field is cleared.
        assertEquals("Please select valid date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(f, R.id.et_from_date));
        assertFalse(started(f, History.class));

        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        // A new Filter is opened from the same History, this time with only a from-date.
        History fromToday = filter(h, g -> pickDate(g, R.id.et_from_date, daysFromNow(0)));
        assertEquals(today + " - " + today, text(fromToday, R.id.tvfilter)); // an open range ends today
        expectRows(fromToday, "from today", all);
        History days90 = filter(fromToday, g -> click(g, R.id.radio90Days));
        assertEquals("Past 90 Days", text(days90, R.id.tvfilter));
        expectRows(days90, "the past 90 days", all);
        History thisYear = filter(days90, g -> click(g, R.id.radio_this_year));
        expectRows(thisYear, "this year", all);
        click(thisYear, R.id.iv_filter);
        Filter none = opened(thisYear, Filter.class);
        // With no filter and no dates, Filter finishes without starting History.
        click(none, R.id.btnDisplay); // "No Filter" and no dates: the screen just closes
        assertTrue(none.isFinishing());
    }
}
