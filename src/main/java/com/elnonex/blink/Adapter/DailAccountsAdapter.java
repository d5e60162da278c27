/*
 * Shows DailAccounts entries in a RecyclerView, each row with the account name as text and its
 * AccountImage resource as the picture. Tapping a row's layout shows that account's name in a long
 * toast. The list passed to the constructor is used directly, and its size is the item count.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DailAccountsAdapter extends RecyclerView.Adapter<DailAccountsAdapter.ViewHolder> {
    private List<DailAccounts> mList = new ArrayList<>();
    /**
     * Static, so all instances share one slot; each bind overwrites it with the holder just bound.
     */
    public static ViewHolder viewHolder;
    private Context context;

    public DailAccountsAdapter(Context context,
                               List<DailAccounts> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dail_accounts_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        viewHolder.AccountName.setText(mList.get(position).AccountName);
        // AccountImage is used as a drawable resource id, which setImageResource loads by id.
        viewHolder.ivAcc_user.setImageResource(mList.get(position).AccountImage);
        // The listener reads mList at the bound position when it is clicked, so it shows whatever
        // entry sits at that index at that moment.
        viewHolder.llacc_dail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.info(context, mList.get(position).AccountName, Toasty.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView AccountName;
        public ImageView ivAcc_user;
        public LinearLayout llacc_dail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AccountName = itemView.findViewById(R.id.tv_dail_account_name);
            ivAcc_user = itemView.findViewById(R.id.civ_acc_image);
            llacc_dail=itemView.findViewById(R.id.llacc_dail);
        }
    }

}
