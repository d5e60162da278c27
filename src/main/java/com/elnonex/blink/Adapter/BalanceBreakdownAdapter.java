/*
 * Shows a list of balance breakdown entries in a RecyclerView, one row per entry, each inflated
 * from the account management item layout. The constructor keeps the list it is given rather than
 * copying it, so later changes to that list appear once the adapter is notified. Binding copies
 * the entry's key and value into two text views and has Picasso load its image into the row's
 * image view.
 */
package com.elnonex.blink.Adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.AccountManagement;
import com.elnonex.blink.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BalanceBreakdownAdapter extends RecyclerView.Adapter<BalanceBreakdownAdapter.ViewHolder> {
    private List<BalanceBreakdown> mList = new ArrayList<>();
    /**
     * Static, so every instance shares this one slot; it ends up holding whichever holder was
     * bound last.
     */
    public static BalanceBreakdownAdapter.ViewHolder viewHolder;
    private AccountManagement accountManagement;
    Bitmap img;

    public BalanceBreakdownAdapter(AccountManagement accountManagement, List<BalanceBreakdown> mList) {
        this.accountManagement = accountManagement;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_management_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        viewHolder.BreakdownKey.setText(mList.get(position).breakdownKey);
        viewHolder.BreakdownValue.setText(mList.get(position).breakdownValue);
        // Picasso loads asynchronously, so the image can appear after the two texts are already
        // shown.
        Picasso.get().load(mList.get(position).breakdownImg).into(viewHolder.BreakdownImg);
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView BreakdownKey;
        public TextView BreakdownValue;
        public ImageView BreakdownImg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The three views are looked up once per holder and then reused every time the holder
            // is rebound to another position.
            BreakdownImg =  itemView.findViewById(R.id.iv_breakdown_img);
            BreakdownKey =  itemView.findViewById(R.id.tv_acc_name_item);
            BreakdownValue =  itemView.findViewById(R.id.tv_acc_bal_item);
        }
    }
}
