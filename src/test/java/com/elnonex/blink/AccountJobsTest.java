/*
 * Robolectric tests that drive the blinker-account screens through clicks, typed text, dialogs and
 * toasts against the server field of ScreenTestBase. Each test signs up its own guardian with
 * newEmail(), so tests do not reuse each other's accounts. They still read shared static state
 * such as MyGetAccountsClass.list, MainActivity.popupWindow and the latest toast. After any step
 * that sends a request, checks wait with waitFor on a toast text or a view state instead of
 * asserting at once. Timeout tests arm timeOut on an Api endpoint and count requests with sentTo
 * to pin down how often the app re-sends. Direct HTTP calls through post play the part of another
 * phone or of the payment callback.
 */
package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnonex.blink.api.Api;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** From Login: forgot PIN, home, linking, registering, editing, freezing and managing blinkers. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ScreenTestBase {

    @Test
    public void forgotPinIssuesANewPin() {
        // An account is signed up first so the reset has a real e-mail to find. A fresh Login is
        // then built for the forgot flow.
        String email = newEmail();
        signUpAndLogIn(email, "1357");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.forgot);
        // The forgot link opens a dialog, which is read as the latest shown dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.email)).setText("nobody@example.com");
        // An unknown address must produce the refusal toast and leave the sheet open for another
        // try.
        sheet.findViewById(R.id.changepassword).performClick();
        waitFor("the refusal", () -> "No account with that e-mail".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.email)).setText(email);
        sheet.findViewById(R.id.changepassword).performClick();
        // A known address closes the sheet. Its closing is what marks the request as done.
        waitFor("the new PIN", () -> !sheet.isShowing());
        assertEquals("A new PIN has been sent to " + email, ShadowToast.getTextOfLatestToast());
        // Logging in with the issued PIN must lead to Reset_Password, whose current-PIN field is
        // already filled with that same PIN.
        Reset_Password reset = opened(logIn(login, email, server.lastPin(email)), Reset_Password.class);
        assertEquals(server.lastPin(email), text(reset, R.id.et_current));
    }

    @Test
    public void homeShowsTheSelectedBlinker() throws IOException {
        // The two blinkers are registered in this order, so list index 0 is Amani and index 1 is
        // Baraka.
        MainActivity home = registerBlinker(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Amani", "Kariuki"), "Baraka", "Otieno");
        // The deposit goes to index 0. The refresh that follows makes home reload, so the balance
        // shows KES 250.
        deposit(home, 0, 250);
        home = refresh(home);
        RecyclerView strip = home.findViewById(R.id.rvAccounts);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("Amani Kariuki", text(home, R.id.tv_selected_acc_name));
        // The number is masked as its first four digits plus XXXX. For example, "80000012" is
        // shown as "Account No. 8000XXXX".
        assertEquals("Account No. " + MyGetAccountsClass.list.get(0).AccountNumber.substring(0, 4) + "XXXX", text(home, R.id.tv_selected_acc_no));
        assertEquals("KES 250", text(home, R.id.tv_selected_acc_bal));
        RecyclerView recent = home.findViewById(R.id.rv_statements_main);
        waitFor("the recent transactions", () -> recent.getAdapter() != null);
        // Only the deposit exists, so there is one row. transaction_type_id 1 in deposit shows up
        // here as "Pocket Money".
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("KES 250", ((TextView) row(recent, 0).findViewById(R.id.transaction_amount)).getText().toString());
        assertEquals("Pocket Money", ((TextView) row(recent, 0).findViewById(R.id.transaction_type)).getText().toString());
        // home is reassigned above, so the lambdas need an effectively final copy to capture.
        MainActivity shown = home;
        waitFor("the badge", () -> ((ru.nikartm.support.ImageBadgeView) shown.findViewById(R.id.ibnotification_main)).getBadgeValue() == 3);

        // Tapping the second card changes the selection, and idle() runs the queued main-looper
        // work before the card text is checked.
        row(strip, 1).performClick();
        idle();
        assertEquals("Baraka Otieno", text(home, R.id.tv_selected_acc_name));
        assertEquals("KES 0", text(home, R.id.tv_selected_acc_bal));
        assertEquals("Account No. " + MyGetAccountsClass.list.get(1).AccountNumber.substring(0, 4) + "XXXX", text(home, R.id.tv_selected_acc_no));
        // Baraka has no transactions, so the empty-state view must become visible.
        waitFor("no transactions", () -> shown.findViewById(R.id.tv_no_transactions).getVisibility() == View.VISIBLE);
        click(home, R.id.iv_share_acc_number);
        // Share starts a chooser, and the shared text sits in the intent wrapped inside
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Blink Account No. for Baraka Otieno is " + MyGetAccountsClass.list.get(1).AccountNumber, share.getStringExtra(Intent.EXTRA_TEXT));
        // Back shows a confirmation dialog. Its negative button must keep home open.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());

        // Each popup item must start its screen. Logout also finishes home, which the isFinishing
        // check confirms.
        assertEquals(Profile.class.getName(), popup(home, R.id.tv_popup_profile));
        assertEquals(Tasks.class.getName(), popup(home, R.id.tv_popup_tasks));
        assertEquals(Login.class.getName(), popup(home, R.id.tv_popup_logout));
        assertTrue(home.isFinishing());
    }

    @Test
    public void registerABlinker() {
        MainActivity home = signUpAndLogIn(newEmail(), "1313");
        // The centre "+" button is tapped first, as a user would, before the registration flow.
        centreButton(home);
        home = registerBlinker(home, "Lulu", "Chepkoech");
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvAccounts)).getAdapter().getItemCount());
        assertEquals("Lulu Chepkoech", text(home, R.id.tv_selected_acc_name));
        // The management label is built from the first name alone plus "'s Account".
        assertEquals("Lulu's Account", text(home, R.id.tvacc_mngt));
        // The number must be masked as an 8 followed by three digits and then XXXX.
        assertTrue(text(home, R.id.tv_selected_acc_no).matches("Account No\\. 8\\d{3}XXXX"));
        assertEquals("KES 0", text(home, R.id.tv_selected_acc_bal));
    }

    @Test
    public void linkABlinkerOfAnotherGuardian() {
        // The first guardian creates Chebet. Her number is read right after, before the second
        // guardian logs in.
        registerBlinker(signUpAndLogIn(newEmail(), "1111"), "Chebet", "Mwangi");
        String number = MyGetAccountsClass.list.get(0).AccountNumber;
        MainActivity home = signUpAndLogIn(newEmail(), "2222");
        // A guardian with no blinkers still sees a card with KES 0. Opening account management is
        // refused with a toast.
        assertEquals("Grace Wanjiru", text(home, R.id.tv_selected_acc_name));
        assertEquals("KES 0", text(home, R.id.tv_selected_acc_bal));
        click(home, R.id.tvacc_mngt);
        assertEquals("Please add a blink account first.", ShadowToast.getTextOfLatestToast());
        centreButton(home);
        click(home, R.id.btn_existing_account);
        // An empty number gets a field error and no lookup.
        click(home, R.id.rl_add_new_member);
        assertEquals("Enter Account Number", ((EditText) home.findViewById(R.id.etAccount_number)).getError().toString());
        type(home, R.id.etAccount_number, number);
        click(home, R.id.rl_add_new_member);
        MainActivity shown = home;
        // A found number opens the search-results sheet with the blinker's name and number.
        waitFor("the found blinker", () -> shown.findViewById(R.id.ll_bottom_sheet_search_results).getVisibility() == View.VISIBLE);
        assertEquals("Chebet Mwangi", text(home, R.id.tvnew_blinker_name));
        assertEquals(number, text(home, R.id.tvnew_blinker_acc));
        // Adding the found blinker returns to a reloaded MainActivity that now lists one account.
        click(home, R.id.rl_add_found_blinker);
        home = opened(home, MainActivity.class);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvAccounts)).getAdapter().getItemCount());
        assertEquals("Chebet Mwangi", text(home, R.id.tv_selected_acc_name));
    }

    @Test
    public void editAndDeleteABlinker() {
        MainActivity home = registerBlinker(registerBlinker(signUpAndLogIn(newEmail(), "3333"), "Daudi", "Kamau"), "Esther", "Njeri");
        // openEdit edits the selected blinker, which is the first one registered, Daudi Kamau.
        RegisterBlinker edit = openEdit(home);
        assertEquals("Daudi", text(edit, R.id.firstname));
        assertEquals("Kamau", text(edit, R.id.lastname));
        // Only the first name changes, and the card must show the new first name with the old last
        // name.
        type(edit, R.id.firstname, "David");
        click(edit, R.id.btn_register);
        home = opened(edit, MainActivity.class);
        assertEquals("David Kamau", text(home, R.id.tv_selected_acc_name));

        edit = openEdit(home);
        // Delete asks for confirmation in a dialog, and its btn_delete confirms.
        click(edit, R.id.btn_delete_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        home = opened(edit, MainActivity.class);
        assertEquals("Blinker account deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvAccounts)).getAdapter().getItemCount());
        // With Daudi gone, the remaining blinker, Esther, becomes the selected card.
        assertEquals("Esther Njeri", text(home, R.id.tv_selected_acc_name));
    }

    @Test
    public void freezeAndUnfreeze() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "4444"), "Faith", "Achieng");
        // The label holds a line break between the two words.
        assertEquals("Freeze\nAccount", text(home, R.id.tvfreeze_acc));
        // One dialog does both jobs: radioWeek freezes the account and radioNoFreeze unfreezes it.
        // The frozen overlay and the label follow each change.
        home = freezeDialog(home, R.id.radioWeek);
        assertEquals("Account frozen successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_selected_acc_frozen).getVisibility());
        assertEquals("UnFreeze\nAccount", text(home, R.id.tvfreeze_acc));
        home = freezeDialog(home, R.id.radioNoFreeze);
        assertEquals("Account activated successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.cl_selected_acc_frozen).getVisibility());
        assertEquals("Freeze\nAccount", text(home, R.id.tvfreeze_acc));
    }

    @Test
    public void restrictionsLimitsAndBreakdown() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "5555"), "Grace", "Auma");
        click(home, R.id.tvacc_mngt);
        AccountManagement acc = opened(home, AccountManagement.class);
        assertEquals("Grace Auma", text(acc, R.id.tv_acc_bal_name));
        assertEquals("KES 0", text(acc, R.id.tv_acc_bal));
        // A new blinker's breakdown list is expected to hold four rows.
        assertEquals(4, ((RecyclerView) acc.findViewById(R.id.rv_AM_Breakdown)).getAdapter().getItemCount());
        ((Switch) acc.findViewById(R.id.swCanSend)).setChecked(false);
        // Flipping the switch sends the change at once, with no save step, so the test waits for
        // the confirmation toast.
        waitFor("the restriction", () -> "Restriction updated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        limit(acc, R.id.etdailyamount, "500", R.id.btn_restrict_daily, "Daily limit set to KES 500");
        limit(acc, R.id.etweeklyamount, "2000", R.id.btn_restrict_weekly, "Weekly limit set to KES 2000");
        limit(acc, R.id.etmonthlyamount, "8000", R.id.btn_restrict_monthly, "Monthly limit set to KES 8000");

        // The screen is closed and home refreshed, so the reopened screen must show values loaded
        // anew rather than ones left over in the old views.
        acc.finish();
        home = refresh(home);
        click(home, R.id.tvacc_mngt);
        acc = opened(home, AccountManagement.class);
        assertFalse(((Switch) acc.findViewById(R.id.swCanSend)).isChecked());
        assertTrue(((Switch) acc.findViewById(R.id.swCanReceive)).isChecked());
        assertEquals("500", text(acc, R.id.etdailyamount));
        assertEquals("2000", text(acc, R.id.etweeklyamount));
        assertEquals("8000", text(acc, R.id.etmonthlyamount));
        // Resetting the weekly limit must empty its field as well as confirm with a toast.
        click(acc, R.id.btn_reset_weekly);
        waitFor("the reset", () -> "Weekly limit reset".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(acc, R.id.etweeklyamount));
    }

    @Test
    public void linkLookupRefusals() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "6666"), "Hawa", "Wanjiku");
        String linked = MyGetAccountsClass.list.get(0).AccountNumber;
        centreButton(home);
        click(home, R.id.btn_existing_account);
        // Three refusals in turn: an unknown number, the guardian's own wallet number, and a
        // number already linked to this guardian.
        lookUp(home, "89999999", "No account with number 89999999");
        lookUp(home, Api.getValue(home, "My_wallet_acc_number"), "That is your own account");
        lookUp(home, linked, "This account is already linked to you");
        // After the refusals, the results sheet stays hidden and the button keeps its "Continue"
        // label.
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom_sheet_search_results).getVisibility());
        assertEquals("Continue", text(home, R.id.tv_add_member));
    }

    @Test
    public void registerRefusedForAPhoneInUse() {
        String email = newEmail();
        MainActivity home = signUpAndLogIn(email, "7777");
        centreButton(home);
        click(home, R.id.btn_new_account);
        RegisterBlinker reg = opened(home, RegisterBlinker.class);
        type(reg, R.id.firstname, "Imani");
        type(reg, R.id.lastname, "Mutua");
        // phoneOf(email) is the guardian's own phone, which is already registered, so registration
        // must be refused.
        type(reg, R.id.phone, phoneOf(email));
        type(reg, R.id.email, "imani@example.com");
        click(reg, R.id.btn_register);
        // The button label returning to "Create account" marks the request as finished, so the
        // toast can then be checked.
        waitFor("the refusal", () -> "Create account".equals(text(reg, R.id.tv_register)));
        assertEquals("The phone number " + phoneOf(email) + " is already registered", ShadowToast.getTextOfLatestToast());
        // A refused registration must not start any screen.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void deleteRefusedWhenTheBlinkerIsGone() throws IOException {
        MainActivity creator = registerBlinker(signUpAndLogIn(newEmail(), "8888"), "Juma", "Ouma");
        String creatorToken = Api.getValue(creator, "Token"), number = MyGetAccountsClass.list.get(0).AccountNumber;
        // The id is the account number minus 80000000. For example, "80000042" gives 42, the id
        // that the Action call below takes.
        int blinkId = Integer.parseInt(number) - 80000000;
        MainActivity home = signUpAndLogIn(newEmail(), "9999");
        // The second guardian links the blinker by a direct POST rather than through the UI. The
        // refresh then shows it on home.
        post(server.apiUrl() + "/AddSubAccount", Api.getValue(home, "Token"), "{\"blink_account_no\":\"" + number + "\"}");
        home = refresh(home);
        RegisterBlinker edit = openEdit(home);
        // The creator deletes the blinker on another phone meanwhile.
        post(server.apiUrl() + "/Action", creatorToken, "{\"entity\":\"BLINKACCOUNT\",\"action\":\"DELETE\",\"id\":" + blinkId + "}");
        // The deletion is confirmed only after the creator has already deleted the blinker.
        click(edit, R.id.btn_delete_account);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_delete).performClick();
        waitFor("the refusal", () -> ("No account with id " + blinkId).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the dialog stays open with both buttons visible, so the user can
        // cancel or try again.
        assertTrue(d.isShowing());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void limitInputsChecked() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1212"), "Kioko", "Musyoka");
        click(home, R.id.tvacc_mngt);
        AccountManagement acc = opened(home, AccountManagement.class);
        // An empty daily field is refused with a field error.
        click(acc, R.id.btn_restrict_daily);
        assertEquals("Enter valid amount", ((EditText) acc.findViewById(R.id.etdailyamount)).getError().toString());
        // "0" is refused the same way, so an amount must be positive.
        type(acc, R.id.etmonthlyamount, "0");
        click(acc, R.id.btn_restrict_monthly);
        assertEquals("Enter valid amount", ((EditText) acc.findViewById(R.id.etmonthlyamount)).getError().toString());
        // Resetting a limit that was never set only shows a toast.
        click(acc, R.id.btn_reset_daily);
        assertEquals("No daily restriction set for this blinker.", ShadowToast.getTextOfLatestToast());
    }

    /** A timed-out restriction or limit is re-sent twice, then gives up with no progress left up. */
    @Test
    public void restrictionTimeoutsGiveUp() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1414"), "Lina", "Wekesa");
        click(home, R.id.tvacc_mngt);
        AccountManagement acc = opened(home, AccountManagement.class);
        // timeOut(url, 3) arms three timeouts. The app must send three requests in all and then
        // give up rather than succeed.
        timeOut(Api.SetAccountRestrictions, 3);
        ((Switch) acc.findViewById(R.id.swCanSend)).setChecked(false);
        // gaveUp also stops waiting on the success toast, so a fourth, successful send fails the
        // test quickly instead of waiting out the timeout.
        gaveUp(Api.SetAccountRestrictions, 3, "Restriction updated successfully!");
        timeOut(Api.SetAccountLimit, 3);
        type(acc, R.id.etdailyamount, "500");
        click(acc, R.id.btn_restrict_daily);
        gaveUp(Api.SetAccountLimit, 3, "Daily limit set to KES 500");
    }

    /** A limit field holding decimal text is checked and sent instead of crashing the screen. */
    @Test
    public void limitsTakeDecimalText() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1515"), "Moraa", "Nyaboke");
        click(home, R.id.tvacc_mngt);
        AccountManagement acc = opened(home, AccountManagement.class);
        // The decimal text is accepted, and the toast shows the whole part only, so "500.5" is
        // shown as KES 500.
        limit(acc, R.id.etdailyamount, "500.5", R.id.btn_restrict_daily, "Daily limit set to KES 500");
        limit(acc, R.id.etweeklyamount, "2000.5", R.id.btn_restrict_weekly, "Weekly limit set to KES 2000");
        limit(acc, R.id.etmonthlyamount, "8000.5", R.id.btn_restrict_monthly, "Monthly limit set to KES 8000");
    }

    /** A timed-out freeze or unfreeze is re-sent twice, then gives up with no progress left up. */
    @Test
    public void freezeTimeoutsGiveUp() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1616"), "Nuru", "Adhiambo");
        click(home, R.id.tvfreeze_acc);
        // The same dialog is used for both attempts, so after giving up on the freeze it must
        // still be open.
        Dialog d = ShadowDialog.getLatestDialog();
        timeOut(Api.FreezeAccount, 3);
        ((RadioButton) d.findViewById(R.id.radioWeek)).setChecked(true);
        d.findViewById(R.id.btnSave).performClick();
        gaveUp(Api.FreezeAccount, 3, "Account frozen successfully!");
        timeOut(Api.ActivateAccount, 3);
        ((RadioButton) d.findViewById(R.id.radioNoFreeze)).setChecked(true);
        d.findViewById(R.id.btnSave).performClick();
        gaveUp(Api.ActivateAccount, 3, "Account activated successfully!");
        // No screen is started, so home is not reopened after either give-up.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A timed-out account or blinker lookup is re-sent twice, then gives up. */
    @Test
    public void lookupTimeoutsGiveUp() throws ReflectiveOperationException {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1717"), "Otieno", "Barasa");
        // timeouts is private and static, so it is zeroed by reflection to start this test's count
        // at zero.
        Field count = MyGetAccountsClass.class.getDeclaredField("timeouts");
        count.setAccessible(true);
        count.setInt(null, 0);
        // Registration and login already sent GetAccount requests, so the expected counts below
        // are taken relative to this value.
        int before = sentTo(Api.GetAccount);
        // The old "Success" toast from registration is cleared. Otherwise gaveUp would take it as
        // this lookup's success and stop at once.
        ShadowToast.reset();
        timeOut(Api.GetAccount, 3);
        // The refresh listener is called directly, which runs the same code as a user's pull.
        refreshListener(home).onRefresh();
        gaveUp(Api.GetAccount, before + 3, "Success");
        // After giving up, the refresh spinner must be stopped.
        assertFalse(MainActivity.pullToRefresh.isRefreshing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second round of three timeouts covers the blinker lookup of the edit screen, bringing
        // the total to before + 6.
        timeOut(Api.GetAccount, 3);
        click(home, R.id.iv_edit_blinker_acc);
        RegisterBlinker edit = opened(home, RegisterBlinker.class);
        waitFor("the give-up", () -> sentTo(Api.GetAccount) >= before + 6 && edit.findViewById(R.id.pb_dialog).getVisibility() == View.GONE);
        assertEquals(before + 6, sentTo(Api.GetAccount));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        // The blinker's details never loaded, so the save button stays disabled.
        assertFalse(edit.findViewById(R.id.btn_register).isEnabled());
    }

    /** A timed-out registration is not re-sent, Other is sent as gender 2, and editing shows the stored gender. */
    @Test
    public void registerOtherGenderWithoutResend() {
        MainActivity home = signUpAndLogIn(newEmail(), "1818");
        // The new-account button is tapped directly on home here, without the centre button.
        click(home, R.id.btn_new_account);
        RegisterBlinker reg = opened(home, RegisterBlinker.class);
        type(reg, R.id.firstname, "Pendo");
        type(reg, R.id.lastname, "Akinyi");
        type(reg, R.id.phone, "0799000001");
        type(reg, R.id.email, "pendo@example.com");
        ((Spinner) reg.findViewById(R.id.spinner_gender)).setSelection(2);
        waitFor("the gender", () -> "Other".equals(RegisterBlinker.genderType));
        // One timeout only. The assertion that follows checks that exactly one request went out,
        // so a registration is never re-sent.
        timeOut(Api.RegisterBlinker, 1);
        click(reg, R.id.btn_register);
        waitFor("the answer", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()) || "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sentTo(Api.RegisterBlinker));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        // The body sends gender "2" for "Other", so the spinner position is the value sent.
        assertEquals("2", lastBody(Api.RegisterBlinker).getAsJsonObject().get("gender").getAsString());
        // The label is restored so the user can tap again. The second tap must register, bringing
        // the count to two.
        assertEquals("Create account", text(reg, R.id.tv_register));
        click(reg, R.id.btn_register);
        home = opened(reg, MainActivity.class);
        assertEquals(2, sentTo(Api.RegisterBlinker));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvAccounts)).getAdapter().getItemCount());

        RegisterBlinker edit = openEdit(home);
        // The edit screen must select "Other" from the stored gender, and saving must send gender
        // "2" again to EditSubAccount.
        assertEquals("Other", ((Spinner) edit.findViewById(R.id.spinner_gender)).getSelectedItem());
        click(edit, R.id.btn_register);
        opened(edit, MainActivity.class);
        assertEquals("2", lastBody(Api.EditSubAccount).getAsJsonObject().get("gender").getAsString());
    }

    /** A timed-out delete is not re-sent; the account stays and a second tap deletes it. */
    @Test
    public void deleteTimeoutIsNotResent() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "1919"), "Rehema", "Chebet");
        RegisterBlinker edit = openEdit(home);
        click(edit, R.id.btn_delete_account);
        Dialog d = ShadowDialog.getLatestDialog();
        // One timeout. Exactly one request must go out, and the delete button must come back
        // visible for a retry.
        timeOut(Api.Action, 1);
        d.findViewById(R.id.btn_delete).performClick();
        waitFor("the failure", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sentTo(Api.Action));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_delete).getVisibility());
        d.findViewById(R.id.btn_delete).performClick();
        home = opened(edit, MainActivity.class);
        // The second tap is the only other request, so the total is two.
        assertEquals(2, sentTo(Api.Action));
        assertEquals("Blinker account deleted successfully!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Waits until the requests to url reach {@code sent} (three timed out) or the answer {@code success} came instead, then checks the give-up. */
    private static void gaveUp(String url, int sent, String success) {
        // The wait ends early on the success toast. Otherwise it needs the request count reached,
        // the failure toast shown and no progress dialog open.
        waitFor("the give-up", () -> success.equals(ShadowToast.getTextOfLatestToast())
                || sentTo(url) >= sent && "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()) && progressShowing() == 0);
        // An exact count catches any extra re-send that slipped in before the wait ended.
        assertEquals(sent, sentTo(url));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, progressShowing());
    }

    private static long progressShowing() {
        // A progress dialog is any showing dialog that contains progress_title, so 0 means no
        // spinner is left up.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.progress_title) != null).count();
    }

    /** Pull to refresh: the listener the user's pull runs. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(MainActivity home) throws ReflectiveOperationException {
        // mListener is a private field of SwipeRefreshLayout, so it is read by reflection from the
        // refreshmain view.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(home.findViewById(R.id.refreshmain));
    }

    private static void lookUp(MainActivity home, String number, String refusal) {
        // The field is overwritten on each call, so calls can follow one another. Each call waits
        // for its exact refusal text.
        type(home, R.id.etAccount_number, number);
        click(home, R.id.rl_add_new_member);
        waitFor(refusal, () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void limit(AccountManagement acc, int field, String amount, int button, String shown) {
        // The amount is typed and the button tapped, then the call waits for the exact
        // confirmation toast.
        type(acc, field, amount);
        click(acc, button);
        waitFor(shown, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RegisterBlinker openEdit(MainActivity home) {
        click(home, R.id.iv_edit_blinker_acc);
        RegisterBlinker edit = opened(home, RegisterBlinker.class);
        // The save button becomes enabled only once the blinker's details have loaded, and a
        // failed load leaves it disabled.
        waitFor("the blinker's details", () -> edit.findViewById(R.id.btn_register).isEnabled());
        return edit;
    }

    /** The card's freeze button, a period (or No Freeze), Save, back home. */
    private static MainActivity freezeDialog(MainActivity home, int option) {
        // The freeze button opens a dialog. The chosen radio option is checked and Save tapped,
        // then the reloaded home is returned.
        click(home, R.id.tvfreeze_acc);
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(option)).setChecked(true);
        d.findViewById(R.id.btnSave).performClick();
        return opened(home, MainActivity.class);
    }

    private static View row(RecyclerView rv, int i) {
        // RecyclerView binds no rows until it is measured and laid out, so it is sized 1080 wide
        // and up to 1920 tall first. A position outside the laid-out rows returns null and throws
        // here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so clicks and posted UI updates take effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls home to refresh and opens the home it reloads. */
    private static MainActivity refresh(MainActivity home) {
        try {
            refreshListener(home).onRefresh();
        } catch (ReflectiveOperationException e) {
            // The reflective failure is rethrown as an AssertionError, so callers need not declare
            // the checked exception.
            throw new AssertionError(e);
        }
        return opened(home, MainActivity.class);
    }

    /** Opens the popup menu, taps an item and returns the screen it starts. */
    private static String popup(MainActivity home, int item) {
        click(home, R.id.iv_top_more_main);
        // The popup window is static on MainActivity, and its item is clicked from its content
        // view.
        MainActivity.popupWindow.getContentView().findViewById(item).performClick();
        // Idling lets the click's activity start be recorded before it is read.
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /** Someone pays KES amount into the pocket money of the caller's blinker at index i (M-Pesa answers PAID). */
    private static void deposit(Activity a, int i, int amount) throws IOException {
        // Uses the same account-number-minus-80000000 id as the Action call above.
        int blinkId = Integer.parseInt(MyGetAccountsClass.list.get(i).AccountNumber) - 80000000;
        JsonObject r = post(server.apiUrl() + "/InitiateDepositTransaction", Api.getValue(a, "Token"),
                "{\"phone_number\":\"0700000000\",\"entries\":[{\"to_blink_id\":" + blinkId + ",\"transaction_type_id\":1,\"amount\":" + amount + "}]}");
        // The transaction_ref from the deposit answer identifies the payment that the verification
        // call marks as paid.
        String ref = r.getAsJsonObject("response_data").get("transaction_ref").getAsString();
        // Paid mode is switched on just for the verification call. The finally block switches it
        // off even if the POST throws, so later calls see unpaid again.
        server.setPaymentsPaid(true);
        try {
            post(server.paymentUrl() + "/checkPaymentVerification", "", "{\"function\":\"checkPaymentVerification\",\"account_reference\":\"" + ref + "\"}");
        } finally {
            server.setPaymentsPaid(false);
        }
    }

    private static JsonObject post(String url, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token goes in a Bearer Authorization header, so the calls act as the guardian whose
        // token is passed.
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException from getInputStream on an error status. The body
        // must parse as a JSON object, or the parse throws.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
