/*
 * Screen for adding a connected car: the user types or scans a VIN and a device id, the form is
 * validated, and a VIN info request is sent while a progress dialog is shown. onCreate sets the
 * layout, binds the views and sets up the toolbar with an up arrow, then calls setupViews to load
 * the images and install the text watcher. Each scan launches ScannerActivity for a result, and
 * onActivityResult writes the scanned text into the field that matches the request code. The
 * request reports back through onApiResponse, which dismisses the progress dialog.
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
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.VinData;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CCAddConnectedCar extends AppCompatActivity implements ApiResponseListener {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView tvToolbarTitle;

  @BindView(R.id.background)
  AppCompatImageView ivBackground;

  @BindView(R.id.logo)
  AppCompatImageView ivLogo;

  @BindView(R.id.vin)
  TextInputEditText etVin;

  @BindView(R.id.id)
  TextInputEditText etId;

  @BindView(R.id.vin_layout)
  TextInputLayout vinLayout;

  @BindView(R.id.id_layout)
  TextInputLayout idLayout;

  @BindView(R.id.submit_btn)
  Button btnSubmit;

  /**
   * Set to true on any change to the VIN text, including when a scan result is written into it
   * with setText.
   */
  private boolean vinEdited;

  /**
   * Assigned in onCreate before setupViews, because the image loading and preference reads use it.
   */
  private Context context;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so that the Calligraphy library can apply its font settings to views
    // inflated by this activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Loads the background, title and logo and adds the text watchers; all of these need the views
   * bound first, so this must run after ButterKnife.bind.
   */
  private void setupViews() {
    loadBackground();
    setToolbarTitle();
    loadLogo();

    // One watcher serves both fields; comparing the Editable by identity tells which field
    // changed, so editing a field clears only that field's error.
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == etId.getEditableText()) {
          clearLayoutError(idLayout);
        }

        if (s == etVin.getEditableText()) {
          clearLayoutError(vinLayout);
          vinEdited = true;
        }
      }
    };

    etVin.addTextChangedListener(textWatcher);
    etId.addTextChangedListener(textWatcher);
  }

  private void loadBackground() {
    ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
  }

  /**
   * Disabling the error as well as clearing its text also removes the space the layout reserves
   * for the error line.
   */
  private void clearLayoutError(TextInputLayout layout) {
    layout.setError(null);
    layout.setErrorEnabled(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cc_add_connected_car_activity);
    context = this;
    // This must come before setSupportActionBar and setupViews, because the toolbar and the other
    // fields are null until binding.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // After setSupportActionBar the support action bar is non-null, which these chained calls
    // depend on.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

    setupViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow behaves like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void setToolbarTitle() {
    tvToolbarTitle.setText("Add Connected Car");
  }

  private void loadLogo() {
    // Only the exact string "true" selects the bundled logo file; "false", any other value or a
    // missing preference falls back to the selected item's logo URL.
    String shl = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);

    if (shl != null) {
      if (shl.equals("true")) {
        ImageLoader.loadImage(context, ivLogo, "logoXHD.png");
      } else {
        ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
      }
    } else {
      ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
    }
  }

  @OnClick(R.id.vin_scan)
  public void onVinScan(View v) {
    Intent i = new Intent(context, ScannerActivity.class);
    i.putExtra("SOURCE", "SOURCE_ADD_CONNECTED_CAR_ACTIVITY");
    // The two request codes differ only so that onActivityResult knows which field gets the scan
    // result.
    startActivityForResult(i, 19996);
  }

  @OnClick(R.id.id_scan)
  public void onIdScan(View v) {
    Intent i = new Intent(context, ScannerActivity.class);
    i.putExtra("SOURCE", "SOURCE_ADD_CONNECTED_CAR_ACTIVITY");
    startActivityForResult(i, 19997);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled scan, missing data or any other request code leaves both fields unchanged.
    if (resultCode == RESULT_OK && data != null && (requestCode == 19996 || requestCode == 19997)) {
      (requestCode == 19996 ? etVin : etId).setText(data.getStringExtra("SCANNER_RESULT"));
    }
  }

  @OnClick(R.id.submit_btn)
  public void onClickSubmitBtn(View v) {
    // With &&, the device id is checked only when the VIN passes, so only one field's error is
    // shown at a time.
    if (FormValidator.validate(etVin, vinLayout, getString(R.string.msg_enter_valid_vin))
        && FormValidator.validate(etId, idLayout, "Please enter a valid Device Id")) {
      onFormValid();
    }
  }

  private void onFormValid() {
    // The VIN is trimmed and URI-encoded before it is appended as a query value, so spaces or
    // reserved characters cannot break the request URL.
    new ApiRequest().execute(AppController.getInstance().getApiService().fetchVinInfo("https://www.dealer-api.example/custom/dealerapp/ctl/getVINInfo.aspx?v=" + Uri.encode(etVin.getText().toString().trim())), null, UiHelper.ApiRequest.FETCH_VIN_INFO, this);
    UiHelper.showProgress(context, getString(R.string.getting_vehicle_info), false);
  }

  @Override
  public void onApiResponse(int responseCode, Response response, UiHelper.ApiRequest apiRequestCode, JsonObject callResponse) {
    switch (apiRequestCode) {
      case FETCH_VIN_INFO:
        // The progress dialog is dismissed for every result code, so a failed request does not
        // leave it on screen.
        UiHelper.dismissProgress();

        if (responseCode == 1) {
          try {
            VinData result = (VinData) response.body();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      default:
        break;
    }
  }
}
