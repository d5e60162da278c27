/*
 * Runs the profile screen. It shows the signed-in user's name, email and picture, lists the
 * entries of the selected account in a bottom sheet, and hosts the add-blinker flow opened from
 * the bottom menu's centre button. The add flow goes chooser, then account-number entry, then
 * GetBlinkerAccount's lookup, then AddAccount, which on success hands over to MyGetAccountsClass.
 * A picture change goes through a Dexter permission check, the image picker and onActivityResult
 * to UpdateProfilePic, and then GetAccount refreshes the account response cached in Const. Every
 * network error handler reads and bumps one shared timeouts counter.
 */
package com.elnonex.blink;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elnonex.blink.Adapter.Activities;
import com.elnonex.blink.Adapter.ActivitiesAdapter;
import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.AccountEntries.AccountEntriesResponse;
import com.elnonex.blink.models.AddBlinkAccount.AddBlinkAccountResponse;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.TransactionEntries.Transaction;
import com.elnonex.blink.models.TransactionEntries.TransactionEntriesResponse;
import com.elnonex.blink.models.UpdateProfilePic.UpdateProfilePicResponse;
import com.elnonex.blink.spacenavigation.SpaceItem;
import com.elnonex.blink.spacenavigation.SpaceNavigationView;
import com.elnonex.blink.spacenavigation.SpaceOnClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The account response cached in Const must already be filled before this activity is created,
 * because onCreate and GetAccountEntries read it without null checks.
 */
public class Profile extends AppCompatActivity {
    SpaceNavigationView spaceNavigationView;
    /**
     * Static, so it always points at the loading view of the most recently created Profile
     * instance, and code outside this class can reach it.
     */
    public static LoadingView found_loadingview;
    List<Activities> Transaction_list;
    String Desc, Time, Name, Amount;
    Animation From_Bottom;
    /**
     * DateFrom, DateTo and FilterPeriod are reset to empty strings and 0 at the start of each
     * GetAccountEntries call. They are then written into its request body.
     */
    static String DateFrom, DateTo;
    static int FilterPeriod;
    ActivitiesAdapter activitiesAdapter;
    RecyclerView rvhistory;
    /**
     * dm and distance are shared by both delayed peek-height runnables. Whichever runnable runs
     * last leaves its own value in distance.
     */
    DisplayMetrics blinkerdm, dm;
    int blinkerdistance, distance;
    int icon;
    LayoutAnimationController DropAnimation;
    /**
     * BlinkId, Pic and User are filled by GetAccountEntries from the matching cached account. The
     * Account* fields come from the first result of GetBlinkerAccount.
     */
    String Pic, BlinkId, User, UserId, AccountName, AccountNumber, AccountUser, AccountInstitution, search_value, AccountPic;
    int search_criteria;

    CircleImageView civ_camera;
    /**
     * Request code passed to the picker activity. onActivityResult acts only on results carrying
     * this code.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Written in onActivityResult before UpdateProfilePic reads it. A timeout retry therefore
     * sends the same encoded image again.
     */
    String imageBase64 = "";

    TextView tv_profile_name, tv_profile_header, tv_no_transactions, tv_email, tv_profile_password,
            tv_profile_logout;
    CircleImageView cv_profile_image;
    ConstraintLayout cl_select;
    LinearLayout ll_add_blinker, ll_profile_history, ll_add_new, ll_bottom_sheet_search_results;

    BlurLayout ll_translucent;

    EditText etAccount_number;

    Button btn_new_account, btn_existing_account;

    LoadingView add_loadingview;
    RelativeLayout rl_add_new_member;
    /**
     * Static like found_loadingview, so it holds the view of the latest instance.
     */
    public static RelativeLayout rl_add_found_blinker;

    TextView tv_add_member, tvnew_blinker_name, tvnew_blinker_acc, tvnew_blinker_desc, tvsearch_results, tv_add_found_blinker,
            tvadd_new;

    /**
     * Loaded in AddBlinker. The centre-button listener uses it, so AddBlinker must run before any
     * click can arrive.
     */
    public static Animation Fade_In_2;

    ImageView iv_close;

