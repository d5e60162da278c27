/*
 * Runs the home screen: it shows the first linked account's balance, masked number and picture,
 * lists that account's recent transactions, shows a badge with the count of unread notifications,
 * and lets the user search for another account and link it. onCreate binds the views, hides every
 * sheet, wires the listeners, then reads the user and account data already held by Const and
 * MyGetAccountsClass to fill the balance card before calling GetAccountEntries. onResume calls
 * GetNotifications each time the screen comes back. The three network methods post hand-built JSON
 * through Api.getVolley, update views from their callbacks and share one timeout counter that
 * limits re-sends.
 */
package com.elnonex.blink;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.Adapter.AccountsAdapter;
import com.elnonex.blink.Adapter.Activities;
import com.elnonex.blink.Adapter.ActivitiesAdapter;
import com.elnonex.blink.Adapter.Notifications;
import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.AccountEntries.AccountEntriesResponse;
import com.elnonex.blink.models.AccountEntries.Transaction;
import com.elnonex.blink.models.AddBlinkAccount.AddBlinkAccountResponse;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.Notifications.NotificationsResponse;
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
import java.util.Objects;

import ru.nikartm.support.ImageBadgeView;

public class MainActivity extends AppCompatActivity {
    LinearLayout ll_add_blinker,ll_send_money, ll_send_savings, ll_send_pocket_money, ll_send_school_fees, ll_send_transport_fees, ll_bottom_sheet_search_results,ll_add_new,tvheader,ll_send_blinker_money;
    BlurLayout ll_translucent,ll_freeze;
    TextView tvadd_new,tvsearch_results,tv_add_member,tvnew_blinker_acc,civ_username,iv_edit_blinker_acc,tvnew_blinker_desc,tvnew_blinker_name,tv_send_money_header,tv_no_transactions,tvseeall;
    /**
     * Views of the selected-account card and its action labels, held in static fields so they can
     * be reached without an instance of this activity; onCreate assigns them on every creation.
     */
    public static TextView tvfreeze_acc,tv_selected_acc_title,tv_selected_acc_bal,tv_selected_acc_name,tv_selected_acc_no,tv_add_found_blinker,tvtransactions,tvadd_funds,tvacc_mngt;
    public static ConstraintLayout cl_selected_acc,cl_selected_acc_frozen;
    public static ImageView iv_share_acc_number;
    ImageView iv_close,iv_top_more_main;
    ImageBadgeView ibnotification_main;
    public static CircleImageView civ_selected_acc;
    CircleImageView civ_new_blinker,civ_my_wallet;
    Button btn_existing_account,btn_new_account;
    ConstraintLayout cl_select;
    RelativeLayout rl_add_new_member;
    EditText etAccount_number;
    LoadingView add_loadingview;
    /**
     * Static so that ResetLoader, itself static, can stop and hide it.
     */
    public static LoadingView found_loadingview;
    //GetAccounts
    String AccountName,AccountNumber,AccountPic,AccountUser,AccountInstitution;
    AccountsAdapter AccountsAdapter;
    /**
     * Display metrics read in onCreate; each bottom sheet's peek height is derived from
     * heightPixels and kept in distance or senddistance.
     */
    DisplayMetrics dm,senddm;
    int distance,senddistance;
    //GetAccountEntries
    ActivitiesAdapter activitiesAdapter;
    /**
     * Rows for the transaction list, rebuilt from scratch on each GetAccountEntries call; Amount,
     * Name, Time and Desc are scratch fields overwritten for every transaction in the loop.
     */
    List<Activities> Transaction_list;
    String Amount, Name, Time, Desc;
    public static SwipeRefreshLayout pullToRefresh;
    /**
     * Filter values sent in the entries request; GetAccountEntries resets each one to 0 or empty
     * before sending, so no filter is applied from this screen.
     */
    String search_value, DateFrom, DateTo;
    /**
     * icon holds the drawable chosen for the row being built, money_sent or top_up.
     */
    int search_criteria, FilterPeriod, icon;
    Animation shake, Slide_In_2, From_Bottom, Fade_In_1;
    public static Animation Fade_In_2;
    LayoutAnimationController DropAnimation;
    /**
     * name holds the initials drawn when there is no picture, account_number the masked number
     * shown on the card, and fullname the user's name joined from its present parts.
     */
    public static String selected_acc_name,name,account_number,fullname,firstname,secondname,lastname;
    SpaceNavigationView spaceNavigationView;
    RecyclerView rvAccounts,rv_statements_main;
    public static List<Notifications> notification_list;
    /**
     * Count of notifications with status Active, reset to 0 at the start of every GetNotifications
     * call and shown on the badge.
     */
    public static int unread;
    public static RelativeLayout rl_add_found_blinker;
    /**
     * The most recent overflow menu; null until the menu icon is first tapped, and each tap
     * replaces it with a new window.
     */
    public static PopupWindow popupWindow;
    TextView tv_popup_profile,tv_popup_tasks,tv_popup_dismiss,tv_popup_logout;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTransparent(this);
        civ_selected_acc = findViewById(R.id.civ_selected_acc);
        rl_add_new_member = findViewById(R.id.rl_add_new_member);
        rl_add_found_blinker = findViewById(R.id.rl_add_found_blinker);
        etAccount_number = findViewById(R.id.etAccount_number);
        tv_selected_acc_title = findViewById(R.id.tv_selected_acc_title);
        spaceNavigationView = findViewById(R.id.space);
        ll_translucent = findViewById(R.id.ll_translucent);
        ll_freeze = findViewById(R.id.ll_freeze);
        ll_add_blinker = findViewById(R.id.ll_add_blinker);
        ll_send_money = findViewById(R.id.ll_bottom_send_money);
        ll_add_new = findViewById(R.id.ll_add_new);
        ll_bottom_sheet_search_results = findViewById(R.id.ll_bottom_sheet_search_results);
        ll_send_transport_fees = findViewById(R.id.ll_send_transport_fees);
        ll_send_pocket_money = findViewById(R.id.ll_send_pocket_money);
        ll_send_school_fees = findViewById(R.id.ll_send_school_fees);
        ll_send_savings = findViewById(R.id.ll_send_savings);
        cl_select = findViewById(R.id.cl_select);
        btn_existing_account = findViewById(R.id.btn_existing_account);
        btn_new_account = findViewById(R.id.btn_new_account);
        iv_close = findViewById(R.id.iv_close);
        iv_edit_blinker_acc = findViewById(R.id.iv_edit_blinker_acc);
        cl_selected_acc = findViewById(R.id.cl_selected_acc);
        cl_selected_acc_frozen = findViewById(R.id.cl_selected_acc_frozen);
        tvfreeze_acc = findViewById(R.id.tvfreeze_acc);
        tv_add_member = findViewById(R.id.tv_add_member);
        tvnew_blinker_name = findViewById(R.id.tvnew_blinker_name);
        tvnew_blinker_acc = findViewById(R.id.tvnew_blinker_acc);
        tvnew_blinker_desc = findViewById(R.id.tvnew_blinker_desc);
        tv_add_found_blinker = findViewById(R.id.tv_add_found_blinker);
        tv_send_money_header = findViewById(R.id.tv_send_money_header);
        ll_send_blinker_money = findViewById(R.id.ll_send_blinker_money);
        tvsearch_results = findViewById(R.id.tvsearch_results);
        tvadd_new = findViewById(R.id.tvadd_new);
        civ_username = findViewById(R.id.civ_username);
        tvheader = findViewById(R.id.tvheader);
        tvadd_funds = findViewById(R.id.tvadd_funds);
        tvtransactions = findViewById(R.id.tvtransactions);
        tvseeall = findViewById(R.id.tvseeall);
        tvacc_mngt = findViewById(R.id.tvacc_mngt);
        tv_no_transactions = findViewById(R.id.tv_no_transactions);
        tv_selected_acc_name = findViewById(R.id.tv_selected_acc_name);
        tv_selected_acc_bal = findViewById(R.id.tv_selected_acc_bal);
        tv_selected_acc_no = findViewById(R.id.tv_selected_acc_no);
        ibnotification_main = findViewById(R.id.ibnotification_main);
        iv_share_acc_number = findViewById(R.id.iv_share_acc_number);
        iv_top_more_main = findViewById(R.id.iv_top_more_main);
        add_loadingview = findViewById(R.id.add_loadingview);
        found_loadingview = findViewById(R.id.found_loadingview);
        civ_new_blinker = findViewById(R.id.civ_new_blinker);
        civ_my_wallet = findViewById(R.id.civ_my_wallet);
        rvAccounts = findViewById(R.id.rvAccounts);
        rv_statements_main = findViewById(R.id.rv_statements_main);
        pullToRefresh = findViewById(R.id.refreshmain);
        // Pull-to-refresh hands the work to MyGetAccountsClass.GetAccount with the tag
        // RefreshMainActivity and this activity; how the screen is then refreshed and when the
        // spinner stops is decided there.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyGetAccountsClass.GetAccount("RefreshMainActivity", MainActivity.this, 2, "");
            }
        });
        // The badge stays inert until a GetNotifications response arrives and makes it clickable,
        // so the handler below normally finds a cached response.
        ibnotification_main.setClickable(false);
        ibnotification_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the response cached in Const by GetNotifications: with none cached the tap
                // does nothing; with a non-200 status the server message is shown instead of
                // opening the notification list.
                if (Const.getInstance().getNotificationsResponse() != null) {
                    if (!Const.getInstance().getNotificationsResponse().getStatusCode().equals(200)) {
                        Toasty.info(getApplicationContext(), Const.getInstance().getNotificationsResponse().getMessage(), Toasty.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), com.elnonex.blink.Notification.class));
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });
        // Every overlay, sheet and the transaction list start hidden; the two loading views are
        // INVISIBLE rather than GONE, so they keep their space in the layout.
        tv_no_transactions.setVisibility(View.GONE);
        rv_statements_main.setVisibility(View.GONE);
        ll_add_new.setVisibility(View.GONE);
        cl_select.setVisibility(View.GONE);
        ll_add_blinker.setVisibility(View.GONE);
        ll_send_money.setVisibility(View.GONE);
        ll_translucent.setVisibility(View.GONE);
        ll_freeze.setVisibility(View.GONE);
        ll_bottom_sheet_search_results.setVisibility(View.GONE);
        add_loadingview.setVisibility(View.INVISIBLE);
        found_loadingview.setVisibility(View.INVISIBLE);
        // Each animation is loaded from XML and given a shorter duration: Fade_In_1 30 ms,
        // Fade_In_2 200 ms, shake 50 ms, Slide_In_2 70 ms and From_Bottom 200 ms.
        Fade_In_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_In_1.setDuration(30);
        Fade_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_In_2.setDuration(200);
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shake.setDuration(50);
        Slide_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_2.setDuration(70);
        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(200);
        DropAnimation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        // Applies a fade to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Bottom-sheet behaviour of the add-account panel; its peek height is set once by the
        // delayed task below.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_add_blinker);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Handler handler = new Handler();
        // Runs 400 ms after creation and sets the collapsed height to half the display height plus
        // 50 pixels: a 1920-pixel-high display gives 1920 / 2 + 50 = 1010 pixels.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                distance = dm.heightPixels / 2 + 50;
                behavior.setPeekHeight(distance);
            }
        }, 400);
        //SEND MONEY
        final BottomSheetBehavior sendbehavior = BottomSheetBehavior.from(ll_send_money);
        senddm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(senddm);
        final Handler sendhandler = new Handler();
        // Same delayed calculation for the send-money sheet, from its own copy of the display
        // metrics.
        sendhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                senddistance = senddm.heightPixels / 2 + 50;
                sendbehavior.setPeekHeight(senddistance);
            }
        }, 400);
        // Tapping the wallet picture shows the send-money sheet over the dimmed backdrop, without
        // the slide animation used by the other sheets.
        civ_my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_translucent.setVisibility(View.VISIBLE);
                ll_send_money.setVisibility(View.VISIBLE);
            }
        });
        // The four send options all open SendMoneyTopUp and differ only in the PreviousActivity
        // extra, which names the kind of payment: Send Pocket Money, Send Transport Money, Send
        // School Fees or Send Savings.
        ll_send_pocket_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SendMoneyTopUp.class).putExtra("PreviousActivity", "Send Pocket Money"));
            }
        });
        ll_send_transport_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SendMoneyTopUp.class).putExtra("PreviousActivity", "Send Transport Money"));
            }
        });
        ll_send_school_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SendMoneyTopUp.class).putExtra("PreviousActivity", "Send School Fees"));
            }
        });
        ll_send_savings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SendMoneyTopUp.class).putExtra("PreviousActivity", "Send Savings"));
            }
        });
        // Goes back from the found-account sheet to the number-entry form; the typed number is
        // kept, since AddAccount reads it from the same field.
        tvsearch_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
            }
        });
        // Closes every sheet and the backdrop and clears the number field, so the next search
        // starts empty; the backdrop tap below does the same.
        tvadd_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_blinker.setVisibility(View.GONE);
                ll_send_money.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
                etAccount_number.setText("");
            }
        });
        // Tapping outside the sheets, on the dimmed backdrop, closes them all and clears the typed
        // number.
        ll_translucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_blinker.setVisibility(View.GONE);
                ll_send_money.setVisibility(View.GONE);
                ll_translucent.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.GONE);
                ll_bottom_sheet_search_results.setVisibility(View.GONE);
                etAccount_number.setText("");
            }
        });
        // Opens the Breakdown screen and dismisses the overflow menu if one has been shown.
        ll_send_blinker_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("###SendBlinker","Here");
                startActivity(new Intent(getApplicationContext(), Breakdown.class));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Hides both sheets and the chooser but leaves ll_translucent in whatever state it was.
        tv_send_money_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_blinker.setVisibility(View.GONE);
                ll_send_money.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
            }
        });
        // Hides the backdrop, both sheets and the chooser; unlike the backdrop tap it leaves the
        // typed account number in place.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_translucent.setVisibility(View.GONE);
                ll_add_blinker.setVisibility(View.GONE);
                ll_send_money.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
            }
        });
        // Opens RegisterBlinker in its Edit mode through the BlinkerType extra.
        iv_edit_blinker_acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RegisterBlinker.class).putExtra("BlinkerType", "Edit"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Chooser option for linking an account that already exists: shows the add sheet and the
        // number-entry form with their animations and hides the chooser.
        btn_existing_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);
                cl_select.setVisibility(View.GONE);
                ll_add_new.setVisibility(View.VISIBLE);
                ll_add_new.startAnimation(From_Bottom);
            }
        });
        // Chooser option for a new account: hides the sheet and chooser and opens RegisterBlinker
        // with BlinkerType New.
        btn_new_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_blinker.setVisibility(View.GONE);
                cl_select.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), RegisterBlinker.class).putExtra("BlinkerType", "New"));
            }
        });
        // An empty field gets an inline error and no request is sent; otherwise GetAccount
        // searches for the typed number.
        rl_add_new_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etAccount_number.getText().toString().isEmpty()) {
                    etAccount_number.setError("Enter Account Number");
                } else {
                    GetAccount();
                }
            }
        });
        // Links the account whose number is still in etAccount_number, the same text the last
        // search used.
        rl_add_found_blinker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAccount();
            }
        });
        // Opens Tasks; this label is renamed after the selected account further down in onCreate.
        tvadd_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Tasks.class));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The transaction history needs at least one linked account and an active association;
        // each branch dismisses the overflow menu afterwards. The see-all link and account
        // management below use the same two checks.
        tvtransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
                    if (!MyGetAccountsClass.ActiveAssociation) {
                        Toasty.info(getApplicationContext(), "Account association is pending...", Toasty.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), com.elnonex.blink.History.class).putExtra("PreviousActivity", "MainActivity"));
                    }
                } else {
                    Toasty.warning(getApplicationContext(), "Please add a blink account first.", Toasty.LENGTH_SHORT).show();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Same checks as the transactions label, leading to the same History screen.
        tvseeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
                    if (!MyGetAccountsClass.ActiveAssociation) {
                        Toasty.info(getApplicationContext(), "Account association is pending...", Toasty.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), com.elnonex.blink.History.class).putExtra("PreviousActivity", "MainActivity"));
                    }
                } else {
                    Toasty.warning(getApplicationContext(), "Please add a blink account first.", Toasty.LENGTH_SHORT).show();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Same checks, but leads to AccountManagement.
        tvacc_mngt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
                    if (!MyGetAccountsClass.ActiveAssociation) {
                        Toasty.info(getApplicationContext(), "Account association is pending...", Toasty.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), AccountManagement.class));
                    }
                } else {
                    Toasty.warning(getApplicationContext(), "Please add a blink account first.", Toasty.LENGTH_SHORT).show();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The menu is inflated anew on every tap and stored in popupWindow, so the other handlers
        // dismiss the latest one. It is placed 250 pixels left of the icon and raised by the
        // icon's height less 50, which puts its top 50 pixels below the icon's top edge.
        iv_top_more_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_menu, null);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_popup_logout = popupView.findViewById(R.id.tv_popup_logout);
                tv_popup_logout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts Login, then finishAffinity closes this activity and those below
                        // it in the task with the same affinity, so Back does not return here.
                        startActivity(new Intent(getApplicationContext(), Login.class));
                        finishAffinity();
                        Toasty.success(getApplicationContext(),"Logged out!",Toasty.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    }
                });
                tv_popup_profile = popupView.findViewById(R.id.tv_popup_profile);
                tv_popup_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), Profile.class));
                        popupWindow.dismiss();
                    }
                });
                tv_popup_tasks = popupView.findViewById(R.id.tv_popup_tasks);
                tv_popup_tasks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), Tasks.class));
                        popupWindow.dismiss();
                    }
                });
                tv_popup_dismiss = popupView.findViewById(R.id.tv_popup_dismiss);
                tv_popup_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAsDropDown(iv_top_more_main, -250, -iv_top_more_main.getHeight()+50);
                popupWindow.setElevation(50);
            }
        });
        // Saved navigation state is restored before the items are added; item 0, Home, is marked
        // current because this screen is home.
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Home", R.drawable.guardian_home));
        spaceNavigationView.addSpaceItem(new SpaceItem("Tasks", R.drawable.guardian_tasks));
        spaceNavigationView.addSpaceItem(new SpaceItem("History", R.drawable.guardian_history));
        spaceNavigationView.addSpaceItem(new SpaceItem("Profile", R.drawable.guardian_profile));
        spaceNavigationView.changeCurrentItem(0);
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
                if (itemIndex==1) {
                    startActivity(new Intent(getApplicationContext(), com.elnonex.blink.Tasks.class));
                }
                if (itemIndex==2) {
                    startActivity(new Intent(getApplicationContext(), com.elnonex.blink.History.class).putExtra("PreviousActivity", "MainActivity"));
                }
                if (itemIndex==3) {
                    startActivity(new Intent(getApplicationContext(), Profile.class));
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                if (itemIndex==1) {
                    startActivity(new Intent(getApplicationContext(), com.elnonex.blink.Tasks.class));
                }
                if (itemIndex==2) {
                    startActivity(new Intent(getApplicationContext(), com.elnonex.blink.History.class).putExtra("PreviousActivity", "MainActivity"));
                }
                if (itemIndex==3) {
                    startActivity(new Intent(getApplicationContext(), Profile.class));
                }
            }
        });
        // The horizontal account strip is bound to the list held by MyGetAccountsClass, whatever
        // it holds when this runs.
        AccountsAdapter = new AccountsAdapter(this, MyGetAccountsClass.list);
        rvAccounts.setAdapter(AccountsAdapter);
        rvAccounts.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAccounts.setNestedScrollingEnabled(false);
        // Initials and full name built from whichever name parts are present
        firstname = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getFirstName();
        secondname = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getMiddleName();
        lastname = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getLastName();
        // Initials are the first letter of the first name plus the first letter of the middle
        // name, or of the last name when there is no middle name: "Jane Ann Doe" gives "JA".
        if(secondname!=null){
            name = String.valueOf(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getFirstName().charAt(0)) + String.valueOf(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getMiddleName().charAt(0));
            // With a middle name but no last name the full name is "Jane Ann"; with all three it
            // is "Jane Ann Doe".
            fullname = firstname + " " + secondname+(lastname!=null ? " "+lastname : "");
        }
        if(secondname==null && lastname!=null){
            name = String.valueOf(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getFirstName().charAt(0)) + String.valueOf(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getLastName().charAt(0));
            fullname = firstname + " " + lastname;
        }
        if(lastname==null && secondname==null){
            name = String.valueOf(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getFirstName().charAt(0));
            fullname = firstname;
        }
        // A picture address is loaded with Picasso only when it is present, non-empty and not the
        // fixed folder address that the code treats as no picture; otherwise the initials image is
        // drawn.
        String profile = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
        if(profile!=null && !profile.isEmpty()&& !profile.matches("http://api.blink.co.ke//Photos/")){
            Picasso.get().load(profile).into(civ_my_wallet);
        }else{
            civ_my_wallet.setImageBitmap(createImage(100, 100, name));
        }
        // With at least one linked account, the first entry of the list becomes the selected
        // account shown on the card.
        if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
            // Labels use the first word of the account name when it has several
            if ((MyGetAccountsClass.list.get(0).AccountName).contains(" ")) {
                // For "Amy Lee Ross" the title becomes "Amy Lee's Balance", while the tasks,
                // account and block labels use only "Amy"; the block label is replaced again below
                // by the freeze or unfreeze text.
                String[] mynames = (MyGetAccountsClass.list.get(0).AccountName).split(" ");
                String acc_first_name = mynames[0];
                String acc_second_name = mynames[1] != null ? mynames[1] : " ";
                tv_selected_acc_title.setText(acc_first_name + " " + acc_second_name + "'s Balance");
                tvadd_funds.setText(acc_first_name + "'s Tasks");
                tvacc_mngt.setText(acc_first_name + "'s Account");
                tvfreeze_acc.setText("Block " + acc_first_name);
            } else {
                tv_selected_acc_title.setText(MyGetAccountsClass.list.get(0).AccountName + "'s Balance");
                tvadd_funds.setText(MyGetAccountsClass.list.get(0).AccountName + "'s Tasks");
                tvacc_mngt.setText(MyGetAccountsClass.list.get(0).AccountName + "'s Account");
                tvfreeze_acc.setText("Block " + MyGetAccountsClass.list.get(0).AccountName);
            }
            // The first account's number, frozen flag and association flag are copied into
            // MyGetAccountsClass, where the click checks in this screen read them.
            selected_acc_name=MyGetAccountsClass.list.get(0).AccountName;
            tv_selected_acc_name.setText(selected_acc_name);
            MyGetAccountsClass.AccNumber=MyGetAccountsClass.list.get(0).AccountNumber;
            MyGetAccountsClass.AccFrozen=MyGetAccountsClass.list.get(0).Frozen;
            MyGetAccountsClass.ActiveAssociation=MyGetAccountsClass.list.get(0).ActiveAssociation;
            // The id used for the entries request comes from the first blink account of the
            // response cached in Const, turned into text for the JSON body.
            String BlinkId = (Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts().get(0).getBlinkId()).toString();
            //hide account number
            account_number=MyGetAccountsClass.AccNumber.substring(0,MyGetAccountsClass.AccNumber.length()-4)+"XXXX";
            tv_selected_acc_no.setText("Account No. "+account_number);
            if (!MyGetAccountsClass.list.get(0).ProfilePic.isEmpty()&&!MyGetAccountsClass.list.get(0).ProfilePic.matches("http://api.blink.co.ke//Photos/")) {
                Picasso.get().load(MyGetAccountsClass.list.get(0).ProfilePic).into(civ_selected_acc);
            } else {
                // Two-letter initials of the account name: "Amy" gives "Am", which createImage
                // draws upper-cased as "AM". The name needs at least two characters.
                String first_letter = String.valueOf(MyGetAccountsClass.list.get(0).AccountName.charAt(0));
                String second_letter = String.valueOf(MyGetAccountsClass.list.get(0).AccountName.toLowerCase().charAt(1));
                String acc_initials = first_letter + second_letter;
                civ_selected_acc.setImageBitmap(createImage(100, 100, acc_initials));
            }
            // The balance text is parsed as a double and grouped for the default locale, so
            // 12500.5 is shown as "KES 12,500.5" under an English locale.
            String selected_acc_bal = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(MyGetAccountsClass.list.get(0).Balance));
            tv_selected_acc_bal.setText("KES " + selected_acc_bal);
            // Shares the unmasked number as plain text through the system chooser.
            iv_share_acc_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, "Blink Account No. for "+MyGetAccountsClass.list.get(0).AccountName+" is " + MyGetAccountsClass.AccNumber);
                    i.setType("text/plain");
                    startActivity(Intent.createChooser(i, "Share Account Number"));
                }
            });
            // A frozen account shows the frozen overlay and an UnFreeze label; its handler checks
            // only the association, while the not-frozen handler below also checks that an account
            // exists. Both open the same dialog.
            if(MyGetAccountsClass.AccFrozen){
                cl_selected_acc_frozen.setVisibility(View.VISIBLE);
                cl_selected_acc.startAnimation(Fade_In_2);
                tv_selected_acc_bal.setTextColor(getResources().getColor(R.color.white));
                tvfreeze_acc.setText("UnFreeze\nAccount");
                tvfreeze_acc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyGetAccountsClass.ActiveAssociation) {
                            Toasty.info(getApplicationContext(), "Account association is pending...", Toasty.LENGTH_LONG).show();
                        } else {
                             showFreezeDialog();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }else {
                // When not frozen, the card is tinted red_transparent while the association is
                // pending and white once it is active; the balance text is white in both cases.
                if(!MyGetAccountsClass.ActiveAssociation){
                    cl_selected_acc.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.red_transparent));
                    tv_selected_acc_bal.setTextColor(getResources().getColor(R.color.white));
                }else {
                    cl_selected_acc.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    tv_selected_acc_bal.setTextColor(getResources().getColor(R.color.white));
                }
                cl_selected_acc_frozen.setVisibility(View.GONE);
                cl_selected_acc.startAnimation(Fade_In_2);
                tvfreeze_acc.setText("Freeze\nAccount");
                tvfreeze_acc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
                            if (!MyGetAccountsClass.ActiveAssociation) {
                                Toasty.info(getApplicationContext(), "Account association is pending...", Toasty.LENGTH_LONG).show();
                            } else {
                                showFreezeDialog();
                            }
                        } else {
                            Toasty.warning(getApplicationContext(), "Please add a blink account first.", Toasty.LENGTH_SHORT).show();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
            // Transactions are requested only when an account exists; with none, the list and its
            // empty message stay hidden.
            GetAccountEntries(BlinkId);

        } else {
            // With no linked account the card shows the user's own full name, the wallet balance
            // from MyGetAccountsClass and no account number.
            tv_selected_acc_name.setText(fullname);
            selected_acc_name=fullname;
            tv_selected_acc_bal.setText("" + MyGetAccountsClass.My_wallet_bal);
            tv_selected_acc_no.setText("");
            String profileUrl = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
            if(profileUrl!=null && !profileUrl.isEmpty()&& !profileUrl.matches("http://api.blink.co.ke//Photos/")){
                Picasso.get().load(profileUrl).into(civ_selected_acc);
            }else{
                civ_selected_acc.setImageBitmap(createImage(100, 100, name));
            }
        }
        civ_username.setText(fullname);
    }

    /**
     * Fetches the selected account's entries and fills rv_statements_main; a 200 response with
     * rows shows the list, a 200 response with none shows the empty message, and any other status
     * shows the server message as a warning.
     */
    public void GetAccountEntries(String BlinkId) {
        Transaction_list = new ArrayList<>();
        Transaction_list.clear();
        search_criteria = 0;
        FilterPeriod = 0;
        search_value = "";
        DateFrom = "";
        DateTo = "";
        // The body is assembled by concatenation: blink_id goes in without quotes, so it is sent
        // as a JSON number, while the other string fields are quoted.
        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccountEntries, "{\n" +
                "  \"search_criteria\": " + search_criteria + ",\n" +
                "  \"search_value\": \"" + search_value + "\",\n" +
                "  \"filter_period\": " + FilterPeriod + ",\n" +
                "  \"blink_id\":" + BlinkId + ",\n" +
                "  \"date_from\":\"" + DateFrom + "\",\n" +
                "  \"date_to\":\"" + DateTo + "\"\n" +
                "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                AccountEntriesResponse GetAccountEntriesResponse = Api.mGson.fromJson(result, AccountEntriesResponse.class);
                if (GetAccountEntriesResponse.getStatusCode() == 200) {
                    if ((GetAccountEntriesResponse.getResponseData().getTransactions() != null) && (GetAccountEntriesResponse.getResponseData().getTransactions().size() > 0)) {
                        tv_no_transactions.setVisibility(View.GONE);
                        rv_statements_main.setVisibility(View.VISIBLE);
                        // Each transaction becomes one row; the fields below are overwritten for
                        // every transaction.
                        for (Transaction transaction : GetAccountEntriesResponse.getResponseData().getTransactions()) {
                            Amount = transaction.getAmount().toString();
                            Name = transaction.getAccountRef();
                            Desc = transaction.getDescription();
                            String Document_no = transaction.getDocumentNo();
                            if(Desc!=null && !Desc.isEmpty()) {
                                // Only the text between the first and second hyphen is shown:
                                // "Fees-Term one-extra" becomes "Term one", and "Fees-" an empty
                                // text. An empty or null description is replaced by the account
                                // name.
                                if (Desc.contains("-")) {
                                    String[] account_desc_array = Desc.split("-", -1);
                                    Desc = account_desc_array[1];
                                    Log.e("###Gina", "" + Desc);
                                }
                            }else{
                                Desc = transaction.getAccountName();
                            }
                            String date = transaction.getTransactionDate();

                            // The date is split on spaces and the second part taken as the time.
                            // Parsing "14:30:00" with HH:mm reads only its leading hours and
                            // minutes, and formatting with the English 12-hour pattern gives
                            // "02:30 PM". When parsing throws, Time keeps its earlier value.
                            String[] date_parts = date.split(" ");

                            String Time24 = date_parts[1];

                            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                            try {
                                Time = _12HourSDF.format(Objects.requireNonNull(_24HourSDF.parse(Time24)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The amount text is parsed and grouped for the default locale, the
                            // same way as the balance on the card.
                            String Formatted_Amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(Amount));
                            // A minus sign in the amount marks money sent and picks the money_sent
                            // icon; any other amount gets top_up.
                            if (Amount.contains("-")) {
                                icon = R.drawable.money_sent;
                            } else {
                                icon = R.drawable.top_up;
                            }
                            // The row stores the description, account reference, icon, 12-hour
                            // time, full date text, formatted amount and document number, in that
                            // order.
                            Transaction_list.add(new Activities("" + Desc, "" + Name, icon, "" + Time, "" + date, "KES " + Formatted_Amount, "" + Document_no));
                        }
                        // A new adapter is created for each response, and the fall-down layout
                        // animation is set so the rows animate as they are laid out.
                        activitiesAdapter = new ActivitiesAdapter(MainActivity.this, Transaction_list);
                        rv_statements_main.setAdapter(activitiesAdapter);
                        rv_statements_main.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                        rv_statements_main.setLayoutAnimation(DropAnimation);
                    } else {
                        tv_no_transactions.setVisibility(View.VISIBLE);
                        rv_statements_main.setVisibility(View.GONE);
                    }
                } else {
                    Toasty.warning(getApplicationContext(), GetAccountEntriesResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyError.toString() starts with the package-qualified class name, so the
                // simple name is found at an index above zero. A timeout sends the same request
                // again, at most twice in a row.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    GetAccountEntries(BlinkId);
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Opens CustomDialog on this activity; both the Freeze and UnFreeze labels lead here.
     */
    private void showFreezeDialog() {
        CustomDialog dialog = new CustomDialog(MainActivity.this);
        dialog.show();
    }

    /**
     * Searches for an account by the typed number, sent trimmed with search_criteria 5. The button
     * is disabled and its label cleared while the spinner runs; every ending except a re-sent
     * timeout restores the Continue label and the button.
     */
    public void GetAccount() {
        rl_add_new_member.setClickable(false);
        tv_add_member.setText("");
        add_loadingview.start();
        Log.e("###GetAccount",etAccount_number.getText().toString().trim());
        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccount, "{\n" +
                "  \"search_criteria\": 5,\n" +
                "  \"search_value\": \"" + etAccount_number.getText().toString().trim() + "\"\n" +
                "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The spinner is hidden with GONE, not INVISIBLE as at start, so it no longer
                // takes space.
                add_loadingview.stop();
                add_loadingview.setVisibility(View.GONE);
                tv_add_member.setText("Continue");
                rl_add_new_member.setClickable(true);
                GetAccountResponse FoundAccountResponse = Api.mGson.fromJson(result, GetAccountResponse.class);
                if (FoundAccountResponse.getStatusCode() == 200) {
                    // Only the first blink account of the result is used; its name, number,
                    // institution and picture fill the result sheet, which replaces the
                    // number-entry form.
                    AccountName = FoundAccountResponse.getResponseData().getBlinkAccounts().get(0).getAccountName();
                    AccountNumber = FoundAccountResponse.getResponseData().getBlinkAccounts().get(0).getAccountNumber();
                    AccountUser = FoundAccountResponse.getResponseData().getBlinkAccounts().get(0).getUserId().toString();
                    AccountInstitution = FoundAccountResponse.getResponseData().getBlinkAccounts().get(0).getInstitutionName();
                    AccountPic = FoundAccountResponse.getResponseData().getBlinkAccounts().get(0).getProfilePic();
                    ll_add_new.setVisibility(View.GONE);
                    ll_translucent.setVisibility(View.VISIBLE);
                    ll_translucent.startAnimation(Fade_In_2);
                    ll_bottom_sheet_search_results.setVisibility(View.VISIBLE);
                    ll_bottom_sheet_search_results.startAnimation(From_Bottom);
                    tvnew_blinker_name.setText(AccountName);
                    tvnew_blinker_acc.setText(AccountNumber);
                    tvnew_blinker_desc.setText("The blinker is a student at " + AccountInstitution);
                    // Initials taken the same way as for the selected account: first character as
                    // typed and second lower-cased.
                    String first_letter = String.valueOf(AccountName.charAt(0));
                    String second_letter = String.valueOf(AccountName.toLowerCase().charAt(1));
                    String acc_initials = first_letter + second_letter;
                    if (!AccountPic.isEmpty()&&!AccountPic.matches("http://api.blink.co.ke//Photos/")) {
                        Picasso.get().load(AccountPic).into(civ_new_blinker);
                    } else {
                        civ_new_blinker.setImageBitmap(createImage(100, 100, acc_initials));
                    }
                } else {
                    Toasty.warning(getApplicationContext(), FoundAccountResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared counter rises only on timeouts, because the test stops at the first
                // false part. Counts 1 and 2 re-send the search; count 3 fails the test and ends
                // in the last branch, which restores the button and shows the generic message;
                // count 4 re-sends again.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    GetAccount();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    add_loadingview.stop();
                    add_loadingview.setVisibility(View.GONE);
                    tv_add_member.setText("Continue");
                    rl_add_new_member.setClickable(true);
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Links the account whose number is in the entry field, sent with sub_user_id 0 and
     * search_criteria 2. The button stays disabled with its spinner until ResetLoader runs.
     */
    public void AddAccount() {
        rl_add_found_blinker.setClickable(false);
        tv_add_found_blinker.setText("");
        found_loadingview.start();
        Api.getVolley(getApplicationContext(), Api.POST, Api.AddSubAccount, "{\n" +
                "  \"blink_account_no\": \"" + etAccount_number.getText().toString().trim() + "\",\n" +
                "  \"sub_user_id\": 0,\n" +
                "  \"search_criteria\": 2,\n" +
                "  \"search_value\": \"\"\n" +
                "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                AddBlinkAccountResponse AddAccountResponse = Api.mGson.fromJson(result, AddBlinkAccountResponse.class);
                if (AddAccountResponse.getStatusCode() == 200) {
                    // On success the spinner is left running and MyGetAccountsClass re-fetches the
                    // accounts under the tag GetNewAccount with this activity.
                    MyGetAccountsClass.GetAccount("GetNewAccount", MainActivity.this,2,"");
                } else {
                    ResetLoader();
                    Toasty.warning(getApplicationContext(), AddAccountResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is not re-sent: the server may already have linked the account.
                ResetLoader();
                // The error text decides the message: NoConnectionError gives "No Connection",
                // anything else the generic message.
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
     * Static and touching only static fields, so it can be called without an instance; it stops
     * the spinner and restores the Add Blinker label and click.
     */
    public static void ResetLoader(){
        found_loadingview.stop();
        found_loadingview.setVisibility(View.GONE);
        tv_add_found_blinker.setText("Add Blinker");
        rl_add_found_blinker.setClickable(true);
    }

    /**
     * Counts Active notifications and shows the count on the badge. The response is stored in
     * Const whatever its status, and the badge becomes clickable on any successful reply.
     */
    public void GetNotifications() {
        unread=0;
        Api.getVolley(getApplicationContext(), Api.GET, Api.GetNotifications, "", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                ibnotification_main.setClickable(true);
                NotificationsResponse GetNotificationsResponse = Api.mGson.fromJson(result, NotificationsResponse.class);
                Const.getInstance().setNotificationsResponse(GetNotificationsResponse);
                if (GetNotificationsResponse.getStatusCode() == 200) {
                    notification_list = new ArrayList<>();
                    // With three notifications of which two have status Active in any letter case,
                    // unread ends at 2; a null or empty list leaves it at 0.
                    if((GetNotificationsResponse.getResponseData().getNotifications()!=null)&&(GetNotificationsResponse.getResponseData().getNotifications().size()>0)){
                        for (com.elnonex.blink.models.Notifications.Notification notification:GetNotificationsResponse.getResponseData().getNotifications()) {
                            // Active notifications count as unread
                            String notificationStatus = notification.getStatus();
                            if(notificationStatus.equalsIgnoreCase("Active")){
                                unread++;
                                ibnotification_main.setBadgeValue(unread);
                            }
                        }
                    }
                    // Set again after the loop so that a count of 0 replaces any earlier badge
                    // value.
                    ibnotification_main.setBadgeValue(unread);
                    ibnotification_main.setBadgeColor(getResources().getColor(R.color.black));
                    ibnotification_main.setBadgeTextColor(getResources().getColor(R.color.white));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shares the counter with the other two requests, so timeouts in any of them bring
                // each other closer to the count where re-sending stops.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    GetNotifications();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after onCreate, so the badge is
        // refetched each time.
        GetNotifications();
    }

    private int getRandomColor() {
        // The hue is a whole number from 0 to 359. Saturation and value are both full, and alpha
        // is 200 of 255.
        int maxValue = 360;
        SecureRandom rand = new SecureRandom();
        float value = rand.nextInt(maxValue);
        float[] hsv = new float[]{value, 1f, 1f};
        int alpha = 200; //from 0+ to 255 max

        // The hue from 0 to 359 gives a fully saturated, bright colour with alpha 200; hue 0, for
        // example, is red at alpha 200.
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * The text is upper-cased and drawn in white on a square of a random colour.
     */
    public Bitmap createImage(int width, int height, String text) {
        // Draws an initials picture: a width-by-height bitmap filled with one random colour, with
        // white 30-pixel text on top.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        canvas.drawRect(0F, 0F, width, height, paint);



        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        // Text starts 20 pixels left of centre whatever its length: in a 100-pixel-wide image it
        // starts at x = 30.
        int xPos = (canvas.getWidth() / 2) - 20;

        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically at height / 2.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos , textPaint);

        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation: No only closes the dialog, while Yes calls finishAffinity to
        // close this activity and those below it with the same affinity.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finishAffinity();
            }
        }).show();
    }
}
