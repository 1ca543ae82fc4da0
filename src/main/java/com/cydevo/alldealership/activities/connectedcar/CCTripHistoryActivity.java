/*
 * Shows the connected car's trips in a list. onCreate binds the views and sets up the toolbar with
 * an up arrow, and setupViews then loads the background, sets the title and starts the trip
 * request. Requests go through ApiRequest with this activity as the listener, and onApiResponse
 * handles the GET_TRIP_HISTORY result: it saves a non-empty list into TripHistoryStore and calls
 * showTripHistory. That method reads the list back from the store, fills the RecyclerView and
 * switches the MultiStateView to content, empty or error. The rows on screen are therefore read
 * from the store, not taken straight from the response.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.TripHistoryStore;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.TripHistoryData;
import com.cydevo.alldealership.modelapi.TripHistoryResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * This Activity shows the trip history of the connected car. The data comes
 * from the trip history API and is stored locally before it is shown.
 *
 */
public class CCTripHistoryActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Set to the activity itself in onCreate, and used as the Context for preferences, toasts,
     * progress dialogs, image loading and the adapter.
     */
    private Context context;
    /**
     * Created on the first successful display. Later displays reuse it through setTrips instead of
     * attaching a new adapter to the RecyclerView.
     */
    private CCTripHistoryRecyclerAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /* Set up all the views and data */
    private void setupViews() {
        loadBackground();
        showToolbarTitle();
        requestTripHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_trip_history_activity);
        context = this;
        // Binding has to follow setContentView, because the views looked up by id exist only after
        // inflation. It also has to come before setSupportActionBar, which needs the toolbar field
        // to be filled.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the text goes into tvToolbarTitle. The home button
        // is shown as an up arrow, and onOptionsItemSelected handles it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        // Runs last, so every bound view and the toolbar are ready before the request starts.
        setupViews();
    }

    /* Set up background image */
    private void loadBackground() {
        ImageLoader.loadImage( context, ivBackground, "Background.png");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here, and it behaves like the back button. Every
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* set Toolbar title */
    private void showToolbarTitle() {
        tvToolbarTitle.setText("Trip History");
    }

    private void requestTripHistory() {
        String customerId = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);
        Log.d("tripHistory", "Trip History URL" + "https://dealer-api.example/Custom/Dealer/ws/conx/GetVehicleTrips.aspx?mode=json&startdate=2018-01-01&enddate=2018-09-01&limit=0&page=0&a=SERVERID");
        // The fixed request URL goes through BaseActivity.appendDealershipParams together with the context
        // before it is used. The value is logged before and after, so the rewritten form can be
        // compared with the template.
        String url = BaseActivity.appendDealershipParams("https://dealer-api.example/Custom/Dealer/ws/conx/GetVehicleTrips.aspx?mode=json&startdate=2018-01-01&enddate=2018-09-01&limit=0&page=0&a=SERVERID", context);
        Log.d("tripHistory", "Trip History URL after url update: " + url);
        fetchTripHistory(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void fetchTripHistory(String tripURL) {
        UiHelper.hideKeyboard(context);
        // With no network, no request is sent and no progress is shown, and onApiResponse is never
        // called. The user sees only the no-internet toast, and the list keeps whatever state it
        // already had.
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("tripHistory", "URL " + tripURL);
            // The call returned by myTripHistory is handed to ApiRequest with this activity as the
            // listener and with the GET_TRIP_HISTORY tag, which onApiResponse switches on.
            new ApiRequest().execute( AppController.getInstance().getApiService().myTripHistory(tripURL), null, UiHelper.ApiRequest.GET_TRIP_HISTORY,  this);
            // show loading progress
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onApiResponse( int status, Response response, UiHelper.ApiRequest apiRequest, JsonObject error) {
        // Only GET_TRIP_HISTORY results are acted on; results for any other request type are
        // ignored.
        switch (apiRequest) {
            case GET_TRIP_HISTORY:
                // hide loading progress
                UiHelper.dismissProgress();
                // The progress dialog is dismissed for every trip-history result, but only status
                // 1 goes further. Any other status ends here with no message and no change to the
                // view state.
                if (status == 1) {
                    TripHistoryResponse tripHistoryResponse = null;
                    // Everything below sits in one try block, so a null body, status or list in
                    // the response produces the generic error toast instead of a crash.
                    try {
                        tripHistoryResponse = (TripHistoryResponse) response.body();
                        Log.d("getPointers", "status = " + status);

                        // The status is compared without regard to case, so "Success" also counts.
                        // Any other value shows the server's message as a toast.
                        if (tripHistoryResponse.getStatus().equalsIgnoreCase("success")) {

                            // When the list is empty, nothing is saved and the view state stays as
                            // it was; only a toast appears.
                            if (ListUtils.isNotEmpty(tripHistoryResponse.getTripHistoryList())) {

                                // The TRIP_HISTORY_LIST preference is reset to an empty string
                                // before the new list is saved. showTripHistory then reads the
                                // list back through TripHistoryStore.
                                PreferenceStore.putValue(context, "TRIP_HISTORY_LIST", "", PreferenceStore.ValueType.STRING);
                                TripHistoryStore.saveTripHistory(context, tripHistoryResponse.getTripHistoryList());
                                showTripHistory();
                            } else {
                                Toast.makeText(context, "Trip History Empty", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(context, tripHistoryResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showTripHistory() {
        try {
            // The loading state is set before the stored list is read. A later call in this
            // method always replaces it: content when trips are shown, otherwise the empty or
            // error state.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList<TripHistoryData> tripHistoryList = TripHistoryStore.getTripHistory(context);
            if (ListUtils.isNotEmpty(tripHistoryList)) {
                // The first call builds the adapter around the loaded list and attaches it with a
                // vertical LinearLayoutManager. Later calls copy the new list into the existing
                // adapter, which then notifies the RecyclerView.
                if (adapter == null) {
                	adapter = new CCTripHistoryRecyclerAdapter( context, tripHistoryList);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    adapter.setTrips(tripHistoryList);
                }
                Log.d("ok", "Done " + adapter.getItemCount());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                // An empty stored list leads to state 2, which showViewState draws with the
                // empty-car text and button.
                showViewState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the store or building the list leads to state 4, which
            // is drawn with the error-car text and button.
            showViewState(4);
        }
    }

    /* Update content based on different view state */
    public void showViewState(int viewState) {
        // Only the values 2, 4 and 1 are handled, and any other value leaves the MultiStateView
        // unchanged. States 2 and 4 show a message with a button. State 1 reuses tvError with null
        // text.
        if (viewState == 2) {
            UiHelper.setStateWithButton(multiStateView, viewState, tvEmpty, getString(R.string.empty_car), btnEmpty, getString(R.string.empty_car_btn_text));
        }

        if (viewState == 4) {
            UiHelper.setStateWithButton( multiStateView, viewState, tvError, getString(R.string.error_car), btnError, getString(R.string.error_car_btn_text));
        }

        if (viewState == 1) {
            UiHelper.setStateWithText( multiStateView, viewState, tvError, null);
        }
    }


}
