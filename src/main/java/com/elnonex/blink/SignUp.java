/*
 * Registration screen that validates names, phone and email, then posts them with the national ID
 * as JSON to the guardian-registration endpoint. While the request is pending, the button shows a
 * loading spinner and cannot be clicked. A status of 200 saves the email and opens Login in place
 * of every activity in the task; any other result shows a warning.
 */
package com.elnonex.blink;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.databinding.ActivitySignupBinding;
import com.elnonex.blink.models.RegGuardians.RegGuardiansResponse;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class SignUp extends AppCompatActivity {
    EditText firstname,lastname,idNumber,phone,email;
    LoadingView loadingview;
    RelativeLayout btn_signup;
    TextView tv_signup;

    /**
     * validate fills these fields and SignUp() reads them, so validate must run before each
     * request.
     */
    String f_name,l_name,id_number="",phone_number,Email;
    private ActivitySignupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, so every view below is taken from the
        // binding.
        setContentView(binding.getRoot());
        // Makes the status bar transparent, and the light flag draws dark icons over the screen's
        // background.
        StatusBarUtil.setTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_signup= binding.tvSignUp;
        loadingview= binding.loadingview;
        btn_signup= binding.btnSignup;

        firstname= binding.firstname;
        lastname= binding.lastname;
        idNumber= binding. idNumber;
        phone= binding.phone;
        email= binding.email;

        // Finishing returns to the screen that opened sign-up.
        binding.signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check leaves errors on the fields and sends nothing.
                if (!validate()) {
                    return;
                }
                SignUp();
            }
        });
    }

    /**
     * Checks every field before returning, so all errors show at once. The ID number is not
     * checked and may be empty. The phone passes only with exactly 10 characters of any kind, and
     * the email must match Android's EMAIL_ADDRESS pattern.
     */
    public boolean validate() {
        boolean valid = true;
        f_name= firstname.getText().toString();
        l_name= lastname.getText().toString();
        id_number= idNumber.getText().toString();
        phone_number= phone.getText().toString();
        Email= email.getText().toString();

        if (f_name.isEmpty()) {
            firstname.setError("Please Fill Here");
            valid = false;
        } else {
            firstname.setError(null);
        }
        if (l_name.isEmpty()) {
            lastname.setError("Please Fill Here");
            valid = false;
        } else {
            lastname.setError(null);
        }
        if (phone_number.length() !=10) {
            phone.setError("Invalid phone number");
            valid = false;
        } else {
            phone.setError(null);
        }
        if (Email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(Email).matches()) {
            email.setError( "Invalid email");
            valid = false;
        } else {
            email.setError(null);
        }
        return valid;
    }

    public void SignUp(){
        tv_signup.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();

        // Setting the button unclickable stops a second submission while the request is pending;
        // both callbacks restore it.
        btn_signup.setClickable(false);
        // JSONObject.quote wraps each value in quotes and escapes quotes and backslashes, so a
        // name such as O"Neil becomes "O\"Neil" and the body stays valid JSON.
        String Body= "{\n" +
                "  \"first_name\": "+JSONObject.quote(f_name)+",\n" +
                "  \"last_name\": "+JSONObject.quote(l_name)+",\n" +
                "  \"national_id\": "+JSONObject.quote(id_number)+",\n" +
                "  \"phone_number\": "+JSONObject.quote(phone_number)+",\n" +
                "  \"email\": "+JSONObject.quote(Email)+"\n" +
                "}";
        Api.getVolley(getApplicationContext(), Api.POST, Api.RegisterGuardian, Body, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                tv_signup.setText("Sign Up");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btn_signup.setClickable(true);
                RegGuardiansResponse registerResponse = Api.mGson.fromJson(response, RegGuardiansResponse.class);
                // Only a statusCode of 200 in the body counts as success; any other code shows the
                // server's message.
                if (registerResponse.getStatusCode()==200){
                    Api.save(getApplicationContext(),"UserEmail", Email);
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    // finishAffinity closes this screen and the ones below it in the task, so back
                    // from Login does not return to sign-up.
                    finishAffinity();
                    Toasty.success(getApplicationContext(),""+registerResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }else{
                    Toasty.warning(getApplicationContext(),""+registerResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void onErrorResponse(VolleyError error) {
                tv_signup.setText("Sign Up");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btn_signup.setClickable(true);
                // A timeout is not re-sent: the server may already have registered the guardian.
                if (error.toString().indexOf("NoConnectionError") > 0) {
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }
}
