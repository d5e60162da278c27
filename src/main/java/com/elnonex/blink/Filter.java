/*
 * Lets the user pick a period or a date range for the History screen, and hands the choice over
 * through static fields rather than Intent extras. The radio group sets History.FilterPeriod, from
 * 0 to 4, and a label in Str_Filter. The two date fields open pickers that accept only today or
 * earlier, then call setData, which copies the fields into History.DateFrom and DateTo and sets
 * Str_Filter to the range. Display finishes when nothing is set, warns when only To is set, and
 * otherwise starts History with PreviousActivity set to Filter.
 */
package com.elnonex.blink;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaeger.library.StatusBarUtil;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

public class Filter extends AppCompatActivity {

    Toolbar mToolbar;
    Button btnDisplay;
    RadioGroup radioFilter;
    /**
     * Label of the current filter: the radio listener sets a period name, and setData overwrites
     * it with "from - to".
     */
    public static String Str_Filter;
    EditText et_from_date, et_to_date;
    DatePickerDialog picker;
    /**
     * Assigned with the pattern dd/MM/yyyy each time a From date is picked; setData reuses it to
     * format today.
     */
    SimpleDateFormat format;
    RadioButton radioNoFilter;
    RadioButton radio90Days;
    RadioButton radioMonth;
    RadioButton radio_last_year;
    RadioButton radio_this_year;
    /**
     * Taken once in onCreate, so it keeps the time of day when the screen opened; both pickers
     * compare chosen dates with it.
     */
    Date today_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        StatusBarUtil.setTransparent(this);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mToolbar = findViewById(R.id.filter_toolbar);

        btnDisplay = findViewById(R.id.btnDisplay);
        radioFilter = findViewById(R.id.radioFilter);
        et_from_date = findViewById(R.id.et_from_date);
        et_to_date = findViewById(R.id.et_to_date);
        radioNoFilter = findViewById(R.id.radioNoFilter);
        radio90Days = findViewById(R.id.radio90Days);
        radioMonth = findViewById(R.id.radioMonth);
        radio_this_year = findViewById(R.id.radio_this_year);
        radio_last_year = findViewById(R.id.radio_last_year);

