/*
 * A form for adding or editing a vehicle: name, VIN, make, model, year, miles, email, phone and a
 * photo. Make, model and year come from list pickers, the VIN can be scanned or looked up online
 * to fill make, model and year, and the photo is taken with the camera. All of these return
 * through onActivityResult or onApiResponse. A VIN edit sets a pending flag, and the next picker
 * tap runs the lookup instead of opening the picker. On submit the form is validated, the car is
 * stored through CarListStore, and the user is sent to the My Car screen. An existing car passed
 * in the extras switches the form into edit mode.
 */
package com.cydevo.alldealership.activities.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.select.SelectItemActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.model.ModelData;
import com.cydevo.alldealership.model.VinData;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddMyCarActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.name)
    TextInputEditText   etName;
    @BindView(R.id.vin)
    TextInputEditText   etVin;
    @BindView(R.id.make)
    TextInputEditText   etMake;
    @BindView(R.id.model)
    TextInputEditText   etModel;
    @BindView(R.id.year)
    TextInputEditText   etYear;
    @BindView(R.id.miles)
    TextInputEditText   etMiles;
    @BindView(R.id.email)
    TextInputEditText   etEmail;
    @BindView(R.id.phone)
    TextInputEditText   etPhone;
    @BindView(R.id.submit_btn)
    Button              btnSubmit;
    @BindView(R.id.email_layout)
    TextInputLayout     emailLayout;
    @BindView(R.id.make_layout)
    TextInputLayout     makeLayout;
    @BindView(R.id.model_layout)
    TextInputLayout     modelLayout;
    @BindView(R.id.vin_layout)
    TextInputLayout     vinLayout;
    @BindView(R.id.year_layout)
    TextInputLayout     yearLayout;
    @BindView(R.id.name_layout)
    TextInputLayout     nameLayout;
    @BindView(R.id.miles_layout)
    TextInputLayout     milesLayout;
    @BindView(R.id.phone_layout)
    TextInputLayout     phoneLayout;
    @BindView(R.id.toolbar_title)
    TextView            tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.delete_image)
    AppCompatImageView  btnDeleteImage;
    @BindView(R.id.image)
    AppCompatImageView  ivImage;

    private Context             context;
    private CarDetailsData      carDetails;
    /**
     * Loaded lazily from resources, then shared by the make picker and by title matching.
     */
    private ArrayList<MakesData>    makes;
    /**
     * Supplies the model list for the model picker. It is set by the make picker result, or by
     * matching a make title from a stored car or a VIN lookup.
     */
    private MakesData               selectedMake;
    private ArrayList<String>       years;
    /**
     * Either an image URL (from a stored car) or a Base64 JPEG (from the camera). It is copied as
     * is onto the saved car.
     */
    private String              photo;
    /**
     * Set by any VIN edit and cleared when a lookup starts. While it is set, the picker buttons
     * trigger a lookup instead of opening.
     */
    private boolean             vinChanged;
    /**
     * True once an existing car has filled the form, so submit replaces that car instead of adding
     * a new one.
     */
    private boolean             editing;
    private String              source;
    private ItemData            menuItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its custom fonts to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupListeners() {
        setToolbarTitle();
        // One watcher serves three fields and tells them apart by comparing Editable identity.
        // Editing a field clears its validation error.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == etName.getEditableText())
                    clearLayoutError(nameLayout);
                if (editable == etVin.getEditableText()){
                    clearLayoutError(vinLayout);
                    vinChanged = true;
                }
                if (editable == etEmail.getEditableText())
                    clearLayoutError(emailLayout);
            }
        };
        etName.addTextChangedListener(textWatcher);
        etVin.addTextChangedListener(textWatcher);
        etEmail.addTextChangedListener(textWatcher);
        etVin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the Done action from the VIN field, the keyboard is hidden and a non-empty
                // VIN is looked up. Returning true consumes the action; any other action is left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    UiHelper.hideKeyboard(context);
                    if (FormValidator.isNotEmpty(etVin))
                        fetchVinInfo(etVin.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void clearLayoutError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        // Disabling the error as well as clearing it also removes the space the layout reserves
        // for the error text.
        textInputLayout.setErrorEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_my_car_activity);
        context = this;
        // Views must be bound before the toolbar or the form fields are touched.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        if (getIntent() != null && getIntent().getExtras() != null) {
            source = getIntent().getExtras().getString("SOURCE",null);
            menuItem = getIntent().getExtras().getParcelable("MENU_ITEM");
            carDetails = getIntent().getExtras().getParcelable("OBJECT");
            // The form is filled before setupListeners adds the text watcher, so a prefilled VIN
            // does not set vinChanged or start an extra lookup.
            if (carDetails != null)
                fillFieldsFromCar();
        }
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setToolbarTitle() {
            tvToolbarTitle.setText("Add New Vehicle");
    }

    private void fillFieldsFromCar() {
        try {
            // Set first, so edit mode holds even if a later step throws and the rest of the fill
            // is skipped.
            editing = true;
            if (ListUtils.isNotEmpty(carDetails.getName()))
                etName.setText(carDetails.getName());
            if (ListUtils.isNotEmpty(carDetails.getPhoto())) {
                photo = carDetails.getPhoto();
                loadPhoto();
            }
            if (ListUtils.isNotEmpty(carDetails.getVin()))
                etVin.setText(carDetails.getVin());
            if (ListUtils.isNotEmpty(carDetails.getMake())){
                etMake.setText(carDetails.getMake());
                // Finds the matching MakesData so the model picker has a list without the user
                // choosing the make again.
                selectMakeByTitle(carDetails.getMake());
            }
            if (ListUtils.isNotEmpty(carDetails.getModel()))
                etModel.setText(carDetails.getModel());
            if (ListUtils.isNotEmpty(carDetails.getYear()))
                etYear.setText(carDetails.getYear());
            if (ListUtils.isNotEmpty(carDetails.getMilesPerTank()))
                etMiles.setText(carDetails.getMilesPerTank());
            if (ListUtils.isNotEmpty(carDetails.getEmail()))
                etEmail.setText(carDetails.getEmail());
            if (ListUtils.isNotEmpty(carDetails.getPhone()))
                etPhone.setText(carDetails.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPhoto() {
        try {
            if (ListUtils.isNotEmpty(photo)) {
                // A valid URL is loaded remotely. Any other string is treated as Base64 image
                // bytes. Bad Base64 throws and is caught below; undecodable bytes give a null
                // bitmap, which leaves the view empty.
                if (URLUtil.isValidUrl(photo)) {
                    ImageLoader.loadImageWithPlaceholder(context, ivImage, photo);
                } else {
                    byte[] imageAsBytes = Base64.decode(photo.getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    ivImage.setImageBitmap(bitmap);
                }
            } else {
                ivImage.setImageResource(R.drawable.no_image_found);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void selectMakeByTitle(String title) {
        if (makes == null)
            makes = ResourceLoader.loadMakes(context);
        for (int i = 0; i < makes.size(); i++){
            // The match ignores case and stops at the first hit, so "bmw" selects a make titled
            // "BMW". With no match, selectedMake keeps its previous value.
            if (makes.get(i).getTitle().equalsIgnoreCase(title)) {
                selectedMake = makes.get(i);
                break;
            }
        }
    }

    @OnClick(R.id.toolbar_title)
    public void onClickToolbarTitle(View view){
        // Opens MyCarActivity directly, without validating or saving the form.
        startActivity(new Intent(context,MyCarActivity.class));
    }

    @OnClick(R.id.image)
    public void onClickImage(View view){
        if (!PermissionHelper.hasCameraPermission(context)) {
            // Request code 4 is matched in onRequestPermissionsResult, which opens the camera once
            // the permission is granted.
            PermissionHelper.requestCameraPermission(context, 4);
        } else {
            openCamera();
        }
    }

    @OnClick(R.id.vin_scan)
    public void onVinScan(View view){
        Intent scannerIntent = new Intent(context, ScannerActivity.class);
        scannerIntent.putExtra("SOURCE", "SOURCE_ADD_MY_CAR_ACTIVITY");
        // Code 19996 is handled in onActivityResult. Setting the scanned text fires the VIN
        // watcher, so the next picker tap runs a lookup.
        startActivityForResult(scannerIntent, 19996);
    }

    @OnClick({R.id.make, R.id.make_layout})
    public void onClickMakeBtn(View view) {
        // While a VIN edit is pending, the tap only starts the lookup. The user taps again to open
        // the picker.
        if (checkVinChanged()) return;
        if (makes == null)
            makes = ResourceLoader.loadMakes(context);
        Intent intent = new Intent(context, SelectItemActivity.class);
        intent.putExtra("item_type", 101);
        intent.putExtra("LIST", makes);
        startActivityForResult(intent, 101);
    }

    @OnClick({R.id.model, R.id.model_layout})
    public void onClickModelBtn(View view) {
        if (checkVinChanged()) return;
        // Models depend on the make, so without a selected make only a hint toast is shown.
        if (selectedMake != null) {
            Intent intent = new Intent(context, SelectItemActivity.class);
            intent.putExtra("item_type", 102);
            intent.putExtra("LIST", selectedMake.getModelList());
            startActivityForResult(intent, 102);
        } else
            Toast.makeText(context, getString(R.string.please_select_make), Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.year, R.id.year_layout})
    public void onClickYearBtn(View view) {
        if (checkVinChanged()) return;
        if (years == null) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            years = new ArrayList<>();
            // Built once, newest first: with current year Y the list is Y, Y-1 … 1990, which is
            // Y-1989 entries.
            for (int i = currentYear; i >= 1990; i--)
                years.add(String.valueOf(i));
        }
        Intent intent = new Intent(context, SelectItemActivity.class);
        intent.putExtra("item_type", 103);
        intent.putExtra("LIST", years);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmitBtn(View view) {
        // Checks stop at the first failure. Name and VIN are required. Email is optional: if empty
        // it passes, otherwise it must validate as an email address.
        if (FormValidator.validate(etName, nameLayout, getString(R.string.msg_enter_valid_name))
                && FormValidator.validate(etVin, vinLayout, getString(R.string.msg_enter_valid_vin))
                && (!FormValidator.isNotEmpty(etEmail) || FormValidator.validate(etEmail, emailLayout, getString(R.string.enter_valid_email), "VALIDATE_EMAIL")))
            submitCar();
    }


    private boolean checkVinChanged() {
        // Returns true when a lookup was started, which tells the caller to stop.
        if (vinChanged && FormValidator.isNotEmpty(etVin)) {
            fetchVinInfo(etVin.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void fetchVinInfo(String vin) {
        // Cleared before the online check, so an offline attempt also drops the pending flag and
        // the next picker tap opens normally.
        vinChanged = false;
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            new ApiRequest()
                    .execute(AppController.getInstance().getApiService().fetchVinInfo("https://www.dealer-api.example/custom/dealerapp/ctl/getVINInfo.aspx?v=" + Uri.encode(vin)), null, UiHelper.ApiRequest.FETCH_VIN_INFO, this);
            UiHelper.showProgress(context, getString(R.string.getting_vehicle_info), false);
        } else
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
    }

    private void submitCar() {
        try {
            CarDetailsData car = new CarDetailsData();

            // Name and VIN are always set because validation guaranteed them. The other fields are
            // set only when non-empty.
            car.setName(etName.getText().toString().trim());
            car.setVin(etVin.getText().toString().trim());
            if (FormValidator.isNotEmpty(etEmail))
                car.setEmail(etEmail.getText().toString().trim());
            if (FormValidator.isNotEmpty(etMake)) {
                car.setMake(etMake.getText().toString().trim());
            }
            if (FormValidator.isNotEmpty(etModel))
                car.setModel(etModel.getText().toString().trim());
            if (FormValidator.isNotEmpty(etYear))
                car.setYear(etYear.getText().toString().trim());
            if (FormValidator.isNotEmpty(etMiles)) {
                car.setMilesPerTank(etMiles.getText().toString().trim());
            }
            if (FormValidator.isNotEmpty(etPhone))
                car.setPhone(etPhone.getText().toString().trim());
            if (ListUtils.isNotEmpty(photo))
                car.setPhoto(photo);
            // In edit mode the car that was passed in is replaced by the new one. Otherwise a
            // false result from saving with false as the last argument opens the duplicate dialog,
            // and navigation waits for the user's choice.
            if (editing)
                CarListStore.replaceCar(context,carDetails, car);
            else if (!CarListStore.saveCarDetails(context, car, false)) {
                showDuplicateDialog(car);
                return;
            }

            onCarSaved();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onCarSaved() {
        UiHelper.goToMyCar(context);
    }

    private void showDuplicateDialog(final CarDetailsData car) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogThemeLightBg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.generic_dialog);
        ((Button) dialog.findViewById(R.id.dialog_btn_yes)).setText(context.getString(R.string.btn_yes));
        ((Button) dialog.findViewById(R.id.dialog_btn_no)).setText(context.getString(R.string.btn_no));
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(context.getString(R.string.add_new_vehicle));
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(context.getString(R.string.vehicle_already_exists));
        dialog.findViewById(R.id.dialog_btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes saves again with true as the last argument and navigates only if that save
                // succeeds. The dialog closes either way.
                if (CarListStore.saveCarDetails(context,car,true)) {
                    onCarSaved();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // The unbraced else pairs with the inner if, so the toast shows only when request 4 is
        // denied or returns no result.
        if (requestCode == 4)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
            else
                Toast.makeText(context, getString(R.string.access_camera_msg), Toast.LENGTH_LONG).show();
    }

    private void openCamera() {
        // Without an output location, the camera app returns a thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A null intent throws inside the try and is caught,
        // so nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case 101:
                        selectedMake = data.getParcelableExtra("OBJECT");
                        if (selectedMake != null) {
                            etMake.setText(selectedMake.getTitle());
                            // A new make clears the model, because the old model belonged to the
                            // previous make.
                            etModel.setText(null);
                        }
                        break;
                    case 102:
                        if (data.getParcelableExtra("OBJECT") != null)
                            etModel.setText(((ModelData) data.getParcelableExtra("OBJECT")).getTitle());
                        break;
                    case 103:
                        if (data.getExtras().getString("OBJECT") != null)
                            etYear.setText(data.getExtras().getString("OBJECT"));
                        break;
                    case 19996:
                        if (data.getExtras().getString("SCANNER_RESULT") != null) {
                            etVin.setText(data.getExtras().getString("SCANNER_RESULT"));
                        }
                        break;
                    case 1001:
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The thumbnail is compressed to JPEG at quality 100 and decoded back
                            // as a check. Only if that succeeds is it shown and kept as Base64 in
                            // photo.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            if (decodedBitmap != null) {
                                ivImage.setImageBitmap(decodedBitmap);
                                photo = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                btnDeleteImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                // A cancelled or failed camera capture shows a retry toast; other cancelled
                // pickers are ignored.
                if (requestCode == 1001) {
                    Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onApiResponse(int statusCode, Response response, UiHelper.ApiRequest requestedApi, JsonObject error) {
        switch (requestedApi) {
            case FETCH_VIN_INFO:
                // Dismissed before the status is checked, so the progress dialog closes on failure
                // too.
                UiHelper.dismissProgress();
                // Status code 1 from the request and status 1 in the body are both required before
                // any field is filled. The model is applied only when a make is present.
                if (statusCode == 1)
                    try {
                        VinData vinData = (VinData) response.body();
                        if (vinData.getStatus() == 1) {
                            if (ListUtils.isNotEmpty(vinData.getMake())) {
                                etMake.setText(vinData.getMake());
                                selectMakeByTitle(vinData.getMake());
                                if (ListUtils.isNotEmpty(vinData.getModel())) {
                                    etModel.setText(vinData.getModel());
                                }
                            }
                            if (ListUtils.isNotEmpty(vinData.getYear())) {
                                etYear.setText(vinData.getYear());
                            }
                            // Leaves the switch directly. A failed parse is caught and also
                            // reaches the break below.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
        }
    }

}
