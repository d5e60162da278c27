/*
 * Shows the user's tasks from the server, filtered on the device by status through four radio
 * buttons, and hosts a bottom sheet for finding an account by number and linking it. onCreate
 * binds the views, runs AddBlinker to prepare the sheet, then wires the navigation bar and the
 * radio group. onResume checks the Active button, whose listener calls ActiveTasks and so
 * GetTasks. GetTasks posts one request per load and swaps in a new TaskAdapter built from the
 * matching tasks. The sheet goes from chooser to number entry, then to GetAccount's search result,
 * then to AddAccount, which hands a successful link to MyGetAccountsClass; GetTasks and GetAccount
 * share the timeouts counter that limits resends.
 */
package com.elnonex.blink;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnonex.blink.Adapter.TaskAdapter;
import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.AddBlinkAccount.AddBlinkAccountResponse;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.Tasks.ResponseDatum;
import com.elnonex.blink.models.Tasks.TasksResponse;
import com.elnonex.blink.spacenavigation.SpaceItem;
import com.elnonex.blink.spacenavigation.SpaceNavigationView;
import com.elnonex.blink.spacenavigation.SpaceOnClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Each view field is filled by findViewById in onCreate or AddBlinker, so the listeners and
 * network callbacks below depend on those two having run first.
 */
public class Tasks extends AppCompatActivity {

    /**
     * Hidden in onCreate and whenever a load ends with nothing to show; made visible only when the
     * server returns at least one task.
     */
    RecyclerView rv_tasks;

    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    TaskAdapter taskAdapter;
    /**
     * Loaded once in onCreate and set on rv_tasks again after each adapter swap, so the fall-down
     * entry runs for every new list.
     */
    LayoutAnimationController DropAnimation;

    /**
     * Shown at the start of each GetTasks call and hidden first thing in both its success and
     * error callbacks.
     */
    ProgressBar pb_dialog;
    /**
     * Empty-state panel, shown when the server sends no tasks, when the filter keeps none, or when
     * the status code is not 200.
     */
    LinearLayout ll_no_tasks;

    /**
     * Name and Date are rewritten for each task inside the loop in GetTasks; AccountUser is set by
     * GetAccount from the first search result.
     */
    String Name, AccountUser, Desc, Amount, Time, Date;
    /**
     * Per-task flags passed to each TaskAdapter.Tasks: Closed is false only for "Active" and
     * "ChildCompleted", and Undone is true only for "Undone", so an "Undone" task has both set.
     */
    boolean Closed, Undone;
    ImageView iv_task_back;

    /**
     * Assigned in AddBlinker, from onCreate.
     */
    public RelativeLayout rl_add_found_blinker;

    /**
     * Holds the account number typed in the sheet; GetAccount and AddAccount each read and trim it
     * at send time, and the two closing actions clear it.
     */
    EditText etAccount_number;
    /**
     * ll_add_blinker is the bottom sheet itself; ll_add_new and ll_bottom_sheet_search_results are
     * its number-entry and search-result panels, shown one at a time.
     */
    LinearLayout ll_add_blinker, ll_add_new, ll_bottom_sheet_search_results;
    RelativeLayout rl_add_new_member;
    /**
     * Chooser holding the new-account and existing-account buttons; the centre button of the
     * navigation bar shows it.
     */
    ConstraintLayout cl_select;
    TextView tvsearch_results, tvadd_new, tvnew_blinker_name, tvnew_blinker_acc, tvnew_blinker_desc, tv_add_member, tv_add_found_blinker;
    ImageView iv_close;
    CircleImageView civ_new_blinker;
    /**
     * Dimming overlay behind the sheet; tapping it closes the sheet panels.
     */
    BlurLayout ll_translucent;
    Button btn_new_account, btn_existing_account;
    /**
     * Both animations are loaded in AddBlinker with a 200 ms duration and reused by every panel
     * that appears.
     */
    Animation From_Bottom;
    public Animation Fade_In_2;
    /**
     * Peek height of the sheet in pixels: half the screen height plus 50, so a screen 2000 px tall
     * gives 1050.
     */
    int distance;
    /**
     * Filled from the default display in AddBlinker and read 400 ms later, when distance is
     * computed.
     */
    DisplayMetrics dm;

