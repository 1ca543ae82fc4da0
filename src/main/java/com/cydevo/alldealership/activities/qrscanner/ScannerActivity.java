/*
 * Hosts a camera barcode scanner inside a frame container and sends each decoded result to one of
 * two places, chosen by the "SOURCE" extra. The three named sources get the result back as an
 * activity result. Any other source gets the result opened in ScannerWebActivity. Each onResume
 * goes through checkPermissionAndScan. That method either asks for camera permission with request
 * code 4, which onRequestPermissionsResult answers, or builds the scanner view on first use, or
 * restarts an existing one. The scanner field is shared by all these paths and stays null until
 * permission exists.
 */
package com.cydevo.alldealership.activities.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.autosportautopark.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private String tag = getClass().getSimpleName();

    //region view binding
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.container_view)
    FrameLayout containerFrameView;
    /**
     * Null until camera permission is granted, so onPause and the resume path both check it before
     * use.
     */
    private ZXingScannerView scanner;

    //endregion
    private String title;
    /**
     * Read from the "SOURCE" extra and compared in handleResult; it stays null when the intent
     * carries no extras.
     */
    private String source;
    private Context activityContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initUi() {
        updateTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_activity);
        activityContext = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title", null);
            source = getIntent().getExtras().getString("SOURCE", null);
        }
        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateTitle() {
        tvToolbarTitle.setText(title == null ? getString(R.string.qr_scanner) : title);
    }


    /**
     * The order of checks matters: without permission nothing is built, and an existing scanner is
     * reused rather than added to the container a second time.
     */
    private void checkPermissionAndScan() {
        // request code 4 is handled in onRequestPermissionsResult
        if (!PermissionHelper.hasCameraPermission(activityContext)) {
            PermissionHelper.requestCameraPermission(activityContext, 4);
        } else if (scanner == null) {
            createScanner();
        } else {
            startScanning();
        }
    }

    private void startScanning() {
        // The handler is set on every start, so results always reach handleResult after a pause
        // and resume.
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissionAndScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner may not exist yet if permission was refused or is still pending.
        if (scanner != null) {
            scanner.stopCamera();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createScanner();
                } else {
                    Toast.makeText(activityContext, getString(R.string.access_camera_msg), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    private void createScanner() {
        // Runs only while scanner is null, or after a grant, so the container normally holds one
        // scanner view.
        scanner = new ZXingScannerView(this);
        scanner.setAutoFocus(true);
        containerFrameView.addView(scanner);
        startScanning();
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            Log.v(tag, rawResult.getText()); // Prints scan results
            Log.v(tag, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf147 etc.)

            // rawResult.getText() was already logged above, so a null rawResult throws there first and
            // ends in the catch.
            if (rawResult != null && rawResult.getText() != null) {
                // A null source makes equalsIgnoreCase throw, which also lands in the catch and
                // shows the generic error toast.
                if (source.equalsIgnoreCase("SOURCE_ADD_MY_CAR_ACTIVITY") || source.equalsIgnoreCase("SOURCE_ACCIDENT_REPORT_ACTIVITY") || source.equalsIgnoreCase("SOURCE_ADD_CONNECTED_CAR_ACTIVITY")) {
                    Intent output = new Intent();
                    output.putExtra("SCANNER_RESULT", rawResult.getText());
                    output.putExtra("SCANNER_RESULT_TYPE", rawResult.getBarcodeFormat().toString());
                    setResult(Activity.RESULT_OK, output);
                    finish();
                } else {
                    // Every other source wraps the scanned text as a URL with the favourites title
                    // and opens the web screen; this activity stays on the back stack.
                    ScannerData scannerData = new ScannerData();
                    scannerData.setUrl(rawResult.getText());

                    scannerData.setTitle(getString(R.string.qr_favourites));
                    Intent intent = new Intent(activityContext, ScannerWebActivity.class);
                    intent.putExtra("OBJECT", scannerData);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(activityContext, getString(R.string.error_invalid_url), Toast.LENGTH_LONG).show();
                // The preview is resumed so that another code can be scanned after the invalid
                // one.
                scanner.resumeCameraPreview(this);
            }
        } catch (Exception e) {
            Toast.makeText(activityContext, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
        }
    }
}
