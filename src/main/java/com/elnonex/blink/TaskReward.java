/*
 * Shows a screen for closing a task with a score, an amount to pay and remarks, then posts them to
 * the server. onCreate copies the blinker picture, name, task name and reward from TaskDetails'
 * static views, shows the current time and wires the back and submit buttons. Submit runs
 * validate, which fills the Remarks, Amount and Score fields that CloseTask builds its request
 * body from, so validate must run first. CloseTask shows a loading view and disables submit until
 * one of the Volley callbacks restores them; a 200 status opens Tasks and finishes this screen.
 */
package com.elnonex.blink;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.databinding.ActivityTaskRewardBinding;
import com.elnonex.blink.models.TaskDetails.TaskDetailsResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TaskReward extends AppCompatActivity {
    private ActivityTaskRewardBinding binding;
    CircleImageView ivBlinker;
    RelativeLayout btn_task_rating_submit;
    ImageView iv_task_reward_back;
    TextView tvTaskName, tvName, tvBlinkerRating, tvCompleteDate, tvRewardAmount,tvSubmit;
    String Remarks,Amount,Score;
    EditText etAmount,etRemarks;
    RatingBar rbScore;
    LoadingView loadingview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_reward);
        // Replaces the layout set just above with the binding's own inflated views, so every view
        // read below belongs to this second hierarchy.
        binding = ActivityTaskRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        btn_task_rating_submit = binding.btnTaskRatingSubmit;
        iv_task_reward_back = binding.ivTaskRewardBack;
        etAmount = binding.etAmount;
        etRemarks = binding.etRemarks;
        tvTaskName = binding.tvTaskName;
        tvName = binding.tvName;
        tvBlinkerRating = binding.tvBlinkerRating;
        tvCompleteDate = binding.tvCompletedDate;
        tvRewardAmount = binding.tvRewardAmount;
        ivBlinker = binding.civBlinkerImg;
        rbScore = binding.rbScore;
        loadingview = binding.loadingview;
        tvSubmit= binding.tvSubmit;
        // The launching intent must carry extras with a TaskID string; without any extras
        // getExtras() returns null and this line throws.
        String taskID = getIntent().getExtras().getString("TaskID");
        // Reads TaskDetails' static views, so a TaskDetails screen must have filled them before
        // this activity starts.
        ivBlinker.setImageDrawable(TaskDetails.ivBlinker.getDrawable());
        tvName.setText(TaskDetails.tvName.getText().toString());
        tvTaskName.setText(TaskDetails.tvTaskName.getText().toString());
        tvRewardAmount.setText(TaskDetails.tvTaskReward.getText().toString());
        // The pattern gives the weekday, day, month, year and 12-hour time with an AM/PM marker,
        // in the device locale, taken from the clock when the screen opens.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy hh:mma",
                Locale.getDefault());
        String date = df.format(new Date());
        tvCompleteDate.setText(date);

        iv_task_reward_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_task_rating_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate also stores the inputs that CloseTask reads, so skipping it would send
                // stale or null values.
                if (!validate()) {
                    return;
                }
                // The status is passed as the literal 11, which goes into the body unquoted.
                CloseTask(taskID,"11");
            }
        });
    }
    public void CloseTask(String TaskId, String status){
        // Blanking the label and disabling the button stops a second submit while the request
        // runs; both callbacks below undo all three changes.
        tvSubmit.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btn_task_rating_submit.setClickable(false);
        // task_id, score and status go in unquoted, so each must be numeric text, e.g. score
        // "4.5". The typed amount_to_pay and remarks are escaped, through JSONObject.quote.
        String Reqbody = "{\n" +
                "  \"task_id\": "+TaskId+",\n" +
                "  \"score\": "+Score+",\n" +
                "  \"amount_to_pay\": "+JSONObject.quote(Amount)+",\n" +
                "  \"status\": "+status+",\n" +
                "  \"remarks\": "+JSONObject.quote(Remarks)+"\n" +
                "}\n";
        Api.getVolley( getApplicationContext(), Api.POST, Api.CloseTask, Reqbody, new Api.VolleyCallback(){
            @Override
            public void onSuccess(String result) {
                tvSubmit.setText("Submit");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btn_task_rating_submit.setClickable(true);
                // Only the status code and message of the parsed reply are used.
                TaskDetailsResponse response = Api.mGson.fromJson(result, TaskDetailsResponse.class);
                if (response.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), response.getMessage(), Toasty.LENGTH_LONG).show();
                    // On success the task list opens and this screen finishes; any other code
                    // keeps the screen so the user can retry.
                    startActivity(new Intent(getApplicationContext(), Tasks.class));
                    finish();
                }else{
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toasty.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvSubmit.setText("Submit");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btn_task_rating_submit.setClickable(true);
                // VolleyError.toString() starts with the fully qualified class name, so
                // "NoConnectionError" is found after the package prefix at an index above 0. A
                // timeout is not re-sent, because the server may already have closed and paid.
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
     * Reads all three inputs into fields for CloseTask and checks every rule, so the user sees
     * each problem at once rather than only the first. Amount must be non-empty but is not checked
     * as a number. Remarks may be empty.
     */
    public boolean validate() {
        boolean valid = true;
        Remarks  = etRemarks.getText().toString();
        Amount   = etAmount.getText().toString();
        Score    = String.valueOf(rbScore.getRating());

        if (Amount.isEmpty()) {
            etAmount.setError("Please enter amount");
            valid = false;
        } else {
            etAmount.setError(null);
        }

        // The rating is a float turned into text such as "0.0" or "3.5"; "0.0" parses to 0,
        // meaning no stars were chosen.
        if (Double.parseDouble(Score) == 0) {
            Toasty.warning(getApplicationContext(), "Please score this task", Toasty.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }
}
