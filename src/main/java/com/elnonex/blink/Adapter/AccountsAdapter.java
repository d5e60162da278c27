/*
 * Binds a list of Accounts to RecyclerView rows, each showing the first word of the name and
 * either the profile picture or a drawn initials image. Tapping a row writes that account into
 * MainActivity's static header views: title, balance, masked number, avatar and frozen look. The
 * tap also copies the account's number, frozen flag and association flag into MyGetAccountsClass's
 * static fields. The freeze and share listeners set up here read those fields when they are
 * clicked. Last, the tap finds the matching BlinkAccount in the cached Const response and calls
 * MainActivity.GetAccountEntries with its blink id.
 */
package com.elnonex.blink.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.CustomDialog;
import com.elnonex.blink.MainActivity;
import com.elnonex.blink.MyGetAccountsClass;
import com.elnonex.blink.R;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.GetAccount.BlinkAccount;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, since the constructor assigns the reference, and
     * getItemCount reports its size.
     */
    private List<com.elnonex.blink.Adapter.Accounts> mList = new ArrayList<>();
    private MainActivity mainActivity;
    /**
     * Overwritten with each holder as it is bound, so it points to the most recently bound row,
     * not the selected one.
     */
    public static ViewHolder viewHolder;
    /**
     * Built by the share listener just before start() reads it, so start() needs it set first.
     */
    private Intent share;
    /**
     * Scratch field for the two-letter initials, reused both when binding a row and when updating
     * the header.
     */
    String name;


    //Constructor
    public AccountsAdapter(MainActivity mainActivity, List<com.elnonex.blink.Adapter.Accounts> mList) {
        this.mainActivity = mainActivity;
        this.mList = mList;
    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView AccountName;
        public LinearLayout llaccount_handle;
        public ImageView ProfilePic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //Findbyviewid
            AccountName = itemView.findViewById(R.id.tvaccount);
            ProfilePic = itemView.findViewById(R.id.iv_profile_img);
            llaccount_handle = itemView.findViewById(R.id.llaccount_handle);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //Binding data to textfiews and ivs in ViewHolder class
        viewHolder = holder;
        // The row label is the first space-separated word, so "Jane Doe" shows "Jane" and a name
        // with no space shows whole.
        String[] AcctName = mList.get(position).AccountName.split(" ");
        String firstn = AcctName[0];
        holder.AccountName.setText(firstn);

        // Falls back to a drawn initials bitmap when there is no picture URL or the URL matches
        // the fixed photos pattern. matches needs the whole string to fit that pattern, and each
        // dot in it matches any character.
        if (mList.get(position).ProfilePic.isEmpty() || mList.get(position).ProfilePic.matches("http://api.photos.example//Photos/")) {
            // Takes the first character unchanged and the second lower-cased, so "Jane Doe" gives
            // "Ja", which createImage then draws as "JA". The name needs at least two characters.
            name = mList.get(position).AccountName.charAt(0) + "" + mList.get(position).AccountName.toLowerCase().charAt(1);
            holder.ProfilePic.setImageBitmap(createImage(100, 100, name));
        } else {
            String photo = mList.get(position).ProfilePic;
            //Loading Profile Image
            Picasso.get().load(photo).into(holder.ProfilePic);
        }
        //Accounts handle on each selected items
        holder.llaccount_handle.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {

                String first_name;
                String last_name;
                // For a name with a space, the title uses the first two words: "Jane Mary Doe"
                // gives "Jane Mary's Balance". The dropdown labels use only "Jane".
                if (mList.get(position).AccountName.contains(" ")) {
                    String[] Acc_name = mList.get(position).AccountName.split(" ");
                    first_name = Acc_name[0];
                    last_name = Acc_name.length > 1 ? Acc_name[1] : " ";

                    MainActivity.tv_selected_acc_title.setText(first_name + " " + last_name + "'s Balance");

                    //Accounts Dropdown
                    MainActivity.tvadd_funds.setText(first_name + "'s Tasks");
                    MainActivity.tvacc_mngt.setText(first_name + "'s Account");
                    MainActivity.tvfreeze_acc.setText("Block " + first_name);
                } else {
                    // A name with no space is used whole in the title and in every dropdown label.
                    MainActivity.tv_selected_acc_title.setText(mList.get(position).AccountName + "'s Balance");
                    //Accounts Dropdown
                    MainActivity.tvadd_funds.setText(mList.get(position).AccountName + "'s Tasks");
                    MainActivity.tvacc_mngt.setText(mList.get(position).AccountName + "'s Account");
                    MainActivity.tvfreeze_acc.setText("Block " + mList.get(position).AccountName);
                }

                MainActivity.tv_selected_acc_name.setText(mList.get(position).AccountName);
                // Parses the balance text as a double and groups it by the device locale, so
                // "12500.5" shows as "12,500.5" under an English locale. Text that is not a number
                // throws NumberFormatException.
                String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(mList.get(position).Balance));
                Log.e("##DevBalance", amount);
                MainActivity.tv_selected_acc_bal.setText("KES " + amount);
                // Keeps all but the last four characters and adds XXXX, so "1234567890" shows as
                // "123456XXXX". A number shorter than four characters makes substring throw.
                String Acc_prefix = mList.get(position).AccountNumber.substring(0, mList.get(position).AccountNumber.length() - 4);
                String blank_Acc = Acc_prefix + "XXXX";
                MainActivity.tv_selected_acc_no.setText("Account No. " + blank_Acc);

                // Applies the same picture-or-initials rule as the row to the header avatar,
                // drawing a fresh random colour.
                if (mList.get(position).ProfilePic.isEmpty() ||
                        mList.get(position).ProfilePic.matches("http://api.photos.example//Photos/")) {
                    name = mList.get(position).AccountName.charAt(0) + "" + mList.get(position).AccountName.toLowerCase().charAt(1);
                    MainActivity.civ_selected_acc.setImageBitmap(createImage(100, 100, name));
                } else {
                    String photo = mList.get(position).ProfilePic;
                    //Loading Profile Image
                    Picasso.get().load(photo).into(MainActivity.civ_selected_acc);
                }

                //Accounts Freeze and Tranasctions
                MyGetAccountsClass.AccNumber = mList.get(position).AccountNumber;
                MyGetAccountsClass.AccFrozen = mList.get(position).Frozen;
                MyGetAccountsClass.ActiveAssociation = mList.get(position).ActiveAssociation;
                // When frozen, the frozen overlay is shown and the button is relabelled UnFreeze.
                // The dialog opens only if the association is active; otherwise a pending toast is
                // shown.
                if (MyGetAccountsClass.AccFrozen == true) {

                    //view visibility
                    MainActivity.cl_selected_acc_frozen.setVisibility(View.VISIBLE);
                    MainActivity.cl_selected_acc.startAnimation(MainActivity.Fade_In_2);

                    MainActivity.tv_selected_acc_bal.setTextColor(mainActivity.getResources().getColor(R.color.white));

                    MainActivity.tvfreeze_acc.setText("UnFreeze\nAccount");
                    MainActivity.tvfreeze_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyGetAccountsClass.ActiveAssociation == true) {
                                showFreezeDialog();
                            } else {
                                Toasty.info(mainActivity, "Account association is pending...", Toast.LENGTH_LONG).show();
                            }
                            // Each listener closes the popup whether or not it acted.
                            if (MainActivity.popupWindow != null) {
                                MainActivity.popupWindow.dismiss();
                            }
                        }
                    });


                } else {

                    // When not frozen, the background tint marks a pending association in
                    // red_transparent and an active one in white. The balance text is white in
                    // both cases.
                    if (MyGetAccountsClass.ActiveAssociation == false) {

                        MainActivity.cl_selected_acc.setBackgroundTintList(ContextCompat.getColorStateList(mainActivity, R.color.red_transparent));
                        MainActivity.tv_selected_acc_bal.setTextColor(mainActivity.getResources().getColor(R.color.white));

                    } else {

                        MainActivity.cl_selected_acc.setBackgroundTintList(ContextCompat.getColorStateList(mainActivity, R.color.white));
                        MainActivity.tv_selected_acc_bal.setTextColor(mainActivity.getResources().getColor(R.color.white));

                    }

                    //view visibility
                    MainActivity.cl_selected_acc_frozen.setVisibility(View.GONE);
                    MainActivity.cl_selected_acc.startAnimation(MainActivity.Fade_In_2);

                    MainActivity.tvfreeze_acc.setText("Freeze\nAccount");
                    // Replaces any earlier listener on the shared button, so only the behaviour
                    // for the last selected account remains.
                    MainActivity.tvfreeze_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Freezing also needs at least one loaded account in
                            // MyGetAccountsClass.list. A null or empty list gives a warning
                            // instead.
                            if (MyGetAccountsClass.list != null && MyGetAccountsClass.list.size() > 0) {
                                if (MyGetAccountsClass.ActiveAssociation == true) {
                                    showFreezeDialog();
                                } else {
                                    Toasty.info(mainActivity, "Account association is pending...", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toasty.warning(mainActivity, "Please add a blink account first.", Toast.LENGTH_SHORT).show();
                            }
                            if (MainActivity.popupWindow != null) {
                                MainActivity.popupWindow.dismiss();
                            }
                        }
                    });

                }

                // Also replaced on each selection. It sends the full account number, not the
                // masked one, as plain text through a chooser.
                MainActivity.iv_share_acc_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        share = new Intent(android.content.Intent.ACTION_SEND);
                        share.putExtra(android.content.Intent.EXTRA_TEXT, "Blink Account No. for " + mList.get(position).AccountName + " is " + mList.get(position).AccountNumber);
                        share.setType("text/plain");

                        start(mainActivity);

                        if (MainActivity.popupWindow != null) {
                            MainActivity.popupWindow.dismiss();
                        }
                    }
                });
                // Closes the dropdown popup once the header has been updated.
                if (MainActivity.popupWindow != null) {
                    MainActivity.popupWindow.dismiss();
                }

                // Finds the tapped number among the cached BlinkAccounts and loads entries by its
                // blink id. Each account that matches triggers one call, and no match means no
                // call. matches treats the tapped number as a regex pattern.
                for (BlinkAccount acct : Const.getInstance().getGetAccountResponse().getResponseData().getBlinkAccounts()) {
                    if (acct.getAccountNumber().matches(mList.get(position).AccountNumber)) {
                        mainActivity.GetAccountEntries(acct.getBlinkId().toString());
                    }
                }

            }
        });


    }

    /**
     * Wraps the prepared share intent in a system chooser. It is called only from the share
     * listener, after share has been built.
     */
    public void start(Context context) {
        context.startActivity(Intent.createChooser(share, "Share Account Number"));
    }

    // creating initials image
    private int getRandomColor() {
        // Picks a random hue from 0 to 359 at full saturation and value, with alpha 200. Each call
        // gives a new vivid, partly transparent colour, so the same account can change colour when
        // rebound.
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    /**
     * The text is upper-cased before drawing.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        // Fills the whole bitmap with the random background colour.
        canvas.drawRect(0F, 0F, width, height, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        // The text starts a fixed 20 pixels left of the centre, so a width of 100 gives x = 30.
        // The text is not measured, so wider text sits off-centre.
        int xPos = (canvas.getWidth() / 2) - 20;
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's middle sits at the vertical centre.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        // String.valueOf turns a null text into "null" before upper-casing.
        canvas.drawText(String.valueOf(text).toUpperCase(), xPos, yPos, textPaint);
        return bitmap;
    }


    private void showFreezeDialog() {
        // Creates a new CustomDialog each time the freeze button passes its checks.
        new CustomDialog(mainActivity).show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
