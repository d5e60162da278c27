/*
 * Collects a phone number on an on-screen keypad and runs a mobile payment for deposit entries
 * taken from the Breakdown or SendMoneyTopUp screen. onCreate shows the selected account name and
 * picture, or a generated initials bitmap, turns the entries into a JSON array and fills in the
 * saved phone number. Next starts a chain of requests: the deposit is posted, its charge is
 * fetched, and a payment push is sent with the total and the transaction reference. A push that
 * succeeds or times out starts a timer that calls VerifyPayment every 2 seconds. The static
 * running flag and pd dialog are shared by these callbacks and onBackPressed.
 */
package com.elnonex.blink;

import android.annotation.SuppressLint;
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
import com.elnonex.blink.models.Charges.ChargesResponse;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.DepositEntries.DepositEntriesResponse;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.NewPaymeResponse.NewPaymeResponse;
import com.elnonex.blink.models.PaymentVerification.PaymentVerificationResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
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
import org.json.JSONException;
import org.json.JSONObject;

public class TopUpDial extends AppCompatActivity {
    /**
     * Static, so it points at the field of the most recent TopUpDial screen; it holds the phone
     * number typed on the keypad.
     */
    static EditText phonenumber;
    /**
     * Filled once in onCreate and sent unchanged with every deposit request.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * True while a deposit attempt is in flight or being polled; onBackPressed hides pd only when
     * it is set.
     */
    public static boolean running = false;
    public static CustomProgress pd;
    Animation Slide_In_0;
    ImageButton ButtonErase;
    ImageView ivtop_up_back;

    TextView acc_name;
    /**
     * Set from the deposit reply before the push is sent; VerifyPayment sends it, so polling
     * always starts after it is known.
     */
    String Transaction_Ref;
    static List<DepositEntry> depositEntries;
    /**
     * The total split at its decimal point; only the whole part is sent.
     */
    String[] Transaction_Amt;
    String Name;
    String Pic;
    String name;
    CircleImageView civ_selected_acc;
    boolean is_self_registered;
    /**
     * Ends as the Blink_Id of the last deposit entry and goes into the charge URL.
     */
    int ID;
    private Timer timer;
    /**
     * Created on the main thread with the activity, so runnables posted to it run there.
     */
    private final Handler handler = new Handler();
    /** Verification timeouts so far: every third one gives up instead of polling on, so a check times out at most twice in a row. */
    private int timeouts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top__up__dail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        ivtop_up_back = findViewById(R.id.ivtop_up_back);
        ButtonErase = findViewById(R.id.ButtonErase);
        civ_selected_acc = findViewById(R.id.civ_selected_acc);
        phonenumber = findViewById(R.id.EditTextAmt);
        acc_name = findViewById(R.id.acc_name);



       // Stored as text; parseBoolean gives true only for "true" in any case and false for
       // anything else, including null.
       is_self_registered = Boolean.parseBoolean(Api.getValue(getApplicationContext(),"is_self_registered"));
        if(is_self_registered){

            Name = "My Wallet";
            Pic = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
            name = MainActivity.name;
        }
        else{
            BlinkerAccInfo();
            // Builds two initials, the first character as it is and the second lowercased, e.g.
            // "Jane" gives "Ja". BlinkerAccInfo must have found an account whose name has at least
            // two characters.
            name = Name.charAt(0)+""+Name.toLowerCase().charAt(1);
        }

        acc_name.setText(Name);


        // matches tests the whole string against the pattern as a regex, so only that exact
        // address counts as no picture, alongside null or empty.
        if(Pic == null || Pic.isEmpty() || Pic.matches("http://api.service.example//Photos/")){
            civ_selected_acc.setImageBitmap(createImage(100,100,name));
        }
        else{
            Picasso.get().load(Pic).into(civ_selected_acc);
        }

