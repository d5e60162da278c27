/*
 * Shows a transaction receipt, filled in one of two ways chosen by the "from" intent extra. With
 * "Dial", everything comes from the cached account response in Const, fields read through
 * MyGetAccountsClass and stored values from Api.getValue, and no request is made. Any other or
 * missing value calls getReceiptDetails, which fills the item list only once the API answers.
 * ShareReceipt and getScreen both hide the header and camera icon, capture the root view's drawing
 * cache as a JPEG, then show them again. When there is no usable profile picture, createImage
 * draws a coloured tile with two initials.
 */
package com.elnonex.blink;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.Adapter.ActivitiesAdapter;
import com.elnonex.blink.Adapter.ReceiptListAdapter;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BalanceBreakdown;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.elnonex.blink.models.GetReceiptResponse.Item;
import com.elnonex.blink.models.GetReceiptResponse.ReceiptResponse;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Receipt extends AppCompatActivity {

    TextView tv_receipt_date, tv_receipt_time, receipt_name, receipt_acc, tv_total, tv_breakdown, tv_username,
            tv_receipt_amount;
    ImageView iv_receipt_back, iv_receipt_share, receipt_pic, iv_camera;
    /**
     * Row list shared by both fill paths; each path only appends, and the adapter is built after
     * the rows are added.
     */
    List<ReceiptListAdapter.Receipt> receiptList = new ArrayList<>();
    RecyclerView rv_receipt_list;
    /**
     * Pic and Name hold the shown account's picture URL and display name; name holds the two
     * initials passed to createImage.
     */
    String previousActivity, name, Pic, Name;
    /**
     * Request code that onRequestPermissionsResult checks to recognise the storage permission
     * answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_AND_WRITE = 1;
    boolean is_self_registered;
    ConstraintLayout cl_receipt_header;
    LinearLayout ll_student_info;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        StatusBarUtil.setTransparent(this);
        // Asks for storage write permission on every creation when it is missing; the answer
        // arrives in onRequestPermissionsResult.
        permission();

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        iv_receipt_back = findViewById(R.id.iv_receipt_back);
        iv_receipt_share = findViewById(R.id.iv_receipt_share);
        receipt_pic = findViewById(R.id.receipt_pic);
        iv_camera = findViewById(R.id.iv_camera);
        cl_receipt_header = findViewById(R.id.cl_receipt_header);
        ll_student_info = findViewById(R.id.ll_student_info);


        tv_receipt_date = findViewById(R.id.tv_receipt_date);
        tv_receipt_time = findViewById(R.id.tv_receipt_time);
        receipt_name = findViewById(R.id.receipt_name);
        receipt_acc = findViewById(R.id.receipt_acc);
        tv_total = findViewById(R.id.tv_total);
        tv_breakdown = findViewById(R.id.tv_breakdown);
        tv_username = findViewById(R.id.tv_username);
        tv_receipt_amount = findViewById(R.id.tv_receipt_amount);

        rv_receipt_list = findViewById(R.id.rv_receipt_list);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
        // other stored value counts as not self-registered.
        is_self_registered = Boolean.parseBoolean(Api.getValue(getApplicationContext(), "is_self_registered"));
        previousActivity = getIntent().getStringExtra("from");

        // Only the exact extra "Dial" takes the cached path.
        if (previousActivity != null && previousActivity.equals("Dial")) {
            for (BlinkAccount blinkAccount : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {

                // matches reads AccNumber as a regular expression that must cover the whole
                // account number; for a value without regex metacharacters this is plain equality.
                if (blinkAccount.getAccountNumber().matches(MyGetAccountsClass.AccNumber)) {
                    Pic = blinkAccount.getProfilePic();
                    Name = blinkAccount.getAccountName();

                    for (BalanceBreakdown balanceBreakdown : blinkAccount.getBalanceBreakdown()) {
                        // Only the "My Wallet" entry adds a row; its amount column shows
                        // MyGetAccountsClass.My_wallet_bal. parseDouble above it throws if the
                        // entry's value is not numeric.
                        if (balanceBreakdown.getKey().matches("My Wallet")) {
                            String Key = balanceBreakdown.getKey();
                            String valueText = balanceBreakdown.getValue().toString();
                            double amount = Double.parseDouble(valueText);
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                            String Value = nf.format(amount);
                            receiptList.add(new ReceiptListAdapter.Receipt("" + Key, "" + MyGetAccountsClass.My_wallet_bal));
                        }
                    }
                }
            }
            ReceiptListAdapter receiptListAdapter = new ReceiptListAdapter(getApplicationContext(), receiptList);
            rv_receipt_list.setAdapter(receiptListAdapter);
            rv_receipt_list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // Turning off nested scrolling leaves scrolling to the enclosing layout, so the list
            // moves with the rest of the receipt.
            rv_receipt_list.setNestedScrollingEnabled(false);

            // The stored "Transferred" value must parse as a double, or this throws. In an English
            // default locale, 1500.5 shows as "KES 1,500.5".
            double amount = Double.parseDouble(Api.getValue(getApplicationContext(), "Transferred"));
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
            String Value = nf.format(amount);
            tv_total.setText("TOTAL TRANSFERRED");
            tv_receipt_amount.setText("KES " + Value);

            // Self-registered users see their own wallet name, picture and stored wallet account
            // number. Other users see the matched account, with initials from its first two
            // letters, e.g. "Savings" gives "Sa". That branch needs Name set by the loop above and
            // at least two characters long.
            if (is_self_registered) {
                Name = "My Wallet: " + Api.getValue(getApplicationContext(), "UserFullName");
                Pic = Const.getInstance().getGetAccountResponse().getResponseData().getUserAccount().getProfilePic();
                name = MainActivity.name;
                receipt_acc.setText("" + Api.getValue(getApplicationContext(), "My_wallet_acc_number"));
            } else {
                receipt_acc.setText("" + MyGetAccountsClass.AccNumber);
                name = "" + Name.charAt(0) + Name.toLowerCase().charAt(1);
            }
            receipt_name.setText("" + Name);

            // Falls back to the generated tile when the URL is null, empty or the whole string
            // matches the bare photos folder address. In that pattern each dot matches any
            // character.
            if (Pic == null || Pic.isEmpty() || Pic.matches("http://api.wallet.example//Photos/")) {
                receipt_pic.setImageBitmap(createImage(100, 100, name));
            } else {
                Picasso.get().load(Pic).into(receipt_pic);
            }

        } else {
            getReceiptDetails();
        }


        tv_username.setText("Hello, " + Api.getValue(getApplicationContext(), "UserFullName"));

        // Time and date come from static fields of ActivitiesAdapter, not from the receipt
        // response.
        tv_receipt_time.setText(ActivitiesAdapter.SentTime);
        tv_receipt_date.setText(ActivitiesAdapter.SentDate);
        iv_receipt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_receipt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareReceipt();
            }
        });

        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission a tap only asks for it; the user must tap again after
                // granting it to save the screenshot.
                if (ContextCompat.checkSelfPermission(Receipt.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Receipt.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_AND_WRITE);
                } else {
                    getScreen();
                }
            }
        });
    }

    /**
     * Sets the header from MyGetAccountsClass first, then sends a GET for ActivitiesAdapter.DocNo.
     * A status code of 0 with data lists the items and total. A status code of 0 without data
     * shows the stored description and reference instead. Any other code leaves the list empty.
     */
    private void getReceiptDetails() {

        ll_student_info.setVisibility(View.GONE);
        receipt_acc.setText("" + MyGetAccountsClass.AccNumber);
        receipt_name.setText(MyGetAccountsClass.User_F_Name + " " + MyGetAccountsClass.User_M_Name + " " + MyGetAccountsClass.User_L_Name);
        // Initials are the first characters of the first and last names, e.g. "ABC" and "DEF" give
        // "Ad".
        name = "" + MyGetAccountsClass.User_F_Name.charAt(0) + MyGetAccountsClass.User_L_Name.toLowerCase().charAt(0);
        Pic = MyGetAccountsClass.ProfilePic;
        if (Pic == null || Pic.isEmpty() || Pic.matches("http://api.wallet.example//Photos/")) {
            receipt_pic.setImageBitmap(createImage(100, 100, name));
        } else {
            Picasso.get().load(Pic).into(receipt_pic);
        }

        Api.getVolley(getApplicationContext(), Api.GET, Api.GetReceipt + "?document_no=" + ActivitiesAdapter.DocNo,
                "",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ReceiptResponse response = Api.mGson.fromJson(result, ReceiptResponse.class);
                        // The parsed response is cached in the Const singleton before its status
                        // is checked, so even a failed response replaces the previous one.
                        Const.getInstance().setReceiptResponse(response);
                        final Integer code = response.getStatusCode();
                        if (code == 0) {
                            if (response.getResponseData() != null) {
                                // ActivitiesAdapter.Amt is overwritten with the response total, so
                                // the static value now reflects this receipt.
                                ActivitiesAdapter.Amt = String.valueOf(response.getResponseData().getTotalAmount());
                                tv_receipt_amount.setText("KES " + ActivitiesAdapter.Amt);
                                for (Item item : response.getResponseData().getItems()) {
                                    String Desc = item.getDescription();
                                    String Qty = String.valueOf(item.getUnits());
                                    String Amt = String.valueOf(item.getTotalAmount());
                                    // Each item becomes a row such as "Lunch x 2" with "KES "
                                    // followed by its total.
                                    receiptList.add(new ReceiptListAdapter.Receipt("" + Desc + " x " + Qty, "KES " + Amt));
                                }
                                Log.e("###DOC", ActivitiesAdapter.DocNo);
                                ReceiptListAdapter receiptListAdapter = new ReceiptListAdapter(getApplicationContext(), receiptList);
                                rv_receipt_list.setAdapter(receiptListAdapter);
                                rv_receipt_list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                                rv_receipt_list.setNestedScrollingEnabled(false);
                            } else {
                                // The description and reference are separated by a blank line.
                                tv_breakdown.setText(ActivitiesAdapter.Desc + "\n\nRef: " + ActivitiesAdapter.Ref);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same timeout rule as elsewhere: a timeout repeats the whole request, at
                        // most twice in a row.
                        if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                            getReceiptDetails();
                        }
                        // The error is logged whether or not a retry was sent.
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }


    /**
     * Shares a capture of the whole window. The header and camera icon are hidden only while the
     * drawing cache is read, and they are shown again after both success and failure.
     */
    private void ShareReceipt() {
        cl_receipt_header.setVisibility(View.GONE);
        iv_camera.setVisibility(View.GONE);
        View v = findViewById(android.R.id.content).getRootView();
        v.setDrawingCacheEnabled(true);
        Bitmap b = v.getDrawingCache();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Receipt");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The new MediaStore entry's URI is what gets shared. A failure while writing shows a
        // warning instead of the chooser.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream outstream = getContentResolver().openOutputStream(Objects.requireNonNull(uri))) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            Objects.requireNonNull(outstream).flush();
            // The image is written and flushed before the chooser starts, so the receiving app
            // reads a complete file.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("########## " + e.toString());
            Toasty.warning(this, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
        }
        cl_receipt_header.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);
    }

    /**
     * Writes "Receipt.jpg" at the root of external storage, replacing any earlier file of that
     * name, and also inserts the same bitmap into the gallery under the title "Screen". Any
     * failure, including a missing permission, ends in the warning toast.
     */
    private void getScreen() {
        cl_receipt_header.setVisibility(View.GONE);
        iv_camera.setVisibility(View.GONE);
        View v = findViewById(android.R.id.content).getRootView();
        v.setDrawingCacheEnabled(true);
        Bitmap b = v.getDrawingCache();
        File f = new File(Environment.getExternalStorageDirectory().toString(), "Receipt.jpg");
        try (FileOutputStream outstream = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.flush();
            MediaStore.Images.Media.insertImage(getContentResolver(), b, "Screen", "screen");
            Toasty.success(this, "Screenshot saved in " + f, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("######## " + e.toString());
            Toasty.warning(this, "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
        }
        cl_receipt_header.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);
    }

    /**
     * Requests only when the permission is not yet granted, so calling it repeatedly does not
     * prompt a granted user.
     */
    private void permission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_AND_WRITE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_READ_AND_WRITE) {
            // Ask again while the permission is not granted, unless it is denied for good or
            // never granted: the platform then answers at once, again and again.
            if ((grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permission();
            }
        }
    }

    /**
     * From the Dial path, back opens MainActivity and finishes this screen instead of returning to
     * the previous one.
     */
    @Override
    public void onBackPressed() {
        if (previousActivity != null && previousActivity.equals("Dial")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Draws text in uppercase, white, size 30, on a randomly coloured width by height square. A
     * null text is drawn as "NULL". x starts 20 pixels left of centre, which roughly centres two
     * letters. y puts the glyphs' vertical middle on the centre line: for height 100 with ascent
     * -28 and descent 7, y = 50 - (-21 / 2) = 60.5, truncated to 60.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        canvas.drawRect(0F, 0F, width, height, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        // Calculate x and y for text
        int x = (canvas.getWidth() / 2) - 20;
        int y = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(String.valueOf(text).toUpperCase(), x, y, textPaint);
        return bitmap;
    }

    /**
     * Picks a hue from 0 to 359 at full saturation and brightness, with alpha 200 of 255, so the
     * tile is slightly see-through. A new SecureRandom is created on each call.
     */
    private int getRandomColor() {
        SecureRandom rand = new SecureRandom();
        return Color.HSVToColor(200, new float[]{rand.nextInt(360), 1, 1});
    }
}
