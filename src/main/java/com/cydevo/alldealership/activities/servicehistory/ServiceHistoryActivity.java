/*
 * Lists service history entries fetched from the URL of the ItemData passed in as MENU_ITEM, in a
 * one-column RecyclerView inside a MultiStateView. onCreate rejects a launch without that extra,
 * then sets the title, the background and the add button's visibility from the item. The list
 * loads from onCreate and again on every onResume, so returning from AddServiceActivity refreshes
 * it. Each load checks connectivity, sets state 3 and hands the call to ApiRequest, whose result
 * comes back through onApiResponse to build the adapter or pick an empty or error state. Tapping
 * an entry opens ServiceHistoryDetailsActivity with both the menu item and the entry.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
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
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.ServiceHistoryData;
import com.cydevo.alldealership.modelapi.ServiceHistoryResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ServiceHistoryActivity extends BaseActivity implements OnItemClickListener, ApiResponseListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_service_item)
    Button btnAddServiceItem;

    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;

    /**
     * Replaced, together with the adapter, on every successful load.
     */
    private GridLayoutManager layoutManager;
    private ServiceHistoryRecyclerAdapter recyclerAdapter;

    private Intent detailsIntent;

    private Context activityContext;

    /**
     * Set only from the MENU_ITEM extra in onCreate; the loaders read its URL, title and tag.
     */
    private ItemData menuItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after AddServiceActivity finishes, so a
        // newly added entry is fetched.
        loadServiceHistory();

    }
    /**
     * Applies the menu item to the screen: title, background, a fresh load, and whether the add
     * button shows.
     */
    private void setupViews() {

        setToolbarTitle();
        loadBackground();
        loadServiceHistory();

        // Tag 33 hides the add button and tag 32 shows it; any other tag keeps the visibility from
        // the layout.
        if (menuItem.getTag() == 33) {

            btnAddServiceItem.setVisibility(View.GONE);


        } else if (menuItem.getTag() == 32) {
            btnAddServiceItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_history_activity);

        activityContext = this;
        // Binding follows setContentView so the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // Wired here rather than with @OnClick, so the generated binding does not touch this
        // button.
        btnAddServiceItem.setOnClickListener(new AddServiceClickListener());


        Intent intent = getIntent();
        // The assignment inside the condition stores the extra in menuItem. Evaluation stops at
        // the first missing piece, so a null intent or null extras never reach getParcelable.
        if (intent == null || intent.getExtras() == null || (menuItem = intent.getExtras().getParcelable("MENU_ITEM")) == null) {
            Toast.makeText(activityContext, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT).show();
            // Returning keeps setupViews from reading a null menuItem. A finish() inside
            // onCreate also skips onResume, so loadServiceHistory never runs with it null.
            finish();
            return;
        }
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation icon arrives as android.R.id.home, and returning true marks
            // it handled.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The empty-state and error-state buttons both retry the same fetch.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        loadServiceHistory();
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText(menuItem.getTitle());
    }


    private void loadBackground() {
        ImageLoader.loadImage(activityContext, ivBackground, "Background.png");
    }


    private void loadServiceHistory() {
        Log.d("ok", "URL outside network check: "+menuItem.getUrl());
        // Without a connection, no request is made and state 1 is shown on the error text view
        // with no message.
        if (NetworkUtils.getInstance().isConnected(activityContext)) {
            // The state is switched before the request starts, so any earlier list or message is
            // replaced.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            Log.d("ok", "URL inside if: "+menuItem.getUrl());
            ApiRequest apiRequest = new ApiRequest();
            // This activity is passed as the listener and FETCH_SERVICE_HISTORY comes back as
            // requestType, which is the case onApiResponse handles.
            apiRequest.execute(AppController.getInstance().getApiService().fetchServiceHistory(menuItem.getUrl()), null, UiHelper.ApiRequest.FETCH_SERVICE_HISTORY, this);
        } else {
            Log.d("ok", "URL inside else: "+menuItem.getUrl());
            showStateView(1);
        }

    }

    private void showServiceHistory(ArrayList<ServiceHistoryData> serviceHistoryList) {
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter per load replaces the previous list instead of merging into it.
        recyclerAdapter = new ServiceHistoryRecyclerAdapter(activityContext, serviceHistoryList, this);
        recyclerView.setAdapter(recyclerAdapter);

        // One span, vertical and not reversed: a plain single-column list.
        layoutManager = new GridLayoutManager(activityContext, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // State 0 is set last, once the adapter and layout manager are in place.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // The cast relies on the adapter passing the clicked ServiceHistoryData as object.
        ServiceHistoryData serviceHistoryData = (ServiceHistoryData) object;

        // Placeholder rows sent when nothing was found open no details
        if (!serviceHistoryData.getTitle().toLowerCase().equals("No Pages Found".toLowerCase()) && !serviceHistoryData.getTitle().toLowerCase().equals("No recalls found for this vehicle".toLowerCase())) {
            // The menu item travels along so the details screen can choose its title and buttons
            // by the same tag.
            detailsIntent = new Intent(activityContext, ServiceHistoryDetailsActivity.class);
            detailsIntent.putExtra("MENU_ITEM", menuItem);
            detailsIntent.putExtra("OBJECT", serviceHistoryData);
            startActivity(detailsIntent);
        }
    }

    /**
     * Maps a state number to text and a button: 2 uses the empty text view, 4 the error text view
     * with its button, and 1 the error text view with no message. Other values change nothing.
     */
    private void showStateView(int viewState) {
        switch (viewState) {
            case 2:
                UiHelper.setStateWithButton(multiStateView,
                        viewState,
                        tvEmpty,
                        getString(R.string.empty_social_media_activity),
                        btnEmpty,
                        getString(R.string.empty_social_media_activity_btn_text));
                break;
            case 4:
                UiHelper.setStateWithButton(multiStateView,
                        viewState,
                        tvError,
                        getString(R.string.error_social_media_activity),
                        btnError,
                        getString(R.string.error_social_media_activity_btn_text));
                break;
            case 1:
                UiHelper.setStateWithText(multiStateView,
                        viewState,
                        tvError,
                        null);
                break;
            default:
                break;
        }
    }

    /**
     * Opens AddServiceActivity; the list is refreshed when this screen resumes.
     */
    private class AddServiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.btn_add_service_item:
                    Intent intent = new Intent(ServiceHistoryActivity.this, AddServiceActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onApiResponse(int apiResponseStatus,
                              Response response,
                              UiHelper.ApiRequest requestType,
                              JsonObject errorObject) {
        // Only FETCH_SERVICE_HISTORY results are handled; other request types fall through
        // unchanged.
        switch (requestType) {
            case FETCH_SERVICE_HISTORY:
                // Status 1 is the only one read as carrying a body; any other status shows state
                // 4.
                if (apiResponseStatus == 1) {
                    try {
                        // The cast and getItemList run inside the try, so a body of another type
                        // or a null body ends in state 4 rather than a crash.
                        ServiceHistoryResponse serviceHistoryResponse = (ServiceHistoryResponse) response.body();
                        // Entries are shown only when ListUtils.isNotEmpty accepts the list;
                        // otherwise state 2 is shown.
                        if (ListUtils.isNotEmpty(serviceHistoryResponse.getItemList())) {
                            showServiceHistory(serviceHistoryResponse.getItemList());
                        } else {
                            showStateView(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showStateView(4);
                    }
                } else {
                    showStateView(4);
                }
                break;
            default:
                break;
        }
    }


}
