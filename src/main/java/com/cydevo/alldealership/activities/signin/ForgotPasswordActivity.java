/*
 * Requests a password reset for an email address. onCreate inflates the layout and binds the views
 * and toolbar, then setupListeners loads the background, title and logo and clears the email
 * field's error whenever it is edited. A submit tap validates the email, builds a reset URL and
 * hands it to ApiRequest with this activity as listener. The reply returns through onApiResponse
 * under MY_CAR_FORGOT_PASSWORD and ends in a toast; nothing is written to preferences here.
 */
package com.cydevo.alldealership.activities.signin;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.cydevo.alldealership.modelapi.SignInResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotPasswordActivity extends AppCompatActivity implements ApiResponseListener {
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.submit_btn)
    Button btnSubmit;
    @BindView(R.id.email)
    TextInputEditText etEmail;

    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;
    /**
     * Assigned in onCreate before setupListeners, which uses it for image loading.
     */
    private Context context;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated here pick up its font
        // settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Must run after ButterKnife.bind and after context is set, so it is the last step of
     * onCreate.
     */
    private void setupListeners() {
        loadBackground();
        setTitle();
        loadLogo();
        // Only afterTextChanged does anything: once the user edits the email, any error left by a
        // failed validation is removed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == etEmail.getEditableText()) {
                    clearLayoutError(emailLayout);
                }
            }
        };
        etEmail.addTextChangedListener(textWatcher);
    }
    private void clearLayoutError(TextInputLayout layout) {
        // Both calls are needed: clearing the message alone leaves the error area enabled, and
        // disabling it returns the layout to its normal look.
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        context = this;
        // Binding comes after setContentView so the ids resolve inside the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The bar's own title is hidden because setTitle writes the title into tvToolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow arrives as android.R.id.home and is handled as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void setTitle() {
        tvToolbarTitle.setText("Forgot Password");
    }

    private void loadLogo() {
        // Needs AppState.selectedItem to be non-null when this screen opens.
        ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmitBtn(View view) {
        // Only the email is checked, with the VALIDATE_EMAIL argument; if it fails, no request is
        // sent.
        if (FormValidator.validate(etEmail, emailLayout, getString(R.string.enter_valid_email), "VALIDATE_EMAIL")) {
            String url = BaseActivity.appendDealershipParams("https://www.dealerapps.example/custom/dealerapps/ctl/feedlogin.aspx?t=reset&e=" +
                    Uri.encode(etEmail.getText().toString().trim()) + "&a=SERVERID", context);
            sendRequest(url);
        }
    }

    private void sendRequest(String url) {
        // The keyboard is hidden before the connection check, so it closes even when the
        // no-internet toast is shown.
        UiHelper.hideKeyboard(context);

        if (NetworkUtils.getInstance().isConnected(context)) {

            // Logs the full URL, including the encoded email.
            Log.d("ok", "URL " + url);
            // The request id routes the reply to the MY_CAR_FORGOT_PASSWORD case in onApiResponse,
            // which also dismisses the progress dialog shown next.
            new ApiRequest().execute(AppController.getInstance().getApiService().myCarForgotPassword(url), null, UiHelper.ApiRequest.MY_CAR_FORGOT_PASSWORD, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onApiResponse(int success, Response response, UiHelper.ApiRequest requestId, JsonObject error) {
        switch (requestId) {
            case MY_CAR_FORGOT_PASSWORD:
                UiHelper.dismissProgress();
                // A success value other than 1 shows the generic error without reading the body.
                if (success == 1) {
                    try {
                        // A failed cast, a null body or a null status all end in the catch below
                        // with the generic error.
                        SignInResponse responseModel = (SignInResponse) response.body();
                        // The status is compared regardless of case, but both branches show the
                        // server's message and change nothing else.
                        if (responseModel.getStatus().equalsIgnoreCase("passwordreset")) {
                            Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