    CircleImageView civ_new_blinker;

    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_profile);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        View view = this.getWindow().getDecorView();
        // Asks for dark status-bar icons, so they stay visible on the white bar colour set on the
        // next line.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(Profile.this, R.color.white));

        cv_profile_image = findViewById(R.id.cv_profile_image);
        spaceNavigationView = findViewById(R.id.space);
        cl_select = findViewById(R.id.cl_select);
        ll_add_blinker = findViewById(R.id.ll_add_blinker);
        ll_profile_history = findViewById(R.id.ll_profile_history);
        civ_camera = findViewById(R.id.civ_camera);
        tv_profile_name = findViewById(R.id.tv_profile_name);
        tv_profile_header = findViewById(R.id.tv_profile_header);
        tv_email = findViewById(R.id.tv_email);
        ll_add_new = findViewById(R.id.ll_add_new);
        tv_profile_password = findViewById(R.id.tv_profile_password);
        tv_profile_logout = findViewById(R.id.tv_profile_logout);
        tv_no_transactions = findViewById(R.id.tv_no_transactions);
        rvhistory = findViewById(R.id.rvhistory);

        // The list and the empty-state text both stay hidden until GetAccountEntries answers and
        // picks one to show.
        tv_no_transactions.setVisibility(View.GONE);
        rvhistory.setVisibility(View.GONE);

        cl_select.setVisibility(View.GONE);
        ll_add_new.setVisibility(View.GONE);

        // Called here so the add-flow views, panels and Fade_In_2 are ready before the menu
        // listener below can open them.
        AddBlinker();

        // Makes the history panel a bottom sheet that can be dragged up over the profile header.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_profile_history);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Handler handler = new Handler();
        // The peek height is set after 400 ms, using a third of the screen height. For example,
        // 1920 px gives a peek of 640 px.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                distance = dm.heightPixels / 3;
                behavior.setPeekHeight(distance);
            }
        }, 400);

        // DropAnimation is the layout animation given to rvhistory each time a non-empty list is
        // loaded.
        DropAnimation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        // Replaces the animation AddBlinker loaded into this field. The click lambdas read the
        // field when they fire, so they use this instance.
        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(200);

        //Set UI
        tv_profile_name.setText(MainActivity.fullname);

        // No null checks are made along this chain, so a missing response or user account throws
        // here.
        tv_email.setText(Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getEmail());

        String Pic = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
        // The remote picture is used only when it is non-null, non-empty and does not match the
        // fixed folder URL pattern. Otherwise a 200 by 200 avatar is drawn from MainActivity.name.
        if (Pic != null && !Pic.isEmpty() && !Pic.matches("http://api.photohost.example//Photos/")) {
            Picasso.get().load(Pic).into(cv_profile_image);
        } else {
            cv_profile_image.setImageBitmap(createImage(200, 200, MainActivity.name));
        }

        //reset password
        tv_profile_password.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), Reset_Password.class)));

        //take profile pic
        civ_camera.setOnClickListener(v -> Dexter.withActivity(Profile.this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // The two checks are independent. All permissions granted opens the
                            // picker, and any permanent denial offers the settings dialog. A plain
                            // denial does neither.
                            showImagePickerOptions();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request lets the system permission prompt appear again
                        // instead of a custom explanation.
                        token.continuePermissionRequest();
                    }
                }).check());

        tv_profile_header.setOnClickListener(v -> {
            // Tapping the header finishes this activity, which returns to whatever screen is below
            // it in the back stack.
            finish();
        });

        tv_profile_logout.setOnClickListener(v -> {
            //log out
            startActivity(new Intent(getApplicationContext(), Login.class));
            // Login is started first. finishAffinity then closes every activity of this task, so
            // Back cannot return to a signed-in screen.
            Toasty.success(getApplicationContext(), "Logged out!", Toast.LENGTH_SHORT).show();
            finishAffinity();
        });

        // This value is placed unquoted into the UpdateProfilePic JSON, so it must be numeric
        // text.
        UserId = Api.getValue(getApplicationContext(),"UserId");

        //main menu
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Home", R.drawable.guardian_home));
        spaceNavigationView.addSpaceItem(new SpaceItem("Tasks", R.drawable.guardian_tasks));
        spaceNavigationView.addSpaceItem(new SpaceItem("History", R.drawable.guardian_history));
        spaceNavigationView.addSpaceItem(new SpaceItem("Profile", R.drawable.guardian_profile));

        // Index 3 is the fourth item added above, Profile, so the menu opens with this screen
        // marked.
        spaceNavigationView.changeCurrentItem(3);

        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // The centre button shows the dim overlay, the add sheet and the new-or-existing
                // chooser together.
                ll_translucent.setVisibility(View.VISIBLE);
                ll_translucent.startAnimation(Fade_In_2);

                ll_add_blinker.setVisibility(View.VISIBLE);
                ll_add_blinker.startAnimation(From_Bottom);

                cl_select.setVisibility(View.VISIBLE);
                cl_select.startAnimation(From_Bottom);
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                // Indexes follow the order of addSpaceItem above. Index 3, this screen, has no
                // case, so selecting it does nothing.
                switch (itemIndex){
                    case 0:
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getApplicationContext(), Tasks.class));
                        break;
                    case 2:
                        startActivity(new Intent(getApplicationContext(), History.class)
                                .putExtra("PreviousActivity", "MainActivity"));
                        break;
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                switch (itemIndex){
                    case 0:
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getApplicationContext(), Tasks.class));
                        break;
                    case 2:
                        startActivity(new Intent(getApplicationContext(), History.class)
                                .putExtra("PreviousActivity", "MainActivity"));
                        break;
                }
            }
        });

        //Get history
        GetAccountEntries();

    }

    /**
     * The add sheet holds three panels, used one at a time: cl_select to choose new or existing,
     * ll_add_new to enter an account number, and ll_bottom_sheet_search_results to show the found
     * account. This method finds the views, loads the animations, sets the peek height, hides
     * every panel and wires the listeners that switch between panels.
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
        found_loadingview = findViewById(R.id.found_loadingview);
        tvsearch_results = findViewById(R.id.tvsearch_results);
        tv_add_found_blinker = findViewById(R.id.tv_add_found_blinker);

        ll_add_new = findViewById(R.id.ll_add_new);
        tvadd_new = findViewById(R.id.tvadd_new);

        iv_close = findViewById(R.id.iv_close);

        ll_add_blinker = findViewById(R.id.ll_add_blinker);
        ll_translucent = findViewById(R.id.ll_translucent);
        btn_new_account = findViewById(R.id.btn_new_account);
        btn_existing_account = findViewById(R.id.btn_existing_account);

        rl_add_new_member = findViewById(R.id.rl_add_new_member);
        rl_add_found_blinker = findViewById(R.id.rl_add_found_blinker);

        ll_bottom_sheet_search_results = findViewById(R.id.ll_bottom_sheet_search_results);

        // Both animations run for 200 ms. Each panel shown below replays one of them.
        From_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        From_Bottom.setDuration(200);

        Fade_In_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_In_2.setDuration(200);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_add_blinker);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The peek height is half the screen plus 50 px. For example, 1920 px gives 1010
                // px.
                distance = (dm.heightPixels / 2) + 50;
                behavior.setPeekHeight(distance);
            }
        }, 400);

        ll_add_new.setVisibility(View.GONE);

        cl_select.setVisibility(View.GONE);
        ll_add_blinker.setVisibility(View.GONE);
        ll_translucent.setVisibility(View.GONE);

        ll_bottom_sheet_search_results.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the loaders' space in the layout, so the buttons do not
        // change size when a loader starts.
        add_loadingview.setVisibility(View.INVISIBLE);
        found_loadingview.setVisibility(View.INVISIBLE);

        // The existing-account path hides the chooser and shows the account-number panel over the
        // overlay.
        btn_existing_account.setOnClickListener(v -> {
            ll_add_blinker.setVisibility(View.VISIBLE);
            ll_add_blinker.startAnimation(From_Bottom);

            ll_translucent.setVisibility(View.VISIBLE);
            ll_translucent.startAnimation(Fade_In_2);

            cl_select.setVisibility(View.GONE);
            ll_add_new.setVisibility(View.VISIBLE);
            ll_add_new.startAnimation(From_Bottom);
        });

        //opens the registration activity for a new blinker account
        btn_new_account.setOnClickListener(v -> {
            // The new-account path closes the sheet and opens RegisterBlinker with the type "New".
            ll_add_blinker.setVisibility(View.GONE);

            cl_select.setVisibility(View.GONE);
            startActivity(new Intent(getApplicationContext(), RegisterBlinker.class)
                    .putExtra("BlinkerType", "New"));
        });

        //goes back from the search results to the account number entry
        tvsearch_results.setOnClickListener(v -> {
            // Returns from the search result to the number entry and keeps the typed number, so it
            // can be corrected and searched again.
            ll_add_new.setVisibility(View.VISIBLE);
            ll_add_new.startAnimation(From_Bottom);

            ll_translucent.setVisibility(View.VISIBLE);
            ll_translucent.startAnimation(Fade_In_2);

            ll_bottom_sheet_search_results.setVisibility(View.GONE);
        });

        // tvadd_new and a tap on the overlay both close all panels and clear the typed number, so
        // the next open starts empty.
        tvadd_new.setOnClickListener(v -> {
            ll_add_blinker.setVisibility(View.GONE);
            ll_translucent.setVisibility(View.GONE);
            ll_add_new.setVisibility(View.GONE);
            ll_bottom_sheet_search_results.setVisibility(View.GONE);
            etAccount_number.setText("");
        });

        ll_translucent.setOnClickListener(view -> {
            ll_add_blinker.setVisibility(View.GONE);
            ll_translucent.setVisibility(View.GONE);
            ll_add_new.setVisibility(View.GONE);
            ll_bottom_sheet_search_results.setVisibility(View.GONE);
            etAccount_number.setText("");
        });

        // Closing from the chooser hides it and the overlay but keeps any typed number.
        iv_close.setOnClickListener(v -> {
            ll_translucent.setVisibility(View.GONE);

            ll_add_blinker.setVisibility(View.GONE);

            cl_select.setVisibility(View.GONE);
        });

        //look up the blinker by account number
        rl_add_new_member.setOnClickListener(v -> {
            // Only emptiness is checked here. The number is trimmed later when it is put into the
            // request.
            if (etAccount_number.getText().toString().isEmpty()) {
                etAccount_number.setError("Enter Account Number");
            } else {
                GetBlinkerAccount();
            }
        });

        //add the blinker
        rl_add_found_blinker.setOnClickListener(v -> {
            // AddAccount reads the number again from the same field, so the account that was found
            // should not be edited between lookup and add.
            AddAccount();
        });

    }

    /**
     * Restores the add button after a failed add, so the user can try again. The success path
     * leaves the loader running for MyGetAccountsClass to handle.
     */
    public void ResetLoader() {
        found_loadingview.stop();
        found_loadingview.setVisibility(View.GONE);
        tv_add_found_blinker.setText("Add Blinker");
        rl_add_found_blinker.setClickable(true);
    }

    /**
     * The button is disabled and its label cleared while the request is in flight, which blocks
     * double submission. The body carries the trimmed account number with search criteria 2.
     */
    public void AddAccount() {

        rl_add_found_blinker.setClickable(false);
        tv_add_found_blinker.setText("");
        found_loadingview.start();

        Api.getVolley(getApplicationContext(), Api.POST, Api.AddSubAccount,
                "{\n" +
                        "  \"blink_account_no\": \"" + etAccount_number.getText().toString().trim() + "\",\n" +
                        "  \"sub_user_id\": 0,\n" +
                        "  \"search_criteria\": 2,\n" +
                        "  \"search_value\": \"\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                AddBlinkAccountResponse AddAccountResponse = Api.mGson.fromJson(response, AddBlinkAccountResponse.class);

                if (AddAccountResponse.getStatusCode() == 200) {
                    // On status 200 the new account list is fetched through MyGetAccountsClass,
                    // which gets this activity, criteria 2 and an empty search value.
                    MyGetAccountsClass.GetAccount("GetNewAccount", Profile.this,2, "");
                } else {
                    ResetLoader();
                    Toasty.warning(getApplicationContext(), AddAccountResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ResetLoader();
                // A timeout is not re-sent: the server may already have linked the account.
                if ((error.toString().indexOf("NoConnectionError")) > 0) {
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Looks the number up with search criteria 5 and fills the found-account panel. The button
     * stays disabled with its loader running until an answer or a final error.
     */
    public void GetBlinkerAccount() {

        rl_add_new_member.setClickable(false);
        tv_add_member.setText("");
        add_loadingview.start();

        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccount,
                "{\n" +
                        "  \"search_criteria\": 5,\n" +
                        "  \"search_value\": \"" + etAccount_number.getText().toString().trim() + "\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                // The loader is reset before the status check, so the button is usable again
                // whatever the reply says.
                add_loadingview.stop();
                add_loadingview.setVisibility(View.GONE);
                tv_add_member.setText("Continue");
                rl_add_new_member.setClickable(true);

                GetAccountResponse accountResponse = Api.mGson.fromJson(response, GetAccountResponse.class);

                if (accountResponse.getStatusCode() == 200) {
                    //Set UI
                    AccountName = accountResponse.getResponseData().getBlinkAccounts().get(0).getAccountName();
                    AccountNumber = accountResponse.getResponseData().getBlinkAccounts().get(0).getAccountNumber();
                    AccountUser = accountResponse.getResponseData().getBlinkAccounts().get(0).getUserId().toString();
                    AccountInstitution = accountResponse.getResponseData().getBlinkAccounts().get(0).getInstitutionName();
                    AccountPic = accountResponse.getResponseData().getBlinkAccounts().get(0).getProfilePic();

                    // Display found layout
                    ll_add_new.setVisibility(View.GONE);

                    ll_translucent.setVisibility(View.VISIBLE);
                    ll_translucent.startAnimation(Fade_In_2);

                    ll_bottom_sheet_search_results.setVisibility(View.VISIBLE);
                    ll_bottom_sheet_search_results.startAnimation(From_Bottom);

                    tvnew_blinker_name.setText(AccountName);
                    tvnew_blinker_acc.setText(AccountNumber);
                    tvnew_blinker_desc.setText("The blinker is a student at " + AccountInstitution);

                    String name = "";
                    // Takes the first two characters of the name and lowercases the second.
                    // createImage upper-cases both, so "Jane" is drawn as "JA". The name needs at
                    // least two characters here.
                    name = name + AccountName.charAt(0) + AccountName.toLowerCase().charAt(1);
                    // Here the picture URL is dereferenced without a null check, so the reply must
                    // carry one.
                    if (!AccountPic.isEmpty() && !AccountPic.matches("http://api.photohost.example//Photos/")) {
                        Picasso.get().load(AccountPic).into(civ_new_blinker);
                    } else {
                        civ_new_blinker.setImageBitmap(createImage(100, 100, name));
                    }

                } else {
                    Toasty.warning(getApplicationContext(), accountResponse.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // ++timeouts runs only when the error is a timeout, because of the short-circuit.
                // With a fresh counter, timeouts 1 and 2 re-send and timeout 3 (3 % 3 == 0) falls
                // through. That third timeout does not contain "NoConnectionError", so it ends in
                // the generic message branch.
                if ((error.toString().indexOf("TimeoutError")) > 0 && ++timeouts % 3 != 0) {
                    GetBlinkerAccount();
                } else if ((error.toString().indexOf("NoConnectionError")) > 0) {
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
     * Alpha 200 of 255 is roughly 78% opaque. Saturation and value are full, and the hue is drawn
     * from 0 to 359.
     */
    private int getRandomColor() {
        // A new SecureRandom is created on each call. The hue is a whole number from 0 to 359,
        // widened to float for the HSV array.
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    /**
     * Draws an avatar bitmap showing the given text on a random background colour
     */
    public Bitmap createImage(int width, int height, String text) {
        // The bitmap is filled edge to edge with the random colour, then white 30 px text is drawn
        // over it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        // Color of the background rectangle
        canvas.drawRect(0F, 0F, width, height, paint);

        // The text starts 20 px left of centre, which is roughly centred for two 30 px letters.
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        //Get x position of the text
        int x = (canvas.getWidth() / 2) - 20;
        //Get y position of the text
        int y = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        //Create string text canvas
        canvas.drawText(String.valueOf(text).toUpperCase(), x, y, textPaint);
        return bitmap;
    }

    /**
     * Builds the list from the transactions endpoint with every filter at 0 or empty. It then
     * replaces the adapter with a new one, so earlier rows are dropped.
     */
    public void GetTransactionEntries() {

        Transaction_list = new ArrayList<>();
        Transaction_list.clear();

        Api.getVolley(getApplicationContext(), Api.POST, Api.GetTransactions,
                "{\n" +
                        "  \"search_criteria\": 0,\n" +
                        "  \"search_value\": \"\",\n" +
                        "  \"FilterPeriod\": 0,\n" +
                        "  \"blink_id\":0,\n" +
                        "  \"date_from\":\"\",\n" +
                        "  \"date_to\":\"\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                TransactionEntriesResponse getHistoryResponse = Api.mGson.fromJson(response, TransactionEntriesResponse.class);

                if (getHistoryResponse.getStatusCode() == 200) {

                    // A null or empty transaction list on a 200 reply shows the "no transactions"
                    // text instead of the list.
                    if ((getHistoryResponse.getResponseData().getTransactions() != null) &&
                            (getHistoryResponse.getResponseData().getTransactions().size() > 0)) {

                        tv_no_transactions.setVisibility(View.GONE);
                        rvhistory.setVisibility(View.VISIBLE);

                        for (Transaction transaction :
                                getHistoryResponse.getResponseData().getTransactions()) {

                            Desc = transaction.getDescription();
                            Name = transaction.getAccountRef();
                            Amount = transaction.getAmount().toString();

                            String PaybillNo = transaction.getDocumentNo();
                            String Date = transaction.getTransactionDate();

                            // Only the part after the first space is used as the time, so each
                            // date must contain a space. For example, a value ending in " 14:30"
                            // gives "14:30".
                            String[] separated = Date.split(" ");
                            final String TheTime = separated[1];

                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                            try {
                                // DateFormat.parse reads only the leading part it needs, so
                                // "14:30" and "14:30:15" both become "02:30 PM". If parsing fails,
                                // Time keeps the previous row's value.
                                Time = sdf.format(Objects.requireNonNull(sdf2.parse(TheTime)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // A minus sign anywhere in the amount text chooses the sent icon. Any
                            // other amount gets the top-up icon.
                            if (Amount.contains("-")) {
                                icon = R.drawable.money_sent;
                            } else {
                                icon = R.drawable.top_up;
                            }

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                            // Throws NumberFormatException if the amount is not numeric text. In
                            // an English locale, -1500.5 is formatted as "-1,500.5" and shown as
                            // "KES -1,500.5".
                            double dublAmount = Double.valueOf(Amount);
                            String FormatedAmount = nf.format(dublAmount);

                            // The "" + prefixes turn null fields into the text "null" instead of
                            // failing.
                            Transaction_list.add(new Activities(
                                    "" + Desc,
                                    "" + Name,
                                    icon,
                                    "" + Time,
                                    "" + Date,
                                    "KES " + FormatedAmount,
                                    "" + PaybillNo));
                        }

                        // The layout animation is set after the adapter, so it applies to this
                        // freshly filled list.
                        activitiesAdapter = new ActivitiesAdapter(Profile.this, Transaction_list);
                        rvhistory.setAdapter(activitiesAdapter);
                        rvhistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                        rvhistory.setLayoutAnimation(DropAnimation);
                    } else {
                        tv_no_transactions.setVisibility(View.VISIBLE);
                        rvhistory.setVisibility(View.GONE);
                    }
                } else {
                    Toasty.warning(getApplicationContext(), getHistoryResponse.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A timeout resends the same request, at most twice in a row. Other errors, and
                // a third timeout, show the empty state.
                if ((error.toString().indexOf("TimeoutError")) > 0 && ++timeouts % 3 != 0) {
                    // The re-sent call builds a fresh list and reuses the same shared counter.
                    GetTransactionEntries();
                } else {
                    Toasty.warning(getApplicationContext(), "Could not get transactions at this time",
                            Toast.LENGTH_LONG).show();
                    tv_no_transactions.setVisibility(View.VISIBLE);
                    rvhistory.setVisibility(View.GONE);
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Loads the entries of the account whose number matches MyGetAccountsClass.AccNumber. It
     * resets every filter to 0 or empty first, so each call fetches the unfiltered list.
     */
    public void GetAccountEntries() {

        Transaction_list = new ArrayList<>();
        Transaction_list.clear();
        search_criteria = 0;
        search_value = "";
        FilterPeriod = 0;
        DateFrom = "";
        DateTo = "";

        for (BlinkAccount blinkAccount :
                Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {
            // The match is a regular-expression match against the whole number. If several
            // accounts match, the last one wins. If none matches, BlinkId keeps its previous
            // value, which is null on the first load and is then written into the body as null.
            if (blinkAccount.getAccountNumber().matches(MyGetAccountsClass.AccNumber)) {

                BlinkId = blinkAccount.getBlinkId().toString();
                Pic = blinkAccount.getProfilePic();
                User = blinkAccount.getAccountName();
            }
        }

        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccountEntries,
                "{\n" +
                        "  \"search_criteria\": " + search_criteria + ",\n" +
                        "  \"search_value\": \"" + search_value + "\",\n" +
                        "  \"filter_period\": " + FilterPeriod + ",\n" +
                        "  \"blink_id\":" + BlinkId + ",\n" +
                        "  \"date_from\":\"" + DateFrom + "\",\n" +
                        "  \"date_to\":\"" + DateTo + "\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                AccountEntriesResponse getAccountHistoryResponse = Api.mGson.fromJson(response, AccountEntriesResponse.class);

                if (getAccountHistoryResponse.getStatusCode() == 200) {

                    if ((getAccountHistoryResponse.getResponseData().getTransactions() != null) &&
                            (getAccountHistoryResponse.getResponseData().getTransactions().size() > 0)) {

                        tv_no_transactions.setVisibility(View.GONE);
                        rvhistory.setVisibility(View.VISIBLE);

                        for (com.elnonex.blink.models.AccountEntries.Transaction transaction :
                                getAccountHistoryResponse.getResponseData().getTransactions()) {

                            Name = transaction.getAccountRef();
                            Amount = transaction.getAmount().toString();

                            Desc = transaction.getDescription();
                            String PaybillNo = transaction.getDocumentNo();

                            // An entry with no description shows its account name instead.
                            if ((Desc == null) || (Desc.isEmpty())) {
                                Desc = transaction.getAccountName();
                            }

                            String Date = transaction.getTransactionDate();

                            // The time is handled as in GetTransactionEntries: the text after the
                            // first space is parsed as HH:mm, and Time keeps the previous value on
                            // failure.
                            String[] separated = Date.split(" ");
                            final String TheTime = separated[1];

                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                            try {
                                Time = sdf.format(Objects.requireNonNull(sdf2.parse(TheTime)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                            double dublAmount = Double.valueOf(Amount);
                            String FormatedAmount = nf.format(dublAmount);

                            // The sign test and the KES formatting follow the same rules as the
                            // transactions list.
                            if (Amount.contains("-")) {
                                icon = R.drawable.money_sent;
                            } else {
                                icon = R.drawable.top_up;
                            }

                            Transaction_list.add(new Activities(
                                    "" + Desc,
                                    "" + Name,
                                    icon,
                                    "" + Time,
                                    "" + Date,
                                    "KES " + FormatedAmount,
                                    "" + PaybillNo));

                        }

                        // The adapter is replaced on each successful load, so a retry or reload
                        // never appends to the old rows.
                        activitiesAdapter = new ActivitiesAdapter(Profile.this, Transaction_list);
                        rvhistory.setAdapter(activitiesAdapter);
                        rvhistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                        rvhistory.setLayoutAnimation(DropAnimation);
                    } else {
                        tv_no_transactions.setVisibility(View.VISIBLE);
                        rvhistory.setVisibility(View.GONE);
                    }
                } else {
                    Toasty.warning(getApplicationContext(), getAccountHistoryResponse.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if ((error.toString().indexOf("TimeoutError")) > 0 && ++timeouts % 3 != 0) {
                    // A retry runs the whole method again, so the matching account and BlinkId are
                    // looked up from Const once more.
                    GetAccountEntries();
                } else {
                    Toasty.warning(getApplicationContext(), "Could not get transactions at this time",
                            Toast.LENGTH_LONG).show();
                    tv_no_transactions.setVisibility(View.VISIBLE);
                    rvhistory.setVisibility(View.GONE);
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Option 0 asks the picker for the camera. The crop is locked to 1:1 and the result is capped
     * at 1000 by 1000 px.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(Profile.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Launching gallery intent
     */
    private void launchGalleryIntent() {
        // Option 1 asks the picker for the gallery with the same 1:1 crop. No size cap is passed
        // on this path.
        Intent intent = new Intent(Profile.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void showImagePickerOptions() {
        // Lets the user choose camera or gallery. Each choice starts the picker with REQUEST_IMAGE
        // as the request code.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);
        builder.setTitle("Grant Permissions");
        builder.setMessage("Some permissions are needed to use this feature.");
        builder.setPositiveButton("GO TO Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons dismiss the dialog. Only the positive one then opens the app's
                // settings page.
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's package name makes the settings intent open this app's
        // details page. Request code 101 is not handled in onActivityResult.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        // JPEG at quality 100. Base64.NO_WRAP output has no line breaks, so it fits in a JSON string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        // For example, 3 JPEG bytes become 4 Base64 characters. The output uses only letters,
        // digits, '+', '/' and '=', so it can go inside JSON quotes without escaping.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQUEST_IMAGE is handled. The picker returns the image Uri
        // in the "path" extra.
        if ((requestCode == REQUEST_IMAGE) && (resultCode == RESULT_OK)) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // encode the picked image and upload it
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                imageBase64 = getBase64String(bitmap);
                Log.e("###", imageBase64.trim());
                UpdateProfilePic();
                // loading profile image from local cache
                loadProfile(Objects.requireNonNull(uri).toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picasso loads the local Uri straight into the header avatar. The url is also logged.
     */
    private void loadProfile(String url) {
        Log.d("###############", "Image cache path: " + url);
        Picasso.get().load(url).into(cv_profile_image);
    }

    /**
     * The body is built by concatenation. user_id goes in unquoted, and the image string goes
     * inside quotes.
     */
    public void UpdateProfilePic() {
        Api.getVolley(getApplicationContext(), Api.POST, Api.UpdateProfilePic,
                "{\n" +
                        "  \"user_id\": " + UserId + ",\n" +
                        "  \"image\": \"" + imageBase64 + "\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                UpdateProfilePicResponse updateProfilePicResponse = Api.mGson.fromJson(response, UpdateProfilePicResponse.class);

                if (updateProfilePicResponse.getStatusCode() == 200) {
                    // After a successful upload, the cached account response is reloaded so
                    // screens reading Const see the new picture URL. A non-200 reply shows a
                    // failure and leaves the cached response unchanged.
                    GetAccount();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if ((error.toString().indexOf("TimeoutError")) > 0 && ++timeouts % 3 != 0) {
                    // A timeout resends the whole image again, at most twice in a row.
                    UpdateProfilePic();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Refreshes the shared account response in Const, which onCreate reads for email and picture.
     * Non-timeout errors, and a third timeout in a row, are only logged.
     */
    public void GetAccount() {

        // Asks for the user's accounts with criteria 2 and an empty search value.
        Api.getVolley(getApplicationContext(), Api.POST, Api.GetAccount,
                "{\n" +
                        "  \"search_criteria\": " + 2+ ",\n" +
                        "  \"search_value\": \"\"\n" +
                        "}", new Api.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                GetAccountResponse getAccountResponse = Api.mGson.fromJson(response, GetAccountResponse.class);

                // The reply is cached whatever its status code. Screens reading Const afterwards
                // get this object.
                Const.getInstance().setGetAccountResponse(getAccountResponse);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A third timeout, or any other error, falls through to the log line only.
                if ((error.toString().indexOf("TimeoutError")) > 0 && ++timeouts % 3 != 0) {
                    GetAccount();
                }

                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass, so nothing on this screen is reloaded when it returns
        // to the foreground.
        super.onResume();
    }

    //Handle Back button action
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of returning to the previous screen. The negative
        // button has a null listener and just dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming closes every activity in this task, not only this one.
                        finishAffinity();
                    }
                }).show();
    }

}
