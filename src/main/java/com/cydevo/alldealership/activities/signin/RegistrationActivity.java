/*
 * Collects name, email and password for a new account, checks the email and password locally, and
 * sends all four values as query parameters of a registration request. The sign-up click handler
 * builds the URL, registerAccount sends it with this activity as the listener, and onApiResponse
 * reads the reply. The reply's status and the typed credentials are saved to preferences, and then
 * the status decides the next screen: the car screen, sign-in or the dashboard. The context field
 * is set in onCreate and used by every later step, and loadLogo reads AppState.selectedItem, so
 * that item must be set before this screen opens.
 */
package com.cydevo.alldealership.activities.signin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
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
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.modelapi.RegistrationResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegistrationActivity extends AppCompatActivity implements ApiResponseListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.first_name)
    TextInputEditText firstname;
    @BindView(R.id.last_name)
    TextInputEditText lastname;
    @BindView(R.id.email)
    TextInputEditText etEmail;
    @BindView(R.id.password)
    TextInputEditText etPassword;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.first_name_layout)
    TextInputLayout firstnamelayout;
    @BindView(R.id.last_name_layout)
    TextInputLayout lastnamelayout;
    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.register_btn)
    Button registerbtn;
    @BindView(R.id.switch_to_signin_activity)
    Button switchtosigninactivity;
    @BindView(R.id.regist_textView_1)
    TextView registtextView1;
    @BindView(R.id.regist_textView_2)
    TextView registtextView2;
    private Context context;
    /**
     * Passed to the sign-in screen under the key "regist". SignInActivity only checks that this
     * extra is non-null, and when it is, a successful sign-in opens ViewAllPointsActivity instead
     * of the car screen.
     */
    private String registerSource = "regist";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before the activity uses it, so the library's
        // font handling reaches the views inflated from the layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Loads the background, title and logo, then attaches one shared watcher to all four inputs.
     * It needs the bound views, so it must run after ButterKnife.bind in onCreate.
     */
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
                // The watcher is shared by all four fields, so it tells them apart by comparing
                // the Editable it was given with each field's own by reference. Typing in a field
                // clears only that field's error.
                if (s == firstname.getEditableText()) {
                    clearFieldError(firstnamelayout);
                }
                if (s == lastname.getEditableText()) {
                    clearFieldError(lastnamelayout);
                }
                if (s == etEmail.getEditableText()) {
                    clearFieldError(emailLayout);
                } else if (s == etPassword.getEditableText()) {
                    clearFieldError(passwordLayout);
                }
            }
        };
        firstname.addTextChangedListener(textWatcher);
        lastname.addTextChangedListener(textWatcher);
        etEmail.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Clears the message and also turns error display off, so the layout no longer keeps room for
     * the error text.
     */
    private void clearFieldError(TextInputLayout inputLayout) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        context = this;
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; every later step uses the bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because the toolbar was made the
        // action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        setupListeners();
        String text = "Already a Member? Please Sign In";
        SpannableString spanString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from index 0 to the full text length, so the whole label is underlined.
        spanString.setSpan(underlineSpan, 0, text.length(), 0);
        switchtosigninactivity.setText(spanString);


    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    private void loadLogo() {
        // AppState.selectedItem is read without a null check, so this throws if no item was chosen
        // before this screen opened.
        ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press;
        // other items go to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Sign Up");
    }

    @OnClick(R.id.switch_to_signin_activity)
    public void onClickSignInTv(View v) {
        Intent intent = new Intent(RegistrationActivity.this, SignInActivity.class);
        intent.putExtra("regist", registerSource);
        startActivity(intent);
        // Finishing removes this screen, so back from sign-in does not return here.
        finish();
    }

    // At least one digit and one lower-case letter.
    public static boolean isValidPassword(final String password) {
        // The pattern alone accepts two or more characters that include a digit and a lower-case
        // letter; the eight-character minimum is checked in onClickSignUpBtn. For example, "a1"
        // matches, and "ABCD1234" fails because it has no lower-case letter. Since '.' does not
        // match a line break, a password containing a newline fails.
        String regex = "^(?=.*[0-9])(?=.*[a-z]).{2,}$";
        return Pattern.compile(regex).matcher(password).matches();
    }

    @OnClick(R.id.register_btn)
    public void onClickSignUpBtn(View v) {
        String password = etPassword.getText().toString();
        // Only the email goes through FormValidator. The password is checked only when the email
        // passes, and its error is set on the EditText itself.
        if (FormValidator.validate(etEmail, emailLayout, getString(R.string.enter_valid_email), "VALIDATE_EMAIL")) {
            // Examples: "abc1234" fails on length 7, "abcdefgh" has 8 characters but no digit, and
            // "abcdefg1" passes all three checks.
            if (TextUtils.isEmpty(password) || password.length() < 8 || !isValidPassword(password)) {
                etPassword.setError("Password must be at least 8 characters long and include at least 1 number and 1 lower case alphabet.");
            } else {
                // Each value is trimmed and percent-encoded, so a space or '&' in a field becomes
                // %20 or %26 and cannot split the query. For example, "Ann Lee" is sent as
                // Ann%20Lee.
                String url = "https://www.dealerapps.example/custom/dealerapps/ws/v2/feedRegistration.aspx?t=json&a=SERVERID&e="
                        + Uri.encode(etEmail.getText().toString().trim())
                        + "&pw=" + Uri.encode(etPassword.getText().toString().trim())
                        + "&fn=" + Uri.encode(firstname.getText().toString().trim())
                        + "&ln=" + Uri.encode(lastname.getText().toString().trim());
                registerAccount(BaseActivity.appendDealershipParams(url, context));
            }
        }
    }

    private void registerAccount(final String url) {
        UiHelper.hideKeyboard(context);
        // Without a connection nothing is sent and only a toast appears. With one, the request is
        // tagged MY_CAR_REGISTER with this activity as the listener, and the progress dialog
        // opened next is closed in onApiResponse.
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("Registration", "Sending registration request");
            new ApiRequest()
                    .execute(AppController.getInstance().getApiService().myCarSignUp(url), null,
                            UiHelper.ApiRequest.MY_CAR_REGISTER, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onApiResponse(int resultCode, Response response, UiHelper.ApiRequest requestType, JsonObject responseObject) {
        // Only the MY_CAR_REGISTER tag is handled; a response with any other tag does nothing
        // here.
        switch (requestType) {
            case MY_CAR_REGISTER: {
                UiHelper.dismissProgress();
                // A result code of 1 means a reply was received. Any other code shows the generic
                // error and leaves the form as it is.
                if (resultCode == 1) {
                    try {
                        RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                        // Status, email and password are saved before the status is checked, so
                        // they are stored even when registration fails.
                        PreferenceStore.putValue(context, "POINT_RESPONSE",
                                registrationResponse.getStatus(), PreferenceStore.ValueType.STRING);
                        PreferenceStore.putValue(context, "LOGIN_EMAIL", etEmail.getText().toString().trim(),
                                PreferenceStore.ValueType.STRING);
                        PreferenceStore.putValue(context, "LOGIN_PASSWORD", etPassword.getText().toString().trim(),
                                PreferenceStore.ValueType.STRING);

                        if (registrationResponse.getStatus().equalsIgnoreCase("success")) {
                            // A success with no cars only shows a toast, and the user stays on
                            // this screen.
                            if (ListUtils.isNotEmpty(registrationResponse.getCarList())) {
                                ArrayList<CarDetailsData> carList = registrationResponse.getCarList();
                                if (carList.size() > 0) {
                                    // Customer name, ID and program come from the first car only.
                                    // The whole list goes to CarListStore.appendCars, but later
                                    // entries are not read here.
                                    String customerName = carList.get(0).getCustomerName();
                                    String customerID = carList.get(0).getCustomerID();
                                    String programName = carList.get(0).getProgramName();
                                    PreferenceStore.putValue(context, "CUSTOMER_NAME", customerName, PreferenceStore.ValueType.STRING);
                                    PreferenceStore.putValue(context, "CUSTOMER_ID", customerID, PreferenceStore.ValueType.STRING);
                                    PreferenceStore.putValue(context, "PROGRAM_NAME", programName, PreferenceStore.ValueType.STRING);
                                    CarListStore.appendCars(context, registrationResponse.getCarList());
                                    UiHelper.goToMyCar(context);
                                }
                            } else {
                                Toast.makeText(context, getString(R.string.car_list_empty), Toast.LENGTH_LONG).show();
                            }
                        }
                        else if (registrationResponse.getStatus().equalsIgnoreCase("failure") &&
                                registrationResponse.getResponseType().equalsIgnoreCase("Existing")) {
                            // A failure whose response type is "Existing" opens a dialog that back
                            // and outside taps cannot dismiss. Continue goes to sign-in and Cancel
                            // goes to the dashboard, and both finish this screen.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
                            builder.setCancelable(false);
                            builder.setTitle("Alert!");
                            builder.setMessage(registrationResponse.getMessage());
                            builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, SignInActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            // Any other status, including a failure of another type, shows the
                            // server's message and moves to the dashboard.
                            Toast.makeText(context, registrationResponse.getMessage(), Toast.LENGTH_LONG).show();
                            startActivity(new Intent(context, DashboardActivity.class));
                            finish();

                        }
                    } catch (Exception ex) {
                        // Any exception while reading the reply, such as a null body or a null
                        // status, ends here with the generic error toast.
                        ex.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                }
            }

            break;
        }
    }
}
