/*
 * Lets the user key in a top-up amount on an on-screen dial pad, either for their own wallet or
 * for a linked account, then queues it as a deposit entry and opens TopUpDial. onCreate chooses
 * the target. A self-registered user gets the stored wallet id and transaction type "6". Otherwise
 * BlinkerAccInfo takes the account whose number matches MyGetAccountsClass.AccNumber from the
 * cached account response. The pad keys call buttonClickEvent, which edits the static amount field
 * and, on the next key, calls AddPayment to add to the static depositEntries list. VerifyPayment
 * checks the payment for Transaction_Ref, repeatedly when driven by startTimer, and uses the
 * shared static pd and running to manage the progress dialog.
 */
package com.elnonex.blink;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnonex.blink.Adapter.ActivitiesAdapter;
import com.elnonex.blink.Adapter.DepositEntry;
import com.elnonex.blink.Helpers.CustomProgress;
import com.elnonex.blink.api.API3;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BalanceBreakdown;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.PaymentVerification.PaymentVerificationResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class SendMoneyTopUp extends AppCompatActivity {

    CircleImageView civ_selected_acc;
    ImageView ivtop_up_back;
    TextView tv_header, acc_name, acc_number;
    ImageButton ButtonErase;
    /**
     * Read from the stored "is_self_registered" value; it picks the wallet path or the
     * linked-account path in both onCreate and AddPayment.
     */
    boolean is_self_registered;

    /**
     * Filled in by onCreate or BlinkerAccInfo. On the linked-account path Transaction_type_ID
     * stays null unless a balance-breakdown key appears in the header, and AddPayment checks for
     * that.
     */
    String Name,name,Pic,Bal,accountNumber,Blink_Id,Transaction_type_ID,Payment_type,Acc,Amount,phoneNumber,Transaction_Ref;

    JSONArray jsonArray = new JSONArray();
    /**
     * Static, so one list is shared by every instance. onCreate replaces it with a new empty list,
     * which drops anything queued on an earlier visit.
     */
    static List<DepositEntry> depositEntries;

    Animation Slide_In_0;

    /**
     * Hidden on an UNPAID result, on every error except a timeout that is re-sent, and on back
     * when running is set.
     */
    public static CustomProgress pd;

    public static boolean running = false;
    /**
     * Static; both the key handler and AddPayment read the amount from this one field.
     */
    static EditText sendamount;

    /**
     * Created by startTimer and cancelled by stopTimer.
     */
    private Timer timer;
    /**
     * Built while the activity is constructed, so it posts to the main thread's looper and the
     * timer's work runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money_top_up);

        // Light status-bar mode draws dark icons, which stay visible on the white bar set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));

        ivtop_up_back= findViewById(R.id.ivtop_up_back);
        ButtonErase= findViewById(R.id.ButtonErase);
        civ_selected_acc= findViewById(R.id.civ_selected_acc);
        sendamount = findViewById(R.id.SendEditTextAmt);
        acc_number= findViewById(R.id.acc_number);
        acc_name= findViewById(R.id.acc_name);
        tv_header= findViewById(R.id.tv_header);

        // The same extra is matched against balance-breakdown keys in BlinkerAccInfo.
        String PrevActy= getIntent().getStringExtra("PreviousActivity");
        Log.e("###PrevActivity",PrevActy);
        tv_header.setText(PrevActy);
        // parseBoolean returns false for null or for any text other than "true" in any case, so a
        // missing value selects the linked-account path.
        is_self_registered=  Boolean.parseBoolean(Api.getValue(getApplicationContext(),"is_self_registered"));
        if(is_self_registered){
            Name="My Wallet";
            Pic=Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
            Blink_Id=Api.getValue(getApplicationContext(),"My_wallet_blink_id");
            Transaction_type_ID="6";
            name= MainActivity.name;
            accountNumber=MainActivity.account_number;
        }else {
            BlinkerAccInfo();
            // Avatar initials are the first character plus the lowercased second character of the
            // account name, e.g. "Savings" gives "Sa", which createImage draws as "SA".
            name= Name.charAt(0)+""+Name.toLowerCase().charAt(1);
        }

        acc_name.setText(Name);

        // Picasso loads the picture only when Pic is non-empty and is not the fixed base photo
        // address with no file name; every other case gets a generated avatar.
        if(Pic != null&&!Pic.isEmpty()&&!Pic.matches("http://api.payments.example//Photos/")){
            Picasso.get().load(Pic).into(civ_selected_acc);
        }else {
            civ_selected_acc.setImageBitmap(createImage(100, 100, name));
        }

        ivtop_up_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Slide_In_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
        Slide_In_0.setDuration(800);
        // TYPE_NULL keeps the soft keyboard from opening, so the dial pad is the only way to edit
        // the amount.
        sendamount.setInputType(InputType.TYPE_NULL);

        depositEntries=new ArrayList<>();

        accountNumber= Api.getValue(getApplicationContext(),"Phone_Number");
        acc_number.setText("Account Number: " + accountNumber);

        // A long press clears the whole amount, while a short press goes through buttonClickEvent
        // and removes one character.
        ButtonErase.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                sendamount.getText().clear();
                return true;
            }
        });
    }

    public void BlinkerAccInfo(){
        // matches treats AccNumber as a regular expression that must match the whole account
        // number. If several accounts match, the fields keep the last one's values.
        for (BlinkAccount blinkData : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {
            if(blinkData.getAccountNumber().matches(MyGetAccountsClass.AccNumber)) {
                Pic = blinkData.getProfilePic();
                Name = blinkData.getAccountName();
                Blink_Id = blinkData.getBlinkId().toString();
                // Formats the balance with the default locale, e.g. 1500.5 becomes "1,500.5" in an
                // English locale.
                Bal= NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(blinkData.getBalance().toString()));
                // The header names the purpose, e.g. "Send School Fees" takes the "School Fees" type.
                for (BalanceBreakdown b : blinkData.getBalanceBreakdown()) {
                    // Uses contains rather than equality; if several keys appear in the header,
                    // the last match in the breakdown wins.
                    if (getIntent().getStringExtra("PreviousActivity").contains(b.getKey())) {
                        Transaction_type_ID = String.valueOf(b.getTransactionTypeId());
                    }
                }
            }
        }
    }

    //Click event for the Dial Buttons
    public void buttonClickEvent(View v) {
        // Each key appends to the current text. Any exception, including one from AddPayment, shows
        // a warning.
        String value = sendamount.getText().toString();
        try {
            switch (v.getId()) {
                case R.id.Button1:
                    value += "1";
                    sendamount.setText(value);
                    break;
                case R.id.Button2:
                    value += "2";
                    sendamount.setText(value);
                    break;
                case R.id.Button3:
                    value += "3";
                    sendamount.setText(value);
                    break;
                case R.id.Button4:
                    value += "4";
                    sendamount.setText(value);
                    break;
                case R.id.Button5:
                    value += "5";
                    sendamount.setText(value);
                    break;
                case R.id.Button6:
                    value += "6";
                    sendamount.setText(value);
                    break;
                case R.id.Button7:
                    value += "7";
                    sendamount.setText(value);
                    break;
                case R.id.Button8:
                    value += "8";
                    sendamount.setText(value);
                    break;
                case R.id.Button9:
                    value += "9";
                    sendamount.setText(value);
                    break;
                case R.id.Button0:
                    value += "0";
                    sendamount.setText(value);
                    break;
                case R.id.Button00:
                    // Appends two zeros in one press, e.g. "5" becomes "500".
                    value += "00";
                    sendamount.setText(value);
                    break;
                case R.id.ButtonErase:
                    // Removes the last character; an empty amount stays empty.
                    if (value != null && value.length() > 0) {
                        value = value.substring(0, value.length() - 1);
                    }
                    sendamount.setText(value);
                    break;

                case R.id.dialNext:
                    AddPayment();
                    break;

            }
        } catch (Exception e) {
            Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
        }
    }
    /**
     * Queues a deposit entry and opens TopUpDial. The path that is not self-registered also
     * requires the transaction type the header names. Concatenating with "" turns a null field into
     * the text "null".
     */
    public void AddPayment(){
        // The self-registered path needs no type check, because onCreate always sets "6" there.
        if(is_self_registered){
            Log.e("###Here", sendamount.getText().toString() );
            // matches("") is true only for empty text.
            if (sendamount.getText().toString().matches("")) {
                sendamount.setError("Please enter amount");
                Log.e("###Here", sendamount.getText().toString() );
            } else {
                Log.e("###Amount", sendamount.getText().toString() );
                Log.e("###Transaction_type_ID", Transaction_type_ID );
                Log.e("###Blink_Id", Blink_Id );
                depositEntries.add(new DepositEntry(sendamount.getText().toString(),
                        ""+ Transaction_type_ID,
                        ""+Blink_Id));
                startActivity(new Intent(getApplicationContext(), TopUpDial.class)
                        .putExtra("PreviousActivity", "SendMoneyTopUp"));
            }
        }else{
            Payment_type=Acc;
            if (sendamount.getText().toString().matches("")) {
                sendamount.setError("Please enter amount");
            } else if (Transaction_type_ID==null) {
                Toasty.warning(getApplicationContext(), "Please select an account", Toasty.LENGTH_SHORT).show();
            } else {
                depositEntries.add(new DepositEntry(sendamount.getText().toString(),
                        ""+ Transaction_type_ID,
                        ""+Blink_Id));
                startActivity(new Intent(getApplicationContext(), TopUpDial.class)
                        .putExtra("PreviousActivity", "SendMoneyTopUp"));
            }
        }
        // Runs after either branch, whether or not an entry was queued.
        Log.e("###Payment",""+Transaction_type_ID);
    }
    /**
     * Posts the checkPaymentVerification function with Transaction_Ref as the account reference.
     * The result drives the progress dialog, the timer and the saved transfer data.
     */
    public void VerifyPayment() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("function", "checkPaymentVerification");
        postParam.put("account_reference", Transaction_Ref);

        API3.PAYMEPOST(getApplication(), postParam, API3.checkPaymentVerification, new API3.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                PaymentVerificationResponse paymentResponse = API3.mGson.fromJson(response, PaymentVerificationResponse.class);
                // When success is false nothing changes, so any running timer keeps polling.
                if (paymentResponse.getSuccess()) {
                    // Polling stops first so no further checks are sent after a PAID result.
                    if (paymentResponse.getData().getCallbackReturned().equalsIgnoreCase("PAID")) {
                        stopTimer();
                        Api.save(getApplicationContext(), "Transferred", paymentResponse.getData().getAmount().toString());
                        String time, day, dateTime = paymentResponse.getData().getDate();
                        // The date is expected as a day part and a time part separated by a space.
                        String[] parts = dateTime.split(" ");
                        day = parts[0];
                        time = parts[1];

                        SimpleDateFormat outFormat_time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        // parse reads only the leading "HH:mm", so trailing seconds are ignored,
                        // e.g. "14:05:30" becomes "02:05 PM".
                        SimpleDateFormat inFormat_time = new SimpleDateFormat("HH:mm");
                        try {
                            Date date = inFormat_time.parse(time);
                            ActivitiesAdapter.SentTime = outFormat_time.format(Objects.requireNonNull(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // English day and month names keep the stored text the same in every
                        // device locale.
                        SimpleDateFormat outFormat_date = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat inFormat_date = new SimpleDateFormat("yyy-MM-dd");
                        try {
                            Date date = inFormat_date.parse(day);
                            ActivitiesAdapter.SentDate = outFormat_date.format(Objects.requireNonNull(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        MyGetAccountsClass.GetAccount("TopUpDial", SendMoneyTopUp.this, 2,"");
                    } else if (paymentResponse.getData().getCallbackReturned().equalsIgnoreCase("UNPAID")) {
                        stopTimer();
                        pd.hideProgress();
                        running = false;
                        Toasty.warning(getApplicationContext(), "" + paymentResponse.getData().getMessage(), Toasty.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared on every error, including a timeout that is re-sent.
                running = false;
                // Volley's toString starts with the package-qualified class name, so the simple
                // name is found after index 0. A timeout re-sends the check at once, at most twice
                // in a row.
                if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                    VerifyPayment();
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
    /**
     * The first check runs 4000 ms after start and then every 2000 ms. Timer runs tasks on its own
     * thread, so posting to handler moves VerifyPayment onto the UI thread.
     */
    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        VerifyPayment();
                    }
                });
            }
        };
        timer.schedule(timerTask, 4000, 2000);
    }
    /**
     * Does nothing if startTimer never ran. Cancel stops future runs and purge drops the cancelled
     * task from the timer's queue.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }
    /**
     * The hue is drawn at random from 0 to 359, with full saturation and value and alpha 200, so
     * avatars differ in colour but stay bright.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360),1, 1
        });
    }
    /**
     * Fills the bitmap with a random colour and draws white 30-pixel text. x is half the width
     * minus 20, e.g. 100 gives 30. Because ascent is negative, y centres the text vertically: with
     * ascent -28 and descent 7, 50 - (-21 / 2) = 60.5, which truncates to 60.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bkgPaint = new Paint();
        bkgPaint.setColor(getRandomColor());
        canvas.drawRect(0, 0, width, height, bkgPaint);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        int xPos = (canvas.getWidth() / 2) - 20;
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        // String.valueOf turns a null text into "null" before it is uppercased.
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, paint);
        return bitmap;
    }
    @Override
    public void onBackPressed() {
        // The base call closes the screen first; polling is then stopped and the dialog hidden
        // only if a check was marked running.
        super.onBackPressed();
        stopTimer();
        if(running) {
            pd.hideProgress();
        }
    }
}
