/*
 * Handles sign-in. onCreate binds the views and pre-fills the user name from the saved e-mail. A
 * tap runs validate, which fills User and Pin, then LogIn, which disables the button and posts the
 * user name and the PIN's MD5 hash. A 200 status saves the session values. A failed login, the
 * first-login path and each network error restore the button through ResetLoader. ForgotPassword
 * runs on its own in a bottom sheet, with its own loader and button.
 */
package com.elnonex.blink;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Login.LoginResponse;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import es.dmoral.toasty.Toasty;

/**
 * The launcher. Logs in with user name (e-mail or phone number) and PIN, saves the user and the
 * token, then loads the accounts through MyGetAccountsClass ("LogIn"), which opens MainActivity.
 * A first login opens Reset_Password instead. The button, label and loader are static so that
 * MyGetAccountsClass can reset them through ResetLoader.
 */
public class Login extends AppCompatActivity {

    /**
     * Static fields point at the views of the most recently created Login, so ResetLoader can
     * reach them from outside this activity.
     */
    public static TextView tv_description;
    public static TextView tv_login;
    public static LoadingView loadingview;
    public static RelativeLayout btn_log_in;
    /**
     * Holds the description text from the layout so ResetLoader can put it back.
     */
    static String description = "";

    EditText username, password;
    TextView forgot, signup;
    LinearLayout ll_signup;

    /**
     * Set only by validate and read by LogIn, so validate must run first.
     */
    String User, Pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        StatusBarUtil.setTransparent(Login.this);
        // Asks for dark status-bar icons, so they stay visible on the transparent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        btn_log_in = findViewById(R.id.btn_log_in);
        tv_login = findViewById(R.id.tv_login);
        loadingview = findViewById(R.id.loadingview);
        forgot = findViewById(R.id.forgot);
        signup = findViewById(R.id.signup);
        ll_signup = findViewById(R.id.ll_signup);
        tv_description = findViewById(R.id.tv_description);
        description = tv_description.getText().toString();
        // The loader stays hidden until a request starts.
        loadingview.setVisibility(View.GONE);

        // Pre-fills the user name only when an e-mail was saved by an earlier session.
        String email = Api.getValue(getApplicationContext(), "UserEmail");
        if (!email.isEmpty()) {
            username.setText(email);
        }

