/*
 * Shows the transaction history of one account and lets the user link another account from a
 * bottom sheet. onCreate finds the account whose number matches MyGetAccountsClass.AccNumber in
 * the list cached in Const, and keeps its BlinkId for every later request. The radio group, the
 * search box and the filter chip each set search_criteria, search_value, FilterPeriod, DateFrom or
 * DateTo and then call GetAccountEntries, which posts those values and rebuilds the list from the
 * answer. The add flow runs GetAccount to look up a number, then AddAccount to link it, and on
 * success hands over to MyGetAccountsClass.GetAccount. AddBlinker has to run before the navigation
 * listener is used, because the centre button reads the overlay and Fade_In_2 that it sets up.
 */
package com.elnonex.blink;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.Adapter.AccountsAdapter;
import com.elnonex.blink.Adapter.Activities;
import com.elnonex.blink.Adapter.ActivitiesAdapter;
import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.AccountEntries.AccountEntriesResponse;
import com.elnonex.blink.models.AccountEntries.Transaction;
import com.elnonex.blink.models.AddBlinkAccount.AddBlinkAccountResponse;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.spacenavigation.SpaceItem;
import com.elnonex.blink.spacenavigation.SpaceNavigationView;
import com.elnonex.blink.spacenavigation.SpaceOnClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ru.nikartm.support.ImageBadgeView;

public class History extends AppCompatActivity {
    ImageView iv_filter,iv_top_more,ivhistory_back, iv_close;
    /**
     * The date bounds are sent wrapped in quotes, and are empty strings when no date range
     * applies. They are static, so they keep their values from one instance of this screen to the
     * next until a reset below clears them.
     */
    static String DateFrom, DateTo;
    /**
     * Holds the type filter sent to the server. The radio group below sets it to 0 for all, 2 for
     * received and 1 for spent.
     */
    int search_criteria;
    /**
     * Holds the filter period sent with every entries request. 0 means no period filter, and both
     * resets below set it back to 0.
     */
    static int FilterPeriod;
    /**
     * search_value is the search box text, or "" when the box is empty. Name, Amount, Desc and
     * Time are overwritten for each transaction in the loop. If a time fails to parse, Time keeps
     * the value from the previous row. User and Pic come from the matched account, and name holds
     * its two-letter initials.
     */
    String search_value, Name, Amount, Desc, Time,User,Pic,name;
    /**
     * BlinkId is inserted into the entries request without quotes. The Account fields hold the
     * first result of the latest lookup.
     */
    String BlinkId,AccountName,AccountNumber,AccountUser,AccountInstitution,AccountPic;
    ActivitiesAdapter activitiesAdapter;
    AccountsAdapter AccountsAdapter;
    LoadingView add_loadingview;
    List<Activities> Transaction_list;
    EditText et_search;
    TextView tv_name, tv_no_transactions,tvfilter, tv_popup_logout, tv_popup_profile, tv_popup_tasks, tv_popup_dismiss,tvadd_new, tv_add_member;
    RecyclerView rv_statements;
    CircleImageView civ_selected_acc, civ_new_blinker;
    RadioGroup statmentradio;
    RadioButton radio_statement_all, radio_statement_received, radio_statement_spent;
    ConstraintLayout cl_select;

