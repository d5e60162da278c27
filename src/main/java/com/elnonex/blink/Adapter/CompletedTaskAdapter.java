/*
 * Lists completed tasks, each row showing the task name, completion date and an avatar. Tapping
 * the row shows the name in a toast, and the reward button opens the task reward screen. The
 * avatar comes from the task's Assignee drawable resource id or, when that id is zero, from a
 * bitmap that createImage draws as a square of random hue with white text over it. getRandomColor
 * supplies that hue, so the generated avatar can change colour each time a row is rebound. Tasks
 * is the plain record each row reads.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;
import com.elnonex.blink.TaskReward;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CompletedTaskAdapter extends RecyclerView.Adapter<CompletedTaskAdapter.ViewHolder> {
    private List<Tasks> mList = new ArrayList<>();
    public static CompletedTaskAdapter.ViewHolder viewHolder;
    private Context context;

    public CompletedTaskAdapter(Context context, List<Tasks> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_tasks_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_completed_task_name.setText(mList.get(position).Task_Completed_Name);
        holder.tv_completed_task_date.setText(mList.get(position).Task_Completed_Date);
        // The int id is turned into a string so that zero can be tested by matching "0"; any other
        // id is passed to getDrawable as a resource id.
        String assignee = String.valueOf(mList.get(position).Assignee);
        if (assignee != null && !assignee.matches("0")) {
            holder.cv_task_completed.setImageDrawable(
                    context.getResources().getDrawable(mList.get(position).Assignee));
        } else {
            // A zero id falls back to a generated 75 by 75 bitmap carrying the fixed text KN.
            holder.cv_task_completed.setImageBitmap(createImage(75, 75, "KN"));
        }
        // The listener is set again on every bind, so a recycled view always gets the listener for
        // the row it now shows.
        holder.cl_completed_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.info(context,
                        mList.get(position).Task_Completed_Name, Toasty.LENGTH_LONG).show();

            }
        });
        holder.btn_task_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskReward.class);
                // The flag is needed because the stored context may not be an activity, and
                // Android requires a new task when an activity is started from a non-activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });


    }

    /**
     * The text is placed 20 px left of centre: for width 75, x = 37 - 20 = 17. y subtracts half of
     * (descent + ascent) to centre the text vertically.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint();
        // A fresh colour is drawn on each call, so the background colour is not tied to the row.
        paint.setColor(getRandomColor());
        // Draw a rectangle shape.
        canvas.drawRect(new Rect(0, 0, width, height), paint);
        TextPaint tp = new TextPaint();
        tp.setColor(Color.WHITE);
        tp.setTextSize(30);
        int x = canvas.getWidth() / 2 - 20;
        int y = (int) ((canvas.getHeight() / 2) - ((tp.descent() + tp.ascent()) / 2));
        canvas.drawText(text, x, y, tp);
        return bitmap;
    }

    /**
     * Alpha is 200 of 255, with full saturation and value; only the hue varies, taken from
     * nextInt(360), so 0 to 359.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (mList != null) {
            return mList.size();
        } else return 0;
    }

    /**
     * Plain record for one completed task; Assignee holds a drawable resource id, with 0 meaning
     * none.
     */
    public static class Tasks {
        public String Task_Completed_Name;
        public String Task_Completed_Date;
        public int Assignee;

        public Tasks(String task_Completed_Name,
                     String task_Completed_Date,
                     int assignee) {
            this.Task_Completed_Name = task_Completed_Name;
            this.Task_Completed_Date = task_Completed_Date;
            this.Assignee = assignee;
        }

    }

    /**
     * Finds the row's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_completed_task_name;
        public TextView tv_completed_task_date;
        public Button btn_task_reward;
        public CircleImageView cv_task_completed;
        public ConstraintLayout cl_completed_task;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            btn_task_reward = itemView.findViewById(R.id.btn_task_reward);
            tv_completed_task_name = itemView.findViewById(R.id.tv_completed_task_name);
            tv_completed_task_date = itemView.findViewById(R.id.tv_completed_task_date);
            cv_task_completed = itemView.findViewById(R.id.cv_task_completed);
            cl_completed_task = itemView.findViewById(R.id.cl_completed_task);


        }
    }
}
