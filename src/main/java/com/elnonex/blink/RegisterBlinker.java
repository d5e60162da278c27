/*
 * Creates a blinker account or edits an existing one, depending on the "BlinkerType" intent extra
 * ("New" or "Edit"). In edit mode, onCreate disables both buttons and asks MyGetAccountsClass for
 * the account. GetBlinkerDetails later fills the form from that class's fields and re-enables the
 * buttons. The register button runs validate, which reads the fields and builds both JSON bodies,
 * and CreateAccount then posts the body for the current mode. ResetLoader restores the button when
 * a request fails. Views and the gender state are kept in static fields so the static methods can
 * reach them without an instance.
 */
package com.elnonex.blink;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.loadingview.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.elnonex.blink.api.Api;
import com.elnonex.blink.databinding.ActivityRegisterBlinkerBinding;
import com.elnonex.blink.models.RegBlinker.RegBlinkerResponse;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class RegisterBlinker extends AppCompatActivity {
    ActivityRegisterBlinkerBinding binding;

    /**
     * These static view references are rebound on every onCreate, so the static methods below act
     * on whichever activity created them last.
     */
    public static TextView tvgendertitle,tvRegister;
    public static String blinker_type;
    /**
     * validate fills these from the form. Gender starts as "" and keeps its last value whenever
     * genderType is empty.
     */
    String f_name,l_name,phone_number="",Email="",Gender="";
    public static EditText firstname,lastname,phone,email;
    public static LoadingView loadingview;
    public static RelativeLayout btnRegister,btnDelete;
     TextView tv_new_blinker_account;
    public static SearchableSpinner spgender;
    /**
     * validate rebuilds both bodies on every call, so they match the form only after validate has
     * returned.
     */
    String Register_jsonRequest,Edit_jsonRequest;

    /**
     * This list is shared with the spinner adapter. SelectGender puts Male, Female and Other at
     * indexes 0, 1 and 2, which match the gender ids 0, 1 and 2 that GetBlinkerDetails maps.
     */
    public static ArrayList<String> gender_list = new ArrayList<String>();

    /**
     * Holds the label selected in the spinner; validate turns it into the code "0", "1" or "2"
     * that is sent to the server.
     */
    public static String genderType = "";

    public static ProgressBar pb_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_blinker);

        binding = ActivityRegisterBlinkerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtil.setTransparent(RegisterBlinker.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        
        tvRegister=binding.tvRegister;
        tvgendertitle=findViewById(R.id.spinner_gender_title);
        loadingview=binding.loadingview;
        btnRegister=binding.btnRegister;
        btnDelete=binding.btnDeleteAccount;
        firstname=binding.firstname;
        lastname=binding.lastname;
        phone=binding.phone;
        email=binding.email;
        spgender=binding.spinnerGender;
        pb_dialog=binding.pbDialog;
        tv_new_blinker_account=binding.tvNewBlinkerAccount;


           blinker_type = getIntent().getStringExtra("BlinkerType");

        if (blinker_type.equals("Edit")) {

            // Both buttons stay disabled until GetBlinkerDetails re-enables them, so update or
            // delete cannot run on an empty form.
            btnDelete.setEnabled(false);
            btnRegister.setEnabled(false);

            tv_new_blinker_account.setText("Edit Blinker Details");
            tvRegister.setText("Update details");
            btnDelete.setVisibility(View.VISIBLE);

            // Requests the account identified by MyGetAccountsClass.AccNumber; in the code shown,
            // only GetBlinkerDetails turns the buttons back on.
            MyGetAccountsClass.GetBlinkerAccount("GetBlinkerDetails", RegisterBlinker.this,1,MyGetAccountsClass.AccNumber);

        }  // End edit Blinker
        else if (blinker_type.equals("New")) {  //New Blinker

        } // New Blinker End

        binding.ivNewAccountBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterBlinker.this.finish();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate checks the fields and also rebuilds the JSON bodies, so it must run
                // before CreateAccount reads Register_jsonRequest or Edit_jsonRequest.
                if (!validate()) {
                    return;
                } else {

                    if (blinker_type.equals("New")) {
                        CreateAccount(Register_jsonRequest, Api.RegisterBlinker);
                    } else if (blinker_type.equals("Edit")) {
                        CreateAccount(Edit_jsonRequest, Api.EditSubAccount);
                    }


                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes only the id held in MyGetAccountsClass.Blinker_Id to the dialog.
                DeleteAccount(MyGetAccountsClass.Blinker_Id);

            }
        });

        // Fills gender_list and attaches the spinner adapter and the listener that keeps
        // genderType current.
        SelectGender();
    }  //onCreate Ended

    private void DeleteAccount(String id) {

        new DeleteAccountDialog(this, id).show();

    }

    /**
     * Reads MyGetAccountsClass fields, so the result is meaningful only once those fields hold the
     * loaded account.
     */
    public static void GetBlinkerDetails() {
        btnDelete.setEnabled(true);
        btnRegister.setEnabled(true);

         firstname.setText(MyGetAccountsClass.User_F_Name);
         email.setText(MyGetAccountsClass.UserName);
         phone.setText(MyGetAccountsClass.User_Phone);


        // For example, id 1 gives "Female", which is index 1 in gender_list. Any id outside 0 to 2
        // clears genderType and leaves the spinner selection unchanged.
        if(MyGetAccountsClass.User_Gender_Id == 0){
            genderType = "Male";
        }else if(MyGetAccountsClass.User_Gender_Id == 1){
            genderType = "Female";
        }else if(MyGetAccountsClass.User_Gender_Id == 2){
            genderType = "Other";
        }else {
            genderType = "";
        }
        // The spinner shows the loaded gender, so its selection callback keeps that value.
        if (!genderType.isEmpty()) {
            spgender.setSelection(gender_list.indexOf(genderType), false);
        }

        // The form has no middle-name field, so a present middle name is joined to the last name
        // with a space: middle "Ann" and last "Lee" give "Ann Lee".
        if(MyGetAccountsClass.User_M_Name != null && !MyGetAccountsClass.User_M_Name.isEmpty()){
            lastname.setText(MyGetAccountsClass.User_M_Name+" "+MyGetAccountsClass.User_L_Name);

        }else {
            lastname.setText(MyGetAccountsClass.User_L_Name);

        }

    }

    /**
     * Every field is checked even after one fails, so all errors show at once. The method returns
     * false if any check failed.
     */
    public boolean validate() {
        boolean valid = true;

        f_name = firstname.getText().toString();
        l_name = lastname.getText().toString();
        phone_number = phone.getText().toString();
        Email = email.getText().toString();

        if (f_name.isEmpty()) {
            firstname.setError("Please Fill Here");
            valid = false;
        } else {
            firstname.setError(null);
        }

        if (l_name.isEmpty()) {
            lastname.setError("Please Fill Here");
            valid = false;
        } else {
            lastname.setError(null);
        }

        // Only the length is checked, and it must be 10 to 13 characters. "0712345678" passes,
        // "12345" fails, and any characters are accepted.
        if (phone_number.length() >= 10 && phone_number.length() <= 13) {
            phone.setError(null);
        } else {
            phone.setError("Invalid phone number");
            valid = false;
        }

        // Only emptiness is checked here, not the address format.
        if (Email.isEmpty()) {
            email.setError("Invalid email");
            valid = false;
        } else {
            email.setError(null);
        }


        // An empty genderType leaves Gender at its previous value, which is "" on the first pass.
        if (!genderType.isEmpty()) {
            switch (genderType) {
                case "Male":
                    Gender = "0";
                    break;
                case "Female":
                    Gender = "1";
                    break;
                case "Other":
                    Gender = "2";
                  break;
            }
        }    // Gneder if end


        // JSONObject.quote escapes each text value and wraps it in quotes, so quotes or
        // backslashes typed into a field cannot break the JSON. Gender is inserted without quoting
        // because it only ever holds "", "0", "1" or "2".
        Register_jsonRequest = "{\n" +
                "  \"first_name\": "+JSONObject.quote(f_name)+",\n" +
                "  \"last_name\": "+JSONObject.quote(l_name)+",\n" +
                "  \"gender\": \""+Gender+"\",\n" +
                "  \"phone_number\": "+JSONObject.quote(phone_number)+",\n" +
                "  \"email\": "+JSONObject.quote(Email)+"\n" +
                "}";


        // Same body as above, plus MyGetAccountsClass.User_Id inserted unquoted, which makes it a
        // JSON number when the id is numeric.
        Edit_jsonRequest = "{\n" +
                "  \"id\": "+MyGetAccountsClass.User_Id+",\n" +
                "  \"first_name\": "+JSONObject.quote(f_name)+",\n" +
                "  \"last_name\": "+JSONObject.quote(l_name)+",\n" +
                "  \"gender\": \""+Gender+"\",\n" +
                "  \"phone_number\": "+JSONObject.quote(phone_number)+",\n" +
                "  \"email\": "+JSONObject.quote(Email)+"\n" +
                "}";

        return valid;
    }


    public void SelectGender() {

        // The list is static and this method runs on every onCreate, so without clearing it first
        // the three options would repeat.
        gender_list.clear();

        gender_list.add("Male");
        gender_list.add("Female");
        gender_list.add("Other");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gender_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spgender.setTitle("Genders");
        spgender.setAdapter(adapter);
        Log.e("###Gender", "" + genderType);
        // The label shows genderType as it stands when the screen is built; later selections
        // change genderType but not this label.
        tvgendertitle.setText("Gender (Optional): " + genderType);


        spgender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen label, one of the three gender_list entries, for validate to
                // encode.
                genderType = parent.getItemAtPosition(position).toString();
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Shows the loader and makes the button unclickable so a second tap cannot post twice. Every
     * failure path calls ResetLoader. On status 200 the loader is left running and
     * MyGetAccountsClass.GetAccount is called instead.
     */
    public void CreateAccount(String jsonRequest,String url) {

        tvRegister.setText("");
        loadingview.setVisibility(View.VISIBLE);
        loadingview.start();
        btnRegister.setClickable(false);

        Api.getVolley(getApplicationContext(), Api.POST, url, jsonRequest, new Api.VolleyCallback() {
            @Override
            public void onSuccess(final String result) {

                RegBlinkerResponse regBlinkerResponse = Api.mGson.fromJson(result, RegBlinkerResponse.class);

                // The HTTP call itself has already succeeded at this point. The body's status code
                // decides the outcome, and any value other than 200 shows the server's message.
                if(regBlinkerResponse.getStatusCode() == 200){

                    MyGetAccountsClass.GetAccount("RegisterBlinker",RegisterBlinker.this,2,"");

                }else {

                    ResetLoader();

                    // Concatenating with "" turns a null message into the text "null".
                    Toasty.warning(getApplicationContext(), ""+regBlinkerResponse.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResetLoader();
                // A timeout is not re-sent, because the server may already hold the account or
                // its change: it shows the failure like any other error.
                if (error.toString().indexOf("NoConnectionError") > 0) {
                    Toasty.warning(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();
                } else {
                    Toasty.warning(getApplicationContext(), "Sorry, Something went wrong.", Toast.LENGTH_LONG).show();
                }
                Log.e("##VOLLEY_ERROR##", error.toString());
            }
        });
    }

    /**
     * Restores the button label for the current mode; the two branches differ only in that label.
     * For any other blinker_type nothing is reset.
     */
    public static void ResetLoader() {

        if (blinker_type.equals("New")) {

            tvRegister.setText("Create account");
            loadingview.setVisibility(View.GONE);
            loadingview.stop();
            btnRegister.setClickable(true);

        } else if (blinker_type.equals("Edit")) {
            tvRegister.setText("Update details");
            loadingview.setVisibility(View.GONE);
            loadingview.stop();
            btnRegister.setClickable(true);
        }
    }


}
