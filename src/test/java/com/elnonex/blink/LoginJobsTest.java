/*
 * Robolectric tests that drive the sign-up, log-in, PIN change, notification and account-link
 * screens against the server shared through ScreenTestBase, checking toasts, view texts, field
 * errors and started activities. Each test starts from fresh addresses from newEmail, with phoneOf
 * giving the phone paired with an address. The timeout tests arm timeOut for an endpoint before
 * the click that sends it, then count requests with sentTo to show whether the app sent them
 * again.
 */
package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elnonex.blink.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.nikartm.support.ImageBadgeView;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ScreenTestBase {
    @Test
    public void signUpLogInAndHome() {
        MainActivity home = signUpAndLogIn(newEmail(), "4321");
        // The static field keeps the first name only, while the home view shows first and last
        // name joined by a space.
        assertEquals("Grace", MyGetAccountsClass.User_F_Name);
        assertEquals("Grace Wanjiru", text(home, R.id.civ_username));
    }

    @Test
    public void signUpRefusals() {
        String email = newEmail();
        // The first sign-up must succeed and open Login; each refusal that follows reuses exactly
        // one of its two values, so the toast names the duplicated field.
        opened(signUp(email, phoneOf(email)), Login.class);
        refused(signUp(email, "0711111111"), "The email " + email + " is already registered");
        refused(signUp(newEmail(), phoneOf(email)), "The phone number " + phoneOf(email) + " is already registered");
        // The address has no @ and the phone has nine digits, so both fields get errors and the
        // button keeps its Sign Up label.
        SignUp bad = signUp("not-an-email", "071234567");
        assertEquals("Invalid phone number", ((EditText) bad.findViewById(R.id.phone)).getError().toString());
        assertEquals("Invalid email", ((EditText) bad.findViewById(R.id.email)).getError().toString());
        assertEquals("Sign Up", text(bad, R.id.tv_sign_up));
    }

    @Test
    public void wrongPinRefused() {
        String email = newEmail();
        signUpAndLogIn(email, "8642");
        // The PIN the server printed no longer opens the account once it was changed.
        String printed = server.lastPin(email);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // If the printed PIN equals the new one, 1111 is typed instead, so this attempt is wrong
        // in every case.
        logIn(login, email, printed.equals("8642") ? "1111" : printed);
        // The toast is read only once the button label is back to Log In.
        waitFor("the refusal", () -> "Log In".equals(text(login, R.id.tv_login)));
        assertEquals("Wrong user name or PIN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty PIN is refused with no wait at all, so this check runs before any request.
        logIn(login, email, "");
        assertEquals("Please enter your PIN", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the expected toast, then checks that the screen kept its label and started
     * nothing.
     */
    private static void refused(SignUp signUp, String message) {
        waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sign Up", text(signUp, R.id.tv_sign_up));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /** A timed-out sign-up or PIN change is not sent again (the server may hold it): the failure shows and the button works. */
    @Test
    public void signUpAndPinChangeTimeoutsAreNotResent() {
        String email = newEmail();
        timeOut(Api.RegisterGuardian, 1);
        SignUp signUp = signUp(email, phoneOf(email));
        // One request with no resend, although the timeout was armed for just one.
        assertEquals(1, sentTo(Api.RegisterGuardian));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals("Sign Up", text(signUp, R.id.tv_sign_up));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // The second press goes through, which is why Login opens below.
        click(signUp, R.id.btn_signup);
        // Logging in with the PIN the server printed leads to Reset_Password rather than home.
        Reset_Password reset = opened(logIn(opened(signUp, Login.class), email, server.lastPin(email)), Reset_Password.class);
        type(reset, R.id.et_new, "5791");
        type(reset, R.id.et_confirm, "5791");
        timeOut(Api.ChangePassword, 1);
        click(reset, R.id.btn_change_password);
        assertEquals(1, sentTo(Api.ChangePassword));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals("Confirm Changes", text(reset, R.id.tv_change_password));
        assertFalse(reset.isFinishing());
        // Pressing again sends a second request that is answered, and the screen finishes, so the
        // count reaches 2.
        click(reset, R.id.btn_change_password);
        waitFor("the PIN change", reset::isFinishing);
        assertEquals(2, sentTo(Api.ChangePassword));
    }

    /** Each timed-out mark-as-read is re-sent for its own notification, at most twice in a row. */
    @Test
    public void notificationMarksTimeOut() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "3579"), "Amani", "Otieno");
        timeOut(Api.MarkNotificationAsRead, 3);
        notifications(home, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Three sends for one notification: the first plus two resends after three armed timeouts.
        assertEquals(3, sentTo(Api.MarkNotificationAsRead));
        MainActivity again = registerBlinker(home, "Baraka", "Otieno");
        timeOut(Api.MarkNotificationAsRead, 1);
        notifications(again, 2);
        // 3 from before, plus 2 new marks, plus 1 resend for the single armed timeout gives 6;
        // every mark must also be cancelled or answered before the badge is read.
        waitFor("the marks", () -> sentTo(Api.MarkNotificationAsRead) == 6 && sent.stream()
                .filter(r -> r.getUrl().equals(Api.MarkNotificationAsRead)).allMatch(r -> r.isCanceled() || r.hasHadResponseDelivered()));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again); // back on home
        waitFor("no unread notifications", () -> ((ImageBadgeView) again.findViewById(R.id.ibnotification_main)).getBadgeValue() == 0);
    }

    /** On home, a timed-out link is not sent again (the server may hold it); the failure shows and Add Blinker works. */
    @Test
    public void homeLinkTimeoutIsNotResent() {
        registerBlinker(signUpAndLogIn(newEmail(), "1111"), "Chebet", "Mwangi");
        // Read now, while the static list still holds the first guardian's account.
        String number = MyGetAccountsClass.list.get(0).AccountNumber;
        MainActivity home = signUpAndLogIn(newEmail(), "2222");
        centreButton(home);
        click(home, R.id.btn_existing_account);
        type(home, R.id.etAccount_number, number);
        click(home, R.id.rl_add_new_member);
        // The lookup by account number must fill in the found blinker's name before Add Blinker is
        // pressed.
        waitFor("the found blinker", () -> "Chebet Mwangi".equals(text(home, R.id.tvnew_blinker_name)));
        timeOut(Api.AddSubAccount, 1);
        click(home, R.id.rl_add_found_blinker);
        assertEquals(1, sentTo(Api.AddSubAccount));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals("Add Blinker", text(home, R.id.tv_add_found_blinker));
        click(home, R.id.rl_add_found_blinker);
        // The second press links the account and opens home with the linked blinker selected.
        assertEquals("Chebet Mwangi", text(opened(home, MainActivity.class), R.id.tv_selected_acc_name));
    }

    /** Opens the notifications from home's badge once it shows this many unread. */
    private static Notification notifications(MainActivity home, int unread) {
        // Waits for an exact count, since the badge updates after home opens.
        waitFor(unread + " unread", () -> ((ImageBadgeView) home.findViewById(R.id.ibnotification_main)).getBadgeValue() == unread);
        click(home, R.id.ibnotification_main);
        return opened(home, Notification.class);
    }
}