        mToolbar.setTitle("Filter");
        mToolbar.setNavigationIcon(R.drawable.arrow_back);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Labels for the radio buttons, formatted from the current date in the device locale: the
        // full month name and the four-digit year.
        String ThisMonth = new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date());
        String ThisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        final Calendar calendar = Calendar.getInstance();
        // Moves one year back, so LastYear is one less than ThisYear; this value is formatted
        // without an explicit locale.
        calendar.add(Calendar.YEAR, -1);
        final String LastYear =  new SimpleDateFormat("yyyy").format(calendar.getTime());

        radioMonth.setText("This Month (" + ThisMonth + ")");
        radio_this_year.setText("This Year (" + ThisYear + ")");
        radio_last_year.setText("Last Year (" + LastYear + ")");

        today_date = Calendar.getInstance().getTime(); // Get Current Date

        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving with no change needs all three conditions: No filter checked and both
                // date fields empty.
                if(radioNoFilter.isChecked() && et_to_date.getText().toString().isEmpty() && et_from_date.getText().toString().isEmpty())
                {
                    finish();
                }
                else
                {
                    // A To date alone is refused. A From date alone is allowed, because picking it
                    // made setData fill To with today.
                    if(et_from_date.getText().toString().isEmpty() && !et_to_date.getText().toString().isEmpty())
                    {
                        Toasty.warning(getApplicationContext(), "Please select Date From", Toast.LENGTH_SHORT).show();
                    }else{

                        // With no dates the History range is cleared, so only FilterPeriod
                        // decides. When dates are set, the values stored by setData are kept.
                        if(et_from_date.getText().toString().isEmpty() && et_to_date.getText().toString().isEmpty())
                        {
                            History.DateFrom = "";
                            History.DateTo = "";
                        }

                            // PreviousActivity tells History that it was opened from this screen.
                            startActivity(new Intent(getApplicationContext(), History.class)
                                    .putExtra("PreviousActivity", "Filter"));

                    }
                }

            }
        });

        // Checked before the listener is attached, so this does not run the listener, and
        // Str_Filter and FilterPeriod keep whatever static values they already had.
        radioNoFilter.setChecked(true);
        radioFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Period codes for History: 1 is past 90 days, 2 this month, 3 this year and 4
                // last year. No filter and any other id reach default, which sets 0 and an empty
                // label.
                switch (checkedId) {
                    case R.id.radio90Days:
                        Str_Filter = "Past 90 Days";
                        History.FilterPeriod = 1;
                        break;
                    case R.id.radioMonth:
                        // Str_Filter gets the bare month or year text, not the full radio label.
                        Str_Filter = ThisMonth;
                        History.FilterPeriod = 2;
                        break;
                    case R.id.radio_this_year:
                        Str_Filter = ThisYear;
                        History.FilterPeriod = 3;
                        break;
                    case R.id.radio_last_year:
                        Str_Filter = LastYear;
                        History.FilterPeriod = 4;
                        break;
                    default:
                        Str_Filter = "";
                        History.FilterPeriod = 0;
                        break;
                }
            }
        });

        // From
        et_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    picker = new DatePickerDialog(Filter.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                            // Calendar.getInstance keeps the current time of day; only the year,
                            // month and day are replaced. The picker's month is 0-based, as
                            // Calendar.MONTH expects.
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, month);
                            cal.set(Calendar.DATE, dayOfMonth);

                            format = new SimpleDateFormat("dd/MM/yyyy");
                            Date date_from = cal.getTime();
                            et_from_date.setText(format.format(date_from));

                            // Only today or earlier is accepted. A future date is cleared, and
                            // the fields as they now stand are stored.
                            if(date_from.before(today_date) || DateUtils.isSameDay(date_from, today_date) ) {
                                // isSameDay is needed because cal carries the current time, which
                                // is later than today_date from onCreate, so before() alone would
                                // refuse today.
                                setData();
                            }
                            else
                                {
                                    Toasty.warning(getApplicationContext(), "Please select valid date", Toast.LENGTH_SHORT).show();
                                    et_from_date.setText("");
                                    setData();
                                }

                        }
                    }, year, month, day);
                }
                // picker is one field reused by both date fields; each click builds a new dialog
                // into it.
                picker.show();
            }
        });
        // To
        et_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    picker = new DatePickerDialog(Filter.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                            // As for From, cal keeps the current time of day, so a To date of
                            // today passes only through isSameDay.
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, month);
                            cal.set(Calendar.DATE, dayOfMonth);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date date_to = cal.getTime();
                            et_to_date.setText(sdf.format(date_to));
                            // Same rule as for From: a future To date is cleared, and the fields
                            // as they now stand are stored.
                            if(date_to.before(today_date) ||  DateUtils.isSameDay(date_to, today_date) )
                                {
                                        setData();
                                }
                            else
                            {
                                Toasty.warning(getApplicationContext(), "Please select valid date", Toast.LENGTH_SHORT).show();
                                et_to_date.setText("");
                                setData();
                            }


                        }
                    }, year, month, day);
                }
                picker.show();



            }
        });
    }

    /**
     * Copies both fields into History, even when they are empty, and builds Str_Filter from them.
     * With From set and To empty, DateTo becomes today in dd/MM/yyyy, so Str_Filter reads "From
     * date - today"; with both fields empty it reads " - ".
     */
    public void setData(){

        History.DateFrom = et_from_date.getText().toString();
        History.DateTo = et_to_date.getText().toString();

        if(!et_from_date.getText().toString().isEmpty() && et_to_date.getText().toString().isEmpty())
        {
            History.DateTo = format.format(today_date);
        }


        Str_Filter = History.DateFrom + " - " + History.DateTo;
    }


}
