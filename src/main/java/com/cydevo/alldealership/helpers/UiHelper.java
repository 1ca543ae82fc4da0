/*
 * Provides static UI and device helpers shared by many screens. Getter and setter pairs persist
 * small flags, a token, a dealer position and an update marker through PreferenceStore, each pair
 * using one key and one value type. showProgress and dismissProgress share a single static
 * ProgressDialog, so only the most recently shown dialog can be dismissed through them. Three
 * setState methods map the same integer codes 0 to 4 onto MultiStateView states with default
 * texts. The remaining methods start system intents, read package and device information or check
 * Google Play Services, mostly catching and printing exceptions instead of throwing them.
 */
package com.cydevo.alldealership.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

public class UiHelper {

    /**
     * Holds only the dialog most recently created by showProgress, which dismisses the previous
     * one before replacing this reference.
     */
    private static ProgressDialog progressDialog;

    public static void saveFcmToken(Context context, String token) {
        // Stored as a string under "fcm_token". getFcmToken returns null until a token has been
        // saved.
        PreferenceStore.putValue(context, "fcm_token", token, PreferenceStore.ValueType.STRING);
    }

    public static String getFcmToken(Context context) {
        return (String) PreferenceStore.getValue(context, "fcm_token", null, PreferenceStore.ValueType.STRING);
    }

    public static void setFcmServerStatus(Context context, boolean status) {
        // Boolean flag under its own key, read back as false before any save.
        PreferenceStore.putValue(context, "FCM_TOKEN_SERVER_STATUS", status, PreferenceStore.ValueType.BOOLEAN);
    }

    public static boolean getFcmServerStatus(Context context) {
        return (boolean) PreferenceStore.getValue(context, "FCM_TOKEN_SERVER_STATUS", false, PreferenceStore.ValueType.BOOLEAN);
    }

    public static void setTutorialStatus(Context context, boolean status) {
        PreferenceStore.putValue(context, "TUTORIAL_STATUS", status, PreferenceStore.ValueType.BOOLEAN);
    }

    public static boolean getTutorialStatus(Context context) {
        // Defaults to true, unlike the other flags, so the status reads as true before
        // setTutorialStatus is ever called.
        return (boolean) PreferenceStore.getValue(context, "TUTORIAL_STATUS", true, PreferenceStore.ValueType.BOOLEAN);
    }

    public static void setPreferredDealershipStatus(Context context, boolean status) {
        PreferenceStore.putValue(context, "PREFERRED_DEALERSHIP_STATUS", status, PreferenceStore.ValueType.BOOLEAN);
    }

    public static boolean getPreferredDealershipStatus(Context context) {
        return (boolean) PreferenceStore.getValue(context, "PREFERRED_DEALERSHIP_STATUS", false, PreferenceStore.ValueType.BOOLEAN);
    }

    public static void setSelectedDealerPosition(Context context, int position) {
        PreferenceStore.putValue(context, "SELECTED_MENU_PREFERRED_DEALER_POSITION", position, PreferenceStore.ValueType.INTEGER);
    }

    public static int getSelectedDealerPosition(Context context) {
        // Defaults to position 0. The cast unboxes the value from PreferenceStore, and
        // SharedPreferences throws ClassCastException if this key was stored with a different
        // type.
        return (int) PreferenceStore.getValue(context, "SELECTED_MENU_PREFERRED_DEALER_POSITION", 0, PreferenceStore.ValueType.INTEGER);
    }

    public static void saveLastUpdate(Context context, String update) {
        PreferenceStore.putValue(context, "LAST_UPDATE", update, PreferenceStore.ValueType.STRING);
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        // Dismissing first means a second call replaces the visible dialog instead of stacking
        // another one on top.
        dismissProgress();
        // Needs a context that can show windows, such as an Activity, because the dialog is shown
        // right away.
        progressDialog = new ProgressDialog(context, R.style.AppTheme_Dialog);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // When cancelable is true, back or an outside touch cancels the dialog and this listener
        // dismisses it. The static field still points to it, so a later dismissProgress does
        // nothing because it is no longer showing.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        progressDialog.show();
    }

