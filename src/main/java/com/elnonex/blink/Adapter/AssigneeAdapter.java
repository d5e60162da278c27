/*
 * Lists Assignee entries for the NewTask screen, showing each entry's account, name and either a
 * picture or a drawn initials avatar. Tapping a row passes that entry's id, name, account and
 * picture to NewTask.SelectedBlinker, which handles the choice. Assignee is the nested row model
 * the list holds.
 */
package com.elnonex.blink.Adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.NewTask;
import com.elnonex.blink.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class AssigneeAdapter extends RecyclerView.Adapter<AssigneeAdapter.ViewHolder> {

    private List<Assignee> mList = new ArrayList<>();
    public static ViewHolder viewHolder;
    public int clickcount = 0;
    /**
     * Typed as NewTask so the row click can call SelectedBlinker directly.
     */
    private NewTask context;
    /**
     * Scratch field for the initials of the row being bound.
     */
    String name;

    //Constructor
    public AssigneeAdapter(NewTask context, List<Assignee> mList) {

        this.context = context;
        this.mList = mList;
    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_assignee_id, tv_assignee_name;
        public ImageView iv_assignee_checked;
        public CircleImageView cv_assignee;
        public ConstraintLayout cl_assignee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //Findbyviewid
            iv_assignee_checked = itemView.findViewById(R.id.iv_assignee_checked);
            tv_assignee_name = itemView.findViewById(R.id.tv_assignee_name);
            tv_assignee_id = itemView.findViewById(R.id.tv_assignee_id);
            cv_assignee = itemView.findViewById(R.id.cv_assignee);
            cl_assignee = itemView.findViewById(R.id.cl_assignee);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignee_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //Binding data to textfiews and ivs in ViewHolder class

        // tv_assignee_id
        holder.tv_assignee_id.setText(mList.get(position).Assignee_Acc);
        holder.tv_assignee_name.setText(mList.get(position).Assignee_Name);

        // Uses the same picture-or-initials rule as AccountsAdapter.
        if (mList.get(position).Assignee_Pic.isEmpty() || mList.get(position).Assignee_Pic.matches("http://api.photos.example//Photos/")) {
            // The first two characters, or the only one. Unlike AccountsAdapter, the text is not
            // upper-cased, so "JANE" is drawn as "Ja".
            name = mList.get(position).Assignee_Name.charAt(0) + "" + mList.get(position).Assignee_Name.toLowerCase().substring(1, Math.min(2, mList.get(position).Assignee_Name.length()));
            // Draws a 75 by 75 avatar, whose fixed text offset gives x = 17.
            holder.cv_assignee.setImageBitmap(createImage(75, 75, name));
        } else {
            String profpic = mList.get(position).Assignee_Pic;
            //Loading Profile Image
            Picasso.get().load(profpic).into(holder.cv_assignee);
        }

        //handling assignee handling
        holder.cl_assignee.setOnClickListener(new View.OnClickListener() {
            // position is captured at bind time, so the click always reports that index of mList.
            @Override
            public void onClick(View view) {
                // Passes id, name, account and picture, which is not the Assignee constructor's
                // order.
                context.SelectedBlinker(mList.get(position).Assignee_ID, mList.get(position).Assignee_Name, mList.get(position).Assignee_Acc, mList.get(position).Assignee_Pic);
            }
        });

    }

    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getRandomColor());
        canvas.drawRect(0F, 0F, width, height, paint);
        // Same layout as AccountsAdapter.createImage, but it uses a TextPaint.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        // Integer division gives 75 / 2 = 37, so the text starts at x = 17.
        int xPos = (canvas.getWidth() / 2) - 20;
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        // The text is drawn exactly as given.
        canvas.drawText(text, xPos, yPos, textPaint);
        return bitmap;
    }

    // to get the layout background color
    private int getRandomColor() {
        // Picks a random full-strength hue with alpha 200, so each avatar can get a different
        // colour on every bind.
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    //assigne constructor
    public static class Assignee {

        public String Assignee_Name;
        public String Assignee_Acc;
        public String Assignee_ID;
        public String Assignee_Pic;

        /**
         * Takes name, id, account, picture, which differs from the order SelectedBlinker receives
         * them.
         */
        public Assignee(String assignee_name, String assignee_id, String assignee_acc, String assignee_pic) {
            Assignee_Name = assignee_name;
            Assignee_ID = assignee_id;
            Assignee_Acc = assignee_acc;
            Assignee_Pic = assignee_pic;
        }

    }

}
