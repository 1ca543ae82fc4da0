/*
 * Shows the signed-in customer's loyalty points and reacts to taps on the points list. onCreate
 * binds the views and reads the intent extras; initScreen then sets the title, loads the
 * background and sends a points request built from the stored login email and password. Results
 * come back in onApiResponse, chosen by request id: a good GET_LOYALTY_POINTS response shows the
 * header as the total, replaces the stored list via PointsListStore, renders that stored list
 * through showPoints, and updateListVisibility may hide the list behind a registration dialog.
 * Each request shows a progress dialog once it is sent, and its response branch dismisses it.
 */
package com.cydevo.alldealership.activities.signin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PointsListStore;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.PointsDetailsData;
import com.cydevo.alldealership.modelapi.GetPointsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives item callbacks from ViewAllPointsRecyclerAdapter as the OnItemActionListener and
 * network results as the ApiResponseListener passed to ApiRequest.
 */
public class ViewAllPointsActivity extends BaseActivity implements OnItemActionListener, ApiResponseListener {
    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Filled with the header text of a successful points response.
     */
    @BindView(R.id.total_points)
    TextView totalPoints;
    private Context context;
    private boolean isLoading = false;
    /**
     * Created on the first non-empty showPoints call and reused after that, only being given new
     * items.
     */
    private ViewAllPointsRecyclerAdapter adapter;
    private CarDetailsData carDetails;
    private String source;
    private PointsDetailsData pointsDetails;
    private int pendingCount = 0;
    private ItemData itemData;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the custom fonts apply to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_points_activity);
        context = this;
        // Must follow setContentView because the bindings look up views in the inflated layout;
        // toolbar is non-null only after this.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // The extras are optional; without them source, itemData and pointsDetails stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            source = getIntent().getExtras().getString("SOURCE", null);
            itemData = ResourceLoader.findSigninItem(context);
            pointsDetails = getIntent().getExtras().getParcelable("OBJECT");
        }
        carDetails = new CarDetailsData();
        initScreen();
    }

    private void initScreen() {
        setToolbarTitle();
        loadBackground();
        fetchPoints();
    }

    private void fetchPoints() {
        String customerID = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);
        String email_id = (String) PreferenceStore.getValue(context, "LOGIN_EMAIL", null, PreferenceStore.ValueType.STRING);
        String password = (String) PreferenceStore.getValue(context, "LOGIN_PASSWORD", null, PreferenceStore.ValueType.STRING);
        Log.d("getpointsdata", "Email id: " + email_id);
        String pointUrl = "https://www.points-portal.example/custom/portal/ws/v2/feedlogin.aspx?t=login&e=" + Uri.encode(email_id) + "&pw=" + Uri.encode(password) + "&a=SERVERID";

        // The URL carries the password, so it is not written to the log
        Log.d("getpoints", "Get Points URL");
        // Passed through BaseActivity.appendDealershipParams before sending, as the resend URL in
        // onItemClicked also is.
        pointUrl = BaseActivity.appendDealershipParams(pointUrl, context);
        Log.d("getpoints", "Get Points URL after url update");
        requestPoints(pointUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestPoints(String url) {
        UiHelper.hideKeyboard(context);
        // Offline, only a toast is shown and no progress dialog opens, so nothing is left waiting
        // for a response.
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("getPoints", "URL requested");
            ApiRequest apiRequest = new ApiRequest();
            // The request id is what onApiResponse switches on to pick the branch that handles
            // this result.
            apiRequest.execute(AppController.getInstance().getApiService().myLoyaltyPoints(url), null, UiHelper.ApiRequest.GET_LOYALTY_POINTS, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same flow as requestPoints but tagged POINTS_RESEND, so its result only produces a toast.
     */
    private void resendPoints(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("getPointsResend", "URL " + url);
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.execute(AppController.getInstance().getApiService().myLoyaltyPoints(url), null, UiHelper.ApiRequest.POINTS_RESEND, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest requestId, JsonObject error) {
        // Each handled branch dismisses the progress dialog first; a status of 1 marks success.
        switch (requestId) {
            case GET_LOYALTY_POINTS:
                UiHelper.dismissProgress();

                if (status == 1) {
                    Log.d("getPointers", "status = " + status);

                    try {
                        // A null body or a null status throws here or on the next lines and lands
                        // in the catch below, which shows the generic error toast.
                        final GetPointsResponse pointsResponse = (GetPointsResponse) response.body();
                        Log.d("getPointers", "status = " + status);
                        // The status is stored before it is checked, so an empty status is saved
                        // as well.
                        PreferenceStore.putValue(context, "POINT_RESPONSE", pointsResponse.getStatus(), PreferenceStore.ValueType.STRING);
                        // An empty status string counts as failure, and the server's message is
                        // shown instead of the list.
                        if (!pointsResponse.getStatus().equals("")) {

                            totalPoints.setText(pointsResponse.getHeader());

                            if (ListUtils.isNotEmpty(pointsResponse.getPointsList())) {
                                // The stored point list is reset to an empty string before
                                // PointsListStore.appendPoints writes the new entries.
                                PreferenceStore.putValue(context, "MY_POINT_LIST", "", PreferenceStore.ValueType.STRING);
                                PointsListStore.appendPoints(context, pointsResponse.getPointsList());
                                // showPoints reads the entries back through PointsListStore rather
                                // than using the response list directly, while the visibility
                                // check below uses the response list.
                                showPoints();
                                updateListVisibility(pointsResponse.getPointsList());

                            } else {
                                Toast.makeText(context, getString(R.string.car_list_empty), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, pointsResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                } else {

                    Log.d("getPointers", "status = " + status);
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();

                }

                break;
            case POINTS_RESEND:
                UiHelper.dismissProgress();
                if (status == 1) {
                    Log.d("getPointers", "status = " + status);
                    Toast.makeText(context, "Resend Success", Toast.LENGTH_LONG).show();
                } else {
                    Log.d("getPointers", "status = " + status);
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();

                }

                break;
            default:
                break;
        }
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Membership");
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    private void showPoints() {
        try {
            // The loading state is shown first and then replaced by content, the empty state (2)
            // or the error state (4).
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList<PointsDetailsData> pointsDetailsDataList = PointsListStore.getPointsList(context);
            if (ListUtils.isNotEmpty(pointsDetailsDataList)) {
                // Only the first call attaches the adapter and layout manager; later calls pass
                // the fresh list to updateItems.
                if (adapter == null) {
                    adapter = new ViewAllPointsRecyclerAdapter(context, pointsDetailsDataList, this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    adapter.updateItems(pointsDetailsDataList);
                }
                Log.d("ok", "Done " + adapter.getItemCount());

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
     * Only states 1, 2 and 4 are handled; any other value leaves the view unchanged.
     */
    public void showViewState(int viewState) {
        if (viewState == 2) {
            UiHelper.setStateWithButton(multiStateView, viewState, tvEmpty, getString(R.string.empty_car), btnEmpty, getString(R.string.empty_car_btn_text));
        }
        if (viewState == 4) {
            UiHelper.setStateWithButton(multiStateView, viewState, tvError, getString(R.string.error_car), btnError, getString(R.string.error_car_btn_text));
        }
        if (viewState == 1) {
            // State 1 shows the error text view with its text set to null.
            UiHelper.setStateWithText(multiStateView, viewState, tvError, null);
        }

    }

    public void updateListVisibility(ArrayList<PointsDetailsData> pointsDetailsList) {

        try {
            if (ListUtils.isNotEmpty(pointsDetailsList)) {
                // Only the first entry's customer id decides; an empty id makes the character
                // lookup throw, and the catch below leaves the list as it is.
                if(pointsDetailsList.size()>0) {
                    // A customer id starting with 'P' marks a pending registration
                    char status = pointsDetailsList.get(0).getCustomerID().toCharArray()[0];
                    // For an id such as "C100" the list is shown, while one such as "P100" hides
                    // it and asks to add a vehicle.
                    if (status != 'P') {

                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
                        // Not cancelable, so the user must pick one of the two buttons; both open
                        // another screen and finish this one.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage("Thank you for registering. Would you like to add a vehilce?");
                        alertDialogBuilder.setPositiveButton("Manage Cars", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(context, MyCarActivity.class);
                                        startActivity(intent);
                                        // Finishing removes this screen so back does not return to
                                        // the hidden list.
                                        finish();
                                    }
                                })
                                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, DashboardActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                        ;
                        alertDialogBuilder.create().show();
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every item tap, whatever the position or object, sends a resend request for the stored login
     * email.
     */
    @Override
    public void onItemClicked(View view, int position, Object object) {
        String pointResend = "https://www.points-portal.example/custom/portal/ctl/feedlogin.aspx?t=resend&a=SERVERID&e="+ Uri.encode((String) PreferenceStore.getValue(context, "LOGIN_EMAIL", null, PreferenceStore.ValueType.STRING));
        Log.d("getpointsresend", "Get Points URL" + pointResend);
        pointResend = BaseActivity.appendDealershipParams(pointResend, context);
        Log.d("getpointsresend", "Get Points URL after url update: " + pointResend);
        resendPoints(pointResend);
    }

    @Override
    public void onItemRemoved(View view, int position, int itemId) {

        // The adapter's remove callback is used here to open service scheduling; position and
        // itemId are not used.
        String displayName = "Service Department";

        ItemData scheduleItem = new ItemData();
        // An app-specific id of 227 opens the in-app "Menu_ServiceLocations" menu with tag 99; any
        // other id opens the web scheduling page as a "help" item with tag 23.
        if (AppState.appSpecificData.getAppSpecificId() == 227) {
            scheduleItem.setType("menu");
            scheduleItem.setTitle("Schedule Service");
            scheduleItem.setSubTitle("");
            scheduleItem.setTag(99);
            scheduleItem.setDisplay(displayName);
            scheduleItem.setUrl("Menu_ServiceLocations");
            scheduleItem.setShowIconType("icon-Calendar.png");
            // BaseActivity.handleItemClick carries out the navigation for the built item.
            handleItemClick(context, scheduleItem, 0);

        } else {
            scheduleItem.setType("help");
            scheduleItem.setTitle("Schedule Service");
            scheduleItem.setSubTitle("");
            scheduleItem.setTag(23);
            scheduleItem.setDisplay(displayName);
            scheduleItem.setUrl("https://www.points-portal.example/custom/portal/ctl/feedNewsInventoryRedirect.aspx?type=servicesched&a=SERVERID");
            scheduleItem.setShowIconType("icon-Calendar.png");
            handleItemClick(context, scheduleItem, 0);
        }

    }

}
