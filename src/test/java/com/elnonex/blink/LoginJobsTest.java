package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ScreenTestBase {
    @Test
    public void signUpLogInAndHome() {
        MainActivity home = signUpAndLogIn(newEmail(), "4321");
        assertEquals("Grace", MyGetAccountsClass.User_F_Name);
        assertEquals("Grace Wanjiru", text(home, R.id.civ_username));
    }

    @Test
    public void signUpRefusals() {
        String email = newEmail();
        opened(signUp(email, phoneOf(email)), Login.class);
        refused(signUp(email, "0711111111"), "The email " + email + " is already registered");
        refused(signUp(newEmail(), phoneOf(email)), "The phone number " + phoneOf(email) + " is already registered");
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
        logIn(login, email, printed.equals("8642") ? "1111" : printed);
        waitFor("the refusal", () -> "Log In".equals(text(login, R.id.tv_login)));
        assertEquals("Wrong user name or PIN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, email, "");
        assertEquals("Please enter your PIN", ShadowToast.getTextOfLatestToast());
    }

    private static SignUp signUp(String email, String phone) {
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

    private static void refused(SignUp signUp, String message) {
        waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sign Up", text(signUp, R.id.tv_sign_up));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }
}