    ImageBadgeView ibnotification;
    SpaceNavigationView spaceNavigationView;
    LinearLayout ll_add_blinker, ll_add_new,ll_bottom_sheet_search_results;
    Button btn_new_account, btn_existing_account;
    /**
     * The spinner on the Add button of the result panel. AddAccount starts it, and ResetLoader
     * stops it when the add fails.
     */
    public static LoadingView found_loadingview;
    BlurLayout ll_translucent;
    DisplayMetrics dm;
    /**
     * distance is the peek height given to the bottom sheet. icon is the drawable for the
     * transaction row being built.
     */
    int distance, icon;
    /**
     * Stays null until the overflow icon is first tapped. After that it always holds the most
     * recently built popup, and every dismiss call goes to that popup.
     */
    PopupWindow popupWindow = null;
    /**
     * AddAccount makes this button unclickable while its request is in flight, and ResetLoader
     * makes it clickable again.
     */
    public static RelativeLayout rl_add_found_blinker;
    EditText etAccount_number;
    RelativeLayout rl_add_new_member;
    TextView tvnew_blinker_name, tvnew_blinker_acc, tvnew_blinker_desc, tvsearch_results, tv_add_found_blinker;
    /**
     * Loaded in AddBlinker and used each time the dimming overlay is shown.
     */
    public static Animation Fade_In_2;
    Animation From_Bottom;
    /**
     * Applied to the list each time a fresh adapter replaces the old one.
     */
    LayoutAnimationController DropAnimation;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        // Swaps the default transition for a cross-fade when this screen opens.
        History.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        tvfilter = findViewById(R.id.tvfilter);
        cl_select = findViewById(R.id.cl_select);
        ll_add_blinker = findViewById(R.id.ll_add_blinker);
        spaceNavigationView = findViewById(R.id.space);
        tv_name = findViewById(R.id.tv_name);
        tv_no_transactions = findViewById(R.id.tv_no_transactions);
        et_search = findViewById(R.id.et_search);
        rv_statements = findViewById(R.id.rv_statements);
        iv_filter = findViewById(R.id.iv_filter);
        ll_add_new =  findViewById(R.id.ll_add_new);
        ivhistory_back = findViewById(R.id.ivhistory_back);
        statmentradio = findViewById(R.id.statementradio);
        radio_statement_all = findViewById(R.id.radio_statement_all);
        radio_statement_received = findViewById(R.id.radio_statement_received);
        radio_statement_spent = findViewById(R.id.radio_statement_spent);
        civ_selected_acc = findViewById(R.id.civ_selected_acc);
        ibnotification = findViewById(R.id.ibnotification);
        iv_top_more = findViewById(R.id.iv_top_more);


        // The list and the empty-state text stay hidden until the first entries answer decides
        // which one to show.
        tv_no_transactions.setVisibility(View.GONE);
        rv_statements.setVisibility(View.GONE);
        cl_select.setVisibility(View.GONE);
        ll_add_new.setVisibility(View.GONE);

        // Must run before the navigation listener can fire, because the centre button uses
        // ll_translucent and Fade_In_2, which are set up there.
        AddBlinker();

        // Compares each cached account number with matches(), which reads AccNumber as a regular
        // expression. When several entries match, the last one wins.
        for (BlinkAccount blinkAccount: Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()){
            if(blinkAccount.getAccountNumber().matches(MyGetAccountsClass.AccNumber)){
                BlinkId = blinkAccount.getBlinkId().toString();
                Pic = blinkAccount.getProfilePic();
                User = blinkAccount.getAccountName();
            }
        }

        tv_name.setText(User);
        // Initials are the first character unchanged plus the second one lower-cased. For example,
        // "JOHN" gives "Jo", and createImage later upper-cases this to "JO".
        name = User.charAt(0) + "" + User.toLowerCase().charAt(1);
        // Falls back to a drawn initials avatar when the picture URL is empty or matches the fixed
        // folder address. The comparison is a regex, so a dot in that address matches any
        // character.
        if (!Pic.isEmpty() && !Pic.matches("http://api.photohost.example//Photos/")) {
            Picasso.get().load(Pic).into(civ_selected_acc);
        } else {
            civ_selected_acc.setImageBitmap(createImage(100, 100, name));
        }

