/*
 * Sends a trip or a document to a recipient's email or phone number, with an optional message,
 * through a dealer web service. onCreate reads TRIP_ID and DOC_ID from the intent extras. A
 * non-null docId switches both the title and the submit path to document sharing; otherwise trip
 * sharing is used. On a valid submit, the recipient and message are URL-encoded into a request,
 * the dealership parameters are appended, and the call goes out tagged SHARE_TRIP or SHARE_DOC.
 * onApiResponse picks its branch by that tag: a successful trip share returns to trip history and
 * closes this screen, and a successful document share opens My Documents.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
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
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.ShareTripResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Extends BaseActivity, which supplies handleItemClick, and acts as the API callback for both
 * share requests.
 */
public class CCShareTripActivity extends BaseActivity implements ApiResponseListener {
    
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message)
    TextInputEditText message;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;
    @BindView(R.id.message_layout)
    TextInputLayout messageLayout;


    
    private Context context;
    /**
     * The trip and document ids from the intent. Both stay null when there are no extras, and then
     * the trip path is taken.
     */
    private String tripId;
    private String docId;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
    /**
     * Sets up the screen: background, title, logo, and listeners that clear field errors.
     */
    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        loadLogo();
        // One watcher serves both fields. afterTextChanged tells them apart by comparing the
        // Editable instance, so typing in a field clears only that field's error.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if(s == email.getEditableText()) {
                    clearError(emailLayout);
                }
                
                if(s == message.getEditableText()) {
                    clearError(messageLayout);
                }
            }
        };
        
        email.addTextChangedListener(textWatcher);
        message.addTextChangedListener(textWatcher);
    }
    
    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }
    
    /**
     * Removes the error text and disables the error slot, so the layout drops its error display
     * once the user edits the field again.
     */
    private void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_share_trip_activity);
        
        context = this;
        
        ButterKnife.bind(this);
        
        // Toolbar setup
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        
        // Either extra may be absent, and getString then leaves that field null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tripId = getIntent().getExtras().getString("TRIP_ID");
            docId = getIntent().getExtras().getString("DOC_ID");
        }
        
        // setupViews runs after the extras are read because setToolbarTitle checks docId.
        setupViews();
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * The title follows the mode chosen by docId, matching the branch onClickSubmitBtn takes.
     */
    private void setToolbarTitle() {
        if(docId != null) {
            tvToolbarTitle.setText("Share Document");
        } else {
            tvToolbarTitle.setText("Share Trip");
        }
    }
    
    /**
     * Uses the bundled logoXHD.png only when the SHL preference is the string "true". When the
     * preference is anything else or unset, it loads the logo URL of AppState.selectedItem, which
     * therefore has to be set before this screen opens.
     */
    private void loadLogo() {
        String logoState = (String) PreferenceStore.getValue(this, "SHL", null, PreferenceStore.ValueType.STRING);
        if(logoState != null) {
            if(logoState.equals("true")) {
                ImageLoader.loadImage(this, ivLogo, "logoXHD.png");
            } else{
                ImageLoader.loadImage(this, ivLogo, AppState.selectedItem.getLogoUrl());
            }
        } else {
            ImageLoader.loadImage(this, ivLogo, AppState.selectedItem.getLogoUrl());
        }
    }
    
    @OnClick(R.id.share_btn)
    public void onClickSubmitBtn(View view) {
        if(FormValidator.validate(email, emailLayout, "Please enter a valid Email id/Phone Number")) {
            
            if(docId != null) {
                shareDocument();
            } else {
                shareTrip();
            }
            
        }
    }
    
    private void shareTrip() {
        String shareTripUrl = "https://www.dealerapps.example/Custom/DealerApp/ws/conx/shareTrip.aspx?a=SERVERID&r=" + Uri.encode(email.getText().toString()) + "&msg=" + Uri.encode(message.getText().toString()) + "&tripId=" + tripId;
        Log.d("shareTrip", "shareTrip URL" + shareTripUrl);
        String url = BaseActivity.appendDealershipParams(shareTripUrl, context);
        Log.d("shareTrip", "shareTrip URL after url update: " + url);
        requestShareTrip(url);
    }
    
    /**
     * Hides the keyboard, then either starts the SHARE_TRIP call and shows progress or, when
     * offline, shows a toast and sends nothing.
     */
    private void requestShareTrip(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("shareTrip","URL "+url);
            new ApiRequest().execute(AppController.getInstance().getApiService().shareTripHistory(url),null, UiHelper.ApiRequest.SHARE_TRIP,this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
    
    private void shareDocument() {
        // Uses the same encoding as shareTrip, posting t=share and the docId to the documents
        // feed.
        String shareDocUrl = "https://dealerapps.example/Custom/dealerapp/ws/feedMyDocuments.aspx?a=SERVERID&t=share&r=" + Uri.encode(email.getText().toString()) + "&msg=" + Uri.encode(message.getText().toString()) + "&docId=" + docId;
        Log.d("shareDoc", "shareTrip URL" + shareDocUrl);
        String url = BaseActivity.appendDealershipParams(shareDocUrl, context);
        Log.d("shareDoc", "shareTrip URL after url update: " + url);
        requestShareDocument(url);
    }
    
    private void requestShareDocument(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("shareDoc","URL "+url);
            // Reuses the trip-sharing service call with the document URL; only the SHARE_DOC tag
            // routes the reply to the document branch.
            new ApiRequest().execute(AppController.getInstance().getApiService().shareTripHistory(url),null, UiHelper.ApiRequest.SHARE_DOC,this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
    
    
    /**
     * Both branches dismiss the progress before checking the status, and a status other than 1
     * shows a generic error.
     */
    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest tag, JsonObject error) {
        switch (tag) {
            case SHARE_TRIP:
                UiHelper.dismissProgress();
                if (status == 1) {
                    Log.d("testshare", "1");
                    try {
                        ShareTripResponse shareTripResponse = (ShareTripResponse) response.body();
                        Log.d("getPointers", "status = " + status);
                        if (shareTripResponse.getStatus().equalsIgnoreCase("success")) {
                            
                            // On success, the server's message is shown, trip history is started,
                            // and finish() removes this form from the back stack.
                            Toast.makeText(context, shareTripResponse.getMessage(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, CCTripHistoryActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, shareTripResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("testshare", "5");
                    }
                } else {
                    Log.d("testshare", "6");
                    Toast.makeText(context,"Something went wrong", Toast.LENGTH_LONG).show();
                }
                break;
                
                case SHARE_DOC:
                    UiHelper.dismissProgress();
                    // A reply whose status is success opens My Documents by building the same menu
                    // item the dashboard would pass to handleItemClick; another status shows its
                    // message.
                    if (status == 1 && !"success".equalsIgnoreCase(((ShareTripResponse) response.body()).getStatus())) {
                        Toast.makeText(context, ((ShareTripResponse) response.body()).getMessage(), Toast.LENGTH_LONG).show();
                    } else if (status == 1) {
                        Log.d("testshare", "1");
                        // The item points at the same documents feed URL that shareDocument posts
                        // to, without the share parameters.
                        ItemData itemData = new ItemData();
                        itemData.setType("feed");
                        itemData.setTitle("My Documents");
                        itemData.setSubTitle("MyDocuments");
                        itemData.setTag(93);
                        itemData.setDisplay("MyDocuments");
                        itemData.setUrl("https://dealerapps.example/Custom/dealerapp/ws/feedMyDocuments.aspx?a=SERVERID");
                        itemData.setShowIconType("icon-documents-white.png");

                        handleItemClick(context, itemData, 0);
                    } else {
                        Log.d("testshare", "6");
                        Toast.makeText(context,"Something went wrong", Toast.LENGTH_LONG).show();
                    }
                    break;
        }
    }
    
}
