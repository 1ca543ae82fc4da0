/*
 * Splash screen that decides, after a 1.5 second pause, whether to check the server for new
 * content or to launch straight into the app. On start it stores the package name, compares the
 * version from the app-specific data with the last stored version, and checks whether the
 * configured refresh hours have passed since LAST_DATE; an UPDATE extra skips the time test. An
 * update check goes through UpdateChecker, whose result arrives in onApiResponse; a newer server
 * version starts DownloadUpdateService, and its "message_progress" broadcasts drive the loader.
 * The paths without a download end in loadMenuAndLaunch, except where app-specific data fails to
 * load or LAST_DATE fails to parse, which leave the splash showing.
 */
package com.cydevo.alldealership.activities.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.dashboardtablet.TabletDashboardActivity;
import com.cydevo.alldealership.activities.menu.MoreLocationActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.customviews.progressbar.CircleProgressBar;
import com.cydevo.alldealership.fcm.FcmHelper;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.modelapi.CheckUpdateResponse;
import com.cydevo.alldealership.modelapi.DownloadUpdateResponse;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity implements ApiResponseListener {

    private Context context;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set in onApiResponse just before startDownloadService sends it as the "URL" extra.
     */
    private String updateUrl;

    @BindView(R.id.loading_pBar)
    CircleProgressBar loadingBar;
    @BindView(R.id.transparent_layer)
    View ivTransparentLayer;
    @BindView(R.id.progress_text)
    TextView tvProgress;

    /**
     * Non-null only when the intent carried an "UPDATE" extra; it makes checkUpdateTiming ignore
     * LAST_DATE and always check the server.
     */
    private String updateRequest;
    private String packageName;
    /**
     * Version number reported by the server's update list; it is compared with LAST_VERSION_NO to
     * decide whether to download.
     */
    private String zipVersion;
    /**
     * Version from the app-specific data, or "0" when that data could not be loaded; it must parse
     * as an integer.
     */
    private String versionNumber;

    @BindView(R.id.image)
    AppCompatImageView ivBackground;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so the custom fonts apply to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the splash layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        context = this;

        ButterKnife.bind(this);
        FcmHelper.refreshTokenIfNeeded(context);
        // The receiver is registered before any download can start, so no progress broadcast from
        // DownloadUpdateService is missed.
        registerProgressReceiver();
        loadBackgroundImage();

        // Holds the update string if the activity is called from the BaseActivity
        if(getIntent() != null && getIntent().getExtras() != null) {
            updateRequest = getIntent().getExtras().getString("UPDATE");
            Log.d("Current_Time:", "Update string from BaseActivity: "+updateRequest);
        }

        // Hide loader views
        hideProgressViews();

        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(SplashActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                if (pendingDynamicLinkData != null) {
                    pendingDynamicLinkData.getLink();
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure only logs a warning; the splash flow started above continues either
                // way.
                Log.w("DeepLinking", "getDynamicLink:onFailure", e);
            }
        });

    }

    private void loadBackgroundImage() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "default2x.png");
    }

    /**
     * LAST_DATE is saved before the connectivity test, so the refresh timer restarts even when the
     * device is offline and no check is made.
     */
    private void checkForUpdate() {

        // Store date and time of update API call
        Date date = Calendar.getInstance().getTime();
        Log.d("Current_Time:", "Setting Time"+date);

        // Convert the date to string, as shared preferences can't take Date as a value.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        final String dateString = formatter.format(date);
        //Save the date as string in shared preference.
        PreferenceStore.putValue(context, "LAST_DATE", dateString, PreferenceStore.ValueType.STRING);
        Log.d("Current_Time", "Setting Time(After converting to string): "+dateString);

        // Without a network connection or app-specific data, the server check is skipped and the
        // app launches with local data.
        if (!NetworkUtils.getInstance().isConnected(context) || AppState.appSpecificData == null) {
            loadMenuAndLaunch();
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.setShowProgressText(false);
        tvProgress.setVisibility(View.GONE);
        Log.d("Current_Time:", "Checking for update");
        // Read from preferences, where checkUpdateTiming stored it; this local variable is
        // separate from the packageName field.
        String packageName= (String) PreferenceStore.getValue(context, "PACKAGE_NAME", null, PreferenceStore.ValueType.STRING);
        UpdateChecker updateChecker=new UpdateChecker();
        updateChecker.checkForUpdates(this,packageName);

    }

    /**
     * finish() removes the splash from the back stack. The tutorial takes priority; otherwise a
     * user with a preferred dealership, or a menu with at most one item, goes to the phone or
     * tablet dashboard depending on R.bool.is_tablet, and everyone else goes to the location
     * picker.
     */
    private void launchNextScreen() {
        Intent intent;
        if (UiHelper.getTutorialStatus(context)) {
            intent = new Intent(context, TutorialActivity.class);
        } else if (UiHelper.getPreferredDealershipStatus(context) || AppState.items.size() <= 1) {
            intent = new Intent(context, getResources().getBoolean(R.bool.is_tablet) ? TabletDashboardActivity.class : DashboardActivity.class);
        } else {
            intent = new Intent(context, MoreLocationActivity.class);
            intent.putExtra("SOURCE", "SOURCE_SPLASH_ACTIVITY");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Besides hiding the loader views, this starts checkUpdateTiming, so calling it from onCreate
     * and again after a finished download runs the whole decision again.
     */
    private void hideProgressViews(){
        loadingBar.setVisibility(View.GONE);
        ivTransparentLayer.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        checkUpdateTiming();
    }

    private void checkUpdateTiming(){

        // Setting Package Name in Shared Preference.
        String packageName = getApplicationContext().getPackageName();
        Log.d("checkversion","Package Name: "+packageName);
        PreferenceStore.putValue(context, "PACKAGE_NAME", packageName, PreferenceStore.ValueType.STRING);
        Log.d("checkversion","Package Name Shared: "+PreferenceStore.getValue(context, "PACKAGE_NAME", null, PreferenceStore.ValueType.STRING));

        // Loaded here so the version comparison below can read it; the delayed runnables load it
        // again before they use it.
        AppState.appSpecificData = ResourceLoader.loadAppSpecific(context);

        // Comparing local version number with saved version number and clearing downloaded JSON files if it is newer
        versionNumber = AppState.appSpecificData != null ? AppState.appSpecificData.getVersionNumber() : "0";
        String savedVerNo = (String) PreferenceStore.getValue(context, "LAST_VERSION_NO", "0", PreferenceStore.ValueType.STRING);
        Log.d("checkversionNo", "Getting Saved Version No: "+savedVerNo);

        // For example, local "5" against saved "3" stores 5 and deletes every file in the external
        // Json directory. Either value failing to parse as an integer throws NumberFormatException
        // out of onCreate.
        if(Integer.parseInt(versionNumber) > Integer.parseInt(savedVerNo))
        {
            PreferenceStore.putValue(context, "LAST_VERSION_NO", versionNumber, PreferenceStore.ValueType.STRING);
            Log.d("checkversionNo", "Setting Local Version No in shared pref: "+versionNumber);

            File dir = new File(context.getExternalFilesDir(null), "Json");

            if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }
        }

        // Logic to check for updates after the configured number of hours
        String lastDate = (String) PreferenceStore.getValue(context, "LAST_DATE", null, PreferenceStore.ValueType.STRING);
        Log.d("Current_Time:", "Time saved in SharedPreference: "+lastDate);

        if(updateRequest != null) {
            Log.d("Current_Time:", "Manual update button is pressed, Updating app without checking time");
            // Clearing lastDate sends control to the else branch, which always checks the server
            // once app-specific data loads.
            lastDate = null;
        }
        // Check if last updated date is set
        if(lastDate != null) {
            try {
                // Convert string back to Date object as it only stores string values
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Date parsedLastDate = format.parse(lastDate);
                Date date = Calendar.getInstance().getTime();
                // Both dates are formatted and parsed in the device's default time zone, and the
                // 'Z' is only literal text, so diff is the elapsed time in milliseconds.
                long diff = date.getTime() - parsedLastDate.getTime();
                Log.d("Current_Time:", "Time saved in SharedPreference(After converting back to DATE): "+parsedLastDate);
                Log.d("Current_Time:", "Difference of time: "+diff);

                Log.d("ok", "Read Done ");
                Runnable runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Getting refresh hours in milliseconds from app_specific JSON.
                        AppState.appSpecificData = ResourceLoader.loadAppSpecific(context);
                        // For example, 6 refresh hours give 6*1000*60*60 = 21,600,000 ms; a diff
                        // of 7,200,000 (two hours) is smaller, so the app launches without
                        // checking.
                        long refresh_hours = AppState.appSpecificData != null ? AppState.appSpecificData.refreshHours()*1000L*60L*60L : 0;

                        if (AppState.appSpecificData == null) {
                            Toast.makeText(context, getString(R.string.error_loading_app_specific_json), Toast.LENGTH_LONG).show();
                        } else if (diff >= refresh_hours) {
                            Log.d("Current_Time:", "Difference is more than Refresh_Hours, Updating.");
                            checkForUpdate();
                        } else {
                            Log.d("Current_Time:", "Difference is less than Refresh_Hours, Launching without updating.");
                            loadMenuAndLaunch();
                        }
                    }
                };

                // The decision runs on this thread's looper after 1.5 seconds, so the splash stays
                // on screen at least that long.
                new Handler().postDelayed(runnable, 1500);

            } catch (ParseException e) {
                // When the saved date cannot be parsed nothing is posted, so the splash stays up
                // and no next screen opens.
                e.printStackTrace();
            }
        } else {
            Log.d("ok", "Read Done ");
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    AppState.appSpecificData = ResourceLoader.loadAppSpecific(context);

                    if (AppState.appSpecificData == null) {
                        Toast.makeText(context, getString(R.string.error_loading_app_specific_json), Toast.LENGTH_LONG).show();
                    } else {
                        checkForUpdate();
                    }
                }
            };

            new Handler().postDelayed(runnable, 1500);
        }
    }

    private void loadMenuAndLaunch() {
        // The menu list is read from MenuPreferredDealer.json into AppState.items, where
        // launchNextScreen also reads its size.
        AppState.items = ResourceLoader.loadItems(context, "MenuPreferredDealer.json");

        Log.d("MenuPreferredDealer: ", String.valueOf(AppState.items));

        if (ListUtils.isNotEmpty(AppState.items)) {
            Log.d("ok", "Valid List "+AppState.items.size());
            if (UiHelper.getPreferredDealershipStatus(context) || AppState.items.size() <= 1) {
                // UiHelper.getSelectedDealerPosition must return an index inside AppState.items,
                // or get throws IndexOutOfBoundsException.
                AppState.selectedItem = AppState.items.get(UiHelper.getSelectedDealerPosition(context));
                launchNextScreen();
            } else {
                launchNextScreen();
            }
        } else {
            // No screen is launched in this case; the splash remains with the error toast.
            AppState.selectedItem = null;
            Toast.makeText(context, getString(R.string.error_loading_menu_preferred_json), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest request, com.google.gson.JsonObject errorJson) {
        switch (request) {
            case CHECK_FOR_UPDATES:
                    Log.d("alltime","Checking for update");
                // Status 1 means a response body is available; any other status launches with
                // local data.
                if (status == 1) {
                    //when we have response property from rest service
                    Log.d("alltime","response success");
                    try {
                        CheckUpdateResponse responseBody = (CheckUpdateResponse) response.body();
                        Log.d("alltime","Inside try block");

                        // A download is considered only when the first item of the update list has
                        // a version number.
                        if (ListUtils.isNotEmpty(responseBody.getItemList()) && ListUtils.isNotEmpty(responseBody.getItemList().get(0).getVersionNumber())) {

                            // Getting package name from Shared Preference
                            String packageName = (String) PreferenceStore.getValue(context, "PACKAGE_NAME", null, PreferenceStore.ValueType.STRING);

                            //  Getting Version No from Update JSON
                            this.zipVersion= responseBody.getItemList().get(0).getVersionNumber();
                            // The default here is null, so if LAST_VERSION_NO was never stored
                            // parseInt throws and the catch below launches with local data.
                            String savedVerNo = (String) PreferenceStore.getValue(context, "LAST_VERSION_NO", null, PreferenceStore.ValueType.STRING);

                            Log.d("checkversionNo", "Getting Saved Version No: "+savedVerNo);
                            Log.d("checkversionNo", "Getting Zip Version No: "+this.zipVersion);

                            // comparing Versions of Update JSON and Local JSON and downloading update
                            if (Integer.parseInt(zipVersion)> Integer.parseInt(savedVerNo)) {

                                PreferenceStore.putValue(context, "LAST_VERSION_NO", zipVersion, PreferenceStore.ValueType.STRING);
                                Log.d("checkversionNo", "Setting Zip Version No: "+this.zipVersion);

                                String url="https://dealerapps.example/release/dynamic/PACKAGENAME/update.zip";
                                // replaceAll treats "PACKAGENAME" as a regular expression, which
                                // here matches only that literal text.
                                url=url.replaceAll("PACKAGENAME",packageName);
                                this.updateUrl = url;
                                startDownloadService();
                            }
                            else {
                                loadMenuAndLaunch();
                            }
                        } else {
                            loadMenuAndLaunch();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMenuAndLaunch();
                        Log.d("alltime","response unsuccess");
                    }
                } else {
                    loadMenuAndLaunch();
                }
                break;
        }
    }

    private void registerProgressReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("message_progress");
        localBroadcastManager.registerReceiver(progressReceiver, filter);
    }

    private void unregisterProgressReceiver() {
        if (localBroadcastManager != null && progressReceiver !=null) {
            localBroadcastManager.unregisterReceiver(progressReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterProgressReceiver();
    }

    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress 100 reruns the startup decision, -1 falls back to local data, and any other
            // value only moves the bar.
            if (intent.getAction().equals("message_progress")) {
                DownloadUpdateResponse download = intent.getParcelableExtra("download");
                loadingBar.setProgress(download.getProgress());
               if(download.getProgress()==100){
                   Log.d("afterdownload","inside if condition in splash activity");
                   // The receiver is unregistered first so no further broadcast can trigger a
                   // second launch.
                   unregisterProgressReceiver();
                   loadingBar.setVisibility(View.INVISIBLE);
                   tvProgress.setVisibility(View.GONE);

                   // packageName is the field set in startDownloadService, not the local variables
                   // of the other methods.
                   UiHelper.saveLastUpdate(context, packageName);
                   hideProgressViews();
                }
                else if(download.getProgress()==-1) {
                   Log.d("afterdownload","inside else condition in splash activity");
                     loadingBar.setShowProgressText(false);
                     tvProgress.setText("Download failed");
                     unregisterProgressReceiver();
                    // After a failed download the app still launches with whatever menu data is
                    // available locally.
                    loadMenuAndLaunch();
                }
            }
        }
    };

    /**
     * Stores the package name in the field so progressReceiver can pass it to saveLastUpdate when
     * the download finishes.
     */
    private void startDownloadService() {
        packageName = (String) PreferenceStore.getValue(context, "PACKAGE_NAME", null, PreferenceStore.ValueType.STRING);

        loadingBar.setVisibility(View.VISIBLE);
        ivTransparentLayer.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        loadingBar.setShowProgressText(true);
        // The URL and package extras are the ones DownloadUpdateService reads in onHandleIntent.
        Intent intent = new Intent(this, DownloadUpdateService.class);
        intent.putExtra("URL", updateUrl);
        intent.putExtra("PACKAGE", packageName);

        startService(intent);
    }

     @Override
     public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
         switch (requestCode) {
             // For request code 2, the download starts if the first permission was granted;
             // otherwise the app launches with local data.
             case 2:
                 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                     startDownloadService();
                 } else {
                     loadMenuAndLaunch();
                 }
             }
     }

}
