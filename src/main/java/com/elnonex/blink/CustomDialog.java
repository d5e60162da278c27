/*
 * Shows a freeze dialog for the account whose number matches MyGetAccountsClass.AccNumber, and
 * sends a freeze or unfreeze request for it through Api.getVolley. onCreate takes the user id and
 * account number from the account list cached in Const, then keeps Save disabled until a radio
 * button is chosen, which sets Str_Filter and, for a period, Freeze_Period. Save calls Unfreeze
 * for "No Freeze" and Freeze for any period. Each builds a JSON body by string concatenation and
 * shows a progress dialog held in the static pd. On a 200 status it stores the message and calls
 * MyGetAccountsClass.GetAccount with its own tag.
 */
package com.elnonex.blink;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnonex.blink.Helpers.CustomProgress;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.FreezeAccount.FreezeAccountResponse;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.UnfreezeAccount.UnfreezeAccountResponse;

import es.dmoral.toasty.Toasty;

public class CustomDialog extends Dialog {
    /**
     * Static, so it holds the progress dialog of the latest Freeze or Unfreeze call; each call
     * replaces it, and the error handlers hide whichever one it holds at that moment.
     */
    public static CustomProgress pd;
    public Activity activity;
    public Button yes;
    /**
     * Label of the chosen option. Empty means nothing is chosen yet, which keeps Save disabled and
     * makes a Save click only dismiss.
     */
    String Str_Filter = "";
    int UserID;
    String Account;
    String Success;
    /**
     * Period code sent as an unquoted JSON number: "1" for a week, "2" for a month, "3" for a
     * year. Choosing "No Freeze" leaves it unchanged, and Unfreeze does not read it.
     */
    String Freeze_Period;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    public CustomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.freeze_dialog);
        yes = findViewById(R.id.btnSave);
        Button btnClose = findViewById(R.id.btnCancel);

        // String.matches treats AccNumber as a regular expression that must match the whole
        // account number. When several accounts match, the last one wins; when none does, UserID
        // stays 0 and Account stays null.
        for (BlinkAccount account : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {

            if (account.getAccountNumber().matches(MyGetAccountsClass.AccNumber))
            {
                UserID = account.getUserId();
                Account = account.getAccountNumber();
            }

        }
        // Str_Filter starts empty on a new dialog, so Save starts grey and disabled until the
        // first radio choice.
        if(Str_Filter == null || Str_Filter.isEmpty())
        {
            yes.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.grey));
            yes.setEnabled(false);
        }
        RadioGroup radioFreeze = findViewById(R.id.radioFreeze);

        radioFreeze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any choice, including No Freeze, turns Save to the primary colour and enables
                // it.
                yes.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.colorPrimary));
                yes.setEnabled(true);
                switch (checkedId) {
                    case R.id.radioNoFreeze:
                        Str_Filter = "No Freeze";
                        break;

                    case R.id.radioWeek:
                        Str_Filter = "One Week";
                        Freeze_Period = "1";
                        break;
                    case R.id.radioOneMonth:
                        Str_Filter = "One Month";
                        Freeze_Period = "2";
                        break;
                    case R.id.radioYear:
                        Str_Filter = "One Year";
                        Freeze_Period = "3";
                        break;

                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Str_Filter == null || Str_Filter.isEmpty()) {
                    dismiss();
                }
                else
                {
                    // Only the No Freeze label takes the unfreeze path; every period label goes to
                    // Freeze.
                    if(Str_Filter.equalsIgnoreCase("No Freeze"))
                        Unfreeze();
                    else
                        Freeze();
                }

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the choice means a later Save click on this dialog without a new choice
                // dismisses instead of sending.
                Str_Filter = "";
                dismiss();
            }
        });
    }

    public void Freeze()
    {

        // With UserID 42 and period "2", the body reads "user_id": 42, "freeze_period": 2,
        // followed by a fixed reason text. Both values go in unquoted, so they appear as JSON
        // numbers.
        String Body = "{\n" +
                "  \"user_id\": " + UserID + ",\n" +
                "  \"freeze_period\": " + Freeze_Period + ",\n" +
                "  \"reason\": \"string\"\n" +
                "}";

        pd = new CustomProgress(activity, "One moment", "Sending request to freeze Account no. " + Account, false );

        Api.getVolley(activity, Api.POST, Api.FreezeAccount, Body,

                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {

                            FreezeAccountResponse response = Api.mGson.fromJson(result, FreezeAccountResponse.class);

                            // The status code is read from the parsed response body.
                            if(response.getStatusCode() == 200)
                            {
                                Success  = response.getMessage();
                                // On success the progress dialog is not hidden here; it stays in
                                // pd while GetAccount runs with the tag FreezeAccount.
                                MyGetAccountsClass.GetAccount("FreezeAccount", activity, 2,"");

                            }
                            else
                            {
                                pd.hideProgress();
                                Toasty.warning(activity, response.getMessage(), Toast.LENGTH_LONG).show();
                            }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A timeout closes this progress dialog and resends the same request by
                        // calling Freeze again, which creates a new one. The third timeout in a row
                        // gives up.
                        if(error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0)
                        {
                            // Throwable.toString begins with the package-qualified class name,
                            // such as com.android.volley.TimeoutError, so the simple name is found
                            // at an index above 0. ++timeouts runs only for a timeout: counts 1
                            // and 2 resend, and count 3 falls through to the generic warning.
                            pd.hideProgress();
                            Freeze();
                        }
                        else if(error.toString().indexOf("NoConnectionError") > 0)
                        {
                            // NoConnectionError is detected the same way, by its class name
                            // appearing after the package prefix.
                            pd.hideProgress();
                            Toasty.warning(activity, "No Connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            pd.hideProgress();
                            Toasty.warning(activity, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }

                        // Every branch logs the error, including a timeout that was re-sent.
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }



    public void Unfreeze()
    {

        // Only the user id is sent; with UserID 42 the body is {"user_id":42}, again as an
        // unquoted number.
        String Body = "{\n" +
                "\t\"user_id\":"+ UserID + "\n" +
                "}";

        pd = new CustomProgress(activity, "One moment", "Sending request to unfreeze Account no. " + Account, false );

        Api.getVolley(activity, Api.POST, Api.ActivateAccount, Body,

                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        UnfreezeAccountResponse response = Api.mGson.fromJson(result, UnfreezeAccountResponse.class);

                        if(response.getStatusCode() == 200)
                        {
                            Success  = response.getMessage();
                            // As in Freeze, the progress dialog is left showing on success, and
                            // GetAccount is called with the tag UnfreezeAccount.
                            MyGetAccountsClass.GetAccount("UnfreezeAccount", activity, 2,"");

                        }
                        else
                        {
                            pd.hideProgress();
                            Toasty.warning(activity, response.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A timeout resends by calling Unfreeze again, at most twice in a row.
                        if(error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0)
                        {
                            // The timeouts count is shared with Freeze, so a timeout here after
                            // two timeouts in Freeze is the third and gives up.
                            pd.hideProgress();
                            Unfreeze();
                        }
                        else if(error.toString().indexOf("NoConnectionError") > 0)
                        {
                            pd.hideProgress();
                            Toasty.warning(activity, "No Connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            pd.hideProgress();
                            Toasty.warning(activity, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }

                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });


    }



}
