/*
 * Screen for an accident report form: it fills in car fields, collects photos, and posts the
 * finished report as JSON. onCreate binds the views, reads the optional MENU_ITEM and OBJECT
 * extras, and prefills make, model and year from the car details. The make, model and year pickers
 * and the VIN scanner each return through onActivityResult, keyed by their request codes. A photo
 * goes through a permission check, then the camera or the gallery, then onActivityResult, which
 * uploads it as multipart; the image URLs the server returns are added to uploadLinks and shown in
 * a grid. The Next button validates the fields, adds uploadLinks as the images list, submits the
 * form, and opens the dashboard on success.
 */
package com.cydevo.alldealership.activities.accidentReport;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.select.SelectItemActivity;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.helpers.UriPathResolver;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.AccidentReportData;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.model.ModelData;
import com.cydevo.alldealership.modelapi.SubmitResponse;
import com.cydevo.alldealership.network.ApiInterface;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AccidentReport1Activity extends AppCompatActivity implements OnItemActionListener, ApiResponseListener {

  /**
   * Used as the log tag and also as the name of the subdirectory in createImageFile where photos
   * are written.
   */
  private static final String TAG = "AccidentReport1Activity";

  //request codes, also used as item types for the selection screen
  private static final int ITEM_TYPE_MAKE = 101;
  private static final int ITEM_TYPE_MODEL = 102;
  private static final int ITEM_TYPE_YEAR = 103;
  /**
   * The request codes below share one switch in onActivityResult, so each must differ from the
   * others and from the three item types; the two permission codes are returned to
   * onRequestPermissionsResult instead.
   */
  private static final int REQUEST_QR_SCANNER = 19996;
  private static final int SELECT_FROM_CAMERA = 1001;
  private static final int SELECT_FROM_GALLERY = 1003;
  private static final int PERMISSION_CAMERA = 4;
  private static final int PERMISSION_STORAGE = 2;

  /**
   * Static, so it is built on the first submit and then reused by every instance of this screen
   * for the life of the process; the timeouts and converter chosen at that first build stay fixed.
   */
  private static Retrofit retrofit;
  private Context context;

  //ui
  @BindView(R.id.background) AppCompatImageView ivBackground;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView tvToolbarTitle;
  @BindView(R.id.first_name) TextInputEditText firstName;
  @BindView(R.id.last_name) TextInputEditText lastName;
  @BindView(R.id.vin) TextInputEditText vin;
  @BindView(R.id.make) TextInputEditText make;
  @BindView(R.id.model) TextInputEditText model;
  @BindView(R.id.year) TextInputEditText year;
  @BindView(R.id.purchasing_dealership) TextInputEditText purchasingDealership;
  @BindView(R.id.notes) TextInputEditText notes;
  @BindView(R.id.first_name_layout) TextInputLayout firstNameLayout;
  @BindView(R.id.last_name_layout) TextInputLayout lastNameLayout;
  @BindView(R.id.vin_layout) TextInputLayout vinLayout;
  @BindView(R.id.make_layout) TextInputLayout makeLayout;
  @BindView(R.id.model_layout) TextInputLayout modelLayout;
  @BindView(R.id.year_layout) TextInputLayout yearLayout;
  @BindView(R.id.purchasing_dealership_layout) TextInputLayout purchasingDealershipLayout;
  @BindView(R.id.notes_layout) TextInputLayout notesLayout;
  @BindView(R.id.recyclerview) RecyclerView recyclerView;
  @BindView(R.id.add_doc_btn) Button addDocBtn;
  @BindView(R.id.error_button) Button btnError;
  @BindView(R.id.empty_button) Button btnEmpty;
  @BindView(R.id.error_textView) TextView tvError;
  @BindView(R.id.empty_textView) TextView tvEmpty;
  @BindView(R.id.multistateview) MultiStateView multiStateView;
  @BindView(R.id.next_btn) Button nextBtn;
  /**
   * Replaced by a new adapter on every showPhotos call rather than updated in place.
   */
  private AccidentReportRecyclerAdapter photoAdapter;
  /**
   * Image URLs returned by the server, in upload order; the list is sent as the images array on
   * submit, and adapter positions index into it when a photo is removed.
   */
  private ArrayList<String> uploadLinks = new ArrayList<>();
  /**
   * Gets one AccidentReportData per returned image, numbered by the image's index within that
   * upload's response.
   */
  private ArrayList<AccidentReportData> photoData = new ArrayList<>();
  private GridLayoutManager layoutManager;
  private Uri imageUri;

  //data
  private String imagePath;
  private ItemData menuItem;
  private CarDetailsData carDetails;
  /**
   * Loaded from ResourceLoader the first time a make is picked or prefilled, then reused.
   */
  private ArrayList<MakesData> makesList;
  /**
   * Its model list feeds the model picker; it is set by the prefill or by the make picker's
   * result, and stays null until one of those finds a make.
   */
  private MakesData selectedMake;
  /**
   * Built once, on the first tap of the year button.
   */
  private ArrayList<String> yearList;
  /**
   * Target file for a camera capture; openCamera sets it and onActivityResult reads its path back
   * once the camera returns.
   */
  private File photoFile;
  private boolean isPrefilling;

  @Override
  protected void attachBaseContext( Context newBase ) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.accident_report1_activity);
    context = this;
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

    if ( getIntent() != null && getIntent().getExtras() != null ) {
      menuItem = getIntent().getExtras().getParcelable("MENU_ITEM");
      carDetails = getIntent().getExtras().getParcelable("OBJECT");
      if ( carDetails != null ) {
        Log.d("checkmake","car data: " + carDetails);
        // The prefill runs before setupListeners attaches the text watchers, so these setText
        // calls reach no watcher.
        fillCarDetails();
      }
    }

    setupListeners();
    // A screen recreated while the camera app was open gets back the capture's file and the
    // photos already uploaded
    if ( savedInstanceState != null ) {
      photoFile = (File) savedInstanceState.getSerializable("PHOTO_FILE");
      uploadLinks = savedInstanceState.getStringArrayList("UPLOAD_LINKS");
      if ( ListUtils.isNotEmpty(uploadLinks) ) {
        showPhotos(uploadLinks);
      }
    }
  }

  @Override
  protected void onSaveInstanceState( Bundle outState ) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("PHOTO_FILE", photoFile);
    outState.putStringArrayList("UPLOAD_LINKS", uploadLinks);
  }

  private void setupListeners() {
    loadBackground();
    setToolbarTitle();

    addDocBtn.setOnClickListener(new AddDocClickListener());
    // setupListeners runs only from onCreate, so every new screen starts with empty photo and link
    // lists.
    uploadLinks = new ArrayList<>();
    photoData = new ArrayList<>();

    // One watcher serves all eight fields and tells them apart by which Editable changed; make,
    // model and year match no branch, so typing in them clears nothing.
    TextWatcher fieldWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
      }

      @Override
      public void onTextChanged( CharSequence s, int start, int before, int count ) {
      }

      @Override
      public void afterTextChanged( Editable s ) {
        // A reference comparison works here because afterTextChanged receives the field's own text
        // buffer, which getEditableText also returns.
        if ( s == firstName.getEditableText() ) {
          clearError(firstNameLayout);
        }
        if ( s == lastName.getEditableText() ) {
          clearError(lastNameLayout);
        }
        if ( s == vin.getEditableText() ) {
          clearError(vinLayout);
        }
        if ( s == purchasingDealership.getEditableText() ) {
          clearError(purchasingDealershipLayout);
        }
        if ( s == notes.getEditableText() ) {
          clearError(notesLayout);
        }
      }
    };

    firstName.addTextChangedListener(fieldWatcher);
    lastName.addTextChangedListener(fieldWatcher);
    vin.addTextChangedListener(fieldWatcher);
    make.addTextChangedListener(fieldWatcher);
    model.addTextChangedListener(fieldWatcher);
    year.addTextChangedListener(fieldWatcher);
    purchasingDealership.addTextChangedListener(fieldWatcher);
    notes.addTextChangedListener(fieldWatcher);
  }

  /**
   * Clearing the message and then disabling the error removes both the text and the space the
   * layout keeps for it.
   */
  private void clearError( TextInputLayout textInputLayout ) {
    textInputLayout.setError(null);
    textInputLayout.setErrorEnabled(false);
  }

  private void loadBackground() {
    ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
  }

  @Override
  public boolean onOptionsItemSelected( MenuItem item ) {
    if ( item.getItemId() == android.R.id.home ) {
      onBackPressed();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  private void setToolbarTitle() {
    tvToolbarTitle.setText("Accident Report");
  }

  /**
   * The SOURCE extra tells the scanner who started it; the scanned text comes back under
   * REQUEST_QR_SCANNER as SCANNER_RESULT and is written into the VIN field.
   */
  @OnClick(R.id.vin_scan) public void onVinScan( View sender ) {
    Intent intent = new Intent(context, ScannerActivity.class);
    intent.putExtra("SOURCE", "SOURCE_ADD_MY_CAR_ACTIVITY");
    startActivityForResult(intent, REQUEST_QR_SCANNER);
  }

  private void fillCarDetails() {
    try {
      // An exception anywhere in this block, including one from the make lookup, stops the
      // remaining fields from being filled and is only printed.
      isPrefilling = true;

      if ( ListUtils.isNotEmpty(carDetails.getMake()) ) {
        make.setText(carDetails.getMake());
        // Resolves selectedMake from the make's name so the model picker works without the user
        // picking the make again.
        selectMakeByName(carDetails.getMake());
      }

      if ( ListUtils.isNotEmpty(carDetails.getModel()) ) {
        model.setText(carDetails.getModel());
      }

      if ( ListUtils.isNotEmpty(carDetails.getYear()) ) {
        year.setText(carDetails.getYear());
      }

    } catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Sends the whole makes list to the picker; the item type and the request code are both
   * ITEM_TYPE_MAKE, so the result lands in that case of onActivityResult.
   */
  @OnClick({R.id.make_layout, R.id.make}) public void onClickMakeBtn( View sender ) {
    if ( makesList == null ) {
      makesList = ResourceLoader.loadMakes(context);
    }

    Intent intent = new Intent(context, SelectItemActivity.class);
    intent.putExtra("item_type", ITEM_TYPE_MAKE);
    intent.putExtra("LIST", makesList);
    startActivityForResult(intent, ITEM_TYPE_MAKE);
  }

  @OnClick({R.id.model_layout, R.id.model}) public void onClickModelBtn( View sender ) {
    if ( selectedMake != null ) {
      Intent intent = new Intent(context, SelectItemActivity.class);
      intent.putExtra("item_type", ITEM_TYPE_MODEL);
      intent.putExtra("LIST", selectedMake.getModelList());
      startActivityForResult(intent, ITEM_TYPE_MODEL);
    } else {
      Toast.makeText(context, getString(R.string.please_select_make), Toast.LENGTH_LONG).show();
    }
  }

  @OnClick({R.id.year_layout, R.id.year}) public void onClickYearBtn( View sender ) {
    if ( yearList == null ) {
      // Years run from the current year down to 1990 inclusive, newest first; a current year Y
      // gives Y minus 1989 entries, and the list is not rebuilt while this screen lives.
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      yearList = new ArrayList<>();
      for ( int i = currentYear; i >= 1990; i-- ) {
        yearList.add(String.valueOf(i));
      }
    }

    Intent intent = new Intent(context, SelectItemActivity.class);
    intent.putExtra("item_type", ITEM_TYPE_YEAR);
    intent.putExtra("LIST", yearList);
    startActivityForResult(intent, ITEM_TYPE_YEAR);
  }

  /**
   * Does a linear, case-insensitive search on title and keeps the first match; with no match,
   * selectedMake keeps whatever value it already had.
   */
  private void selectMakeByName( String title ) {
    if ( makesList == null ) {
      makesList = ResourceLoader.loadMakes(context);
    }

    for ( int i = 0; i < makesList.size(); i++ ) {
      if ( makesList.get(i).getTitle().equalsIgnoreCase(title) ) {
        selectedMake = makesList.get(i);
        break;
      }
    }
  }

  /**
   * Builds the request body from only the filled fields, then refuses to submit unless all eight
   * fields are non-blank after trimming.
   */
  @OnClick(R.id.next_btn) public void onClickNextBtn( View sender ) {
    JsonObject jsonBody = new JsonObject();
    if(FormValidator.isNotEmpty(firstName)){
      jsonBody.addProperty("FirstName", firstName.getText().toString().trim());
    }
    if (FormValidator.isNotEmpty(lastName)){
      jsonBody.addProperty("LastName", lastName.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(vin)){
      jsonBody.addProperty("Vin", vin.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(make)){
      jsonBody.addProperty("Make", make.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(model)){
      jsonBody.addProperty("Model", model.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(year)){
      jsonBody.addProperty("Year", year.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(purchasingDealership)){
      // The purchasing dealership field is sent under the InsuranceCompany key.
      jsonBody.addProperty("InsuranceCompany", purchasingDealership.getText().toString().trim());
    }
    if(FormValidator.isNotEmpty(notes)){
      jsonBody.addProperty("Notes", notes.getText().toString().trim());
    }

    // matches("") is true only for an empty string, so after trim this tests for a blank field;
    // any blank field blocks submission with a toast and sends nothing.
    if (firstName.getText().toString().trim().matches("") || lastName.getText().toString().trim().matches("") || notes.getText().toString().trim().matches("") ||
            vin.getText().toString().trim().matches("")|| make.getText().toString().trim().matches("") || model.getText().toString().trim().matches("")|| year.getText().toString().trim().matches("")|| purchasingDealership.getText().toString().trim().matches("")) {
      Toast.makeText(this, "Please Fill all the fields", Toast.LENGTH_SHORT).show();
    } else {
      Log.d("jsonbody", String.valueOf(jsonBody));
      // The images list is added only after validation passes and is not checked for size, so a
      // report with no photos still submits.
      jsonBody.addProperty("images", new Gson().toJson(uploadLinks));
      submitForm(jsonBody);

    }
  }

  public void submitForm(JsonObject jsonBody) {
    if (retrofit == null) {
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      client.connectTimeout(20, TimeUnit.SECONDS);
      client.readTimeout(20, TimeUnit.SECONDS);
      OkHttpClient client_build = client.build();
      retrofit = new Retrofit.Builder().baseUrl("https://dealer-api.example/custom/ws/claims/")
              .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(client_build)
              .build();
    }

    ApiInterface apiInterface = retrofit.create(ApiInterface.class);
    Call<SubmitResponse> call = apiInterface.postNewForm("application/json", jsonBody);
    UiHelper.showProgress(context, "Please Wait..", false);

    Log.d("AccReportRequestJson", "Accident Report JSON: " + jsonBody);

    Log.d("retrofit","Retrofit: " + retrofit);
    Log.d("submitModel","submitModel: " + call);
    // By default Retrofit on Android delivers these callbacks on the main thread, so they touch
    // the UI directly, unlike the OkHttp upload callbacks below.
    call.enqueue(new retrofit2.Callback<SubmitResponse>() {
      @Override
      public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
        int statusCode = response.code();
        SubmitResponse submitResponseObject = response.body();

        Log.d("context", "onResponse: " + statusCode);
        Log.d("context", "onResponse: " + String.valueOf(response.body()));

        // Retrofit leaves the body null for non-2xx responses, so those responses show the same
        // upload error toast.
        if (submitResponseObject == null) {
          UiHelper.dismissProgress();
          Toast.makeText(context, "Error Uploading Form", Toast.LENGTH_SHORT).show();
          return;
        }

        Log.d("context", "Response: " + submitResponseObject.getResponse());

        UiHelper.dismissProgress();

        if(submitResponseObject.getResponse().equalsIgnoreCase("success")){

          // Defaults to empty, so the dashboard always gets a non-null ACC_REPORT_MSG extra.
          String message = "";
          if (submitResponseObject.getMessage() != null) {
            message = submitResponseObject.getMessage();
          }

          Intent intent = new Intent(context, DashboardActivity.class);
          intent.putExtra("ACC_REPORT_MSG", message);
          startActivity(intent);
          // Finishing removes the form from the back stack, so back from the dashboard does not
          // return to it.
          finish();

        }else{
          Toast.makeText(context, "Error Uploading Form", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<SubmitResponse> call,  Throwable throwable) {
        UiHelper.dismissProgress();
        Log.d("context", "onFailure: " + throwable.getMessage());
      }
    });
  }

  /**
   * Tapping a photo in the grid does nothing on this screen.
   */
  @Override public void onItemClicked( View view, int position, Object object ) {

  }

  @Override public void onItemRemoved( View view, int from_position, int to_position ) {
    // Only from_position is used; it indexes uploadLinks, the list the grid was built from, and
    // the grid is then rebuilt from the shorter list.
    uploadLinks.remove(from_position);
    Log.d("photoList", "uploadLink ArrayList" + uploadLinks);
    showPhotos(uploadLinks);
  }

  /**
   * Handles two groups in separate blocks: picker and scanner results fill text fields, while
   * camera and gallery results resolve a file path and start an upload.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult( requestCode, resultCode, data);
    if ( resultCode == RESULT_OK ) {
      switch ( requestCode ) {
        case ITEM_TYPE_MAKE:
          try {
            // Choosing a make also clears the model, so the model field never shows one picked
            // under an earlier make.
            selectedMake = data.getParcelableExtra("OBJECT");
            if ( selectedMake != null ) {
              make.setText(selectedMake.getTitle());
              model.setText(null);
            }
          } catch ( Exception e ) {
            e.printStackTrace();
          }
          break;
        case ITEM_TYPE_MODEL:
          try {
            if ( data.getParcelableExtra("OBJECT") != null ) {
              ModelData selectedModel = data.getParcelableExtra("OBJECT");
              model.setText(selectedModel.getTitle());

            }
          } catch ( Exception e ) {
            e.printStackTrace();
          }
          break;
        case ITEM_TYPE_YEAR:
          try {
            // Years and scanner text come back as strings, while makes and models come back as
            // parcelables; if data or its extras are null, the exception is thrown inside the try
            // block and only printed.
            if ( data.getExtras().getString("OBJECT") != null ) {
              year.setText(data.getExtras().getString("OBJECT"));
            }
          } catch ( Exception e ) {
            e.printStackTrace();
          }
          break;

        case REQUEST_QR_SCANNER:
          try {
            if ( data.getExtras().getString("SCANNER_RESULT") != null ) {
              vin.setText(data.getExtras().getString("SCANNER_RESULT"));
            }
          } catch ( Exception e ) {
            e.printStackTrace();
          }
          break;
      }
    }else {
      if(requestCode==SELECT_FROM_CAMERA){
        Toast.makeText(context, getString(R.string.please_try_again),Toast.LENGTH_SHORT).show();
      }
    }


    if (resultCode == RESULT_OK) {
      if (requestCode == SELECT_FROM_CAMERA) {
        // The camera result's data is not read: the capture was written to photoFile through
        // EXTRA_OUTPUT, so the path is already known.
        imagePath = photoFile.getAbsolutePath();
      } else if (requestCode == SELECT_FROM_GALLERY) {
        imageUri = data.getData();
        // Three UriPathResolver helpers resolve the path depending on SDK level: below 11, from 11
        // to 18, and 19 and up.
        if (Build.VERSION.SDK_INT < 11) {
          imagePath = UriPathResolver.getPathFromContentUri(this, data.getData());
        } else if (Build.VERSION.SDK_INT < 19) {
          imagePath = UriPathResolver.getPathFromCursorLoader(this, data.getData());
        } else {
          //for 4.4
          imagePath = UriPathResolver.getPathFromDocumentUri(this, data.getData());
        }
      }
      // The upload uses the imagePath set just above, so it starts only for these two request
      // codes.
      if (requestCode == SELECT_FROM_CAMERA || requestCode == SELECT_FROM_GALLERY) {
        uploadImage();
      }
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case PERMISSION_CAMERA:
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          try {
            openCamera();
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this, "Permission denied by user", Toast.LENGTH_SHORT).show();
        }
        break;
      case PERMISSION_STORAGE:
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          pickImage();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }
  @TargetApi(Build.VERSION_CODES.M)
  private void requestCameraPermission() throws IOException {
    if (!PermissionHelper.hasCameraPermission(context)) {
      PermissionHelper.requestCameraPermission(context, PERMISSION_CAMERA);
    } else {
      openCamera();
    }
  }

  /**
   * Names a .jpg file after the current millisecond time, so successive captures get distinct
   * names, and shares it through FileProvider so the camera app can write to it. The authority
   * must match a provider declared by the app.
   */
  private void openCamera() throws IOException {

    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE );
    //Get the File path where the image is saved
    photoFile = createImageFile(System.currentTimeMillis() + ".jpg");
    Uri mPhotoCaptureUri = FileProvider.getUriForFile(context, "com.cydevo.autosportautopark.provider", photoFile);
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoCaptureUri);
    startActivityForResult(cameraIntent, SELECT_FROM_CAMERA);

  }

  /**
   * Returns a path under the app's external Downloads folder in a TAG subdirectory; only the
   * directory is created, the file is not, and a failed mkdirs is only logged.
   */
  public File createImageFile(String f) {
    File directory = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TAG);

    if (!directory.exists()) {
      if (!directory.mkdirs()) {
        Log.d(TAG, "failed to create directory");
      }
    }
    return new File(directory.getPath()+ File.separator + f);
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void requestStoragePermission() {
    if (!PermissionHelper.hasStoragePermission(context)) {
      PermissionHelper.requestStoragePermission(context, PERMISSION_STORAGE);
    } else {
      pickImage();
    }
  }

  private void pickImage() {
    // Picks from external images; the chosen content URI comes back under SELECT_FROM_GALLERY.
    Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(gallery_intent, SELECT_FROM_GALLERY);
  }

  /**
   * Sends the file at imagePath as the multipart part userfile, plus a name=userfile field, then
   * adds each returned image URL to uploadLinks and redraws the grid; an exception while building
   * the request is printed and nothing is sent.
   */
  private void uploadImage() {
    // Map is used to multipart the file using okhttp3.RequestBody
    try {
      File file = new File(imagePath);

      // Parsing any Media type file
      RequestBody requestBody = RequestBody.create(MediaType.parse(file.toURL().openConnection().getContentType()), file);
      // Spaces are removed from the name sent to the server, so my photo.jpg is sent as
      // myphoto.jpg.
      String filename = file.getName().replace(" ", "");
      MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
              .addFormDataPart("name", "userfile")
              .addFormDataPart("userfile", filename, requestBody);

      RequestBody requestBodyFinal = builder.build();
      // The progress indicator appears only after the body has been built, so an exception above
      // never leaves it showing.
      UiHelper.showProgress(context, "Please Wait..", false);
      Request request = new Request.Builder()
              .url("https://dealer-api.example/Custom/ws/PostOverlay.aspx?title=")
              .post(requestBodyFinal)
              .build();

      // A new client with OkHttp's default timeouts is made for each upload, separate from the
      // Retrofit client.
      OkHttpClient client = new OkHttpClient();

      // OkHttp calls back on a background thread, which is why both callbacks post their work with
      // runOnUiThread.
      client.newCall(request).enqueue(new okhttp3.Callback() {
        @Override public void onFailure(final okhttp3.Call call, final IOException e) {
          // Handle the error
          runOnUiThread(new Runnable() { // for uithread
            public void run() {
              UiHelper.dismissProgress();
              Toast.makeText(context, "Upload Unsuccessful " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
              Log.d(TAG, "Exception: " + e.getLocalizedMessage());
            }
          });

        }

        @Override public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
          // The body is read here, off the UI thread; a failed read is reported as a failed upload
          final String body;
          try {
            body = response.body().string();
          } catch ( IOException e ) {
            onFailure(call, e);
            return;
          }
          runOnUiThread(new Runnable() { // for uithread
            @Override
            public void run() {
              UiHelper.dismissProgress();

              try {
                // The reply must hold an Items array whose entries each have imageURL and title; a
                // missing key throws JSONException and ends the loop, but entries already added
                // stay in the lists.
                JSONObject jObject = new JSONObject(body);
                JSONArray jsonArray = jObject.getJSONArray("Items");

                for ( int i = 0; i < jsonArray.length(); i++ ) {
                  JSONObject imageObject = jsonArray.getJSONObject(i);
                  String imageURL = imageObject.getString("imageURL");
                  String title = imageObject.getString("title");

                  Log.d("context", "Image URL: " + imageURL);
                  // The index restarts at 0 for every upload, so the first photo of a second
                  // upload also gets 0.
                  AccidentReportData photoValues = new AccidentReportData(i, imageURL);
                  photoData.add(photoValues);
                  uploadLinks.add(imageURL);
                }
                Log.d("context", "uploadLink = " + uploadLinks);

                showPhotos(uploadLinks);

              } catch ( JSONException e ) {
                e.printStackTrace();
              }
            }
          });

        }
      });

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The two labels map by index: 0 goes through the camera permission path and 1 through the
   * storage permission path; Cancel takes no action.
   */
  private class AddDocClickListener implements View.OnClickListener {

    @Override public void onClick( View v ) {
      Log.d("click","outside if");
      if ( v.getId() == R.id.add_doc_btn ) {
        Log.d("click","inside if");
        new AlertDialog.Builder(AccidentReport1Activity.this, R.style.AppTheme_Permission_Dialog).setNegativeButton("Cancel", null).setItems(
                new String[] { "Use Camera", "Choose From Photos" },
                new DialogInterface.OnClickListener() {
                  @Override public void onClick( DialogInterface dialog, int option ) {
                    if ( option == 0 ) {
                      //open camera
                      try {
                        requestCameraPermission();
                      } catch ( IOException e ) {
                        e.printStackTrace();
                      }
                    } else if ( option == 1 ) {
                      //select an image from the gallery
                      requestStoragePermission();
                    }
                  }
                }).create().show();
      }
    }
  }

  /**
   * Builds a new adapter and a three-column vertical grid on every call; the activity is passed in
   * as the OnItemActionListener so that removals come back to onItemRemoved.
   */
  private void showPhotos(ArrayList data) {
    recyclerView.setVisibility(View.VISIBLE);
    photoAdapter = new AccidentReportRecyclerAdapter(context, data, this);
    recyclerView.setAdapter(photoAdapter);
    layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    //content state
    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
  }

  /**
   * submitForm and uploadImage handle their own responses, so this method does nothing here.
   */
  @Override
  public void onApiResponse( int apiNumber, Response response, UiHelper.ApiRequest data, JsonObject bodyObject ) {


  }

}
