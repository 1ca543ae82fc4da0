/*
 * When Firebase issues a new instance token, onTokenRefresh fetches it, saves it locally, marks it
 * unconfirmed by the server and hands it to FcmHelper for upload, the same steps
 * FcmHelper.refreshTokenIfNeeded runs.
 */
package com.cydevo.alldealership.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.cydevo.alldealership.helpers.UiHelper;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCM", "Refreshed token: " + refreshedToken);

        UiHelper.saveFcmToken(this, refreshedToken);
        UiHelper.setFcmServerStatus(this, false);

        FcmHelper helper = new FcmHelper();
        helper.sendTokenToServer(this, refreshedToken);
    }
}
