package com.elnonex.blink.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnonex.blink.R;

/**
 * Shows one pending payment of Breakdown: the account type, its current amount, the amount being
 * added and their sum, with a button to remove the payment. The views are bound in onCreate, so
 * they can be used right after show().
 */
public class CheckOutDialog extends Dialog {

    public Activity activity;
    public TextView tvdialog_payment, existing_amount, topup_amount, total_amount;
    public Button btn_remove_payment;

    public CheckOutDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.checkout_dialog);

        tvdialog_payment = findViewById(R.id.tvdialog_payment);
        existing_amount = findViewById(R.id.existing_amount);
        topup_amount = findViewById(R.id.topup_amount);
        total_amount = findViewById(R.id.total_amount);
        btn_remove_payment = findViewById(R.id.btn_remove_payment);
        ImageView ivclose_dialog = findViewById(R.id.ivclose_dialog);
        ivclose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
