/*
 * Lists Payments as a column of text views showing each account. A tap opens a CheckOutDialog
 * filled with that entry's account, existing amount, addition and total. The dialog's remove
 * button asks the Breakdown activity to drop the item at the tapped position and then closes the
 * dialog. Clicks depend on the activity field, which only the constructor taking a Breakdown sets;
 * the Context constructor stores only the context.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.Breakdown;
import com.elnonex.blink.Helpers.CheckOutDialog;
import com.elnonex.blink.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    private List<Payments> mList = new ArrayList<>();
    /**
     * Static and shared by all instances; each bind overwrites it with the holder just bound.
     */
    public static ViewHolder viewHolder;
    private Context context;
    private Breakdown activity;
    CheckOutDialog checkOutDialog;
    public static String NumberPlateText;

    public PaymentAdapter(Context context, List<Payments> mList) {
        this.context = context;
        this.mList = mList;
    }

    public PaymentAdapter(Breakdown activity, List<Payments> list) {
        this.activity = activity;
        this.mList = list;
    }

        @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        this.viewHolder = viewHolder;
        viewHolder.Payment.setText(mList.get(position).Account);
        viewHolder.Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is made on every tap and stored in the field, replacing any earlier
                // one.
                checkOutDialog = new CheckOutDialog(activity);
                // show() is called before the texts are set, and the four values are copied in as
                // the given strings, without formatting.
                checkOutDialog.show();
                checkOutDialog.tvdialog_payment.setText(mList.get(position).Account);
                checkOutDialog.existing_amount.setText(mList.get(position).Payment);
                checkOutDialog.topup_amount.setText(mList.get(position).Addition);
                checkOutDialog.total_amount.setText(mList.get(position).Total);
                checkOutDialog.btn_remove_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.removeItemPosition(position);
                        checkOutDialog.dismiss();

                    }
                });

            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Payment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Payment = itemView.findViewById(R.id.tvpayment);

        }
    }

}
