/*
 * Builds an update-check URL for one package name and hands the request to ApiRequest, which
 * reports back to the given listener under the CHECK_FOR_UPDATES request name.
 */
package com.cydevo.alldealership.activities.splash;

import android.util.Log;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.network.ApiRequest;

public class UpdateChecker {
    public void checkForUpdates(ApiResponseListener apiResponseListener, String packageName) {
        // replaceAll substitutes every PACKAGENAME occurrence; the package name is used as a regex
        // replacement string, so a $ or backslash in it would be read as replacement syntax.
        String url = "https://updates.example/release/dynamic/PACKAGENAME/_update.json"
                .replaceAll("PACKAGENAME", packageName);
        Log.d("ok", "Url " + url);
        new ApiRequest().execute(
                AppController.getInstance().getApiService().checkForUpdates(url),
                null,
                UiHelper.ApiRequest.CHECK_FOR_UPDATES,
                apiResponseListener);
    }
}
