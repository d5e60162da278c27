/*
 * Shows one task, looked up by the "TaskID" intent extra, and lets the user add sub-tasks to it or
 * close it with its reward. onCreate binds the views and calls GetTasks, which POSTs the task id,
 * fills the screen from the first task in the response and then calls GetAccount to show the
 * assignee's name and picture. The add-sub-task button runs validate and then AddTask, and AddTask
 * calls GetTasks again after the server accepts the sub-task. Due date, due time, assignee id,
 * parent id and reward are kept in fields by GetTasks, so AddTask and the reward button only carry
 * real values once a load has succeeded.
 */
package com.elnonex.blink;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.elnonex.blink.Adapter.SubTaskAdapter;
import com.elnonex.blink.Adapter.SubTaskAdapter.SubTasks;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.databinding.ActivityTaskDetailsBinding;
import com.elnonex.blink.models.AddTask.AddTaskResponse;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.TaskDetails.SubTask;
import com.elnonex.blink.models.TaskDetails.TaskDetailsResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskDetails extends AppCompatActivity {
    private ActivityTaskDetailsBinding binding;

    /**
     * These views are static, so they hold the views of the most recently created TaskDetails and
     * can be reached from other classes without an instance.
     */
    public static CircleImageView ivBlinker;
    RecyclerView rvSubTasks;
    ImageView ivCloseAddTask;
    ImageView iv_task_reward_back;
    Button btnReward;
    RelativeLayout btnAddTask;
    public static TextView tvTaskName;
    public static TextView tvName;
    TextView tvBlinkerRating;
    TextView tvTaskDesc;
    TextView tvTaskCreation;
    TextView tvTaskDueDate;
    TextView tvTaskStatus;
    TextView tvAddTask;
    public static TextView tvTaskReward;
    TextView tv_done;
    LoadingView loadingview;
    ProgressBar Progress;

    LinearLayout llTaskDetails;
    LinearLayout llNewSubTask;
    LinearLayout llSubTasks;
    LinearLayout llTaskPerson;
    LinearLayout llTaskName;

    EditText etSubtaskName;
    EditText etSubtaskDesc;
    EditText etAmount;
    /**
     * Filled by validate from the form and read by AddTask, so validate must run first for each
     * send.
     */
    String task_name;
    String task_desc;
    String value;
    /**
     * Copied from the loaded task by GetTasks. They stay null until a 200 response with at least
     * one task has arrived.
     */
    String DueDate;
    String DueTime;

    /**
     * The id this screen was opened with. Every reload, including the one after a sub-task is
     * added, uses it.
     */
    String taskID;
    String ParentTaskID;
    String AssignedToID;
    /**
     * The task amount as the server's number printed by toString. It is null until the task loads,
     * and the reward button passes it to CloseTaskDialog.
     */
    String Reward_amount;
    /**
     * The creation date already reformatted for display. If the server's text fails to parse, it
     * keeps whatever value it held before.
     */
    String Date;
    /**
     * Read from the "Closed" extra with a default of true, so a caller that omits the extra gets
     * the read-only view.
     */
    boolean Closed;

    SubTaskAdapter taskAdapter;
    /**
     * Rebuilt as a new list on every GetTasks call, so a reload never shows duplicate sub-tasks.
     */
    List<SubTasks> tasks_list;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    /**
     * Sets up the bound views, starts the task load and wires the buttons. The reward and add
     * controls are hidden when the task is closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);

        // The binding's root replaces the layout set just above, so every view reference below
        // belongs to this binding.
        binding = ActivityTaskDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The light status bar flag draws dark icons, which keeps them readable on the white
        // status bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(TaskDetails.this,R.color.white));

        btnAddTask = binding.btnAddSubTask;
        btnReward = binding.btnTaskReward;
        iv_task_reward_back = binding.ivTaskRewardBack;

        tvTaskName = binding.tvTaskName;
        tvName = binding.tvName;
        tvBlinkerRating = binding.tvBlinkerRating;
        tvTaskDesc = binding.tvTaskDesc;
        tvTaskCreation = binding.tvTaskCreationDate;
        tvTaskDueDate = binding.tvTaskDueDate;
        tvTaskStatus = binding.tvTaskStatus;
        tvAddTask = binding.tvAddTask;
        tvTaskReward = binding.tvTaskReward;
        tv_done = binding.tvDone;

        llSubTasks = binding.llSubTasks;
        llNewSubTask = binding.llNewSubtask;
        llTaskPerson = binding.llTaskRewardPerson;
        llTaskName = binding.llTaskName;
        llTaskDetails = binding.llTaskDetails;

        etSubtaskName = binding.etSubtaskName;
        etAmount = binding.etSubtaskValue;
        etSubtaskDesc = binding.etSubtaskDesc;

        ivBlinker = binding.civBlinkerImg;
        ivCloseAddTask = binding.ivCloseAddTask;
        Progress = binding.Progress;
        rvSubTasks = binding.rvSubTasks;
        loadingview = binding.loadingview;

        taskID = getIntent().getStringExtra("TaskID");
        GetTasks(taskID);

        Closed = getIntent().getBooleanExtra("Closed",true);

        // A closed task shows neither the reward button nor the add link, so no sub-task can be
        // added and the task cannot be closed again.
        if(Closed){
            btnReward.setVisibility(View.GONE);
            tvAddTask.setVisibility(View.GONE);
        }

        tvAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the form swaps the add link for the close icon, and the close icon's
                // handler below reverses the swap.
                llNewSubTask.setVisibility(View.VISIBLE);
                ivCloseAddTask.setVisibility(View.VISIBLE);
                tvAddTask.setVisibility(View.GONE);
            }
        });

        ivCloseAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNewSubTask.setVisibility(View.GONE);
                ivCloseAddTask.setVisibility(View.GONE);
                tvAddTask.setVisibility(View.VISIBLE);
            }
        });

        btnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If pressed before GetTasks succeeds, the dialog receives a null amount.
                CloseTask(Reward_amount);
            }
        });

        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate marks every empty field, so nothing is sent until all three fields hold
                // text.
                if (!validate()) {
                    return;
                }
                AddTask();
            }
        });

        iv_task_reward_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void CloseTask(String amount){
        CloseTaskDialog dialog = new CloseTaskDialog(TaskDetails.this, taskID, amount);
        dialog.show();
    }

    /**
     * Loads one task by id and fills the screen. Any reload clears the sub-task list first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("SimpleDateFormat")
    public void GetTasks(String taskID){

        // Name and details stay hidden until a 200 response arrives. On that path the spinner is
        // hidden by GetAccount's callbacks, or here when no task came back.
        llTaskName.setVisibility(View.GONE);
        llTaskDetails.setVisibility(View.GONE);
        Progress.setVisibility(View.VISIBLE);

        tasks_list = new ArrayList<>();
        tasks_list.clear();

        // The id goes in the query string and the POST body is empty.
        String url = Api.GetTasks+ "?taskId=" + taskID;
        Api.getVolley(getApplicationContext(), Api.POST, url, "", new Api.VolleyCallback() {
            @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
            @Override
            public void onSuccess(String result) {

                TaskDetailsResponse response = Api.mGson.fromJson(result, TaskDetailsResponse.class);

                // The status code inside the JSON body decides the path. The HTTP status is not
                // checked here.
                if (response.getStatusCode() == 200) {

                    llTaskName.setVisibility(View.VISIBLE);
                    llTaskDetails.setVisibility(View.VISIBLE);

                    // Only the first task in the response is shown. An empty list leaves the
                    // headers visible with the spinner hidden and no fields filled.
                    if (response.getResponseData().size() > 0) {

                        // This starts the account lookup first. Its reply arrives later and fills
                        // in the name and picture.
                        GetAccount(response.getResponseData().get(0).getAssignedToUserId().toString());

                    String created = response.getResponseData().get(0).getDateCreated();

                    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    // The creation text is parsed as day-month-two-digit-year with a 24-hour time,
                    // and only the date is kept, with a four-digit year. The time of day is
                    // dropped.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
                    try {
                        Date date = dateFormat.parse(created);
                        Date = output.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                        String due = response.getResponseData().get(0).getDueDate() + " " +
                                response.getResponseData().get(0).getDueTime();
                        // AddTask sends the task's own due date and time, in the server's form, as
                        // the sub-task's due_date and due_time.
                        DueDate = response.getResponseData().get(0).getDueDate();
                        DueTime = response.getResponseData().get(0).getDueTime();

                        // A due time of 14:30 parses as 24-hour time and is shown as "02:30PM"
                        // after the spelled-out month. If parsing fails, the raw "date time" text
                        // is shown.
                        SimpleDateFormat dueOutput = new SimpleDateFormat("dd MMM yyyy hh:mma", Locale.ENGLISH);
                        SimpleDateFormat dueFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        try {
                            Date dueDateTime = dueFormat.parse(due);
                            due = dueOutput.format(dueDateTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    tvTaskName.setText(response.getResponseData().get(0).getTaskName() + "");
                    tvTaskDesc.setText(response.getResponseData().get(0).getTaskDescription() + "");
                    tvTaskDueDate.setText(due + "");
                    tvTaskCreation.setText(Date + "");
                    tvTaskStatus.setText(response.getResponseData().get(0).getStatus() + "");

                    Reward_amount = response.getResponseData().get(0).getTaskAmount().toString();
                    // The amount is grouped by the device locale, so 1500 shows as "KES 1,500"
                    // under an English locale.
                    String reward = NumberFormat.getNumberInstance(Locale.getDefault()).format(response.getResponseData().get(0).getTaskAmount());
                    tvTaskReward.setText("KES " + reward);

                    // The assignee id sent with new sub-tasks comes from the blink id field. The
                    // account lookup above uses the assigned-to user id instead.
                    AssignedToID = response.getResponseData().get(0).getBlinkId().toString();

                    ParentTaskID = response.getResponseData().get(0).getTaskId().toString();

                        String subTaskName;
                        String task_name;
                        String task_desc;

                        // When there are no sub-tasks, the section is hidden and the previous
                        // adapter stays attached.
                        if (response.getResponseData().get(0).getSubTasks().size() > 0) {
                            llSubTasks.setVisibility(View.VISIBLE);

                            for (SubTask subTask : response.getResponseData().get(0).getSubTasks()) {
                                subTaskName = subTask.getTaskName();
                                // Sub-tasks with an empty name are left out of the list. Their
                                // description is dropped with them.
                                if (!subTaskName.equals("")) {
                                    task_name = subTask.getTaskName();
                                    task_desc = subTask.getTaskDescription();

                                    tasks_list.add(new SubTasks(task_name + "", task_desc + ""));
                                }
                            }

                            // A new adapter is built on every load instead of updating the old
                            // one.
                            taskAdapter = new SubTaskAdapter(TaskDetails.this, tasks_list);
                            rvSubTasks.setAdapter(taskAdapter);
                            rvSubTasks.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                            rvSubTasks.setNestedScrollingEnabled(true);
                        } else {
                            llSubTasks.setVisibility(View.GONE);
                        }
                    } else {
                        Progress.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 body shows the server's message and leaves the name and details
                    // hidden.
                    Progress.setVisibility(View.GONE);
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Progress.setVisibility(View.GONE);
                // A VolleyError's toString starts with the package name, so the class name is
                // found at an index above zero. A timeout sends the same request again, at most
                // twice in a row.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    // Only a timeout is re-sent. Other errors just hide the spinner and log, with
                    // no toast.
                    GetTasks(taskID);
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });

    }

    /**
     * Looks up one account by id and shows its name and picture. It hides the spinner that
     * GetTasks started.
     */
    public void GetAccount(String UserId){
        // search_criteria "0" is sent with the id as search_value. The id is placed inside quotes
        // without escaping.
        String json="{\n"+
                "    \"search_criteria\": \"0\",\n"+
                "    \"search_value\": \""+UserId+"\"\n"+
                "}";
        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccount, json, new Api.VolleyCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                // The spinner is hidden before the body is checked, so it also goes away when the
                // lookup returns a non-200 code.
                Progress.setVisibility(View.GONE);
                GetAccountResponse response = Api.mGson.fromJson(result, GetAccountResponse.class);

                if(response.getStatusCode() == 200) {

                    String profile_pic = response.getResponseData().getUserAccount().getProfilePic();

                    String first_name = response.getResponseData().getUserAccount().getFirstName();
                    String middle_name = response.getResponseData().getUserAccount().getMiddleName();
                    String last_name= response.getResponseData().getUserAccount().getLastName();

                    // Name rules: the first name, followed by the middle and last names that are
                    // present and non-empty.
                    String fullname = first_name;

                    // Three cases reach a join: both names present, only the last name present, or
                    // only the middle name present. Null names are skipped and empty ones add no
                    // extra space. When both are null, fullname stays as the first name.
                    if(middle_name!=null && last_name!=null){
                        if(!middle_name.isEmpty() && !last_name.isEmpty()){
                            fullname= first_name + " " + middle_name + " " + last_name;
                        } else {
                            fullname = first_name + (middle_name.isEmpty() ? "" : " " + middle_name) + (last_name.isEmpty() ? "" : " " + last_name);
                        }
                    }
                    else if(middle_name==null && last_name!=null){
                        if(!last_name.isEmpty()){
                            fullname= first_name + " " + last_name;
                        } else {
                            fullname = first_name;
                        }
                    }

                    else if(middle_name != null || last_name != null){
                        // This branch is reached only when the middle name is set and the last
                        // name is null.
                        fullname = first_name + (middle_name.isEmpty() ? "" : " " + middle_name);
                    }

                    // The initials are the first two characters of fullname, or its only one. For
                    // example, "AMY LEE" gives "Am", because the second character is lowercased.
                    String name = fullname.charAt(0) + "" + fullname.toLowerCase().substring(1, Math.min(2, fullname.length()));

                    tvName.setText(fullname);

                    // matches treats the address as a regular expression over the whole string, so
                    // only that exact value, with any character in place of each dot, falls back
                    // to the drawn initials.
                    if(!profile_pic.isEmpty() && !profile_pic.matches("http://api.tasks.example//Photos/")){
                        Picasso.get().load(profile_pic).into(ivBlinker);
                    }else{
                        // 40 by 40 pixels, with the two-letter initials from above.
                        ivBlinker.setImageBitmap(createImage(40,40, name));
                    }

                }
                else
                {
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Progress.setVisibility(View.GONE);
                // ++timeouts runs only for a timeout, so other errors never advance the counter.
                // On the third timeout the test fails and the code falls through to the generic
                // warning, because a timeout is not a NoConnectionError.
                if(error.toString().indexOf("TimeoutError")>0 && ++timeouts % 3 != 0){
                    GetAccount(UserId);
                }
                else if(error.toString().indexOf("NoConnectionError")>0){
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                }
                else{
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong." , Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Reads all three inputs and marks every empty one in the same pass. It returns true only when
     * none is empty.
     */
    public boolean validate() {

        boolean valid = true;

        task_name = etSubtaskName.getText().toString();
        task_desc = etSubtaskDesc.getText().toString();
        // Only the amount is trimmed, so a name or description made only of spaces passes, while
        // an amount of spaces fails.
        value = etAmount.getText().toString().trim();

        if (task_name.isEmpty()) {
            etSubtaskName.setError("Please Fill Here");
            valid = false;
        } else {
            etSubtaskName.setError(null);
        }

        if (task_desc.isEmpty()) {
            etSubtaskDesc.setError("Please Fill Here");
            valid = false;
        } else {
            etSubtaskDesc.setError(null);
        }

        if (value.isEmpty()) {
            etAmount.setError("Please Fill Here");
            valid = false;
        } else {
            etAmount.setError(null);
        }

        return valid;
    }


    /**
     * Sends the validated form as a new sub-task of the loaded task. The spinner replaces the
     * button label and the button ignores taps until a reply or error arrives, which stops double
     * sends.
     */
    public void AddTask(){

        tv_done.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btnAddTask.setClickable(false);

        // user-entered text is quoted so it cannot break the JSON body
        String json="{\n"+
                "    \"name\": "+JSONObject.quote(task_name)+",\n"+
                "    \"description\": "+JSONObject.quote(task_desc)+",\n"+
                "    \"due_date\": \""+DueDate+"\",\n"+
                "    \"due_time\": \""+DueTime+"\",\n"+
                "    \"score\": \"0\",\n"+
                "    \"user_id\": \""+ Api.getValue(getApplicationContext(),"UserId")+"\",\n"+
                "    \"amount\": "+JSONObject.quote(value)+",\n"+
                "    \"assigned_to_id\": \""+AssignedToID+"\",\n"+
                "    \"parent_task_id\": \""+ParentTaskID+"\"\n"+
                "}";


        // On success the reply ends with GetTasks reloading the list and the form being cleared.
        // On failure the typed text stays, so the user can send it again.
        Api.getVolley(getApplicationContext(), Api.POST, Api.AddTask, json, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                tv_done.setText("Add Sub-task");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btnAddTask.setClickable(true);

                AddTaskResponse response = Api.mGson.fromJson(result, AddTaskResponse.class);
                if (response.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                    GetTasks(taskID);
                    etSubtaskName.getText().clear();
                    etSubtaskDesc.getText().clear();
                    etAmount.getText().clear();
                }
                else
                {
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                tv_done.setText("Add Sub-task");
                loadingview.setVisibility(View.GONE);
                loadingview.stop();
                btnAddTask.setClickable(true);

                // A timeout is not re-sent, because the server may already hold the sub-task.
                // It shows the generic warning below.
                if(error.toString().indexOf("NoConnectionError")>0){
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                }
                else{
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong." , Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Draws text on a solid square of one random colour. It returns a new bitmap of the given
     * size.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        canvas.drawRect(0F, 0F, width, height, paint);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20.0f);
        // x is half the width minus 10, so 10 for a 40-pixel image. y is the vertical centre plus
        // half the text height, because ascent is negative, which places the text's middle on the
        // image's middle.
        canvas.drawText(text, (canvas.getWidth() / 2) - 10, (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2.0f)), textPaint);
        return bitmap;
    }

    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        // The hue is random in 0 to 359, with full saturation and brightness and alpha 200, so
        // each fallback avatar is a strong, slightly transparent colour.
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1.0f, 1.0f
        });
    }
}
