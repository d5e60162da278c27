package com.elnonex.blink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ScreenTestBase {
    @Test
    public void signUpLogInAndHome() {
        MainActivity home = signUpAndLogIn(newEmail(), "4321");
        assertEquals("Grace", MyGetAccountsClass.User_F_Name);
    }
}
