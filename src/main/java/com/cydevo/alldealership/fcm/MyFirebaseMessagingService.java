/*
 * Turns each incoming Firebase message into a notification. onMessageReceived picks the screen to
 * open from the data payload's "target" key: "specials" opens a web page built from payload ids,
 * "points" opens a web page or sign-in depending on whether a car list is saved, any other value
 * opens the dashboard, and no target opens dashboard or splash by whether the app is in front.
 * showNotification then wraps that intent in a PendingIntent and posts it under one fixed
 * notification ID.
 */
package com.cydevo.alldealership.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "FCM MSG: " + remoteMessage);
        Log.d("MyFirebaseMsgService", "FCM From: " + remoteMessage.getFrom());

        // Splash is the default; every branch below replaces it whenever the payload has any data.
        Intent i = new Intent(this, SplashActivity.class);

        // Check if message contains a data payload.
        Log.d("MyFirebaseMsgService", "FCM Message data payload: " + remoteMessage.getData());
        // Only a data payload chooses a screen; with empty data the notification opens the app
        // from its start.
        if (remoteMessage.getData().size() > 0) {

            String target = remoteMessage.getData().get("target");
            if (target != null) {
                // Targets are matched exactly and case-sensitively; any other non-null value falls
                // through to the dashboard.
                if (target.equals("specials")) {
                    // APP_ID and DFL_ID come from the payload; a missing key is concatenated as
                    // the text "null".
                    String url = "https://www.dealerfeed.example/custom/dealerfeed/ctl/feedNewsInventoryRedirect.aspx?type=app_specials&a="
                            + remoteMessage.getData().get("APP_ID")
                            + "&DFLID=" + remoteMessage.getData().get("DFL_ID");

                    i = new Intent(this, WebViewActivity.class);
                    i.putExtra("URL", url);
                } else if (target.equals("points")) {
                    // Check if My Car is set
                    String myCar = (String) PreferenceStore.getValue(this, "MY_CAR_LIST", null, PreferenceStore.ValueType.STRING);
                        if (myCar != null) {
                            // My car is set. Open points
                            i = new Intent(this, WebViewActivity.class);
                            i.putExtra("URL", "https://www.dealerfeed.example/custom/dealerfeed/ctl/feedPoints.aspx?t=json&a=SERVERID");
                        } else {
                            // My car is not set. Open sign in.
                            i = new Intent(this, SignInActivity.class);
                        }
                } else {
                    i = new Intent(this, DashboardActivity.class);
                }

            } else {
                // Go to App based on app status
                if (isAppInForeground()) {
                    i = new Intent(this, DashboardActivity.class);
                } else {
                    i = new Intent(this, SplashActivity.class);
                }
            }

            // Build the extras
            i.putExtra("target", remoteMessage.getData().get("target"));
            // The SOURCE extra tags the launch as coming from a push message; the target extra
            // copied just above may be null.
            i.putExtra("SOURCE", "SOURCE_FCM_ACTIVITY");
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the chosen activity and
            // closes activities above it, rather than stacking another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Title and text are read from the data payload, so a message with no data gives a
        // notification with null title and text.
        showNotification(remoteMessage.getData().get("title"),
                remoteMessage.getData().get("text"),
                i);
    }

    /**
     * Reports whether the top activity of the most recent running task belongs to this app's
     * package, asking getRunningTasks for one task.
     */
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        return componentInfo.getPackageName().equals(UiHelper.getPackageInfo(this).packageName);
    }

    public void showNotification(String title, String text, Intent i) {
        long whenT = 0;
        // A fixed ID means each new notification replaces the one still showing instead of adding
        // another.
        int notificationID = 234;

        // With the same request code and FLAG_UPDATE_CURRENT, an intent for the same activity
        // reuses the existing PendingIntent and replaces its extras with the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The expanded header reuses the title; no inbox lines are added.
        inboxStyle.setBigContentTitle(title);

        Notification n = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.status_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                .setTicker(title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(whenT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(inboxStyle)
                .build();

        n.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, n);
    }
}
