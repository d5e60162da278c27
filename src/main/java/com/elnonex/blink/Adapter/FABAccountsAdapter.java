/*
 * Shows Accounts entries as a RecyclerView list, each row a text view with the account name and
 * one fixed drawable placed above the text. Tapping a row's layout shows that account's name in a
 * long toast. The list handed to the constructor is used directly.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class FABAccountsAdapter extends RecyclerView.Adapter<FABAccountsAdapter.ViewHolder> {
    private List<Accounts> mList = new ArrayList<>();
    /**
     * Static and shared by all instances; each bind overwrites it with the newest holder.
     */
    public static ViewHolder viewHolder;
    private Context context;

    public FABAccountsAdapter(Context context, List<Accounts> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_layout, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        viewHolder.AccountName.setText(mList.get(position).AccountName);
        // The arguments are the left, top, right and bottom resource ids, and 0 means no drawable,
        // so only the top slot is filled, with the same image for every row.
        viewHolder.AccountName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.first, 0, 0);
        viewHolder.llaccount_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the list at click time, using the position captured when
                // the row was bound.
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
        public LinearLayout llaccount_handle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AccountName = itemView.findViewById(R.id.tvaccount);
            llaccount_handle=itemView.findViewById(R.id.llaccount_handle);


        }
    }

}
