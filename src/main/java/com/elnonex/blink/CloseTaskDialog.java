/*
 * Dialog that closes one task in one of two ways and posts the result to the CloseTask endpoint.
 * The reward button sends status 11 with score 5.0 and the given reward; the not-done button sends
 * status 12 with score 0.0 and amount "0". While the request runs, both buttons are hidden behind
 * a spinner, and either outcome brings them back. A body with statusCode 200 dismisses the dialog
 * and finishes the host activity; any other code, or a network error, leaves the dialog open with
 * a warning.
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
import com.elnonex.blink.models.TaskDetails.TaskDetailsResponse;

import es.dmoral.toasty.Toasty;

public class CloseTaskDialog extends Dialog {

    public Activity activity;
    public Dialog d;
    Button btn_task_reward, btn_mark_not_done;
    LoadingView loadingView;
    String taskID, reward_amount;

    /**
     * taskid goes into the JSON without quotes, so it must be a numeric literal; amount is sent
     * quoted as given.
     */
    public CloseTaskDialog(Activity activity, String taskid, String amount) {
        super(activity);
        this.activity = activity;
        this.taskID = taskid;
        this.reward_amount = amount;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.close_task_dialog);
        btn_task_reward = findViewById(R.id.btn_task_reward);
        btn_mark_not_done = findViewById(R.id.btn_mark_not_done);
        loadingView = findViewById(R.id.loadingview);

        btn_task_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseTask(taskID, "11", reward_amount);
            }
        });

        btn_mark_not_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseTask(taskID, "12", "0");
            }
        });

    }

    public void CloseTask(String TaskId, String status, String amount) {

        // Any status other than "11" keeps score 0.0.
        double score = 0.0;

        if (status.equals("11"))
            score = 5.0;
        else if (status.equals("12"))
            score = 0.0;

        // Hiding both buttons stops a second tap from sending another close while this one is
        // pending.
        btn_mark_not_done.setVisibility(View.INVISIBLE);
        btn_task_reward.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

        // The body is built by string concatenation; score becomes its Double text, e.g. "5.0",
        // and status is inserted unquoted.
        Api.getVolley(
                activity.getApplicationContext(),
                Api.POST,
                Api.CloseTask,
                "{\n" +
                        "  \"task_id\": " + TaskId + ",\n" +
                        "  \"score\": \"" + score + "\",\n" +
                        "  \"amount_to_pay\": \"" + amount + "\",\n" +
                        "  \"status\": " + status + ",\n" +
                        "  \"remarks\": \"\"\n" +
                        "}\n",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {

                        btn_mark_not_done.setVisibility(View.VISIBLE);
                        btn_task_reward.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.INVISIBLE);
                        loadingView.stop();

                        // The result comes from the response body's statusCode field, not from the
                        // HTTP status.
                        TaskDetailsResponse closeTaskResponse = Api.mGson.fromJson(result, TaskDetailsResponse.class);
                        if (closeTaskResponse.getStatusCode() == 200) {
                            Toasty.success(activity.getApplicationContext(), closeTaskResponse.getMessage(), Toast.LENGTH_LONG).show();

                            // Closes the dialog before finishing the activity that owns it.
                            dismiss();
                            activity.finish();

                        } else {
                            Toasty.warning(activity.getApplicationContext(), closeTaskResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        btn_mark_not_done.setVisibility(View.VISIBLE);
                        btn_task_reward.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.INVISIBLE);
                        loadingView.stop();

                        // VolleyError.toString starts with the package-qualified class name, so a
                        // match is always past index 0. A timeout is not re-sent, because the
                        // server may already have closed and paid the task. Any error other than
                        // no connection, including a timeout, shows the generic message.
                        if (error.toString().indexOf("NoConnectionError") > 0) {

                            Toasty.warning(activity.getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                        } else
                            Toasty.warning(activity.getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();

                        // Logs the full error text, whichever message the user saw.
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                }
        );
    }
}