    public static void dismissProgress() {
        // The field is never cleared. The isShowing check skips a dialog that is already closed,
        // so repeated calls do nothing extra.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requires context to be an Activity with a focused view. Otherwise the cast or a null
            // getCurrentFocus() throws, the exception is printed and the keyboard stays as it is.
            inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId;

        try {
            // If reading the telephony ID throws, for example a SecurityException when the
            // phone-state permission is missing, the Settings.Secure ANDROID_ID is used instead. A
            // null returned by getDeviceId without an exception is passed on as is.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    public static PackageInfo getPackageInfo(Context context) {
        // Returns null when the package manager cannot find this app's own package.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The lookup failure case yields "-" rather than null.
        return "-";
    }

    public static void setStateWithImage(MultiStateView multiStateView, int state, TextView textView, ImageView imageView, String message) {
        // States 1, 2 and 4 also show a message; 4 reuses view state 1.
        switch (state) {
            // Code 0 shows the content and 3 shows loading. Codes outside 0 to 4 match no case and
            // leave the view unchanged.
            case 0:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    // A null message selects the default text, while an empty string is shown as
                    // given.
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Please check your internet connection!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! We didn't find anything here!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! Something went wrong here!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void setStateWithText(MultiStateView multiStateView, int state, TextView textView, String message) {
        // Uses the same code mapping and default texts as setStateWithImage, without an image
        // argument.
        switch (state) {
            case 0:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Please check your internet connection!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! We didn't find anything here!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! Something went wrong here!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void setStateWithButton(MultiStateView multiStateView, int state, TextView textView, String message, Button button, String buttonText) {
        switch (state) {
            case 0:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Each try wraps the state change and both setText calls, so if a setText throws,
                // the view state has already switched.
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Please check your internet connection!");

                    // Error states default the button text to "Retry" and the empty state defaults
                    // it to "Refresh". A null buttonText selects the default.
                    if (buttonText != null)
                        button.setText(buttonText);
                    else
                        button.setText("Retry");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! We didn't find anything here!");

                    if (buttonText != null)
                        button.setText(buttonText);
                    else
                        button.setText("Refresh");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    if (message != null)
                        textView.setText(message);
                    else
                        textView.setText("Whoops! Something went wrong here!");

                    if (buttonText != null)
                        button.setText(buttonText);
                    else
                        button.setText("Retry");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void showStateToast(Context context, int state) {
        // Only codes 1, 2 and 4 show a toast, using the same texts as the setState defaults. Codes
        // 0, 3 and any others show nothing.
        switch (state) {
            case 1:
                try {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Toast.makeText(context, "Whoops! We didn't find anything here!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    Toast.makeText(context, "Whoops! Something went wrong here!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static boolean checkPlayServices(Context context) {
        // Request code passed to getErrorDialog. If the user resolves the problem from the dialog,
        // the result comes back to the activity under this code.
        int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        // Any result other than SUCCESS returns false, even when a resolution dialog was shown.
        if (result != ConnectionResult.SUCCESS) {
            try {
                // The cast requires an AppCompatActivity. Any other context makes it throw, and a
                // toast is shown instead of the dialog.
                googleAPI.getErrorDialog((AppCompatActivity) context, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Google Play Services Not Available.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    public static void dialPhone(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call. For example, "5551234" becomes the URI tel:5551234.
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Shown when startActivity throws, for instance when no app can handle the dial
            // intent.
            Toast.makeText(context, "No telephone number was provided, press visit our website for more contact options.", Toast.LENGTH_LONG).show();
        }
    }

    public static void sendEmail(Context context, String recipient, String subject) {
        try {
            // SENDTO with a mailto URI limits the chooser to email apps. The subject is prefilled
            // and the body starts empty.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goToMyCar(Context context) {
        try {
            Intent intent = new Intent(context, MyCarActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a MyCarActivity already in the task and closes every
            // activity above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // After the start, the calling screen is finished so back does not return to it. A
            // context that is not an AppCompatActivity makes the cast throw after the new activity
            // has already been started.
            context.startActivity(intent);
            ((AppCompatActivity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum ApiRequest {
        SAVE_FCM_TOKEN,
        CHECK_FOR_UPDATES,
        DOWNLOAD_UPDATES,
        FETCH_GAS_STATION,
        FETCH_SOCIAL_MEDIA,
        FETCH_SERVICE_HISTORY,
        MY_CAR_SIGN_IN,
        MY_CAR_FORGOT_PASSWORD,
        MY_CAR_CHANGE_PASSWORD,
        FETCH_VIN_INFO,
        ADD_SERVICE_ITEM,
        GET_LOYALTY_POINTS,
        MY_CAR_REGISTER,
        GET_TRIP_HISTORY,
        GET_ALERTS,
        MANAGE_ALERTS,
        ADD_TRIP_TAG,
        SHARE_TRIP,
        SET_FENCE,
        CANCEL_FENCE,
        GET_VEHICLE_STATUS,
        DELETE_DOC,
        SHARE_DOC,
        POINTS_RESEND
    }
}
