package com.elnonex.blink;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnonex.blink.Adapter.Notifications;
import com.elnonex.blink.Adapter.NotificationsAdapter;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.elnonex.blink.models.MarkAsRead.MarkAsReadResponse;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Lists notifications from the cached notifications response, rebuilds the shared
 * MainActivity.notification_list from it, and sends a mark-as-read request for each notification
 * whose status is Active.
 */
public class Notification extends AppCompatActivity {
    RecyclerView rvNotifications;
    ImageView ivNotificationBack;
    NotificationsAdapter notificationsAdapter;
    String MessageTime;
    /** Timeouts on this screen so far: every third one gives up instead of re-sending, so a request is re-sent at most twice in a row. */
    private int timeouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        ivNotificationBack = findViewById(R.id.ivNotificationBack);
        rvNotifications = findViewById(R.id.rvNotifications);

        ivNotificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is static on MainActivity and outlives this screen, so it is emptied first;
        // without this each visit would append the same notifications again.
        MainActivity.notification_list.clear();
        for (com.elnonex.blink.models.Notifications.Notification notification : Const.getInstance().getNotificationsResponse().getResponseData().getNotifications()) {
            String Message = notification.getMessage();
            String ID = notification.getId().toString();
            String Status = notification.getStatus();
            String Blinker = notification.getBlinker();
            String BlinkerImage = notification.getBlinkerImage();
            String Date = notification.getDate();
            // Keeps only the text after "T", so a value ending in "T14:05:09" leaves "14:05:09"
            // for the parser below.
            Date = Date.split("T")[1];
            // Format the time part of the JSON date as 12-hour time

            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
            try {
                // Worked example: "14:05:09" parsed as HH:mm:ss and formatted as hh:mm a gives
                // "02:05 PM".
                MessageTime = _12HourSDF.format(Objects.requireNonNull(_24HourSDF.parse(Date)));
            } catch (ParseException e) {
                // On a parse failure MessageTime is not reset, so it still holds the previous
                // notification's time, or null for the first one.
                e.printStackTrace();
            }
            // The "" + prefixes turn any null field into the text "null" rather than passing null
            // to the adapter.
            MainActivity.notification_list.add(new Notifications("" + Message, "" + MessageTime, "" + Blinker, "" + Status,
                    "" + ID, "" + BlinkerImage));

            if (notification.getStatus().equalsIgnoreCase("Active")) {
                MarkAsRead(notification.getId().toString());
            }
        }
        notificationsAdapter = new NotificationsAdapter(this, MainActivity.notification_list);
        rvNotifications.setAdapter(notificationsAdapter);
        rvNotifications.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // Initiate scroll to position
        ViewTreeObserver vto = rvNotifications.getViewTreeObserver();
        // The listener removes itself, so only the first layout pass asks for the scroll to the
        // last notification; post() waits until that pass has finished.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                rvNotifications.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rvNotifications.post(new Runnable() {
                    @Override
                    public void run() {
                        rvNotifications.smoothScrollToPosition(Math.max(0, notificationsAdapter.getItemCount() - 1));
                    }
                });

            }
        });
    }

    /**
     * Posts the given notification_id as an unquoted JSON number. Volley's error toString starts
     * with the class's package name, so a timeout shows "TimeoutError" after index 0 and triggers
     * another attempt for the same notification, at most twice in a row.
     */
    public void MarkAsRead(final String notification_id) {
        Api.getVolley(getApplicationContext(), Api.POST, Api.MarkNotificationAsRead,
                "{\n  \"notification_id\": " + notification_id + "\n}",
                new Api.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MarkAsReadResponse response = Api.mGson.fromJson(result, MarkAsReadResponse.class);
                        response.getStatusCode().intValue();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.toString().indexOf("TimeoutError") > 0 && ++timeouts % 3 != 0) {
                            MarkAsRead(notification_id);
                        }
                        Log.e("##VOLLEY_ERROR##", error.toString());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_favorite:
                Toasty.info(this, "Action clicked", Toast.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
