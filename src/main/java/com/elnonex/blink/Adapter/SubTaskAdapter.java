/*
 * Binds each SubTasks entry to one row inflated from sub_tasks_layout, putting the name in the
 * first text view and the description in the second; the list is the one given to the constructor
 * and is never changed here.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of a task's sub-tasks on TaskDetails: the name, and the description in the
 * date line of the row.
 */
public class SubTaskAdapter extends RecyclerView.Adapter<SubTaskAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports zero rows, so binding never reads it.
     */
    private List<SubTasks> mList = new ArrayList<>();
    private Context context;

    public SubTaskAdapter(Context context, List<SubTasks> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_tasks_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_task_name.setText(mList.get(position).Task_Name);
        // The description is shown in the view named for a due date, because the layout only has
        // those two text views.
        holder.tv_task_due_date.setText(mList.get(position).Task_Description);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds two strings with no checks; rows show them exactly as given.
     */
    public static class SubTasks {
        public String Task_Name;
        public String Task_Description;

        public SubTasks(String task_Name, String task_Description) {
            this.Task_Name = task_Name;
            this.Task_Description = task_Description;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_task_name;
        public TextView tv_task_due_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            tv_task_due_date = itemView.findViewById(R.id.tv_task_due_date);
        }
    }
}
