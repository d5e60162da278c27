/*
 * Binds Tasks entries to rows from tasks_layout. Each bind sets the name and due date, draws the
 * first avatar circle from a drawable id or from generated initials, and hides the other two
 * circles. It picks a colour and icon from the Undone and Closed flags and sets a click listener
 * that starts TaskDetails. The context given to the constructor serves both colour lookups and
 * starting that activity.
 */
package com.elnonex.blink.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;
import com.elnonex.blink.TaskDetails;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Lists the tasks of the Tasks screen: name, due date, an avatar and a status mark (active,
 * closed or undone). Tapping a row opens TaskDetails for that task.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    /**
     * The constructor replaces this with its argument, which may be null; getItemCount guards
     * against that.
     */
    private List<Tasks> mList = new ArrayList<>();
    /**
     * Used for colours, for the generated avatar's background and for startActivity; when it is
     * not an Activity, the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public TaskAdapter(Context context, List<Tasks> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasks_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the click listener captures this row's task; a new listener is set on every
        // bind, so a recycled row opens the task it now shows.
        final Tasks task = mList.get(position);
        holder.tv_task_name.setText(task.Task_Name);
        holder.tv_task_due_date.setText(task.Task_Due_Date);

        // Assignee is a drawable resource id; 0 means none, so an initials avatar is drawn.
        if (task.Assignee != 0) {
            holder.cv_task_1.setImageResource(task.Assignee);
        } else {
            // Example: "ship new build" gives a 75 by 75 square labelled "SN"; a blank name gives
            // an empty label, so only the coloured square shows.
            holder.cv_task_1.setImageBitmap(createImage(75, 75, initials(task.Task_Name)));
        }
        // Both are hidden on every bind, so a recycled row never shows a leftover second or third
        // avatar.
        holder.cv_task_2.setVisibility(View.GONE);
        holder.cv_task_3.setVisibility(View.GONE);

        // Undone tasks are closed too, so Undone is tested first.
        int colour;
        if (task.Undone) {
            colour = R.color.red_transparent;
            holder.iv_task_image.setImageResource(android.R.drawable.ic_delete);
        } else if (task.Closed) {
            colour = R.color.grey;
            holder.iv_task_image.setImageResource(android.R.drawable.checkbox_on_background);
        } else {
            colour = R.color.colorPrimary;
            holder.iv_task_image.setImageResource(android.R.drawable.ic_menu_recent_history);
        }
        // The colour is a resource id and is turned into an ARGB value before it reaches the card.
        holder.cv_task_image.setCardBackgroundColor(ContextCompat.getColor(context, colour));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetails.class);
                // Only Closed is passed, not Undone, so an undone task arrives as a closed one.
                intent.putExtra("TaskID", task.Task_ID);
                intent.putExtra("Closed", task.Closed);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    /** Up to two capital letters: the first letters of the first two words of the name. */
    private static String initials(String name) {
        // Example: "  build the app " is trimmed to "build the app" and split into three words,
        // giving "BT"; the third word is skipped by the length check.
        StringBuilder letters = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            // The isEmpty test covers an empty or blank name, because splitting "" yields one
            // empty word.
            if (!word.isEmpty() && letters.length() < 2) {
                letters.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return letters.toString();
    }

    /** A square of the app's primary colour with the label centred in white. */
    private Bitmap createImage(int width, int height, String label) {
        // A new bitmap is made on every bind that needs initials; ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.colorPrimary));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The size is in pixels, so 30 px text fits comfortably in the 75 px square.
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so their half-sum is how far the glyphs' centre
        // sits above the baseline. With, say, ascent -28 and descent 7: y = 37.5 + 10.5 = 48.
        float y = height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(label, width / 2f, y, paint);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * One task row. Not to be confused with the activity com.elnonex.blink.Tasks.
     */
    public static class Tasks {
        public String Task_Name;
        public String Task_Due_Date;
        public String Task_ID;
        public int Assignee;
        public boolean Closed;
        public boolean Undone;

        public Tasks(String task_Name, String task_Due_Date, String task_ID, int assignee,
                     boolean closed, boolean undone) {
            this.Task_Name = task_Name;
            this.Task_Due_Date = task_Due_Date;
            this.Task_ID = task_ID;
            this.Assignee = assignee;
            this.Closed = closed;
            this.Undone = undone;
        }
    }

    /**
     * Looks each view up once per holder, so later binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_task_name;
        public TextView tv_task_due_date;
        public ImageView iv_task_image;
        public CardView cv_task_image;
        public CircleImageView cv_task_1, cv_task_2, cv_task_3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            tv_task_due_date = itemView.findViewById(R.id.tv_task_due_date);
            iv_task_image = itemView.findViewById(R.id.iv_task_image);
            cv_task_image = itemView.findViewById(R.id.cv_task_image);
            cv_task_1 = itemView.findViewById(R.id.cv_task_1);
            cv_task_2 = itemView.findViewById(R.id.cv_task_2);
            cv_task_3 = itemView.findViewById(R.id.cv_task_3);
        }
    }
}
