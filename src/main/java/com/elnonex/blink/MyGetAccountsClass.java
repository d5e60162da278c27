/*
 * Fetches the signed-in user's accounts from the GetAccount endpoint and spreads the reply into
 * public static fields that other screens read. Callers pass a where_from tag naming the calling
 * screen, and StartLoader, StopLoader and Action each switch on that tag to show a spinner, hide
 * it, then navigate or call back into that screen. GetAccount builds the list of other accounts
 * and records the user's own wallet, while GetBlinkerAccount fills only the profile fields and the
 * first account's blink id. Both share the static response and the timeout counter, and each
 * success path sets response before Action reads it.
 */
package com.elnonex.blink;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnonex.blink.Adapter.Accounts;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so any screen sees the values left by the last completed request.
 */
public class MyGetAccountsClass {
    public static boolean ActiveAssociation;
    public static boolean AccFrozen;
    public static String AccName;
    public static String AccNumber;
    public static String Balance;
    public static String ProfilePic;
    /**
     * Last parsed reply of either request. Action reads it for the LogIn phone number and the
     * GetNewAccount message, so it must be set before Action runs.
     */
    public static GetAccountResponse response;
    public static String User;
    public static String UserName;
    public static String User_F_Name;
    public static String User_Id;
    public static String Blinker_Id;
    public static String My_wallet_bal;
    public static String User_L_Name;
    public static String User_M_Name;
    public static String User_Phone;
    public static int User_Gender_Id;
    /**
     * Accounts other than the user's own, in server order. GetAccount assigns a new list at the
     * start of each call, so a screen still holding the old reference keeps the old entries.
     */
    public static List<Accounts> list;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private static int timeouts;

