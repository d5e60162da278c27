/*
 * Lets the user add money to an account, either the user's own wallet or one account's balance
 * types, and queues the amounts as DepositEntry items in the static depositEntries list before
 * opening TopUpDial. In wallet mode there is one entry with transaction type "6". In account mode,
 * GetAccountTypes finds the account whose number matches MyGetAccountsClass.AccNumber and fills
 * the spinner with its balance keys. Picking a key sets Transaction_type_ID, Acc and Amount, which
 * the add button needs. Each add appends to payments, the shown rows, and to depositEntries at the
 * same index, and removeItemPosition keeps both lists and the AMOUNT total in step.
 */
package com.elnonex.blink;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.Adapter.DepositEntry;
import com.elnonex.blink.Adapter.PaymentAdapter;
import com.elnonex.blink.Adapter.Payments;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BalanceBreakdown;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Breakdown extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Transaction_type_ID, Acc and Amount stay null until a spinner choice sets them; Name, Pic
     * and Blink_Id come from the wallet branch or from GetAccountTypes.
     */
    String Name, name, Bal, Pic, Blink_Id, Transaction_type_ID, Amount, Payment_type, Acc;
    Button Checkout, Checkout_Amount;
    TextView tvbreakdown_back, tvselected_acc, tv_fees;
    EditText et_amount;
    boolean is_self_registered;
    LinearLayout llprimary;
    Animation Slide_In_Bottom, Fade_in, Fade_Out;
    List<Payments> payments = new ArrayList<>();
    PaymentAdapter paymentAdapter;
    SearchableSpinner spinneraccount;
    ConstraintLayout cl_select_bg;
    FrameLayout fl_select_account;
    ProgressBar progress;
    RelativeLayout rlcheckout;
    Button btnaddpayment;
    RecyclerView rvpayments;
    /**
     * Sum of the Addition values of the queued entries, rebuilt from zero after every add or
     * remove.
     */
    int AMOUNT;
    CircleImageView my_floating_button_menu;

    ArrayList<String> Account = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance and stays readable once TopUpDial is open;
     * onCreate replaces it with an empty list each time.
     */
    static List<DepositEntry> depositEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakdown);

        StatusBarUtil.setTransparent(this);
        rlcheckout = findViewById(R.id.rlcheckout);
        cl_select_bg = findViewById(R.id.cl_select_bg);
        llprimary = findViewById(R.id.llprimary);
        et_amount = findViewById(R.id.et_amount);
        my_floating_button_menu = findViewById(R.id.my_floating_button);
        Checkout_Amount = findViewById(R.id.btncheckout_amnt);
        rvpayments = findViewById(R.id.rvpayments);
        tvbreakdown_back = findViewById(R.id.tvbreakdown_back);
        tvselected_acc = findViewById(R.id.tvselected_acc);
        tv_fees = findViewById(R.id.tv_fees);
        btnaddpayment = findViewById(R.id.btnaddpayment);
        Checkout = findViewById(R.id.btn_checkout);
        spinneraccount = findViewById(R.id.spinneraccount);
        progress = findViewById(R.id.progress);

        rlcheckout.setVisibility(View.GONE);
        cl_select_bg.setVisibility(View.GONE);
        llprimary.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);

        Fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Fade_in.setDuration(100);

        Fade_Out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Fade_Out.setDuration(100);

        // This listener's callbacks are empty. In account mode GetAccountTypes, called later,
        // replaces it with the one that records the choice.
        spinneraccount.setOnItemSelectedListener(this);

        // parseBoolean gives true only for "true" in any case, so a missing or other stored value
        // selects account mode.
        is_self_registered = Boolean.parseBoolean(Api.getValue(getApplicationContext(), "is_self_registered"));

        if (is_self_registered) {
            tv_fees.setVisibility(View.GONE);
            spinneraccount.setVisibility(View.GONE);
            Name = "My Wallet";
            Pic = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
            Blink_Id = Api.getValue(getApplicationContext(), "My_wallet_blink_id");
            Transaction_type_ID = "6";
            name = MainActivity.name;
        } else {
            GetAccountTypes();
            // Needs Name to have at least two characters: the first is kept as is and the second
            // is lowercased, so "Savings" gives "Sa", which createImage draws as "SA".
            name = "" + Name.charAt(0) + Name.toLowerCase().charAt(1);
        }

        tvselected_acc.setText(Name);

        // The photo is loaded only when Pic is non-empty and does not match the fixed placeholder
        // address; otherwise the initials avatar is drawn.
        if (Pic != null && !Pic.isEmpty() && !Pic.matches("http://api.service.example//Photos/")) {
            Picasso.get().load(Pic).into(my_floating_button_menu);
        } else {
            // draw the initials on a random colored background
            my_floating_button_menu.setImageBitmap(createImage(100, 100, name));
        }

        Slide_In_Bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);

        depositEntries = new ArrayList<>();
        // The adapter holds the same payments list that the add and remove paths change, so the
        // notify calls redraw it. It is attached to the RecyclerView only on the first
        // account-mode add.
        paymentAdapter = new PaymentAdapter(this, payments);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvpayments.setLayoutManager(horizontalLayoutManager);

        tvbreakdown_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnaddpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wallet path records the entry and goes straight to TopUpDial without showing
                // the payments list. The entry replaces one left from an earlier visit to TopUpDial.
                if (is_self_registered) {
                    // matches("") is true only for an empty field.
                    if (et_amount.getText().toString().matches("")) {
                        et_amount.setError("Please enter amount");
                    } else {

                        // Clearing first keeps exactly one entry in wallet mode, however many
                        // times the button is pressed.
                        depositEntries.clear();
                        depositEntries.add(new DepositEntry(et_amount.getText() + "", Transaction_type_ID + "", Blink_Id + ""));
                        startActivity(new Intent(getApplicationContext(), TopUpDial.class).putExtra("PreviousActivity", "Breakdown"));
                    }
                } else {

                    rvpayments.setAdapter(paymentAdapter);
                    Payment_type = Acc;

                    if (et_amount.getText().toString().matches("")) {
                        et_amount.setError("Please enter amount");
                    } else {

                        // Null means no spinner item has been chosen yet, so there is no balance
                        // type to credit.
                        if (Transaction_type_ID == null) {
                            Toasty.warning(getApplicationContext(), "Please select an account", Toast.LENGTH_SHORT).show();
                        } else {
                            AMOUNT = 0;
                            int actual = Double.valueOf(Amount).intValue() + Integer.parseInt(et_amount.getText().toString());
                            String Total = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(actual));

                            String Actual = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(Amount));

                            String Addition = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(et_amount.getText().toString()));

                            rlcheckout.setVisibility(View.VISIBLE);
                            rlcheckout.startAnimation(Slide_In_Bottom);
                            llprimary.setVisibility(View.VISIBLE);
                            llprimary.startAnimation(Slide_In_Bottom);
                            // Row shows the type, its current balance, the addition and the new
                            // total. It sits at the same index as the DepositEntry added next, and
                            // removeItemPosition relies on that.
                            payments.add(new Payments(Acc + "", "KES " + Actual, "KES " + Addition, "KES " + Total));
                            depositEntries.add(new DepositEntry(et_amount.getText() + "", Transaction_type_ID + "", Blink_Id + ""));
                            paymentAdapter.notifyDataSetChanged();
                            et_amount.setText("");

                            // Total of all queued additions; for entries 200 and 300 the button
                            // reads "KES 500".
                            for (int i = 0; i < depositEntries.size(); i++) {
                                AMOUNT = AMOUNT + Integer.parseInt(depositEntries.get(i).Addition);
                            }
                            Checkout_Amount.setText("KES " + NumberFormat.getNumberInstance(Locale.getDefault()).format(AMOUNT));
                        }
                    }
                }
            }
        });

        // Opens TopUpDial with whatever depositEntries holds; an empty list is not checked here.
        Checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), TopUpDial.class).putExtra("PreviousActivity", "Breakdown"));
            }
        });
    }

    /**
     * For each account whose number matches MyGetAccountsClass.AccNumber (a regex match), this
     * copies its photo, name, id and formatted balance into fields and lists its balance keys in
     * the spinner. Keys go into the Account field, so if several accounts match, their keys pile
     * up and the last match's name and listener win.
     */
    public void GetAccountTypes() {

        for (BlinkAccount acc : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {

            if (acc.getAccountNumber().matches(MyGetAccountsClass.AccNumber)) {
                Pic = acc.getProfilePic();
                Name = acc.getAccountName();
                Blink_Id = acc.getBlinkId().toString();

                // The balance is passed through Double so NumberFormat adds grouping, e.g. 25000
                // becomes "25,000" in an English locale.
                Number value = Double.valueOf(acc.getBalance().toString());
                Bal = (NumberFormat.getNumberInstance(Locale.getDefault())).format((value));

                List<BalanceBreakdown> balanceBreakdown = acc.getBalanceBreakdown();

                for (BalanceBreakdown b : balanceBreakdown) {
                    Account.add(b.getKey());
                }

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Account);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinneraccount.setTitle("Account Types");
                spinneraccount.setAdapter(spinnerArrayAdapter);
                // The listener captures this acc, so a choice is looked up only among that
                // account's balance entries.
                spinneraccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String modelType = parent.getItemAtPosition(position).toString();

                        Log.e("### POST ", modelType + "");

                        for (BalanceBreakdown b : acc.getBalanceBreakdown()) {

                            // Keys are compared ignoring case; when keys repeat, the last match
                            // sets the fields.
                            if (b.getKey().equalsIgnoreCase(modelType)) {
                                Transaction_type_ID = String.valueOf(b.getTransactionTypeId());

                                Log.e("### Trans_type_ID ", Transaction_type_ID + "");
                                Acc = modelType;

                                // Balance of the chosen type as text; the add path parses it with
                                // Double.valueOf.
                                Amount = String.valueOf(b.getValue());
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /**
     * Removes row index from payments and, when present, from depositEntries, then re-sums the
     * rest. For entries 200, 300 and 100, removing index 1 leaves "KES 300". When no rows remain,
     * both lists are emptied and the checkout views are hidden.
     */
    public void removeItemPosition(int index) {

        AMOUNT = 0;
        payments.remove(index);
        if (index < depositEntries.size()) {
            depositEntries.remove(index);
        }
        paymentAdapter.notifyItemRemoved(index);
        // Rebinds the rows after index so their positions match the shifted list.
        paymentAdapter.notifyItemRangeChanged(index, payments.size());

        if (payments.size() == 0) {
            depositEntries.clear();
            rlcheckout.setVisibility(View.GONE);
            llprimary.setVisibility(View.GONE);
        } else {
            // Loops over payments.size(), so it reads depositEntries at the same indices and needs
            // the two lists to be the same length.
            for (int i = 0; i < payments.size(); i++) {
                AMOUNT = AMOUNT + Integer.parseInt(depositEntries.get(i).Addition);
            }
            Checkout_Amount.setText("KES " + NumberFormat.getNumberInstance(Locale.getDefault()).format(AMOUNT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A new generator on each call, so each avatar gets its own hue.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        // The alpha is 200 of 255, so the background is slightly translucent. The hue is drawn
        // from 0 to 359, and saturation and value are fixed at full.
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1   // hue, saturation, value
        });
    }

    /**
     * Draws text over a random-coloured rectangle of the given size. String.valueOf turns a null
     * text into "null", which is drawn as "NULL". In the 100 by 100 call, xPos is 30, and yPos
     * puts the text's vertical middle at 50.
     */
    public Bitmap createImage(int width, int height, String text) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        //fill the entire canvas with the background color
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.WHITE);
        // Fixed pixel size, not scaled to the bitmap, so the fixed x shift only suits small
        // initials on this size.
        paint.setTextSize(30);
        int xPos = (canvas.getWidth() / 2) - 20;     //-20 shifts the text left of the center

        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, paint);
        return bitmap;
    }

    /**
     * Left empty: account mode replaces this listener, and wallet mode hides the spinner.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
