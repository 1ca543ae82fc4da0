package com.cydevo.alldealership.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

// This class is for checking and opening external apps.
public class ExternalAppLauncher {

    /**
     * This method is for opening external apps.
     *
     * @param context       Context used to start activities.
     * @param externalAppId External app id provided, e.g. "Facebook", "Twitter", "DealerRater", "GooglePlus", "YouTube"; other ids open the url directly.
     * @param externalUrl   Url for the external app to open properly.
     */

    public static void openExternalApp(Context context, String externalAppId, String externalUrl) {
        // When the id or url is missing, only a toast is shown and nothing is opened.
        if (externalAppId != null && externalUrl != null) {
            switch (externalAppId) {
                case "Facebook":
                    openFacebookPage(context, !externalUrl.contains("http") ? "https://" + externalUrl : externalUrl);
                    break;
                case "Twitter":
                    // The same string is passed as both the web url and the user id, so the in-app
                    // link is built from the url text.
                    openTwitterProfile(context, externalUrl, externalUrl);
                    break;
                case "DealerRater":
                    Intent dealer = new Intent(Intent.ACTION_VIEW);
                    dealer.setData(webUri(externalUrl));
                    // startActivity throws ActivityNotFoundException if no app can handle the uri;
                    // none of these branches catch it.
                    context.startActivity(dealer);
                    break;
                case "GooglePlus":
                    Intent googlePlus = new Intent(Intent.ACTION_VIEW);
                    googlePlus.setData(webUri(externalUrl));
                    context.startActivity(googlePlus);
                    break;
                case "YouTube":
                    openYouTubeSearch(context, externalUrl);
                    break;
                default:
                    Intent other = new Intent(Intent.ACTION_VIEW);
                    other.setData(webUri(externalUrl));
                    context.startActivity(other);
                    break;
            }
        } else {
            Toast.makeText(context, "ExternalAppId or Url is missing.", Toast.LENGTH_SHORT).show();
        }
    }

    /** A url stored without a scheme is opened as https, which a browser handles. */
    private static Uri webUri(String url) {
        return Uri.parse(Uri.parse(url).getScheme() == null ? "https://" + url : url);
    }

    /**
     * This method is for opening a facebook page from FB app if installed.
     *
     * @param context     Context used to start the activity.
     * @param externalUrl External url to open facebook page.
     */
    public static void openFacebookPage(Context context, String externalUrl) {
        PackageManager packageManager = context.getPackageManager();
        String finalUrl;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Facebook app versions from this code on open through the facewebmodal link; older
            // versions use the page link.
            if (versionCode >= 3002850) { //newer versions of fb app
                finalUrl = "fb://facewebmodal/f?href=" + externalUrl;
            } else { //older versions of fb app
                finalUrl = "fb://page/" + externalUrl;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without the Facebook app, the plain url is opened, usually in a browser.
            finalUrl = "" + externalUrl;
            Log.d("FaceBookURL", "URL: " + externalUrl);
            Log.d("FaceBookURL", "finalUrl: " + finalUrl);
        }
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
        context.startActivity(facebookIntent);
    }

    /**
     * This method is for checking whether Twitter app is installed and will open profile in the app.
     *
     * @param context     Context used to start the activity.
     * @param externalUrl External url to open twitter page.
     * @param id          User id required to open twitter profile in the app directly.
     */

    public static void openTwitterProfile(Context context, String externalUrl, String id) {
        Intent intent;
        try {
            // get the Twitter app if possible
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            String uri = "twitter://user?user_id=" + id;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // The new-task flag is added only for the app intent, not for the browser fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent = new Intent(Intent.ACTION_VIEW, webUri(externalUrl));
        }
        context.startActivity(intent);
    }

    /**
     * This method is for checking whether youtube app is installed and will open search query in the app.
     *
     * @param context     Context used to start the activity.
     * @param externalUrl Search query for the youtube results page.
     */
    public static void openYouTubeSearch(Context context, String externalUrl) {
        // The query is added as it is, not url-encoded, so spaces or special characters reach the
        // uri unchanged.
        Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query=" + externalUrl));
        youTubeIntent.setComponent(new ComponentName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity"));
        // The intent is first aimed at the YouTube app's component; when no activity resolves, the
        // component is cleared so any handler, such as a browser, can open it.
        List<ResolveInfo> youTubeHandlers = context.getPackageManager().queryIntentActivities(youTubeIntent, 0);
        if (youTubeHandlers.size() > 0)
            context.startActivity(youTubeIntent);
        else {
            youTubeIntent.setComponent(null);
            context.startActivity(youTubeIntent);
        }
    }

}