    /**
     * Sends search_criteria as a bare number and search_value as a quoted JSON string, so a value
     * of a"b goes out as "a\"b". On a 200 reply it fills the profile fields, rebuilds list and
     * runs Action for where_from.
     */
    public static void GetAccount(final String where_from, final Activity context, final int search_criteria, final String search_value) {
        list = new ArrayList<>();
        list.clear();
        StartLoader(context, where_from);
        Api.getVolley(context, Api.POST, Api.GetAccount,
                "{\n" +
                        "  \"search_criteria\": " + search_criteria + ",\n" +
                        "  \"search_value\": " + JSONObject.quote(search_value) + "\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The loader is stopped first, so it goes away on every reply, whether or
                        // not the status is 200.
                        StopLoader(where_from);
                        response = Api.mGson.fromJson(result, GetAccountResponse.class);
                        // The reply is stored in Const even when its status is not 200.
                        Const.getInstance().setGetAccountResponse(response);
                        // A non-200 status only shows the server's message. Action does not run,
                        // so the caller stays on its screen.
                        if (response.getStatusCode() == 200) {
                            // On a 200 reply with no accounts, the fields keep their earlier
                            // values and list stays empty, yet Action still runs below.
                            if (response.getResponseData().getBlinkAccounts() != null && response.getResponseData().getBlinkAccounts().size() > 0) {
                                boolean is_self_registered = response.getResponseData().getUserAccount().getIsSelfRegistered();
                                // Saved as the text true or false under is_self_registered.
                                Api.save(context, "is_self_registered", String.valueOf(is_self_registered));
                                User_F_Name = response.getResponseData().getUserAccount().getFirstName();
                                User_M_Name = response.getResponseData().getUserAccount().getMiddleName();
                                User_L_Name = response.getResponseData().getUserAccount().getLastName();
                                UserName = response.getResponseData().getUserAccount().getEmail();
                                User_Phone  = response.getResponseData().getUserAccount().getPhoneNumber();
                                User_Gender_Id  = response.getResponseData().getUserAccount().getGender();
                                // The Acc*, User, Balance and ProfilePic fields are overwritten on
                                // each pass, so after the loop they describe the last account in
                                // the array. My_wallet_bal keeps KES 0.0 unless the user's own
                                // account is among them, wherever it stands.
                                My_wallet_bal = "KES 0.0";
                                for (BlinkAccount account : response.getResponseData().getBlinkAccounts()) {
                                    AccName = account.getAccountName();
                                    AccNumber = account.getAccountNumber();
                                    User = account.getUserId().toString();
                                    String AccStatus = account.getStatus();
                                    String GuardianStatus = account.getGuardianshipStatus();
                                    Balance = account.getBalance().toString();
                                    ProfilePic = account.getProfilePic();
                                    // Case is ignored. A status of INACTIVE or inactive marks the
                                    // account frozen and any other status leaves it unfrozen, and
                                    // a guardianship of Active in any case marks the association
                                    // active.
                                    AccFrozen = AccStatus.equalsIgnoreCase("Inactive");
                                    ActiveAssociation = GuardianStatus.equalsIgnoreCase("Active");
                                    // An account whose user id matches the signed-in user's id is
                                    // the user's wallet: it sets My_wallet_bal, saves its blink id
                                    // and account number, and is left out of list. With user id 12
                                    // and accounts for users 12 and 34, only the account of user
                                    // 34 is added.
                                    if (response.getResponseData().getUserAccount().getId().toString().matches(account.getUserId().toString())) {
                                        // The available balance is grouped by the device locale,
                                        // so 1500.5 under an English locale gives KES 1,500.5.
                                        My_wallet_bal = "KES " + NumberFormat.getNumberInstance(Locale.getDefault()).format(account.getAvailableBalance());
                                        int w_id = account.getBlinkId();
                                        Api.save(context, "My_wallet_blink_id", String.valueOf(w_id));
                                        String w_acc_number = account.getAccountNumber();
                                        Api.save(context, "My_wallet_acc_number", String.valueOf(w_acc_number));
                                    }else {
                                        // Each entry copies the values of this pass, so later
                                        // passes don't change it. The empty-string prefixes turn a
                                        // null into the text null.
                                        list.add(new Accounts(AccName, "" + AccNumber, "" + User, AccFrozen, ActiveAssociation, "" + Balance, "" + ProfilePic));
                                    }
                                }
                            }
                            Action(context, where_from);
                        } else {
                            Toasty.warning(context, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StopLoader(where_from);
                        // toString() begins with the error's package-qualified class name, so the
                        // match lands past index 0. A timeout re-sends the same request, at most
                        // twice in a row; the third gives up with the generic warning below.
                        if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                            // The retry reuses the same where_from, so StartLoader shows the
                            // loader again for the new request.
                            GetAccount(where_from, context, search_criteria, search_value);
                        } else if (error.toString().indexOf("NoConnectionError") > 0) {
                            Toasty.warning(context, "No Connection", Toast.LENGTH_LONG).show();
                        } else {
                            Toasty.warning(context, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                        // Every error is logged, including one that is being retried.
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    /**
     * Sends the same request as GetAccount, but on a 200 reply it fills only the profile fields,
     * User_Id and Blinker_Id. It leaves list, the wallet fields and Const untouched.
     */
    public static void GetBlinkerAccount(final String where_from, final Activity context, final int search_criteria, final String search_value) {
        StartLoader(context, where_from);
        Api.getVolley(context, Api.POST, Api.GetAccount,
                "{\n" +
                        "  \"search_criteria\": " + search_criteria + ",\n" +
                        "  \"search_value\": " + JSONObject.quote(search_value) + "\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        StopLoader(where_from);
                        response = Api.mGson.fromJson(result, GetAccountResponse.class);
                        if (response.getStatusCode() == 200) {
                            if (response.getResponseData().getBlinkAccounts() != null && response.getResponseData().getBlinkAccounts().size() > 0) {
                                User_F_Name = response.getResponseData().getUserAccount().getFirstName();
                                User_M_Name = response.getResponseData().getUserAccount().getMiddleName();
                                User_L_Name = response.getResponseData().getUserAccount().getLastName();
                                UserName = response.getResponseData().getUserAccount().getEmail();
                                User_Phone  = response.getResponseData().getUserAccount().getPhoneNumber();
                                User_Gender_Id  = response.getResponseData().getUserAccount().getGender();
                                User_Id = response.getResponseData().getUserAccount().getId().toString();
                                // Blinker_Id comes from the first account in the array, whichever
                                // user that account belongs to.
                                Blinker_Id = response.getResponseData().getBlinkAccounts().get(0).getBlinkId().toString();
                            }
                            Action(context, where_from);
                        } else {
                            Toasty.warning(context, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StopLoader(where_from);
                        // Shares the timeouts counter with GetAccount, so timeouts from both
                        // requests count toward the same every-third give-up.
                        if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                            GetBlinkerAccount(where_from, context, search_criteria, search_value);
                        } else if (error.toString().indexOf("NoConnectionError") > 0) {
                            Toasty.warning(context, "No Connection", Toast.LENGTH_LONG).show();
                        } else {
                            Toasty.warning(context, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    /**
     * Only the LogIn, RefreshMainActivity and GetBlinkerDetails tags show a loader here. Any other
     * tag does nothing.
     */
    public static void StartLoader(Activity context, String where_from) {
        switch (where_from) {
            case "LogIn":
                Login.tv_description.setText("Fetching account info...");
                break;
            case "RefreshMainActivity":
                MainActivity.pullToRefresh.setRefreshing(true);
                MainActivity.pullToRefresh.setProgressBackgroundColorSchemeColor(context.getResources().getColor(R.color.colorAccent));
                break;
            case "GetBlinkerDetails":
                RegisterBlinker.pb_dialog.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Covers more tags than StartLoader. GetNewAccount, TopUpDial, FreezeAccount, UnfreezeAccount,
     * Deleted and RegisterBlinker are only hidden or reset here and have no matching start. An
     * unknown tag does nothing.
     */
    public static void StopLoader(String where_from) {
        switch (where_from) {
            case "GetNewAccount":
                MainActivity.ResetLoader();
                break;
            case "TopUpDial":
                TopUpDial.pd.hideProgress();
                TopUpDial.running = false;
                break;
            case "FreezeAccount":
            case "UnfreezeAccount":
                CustomDialog.pd.hideProgress();
                break;
            case "Deleted":
                DeleteAccountDialog.ResetLoader();
                break;
            case "LogIn":
                Login.ResetLoader();
                break;
            case "RefreshMainActivity":
                MainActivity.pullToRefresh.setRefreshing(false);
                break;
            case "RegisterBlinker":
                RegisterBlinker.ResetLoader();
                break;
            case "GetBlinkerDetails":
                RegisterBlinker.pb_dialog.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs only after a 200 reply. Most tags open MainActivity and finish the calling activity, so
     * Back doesn't return to it. TopUpDial opens Receipt instead, and GetBlinkerDetails stays on
     * screen and calls back into RegisterBlinker.
     */
    public static void Action(Activity context, String where_from) {
        switch (where_from) {
            case "LogIn":
                // Saves the phone number from the reply just parsed as text, so a null number is
                // stored as the text null.
                Api.save(context, "Phone_Number", "" + response.getResponseData().getUserAccount().getPhoneNumber());
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "TopUpDial":
                context.startActivity(new Intent(context, Receipt.class).putExtra("from","Dial"));
                context.finish();
                break;
            case "RefreshMainActivity":
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "FreezeAccount":
                Toasty.success(context, "Account frozen successfully!", Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "GetNewAccount":
                // Shows the server's message from the account reply rather than a fixed text.
                Toasty.success(context, response.getMessage(), Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "UnfreezeAccount":
                Toasty.success(context, "Account activated successfully!", Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "Deleted":
                Toasty.success(context, "Blinker account deleted successfully!", Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "RegisterBlinker":
                Toasty.success(context, "Success", Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
                context.finish();
                break;
            case "GetBlinkerDetails":
                RegisterBlinker.GetBlinkerDetails();
                break;
        }
    }
}
