/*
 * Asks the user to confirm deleting one account, identified by the id given to the constructor,
 * and sends the delete as a POST to Api.Action. The buttons and the loading view are static fields
 * filled in onCreate, so DeleteAccount and the static ResetLoader act on the views of the most
 * recently created dialog. onCreate must run before either of them is called. Cancel only
 * dismisses, while Delete calls DeleteAccount, which swaps the buttons for the loader until the
 * request ends.
 */
package com.elnonex.blink;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.DeleteBlinker.DeleteBlinkerResponse;

import es.dmoral.toasty.Toasty;

public class DeleteAccountDialog extends Dialog {

    public Activity activity;
    public Dialog d;
    public static Button btn_cancel,btn_delete;

    /**
     * Inserted into the JSON body without quotes, so it must be numeric text for the id to parse
     * as a number.
     */
    String Blink_Id;

    public static LoadingView loadingView;


    public DeleteAccountDialog(Activity activity, String blink_id) {
        super(activity);
        this.activity = activity;
        Blink_Id = blink_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delete_account_dialog);

        btn_cancel = findViewById(R.id.btn_cancel);
        btn_delete = findViewById(R.id.btn_delete);
        loadingView = findViewById(R.id.loadingview);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAccount(Blink_Id);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Hides both buttons and runs the loader while the request is in flight. On a 200 status the
     * account list is refetched with the tag "Deleted" and the loader keeps running. On any other
     * status a toast is shown, and the buttons come back.
     */
    public void DeleteAccount(String Blink_Id)
    {

        btn_cancel.setVisibility(View.INVISIBLE);
        btn_delete.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

        // With id 17 the body carries "id": 17 beside the fixed entity and action values.
        String Body = "{\n" +
                "  \"entity\": \"BLINKACCOUNT\",\n" +
                "  \"id\": "+Blink_Id+",\n" +
                "  \"action\": \"DELETE\"\n" +
                "}";

        // The application context is passed rather than the activity, and the toasts below use it
        // too.
        Api.getVolley(activity.getApplicationContext(), Api.POST, Api.Action, Body,

                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {

                        DeleteBlinkerResponse response = Api.mGson.fromJson(result, DeleteBlinkerResponse.class);

                        // The status code comes from the parsed body. On 200 the dialog is neither
                        // dismissed nor reset here.
                        if(response.getStatusCode() == 200)
                        {

                            MyGetAccountsClass.GetAccount("Deleted", activity, 2,"");

                        }
                        else
                        {
                            ResetLoader();
                            Toasty.warning(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A timeout is not re-sent, because the server may already have deleted
                        // the account: it shows the failure like any other error.
                        ResetLoader();
                        // error.toString() starts with the package-qualified class name, so
                        // NoConnectionError sits at an index above 0 when present.
                        if(error.toString().indexOf("NoConnectionError") > 0)
                        {
                            Toasty.warning(activity.getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toasty.warning(activity.getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    /**
     * Restores what DeleteAccount changed: both buttons become visible, and the loader is hidden
     * and stopped. It needs no dialog reference, but it relies on the static views set by
     * onCreate.
     */
    public static void ResetLoader()
    {
        btn_cancel.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.stop();
    }


}
