/*
 * Keeps this install's Firebase push token registered with the app's server. refreshTokenIfNeeded
 * acts only when no token is saved or the saved one lacks server confirmation: it fetches the
 * current token, saves it, marks it unconfirmed and hands it to sendTokenToServer. That method
 * stores the context, skips the upload when offline, and otherwise sends install id and token as
 * query parameters. onApiResponse then marks the token confirmed on success.
 */
package com.cydevo.alldealership.fcm;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ResponseModel;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;

import retrofit2.Response;

public class FcmHelper implements ApiResponseListener {
    private String tag = "FCM";
    /**
     * Set by sendTokenToServer and read in onApiResponse, so the send must happen before its
     * callback.
     */
    private Context context;

    public static void refreshTokenIfNeeded(Context context) {
        // Check if token is present & is valid
        String token = UiHelper.getFcmToken(context);
        if (token == null || !UiHelper.getFcmServerStatus(context)) {
            Log.d("FCM","FCM Not OK");
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d("FCM", "Refreshed token: " + refreshedToken);

            UiHelper.saveFcmToken(context, refreshedToken);
            // Cleared before sending, so a failed or skipped upload leaves it false and the next
            // check retries.
            UiHelper.setFcmServerStatus(context, false);

            FcmHelper helper = new FcmHelper();
            helper.sendTokenToServer(context, refreshedToken);
        }
    }

    public void sendTokenToServer(Context context, String refreshedToken) {
        this.context = context;
        if (!NetworkUtils.getInstance().isConnected(this.context)) {
            Log.d(tag, "FCM To Server:- Internet Error");
        } else {
            String url = "https://www.dealerapps.example/custom/dealerapps/ws/v2/feedToken.aspx?t=json&u=" + AppController.getInstallId()
                    + "&fcm=" + refreshedToken + "&dn=ANDROID";
            new ApiRequest().execute(AppController.getInstance().getApiService().saveFcmToken(url), null, UiHelper.ApiRequest.SAVE_FCM_TOKEN, this);
        }
    }

    @Override
    public void onApiResponse(int resultCode, Response response, UiHelper.ApiRequest requestType, JsonObject jsonObject) {
        switch (requestType) {

            case SAVE_FCM_TOKEN:
                try {
                    // Confirmation needs both result code 1 and a body status of "success"; a null
                    // body or null status throws here and is caught below, leaving the flag false.
                    if (resultCode == 1 && ((ResponseModel) response.body()).getStatus().equals("success")) {
                        UiHelper.setFcmServerStatus(context, true);
                    } else {
                        Log.d(tag, "FCM To Server:- Server Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(tag, "FCM To Server:- Server Error Exception");
                }
                break;

        }
    }
}
