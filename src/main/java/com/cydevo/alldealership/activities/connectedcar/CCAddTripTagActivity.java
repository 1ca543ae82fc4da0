/*
 * Lets the user build a list of text tags for one trip and send them to the connected-car service.
 * onCreate reads the trip id and the starting tags from the launching intent, and onStart draws
 * the list. The add button appends the trimmed input to tagList, which the recycler adapter shares
 * by reference, so a removal made in one of its rows changes the same list. The submit button
 * joins the list with commas and sends it, and a success reply in onApiResponse opens
 * CCTripHistoryActivity and closes this screen.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.modelapi.ManageAlertsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ApiResponseListener so sendAddTagRequest can pass itself as the callback and receive
 * the ADD_TRIP_TAG result in onApiResponse.
 */
public class CCAddTripTagActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.toolbar)
    Toolbar            toolbar;
    @BindView(R.id.toolbar_title)
    TextView           tvToolbarTitle;
    @BindView(R.id.trip_tag)
    TextInputEditText  tripTag;
    @BindView(R.id.trip_tag_layout)
    TextInputLayout    tripTagLayout;
    @BindView(R.id.add_tag_btn)
    Button             addTagBtn;
    @BindView(R.id.add_btn)
    Button             addBtn;
    @BindView(R.id.multistateview)
    MultiStateView     multiStateView;
    @BindView(R.id.empty_textView)
    TextView           tvEmpty;
    @BindView(R.id.error_textView)
    TextView           tvError;
    @BindView(R.id.empty_button)
    Button             btnEmpty;
    @BindView(R.id.error_button)
    Button             btnError;
    @BindView(R.id.recyclerview)
    RecyclerView       recyclerView;
    /**
     * Set to this in onCreate before the views are bound and setupViews runs, because the image
     * loader, toasts and UiHelper calls all use it.
     */
    private Context                      context;
    /**
     * Holds the tags on screen. The same list object is handed to CCAddTripTagRecyclerAdapter, so
     * adds made here and deletes made in the adapter both change what onClickSubmitBtn sends.
     */
    private List<String>                 tagList;
    /**
     * Created by the first refreshTagList call that finds tags, then reused on every later
     * refresh.
     */
    private CCAddTripTagRecyclerAdapter tagAdapter;
    /**
     * Read from the TRIP_ID extra and appended as it is to the tripId query parameter in
     * submitTags. It stays null when the intent has no extras.
     */
    private String tripId;

    @Override
    protected void attachBaseContext(final Context base) {
        // Wrapping the base context with Calligraphy lets that library apply its fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    private void setupViews() {
        loadBackground();

        setToolbarTitle();

        TextWatcher tagWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the tag layout's error as soon as the field changes, including the
                // clear() that onClickAddBtn calls after a successful add.
                if (s == tripTag.getEditableText()) {
                    clearError(tripTagLayout);
                }
            }
        };

        tripTag.addTextChangedListener(tagWatcher);
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    private void clearError(final TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_add_trip_tag_activity);
        // Starts as an empty list so the screen still works when no extras arrive. When there are
        // extras, it is replaced below by the list from the intent.
        tagList = new ArrayList<>();
        this.context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        if(getIntent() != null && getIntent().getExtras() != null){
            tripId = getIntent().getExtras().getString("TRIP_ID");
            tagList = getIntent().getExtras().getStringArrayList("TAG_LIST");
            // The first entry of the passed list is dropped, so it is neither shown nor sent back
            // with the other tags.
            tagList.remove(0);
        }
        // setupViews runs after ButterKnife.bind because it uses the bound views.
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible. Because onCreate has already filled
        // tagList, the intent's tags appear on the first show.
        refreshTagList();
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
        tvToolbarTitle.setText("Add Trip Tag");
    }

    @OnClick(R.id.add_tag_btn)
    public void onClickSubmitBtn(View view) {
        // Appends each tag followed by a comma, then cuts the last character. For ["road", "work"]
        // this builds "road,work," and then "road,work".
        String tagString = "";
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                tagString += tagList.get(i) + ",";
            }
            tagString = tagString.substring(0,tagString.length() - 1);
        }
        // An empty list leaves tagString empty, so nothing is sent and the user is asked to add a
        // tag first.
        if (!tagString.equals("")) {
            submitTags(tagString);
        } else {
            Toast.makeText(context, "Please Add a Tag First.", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.add_btn)
    public void onClickAddBtn(View view) {
        // The input is trimmed before it is stored. No duplicate check is made, so the same tag
        // can be added twice.
        if (FormValidator.validate(tripTag, tripTagLayout, "Please Enter a TAG")) {
            Log.d("triptag","tripTag: "+tripTag.getText().toString().trim());
            tagList.add(tripTag.getText().toString().trim());
            Log.d("triptag","tagsList: "+tagList);
            // Redraws the list right after the add, before the field is cleared for the next tag.
            refreshTagList();
            tripTag.getText().clear();
        }
    }

    /**
     * Uri.encode escapes everything in the joined tags except commas, so "road trip,work" is sent
     * as "road%20trip,work". The tripId value is appended without encoding.
     */
    private void submitTags(String tags) {
        // Commas stay unescaped because they separate the tags
        String url = "https://www.connect-service.example/Custom/Portal/ws/conx/addTripTag.aspx?a=SERVERID&tag=" +
                Uri.encode(tags, ",") + "&tripId=" + tripId;

        Log.d("addTripTag", "addTripTag URL" + url);
        // BaseActivity.appendDealershipParams adds the dealership's parameters to the finished URL
        // before it is logged again and sent.
        url = BaseActivity.appendDealershipParams(url, context);
        Log.d("addTripTag", "addTripTag URL after url update: " + url);
        sendAddTagRequest(url);
    }

    /**
     * Hides the keyboard, then either starts the request and shows a progress dialog or, when
     * NetworkUtils reports no connection, shows a toast and sends nothing.
     */
    private void sendAddTagRequest(String url) {
        UiHelper.hideKeyboard(context);

        if (NetworkUtils.getInstance()
                        .isConnected(context)) {
            Log.d("addTripTag", "URL " + url);
            // The full URL goes to the API service's setGeoFenceInfo call with this activity as
            // the listener, so the result comes back through onApiResponse tagged ADD_TRIP_TAG.
            new ApiRequest().execute(AppController.getInstance()
                                     .getApiService()
                                     .setGeoFenceInfo(url), null, UiHelper.ApiRequest.ADD_TRIP_TAG,
                    this);
            // The progress dialog opened here is dismissed only in the ADD_TRIP_TAG branch of
            // onApiResponse.
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Handles only ADD_TRIP_TAG. On status 1 with a success reply the user moves to
     * CCTripHistoryActivity and this screen is finished, so Back does not return to it. A reply of
     * another status shows its message, and any other status shows a generic toast; both keep the
     * tags in place.
     */
    @Override
    public void onApiResponse(int status_code,
                              Response                      response,
                              UiHelper.ApiRequest           callType,
                              JsonObject error) {

        switch (callType) {
            case ADD_TRIP_TAG:
                UiHelper.dismissProgress();

                if (status_code == 1 && !"success".equalsIgnoreCase(((ManageAlertsResponse) response.body()).getStatus())) {
                    Toast.makeText(context, ((ManageAlertsResponse) response.body()).getMessage(), Toast.LENGTH_LONG)
                        .show();
                } else if (status_code == 1) {
                    startActivity(new Intent(context,CCTripHistoryActivity.class));
                    finish();
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG)
                        .show();
                }
                break;
        }
    }

    /**
     * Sets the loading state first, then the content state once the adapter holds the tags. A null
     * or empty list shows the empty state instead, and any exception shows the error state.
     */
    private void refreshTagList() {
        try {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

            if (ListUtils.isNotEmpty(tagList)) {
                // The adapter keeps a reference to tagList, so later refreshes only need
                // updateTags to redraw the list both sides already share.
                if (tagAdapter == null) {
                    //New adapter
                    tagAdapter = new CCAddTripTagRecyclerAdapter(context, tagList);
                    recyclerView.setAdapter(tagAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    //Update existing
                    tagAdapter.updateTags(tagList);
                }
                Log.d("ok","Done "+tagAdapter.getItemCount());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                showState(2);
            }
        } catch (Exception e) {
            Log.d("addTripTag","getting recycler exception");
            e.printStackTrace();
            showState(4);
        }
    }

    /**
     * Public so CCAddTripTagRecyclerAdapter can show the empty state after its last tag is
     * removed. State 2 pairs the empty text with the empty button, state 4 pairs the error text
     * with the error button, and state 1 sets tvError with no text. Other values change nothing.
     */
    public void showState(int state) {
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView,
                    state,
                    tvEmpty,
                    "Ouhh!...it's empty in here! You don't have any tag.",
                    btnEmpty,
                    "Ouhh!...it's empty in here!");
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView,
                    state,
                    tvError,
                    "Whoops! We are unable to show tags at the moment.",
                    btnError,
                    "Ouhh!...it's empty in here!");
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
}
