/*
 * Changes a signed-in user's PIN. It first checks the current PIN against the locally saved "Pass"
 * value, then posts MD5 hashes of the old and new PINs to the server. When the "FirstLogin" extra
 * is "true", the back arrow is hidden and the current PIN is pre-filled from storage. On status
 * 200 the new PIN replaces the saved value and the screen closes. Otherwise the server message is
 * shown and the form stays open for another try.
 */
package com.elnonex.blink;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.ChangePassword.ChangePasswordResponse;

import es.dmoral.toasty.Toasty;

public class Reset_Password extends AppCompatActivity {

    ImageView iv_password_back;
    RelativeLayout btn_change_password;
    TextView tv_change_password;
    /**
     * validate sets these from trimmed input and ChangePw reads them later, so ChangePw depends on
     * validate having run first.
     */
    String Current,New,Confirm;
    EditText et_current,et_new,et_confirm;
    LoadingView loadingview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        StatusBarUtil.setTransparent(Reset_Password.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        iv_password_back=findViewById(R.id.iv_password_back);
        btn_change_password=findViewById(R.id.btn_change_password);
        et_current=findViewById(R.id.et_current);
        et_new=findViewById(R.id.et_new);
        et_confirm=findViewById(R.id.et_confirm);
        tv_change_password=findViewById(R.id.tv_change_password);
        loadingview=findViewById(R.id.loadingview);
        // The loader stays hidden until a request is in flight.
        loadingview.setVisibility(View.GONE);

        String firstLogin = getIntent().getStringExtra("FirstLogin");


        // A missing or empty extra keeps the normal layout, with the back arrow.
        if (firstLogin != null && !firstLogin.isEmpty()) {

           if (firstLogin.equals("true")) {
               iv_password_back.setVisibility(View.GONE);
               // Pre-fills the stored PIN so the current-PIN check in validate passes without the
               // user typing it.
               et_current.setText(Api.getValue(getApplicationContext(),"Pass"));
           }

        }



        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validate()) {
                    return;
                } else {
                    ChangePw();
                }
            }
        });

        iv_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Password.this.finish();
            }
        });


    }

    public boolean validate() {
        boolean valid = true;
        // Inputs are trimmed, so "1234 " and "1234" count as the same PIN.
        Current = et_current.getText().toString().trim();
        New = et_new.getText().toString().trim();
        Confirm = et_confirm.getText().toString().trim();
        if (Current.isEmpty()) {
            et_current.setError("Please Fill Here");
            valid = false;
        } else {

          // The current PIN is compared with the locally saved plain value before any request, so
          // a wrong PIN never reaches the server.
          if(Current.equals(Api.getValue(getApplicationContext(),"Pass"))){

            et_current.setError(null);

          }else {

              et_current.setError("Wrong current PIN");
              valid = false;
          }

        }
        if (New.isEmpty()) {
            et_new.setError("Please Fill Here");
            valid = false;
        } else {
            et_new.setError(null);
        }
        if (Confirm.isEmpty()) {
            et_confirm.setError("Please Fill Here");
            valid = false;
        } else if (!Confirm.equals(New)) {
            et_confirm.setError("PIN mismatch");
            valid = false;
        } else {
            et_confirm.setError(null);
        }
        return valid;
    }

    public void ChangePw() {
        tv_change_password.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btn_change_password.setClickable(false);

           // UserId is inserted unquoted, so it is sent as a JSON number when the stored value is
           // numeric.
           String UserId = Api.getValue(getApplicationContext(), "UserId");
           // Both PINs are hashed with Login.getMd5Hash before sending, and the hashes are placed
           // in the JSON inside plain quotes.
           String OldPassword=Login.getMd5Hash(Current);
           String NewPassword=Login.getMd5Hash(New);
           String jsonRequest = "{\n" +
                "  \"user_id\": "+UserId+",\n" +
                "  \"old_password\": \""+OldPassword+"\",\n" +
                "  \"new_password\": \""+NewPassword+"\"\n" +
                "}";

        Api.getVolley(getApplicationContext(), Api.POST, Api.ChangePassword, jsonRequest, new Api.VolleyCallback() {
            @Override
            public void onSuccess(final String result) {

                // The loader is reset before the response is parsed, so the button is usable again
                // whatever status comes back.
                tv_change_password.setText("Confirm Changes");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btn_change_password.setClickable(true);


                ChangePasswordResponse changePasswordResponse = Api.mGson.fromJson(result, ChangePasswordResponse.class);
                if (changePasswordResponse.getStatusCode() == 200) {
                    // Saves the new PIN in plain form so the next validate compares against it.
                    Api.save(getApplicationContext(), "Pass", New);
                    Toasty.success(getApplicationContext(), "PIN was changed successfully", Toast.LENGTH_LONG).show();
                    finish();

                }else {

                    Toasty.warning(getApplicationContext(), changePasswordResponse.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A timeout is not re-sent: the server may already have changed the PIN.
                if (error.toString().indexOf("NoConnectionError") > 0) {

                    // This branch and the one below reset the same loader state and differ only in
                    // the toast text. "NoConnectionError" must appear after the first character of
                    // error.toString(), as it does in Volley's qualified class name.
                    tv_change_password.setText("Confirm Changes");
                    loadingview.setVisibility(View.GONE);
                    loadingview.stop();
                    btn_change_password.setClickable(true);

                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                } else {

                    tv_change_password.setText("Confirm Changes");
                    loadingview.setVisibility(View.GONE);
                    loadingview.stop();
                    btn_change_password.setClickable(true);

                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

}