        ivtop_up_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Slide_In_0 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.from_right);
        Slide_In_0.setDuration(800);

        // TYPE_NULL keeps the system keyboard away, so the number changes only through the keypad
        // buttons.
        phonenumber.setInputType(InputType.TYPE_NULL);
        String intentString = getIntent().getStringExtra("PreviousActivity");
        depositEntries = new ArrayList<>();
        // Throws straight away when the PreviousActivity extra is missing, before matches could be
        // called on null.
        Objects.requireNonNull(intentString);
        // Any value other than exactly Breakdown takes SendMoneyTopUp's list.
        if(intentString.matches("Breakdown")){
            depositEntries = Breakdown.depositEntries;
        }
        else{
            depositEntries = SendMoneyTopUp.depositEntries;

        }
        // Each entry becomes an object of integer transaction_type_id, amount and to_blink_id.
        // parseInt throws NumberFormatException, which the JSONException catch does not catch, for
        // text such as "10.5".
        for (int i =0; i < depositEntries.size();i++){
            JSONObject entryData = new JSONObject();
            try {
                ID = Integer.parseInt(depositEntries.get(i).Blink_Id);
                entryData.put("transaction_type_id",Integer.parseInt(depositEntries.get(i).Trans_Id));
                entryData.put("amount",Integer.parseInt(depositEntries.get(i).Addition));
                entryData.put("to_blink_id",Integer.parseInt(depositEntries.get(i).Blink_Id));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(entryData);
        }
        String number = Api.getValue(getApplicationContext(),"Phone_Number");
        // Removes every plus sign, e.g. "+12345" becomes "12345".
        if (number.contains("+")){
            number = number.replace("+","");
        }
        phonenumber.setText(number);

        ButtonErase.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                phonenumber.getText().clear();
                return true;
            }
        });
    }

    /**
     * Scans every account and keeps the last one whose number matches MyGetAccountsClass.AccNumber
     * as a whole-string regex. If none matches, Name and Pic keep their earlier values.
     */
    public void BlinkerAccInfo(){
        for (BlinkAccount blinkerAcc : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {
            if (blinkerAcc.getAccountNumber().matches(MyGetAccountsClass.AccNumber)){
                Pic = blinkerAcc.getProfilePic();
                Name = blinkerAcc.getAccountName();
            }
        }
    }

    /**
     * Digit buttons append one character and Button00 appends two. Erase drops the last character,
     * and a long press on erase clears the field. Any exception in this handler shows a warning.
     */
    public void buttonClickEvent(View view) {
        String number = phonenumber.getText().toString();

        try {
            switch (view.getId()) {

                case R.id.Button1:
                    number += "1";
                    phonenumber.setText(number);

                    break;

                case R.id.Button2:
                    number = number + "2";
                    phonenumber.setText(number);

                    break;

                case R.id.Button3:
                    number = number + "3";
                    phonenumber.setText(number);

                    break;

                case R.id.Button4:
                    number = number + "4";
                    phonenumber.setText(number);

                    break;

                case R.id.Button5:
                    number = number + "5";
                    phonenumber.setText(number);

                    break;

                case R.id.Button6:
                    number = number + "6";
                    phonenumber.setText(number);
                    break;

                case R.id.Button7:
                    number = number + "7";
                    phonenumber.setText(number);

                    break;

                case R.id.Button8:
                    number = number + "8";
                    phonenumber.setText(number);

                    break;

                case R.id.Button9:
                    number = number + "9";
                    phonenumber.setText(number);

                    break;

                case R.id.Button0:
                    number = number + "0";
                    phonenumber.setText(number);

                    break;

                case R.id.Button00:
                    number = number + "00";
                    phonenumber.setText(number);

                    break;

                case R.id.ButtonErase:
                    int numberLength = number.length();
                    if (number != null && numberLength > 0) {
                        number = number.substring(0, numberLength - 1);
                    }
                    phonenumber.setText(number);
                    break;

                case R.id.dialNext:
                    // Only 10 or 12 characters go on; e.g. 11 characters shows the warning and
                    // sends nothing.
                    if(phonenumber.getText().toString().length() != 10 && phonenumber.getText().toString().length() != 12){
                        Toasty.warning(getApplicationContext(),"Enter valid phone number",Toasty.LENGTH_SHORT).show();
                    }else {
                        InitiateDeposit();
                    }

                    break;
            }

        } catch (Exception e) {
            Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Sets running and creates pd before any request. Every failure branch in the chain below
     * hides pd and clears running, and success moves on to the charge lookup. The phone number is
     * quoted in the body and the entries array is written out with JSONArray's own text form.
     */
    public void InitiateDeposit(){
        running = true;
        pd = new CustomProgress(TopUpDial.this, "Awaiting Confirmation", "Sending payment request to "+phonenumber.getText().toString().trim(), true);
        String Reqbody = "{\n" +
                "\t\"phone_number\": \""+phonenumber.getText().toString().trim()+"\",\n" +
                "\t\"entries\":\n" +
                jsonArray +
                "}";
        Api.getVolley( TopUpDial.this, Api.POST, Api.InitiateDepositTransaction, Reqbody, new Api.VolleyCallback(){
            @Override
            public void onSuccess(String result) {
                DepositEntriesResponse response = Api.mGson.fromJson(result, DepositEntriesResponse.class);

                if (response.getStatusCode() == 200) {
                    String Amt = String.valueOf(response.getResponseData().getTransactionAmount());
                    // Uses the server's transaction amount, e.g. ID 5 and amount 1000 give
                    // ".../5/DEPOSIT?amount=1000".
                    String URL = Api.GetTransactionCharge+"/"+ID+"/DEPOSIT?amount="+Amt;
                    Api.getVolley( getApplicationContext(), Api.GET, URL, "", new Api.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {
                            ChargesResponse chargesResponse = Api.mGson.fromJson(result, ChargesResponse.class);
                            Double amount = chargesResponse.getResponseData().getAmount();
                            Double charge = chargesResponse.getResponseData().getCharge();
                            // Amount plus charge, e.g. 1000.0 + 30.0 gives "1030.0", and splitting
                            // at the point sends "1030"; a fraction such as 1030.75 is dropped,
                            // also giving "1030".
                            Double sum = amount + charge;
                            String grand_total = sum.toString();
                            Transaction_Ref = response.getResponseData().getTransactionRef();
                            if(grand_total.contains(".")){
                                Transaction_Amt = grand_total.split("\\.");
                                grand_total = Transaction_Amt[0];
                            }
                            Log.e("###TopUpTransaction",Transaction_Ref);

                            // The function entry picks the operation on the payment service. The
                            // reference goes in as both account reference and description, so
                            // VerifyPayment can look the payment up by it.
                            Map<String, String> postParam= new HashMap<>();
                            postParam.put("function", "CustomerPayBillOnlinePush");
                            postParam.put("PayBillNumber", "7597135");
                            postParam.put("Amount",grand_total);
                            postParam.put("PhoneNumber",phonenumber.getText().toString().trim());
                            postParam.put("AccountReference", Transaction_Ref);
                            postParam.put("TransactionDesc", Transaction_Ref);
                            postParam.put("FullNames", "");

                            API3.PAYMEPOST(TopUpDial.this.getApplication() ,postParam, API3.checkPaymentVerification,
                                    new API3.VolleyCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            NewPaymeResponse pushResponse = API3.mGson.fromJson(result, NewPaymeResponse.class);
                                            // A false success means the push was refused, so no
                                            // polling starts.
                                            if(pushResponse.getSuccess()){
                                                startTimer();
                                            }
                                            else{
                                                pd.hideProgress();
                                                running = false;
                                                Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            running = false;
                                            // A timeout on the push polls verification as a success
                                            // does, since the push may have reached the phone.
                                            if (error.toString().indexOf("TimeoutError") > 0) {
                                                running = true;
                                                startTimer();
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
                    }, new Response.ErrorListener() {
                        // Any failure to fetch the charge ends the attempt before a push is sent.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            running = false;
                            pd.hideProgress();
                            Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                            Log.e("##VOLLEY_ERROR##", error.toString());
                        }
                    });

                }
                else{
                    pd.hideProgress();
                    running = false;
                    Toasty.warning(getApplicationContext(), response.getMessage(), Toasty.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                running = false;
                // A timeout is not re-sent, since the server may already hold the deposit: it takes
                // the failure path below.
                if (error.toString().indexOf("NoConnectionError") > 0) {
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
     * Asks for the status of Transaction_Ref. PAID stops polling, saves the amount under
     * Transferred, writes the reformatted time and date into ActivitiesAdapter and refreshes the
     * account. UNPAID stops polling and shows the server message. Any other callback value, or a
     * false success, leaves the timer polling.
     */
    public void VerifyPayment(){
        Map<String, String> postParam= new HashMap<>();
        postParam.put("function", "checkPaymentVerification");
        postParam.put("account_reference", Transaction_Ref);

        API3.PAYMEPOST(TopUpDial.this.getApplication() ,postParam, API3.checkPaymentVerification,
                new API3.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        PaymentVerificationResponse response = API3.mGson.fromJson(result, PaymentVerificationResponse.class);
                        if(response.getSuccess()){
                            if(response.getData().getCallbackReturned().equalsIgnoreCase("PAID")){
                                stopTimer();
                               Api.save(getApplicationContext(),"Transferred",response.getData().getAmount().toString());
                                String date = response.getData().getDate();
                                // The date must hold a day part and a time part separated by a
                                // space; without a space, index 1 throws.
                                String[] their_date = date.split(" ");
                                String their_day = their_date[0];
                                String their_time = their_date[1];

                                @SuppressLint("SimpleDateFormat") SimpleDateFormat outFormat_time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                // Reads 24-hour time and writes 12-hour time, e.g. "14:05" becomes
                                // "02:05 PM"; parse stops after the minutes, so trailing seconds
                                // are ignored.
                                SimpleDateFormat inFormat_time = new SimpleDateFormat("HH:mm");
                                try {
                                    Date parsedTime = inFormat_time.parse(their_time);
                                    Objects.requireNonNull(parsedTime);
                                    ActivitiesAdapter.SentTime = outFormat_time.format(parsedTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                                @SuppressLint("SimpleDateFormat") SimpleDateFormat outFormat_date = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
                                // The parser reads the year as written, so a four-digit year
                                // parses here. On a parse error SentDate keeps its previous value.
                                SimpleDateFormat inFormat_date = new SimpleDateFormat("yyy-MM-dd");
                                try {
                                    Date parsedDay = inFormat_date.parse(their_day);
                                    Objects.requireNonNull(parsedDay);
                                    ActivitiesAdapter.SentDate = outFormat_date.format(parsedDay);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                MyGetAccountsClass.GetAccount("TopUpDial",TopUpDial.this,2,"");
                            }
                            else if(response.getData().getCallbackReturned().equalsIgnoreCase("UNPAID")){
                                stopTimer();
                                pd.hideProgress();
                                running = false;
                                Toasty.warning(getApplicationContext(), response.getData().getMessage()+"", Toasty.LENGTH_LONG).show();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        running = false;
                        // A timeout leaves the next check to the timer. Any other failure, and every
                        // third timeout, stops the polling.
                        if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                            running = true;
                        } else if (error.toString().indexOf("NoConnectionError") > 0) {
                            stopTimer();
                            pd.hideProgress();
                            Toasty.warning(getApplicationContext(), "No Connection", Toasty.LENGTH_LONG).show();
                        } else {
                            stopTimer();
                            pd.hideProgress();
                            Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toasty.LENGTH_LONG).show();
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    private void startTimer() {
        // A timer still polling for an earlier attempt (pd cancelled with back, next pressed
        // again) is stopped first: nothing else could stop it once this field is replaced.
        stopTimer();
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; posting moves VerifyPayment and its
                // view changes onto the main thread.
                handler.post(new Runnable() {
                    public void run() {
                        VerifyPayment();

                    }
                });
            }

        };
        // first check after 4 seconds, then every 2 seconds
        timer.schedule(task, 4000, 2000);
    }

    /**
     * A cancelled Timer cannot schedule again, so startTimer always builds a new one. The field is
     * not cleared, and cancelling the same Timer again does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }
    /**
     * The hue is random in 0 to 359, with full saturation and value. Alpha 200 out of 255 makes
     * the fill slightly translucent.
     */
    private int getRandomColor() {
        // Uses a new SecureRandom on each call.
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{ rgen.nextInt(360), 1, 1 });
    }

    /**
     * Fills the whole bitmap with a random colour and draws the text in upper case, in white at
     * size 30. x is the centre minus a fixed 20, not the measured text width, e.g. 30 for a width
     * of 100. y centres the text vertically by subtracting half of descent plus ascent.
     * String.valueOf turns a null text into "null".
     */
    public Bitmap createImage(int width, int height, String text){
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        // Fill the canvas with your color!
        canvas.drawRect(0F, 0F, width, height, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        int xPos = (canvas.getWidth() / 2)-20;
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, textPaint);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // The screen finishes first, then the timer stops and the dialog is hidden if an attempt
        // was still in flight.
        super.onBackPressed();
        stopTimer();
        if(running){
            pd.hideProgress();
        }
    }

    /** The timer would poll on through a destroyed screen, e.g. after a rotation. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
}
