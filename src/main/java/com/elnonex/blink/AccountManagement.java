/*
 * Shows one linked account's balance, its per-category breakdown and its spending controls, and
 * posts changes to the server. onCreate finds the account whose number matches
 * MyGetAccountsClass.AccNumber in the cached get-account response held by Const. It fills the
 * header, switches, limit fields and breakdown list from that account, then wires every control.
 * The three switches go through Restrict, which posts an on/off restriction of type 0, 1 or 2; the
 * limit buttons validate their field and go through RestrictDaily, RestrictWeekly or
 * RestrictMonthly, which post an amount and a period. Request inputs travel in fields that a
 * handler sets just before the call that reads them, and timeouts are counted in one field shared
 * by all four requests.
 */
package com.elnonex.blink;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnonex.blink.Adapter.BalanceBreakdown;
import com.elnonex.blink.Adapter.BalanceBreakdownAdapter;
import com.elnonex.blink.Helpers.CustomProgress;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.LimitBlinker.LimitBlinkerResponse;
import com.elnonex.blink.models.Restriction.RestrictionResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.nikartm.support.ImageBadgeView;

public class AccountManagement extends AppCompatActivity {
    ConstraintLayout cl_AccMngtTransport, cl_AccMngt;
    ScrollView slv_AccMngt;
    ImageView iv_breakdown_img, iv_top_more, add_funds, ivAccMngtheaderBack;
    CircleImageView civ_AccMngt_acc;
    TextView tv_acc_bal, tv_acc_bal_name, tv_popup_logout, tv_popup_profile, tv_popup_tasks, tv_popup_dismiss;
    Button btn_restrict_daily, btn_reset_daily, btn_restrict_weekly, btn_reset_weekly, btn_restrict_monthly, btn_reset_monthly;
    EditText etdailyamount, etweeklyamount, etmonthlyamount;

    BalanceBreakdownAdapter AdapterBreakdown;
    /**
     * Display rows for the horizontal breakdown list, one per breakdown entry except the wallet
     * entry, each value already formatted as a "KES" string.
     */
    List<BalanceBreakdown> balance = new ArrayList<>();
    /**
     * Inputs of the limit requests: a click handler sets both just before calling RestrictDaily,
     * RestrictWeekly or RestrictMonthly, which splice them unquoted into the JSON payload.
     */
    String limit_period, limit_amount;
    /**
     * Taken from the matching account in onCreate; BlinkID goes into every payload and Name into
     * every progress message.
     */
    String BlinkID, Pic, Name, Bal;
    /**
     * The three amounts hold the trimmed field text left by the matching validate method; name
     * holds the two letters drawn on the fallback avatar.
     */
    String daily_amount, weekly_amount, monthly_amount, name;
    /**
     * True when the loaded limit for that period was non-zero, the only case in which the matching
     * reset button sends a request; set only in onCreate.
     */
    boolean canresetdaily, canresetweekly, canresetmonthly;
    /**
     * restriction is the switch state that Restrict sends as the JSON value; the other three hold
     * the account's flags as loaded and are used only to set the switches.
     */
    boolean restriction, cansend, canreceive, canreceiveguardian;
    /**
     * Set to "0" by swCanSend, "1" by swCanReceive and "2" by swCanReceiveGuardian, just before
     * Restrict reads it.
     */
    String restriction_type;
    Switch swCanSend, swCanReceive, swCanReceiveGuardian;
    RecyclerView rv_AM_Breakdown;

    /**
     * One progress dialog field per request method, except that Restrict and RestrictDaily both
     * use pd; each method puts a new dialog in its field before sending and hides it in both
     * callbacks.
     */
    CustomProgress pd, pd1, pd2;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    /**
     * The menu popup now shown, or null before the first tap; the notification and menu handlers
     * dismiss it through this field.
     */
    PopupWindow popupWindow = null;

    ImageBadgeView ibnotification;