    //Progress Buttons
    LoadingView add_loadingview;
    /**
     * Spinner inside the add button of the search-result panel, started by AddAccount and stopped
     * by ResetLoader.
     */
    public LoadingView found_loadingview;
    /**
     * The first four hold the first account returned by GetAccount and feed the result panel.
     */
    String AccountName, AccountNumber, AccountPic, AccountInstitution, DateFrom, DateTo, search_value;

    /**
     * The four filter buttons; the checked one is drawn black and bold, the rest grey and normal.
     */
    RadioButton radio_task_all, radio_tasks_completed, radio_tasks_unfinished, radio_tasks_active;
    RadioGroup tasks_radio;

    /**
     * Opens NewTask; the list here reloads when this screen resumes.
     */
    FloatingActionButton fab_new_task;
    /**
     * Items are added in the order Home, Tasks, History, Profile, so their indices run from 0 to 3
     * and this screen is index 1.
     */
    SpaceNavigationView spaceNavigationView;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks);

        // Plays the fade resources when this activity opens.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The light status bar flag makes the status bar icons dark, so they stay visible on the
        // white bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        tasks_radio = findViewById(R.id.tasks_radio);
        spaceNavigationView = findViewById(R.id.space);
        radio_task_all = findViewById(R.id.radio_task_all);
        radio_tasks_completed = findViewById(R.id.radio_tasks_completed);
        radio_tasks_active = findViewById(R.id.radio_tasks_active);
        radio_tasks_unfinished = findViewById(R.id.radio_tasks_unfinished);

        rv_tasks = findViewById(R.id.rv_tasks);
        iv_task_back = findViewById(R.id.iv_task_back);
        fab_new_task = findViewById(R.id.fab_new_task);

        pb_dialog = findViewById(R.id.pb_dialog);
        ll_no_tasks = findViewById(R.id.ll_no_tasks);
        // The list stays hidden until the first load has something to show; onResume starts that
        // load.
        rv_tasks.setVisibility(View.GONE);

        // Must run before the navigation listener is set, because the centre button handler uses
        // cl_select, ll_add_blinker, ll_translucent and the animations that AddBlinker assigns.
        AddBlinker();
        DropAnimation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);

        iv_task_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fab_new_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), NewTask.class));
            }
        });

        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Home", R.drawable.guardian_home));
        spaceNavigationView.addSpaceItem(new SpaceItem("Tasks", R.drawable.guardian_tasks));
        spaceNavigationView.addSpaceItem(new SpaceItem("History", R.drawable.guardian_history));
        spaceNavigationView.addSpaceItem(new SpaceItem("Profile", R.drawable.guardian_profile));

        // Highlights index 1, "Tasks", the item that stands for this screen.
        spaceNavigationView.changeCurrentItem(1);
        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // Opens the sheet at the chooser stage: the overlay fades in while the sheet and
                // the chooser slide up.
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);
                cl_select.setVisibility(View.VISIBLE);
                cl_select.startAnimation(From_Bottom);
            }


            @Override
            public void onItemClick(int itemIndex, String itemName) {
                // Index 1 has no case, so tapping Tasks while on this screen does nothing; History
                // is told that the previous screen is "MainActivity".
                switch (itemIndex) {
                    case 0:
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getApplicationContext(), History.class).putExtra("PreviousActivity","MainActivity"));
                        break;
                    case 3:
                        startActivity(new Intent(getApplicationContext(), Profile.class));
                        break;

                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Reselecting an item navigates exactly as selecting it does.
                switch (itemIndex) {
                    case 0:
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getApplicationContext(), History.class).putExtra("PreviousActivity","MainActivity"));
                        break;
                    case 3:
                        startActivity(new Intent(getApplicationContext(), Profile.class));
                        break;

                }
            }
        });

        tasks_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch draws the checked button black and bold and the others grey and
                // normal, then loads with its filter: "All", "Completed", "Active" (through
                // ActiveTasks) or "Undone".
                if (checkedId == R.id.radio_task_all) {
                    radio_task_all.setTextColor(getResources().getColor(R.color.black));
                    radio_tasks_completed.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_unfinished.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_active.setTextColor(getResources().getColor(R.color.grey));

                    // The other three copy the face of radio_task_all before it turns bold.
                    radio_tasks_completed.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
                    radio_tasks_unfinished.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
                    radio_tasks_active.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
                    radio_task_all.setTypeface(radio_task_all.getTypeface(), Typeface.BOLD);

                    GetTasks("All");
                } else if (checkedId == R.id.radio_tasks_completed) {
                    radio_task_all.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_completed.setTextColor(getResources().getColor(R.color.black));
                    radio_tasks_unfinished.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_active.setTextColor(getResources().getColor(R.color.grey));

                    // Resetting radio_task_all to the default face first gives the following lines
                    // a plain face to copy.
                    radio_task_all.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    radio_tasks_completed.setTypeface(radio_task_all.getTypeface(), Typeface.BOLD);
                    radio_tasks_unfinished.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
                    radio_tasks_active.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);

                    GetTasks("Completed");
                }

                 else if (checkedId == R.id.radio_tasks_active) {
                    // Shares its styling and its load with onResume.
                    ActiveTasks();
                }
                else if (checkedId == R.id.radio_tasks_unfinished) {
                    radio_task_all.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_completed.setTextColor(getResources().getColor(R.color.grey));
                    radio_tasks_unfinished.setTextColor(getResources().getColor(R.color.black));
                    radio_tasks_active.setTextColor(getResources().getColor(R.color.grey));

                    radio_task_all.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    radio_tasks_completed.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
                    radio_tasks_unfinished.setTypeface(radio_task_all.getTypeface(), Typeface.BOLD);
                    radio_tasks_active.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);

                    // The unfinished button asks for the status "Undone".
                    GetTasks("Undone");
                }
            }
        });
    }

    /**
     * Prepares the add-account sheet: binds its views, loads its animations, schedules the peek
     * height, hides every panel and sets a listener for each step. The steps go from chooser to
     * number entry, then to search result, then to AddAccount; btn_new_account leaves the sheet
     * for RegisterBlinker instead.
     */
    private void AddBlinker() {
        //Add New Account
        cl_select = findViewById(R.id.cl_select);
        etAccount_number = findViewById(R.id.etAccount_number);
        add_loadingview = findViewById(R.id.add_loadingview);
        tv_add_member = findViewById(R.id.tv_add_member);
        tvnew_blinker_name = findViewById(R.id.tvnew_blinker_name);
        tvnew_blinker_acc = findViewById(R.id.tvnew_blinker_acc);
        tvnew_blinker_desc = findViewById(R.id.tvnew_blinker_desc);
        civ_new_blinker = findViewById(R.id.civ_new_blinker);

        tvsearch_results = findViewById(R.id.tvsearch_results);
        tv_add_found_blinker = findViewById(R.id.tv_add_found_blinker);
        ll_add_new = findViewById(R.id.ll_add_new);
        tvadd_new = findViewById(R.id.tvadd_new);
        iv_close = findViewById(R.id.iv_close);

        found_loadingview = findViewById(R.id.found_loadingview);
        ll_add_blinker = findViewById(R.id.ll_add_blinker);
        ll_translucent = findViewById(R.id.ll_translucent);
        btn_new_account = findViewById(R.id.btn_new_account);
        btn_existing_account = findViewById(R.id.btn_existing_account);

        rl_add_new_member = findViewById(R.id.rl_add_new_member);
        rl_add_found_blinker = findViewById(R.id.rl_add_found_blinker);
        ll_bottom_sheet_search_results = findViewById(R.id.ll_bottom_sheet_search_results);

        // load the animation
        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        // The duration set here replaces the one in the animation resource.
        From_Bottom.setDuration(200);

        Fade_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_In_2.setDuration(200);

        // BottomSheetBehavior.from throws IllegalArgumentException unless ll_add_blinker is a
        // direct child of a CoordinatorLayout with a BottomSheetBehavior in its layout params.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_add_blinker);

        //Retrieve device dimensions
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The Handler is created on the main thread, so the runnable runs there 400 ms after setup
        // and sets the peek height from the display metrics gathered above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                distance = (dm.heightPixels / 2) + 50;
                behavior.setPeekHeight(distance);
            }
        }, 400);

        //Set visibilities to gone
        ll_add_new.setVisibility(View.GONE);
        cl_select.setVisibility(View.GONE);
        ll_add_blinker.setVisibility(View.GONE);
        ll_translucent.setVisibility(View.GONE);
        ll_bottom_sheet_search_results.setVisibility(View.GONE);
        // INVISIBLE keeps each loader's space in its button until a callback sets it to GONE.
        add_loadingview.setVisibility(View.INVISIBLE);
        found_loadingview.setVisibility(View.INVISIBLE);
        //set click listeners

        //Action Existing Account button
        btn_existing_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves from the chooser to the number-entry panel, keeping the overlay and the
                // sheet shown.
                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                cl_select.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);

            }
        });

        //Action new Account button
        btn_new_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the sheet and the chooser and opens RegisterBlinker with BlinkerType
                // "New"; the visibility of the overlay is not changed here.
                ll_add_blinker.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), RegisterBlinker.class).putExtra("BlinkerType", "New"));
            }
        });

        //Action Add New Account Search result
        tvsearch_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the search result to the number entry; the typed number stays in
                // the field.
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);

                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);

                ll_bottom_sheet_search_results.setVisibility(View.GONE);
            }
        });

        //Bottom sheet hide new blinker
        tvadd_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every panel and clears the number, so the next search starts from an
                // empty field; the chooser is not hidden here.
                ll_add_blinker.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);

                etAccount_number.setText("");
            }
        });

        //Screen translucent click
        ll_translucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Same as tvadd_new: a tap on the dim area closes the panels and clears the number.
               ll_add_blinker.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);

                etAccount_number.setText("");
            }
        });

        //Action Close button
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the overlay, the sheet and the chooser, leaving the number field as it
                // is.
                ll_translucent.setVisibility(View.GONE);
                ll_add_blinker.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
            }
        });

        //Action Add New member
        rl_add_new_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; a field of spaces passes, and GetAccount sends
                // it trimmed to an empty value.
                if (etAccount_number.getText().toString().isEmpty()) {
                    etAccount_number.setError("Enter Account Number");
                }
                else {
                    GetAccount();
                }
            }
        });

        rl_add_found_blinker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddAccount sends the number still in the field, not AccountNumber from the
                // search result.
                AddAccount();
            }
        });
    }

    //Reset add blinker button
    public void ResetLoader() {
        // Undoes what AddAccount does before sending: stops and hides the spinner, puts the label
        // back and makes the button tappable again. AddAccount calls it on every error and on a
        // non-200 status.
        found_loadingview.stop();
        found_loadingview.setVisibility(View.GONE);
        tv_add_found_blinker.setText("Add Blinker");
        rl_add_found_blinker.setClickable(true);
    }

    public void AddAccount() {

        // Disabling the button first keeps a second tap from posting the same link while this one
        // is in flight.
        rl_add_found_blinker.setClickable(false);
        tv_add_found_blinker.setText("");
        found_loadingview.start();

        // JSONObject.quote wraps the trimmed number in quotes and escapes quotes and backslashes,
        // so the body stays valid JSON; for example 12"3 is sent as "12\"3".
        Api.getVolley(getApplicationContext(), Api.POST, Api.AddSubAccount, "{\n" +
                "  \"blink_account_no\": " + JSONObject.quote(etAccount_number.getText().toString().trim()) + ",\n" +
                "  \"sub_user_id\": 0,\n" +
                "  \"search_criteria\": 2,\n" +
                "  \"search_value\": \"\"\n" +
                "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                AddBlinkAccountResponse response = Api.mGson.fromJson(result, AddBlinkAccountResponse.class);
                if (response.getStatusCode() == 200) {
                    // On 200 the follow-up goes to MyGetAccountsClass with the tag
                    // "GetNewAccount", this activity, 2 and an empty string; the loader is not
                    // reset here.
                    MyGetAccountsClass.GetAccount("GetNewAccount", Tasks.this, 2, "");
                }

                else {
                    ResetLoader();
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is not re-sent, because the server may already have linked the
                // account. It shows the generic warning below.
                ResetLoader();
                // A NoConnectionError gets its own warning; any other error gets the generic one.
                if (error.toString().indexOf("NoConnectionError")>0){
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                }
                else
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                // Every error is logged after the user is told.
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Looks up an account by the typed number and, on a 200 status, fills the result panel from
     * the first match. The spinner on rl_add_new_member follows the same pattern as in AddAccount
     * and is restored on every outcome except a resent timeout.
     */
    public void GetAccount() {

        // The button is disabled and its label cleared while the spinner runs.
        rl_add_new_member.setClickable(false);
        tv_add_member.setText("");
        add_loadingview.start();

        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccount, "{\n" +
                "  \"search_criteria\": 5,\n" +
                "  \"search_value\": " + JSONObject.quote(etAccount_number.getText().toString().trim()) + "\n" +
                "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The button is restored before the response is parsed, so it is tappable again
                // whatever the status code.
                add_loadingview.stop();
                add_loadingview.setVisibility(View.GONE);
                tv_add_member.setText("Continue");
                rl_add_new_member.setClickable(true);

                GetAccountResponse response = Api.mGson.fromJson(result, GetAccountResponse.class);
                if (response.getStatusCode() == 200) {

                    // Only the first account in the list is used; any later matches are ignored.
                    AccountName = response.getResponseData().getBlinkAccounts().get(0).getAccountName();
                    AccountNumber = response.getResponseData().getBlinkAccounts().get(0).getAccountNumber();
                    AccountUser = response.getResponseData().getBlinkAccounts().get(0).getUserId().toString();
                    AccountInstitution = response.getResponseData().getBlinkAccounts().get(0).getInstitutionName();
                    AccountPic = response.getResponseData().getBlinkAccounts().get(0).getProfilePic();

                    // Swaps the number entry for the result panel, with the overlay faded in
                    // again.
                    ll_add_new.setVisibility(View.GONE);
                    ll_translucent.setVisibility(View.VISIBLE);
                    ll_translucent.startAnimation(Fade_In_2);
                    ll_bottom_sheet_search_results.setVisibility(View.VISIBLE);
                    ll_bottom_sheet_search_results.startAnimation(From_Bottom);

                    tvnew_blinker_name.setText(AccountName);
                    tvnew_blinker_acc.setText(AccountNumber);
                    tvnew_blinker_desc.setText("The blinker is a student at " + AccountInstitution);

                    // Initials are the first two characters of AccountName, or its only one. For
                    // example, "Blinker" gives "Bl".
                    String First_Letter = "" + AccountName.charAt(0);
                    String Second_Letter = AccountName.toLowerCase().substring(1, Math.min(2, AccountName.length()));
                    String AccountInitials = First_Letter + Second_Letter;

                    // String.matches tests the whole string as a regular expression; an empty
                    // picture, or one matching this pattern, gets the generated initials image
                    // instead of a Picasso load.
                    if (AccountPic.isEmpty() || AccountPic.matches("http://api.photos.example//Photos/")) {
                        // createImage upper-cases the text, so "Bl" is drawn as "BL" on a 100 by
                        // 100 bitmap.
                        civ_new_blinker.setImageBitmap(createImage(100, 100, AccountInitials));
                    } else {
                        // Picasso loads the picture off the main thread and sets it on the view
                        // when it is ready.
                        Picasso.get().load(AccountPic).into(civ_new_blinker);
                    }

                } else {
                    // A non-200 status shows the server's message; the loader was already restored
                    // above.
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other branches, a timeout leaves the loader running and the button
                // disabled while the request is resent; the third in a row takes the failure
                // path below.
                if (error.toString().indexOf("TimeoutError")>0 && ++timeouts % 3 != 0){
                    // Counting from 0, the first and second timeouts resend; the third gives 3 % 3
                    // == 0 and falls to the generic warning. The counter is shared with GetTasks,
                    // so timeouts there move this count too.
                    GetAccount();
                }
                else if (error.toString().indexOf("NoConnectionError")>0){
                    // No connection gets its own warning once the button is restored.
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                }
                else {
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
                // Logged for every error, including timeouts that are resent.
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Returns a packed ARGB colour for the initials background; each call draws a new hue, so the
     * same name can get a different colour on each search.
     */
    private int getRandomColor() {

        float[] hsv = new float[3];
        SecureRandom rand = new SecureRandom();

        // The hue comes from nextInt(360), so it ranges from 0 to 359. Full saturation and value
        // give bright colours, and alpha 200 of 255 makes the fill slightly see-through.
        hsv[0] = rand.nextInt(360);
        hsv[1] = 1f; //full saturation
        hsv[2] = 1f; //full value

        return Color.HSVToColor(200, hsv);
    }

    /**
     * Draws the text in white over a solid random colour on a new ARGB_8888 bitmap of the given
     * size; GetAccount uses it for the initials avatar.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        // coordinates are using bitmap bounds
        canvas.drawRect(0F, 0F, width, height, paint);
        // A fresh Paint for the text, so only the white colour and the size set below apply.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize(30);
        // The text width is not measured: x starts 20 px left of centre, which is 30 for a bitmap
        // 100 px wide.
        int x = (canvas.getWidth() / 2) - 20;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs; with height 100, ascent -28 and descent 7 the baseline is 50 +
        // 10.5, cast to 60.
        int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        // String.valueOf turns a null text into "null" before it is upper-cased.
        canvas.drawText(String.valueOf(text).toUpperCase(), x, y, paint);
        return bitmap;
    }

    /**
     * Styles the Active button as checked and loads with "Active"; it is called from the radio
     * listener and from onResume, even when the button is already checked.
     */
    void ActiveTasks() {
        radio_task_all.setTextColor(getResources().getColor(R.color.grey));
        radio_tasks_completed.setTextColor(getResources().getColor(R.color.grey));
        radio_tasks_unfinished.setTextColor(getResources().getColor(R.color.grey));
        radio_tasks_active.setTextColor(getResources().getColor(R.color.black));

        radio_task_all.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        radio_tasks_completed.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
        radio_tasks_unfinished.setTypeface(radio_task_all.getTypeface(), Typeface.NORMAL);
        radio_tasks_active.setTypeface(radio_task_all.getTypeface(), Typeface.BOLD);


        GetTasks("Active");
    }

    /**
     * Always posts an empty body and filters by status afterwards. The filter values used are
     * "All", "Active", "Completed" and "Undone".
     */
    public void GetTasks(final String filter) {
        // Each load starts with the spinner shown and the empty-state panel hidden.
        pb_dialog.setVisibility(View.VISIBLE);
        ll_no_tasks.setVisibility(View.GONE);

        // A fresh list for each request, local so that two loads in flight (the resume's and a
        // tapped filter's) never add into one list.
        final List<TaskAdapter.Tasks> tasks_list = new ArrayList<>();
        tasks_list.clear();

        // The body is an empty string, so the server is asked for the full list and the filter
        // runs on the device below.
        Api.getVolley(getApplicationContext(), Api.POST, Api.GetTasks, ""
                , new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        pb_dialog.setVisibility(View.GONE);
                        TasksResponse response = Api.mGson.fromJson(result, TasksResponse.class);
                        if (response.getStatusCode() == 200) {
                            // A 200 with an empty list goes to the else branch and shows the
                            // empty-state panel.
                            if (response.getResponseData().size() > 0) {
                                rv_tasks.setVisibility(View.VISIBLE);
                                ll_no_tasks.setVisibility(View.GONE);
                                for (ResponseDatum task : response.getResponseData()) {

                                    Name = task.getTaskName();
                                    final String Task_ID = task.getTaskId().toString();
                                    Closed = (task.getStatus().equals("Active") || task.getStatus().equals("ChildCompleted")) ? false : true;
                                    Undone = (task.getStatus().equals("Undone")) ? true : false;
                                    String dueDate = task.getDueDate();
                                    // The due date arrives as day-month-year with a two-digit year
                                    // and is shown as day, English month abbreviation and
                                    // four-digit year. For the yy pattern, SimpleDateFormat places
                                    // the year within 80 years before and 20 years after the time
                                    // the format was created.
                                    final SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                                    final SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yy");

                                    // If parsing fails, the stack trace is printed, Date keeps its
                                    // value from the previous task, and the task is still added.
                                    try {
                                        Date d = originalFormat.parse(dueDate);
                                        Date = output.format(Objects.requireNonNull(d));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // A filter not named in a case adds nothing, so the list ends
                                    // empty.
                                    switch (filter) {
                                        case "Completed":
                                        // The "Completed" filter keeps rewarded tasks and those
                                        // the child reported done. The unfinished radio button
                                        // requests "Undone".
                                        if (task.getStatus().equals("Completed") || task.getStatus().equals("ChildCompleted")) {
                                            tasks_list.add(new TaskAdapter.Tasks("" + Name, "" + Date, "" + Task_ID, 0, Closed, Undone));
                                        }
                                            break;

                                        case "Undone":
                                            if (task.getStatus().equals("Undone")) {
                                                tasks_list.add(new TaskAdapter.Tasks("" + Name, "" + Date, "" + Task_ID, 0, Closed, Undone));
                                            }
                                            break;

                                        case "Active":
                                        // "Active" matches the exact status only, so
                                        // "ChildCompleted" tasks appear under Completed even
                                        // though their Closed flag is false.
                                        if (task.getStatus().equals("Active")) {
                                            tasks_list.add(new TaskAdapter.Tasks("" + Name, "" + Date, "" + Task_ID, 0, Closed, Undone));
                                        }
                                            break;

                                        case "All":
                                            tasks_list.add(new TaskAdapter.Tasks("" + Name, "" + Date, "" + Task_ID, 0, Closed, Undone));
                                            break;
                                    }


                                }

                                // The adapter and the layout manager are rebuilt on each load from
                                // the list made by this call.
                                taskAdapter = new TaskAdapter(Tasks.this, tasks_list);
                                rv_tasks.setAdapter(taskAdapter);
                                rv_tasks.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                                rv_tasks.setNestedScrollingEnabled(true);

                                //Setting the animation to the recyclerView
                                rv_tasks.setLayoutAnimation(DropAnimation);

                                // The server's tasks may all be filtered out; then the empty-state
                                // panel replaces the list.
                                if (taskAdapter.getItemCount() == 0) {
                                    rv_tasks.setVisibility(View.GONE);
                                    ll_no_tasks.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rv_tasks.setVisibility(View.GONE);
                                ll_no_tasks.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a non-200 status the empty panel and the server's message are
                            // shown, and rv_tasks keeps its previous visibility.
                            ll_no_tasks.setVisibility(View.VISIBLE);
                            Toasty.warning(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pb_dialog.setVisibility(View.GONE);
                        // Throwable.toString() starts with the full class name
                        // (com.android.volley.TimeoutError), so a match sits at an index above
                        // zero. A timeout resends with the same filter, at most twice in a row.
                        // Other errors only hide the progress bar and log.
                        if (error.toString().indexOf("TimeoutError")>0 && ++timeouts % 3 != 0){
                            GetTasks(filter);
                        }
                        // Every error is logged, whether or not the load is resent.
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, including right after onCreate, so the Active filter
        // is restyled and reloaded each time, and its radio button checked (which loads it).
        if (radio_tasks_active.isChecked()) ActiveTasks(); else radio_tasks_active.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving this screen; "No" only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // current task that shares its affinity.
                        Tasks.this.finishAffinity();
                    }
                })
                .show();
    }
}
