package com.cydevo.alldealership.helpers;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.cydevo.autosportautopark.R;

// This class is for having permissions check and requests and other methods.
public class PermissionHelper {

    /**
     * This method is for checking if the use grants the Location permission.
     *
     * @param context Context used for the permission check.
     * @return {@code true} if user grants the location permission, {@code false} if user denies the Location permission.
     */
    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location counts as granted.
        return (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This method is for checking if the use grants the Storage permission.
     *
     * @param context Context used for the permission check.
     * @return {@code true} if user grants the Storage permission, {@code false} if user denies the Storage permission.
     */
    public static boolean hasStoragePermission(Context context) {
        return (ActivityCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This method is for checking if the use grants the Camera permission.
     *
     * @param context Context used for the permission check.
     * @return {@code true} if user grants the Camera permission, {@code false} if user denies the Camera permission.
     */
    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This is the method which requests the permission.
     *
     * @param context     Activity that requests the permission.
     * @param requestCode Request code for onRequestPermissionsResult.
     */
    public static void requestLocationPermission(final Context context, final int requestCode) {
        // The context must be an instance of android.support.v7.app.AppCompatActivity, or the cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        // If an explanation should be shown first, a dialog asks the user, and the permission
        // request is made only after YES; otherwise the request is made at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.ACCESS_COARSE_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setCancelable(true);
            builder.setTitle("Access your Location");
            builder.setMessage("Allow us to access your location while you see the application.");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only fine location is requested, even when the explanation was triggered by
                    // coarse location.
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission.ACCESS_FINE_LOCATION}, requestCode);
                    dialog.dismiss();
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The result reaches the activity's onRequestPermissionsResult with the given
            // requestCode; choosing NO only closes the dialog and nothing is reported back.
            builder.create().show();
        } else
            ActivityCompat.requestPermissions(activity, new String[]{permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    /**
     * This is the method which requests the permission.
     *
     * @param context     Activity that requests the permission.
     * @param requestCode Request code for onRequestPermissionsResult.
     */
    public static void requestStoragePermission(final Context context, final int requestCode) {
        // Follows the same explanation-then-request flow as requestLocationPermission, for write
        // storage.
        AppCompatActivity activity = (AppCompatActivity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setCancelable(true);
            builder.setTitle("Access Storage");
            builder.setMessage("Allow us to access your storage while you see the application.");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                    dialog.dismiss();
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else
            ActivityCompat.requestPermissions(activity, new String[]{permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * This is the method which requests the permission.
     *
     * @param context     Activity that requests the permission.
     * @param requestCode Request code for onRequestPermissionsResult.
     */
    public static void requestCameraPermission(final Context context, final int requestCode) {
        // Follows the same explanation-then-request flow as requestLocationPermission, for the
        // camera.
        AppCompatActivity activity = (AppCompatActivity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.CAMERA)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setCancelable(true);
            builder.setTitle("Access your Camera");
            builder.setMessage("Allow us to access your camera to use this feature.");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission.CAMERA}, requestCode);
                    dialog.dismiss();
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else
            ActivityCompat.requestPermissions(activity, new String[]{permission.CAMERA}, requestCode);
    }

    /**
     * This method checks the location settings for the given request and passes the result to the callback.
     *
     * @param callback    A callback for handling the settings check result.
     * @param googleApi   The API client used for the settings check.
     * @param locationReq A LocationRequest whose settings are checked.
     */
    public static void checkLocationSettings(ResultCallback<LocationSettingsResult> callback, GoogleApiClient googleApi, LocationRequest locationReq) {
        // Builds a settings request for the given location request and passes the result to the
        // callback; it starts no location updates.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationReq);
        LocationServices.SettingsApi.checkLocationSettings(googleApi, builder.build()).setResultCallback(callback);
    }
}