    Animation From_Bottom, Slide_In, From_Left, Fade_Out, Fade_Out_1, Fade_Out_2, Fade_Out_3, Slide_In_0, Slide_In_1, Slide_In_2, Slide_In_3, Slide_In_4;
    Animation Fade_in;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);

        // Dark status-bar icons over a status bar coloured colorPrimary.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(AccountManagement.this, R.color.colorPrimary));

        cl_AccMngtTransport = findViewById(R.id.cl_AccMngtTransport);
        cl_AccMngt = findViewById(R.id.cl_AccMngt);
        slv_AccMngt = findViewById(R.id.slv_AccMngt);
        iv_breakdown_img = findViewById(R.id.iv_breakdown_img);
        iv_top_more = findViewById(R.id.iv_top_more);
        add_funds = findViewById(R.id.add_funds);

        civ_AccMngt_acc = findViewById(R.id.civ_AccMngt_acc);

        tv_acc_bal_name = findViewById(R.id.tv_acc_bal_name);
        tv_acc_bal = findViewById(R.id.tv_acc_bal);

        btn_restrict_daily = findViewById(R.id.btn_restrict_daily);
        btn_reset_daily = findViewById(R.id.btn_reset_daily);
        btn_restrict_weekly = findViewById(R.id.btn_restrict_weekly);
        btn_reset_weekly = findViewById(R.id.btn_reset_weekly);
        btn_restrict_monthly = findViewById(R.id.btn_restrict_monthly);
        btn_reset_monthly = findViewById(R.id.btn_reset_monthly);

        etdailyamount = findViewById(R.id.etdailyamount);
        etweeklyamount = findViewById(R.id.etweeklyamount);
        etmonthlyamount = findViewById(R.id.etmonthlyamount);

        ivAccMngtheaderBack = findViewById(R.id.ivAccMngtheaderBack);
        ibnotification = findViewById(R.id.ibnotification);


        swCanSend = findViewById(R.id.swCanSend);
        swCanReceive = findViewById(R.id.swCanReceive);
        swCanReceiveGuardian = findViewById(R.id.swCanReceiveGuardian);


        // Scans the cached account list for the selected account. String.matches treats
        // MyGetAccountsClass.AccNumber as a regular expression that must cover the whole number.
        // If no entry matches, Pic and Name stay null.
        for (BlinkAccount blinkAccount : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {
            if (blinkAccount.getAccountNumber().matches(MyGetAccountsClass.AccNumber)) {
                Pic = blinkAccount.getProfilePic();
                Name = blinkAccount.getAccountName();
                BlinkID = blinkAccount.getBlinkId().toString();
                // The balance goes through toString and Double.valueOf, then gets the device
                // locale's grouping; in an English locale 12500.5 becomes "12,500.5".
                Bal = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(blinkAccount.getBalance().toString()));

                cansend = blinkAccount.getCanSendToOtherBlinker();
                canreceive = blinkAccount.getCanReceiveFromOtherBlinker();
                canreceiveguardian = blinkAccount.getCanReceiveFromOtherGuardian();

                // The switches are set here, before their listeners are attached below, so loading
                // the saved state sends no request.
                swCanSend.setChecked(cansend);
                swCanReceive.setChecked(canreceive);
                swCanReceiveGuardian.setChecked(canreceiveguardian);

                for (com.elnonex.blink.models.GetAccount.BalanceBreakdown balanceBreakdown : blinkAccount.getBalanceBreakdown()) {
                    // Every entry but the wallet entry gives one row; "My Wallet" has no regex
                    // metacharacters, so matches acts as an exact comparison here.
                    if (!balanceBreakdown.getKey().matches("My Wallet")) {
                        String Icon = balanceBreakdown.getIcon();
                        String Key = balanceBreakdown.getKey();
                        String PreValue = balanceBreakdown.getValue().toString();
                        String DailyLimit = balanceBreakdown.getDailyLimit().toString();
                        String WeeklyLimit = balanceBreakdown.getWeeklyLimit().toString();
                        String MonthlyLimit = balanceBreakdown.getMonthlyLimit().toString();

                        // A limit of zero means none is set for that period: the field is emptied
                        // and reset is refused. Each entry overwrites the fields and flags, so
                        // with several entries the last one's limits are what the screen shows.
                        if (Double.parseDouble(DailyLimit) == 0) {
                            canresetdaily = false;
                            etdailyamount.getText().clear();
                        } else {
                            canresetdaily = true;
                            etdailyamount.setText(DailyLimit);
                        }

                        if (Double.parseDouble(WeeklyLimit) == 0) {
                            canresetweekly = false;
                            etweeklyamount.getText().clear();
                        } else {
                            canresetweekly = true;
                            etweeklyamount.setText(WeeklyLimit);
                        }

                        if (Double.parseDouble(MonthlyLimit) == 0) {
                            canresetmonthly = false;
                            etmonthlyamount.getText().clear();
                        } else {
                            canresetmonthly = true;
                            etmonthlyamount.setText(MonthlyLimit);
                        }

                        // The row value gets the same locale grouping as the header balance.
                        String Value = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(PreValue));

                        // Concatenating with "" turns a null icon or key into the text "null"
                        // rather than passing null to the row.
                        balance.add(new BalanceBreakdown("" + Icon, "" + Key, "KES " + Value));
                    }
                }
            }
        }

        // Each toggle, on or off, posts one restriction at once; the type string tells the server
        // which of the three flags the boolean sets.
        swCanSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                restriction_type = "0";
                restriction = isChecked;
                Restrict();
            }
        });

        swCanReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                restriction_type = "1";
                restriction = isChecked;
                Restrict();
            }
        });

        swCanReceiveGuardian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                restriction_type = "2";
                restriction = isChecked;
                Restrict();
            }
        });

        // Swaps the header background at 350 px of scroll: plain white from there down, the
        // bg_design drawable above it. The check runs on every scroll event and logs the offset
        // each time.
        slv_AccMngt.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scroll = slv_AccMngt.getScrollY();
                Log.i("######", "scroll:" + scroll);
                if (scroll >= 350) {
                    cl_AccMngt.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    cl_AccMngt.setBackground(getDrawable(R.drawable.bg_design));
                }
            }
        });

        tv_acc_bal_name.setText(Name);
        tv_acc_bal.setText("KES " + Bal);

        // Initials for the fallback avatar: the first character as is, the second lowercased, e.g.
        // "Jane" gives "Ja", which createImage upper-cases to "JA". Name needs at least two
        // characters and Pic must be non-null here; both come from the loop above.
        name = "" + Name.charAt(0) + Name.toLowerCase().charAt(1);

        // Picasso loads the photo only when Pic is non-empty and does not match the fixed folder
        // address tested here; otherwise a 100 by 100 px initials bitmap is drawn.
        if (!Pic.isEmpty() && !Pic.matches("http://api.sample-wallet.example//Photos/")) {
            Picasso.get().load(Pic).into(civ_AccMngt_acc);
        } else {
            civ_AccMngt_acc.setImageBitmap(createImage(100, 100, name));
        }

        rv_AM_Breakdown = findViewById(R.id.rv_AM_Breakdown);
        // The list is already filled at this point, so the adapter needs no change notice; the
        // layout manager lays the rows out horizontally.
        AdapterBreakdown = new BalanceBreakdownAdapter(AccountManagement.this, balance);
        rv_AM_Breakdown.setAdapter(AdapterBreakdown);
        LinearLayoutManager manager_bal = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_AM_Breakdown.setLayoutManager(manager_bal);

        ivAccMngtheaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The unread count is read once from MainActivity.unread when the screen is created;
        // onResume does not refresh it.
        ibnotification.setBadgeValue(MainActivity.unread);
        ibnotification.setBadgeColor(getResources().getColor(R.color.black));
        ibnotification.setBadgeTextColor(getResources().getColor(R.color.colorAccent));

        ibnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notifications screen only when the cached notifications response has
                // status 200, closing the menu popup if one is open; otherwise the server's
                // message is shown.
                if (Const.getInstance().getNotificationsResponse().getStatusCode().equals(200)) {
                    startActivity(new Intent(getApplicationContext(), Notification.class));

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    Toasty.info(getApplicationContext(), Const.getInstance().getNotificationsResponse().getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        });

        iv_top_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup layout is inflated from the application context with no parent and
                // sized to wrap its content.
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_menu, null);

                // create the popup window
                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // A new popup is built on every tap of the menu icon. One still showing is closed
                // first, so the field always holds the one on screen.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Each popup gets fresh listeners on its own views; they dismiss through the
                // field, which holds this popup until the next tap replaces it.
                popupWindow = new PopupWindow(popupView, width, height);

                tv_popup_logout = popupView.findViewById(R.id.tv_popup_logout);
                tv_popup_logout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout opens Login, and finishAffinity closes this activity and those
                        // below it in the task, so back does not return here.
                        startActivity(new Intent(getApplicationContext(), Login.class));
                        finishAffinity();
                        Toasty.success(getApplicationContext(), "Logged out!", Toasty.LENGTH_SHORT).show();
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

                // show the popup window below the menu icon
                popupWindow.showAsDropDown(iv_top_more, -230, -iv_top_more.getHeight() + 50);
                // From the offsets above: x moves the popup 230 px left of the icon's left edge,
                // and y raises it by the icon's height less 50 px, so its top lands 50 px below
                // the icon's top edge rather than under the icon.
                popupWindow.setElevation(50);
            }
        });

        // Animations are loaded once here. Several come from the same resource with different
        // durations stepping by 200 ms: fade-outs of 200, 400 and 600 ms and slide-ins from 800 to
        // 1600 ms.
        From_Left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
        From_Left.setDuration(1000);

        Fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(600);

        Slide_In = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In.setDuration(600);

        Fade_Out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Fade_Out.setDuration(1000);

        Fade_Out_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Fade_Out_1.setDuration(200);

        Fade_Out_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Fade_Out_2.setDuration(400);

        Fade_Out_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Fade_Out_3.setDuration(600);

        Slide_In_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_0.setDuration(800);

        Slide_In_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_1.setDuration(1000);

        Slide_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_2.setDuration(1200);

        Slide_In_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_3.setDuration(1400);

        Slide_In_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_4.setDuration(1600);

        add_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Breakdown.class));
            }
        });

        btn_restrict_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Dvalidate()) {
                    return;
                }

                // Limit periods used across this screen: "0" daily, "1" weekly, "2" monthly.
                // Dvalidate must run first because it fills daily_amount from the field.
                limit_period = "0";
                limit_amount = daily_amount;

                RestrictDaily();
            }
        });

        btn_restrict_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Wvalidate()) {
                    return;
                }

                limit_period = "1";
                limit_amount = weekly_amount;

                RestrictWeekly();
            }
        });


        btn_restrict_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Mvalidate()) {
                    return;
                }

                limit_period = "2";
                limit_amount = monthly_amount;

                RestrictMonthly();
            }
        });


        // Reset sends the same limit request with amount "0" for that period and empties the
        // field. It runs only when the limit loaded in onCreate was non-zero, because
        // canresetdaily is set nowhere else.
        btn_reset_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canresetdaily) {
                    limit_period = "0";
                    limit_amount = "0";
                    etdailyamount.getText().clear();

                    RestrictDaily();
                } else {
                    Toasty.info(getApplicationContext(), "No daily restriction set for this blinker.", Toasty.LENGTH_LONG).show();
                }
            }
        });


        btn_reset_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canresetweekly) {
                    limit_period = "1";
                    limit_amount = "0";
                    etweeklyamount.getText().clear();

                    RestrictWeekly();
                } else {
                    Toasty.info(getApplicationContext(), "No weekly restriction set for this blinker.", Toasty.LENGTH_LONG).show();
                }
            }
        });


        btn_reset_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canresetmonthly) {
                    limit_period = "2";
                    limit_amount = "0";
                    etmonthlyamount.getText().clear();

                    RestrictMonthly();
                } else {
                    Toasty.info(getApplicationContext(), "No monthly restriction set for this blinker.", Toasty.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Validates the daily field and leaves its trimmed text in daily_amount. Text that is not a
     * number makes Double.parseDouble throw NumberFormatException, which is not caught here; a
     * negative amount is neither empty nor zero, so it passes.
     */
    public boolean Dvalidate() {
        boolean valid = true;
        daily_amount = etdailyamount.getText().toString().trim();

        // The check fails on empty input or zero. On success it clears any error shown earlier on
        // the field. The trimmed text is kept in daily_amount for the click handler.
        if (daily_amount.isEmpty() || Double.parseDouble(daily_amount) == 0) {
            etdailyamount.setError("Enter valid amount");
            valid = false;
        } else {
            etdailyamount.setError(null);
        }
        return valid;
    }

    /**
     * Same behaviour as Dvalidate on bad input: non-numeric text throws and negative amounts pass.
     */
    public boolean Wvalidate() {
        boolean valid = true;
        weekly_amount = etweeklyamount.getText().toString().trim();

        // The same rule as the daily check, applied to the weekly field. The text is kept in
        // weekly_amount.
        if (weekly_amount.isEmpty() || Double.parseDouble(weekly_amount) == 0) {
            etweeklyamount.setError("Enter valid amount");
            valid = false;
        } else {
            etweeklyamount.setError(null);
        }
        return valid;
    }

    /**
     * Same behaviour as Dvalidate on bad input: non-numeric text throws and negative amounts pass.
     */
    public boolean Mvalidate() {
        boolean valid = true;
        monthly_amount = etmonthlyamount.getText().toString().trim();

        // The same rule as the daily check, applied to the monthly field. The text is kept in
        // monthly_amount.
        if (monthly_amount.isEmpty() || Double.parseDouble(monthly_amount) == 0) {
            etmonthlyamount.setError("Enter valid amount");
            valid = false;
        } else {
            etmonthlyamount.setError(null);
        }
        return valid;
    }

    /**
     * Posts one on/off restriction built from restriction_type and restriction. The values are
     * spliced in unquoted, giving JSON numbers for the id and type and a true or false literal,
     * e.g. type "1" and false give "restriction_type": 1 and "value": false.
     */
    public void Restrict() {
        pd = new CustomProgress(AccountManagement.this, "One moment", "Sending account restriction request for " + Name, false);
        String payload = "{\n" +
                "  \"blink_id\":" + BlinkID + ",\n" +
                "  \"restriction_type\": " + restriction_type + ",\n" +
                "  \"value\": " + restriction + "\n" +
                "}";

        Api.getVolley(this, Api.POST, Api.SetAccountRestrictions, payload, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                pd.hideProgress();

                // The body is parsed with the shared Gson from Api; the status code inside the
                // body, not the HTTP status, decides between the success toast and the server's
                // own message.
                RestrictionResponse restrictionResponse = Api.mGson.fromJson(result, RestrictionResponse.class);

                if (restrictionResponse.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), "Restriction updated successfully!", Toasty.LENGTH_LONG).show();
                } else {
                    Toasty.warning(getApplicationContext(), restrictionResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout closes this progress dialog and re-sends the same request, which opens
                // a new one; the third timeout in a row gives up like any other error.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    pd.hideProgress();
                    Restrict();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    pd.hideProgress();
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    pd.hideProgress();
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }
                // Every error is logged, including each timeout that is re-sent.
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Posts a limit from limit_amount and limit_period, which the restrict and reset handlers set
     * first. RestrictWeekly and RestrictMonthly build the same payload and differ only in their
     * progress field and message, so the period sent always comes from limit_period.
     */
    public void RestrictDaily() {
        pd = new CustomProgress(AccountManagement.this, "One moment", "Sending daily account restriction request for " + Name, false);
        // transaction_type_id is always 1; amount and limit_period are spliced unquoted, so amount
        // "500" becomes "amount": 500 and a reset sends "amount": 0.
        String payload = "{\n" +
                "  \"blink_id\": " + BlinkID + ",\n" +
                "  \"transaction_type_id\":" + 1 + ",\n" +
                "  \"amount\": " + limit_amount + ",\n" +
                "  \"limit_period\": " + limit_period + "\n" +
                "}";
        // Goes through Api.getVolley with POST like Restrict, but to the limit endpoint; the
        // success callback gets the raw body as a string.
        Api.getVolley(this, Api.POST, Api.SetAccountLimit, payload, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                pd.hideProgress();

                LimitBlinkerResponse limitBlinkerResponse = Api.mGson.fromJson(result, LimitBlinkerResponse.class);

                // Unlike Restrict, the success toast shows the server's message rather than fixed
                // text.
                if (limitBlinkerResponse.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_SHORT).show();
                } else {
                    Toasty.warning(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout closes this progress dialog and re-sends the request, at most twice in
                // a row; otherwise the hide-and-toast branches below run. A "NoConnectionError"
                // gets its own message.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    pd.hideProgress();
                    RestrictDaily();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    pd.hideProgress();
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    pd.hideProgress();
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    public void RestrictWeekly() {
        // Uses pd1, so its dialog has a field of its own, apart from pd.
        pd1 = new CustomProgress(AccountManagement.this, "One moment", "Sending weekly account restriction request for " + Name, false);
        String payload = "{\n" +
                "  \"blink_id\": " + BlinkID + ",\n" +
                "  \"transaction_type_id\":" + 1 + ",\n" +
                "  \"amount\": " + limit_amount + ",\n" +
                "  \"limit_period\": " + limit_period + "\n" +
                "}";
        Api.getVolley(this, Api.POST, Api.SetAccountLimit, payload, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                pd1.hideProgress();

                LimitBlinkerResponse limitBlinkerResponse = Api.mGson.fromJson(result, LimitBlinkerResponse.class);

                if (limitBlinkerResponse.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_SHORT).show();
                } else {
                    Toasty.warning(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Counter trace: the first two timeouts make timeouts 1 and 2 and re-send; the
                // third makes 3, and 3 % 3 == 0 falls through to the later branches, where a
                // timeout text has no "NoConnectionError" and gets the generic message. The
                // counter is shared with the other three requests and is not reset on success.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    pd1.hideProgress();
                    RestrictWeekly();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    pd1.hideProgress();
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    pd1.hideProgress();
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    public void RestrictMonthly() {
        // Uses pd2; the payload and both callbacks match RestrictWeekly.
        pd2 = new CustomProgress(AccountManagement.this, "One moment", "Sending monthly account restriction request for " + Name, false);
        String payload = "{\n" +
                "  \"blink_id\": " + BlinkID + ",\n" +
                "  \"transaction_type_id\":" + 1 + ",\n" +
                "  \"amount\": " + limit_amount + ",\n" +
                "  \"limit_period\": " + limit_period + "\n" +
                "}";
        Api.getVolley(this, Api.POST, Api.SetAccountLimit, payload, new Api.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                pd2.hideProgress();

                LimitBlinkerResponse limitBlinkerResponse = Api.mGson.fromJson(result, LimitBlinkerResponse.class);

                if (limitBlinkerResponse.getStatusCode() == 200) {
                    Toasty.success(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_SHORT).show();
                } else {
                    Toasty.warning(getApplicationContext(), limitBlinkerResponse.getMessage(), Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A re-send reads limit_amount and limit_period as they stand at that moment, so a
                // click made while waiting changes what the retry sends.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    pd2.hideProgress();
                    RestrictMonthly();
                } else if (error.toString().indexOf("NoConnectionError") > 0) {
                    pd2.hideProgress();
                    Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                } else {
                    pd2.hideProgress();
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Only calls through to the superclass; nothing on the screen is reloaded when the user comes
     * back to it.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called only from createImage; a new SecureRandom is created on each call.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        // The colour uses alpha 200 of 255, full saturation and full value. Only the hue is drawn
        // at random, from 0 to 359.
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    /**
     * The fill colour is random on each call.
     */
    public Bitmap createImage(int width, int height, String text) {
        // ARGB_8888 keeps the alpha of 200 from the random colour, so the filled square is partly
        // see-through.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);

        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        mCanvas.drawRect(0F, 0F, width, height, paint);

        Paint txtPaint = new Paint();
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTextSize(30);

        // At width 100, x = 50 - 20 = 30. For y, ascent is negative and descent positive, so the
        // baseline sits below the centre; say ascent is -28 and descent 7, then y = 50 - (-21 / 2)
        // = 60.5, cast to 60.
        int x = (mCanvas.getWidth() / 2) - 20;

        //y is manually adjusted basing on the font size as the text is written from the left corner
        int y = (int) ((mCanvas.getHeight() / 2) - ((txtPaint.descent() + txtPaint.ascent()) / 2));
        //draw the text
        mCanvas.drawText(String.valueOf(text).toUpperCase(), x, y, txtPaint);
        // onCreate puts the returned bitmap on the avatar view when no photo is loaded.
        return mBitmap;
    }
}
