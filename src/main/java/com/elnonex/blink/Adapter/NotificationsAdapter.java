/*
 * Shows Notifications in a RecyclerView, each row with a message, a time, a sender name and an
 * avatar. The sender falls back to a fixed default name when it is missing or empty. The avatar is
 * loaded from the image URL with Picasso unless that URL is missing, empty or equal to one fixed
 * URL. In those cases createImage draws an 80 by 80 square of random hue with the sender's first
 * letter. Unlike the other adapters, the viewHolder field here belongs to each instance rather
 * than being static.
 */
package com.elnonex.blink.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.R;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private List<Notifications> mList = new ArrayList<>();
    /**
     * Holds the holder this adapter bound most recently.
     */
    public ViewHolder viewHolder;
    private Context context;

    public NotificationsAdapter(Context context,
                                List<Notifications> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;

        viewHolder.tvNotificationMessage.setText((mList.get(position).NotificationMessage));
        viewHolder.tvNotificationMessageTime.setText(mList.get(position).NotificationMessageTime);
        String sender= mList.get(position).SenderName;
        String imgurl=mList.get(position).NotificationMessageImage;
        // The sender text must be set first, because the avatar fallback below reads its first
        // character back from this view. Since the text is either the default name or a non-empty
        // sender, charAt(0) always has a character to return.
        if (sender == null||sender.isEmpty()) {
            viewHolder.SenderName.setText("Blink");
        } else {
            viewHolder.SenderName.setText(sender);
        }
        // matches takes a regular expression that must cover the whole string, so a URL with
        // anything after the fixed one goes to Picasso.
        if(imgurl == null||imgurl.isEmpty()||imgurl.matches("http://api.payments.example//Photos/")) {
            // For example, a sender of "shop" gives "s", which createImage draws as "S".
            String name = String.valueOf(viewHolder.SenderName.getText().charAt(0));
            viewHolder.ivNotificationMessageImage.setImageBitmap(createImage(80, 80, name));
        }else{ Picasso.get().load(imgurl).into(viewHolder.ivNotificationMessageImage);}

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only the hue varies, from 0 to 359; alpha is 200, and saturation and value are full.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(200, new float[]{
                rgen.nextInt(360), 1, 1
        });
    }

    /**
     * The text is drawn upper-cased. For 80x80, x = 40 - 20 = 20, and y centres the text
     * about the middle row.
     */
    public Bitmap createImage(int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(getRandomColor());
        // Draw a rectangle shape.
        canvas.drawRect(new Rect(0, 0, width, height), paint);

        Paint tp = new Paint();
        tp.setColor(Color.WHITE);
        tp.setTextSize(30);
        int x = canvas.getWidth() / 2 - 20;
        int y = (int) ((canvas.getHeight() / 2) - ((tp.descent() + tp.ascent()) / 2));
        canvas.drawText(String.valueOf(text).toUpperCase(), x, y, tp);
        return bitmap;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNotificationMessage;
        public TextView tvNotificationMessageTime;
        public TextView SenderName;
        public ImageView ivNotificationMessageImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNotificationMessage = itemView.findViewById(R.id.tvNotificationMessage);
            tvNotificationMessageTime = itemView.findViewById(R.id.tvNotificationMessageTime);
            SenderName = itemView.findViewById(R.id.tvNotificationMessageID);
            ivNotificationMessageImage = itemView.findViewById(R.id.ivNotificationMessageImage);
        }
    }

}
