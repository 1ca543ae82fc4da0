/*
 * Signs an existing user in with email and password and chooses the next screen from how this
 * screen was opened. onCreate reads the optional "regist" and "SOCIAL" extras into fields. The
 * submit handler validates both inputs and builds the login URL, and signIn sends it with this
 * activity as the listener. onApiResponse saves the status and credentials, appends the returned
 * cars and uses those two fields to pick the destination. State is shared through the context
 * field set in onCreate and the values written to PreferenceStore.
 */
package com.cydevo.alldealership.activities.signin;

import android.content.Context;
import android.content.Intent;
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
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.modelapi.SignInResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignInActivity extends AppCompatActivity implements ApiResponseListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.email)
    TextInputEditText etEmail;
    @BindView(R.id.password)
    TextInputEditText etPassword;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.submit_btn)
    Button btnSubmit;
    @BindView(R.id.forgot_password_btn)
    Button btnForgotPassword;
    private Context context;
    /**
     * Non-null when the caller passed the "regist" extra, as RegistrationActivity does. On success
     * it sends the user to ViewAllPointsActivity.
     */
    private String registerFlag;
    private String signDocKey = "signDoc";
    /**
     * Taken from the "SOCIAL" extra. When it is non-null and registerFlag is null, a successful
     * sign-in returns to the previous screen.
     */
    private String socialProvider;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupListeners() {
        loadBackground();
        setToolbarTitle();
        loadLogo();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fields are told apart by comparing Editable references, so an edit in either
                // field clears only its own error.
                if (s == etEmail.getEditableText()) {
                    clearFieldError(emailLayout);
                } else if (s == etPassword.getEditableText()) {
                    clearFieldError(passwordLayout);
                }
            }
        };
        etEmail.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    private void clearFieldError(TextInputLayout inputLayout) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        // Without extras both fields stay null, and a successful sign-in goes to the car screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            registerFlag = getIntent().getExtras().getString("regist");
            socialProvider = getIntent().getExtras().getString("SOCIAL");
        }
        setupListeners();
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Sign In");
    }

    private void loadLogo() {
        // The stored "SHL" value decides the logo. Exactly "true" loads logoXHD.png. Any other
        // value, or no value, uses the selected item's logo URL, which needs AppState.selectedItem
        // to be set.
        String shl = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);
        if (null != shl) {
            if (shl.equals("true")) {
                ImageLoader.loadImage(context, ivLogo, "logoXHD.png");
            } else {
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
            }
        } else {
            ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClickLoginBtn(View v) {
        // Because && short-circuits, the password is validated only after the email passes.
        if (FormValidator.validate(etEmail, emailLayout,
                getString(R.string.enter_valid_email), "VALIDATE_EMAIL")
                && FormValidator.validate(etPassword, passwordLayout,
                getString(R.string.enter_valid_password))) {
            // Email and password are trimmed and percent-encoded. For example, a password "p&ss 1"
            // is sent as p%26ss%201.
            String url = "https://www.dealerapps.example/custom/dealerapps/ws/v2/feedlogin.aspx?t=login&e="
                    + Uri.encode(etEmail.getText().toString().trim())
                    + "&pw=" + Uri.encode(etPassword.getText().toString().trim())
                    + "&a=SERVERID";
            signIn(BaseActivity.appendDealershipParams(url, this));
        }
    }

    @OnClick(R.id.forgot_password_btn)
    public void onClickForgotBtn(View v){
        Intent intent =  new Intent(context, ForgotPasswordActivity.class);
        // This screen is not finished, so going back from the password reset screen returns here.
        startActivity(intent);
    }

    private void signIn(final String url) {
        UiHelper.hideKeyboard(context);
        // Offline, only a toast appears. Online, the request is tagged MY_CAR_SIGN_IN, and the
        // progress dialog opened next is closed in onApiResponse.
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("ok", "Sending sign-in request");
            new ApiRequest()
                    .execute(AppController.getInstance().getApiService().myCarSignIn(url), null,
                            UiHelper.ApiRequest.MY_CAR_SIGN_IN, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onApiResponse(int resultCode, Response response, UiHelper.ApiRequest requestType, JsonObject responseObject) {
        switch (requestType) {
            case MY_CAR_SIGN_IN: {
                UiHelper.dismissProgress();
                // Only a result code of 1 reaches the parsing below; any other code shows the
                // generic error.
                if (resultCode == 1) {
                    try {
                        SignInResponse signInResponse = (SignInResponse) response.body();
                        // Status and credentials are saved before the status is checked, so a
                        // rejected sign-in still overwrites the stored values.
                        PreferenceStore.putValue(context, "POINT_RESPONSE",
                                signInResponse.getStatus(), PreferenceStore.ValueType.STRING);
                        PreferenceStore.putValue(context, "LOGIN_EMAIL", etEmail.getText().toString().trim(),
                                PreferenceStore.ValueType.STRING);
                        PreferenceStore.putValue(context, "LOGIN_PASSWORD", etPassword.getText().toString().trim(),
                                PreferenceStore.ValueType.STRING);

                        if (signInResponse.getStatus().equalsIgnoreCase("success")) {
                            if (ListUtils.isNotEmpty(signInResponse.getCarList())) {
                                // Cars are stored before any navigation, whichever route follows.
                                CarListStore.appendCars(context, signInResponse.getCarList());
                                // Routing order: registerFlag is checked before socialProvider,
                                // and the car screen is used when neither extra was given.
                                if (registerFlag != null) {
                                    Intent intent = new Intent(context, ViewAllPointsActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                    else if (socialProvider != null) {
                                        // Goes back to the screen that opened this one with the
                                        // "SOCIAL" extra.
                                        onBackPressed();
                                        finish();
                                    }
                                    else {
                                        UiHelper.goToMyCar(context);
                            }
                            } else {
                                Toast.makeText(context, getString(R.string.car_list_empty), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Any status other than success is shown as invalid credentials, both
                            // under the password field and in a toast. The field error stays until
                            // the password text changes.
                            passwordLayout.setError(getString(R.string.error_invalid_user_credentials));
                            Toast.makeText(context, getString(R.string.error_invalid_user_credentials), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Any exception while reading the reply, such as a null body or status,
                        // ends here with the generic error toast.
                        ex.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
