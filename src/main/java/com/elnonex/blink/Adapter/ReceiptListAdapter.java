/*
 * Shows receipt lines in a RecyclerView, each row a name and an amount taken as ready-made strings
 * from a Receipt record. The list given to the constructor is used directly, and its size is the
 * item count. Each row's layout gets a click listener whose body is empty, so a tap on a row has
 * no effect.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiptListAdapter extends RecyclerView.Adapter<ReceiptListAdapter.ViewHolder> {
    private List<Receipt> mList = new ArrayList<>();
    public static ViewHolder viewHolder;
    private Context context;

    public ReceiptListAdapter(Context context, List<Receipt> mList) {
        this.context = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The amount is shown as given, with no number formatting, so the caller decides how it
        // looks.
        holder.tv_Receipt_item_name.setText(mList.get(position).ReceiptName);
        holder.tv_Receipt_item_price.setText(mList.get(position).ReceiptAmount);
        mList.size();

        holder.receipt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Receipt_item_price;
        public TextView tv_Receipt_item_name;
        public RelativeLayout receipt_layout;


        /**
         * The views are looked up once per holder and reused each time the holder is rebound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Receipt_item_price =  itemView.findViewById(R.id.tv_receipt_item_price);
            tv_Receipt_item_name =  itemView.findViewById(R.id.tv_receipt_item_name);
            receipt_layout= itemView.findViewById(R.id.receipt_layout);


        }
    }

    /**
     * Plain record of one receipt line: a display name and an amount, both strings.
     */
    public static class Receipt {
        public String ReceiptName;
        public String ReceiptAmount;
        public Receipt(String ReceiptName,
                       String ReceiptAmount) {
            this.ReceiptName = ReceiptName;
            this.ReceiptAmount = ReceiptAmount;



        }
    }
}
