/*
 * Loads the fired connected-car alerts from the service and lists them. onCreate binds the views
 * and calls setupViews, which starts the single fetch. The reply reaches onApiResponse, which
 * saves a non-empty list through AlertsStorage and then calls showAlerts, and showAlerts reads the
 * list back from that storage to fill the recycler. The manage button opens
 * CCManageAlertsActivity, and because the fetch runs only from onCreate, returning from that
 * screen does not reload the list.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.AlertsStorage;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.AlertsData;
import com.cydevo.alldealership.modelapi.AlertsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ApiResponseListener so sendAlertsRequest can register itself and receive the
 * GET_ALERTS result.
 */
public class CCAlertsActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.background)
    AppCompatImageView       ivBackground;
    @BindView(R.id.toolbar)
    Toolbar                  toolbar;
    @BindView(R.id.toolbar_title)
    TextView                 tvToolbarTitle;
    @BindView(R.id.manage_iv)
    Button                   manageAlertIv;
    @BindView(R.id.multistateview)
    MultiStateView           multiStateView;
    @BindView(R.id.empty_textView)
    TextView                 tvEmpty;
    @BindView(R.id.error_textView)
    TextView                 tvError;
    @BindView(R.id.empty_button)
    Button                   btnEmpty;
    @BindView(R.id.error_button)
    Button                   btnError;
    @BindView(R.id.recyclerview)
    RecyclerView             recyclerView;
    /**
     * Set to this in onCreate before the views are bound and setupViews uses it.
     */
    private Context                   context;
    /**
     * Created the first time showAlerts finds stored alerts, then reused through setAlerts.
     */
    private CCAlertsRecyclerAdapter   alertsAdapter;

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        
        // The fetch starts after the background and title are set, and it runs once each time the
        // activity is created.
        fetchAlerts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_alerts_activity);
        this.context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // setupViews follows ButterKnife.bind because it uses the bound views.
        setupViews();
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Alerts");
    }

    @OnClick(R.id.manage_iv)
    public void onClickAlertBtn(View view) {
        startActivity(new Intent(context, CCManageAlertsActivity.class));
    }

    /**
     * Builds a fixed request URL, and BaseActivity.appendDealershipParams adds the dealership's
     * parameters before it is sent.
     */
    private void fetchAlerts() {
        String customerId = (String) PreferenceStore.getValue(context,
                "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);

        String url = "https://connect-service.example/Custom/Portal/ws/conx/GetFiredAlerts.aspx?v=123&a=SERVERID";
        Log.d("getAlerts", "Trip History URL" + url);
        url = BaseActivity.appendDealershipParams(url, context);
        Log.d("getAlerts", "Trip History URL after url update: " + url);
        sendAlertsRequest(url);
    }

    @Override
    protected void onStart() {
        // Nothing is reloaded here; the list comes only from the fetch started in onCreate.
        super.onStart();
    }

    /**
     * Hides the keyboard, then either starts the request and shows a progress dialog, or shows a
     * no-internet toast and leaves the screen unchanged.
     */
    private void sendAlertsRequest(String url) {
        UiHelper.hideKeyboard(context);

        if (NetworkUtils.getInstance()
                        .isConnected(context)) {
            Log.d("alert", "URL " + url);
            // The URL goes to the API service's alertInfo call with this activity as the listener,
            // so the reply arrives in onApiResponse as GET_ALERTS.
            new ApiRequest().execute(AppController.getInstance()
                                     .getApiService()
                                     .alertInfo(url), null, UiHelper.ApiRequest.GET_ALERTS,
                    this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Dismisses the progress dialog for GET_ALERTS whatever the status. Only status 1 goes on to
     * read the body, and any other status shows nothing more.
     */
    @Override
    public void onApiResponse(int status_code,
                              Response                      response,
                              UiHelper.ApiRequest           callType,
                              JsonObject error) {

        switch (callType) {
            case GET_ALERTS:
                UiHelper.dismissProgress();

                if (status_code == 1) {
                    try {
                        // The body is cast to AlertsResponse. A null body or a different type
                        // throws and lands in the catch below, which shows the generic error
                        // toast.
                        AlertsResponse alertsResponse =
                                (AlertsResponse) response.body();
                        Log.d("getPointers", "status = " + status_code);
                        // The status text is compared ignoring case, so "SUCCESS" and "success"
                        // both count. Any other value shows the server's message instead.
                        if (alertsResponse.getStatus().equalsIgnoreCase("success")) {
                            if (ListUtils.isNotEmpty(alertsResponse.getAlertList())) {
                                // ALERT_LIST is overwritten before the new list is saved, and
                                // showAlerts then reads the alerts back from AlertsStorage rather
                                // than from this response.
                                PreferenceStore.putValue(context,
                                        "ALERT_LIST", "",
                                        PreferenceStore.ValueType.STRING);
                                AlertsStorage.saveAlerts(context, alertsResponse.getAlertList());
                                showAlerts();
                            } else {
                                // An empty alert list leaves whatever the recycler already shows
                                // and only raises a toast.
                                Toast.makeText(context, "Alerts Empty", Toast.LENGTH_LONG)
                                     .show();
                            }
                        } else {
                            Toast.makeText(context, alertsResponse.getMessage(), Toast.LENGTH_LONG)
                                 .show();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG)
                             .show();
                    }
                }
        }
    }

    /**
     * Sets the loading state, then the content state once the adapter holds the stored alerts. A
     * null or empty stored list shows the empty state, and an exception shows the error state.
     */
    private void showAlerts() {
        try {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList<AlertsData> alertsList = AlertsStorage.getAlerts(context);
            if (ListUtils.isNotEmpty(alertsList)) {
                // A new adapter is attached only once; later calls hand the fresh list to
                // setAlerts.
                if (alertsAdapter == null) {
                    //New adapter
                    alertsAdapter = new CCAlertsRecyclerAdapter(context,
                            alertsList);
                    recyclerView.setAdapter(alertsAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    //Update existing
                    alertsAdapter.setAlerts(alertsList);
                }
                Log.d("ok","Done "+alertsAdapter.getItemCount());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                showViewState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showViewState(4);
        }
    }

    /**
     * State 2 shows the empty text with its button and state 4 shows the error text with its
     * button, both from string resources. State 1 sets tvError with no text, and other values do
     * nothing.
     */
    public void showViewState(int state) {
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView,
                    state,
                    tvEmpty,
                    getString(R.string.empty_car),
                    btnEmpty,
                    getString(R.string.empty_car_btn_text));
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView,
                    state,
                    tvError,
                    getString(R.string.error_car),
                    btnError,
                    getString(R.string.error_car_btn_text));
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
}
