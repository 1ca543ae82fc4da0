/*
 * Shows a vehicle's alert settings as six switches plus speed and fuel threshold fields, and
 * writes changes back to a dealer web service. onCreate binds the views and makes this activity
 * the listener of every switch, then loadAlerts fetches the current alerts. onApiResponse stores
 * the reply in alertsResponse, and applyAlerts turns that reply into switch states. Flipping a
 * switch or confirming a threshold builds a set or delete URL, adds the dealership parameters and
 * sends it through requestAlerts, whose reply comes back through the same MANAGE_ALERTS branch and
 * is applied again. The firstLoad flag is shared state that stops the switch changes made by
 * applyAlerts from sending requests of their own.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ManageAlertsData;
import com.cydevo.alldealership.modelapi.ManageAlertsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own switch listener and API callback, so every switch change and every server reply
 * arrives in onCheckedChanged and onApiResponse rather than in per-view listeners.
 */
public class CCManageAlertsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,ApiResponseListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.max_speed)
    SwitchCompat maxSpeed;
    @BindView(R.id.hard_brake)
    SwitchCompat hardBrake;
    @BindView(R.id.hard_accel)
    SwitchCompat hardAccel;
    @BindView(R.id.low_fuel)
    SwitchCompat lowFuel;
    @BindView(R.id.low_battery)
    SwitchCompat lowBattery;
    @BindView(R.id.engine_light)
    SwitchCompat engineLight;
    @BindView(R.id.home_fence)
    RelativeLayout homeFence;
    @BindView(R.id.speed_et)
    TextInputEditText speedEt;
    @BindView(R.id.fuel_et)
    TextInputEditText fuelEt;
    @BindView(R.id.speed_layout)
    TextInputLayout speedLayout;
    @BindView(R.id.fuel_layout)
    TextInputLayout fuelLayout;

    /**
     * Set to this activity in onCreate and used wherever a Context is needed for preferences,
     * toasts, progress and URL building.
     */
    private Context context;
    /**
     * Holds the last MANAGE_ALERTS reply. onCheckedChanged reads it to find alert ids when a
     * switch is turned off, so it must hold a reply before the user unchecks any switch.
     */
    private ManageAlertsResponse alertsResponse;
    private String alertText = "";
    private String customerId = "";
    // Keeps switch changes from sending requests until the alerts from the server are shown
    private Boolean firstLoad = true;
    
    /**
     * Wraps the base context so Calligraphy can apply its fonts to the views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        loadAlerts();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_manage_alerts_activity);
        
        context = this;
        
        // Binding must come before the listener and visibility calls below, because they use the
        // bound fields.
        ButterKnife.bind(this);
        
        // Toolbar setup
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        
        // Listeners are attached before setupViews, so the setChecked calls in applyAlerts also
        // run onCheckedChanged. That call shows the speed and fuel fields for checked thresholds,
        // and firstLoad keeps it from sending requests.
        maxSpeed.setOnCheckedChangeListener(this);
        hardBrake.setOnCheckedChangeListener(this);
        hardAccel.setOnCheckedChangeListener(this);
        lowFuel.setOnCheckedChangeListener(this);
        lowBattery.setOnCheckedChangeListener(this);
        engineLight.setOnCheckedChangeListener(this);

        // Both threshold fields start hidden and appear only while their switch is on.
        speedLayout.setVisibility(View.GONE);
        fuelLayout.setVisibility(View.GONE);


        
        setupViews();
    }
    
    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }
    
    /**
     * The toolbar's home arrow, enabled in onCreate, behaves like the back key; other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void setToolbarTitle() {
            tvToolbarTitle.setText("Manage Alerts");
    }
    
    @OnClick(R.id.home_fence)
    public void onClickHomeFence(View view) {
       Intent i=new Intent(context,CCGeoFenceActivity.class);
        i.putExtra("alerts","alerts");
        startActivity(i);
    }


    /**
     * Maps the switch to the server's alert type, then chooses between set and delete. The brake,
     * acceleration, battery and engine-code switches use val=1 when turned on. For speed and fuel,
     * turning on only shows the threshold field and leaves alertValue empty, so nothing is sent
     * until the value is confirmed in that field. Example: turning hard brake on after the load
     * sends setVehicleAlert with t=BRAKE&val=1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String alertType = "";
        String alertValue = "";
        switch(buttonView.getId()) {
            case R.id.max_speed:
                alertType = "SPEED";
                if(isChecked){
                    speedLayout.setVisibility(View.VISIBLE);
                } else {
                    speedLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.hard_brake:
                alertType = "BRAKE";
                if(isChecked) {
                    alertValue = "1";
                }
                break;
            case R.id.hard_accel:
                alertType = "ACCEL";
                if(isChecked) {
                    alertValue = "1";
                }
                break;
            case R.id.low_fuel:
                alertType = "FUEL";
                if(isChecked){
                    fuelLayout.setVisibility(View.VISIBLE);
                } else {
                    fuelLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.low_battery:
                alertType = "BATTERY";
                if(isChecked) {
                    alertValue = "1";
                }
                break;
            case R.id.engine_light:
                alertType = "CODE";
                if(isChecked) {
                    alertValue = "1";
                }
                break;
        }
        // While firstLoad is true, only the visibility changes above take effect.
        if(!firstLoad) {

            if(isChecked && !alertValue.equals("")) {
                String alertPostUrl = "https://www.dealerapps.example/Custom/DealerApp/ws/conx/setVehicleAlert.aspx?a=SERVERID&t=" + alertType + "&val=" + alertValue;
                String alertUrl = BaseActivity.appendDealershipParams(alertPostUrl, context);
                // The request goes through requestAlerts, so its reply is handled and applied like
                // the initial load.
                requestAlerts(alertUrl);
            } else if(!isChecked) {

                // Every stored alert of this switch's type is deleted by its AlertID, one request
                // per match; when nothing matches, no request is sent.
                ArrayList<ManageAlertsData> alerts = alertsResponse.getManageAlert();
                for (int i = 0; i < alerts.size(); i++) {
                    ManageAlertsData alertsData = alerts.get(i);
                    // The switch's own type is compared, since its tag is set in applyAlerts only
                    // for types the server returned and stays null for an absent one.
                    if(alertType.equals(alertsData.getAlertType())) {
                        String delAlertUrl = "https://www.dealerapps.example/Custom/DealerApp/ws/conx/delVehicleAlert.aspx?a=SERVERID&alertid=" + alertsData.getAlertID();
                        delAlertUrl = BaseActivity.appendDealershipParams(delAlertUrl, context);
                        requestAlerts(delAlertUrl);
                    }
                }
            }
        }
    }

    /**
     * Sends the typed speed threshold when the keyboard's Done action or an Enter key arrives; any
     * other action leaves both values empty and sends nothing. Only the first space-separated
     * token is sent, so text written by applyAlerts as a value 80, a space and a label yields
     * val=80. Returning false lets the editor's default action handling run as well.
     */
    @OnEditorAction(R.id.speed_et)
    boolean onSpeedEditorAction(TextView v, int actionId, KeyEvent event) {
        String alertType = "";
        String alertValue = "";
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                alertType = "SPEED";
                alertValue = speedEt.getText().toString().trim().split(" ")[0];
            }
            
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String alertPostUrl = "https://www.dealerapps.example/Custom/DealerApp/ws/conx/setVehicleAlert.aspx?a=SERVERID&t=" + alertType + "&val=" + alertValue;
                String alertUrl = BaseActivity.appendDealershipParams(alertPostUrl, context);
                requestAlerts(alertUrl);
            }
            return false;
        }

    /**
     * Follows the same flow as the speed field, with type FUEL. For example, a field showing 15
     * followed by a space and a label sends t=FUEL&val=15.
     */
    @OnEditorAction(R.id.fuel_et)
    boolean onFuelEditorAction(TextView v, int actionId, KeyEvent event) {
        String alertType = "";
        String alertValue = "";
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            alertType = "FUEL";
            alertValue = fuelEt.getText().toString().trim().split(" ")[0];
        }

        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String alertPostUrl = "https://www.dealerapps.example/Custom/DealerApp/ws/conx/setVehicleAlert.aspx?a=SERVERID&t=" + alertType + "&val=" + alertValue;
            String alertUrl = BaseActivity.appendDealershipParams(alertPostUrl, context);
            requestAlerts(alertUrl);
        }
        return false;
    }
    /**
     * Fetches the full alert list in JSON mode. The base URL gets the dealership parameters from
     * BaseActivity before it is sent, and both forms of the URL are logged.
     */
    private void loadAlerts() {
        customerId = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);
        String alertsUrl = "https://dealerapps.example/Custom/DealerApp/ws/conx/GetVehicleAlerts.aspx?mode=json&a=SERVERID";
        Log.d("vehicleStatus", "vehicleStatus URL" + alertsUrl);
        String url = BaseActivity.appendDealershipParams(alertsUrl, context);
        Log.d("vehicleStatus", "vehicleStatus URL after url update: " + url);
        requestAlerts(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Serves as the single entry point for load, set and delete calls. It hides the keyboard and,
     * only when a connection is present, starts the call tagged MANAGE_ALERTS and shows a progress
     * message that onApiResponse dismisses. Without a connection it shows a toast and sends
     * nothing.
     */
    private void requestAlerts( String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus","URL "+url);
            new ApiRequest().execute(AppController.getInstance().getApiService().manageAlertInfo(url),null,UiHelper.ApiRequest.MANAGE_ALERTS,this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Handles only MANAGE_ALERTS. The progress is dismissed for any status, but the body is read
     * only when status is 1. A success with alerts goes to applyAlerts, and a success whose list
     * ListUtils reports as empty unlocks the switches. Any other status string shows the server's
     * message, and any exception while reading, such as a null body, shows a generic error.
     */
    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest tag, JsonObject error) {
        switch (tag) {
            case MANAGE_ALERTS:
                UiHelper.dismissProgress();
                if (status == 1) {
                    try {
                        // Kept in the field so later switch changes look up alert ids from the
                        // newest reply.
                        alertsResponse = (ManageAlertsResponse) response.body();
                        Log.d("getPointers", "status = " + status);
                        if (alertsResponse.getStatus().equalsIgnoreCase("success")) {
                            ArrayList<ManageAlertsData> alertsList = alertsResponse.getManageAlert();
                            if (ListUtils.isNotEmpty(alertsList)) {
                                applyAlerts();
                            } else {
                                // No alert is set yet: the switches as laid out are the server state.
                                firstLoad = false;
                                Toast.makeText(context, "Trip History Empty", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, alertsResponse.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d("getPointers", "error Msg" + alertsResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                }
                break;


        }
    }

    /**
     * Sets each switch from the server's alert list and tags it with its type. Speed and fuel
     * count as on for any value other than "0" and write the value, a space and the label into
     * their field; the other four count as on only for "1". For example, a SPEED entry with value
     * 0 turns maxSpeed off, and a BRAKE entry with value 2 turns hardBrake off. setChecked fires
     * onCheckedChanged only when the state actually changes, and alert types not listed here are
     * ignored.
     */
    private void applyAlerts() {
        ArrayList<ManageAlertsData> alerts = alertsResponse.getManageAlert();
        try {
            if (ListUtils.isNotEmpty(alerts)) {
                if (alerts.size() > 0) {
                    for (int i = 0; i < alerts.size(); i++) {
                        ManageAlertsData alertsData = alerts.get(i);
                        switch (alertsData.getAlertType()){
                            case "SPEED":
                                maxSpeed.setTag(alertsData.getAlertType());
                                if(!alertsData.getAlertValue().equals("0")){
                                    maxSpeed.setChecked(true);
                                    speedEt.setText(alertsData.getAlertValue() + " " + alertsData.getAlertValueLabel());
                                } else {
                                    maxSpeed.setChecked(false);
                                }
                                break;
                            case "BRAKE":
                                hardBrake.setTag(alertsData.getAlertType());
                                if(alertsData.getAlertValue().equals("1")){
                                    hardBrake.setChecked(true);
                                } else {
                                    hardBrake.setChecked(false);
                                }
                                break;
                            case "ACCEL":
                                hardAccel.setTag(alertsData.getAlertType());
                                if(alertsData.getAlertValue().equals("1")){
                                    hardAccel.setChecked(true);
                                } else {
                                    hardAccel.setChecked(false);
                                }
                                break;
                            case "FUEL":
                                lowFuel.setTag(alertsData.getAlertType());
                                if(!alertsData.getAlertValue().equals("0")){
                                    lowFuel.setChecked(true);
                                    fuelEt.setText(alertsData.getAlertValue() + " " + alertsData.getAlertValueLabel());
                                } else {
                                    lowFuel.setChecked(false);
                                }
                                break;
                            case "BATTERY":
                                lowBattery.setTag(alertsData.getAlertType());
                                if(alertsData.getAlertValue().equals("1")){
                                    lowBattery.setChecked(true);
                                } else {
                                    lowBattery.setChecked(false);
                                }
                                break;
                            case "CODE":
                                engineLight.setTag(alertsData.getAlertType());
                                if(alertsData.getAlertValue().equals("1")){
                                    engineLight.setChecked(true);
                                } else {
                                    engineLight.setChecked(false);
                                }
                                break;
                        }
                    }
                    // Reached only after the loop finishes; an exception inside it is logged and
                    // leaves firstLoad unchanged.
                    firstLoad = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