        btn_log_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops on the first empty field; LogIn relies on validate having just set User
                // and Pin.
                if (!validate()) {
                    return;
                }
                LogIn();
            }
        });

        // One listener serves both the sign-up text and its surrounding layout.
        View.OnClickListener toSignUp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, SignUp.class));
            }
        };
        signup.setOnClickListener(toSignUp);
        ll_signup.setOnClickListener(toSignUp);

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPassword();
            }
        });
    }

    public boolean validate() {
        // Both values are trimmed, so "  1234 " is sent and saved as "1234".
        User = username.getText().toString().trim();
        Pin = password.getText().toString().trim();
        if (User.isEmpty()) {
            username.setError("Please Fill Here");
            Toasty.warning(getApplicationContext(), "Please enter your e-mail or phone number", Toast.LENGTH_LONG).show();
            return false;
        }
        // Clears any error mark left from an earlier attempt once the field passes.
        username.setError(null);
        if (Pin.isEmpty()) {
            password.setError("Please Fill Here");
            Toasty.warning(getApplicationContext(), "Please enter your PIN", Toast.LENGTH_LONG).show();
            return false;
        }
        password.setError(null);
        return true;
    }

    public void LogIn() {
        // Empties the label so the loader shows in its place; the button stays unclickable until
        // ResetLoader runs, which blocks a second request.
        tv_login.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btn_log_in.setClickable(false);

        // Copied to a final local so the callback saves the PIN this request was sent with, even
        // if Pin is reassigned later.
        final String pin = Pin;
        // JSONObject.quote adds the quotes and escapes the text, so a"b becomes "a\"b"; the
        // password field carries the hex MD5 of the PIN.
        String jsonRequest = "{\n" +
                "  \"username\": " + JSONObject.quote(User) + ",\n" +
                "  \"password\": " + JSONObject.quote(getMd5Hash(pin)) + "\n" +
                "}";

        Api.getVolley(getApplicationContext(), Api.POST, Api.Login, jsonRequest, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginResponse loginResponse = Api.mGson.fromJson(result, LoginResponse.class);
                // Success is decided by the statusCode inside the body, not by the HTTP status,
                // which Volley has already accepted.
                if (loginResponse.getStatusCode() == 200) {
                    Api.save(getApplicationContext(), "UserId", String.valueOf(loginResponse.getResponseData().getUserId()));
                    Api.save(getApplicationContext(), "Pass", pin);
                    // The "" prefix turns a missing name or token into the text "null" instead of
                    // throwing.
                    Api.save(getApplicationContext(), "UserFullName", "" + loginResponse.getResponseData().getFullName());
                    Api.save(getApplicationContext(), "Token", "" + loginResponse.getResponseData().getToken());

                    // Boolean.TRUE.equals treats a missing flag as false, so that case takes the
                    // normal path.
                    if (Boolean.TRUE.equals(loginResponse.getResponseData().getFirstLogin())) {
                        // The PIN must be changed first; back here the user logs in with the new one.
                        ResetLoader();
                        // The old PIN is cleared because the user comes back to log in with the
                        // new one.
                        password.setText("");
                        startActivity(new Intent(Login.this, Reset_Password.class).putExtra("FirstLogin", "true"));
                    } else {
                        // The loader keeps spinning and the button stays disabled on this path;
                        // only ResetLoader puts them back.
                        MyGetAccountsClass.GetAccount("LogIn", Login.this, 2, "");
                    }
                } else {
                    ResetLoader();
                    Toasty.warning(getApplicationContext(), "" + loginResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No re-send on a timeout: the request already waited 30 s.
                ResetLoader();
                // VolleyError.toString starts with the package-qualified class name, so the simple
                // name is found after index 0.
                if (error.toString().indexOf("NoConnectionError") > 0) {
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Shows the forgot_password view as a bottom sheet. The server issues a new PIN for the e-mail.
     */
    public void ForgotPassword() {
        // Each tap builds a fresh sheet with its own views and listeners.
        final BottomSheetDialog dialog = new BottomSheetDialog(Login.this);
        dialog.setContentView(R.layout.forgot_password);

        final EditText email = dialog.findViewById(R.id.email);
        final Button changepassword = dialog.findViewById(R.id.changepassword);
        final LoadingView loadingview2 = dialog.findViewById(R.id.loadingview2);
        ImageView close3 = dialog.findViewById(R.id.close3);
        // Keeps the original label so it can be restored after the request.
        final String buttonText = changepassword.getText().toString();
        loadingview2.setVisibility(View.GONE);

        String saved = Api.getValue(getApplicationContext(), "UserEmail");
        if (!saved.isEmpty()) {
            email.setText(saved);
        }

        close3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String Email = email.getText().toString().trim();
                if (Email.isEmpty()) {
                    email.setError("Please Fill Here");
                    Toasty.warning(getApplicationContext(), "Please enter your e-mail", Toast.LENGTH_LONG).show();
                    return;
                }
                email.setError(null);

                // Disables the button while the request runs, as LogIn does, so a second tap sends
                // nothing.
                changepassword.setText("");
                loadingview2.setVisibility(View.VISIBLE);
                loadingview2.start();
                changepassword.setClickable(false);

                String jsonRequest = "{\n" +
                        "  \"email\": " + JSONObject.quote(Email) + "\n" +
                        "}";

                Api.getVolley(getApplicationContext(), Api.POST, Api.ForgotPassword, jsonRequest, new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The button is restored before the body is parsed, on both outcomes.
                        changepassword.setText(buttonText);
                        loadingview2.setVisibility(View.GONE);
                        loadingview2.stop();
                        changepassword.setClickable(true);

                        // Only the status code and message of the parsed response are used here.
                        LoginResponse response = Api.mGson.fromJson(result, LoginResponse.class);
                        if (response.getStatusCode() == 200) {
                            Toasty.success(getApplicationContext(), "" + response.getMessage(), Toasty.LENGTH_LONG).show();
                            // The sheet closes only on success, so after a refusal the user can
                            // correct the e-mail and retry.
                            dialog.dismiss();
                        } else {
                            Toasty.warning(getApplicationContext(), "" + response.getMessage(), Toasty.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        changepassword.setText(buttonText);
                        loadingview2.setVisibility(View.GONE);
                        loadingview2.stop();
                        changepassword.setClickable(true);
                        if (error.toString().indexOf("NoConnectionError") > 0) {
                            Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                        } else {
                            Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Puts the log-in button back: label, loader hidden and stopped, clickable again.
     */
    public static void ResetLoader() {
        // Each view may still be null if no Login has been created yet, so calling this early does
        // nothing harmful.
        if (tv_login != null) {
            tv_login.setText("Log In");
        }
        if (loadingview != null) {
            loadingview.setVisibility(View.GONE);
            loadingview.stop();
        }
        if (btn_log_in != null) {
            btn_log_in.setClickable(true);
        }
        if (tv_description != null) {
            tv_description.setText(description);
        }
    }

    /**
     * The lowercase hex MD5 of the text (UTF-8), as the server expects PINs.
     */
    public static String getMd5Hash(String input) {
        try {
            // Every Java platform must support MD5, so the catch below is not expected to run.
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null input is hashed as the text "null" instead of throwing.
            byte[] digest = md.digest(("" + input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes bytes unsigned, so -1 gives "ff" and 10 gives "0a"; the
                // 16 bytes become 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
