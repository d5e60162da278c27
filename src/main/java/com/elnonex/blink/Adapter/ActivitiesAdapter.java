/*
 * Lists Activities rows showing type, name, time, amount and an icon, with amounts coloured red or
 * green by sign. Tapping a row copies its details into public static fields, reformats its date
 * and time for the receipt, starts Receipt and closes MainActivity's popup. The Intent carries no
 * extras, so the details travel only through these static fields, which must be filled before
 * start is called.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.MainActivity;
import com.elnonex.blink.R;
import com.elnonex.blink.Receipt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ViewHolder> {

    private List<Activities> mList = new ArrayList<>();
    public static ViewHolder viewHolder;
    /**
     * Ref takes the row's name, Desc its type, Amt its amount and DocNo its document. All are
     * overwritten on each tap.
     */
    public static String Ref;
    public static String Desc;
    public static String Amt;
    public static String DocNo;
    /**
     * Set only when parsing succeeds, so a failed parse leaves the value from the previous tap.
     */
    public static String SentDate;
    public static String SentTime;
    private Context context;

    //Constructor
    public ActivitiesAdapter(Context context, List<Activities> mList) {
        this.context = context;
        this.mList = mList;
    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView TransactionType;
        public TextView TransactionName;
        public TextView TransactionTime;
        public TextView TransactionAmnt;
        public ImageView ivtransaction_image;
        public ConstraintLayout clhistory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //Findbyviewid
            TransactionType = itemView.findViewById(R.id.transaction_type);
            TransactionName = itemView.findViewById(R.id.transaction_name);
            TransactionTime = itemView.findViewById(R.id.transaction_time);
            TransactionAmnt = itemView.findViewById(R.id.transaction_amount);
            ivtransaction_image = itemView.findViewById(R.id.ivtransaction_image);
            clhistory = itemView.findViewById(R.id.clhistory);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentactivitylist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //Binding data to textfiews and ivs in ViewHolder class

        holder.TransactionType.setText(mList.get(position).TransactionType);
        holder.TransactionAmnt.setText(mList.get(position).TransactionAmnt);
        holder.TransactionTime.setText(mList.get(position).TransactionTime);
        holder.ivtransaction_image.setImageResource(mList.get(position).TransactionImage);
        holder.TransactionName.setText(mList.get(position).TransactionName);
        //Showing the Debit and Credit amount in diffrent colors
        if (holder.TransactionAmnt.getText().toString().contains("-")){
            holder.TransactionAmnt.setTextColor(Color.parseColor("#FD0000"));
        }else {

            holder.TransactionAmnt.setTextColor(Color.parseColor("#0BA72F"));
        }
        //Showing the all details to a particular transaction once it clicked
        holder.clhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Amt = mList.get(position).TransactionAmnt;
                Ref = mList.get(position).TransactionName;
                Desc = mList.get(position).TransactionType;
                DocNo = mList.get(position).TransactionDoc;
                // Format to be sent to the receipt in receipt page
                String conc_Datetime =mList.get(position).TransactionDate;
                // TransactionDate must contain a space. A missing time part throws
                // ArrayIndexOutOfBoundsException, and any text after a second space is ignored.
                String [] split_Datetime = conc_Datetime.split(" ");
                String date_str = split_Datetime[0];
                String time_str = split_Datetime[1];
                // Converts a 24-hour time to 12-hour with AM/PM in English, so "14:05" becomes
                // "02:05 PM".
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                SimpleDateFormat dstimeFormat = new SimpleDateFormat("HH:mm");
                try {
                    Date time = dstimeFormat.parse(time_str);
                    Objects.requireNonNull(time);
                    SentTime = timeFormat.format(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Turns the year-month-day part into weekday, day, short month and year, using
                // English names.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyy", Locale.ENGLISH);
                SimpleDateFormat dsdateFormat = new SimpleDateFormat("yyy-MM-dd");
                try {
                    Date date = dsdateFormat.parse(date_str);
                    Objects.requireNonNull(date);
                    SentDate = dateFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Receipt is started before the popup is closed.
                start(context);

                //To dismiss the pop up
                if (MainActivity.popupWindow != null) {
                    MainActivity.popupWindow.dismiss();
                }

            }
        });

    }
    //To Lauch the receipt activity once a particular item is clicked
    public void  start(Context context) {

        // Plain explicit Intent with no extras, so Receipt gets its data only from the static
        // fields.
        context.startActivity(new Intent(context, Receipt.class));

    }



    @Override
    public int getItemCount() {
        return mList.size();
    }


}
