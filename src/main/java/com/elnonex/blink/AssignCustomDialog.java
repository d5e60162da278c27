/*
 * Shows a title-less dialog that lists accounts as possible assignees for the NewTask screen that
 * opens it. onCreate inflates the layout and looks up its views, then calls SetBlinkers.
 * SetBlinkers copies every entry of the shared static MyGetAccountsClass.list into assignees and
 * shows them through an AssigneeAdapter on a vertical RecyclerView. The close button only
 * dismisses the dialog.
 */
package com.elnonex.blink;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonex.blink.Adapter.AssigneeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * UI modal dialog to assign a task to other users.
 */
public class AssignCustomDialog extends Dialog {
    public Dialog d;
    public NewTask activity;
    TextView tv_dialog_done;
    ImageView btn_close_dialog;
    AssigneeAdapter assigneeAdapter;
    RecyclerView rv_viable_assignee;
    EditText et_assignee;
    ProgressBar pb_dialog_assignee;
    CheckBox assignee_checkbox;
    LinearLayout ll_select_all;

    // Currently used for the display of user information
    List<AssigneeAdapter.Assignee> assignees = new ArrayList<>();

    // Standard constructor, setting parent activity information
    public AssignCustomDialog(NewTask activity) {
        super(activity);
        // The activity serves both as the dialog's context and, later, as the context given to the
        // adapter and layout manager.
        this.activity = activity;
    }

    // Sets up the dialog layout and its views
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.assign_dialog);

        // Linking up UI components to the displays and buttons
        tv_dialog_done = findViewById(R.id.tv_dialog_done);
        btn_close_dialog = findViewById(R.id.btn_close_dialog);
        et_assignee = findViewById(R.id.et_assignee);
        pb_dialog_assignee = findViewById(R.id.pb_dialog_assignee);
        rv_viable_assignee = findViewById(R.id.rv_viable_assignee);
        assignee_checkbox = findViewById(R.id.assignee_checkbox);
        ll_select_all = findViewById(R.id.ll_select_all);
        // Runs only after the lookups above, since it uses the progress bar and the RecyclerView.
        SetBlinkers();
        btn_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // The data in the assignees list that are displayed on the UI
    public void SetBlinkers(){
        pb_dialog_assignee.setVisibility(View.GONE);
        // When the list is null or empty, assigneeAdapter stays null, so the RecyclerView gets a
        // null adapter and shows no rows.
        if(MyGetAccountsClass.list != null && MyGetAccountsClass.list.size()>0) {

            // Each call appends to assignees without clearing it, so calling SetBlinkers twice
            // lists every account twice.
            for(int i = 0; i < MyGetAccountsClass.list.size(); i++) {

                String profilePic = MyGetAccountsClass.list.get(i).ProfilePic;
                String accountNumber = MyGetAccountsClass.list.get(i).AccountNumber;
                String accountName = MyGetAccountsClass.list.get(i).AccountName;
                String id = MyGetAccountsClass.list.get(i).UserId;

                // Concatenating with an empty string turns a null field into the text "null", so a
                // missing ProfilePic arrives as "null" rather than null.
                assignees.add(new AssigneeAdapter.Assignee(""+accountName,""+id,""+accountNumber,""+profilePic));
            }

            assigneeAdapter = new AssigneeAdapter(activity,assignees);

            assigneeAdapter.notifyDataSetChanged();
        }

        rv_viable_assignee.setAdapter(assigneeAdapter);
        rv_viable_assignee.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        rv_viable_assignee.setNestedScrollingEnabled(true);
    }

}
