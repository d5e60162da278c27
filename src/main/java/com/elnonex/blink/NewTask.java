/*
 * Lets the user create a task: they enter a name, an optional description and an amount, pick
 * daily or one-off, give a one-off task a due date and time, and choose an assignee. The date
 * picker chains into the time picker, and together they write url_date, Date and Time.
 * SelectedBlinker records the assignee's id and closes the dialog that ShowAssignDialog opened.
 * Tapping the create button runs validate, which copies the form into fields, and only if it
 * passes runs AddTask. AddTask posts those fields as JSON and closes the screen on a 200 reply.
 */
package com.elnonex.blink;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.AddTask.AddTaskResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewTask extends AppCompatActivity{
    public Activity c;
    ImageView iv_new_task_back,iv_due_date;
    TextView tv_done,tv_due_date,tv_add_task_bar,tv_assigned;
    EditText et_task_name,et_task_desc,et_task_value;
    RelativeLayout btn_new_task;
    String task_name,task_desc,value;
    LoadingView loadingview;
    LinearLayout ll_subtask_layout,ll_due_date,ll_assign_tasks;
    CircleImageView iv_assigned;
    RadioButton check_daily,check_one_off;
    RadioGroup rg_duration;
    private DatePickerDialog picker;
    private TimePickerDialog timepicker;
    /**
     * url_date holds the date sent to the server, Date the label shown to the user, and Time the
     * HH:mm sent as due_time. blinker_id stays empty until an assignee is chosen, and validate
     * rejects it while empty.
     */
    String Date,url_date = "",Time = "",blinker_id = "";
    /**
     * False until the Daily option is checked, so a fresh screen counts as one-off and needs a due
     * date.
     */
    boolean is_daily;

    AssignCustomDialog assignCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(NewTask.this, R.color.white));

        tv_due_date = findViewById(R.id.tv_due_date);
        iv_due_date = findViewById(R.id.iv_due_date);
        iv_assigned = findViewById(R.id.iv_assigned);
        tv_add_task_bar = findViewById(R.id.tv_add_task_bar);
        tv_assigned = findViewById(R.id.tv_assigned);
        tv_done = findViewById(R.id.tv_done);

        loadingview = findViewById(R.id.loadingview);
        iv_new_task_back = findViewById(R.id.iv_new_task_back);
        ll_subtask_layout = findViewById(R.id.ll_subtask_layout);
        ll_due_date = findViewById(R.id.ll_due_date);
        ll_assign_tasks = findViewById(R.id.ll_assign_tasks);
        btn_new_task = findViewById(R.id.btn_new_task);
        et_task_name = findViewById(R.id.et_task_name);
        et_task_desc = findViewById(R.id.et_task_desc);
        et_task_value = findViewById(R.id.et_task_value);

        check_one_off = findViewById(R.id.check_one_off);
        check_daily = findViewById(R.id.check_daily);
        rg_duration = findViewById(R.id.rg_duration);

        // The subtask area starts hidden and is shown only when the add-task bar is tapped;
        // nothing here hides it again.
        ll_subtask_layout.setVisibility(View.GONE);

        iv_new_task_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_new_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validate()) {
                    return;
                }
                AddTask();
            }
        });
        // The listener reads the two buttons rather than checkedId. Hiding the due-date row for
        // daily clears neither url_date nor Time, so a date picked before switching is still sent.
        rg_duration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (check_daily.isChecked()) {
                    ll_due_date.setVisibility(View.GONE);
                    is_daily = true;
                } else if (check_one_off.isChecked()){
                    ll_due_date.setVisibility(View.VISIBLE);
                    is_daily = false;
                }
            }
        });
        ll_due_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDueDate();
            }
        });
        ll_assign_tasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAssignDialog();
            }
        });
        tv_add_task_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_subtask_layout.setVisibility(View.VISIBLE);
            }
        });
        // The row and its icon open the same date picker.
        iv_due_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDueDate();
            }
        });
    }

    /**
     * Opens a date picker on today's date. Choosing a date formats it two ways and then chains
     * into the time picker, so the due-date text changes only once a time is also chosen.
     */
    private void PickDueDate() {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            picker = new DatePickerDialog(NewTask.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.set(year, monthOfYear, dayOfMonth);
                    // The yyyy-MM-dd form is sent as due_date. The EEE, dd MMM yyyy form is shown
                    // to the user with the time appended, and its day and month names follow the
                    // default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    url_date = sdf.format(cal.getTime());
                    SimpleDateFormat labelFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
                    Date = labelFormat.format(cal.getTime());
                    PickDueDateTime();
                }
            }, mYear, mMonth, mDay);
        }
        picker.show();
    }
    /**
     * Starts at the current hour and minute on a 12-hour dial, but the listener receives 24-hour
     * values.
     */
    private void PickDueDateTime() {
        final Calendar cldr = Calendar.getInstance();
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);

        timepicker = new TimePickerDialog(NewTask.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                // Pads each part to two digits: 9 and 5 give 09:05, and 14 and 30 give 14:30.
                String minute = "" + sMinute;
                String hour = "" + sHour;
                if (String.valueOf(sMinute).length() == 1) { minute = "0" + sMinute; }
                if (String.valueOf(sHour).length() == 1) { hour = "0" + sHour; }// 00:05
                Time = hour + ":" + minute;
                tv_due_date.setText(Date + " at " + Time);
            }
        },hour,minutes,false);
        timepicker.show();
    }
    private void ShowAssignDialog() {
        assignCustomDialog = new AssignCustomDialog(NewTask.this);
        assignCustomDialog.show();
    }
    /**
     * Draws initials when the image URL is empty or matches the photos path given. Otherwise
     * Picasso loads the image into the avatar view.
     */
    public void SelectedBlinker(String id, String Name, String AccountNumber, String ImageUrl) {
        if (ImageUrl.isEmpty() || ImageUrl.matches("http://api.tasksvc.example//Photos/")){
            // The first two characters of Name, or its only one. "Rover" gives "Ro", which
            // createImage draws as "RO".
            String initials = "" + Name.charAt(0) + Name.toLowerCase().substring(1, Math.min(2, Name.length()));
            iv_assigned.setImageBitmap(createImage(40, 40, initials));
        }else {
            Picasso.get().load(ImageUrl).into(iv_assigned);
        }
        tv_assigned.setText("Assigned to " + Name);
        // Stores the id that AddTask sends as assigned_to_id, then closes assignCustomDialog, so
        // this must run while the dialog opened by ShowAssignDialog is set.
        blinker_id = id;
        assignCustomDialog.dismiss();
    }

    /**
     * Copies the form into the fields that AddTask reads, so it must run before each AddTask. It
     * does not stop at the first problem, so both field errors and both toasts can show together.
     */
    public boolean validate() {
        boolean valid = true;
        task_name = et_task_name.getText().toString();
        task_desc = et_task_desc.getText().toString();
        value = et_task_value.getText().toString().trim();

        if (task_name.isEmpty()) {
            et_task_name.setError("Please Fill Here");
            valid = false;
        } else {
            et_task_name.setError(null);
        }
        if (task_desc.isEmpty()) {
            task_desc = "";
        }
        if (value.isEmpty()) {
            et_task_value.setError("Please Fill Here");
            valid = false;
        } else {
            et_task_value.setError(null);
        }
        // Daily tasks skip the due-date check, so url_date may be empty when sent.
        if (!is_daily) {
            if (url_date.isEmpty()) {
                Toasty.warning(getApplicationContext(), "Please select due date for task", Toast.LENGTH_LONG).show();
                valid = false;
            }
        }
        if (blinker_id.isEmpty()) {
            Toasty.warning(getApplicationContext(), "Please assign task to blinker", Toast.LENGTH_LONG).show();
            valid = false;
        }
        // A task with no time picked is due at 23:59. This default is set even when validation
        // fails, and for daily tasks too.
        if (Time.isEmpty()) {
            Time = "23:59";
        }
        return valid;
    }

    /**
     * Hides the Done label behind the loading view and blocks the button until a reply arrives, so
     * a second tap cannot send a second request meanwhile. Both callbacks restore all three.
     */
    public void AddTask() {
        tv_done.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btn_new_task.setClickable(false);
        // The name, description and amount go through JSONObject.quote, which escapes quotes and
        // backslashes. url_date, Time and blinker_id are inserted as they are. is_daily goes out
        // as the text true or false, score and parent_task_id are always the text 0, and user_id
        // is the value saved under UserId.
        Api.getVolley(getApplicationContext(), Api.POST, Api.AddTask,
                "{\n" +
                        "    \"name\": " + JSONObject.quote(task_name) +  ",\n" +
                        "    \"description\": " + JSONObject.quote(task_desc) +  ",\n" +
                        "    \"due_date\": \"" + url_date +  "\",\n" +
                        "    \"due_time\": \"" + Time +  "\",\n" +
                        "    \"score\": \"0\",\n" +
                        "    \"is_daily\": \"" + is_daily +  "\",\n" +
                        "    \"user_id\": \"" + Api.getValue(getApplicationContext(), "UserId") +  "\",\n" +
                        "    \"amount\": " + JSONObject.quote(value) +  ",\n" +
                        "    \"assigned_to_id\": \"" + blinker_id +  "\",\n" +
                        "    \"parent_task_id\": \"0\"\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        tv_done.setText("Done");
                        loadingview.setVisibility(View.GONE);
                        loadingview.stop();
                        btn_new_task.setClickable(true);
                        AddTaskResponse response = Api.mGson.fromJson(result, AddTaskResponse.class);
                        // Only a 200 status closes the screen. Any other status shows the server's
                        // message and keeps the form filled, so the user can send it again.
                        if (response.getStatusCode() == 200) {
                            Toasty.success(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        tv_done.setText("Done");
                        loadingview.setVisibility(View.GONE);
                        loadingview.stop();
                        btn_new_task.setClickable(true);
                        // A timeout is not re-sent, because the server may already hold the task.
                        // It shows the generic warning below.
                        if (error.toString().indexOf("NoConnectionError") > 0){
                            Toasty.warning(getApplicationContext(),"No Connection", Toast.LENGTH_LONG).show();
                        }else{
                            Toasty.warning(getApplicationContext(),"Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    /**
     * Alpha 200 of 255, with full saturation and value. The hue comes from nextInt(360), so it
     * falls between 0 and 359.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    /**
     * For the 40 by 40 call, the text starts at x = 40/2 - 10 = 10.
     */
    public Bitmap createImage(int width, int height, String text) {
        // Fills the whole bitmap with one random colour, then draws the upper-cased text on it in
        // white at size 15.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        canvas.drawRect(0F, 0F, width, height, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15);
        int xPos = (canvas.getWidth() / 2) - 10;
        // ascent is negative and descent positive, so subtracting their average moves the baseline
        // down until the glyphs sit centred on the middle line. For a 40-pixel bitmap the baseline
        // lands a little below 20.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, textPaint);
        return bitmap;
    }
}
