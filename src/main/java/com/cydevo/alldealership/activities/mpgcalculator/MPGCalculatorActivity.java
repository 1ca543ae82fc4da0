/*
 * Screen that works out miles per gallon from an odometer reading and the gallons filled. onCreate
 * binds the views, then setupViews loads the reading saved at the last calculation and attaches
 * the watchers and the calculate listener. Typing a reading fills trip miles as that reading minus
 * the saved value. Calculate divides trip miles by gallons, shows the result and saves the new
 * reading for the next visit. The date field opens a picker whose result comes back through
 * onDateSet.
 */
package com.cydevo.alldealership.activities.mpgcalculator;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.helpers.DatePickerFragment;
import com.cydevo.alldealership.helpers.DateUtils;
import com.cydevo.autosportautopark.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MPGCalculatorActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.calculate_btn)
    Button btnCalculate;
    @BindView(R.id.cost_layout)
    RelativeLayout costLayout;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.cost)
    EditText etCost;
    @BindView(R.id.date)
    EditText etDate;
    @BindView(R.id.gallons)
    EditText etGallons;
    @BindView(R.id.trip_miles)
    EditText etTripMiles;
    @BindView(R.id.veh_miles)
    EditText etVehMiles;
    @BindView(R.id.gallons_layout)
    RelativeLayout gallonsLayout;
    private Context context;
    /**
     * Set only by onDateSet, as year-month-day with a 1-based month and no zero padding. It is
     * null until a date is picked and is passed to the picker as its starting value.
     */
    private String date;
    /**
     * Loaded once in setupViews. Saving a new reading on Calculate does not update it, so trip
     * miles keep subtracting the value from when the screen opened.
     */
    private float lastOdometerMiles;
    @BindView(R.id.last_filled_Miles)
    TextView textMile;
    @BindView(R.id.text_mpg)
    TextView textMpg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.trip_miles_layout)
    RelativeLayout tripMilesLayout;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.veh_miles_layout)
    RelativeLayout vehMilesLayout;

    private class CalculateClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (v.getId() == R.id.calculate_btn) {
                // Nothing to calculate until all required fields hold a value
                if (etVehMiles.getText().toString().trim().isEmpty()
                        || etTripMiles.getText().toString().trim().isEmpty()
                        || etGallons.getText().toString().trim().isEmpty()) {
                    return;
                }
                // The reading is saved before the division, even though only trip miles and
                // gallons feed the result. All three fields must hold text that Float.parseFloat
                // accepts.
                SharedPreferences.Editor editor = getSharedPreferences("OdometerMiles", Context.MODE_PRIVATE).edit();
                editor.putFloat("miles", Float.parseFloat(etVehMiles.getText().toString()));
                editor.apply();
                // This is float division: 300 trip miles over 12 gallons shows "25.0", 0 gallons
                // gives "Infinity", and 0 over 0 gives "NaN".
                String mpgCalculation = String.valueOf(Float.parseFloat(etTripMiles.getText().toString().trim()) / Float.parseFloat(etGallons.getText().toString().trim()));
                textMpg.setText(mpgCalculation);
            }
        }
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupViews() {
        setToolbarTitle();
        this.btnCalculate.setOnClickListener(new CalculateClickListener());
        SharedPreferences prefs = getSharedPreferences("OdometerMiles", Context.MODE_PRIVATE);
        // Defaults to 0.0 when nothing is saved yet, so on first use the label reads "Last filled
        // up at: 0.0 miles".
        this.lastOdometerMiles = prefs.getFloat("miles", 0.0f);
        this.textMile.setText("Last filled up at: " + this.lastOdometerMiles + " miles");
        // Shared by the date, gallons and trip-miles fields. A change in any of them re-checks all
        // three required fields, not just the one edited, and marks each empty one with an error.
        TextWatcher requiredFieldsWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                if (etGallons.getText().toString().trim().isEmpty()) {
                    etGallons.setError("Field should not empty");
                }
                if (etVehMiles.getText().toString().trim().isEmpty()) {
                    etVehMiles.setError("Field should not empty");
                }
                if (etTripMiles.getText().toString().trim().isEmpty()) {
                    etTripMiles.setError("Field should not empty");
                }
            }
        };
        this.etVehMiles.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // With a saved reading of 12000, typing 12300 sets trip miles to "300.0". Clearing the
            // field treats it as 0 and gives "-12000.0". Setting trip miles here also fires
            // requiredFieldsWatcher on that field.
            public void afterTextChanged(Editable editable) {
                String vehMiles = etVehMiles.getText().toString().trim();
                if (vehMiles.equals("")) {
                    vehMiles = "0";
                    etTripMiles.setText(String.valueOf(Float.parseFloat(vehMiles) - lastOdometerMiles));
                    return;
                }
                etTripMiles.setText(String.valueOf(Float.parseFloat(vehMiles) - lastOdometerMiles));
            }
        });
        this.etDate.addTextChangedListener(requiredFieldsWatcher);
        this.etGallons.addTextChangedListener(requiredFieldsWatcher);
        this.etTripMiles.addTextChangedListener(requiredFieldsWatcher);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpgcalculator_activity);
        this.context = this;
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        setupViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    private void setToolbarTitle() {
        this.tvToolbarTitle.setText("MPG Calculator");
    }

    /**
     * Both the date field and the date row are wired to this method.
     */
    @OnClick({R.id.date, R.id.date_layout})
    public void onClickDateLayout(View v) {
        DatePickerFragment dialog = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATE", this.date);
        bundle.putString("DATE_RESTRICTION", "DATE_RESTRICTION_MAX");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Select Date");

    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Results are accepted only while a fragment tagged "Select Date" exists. DatePicker
        // months run 0 to 11, so 0 becomes 1 before building date and the month name.
        if (getSupportFragmentManager().findFragmentByTag("Select Date") != null) {
            month++;
            this.date = year + "-" + month + "-" + day;
            this.etDate.setText(day + " " + DateUtils.getMonthName(month) + ", " + year);
        }
    }
}