        // Opens the Filter screen without finishing this one. The screen reopens with
        // "PreviousActivity" set to "Filter", and the branch further down then reads the chosen
        // filter.
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                History.this.startActivity(new Intent(getApplicationContext(),  Filter.class));
            }
        });

        ivhistory_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                History.this.finish();
            }
        });

        // Shows the unread count kept in MainActivity as the badge value.
        ibnotification.setBadgeValue(MainActivity.unread);
        ibnotification.setBadgeColor(getResources().getColor(R.color.black));
        ibnotification.setBadgeTextColor(getResources().getColor(R.color.colorAccent));
        ibnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the notifications answer cached in Const. When its status is not 200, the
                // user sees its message in a toast and the notifications screen does not open.
                if (!Const.getInstance().getNotificationsResponse().getStatusCode().equals(200)) {
                    Toasty.info(getApplicationContext(), Const.getInstance().getNotificationsResponse().getMessage(), Toast.LENGTH_LONG).show();
                }
                else {
                    History.this.startActivity(new Intent(getApplicationContext(), Notification.class));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        iv_top_more.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap, once the one still open is dismissed, so
                // popupWindow always refers to the only one the other handlers close.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupview = layoutInflater.inflate(R.layout.popup_menu, null);
                popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                tv_popup_logout = popupview.findViewById(R.id.tv_popup_logout);
                tv_popup_logout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens Login first, then finishAffinity closes this activity together
                        // with the ones beneath it in the task.
                        History.this.startActivity(new Intent(getApplicationContext(), Login.class));
                        History.this.finishAffinity();
                        Toasty.success(getApplicationContext(), "Logged out!", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    }
                });

                tv_popup_profile = popupview.findViewById(R.id.tv_popup_profile);
                tv_popup_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        History.this.startActivity(new Intent(getApplicationContext(), Profile.class));
                        popupWindow.dismiss();
                    }
                });

                tv_popup_tasks = popupview.findViewById(R.id.tv_popup_tasks);
                tv_popup_tasks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        History.this.startActivity(new Intent(getApplicationContext(), Tasks.class));
                        popupWindow.dismiss();
                    }
                });

                tv_popup_dismiss = popupview.findViewById(R.id.tv_popup_dismiss);
                tv_popup_dismiss.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                // showAsDropDown offsets are measured from the anchor's bottom-left corner. Here
                // the popup moves 230 px to the left. The y offset of minus the icon height plus
                // 50 lifts its top edge back up, so it sits 50 px below the icon's top edge.
                popupWindow.showAsDropDown(iv_top_more, -230, -iv_top_more.getHeight() + 50);
                // setElevation needs API 21, which is why the click handler carries the NewApi
                // suppression.
                popupWindow.setElevation(50);
            }
        });

        // Highlights the checked option in the primary colour and greys out the other two. It then
        // sets the matching code and reloads. Note that the codes do not follow button order:
        // received sends 2 and spent sends 1.
        statmentradio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_statement_all) {
                    radio_statement_all.setTextColor(getResources().getColor(R.color.colorPrimary));
                    radio_statement_received.setTextColor(getResources().getColor(R.color.darkgrey));
                    radio_statement_spent.setTextColor(getResources().getColor(R.color.darkgrey));
                    search_criteria = 0;
                    GetAccountEntries();
                }
                else if (checkedId == R.id.radio_statement_received) {
                    radio_statement_all.setTextColor(getResources().getColor(R.color.darkgrey));
                    radio_statement_received.setTextColor(getResources().getColor(R.color.colorPrimary));
                    radio_statement_spent.setTextColor(getResources().getColor(R.color.darkgrey));
                    search_criteria = 2;
                    GetAccountEntries();
                }
                else if (checkedId == R.id.radio_statement_spent) {
                    radio_statement_all.setTextColor(getResources().getColor(R.color.darkgrey));
                    radio_statement_received.setTextColor(getResources().getColor(R.color.darkgrey));
                    radio_statement_spent.setTextColor(getResources().getColor(R.color.colorPrimary));
                    search_criteria = 1;
                    GetAccountEntries();
                }
            }
        });

        // The first two callbacks only clear search_value when the box is empty. afterTextChanged
        // records the text and sends a new request on every edit, and whichever answer arrives
        // last fills the list.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if(et_search.getText().toString().isEmpty()){
                    search_value = "";
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(et_search.getText().toString().isEmpty()){
                    search_value = "";
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(et_search.getText().toString().isEmpty()){
                    search_value = "";
                }else{
                    search_value = et_search.getText().toString();
                }
                GetAccountEntries();
            }
        });

        // Loads the layout animation played when the list is rebuilt.
        DropAnimation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);

        // Replaces the instance AddBlinker loaded with a fresh one that uses the same 200 ms
        // duration.
        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(200);

        // Makes sure search_value is "" rather than null before the first request is built.
        if(et_search.getText().toString().isEmpty()){
            search_value = "";
        }

        // The caller's "PreviousActivity" extra decides how the filter state starts. Any value
        // other than "MainActivity" or "Filter" leaves the list unloaded until the user changes a
        // criterion.
        String previous_component = getIntent().getStringExtra("PreviousActivity");
        // Coming from MainActivity clears every filter, selects "all" and loads.
        if(previous_component.equals("MainActivity")) {
            tvfilter.setVisibility(View.GONE);
            radio_statement_all.setTextColor(getResources().getColor(R.color.colorPrimary));
            search_criteria = 0;
            FilterPeriod = 0;
            DateFrom = "";
            DateTo = "";
            GetAccountEntries();
        }
        else if(previous_component.equals("Filter")){
            // With an empty filter label, the chip is hidden and the period is reset, but DateFrom
            // and DateTo keep whatever they held. With a label, a chip shows it, and tapping the
            // chip clears the label, the period and both dates, then reloads.
            if(Filter.Str_Filter.matches("")){
                tvfilter.setVisibility(View.GONE);
                FilterPeriod = 0;
            }else{
                tvfilter.setVisibility(View.VISIBLE);
                tvfilter.setText(Filter.Str_Filter);
                tvfilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvfilter.setVisibility(View.GONE);
                        Filter.Str_Filter = "";
                        FilterPeriod = 0;
                        DateFrom = "";
                        DateTo = "";
                        GetAccountEntries();
                    }
                });
            }
            radio_statement_all.setTextColor(getResources().getColor(R.color.colorPrimary));
            search_criteria = 0;
            GetAccountEntries();
        }

        // Marks index 2, this screen, as current. The click handlers below have no case for 2, so
        // tapping it again does nothing.
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Home", R.drawable.guardian_home));
        spaceNavigationView.addSpaceItem(new SpaceItem("Tasks", R.drawable.guardian_tasks));
        spaceNavigationView.addSpaceItem(new SpaceItem("History", R.drawable.guardian_history));
        spaceNavigationView.addSpaceItem(new SpaceItem("Profile", R.drawable.guardian_profile));
        spaceNavigationView.changeCurrentItem(2);

        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);
                cl_select.setVisibility(View.VISIBLE);
                cl_select.startAnimation(From_Bottom);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            @Override
            public void onItemClick(int itemIndex, String itemName) {
                switch (itemIndex) {
                    case 0:
                        History.this.startActivity(new Intent(getApplicationContext(),  MainActivity.class));
                        break;
                    case 1:
                        History.this.startActivity(new Intent(getApplicationContext(),  Tasks.class));
                        break;
                    case 3:
                        History.this.startActivity(new Intent(getApplicationContext(),  Profile.class));
                        break;
                }
            }
            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                switch (itemIndex) {
                    case 0:
                        History.this.startActivity(new Intent(getApplicationContext(),  MainActivity.class));
                        break;
                    case 1:
                        History.this.startActivity(new Intent(getApplicationContext(),  Tasks.class));
                        break;
                    case 3:
                        History.this.startActivity(new Intent(getApplicationContext(),  Profile.class));
                        break;
                }
            }
        });
    }
    /**
     * Binds the add-account sheet and wires its steps. The chooser leads either to RegisterBlinker
     * or to the number entry. Continue runs GetAccount, whose success shows the result panel, and
     * the result panel's button runs AddAccount. Tapping the overlay or tvadd_new hides every
     * panel and clears the number.
     */
    private void AddBlinker() {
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

        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(200);

        Fade_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_In_2.setDuration(200);

        // BottomSheetBehavior.from throws unless ll_add_blinker's layout params belong to a
        // CoordinatorLayout.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_add_blinker);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the peek height 400 ms after setup to half the screen height plus 50 px. On a
        // display 1920 px tall, that gives 960 + 50 = 1010.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                distance = dm.heightPixels / 2;
                distance = distance + 50;
                behavior.setPeekHeight(distance);
            }
        }, 400);

        // Every panel starts hidden. The two spinners use INVISIBLE, so they keep their space
        // inside their buttons.
        ll_add_new.setVisibility(View.GONE);
        cl_select.setVisibility(View.GONE);
        ll_add_blinker.setVisibility(View.GONE);
        ll_translucent.setVisibility(View.GONE);
        ll_bottom_sheet_search_results.setVisibility(View.GONE);
        add_loadingview.setVisibility(View.INVISIBLE);
        found_loadingview.setVisibility(View.INVISIBLE);

        // Moves from the chooser to the number entry, with the overlay shown behind it.
        btn_existing_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                cl_select.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);
            }
        });
        // Closes the sheet and chooser and opens registration with BlinkerType set to "New".
        btn_new_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_add_blinker.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
                History.this.startActivity(new Intent(getApplicationContext(), RegisterBlinker.class).putExtra("BlinkerType", "New"));
            }
        });
        // Tapping the result header returns from the result panel to the number entry.
        tvsearch_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
            }
        });
        tvadd_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_add_blinker.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
                etAccount_number.setText("");
            }
        });
        ll_translucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_add_blinker.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
                etAccount_number.setText("");
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_translucent.setVisibility(View.GONE);
                ll_add_blinker.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
            }
        });
        // Rejects an empty number field with an inline error. Otherwise it starts the lookup.
        rl_add_new_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                AddAccount();
            }
        });
    }

    /**
     * Puts the Add button back after an add attempt fails: the spinner stops, the label returns
     * and taps work again.
     */
    public void ResetLoader() {
        found_loadingview.stop();
        found_loadingview.setVisibility(View.GONE);
        tv_add_found_blinker.setText("Add Blinker");
        rl_add_found_blinker.setClickable(true);
    }
    public void AddAccount() {
        // Blocks further taps while the request is in flight so the same link is not sent twice.
        // The label is cleared so only the spinner shows.
        rl_add_found_blinker.setClickable(false);
        tv_add_found_blinker.setText("");
        found_loadingview.start();

        // JSONObject.quote escapes the trimmed number into a JSON string. The other three fields
        // are fixed: sub_user_id 0, search_criteria 2 and an empty search_value.
        Api.getVolley(getApplicationContext(), Api.POST,
                Api.AddSubAccount,
                "{\n" +
                        "  \"blink_account_no\": " + JSONObject.quote(etAccount_number.getText().toString().trim()) + ",\n" +
                        "  \"sub_user_id\": 0,\n" +
                        "  \"search_criteria\": 2,\n" +
                        "  \"search_value\": \"\"\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AddBlinkAccountResponse addBlinkAccountResponse = Api.mGson.fromJson(result, AddBlinkAccountResponse.class);
                        // On status 200, the spinner and the disabled button are left as they are,
                        // and control passes to MyGetAccountsClass.GetAccount with the tag
                        // "GetNewAccount", this activity, 2 and "".
                        if (addBlinkAccountResponse.getStatusCode() == 200) {
                            MyGetAccountsClass.GetAccount("GetNewAccount", History.this, 2, "");
                        }
                        else {
                            // A non-200 answer restores the button and shows the server's message.
                            ResetLoader();
                            Toasty.warning(getApplicationContext(), addBlinkAccountResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResetLoader();
                // A timeout is not re-sent, since the server may already hold the link: like
                // connection and other errors it only shows a warning.
                if(error.toString().indexOf("NoConnectionError") > 0){
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                }else{
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }
    /**
     * Disables Continue and shows its spinner, then posts the trimmed number with search_criteria
     * 5. The number is escaped by JSONObject.quote.
     */
    public void GetAccount() {
        rl_add_new_member.setClickable(false);
        tv_add_member.setText("");
        add_loadingview.start();

        Api.getVolley(getApplicationContext(), Api.POST,
                Api.GetAccount,
                "{\n" +
                        "  \"search_criteria\": 5,\n" +
                        "  \"search_value\": " + JSONObject.quote(etAccount_number.getText().toString().trim()) + "\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Restores Continue before the answer is read, so the button recovers for
                        // both a 200 answer and a non-200 answer.
                        add_loadingview.stop();
                        add_loadingview.setVisibility(View.GONE);
                        tv_add_member.setText("Continue");
                        rl_add_new_member.setClickable(true);
                        GetAccountResponse getAccountResponse = Api.mGson.fromJson(result, GetAccountResponse.class);
                        if (getAccountResponse.getStatusCode() == 200) {
                            // Takes the first account in the result list as the match.
                            AccountName = getAccountResponse.getResponseData().getBlinkAccounts().get(0).getAccountName();
                            AccountNumber = getAccountResponse.getResponseData().getBlinkAccounts().get(0).getAccountNumber();
                            AccountUser = getAccountResponse.getResponseData().getBlinkAccounts().get(0).getUserId().toString();
                            AccountInstitution = getAccountResponse.getResponseData().getBlinkAccounts().get(0).getInstitutionName();
                            AccountPic = getAccountResponse.getResponseData().getBlinkAccounts().get(0).getProfilePic();

                            Log.e("###AccountName", AccountName);

                            // Replaces the number entry with the result panel, and replays both
                            // animations.
                            ll_add_new.setVisibility(View.GONE);
                            ll_translucent.setVisibility(View.VISIBLE);
                            ll_translucent.startAnimation(Fade_In_2);
                            ll_bottom_sheet_search_results.setVisibility(View.VISIBLE);
                            ll_bottom_sheet_search_results.startAnimation(From_Bottom);

                            tvnew_blinker_name.setText(AccountName);
                            tvnew_blinker_acc.setText(AccountNumber);
                            tvnew_blinker_desc.setText("The blinker is a student at " + AccountInstitution);

                            // Builds the same two-letter initials as onCreate, for the fallback
                            // avatar.
                            String name = "" + AccountName.charAt(0) + AccountName.toLowerCase().charAt(1);
                            if (!AccountPic.isEmpty() && !AccountPic.matches("http://api.photohost.example//Photos/")) {
                                Picasso.get().load(AccountPic).into(civ_new_blinker);
                            } else {
                                civ_new_blinker.setImageBitmap(createImage(100, 100, name));
                            }
                        }
                        else {
                            // A non-200 answer leaves the number entry open and shows the server's
                            // message.
                            Toasty.warning(getApplicationContext(), getAccountResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout repeats the lookup with the account number as it stands now in the
                // field, at most twice in a row.
                if(error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0){
                    // The retry starts over from the top of this method. The counter is shared
                    // with GetAccountEntries and is never reset. So if two entries timeouts have
                    // already brought it to 2, this lookup's first timeout makes it 3 and gives up
                    // straight away.
                    GetAccount();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    // A connection failure and any other failure both restore Continue. They
                    // differ only in the toast text.
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                } else {
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Picks a hue from 0 to 359 with full saturation and brightness, at alpha 200 out of 255, so
     * each call gives a vivid, slightly transparent colour.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }
    /**
     * Fills the whole bitmap with a random colour and draws the upper-cased text in white at size
     * 30. String.valueOf turns a null text into the word "null".
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint bg = new Paint();
        bg.setColor(getRandomColor());
        canvas.drawRect(0, 0, width, height, bg);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        // The horizontal start is the centre minus a fixed 20 px, about half the width of two
        // letters. On a 100 px canvas that puts the text at x = 30.
        int xPos = (canvas.getWidth() / 2) - 20;
        // Centres the text block vertically. ascent is negative, so with an ascent of -28 and a
        // descent of 7 on a 100 px canvas, yPos = 50 - (-21 / 2) = 60.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, paint);

        return bitmap;
    }

    /**
     * Sends the current search_criteria, search_value, FilterPeriod, BlinkId and date bounds, then
     * shows either the rebuilt list or the empty-state text.
     */
    public void GetAccountEntries(){
        Transaction_list = new ArrayList<>();
        Transaction_list.clear();
        // Only search_value is escaped, through JSONObject.quote. The criteria and period go in as
        // numbers, BlinkId goes in bare, and the dates are put between quotes exactly as stored.
        Api.getVolley(getApplicationContext(), Api.POST,
                Api.GetAccountEntries,
                "{\n" +
                        "  \"search_criteria\": " + search_criteria + ",\n" +
                        "  \"search_value\": " + JSONObject.quote(search_value) + ",\n" +
                        "  \"filter_period\": " + FilterPeriod + ",\n" +
                        "  \"blink_id\":" + BlinkId + ",\n" +
                        "  \"date_from\":\"" + DateFrom + "\",\n" +
                        "  \"date_to\":\"" + DateTo + "\"\n" +
                        "}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AccountEntriesResponse accountEntriesResponse = Api.mGson.fromJson(result, AccountEntriesResponse.class);
                        // A 200 answer with at least one transaction shows the list. A 200 answer
                        // with a null or empty list shows the empty-state text. Any other status
                        // only shows a toast and leaves the views as they were.
                        if(accountEntriesResponse.getStatusCode() == 200){
                            if(accountEntriesResponse.getResponseData().getTransactions() != null
                                    && accountEntriesResponse.getResponseData().getTransactions().size() > 0){
                                tv_no_transactions.setVisibility(View.GONE);
                                rv_statements.setVisibility(View.VISIBLE);
                                // Each answer fills a list of its own, so the answers to two
                                // requests in flight never add into the same one.
                                Transaction_list = new ArrayList<>();
                                for (Transaction transaction : accountEntriesResponse.getResponseData().getTransactions()){
                                    Name = transaction.getAccountRef();
                                    Amount = transaction.getAmount().toString();
                                    Desc = transaction.getDescription();
                                    String TransRef = transaction.getDocumentNo();
                                    // Uses the account name as the description when the
                                    // description is null or empty.
                                    if (Desc == null || Desc.isEmpty()) {
                                        Desc = transaction.getAccountName();
                                    }
                                    String datetoformat = transaction.getTransactionDate();
                                    // The transaction date must hold a date and a time separated
                                    // by a space, and only the part after the first space is
                                    // parsed as the time.
                                    String parts[] = datetoformat.split(" ");
                                    String time = parts[1];

                                    SimpleDateFormat output = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                    // parse reads just the leading "HH:mm" and ignores the rest.
                                    // For example, "14:05:33" becomes "02:05 PM" in the English
                                    // output format.
                                    SimpleDateFormat input = new SimpleDateFormat("HH:mm");
                                    try {
                                        Time = output.format(input.parse(time));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Formats the amount with the device locale's grouping. In an
                                    // English locale, -1500 becomes "-1,500" and 12500.5 becomes
                                    // "12,500.5".
                                    String formattedAmount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(Amount));

                                    // The icon depends on the sign in the raw amount text. A minus
                                    // sign gives the sent icon; anything else gives the top-up
                                    // icon.
                                    if (Amount.contains("-")) {
                                        icon = R.drawable.money_sent;
                                    }
                                    else {
                                        icon = R.drawable.top_up;
                                    }

                                    // The "" + prefixes turn any null field into the text "null".
                                    // The full date string is passed along with the formatted
                                    // time, and the amount gets a "KES " prefix.
                                    Activities activities = new Activities("" + Desc, "" + Name, icon, "" + Time, "" + datetoformat, "KES " + formattedAmount, "" + TransRef);
                                    Transaction_list.add(activities);
                                }
                                // Each answer replaces the adapter and layout manager outright,
                                // rather than updating the old list, and then sets the drop
                                // animation.
                                activitiesAdapter = new ActivitiesAdapter(History.this, Transaction_list);
                                rv_statements.setAdapter(activitiesAdapter);
                                rv_statements.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                                rv_statements.setLayoutAnimation(DropAnimation);
                            }else{
                                tv_no_transactions.setVisibility(View.VISIBLE);
                                rv_statements.setVisibility(View.GONE);
                            }
                        }
                        else{
                            Toasty.warning(getApplicationContext(),accountEntriesResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout repeats the same request with the current fields, at most twice in a
                // row. Any other error, and every third timeout, hides the list and shows the
                // empty-state text.
                if(error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0){
                    GetAccountEntries();
                }else{
                    // Giving up hides the list, so the user no longer sees entries from an earlier
                    // criterion.
                    Toasty.warning(getApplicationContext(), "Could not get transactions at this time", Toast.LENGTH_LONG).show();
                    tv_no_transactions.setVisibility(View.VISIBLE);
                    rv_statements.setVisibility(View.GONE);
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    @Override
    public void onResume() {
        // Does nothing beyond the base call. The list reloads only through the triggers set up in
        // onCreate.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply return to the previous screen. It asks for confirmation, and "yes"
        // closes this activity and the ones beneath it in the task, while "no" only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                }).show();
    }
}
