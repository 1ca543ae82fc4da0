/*
 * Collects a service date, description and mileage from three text fields and sends them, with the
 * VIN of the first car stored under the MY_CAR_LIST preference, as encoded query parameters of a
 * URL passed to addServiceHistory. Tapping the service field opens a DatePickerFragment. Its
 * result comes back through onDateSet, which writes the date into the field and keeps it in
 * selectedDate so the next picker receives it. postServiceHistory sends the request asynchronously
 * and, on any response, clears the fields and closes the screen.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.helpers.DatePickerFragment;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddServiceActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Kept so the anonymous listeners and Retrofit callbacks can show toasts with this activity as
     * their context.
     */
    private Context activityContext;

    @BindView(R.id.edit_service_text)
    EditText editServiceText;
    @BindView(R.id.edit_millage_text)
    EditText editMillageText;
    @BindView(R.id.edit_description_text)
    EditText editDescriptionText;
    String serviceValue;
    String millageValue;
    String descriptionValue;


    /**
     * Last picked date as year-month-day without zero padding; null until the first pick.
     */
    private String selectedDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and stay null before this.
        ButterKnife.bind(this);

        activityContext = this;

        serviceValue = editServiceText.getText().toString().trim();
        descriptionValue = editDescriptionText.getText().toString().trim();
        millageValue = editMillageText.getText().toString().trim();

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Add Service Item");

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A click on the service field opens the date picker, and onDateSet writes the picked
        // value back into the same field.
        editServiceText.setOnClickListener(new DatePickerClickListener());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Saving is refused only when all three trimmed fields are blank; if any one has text,
            // the others go out as empty parameters.
            if (editServiceText.getText().toString().trim().isEmpty()
                    && editDescriptionText.getText().toString().trim().isEmpty()
                    && editMillageText.getText().toString().trim().isEmpty()) {
                Toast.makeText(activityContext, "Fields should not be empty", Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            } else {
                // The car list is a JSON array string; when the preference is absent, nothing is
                // posted and no message is shown.
                String carList = (String) PreferenceStore.getValue(this, "MY_CAR_LIST", null, PreferenceStore.ValueType.STRING);
                if (carList != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(carList);
                        // Only the first car supplies the VIN. An empty array or a car without a
                        // VIN key raises JSONException, which is caught below, so nothing is sent.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String vin = jsonObject.getString("VIN");
                        // Query values are encoded so that characters like '&' in user input stay inside their parameter
                        String url = "https://www.dealerapps.example/custom/dealerapps/ctl/postService.aspx?a=SERVERID".replaceAll("SERVERID", String.valueOf(AppState.appSpecificData.getAppSpecificId())) + "&sd=" + Uri.encode(editServiceText.getText().toString().trim()) + "&d=" + Uri.encode(editDescriptionText.getText().toString().trim()) + "&v=" + Uri.encode(vin) + "&m=" + Uri.encode(editMillageText.getText().toString().trim());
                        // The request is asynchronous, so the activity stays open until the
                        // callback finishes it.
                        postServiceHistory(url);
                        Log.d("AddService", "onOptionsItemSelected: " + url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Retrofit calls onResponse for any HTTP response, whatever its status code, and that path
     * clears the fields and finishes the activity. onFailure only logs, so the form stays filled
     * for another try.
     */
    private void postServiceHistory(String url) {
        Log.d("ServiceUrl", "addServiceHistory: " +url);
        Call<ResponseBody> serviceHistoryResponseCall = AppController.getInstance().getApiService().addServiceHistory(url);
        serviceHistoryResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("Response", "onResponse: " + response.toString());
                Toast.makeText(activityContext, "success",Toast.LENGTH_SHORT).show();
                editServiceText.setText("");
                editDescriptionText.setText("");
                editMillageText.setText("");
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("Response", "onResponse: " + t.toString());
            }
        });

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The date is taken only when findFragmentByTag returns non-null for the same "Select Date" tag that
        // launchDatePickerDialog uses.
        if (getSupportFragmentManager().findFragmentByTag("Select Date") != null) {
            // DatePicker months start at 0, so month + 1 gives the calendar month: picker month 11
            // and day 5 become "-12-5", with no padding.
            selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            editServiceText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }

    /**
     * Dispatches on view id, so only a click on the service field opens the picker.
     */
    private class DatePickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edit_service_text:
                    launchDatePickerDialog();
                    break;
                default:
                    break;
            }
        }

    }

    private void launchDatePickerDialog() {
        DatePickerFragment newFragment = new DatePickerFragment();
        Bundle argsBundle = new Bundle();
        // Hands the previous pick, or null before the first one, to the fragment under DATE,
        // together with the DATE_RESTRICTION flag.
        argsBundle.putString("DATE", selectedDate);
        argsBundle.putString("DATE_RESTRICTION", "DATE_RESTRICTION_MAX");
        newFragment.setArguments(argsBundle);
        // This tag must match the lookup in onDateSet, or picked dates are ignored.
        newFragment.show(getSupportFragmentManager(), "Select Date");
    }
}
