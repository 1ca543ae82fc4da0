/*
 * Runs on the IntentService worker thread to fetch an app update. It shows a notification, makes a
 * blocking API call with the given URL, then connects to an FTP server, lists the files in a
 * per-package directory and copies most of them into the app's external Json directory. Results go
 * to the splash screen as a local broadcast with action "message_progress" carrying a
 * DownloadUpdateResponse: progress 100 on success, -1 on failure. The packageName field is set in
 * onHandleIntent and read in downloadFtpFiles, so the two must run in that order.
 */
package com.cydevo.alldealership.activities.splash;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.helpers.ExternalDirUtils;
import com.cydevo.alldealership.modelapi.DownloadUpdateResponse;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadUpdateService extends IntentService {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private String packageName;

    public DownloadUpdateService() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Downloading Updates")
                .setAutoCancel(true);

        // Notification id 0 is reused by onDownloadComplete and onTaskRemoved to update or cancel
        // this same notification.
        notificationManager.notify(0, notificationBuilder.build());

        // Both extras must be present; SplashActivity.startDownloadService puts "URL" and
        // "PACKAGE" on the intent it starts this service with.
        String url = intent.getExtras().getString("URL");
        packageName = intent.getExtras().getString("PACKAGE");

        fetchUpdate(url);
    }

    private void fetchUpdate(String url) {
        Call<ResponseBody> call = AppController.getInstance().getApiService().downloadUpdate(url);
        try {
            // execute() blocks until the response arrives, which is allowed here because
            // onHandleIntent runs off the main thread.
            Response<ResponseBody> response = call.execute();
            downloadFtpFiles(response.body());
        } catch (IOException e) {
            e.printStackTrace();
            // On a network failure the notification is cleared and -1 is broadcast, and the splash
            // screen reacts by launching with local data.
            notificationManager.cancelAll();
            broadcastProgress(new DownloadUpdateResponse(-1));
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFtpFiles(ResponseBody body) throws IOException {
        Log.d("ftpfilename", "Inside Download");

        // Download FTP files
        try{
            org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
            client.connect("ftp.dealerapps.example");
            client.login("FTP_USER", "FTP_PASSWORD");
            // Passive mode makes the client open the data connections, and binary type keeps file
            // bytes unchanged during transfer.
            client.enterLocalPassiveMode();
            client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
            Log.d("ftpfilename","STATUS"+client.changeWorkingDirectory("dynamic/"+packageName));

            // Names are relative to the directory just entered, which is why they are joined to
            // downloadPath and saveLocation below.
            String[] ftpFileNames = client.listNames();

            // Download FTP files one by one
            for(int i=0; i < ftpFileNames.length; i++){
                // Files whose names start with X or x, and _update.json, stay on the server. An
                // empty name would make charAt(0) throw, ending the loop through the catch below.
                if (ftpFileNames[i].charAt(0) == 'X' || ftpFileNames[i].charAt(0) == 'x' || ftpFileNames[i].equalsIgnoreCase("_update.json")){
                    // Skip downloading this file

                } else {
                    String downloadPath = "/dynamic/"+packageName+"/";
                    String saveLocation = ExternalDirUtils.getOrCreateExternalDir(this, "Json") + "/";

                    // Names whose canonical path leaves the save directory are skipped; for
                    // example "../a.json" resolves to the parent and is not written.
                    if (isWithinDir(saveLocation, ftpFileNames[i])) {
                        try (FileOutputStream out = new FileOutputStream(saveLocation+ftpFileNames[i])) {
                            client.retrieveFile(downloadPath+ftpFileNames[i], out);
                        }
                        Log.d("ftpfilename", "FTP File Name: " + "Actually downloading files: " + ftpFileNames[i]);
                    }
                }
            }

            // Reached only if every listed file was handled without an exception; any exception
            // stops the loop and broadcasts -1 instead.
            onDownloadComplete();
        }
        catch(Exception e){
            String failedDownload = "Failure : " + e.getLocalizedMessage();
            Log.d("ftpfilename", "FTP Failure: " + failedDownload);
            notificationManager.cancelAll();
            broadcastProgress(new DownloadUpdateResponse(-1));
        }
    }

    /**
     * Both paths are canonicalized so ".." and symbolic links are resolved before the prefix test.
     * For example, with dir "/x/Json/" and name "a.json" the target "/x/Json/a.json" starts with
     * "/x/Json/" and passes. Adding the separator keeps a sibling such as "/x/Json2/a" from
     * matching, and a name that resolves to the base itself fails as well.
     */
    private static boolean isWithinDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    private void broadcastProgress(DownloadUpdateResponse response) {
        Log.d("afterdownload","onDownloadComplete");
        Log.d("afterdownload","onDownloadComplete"+response);
        // SplashActivity registers its receiver for this action and reads the "download" extra
        // from it.
        Intent intent = new Intent("message_progress")
                .putExtra("download", response);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private void onDownloadComplete() {
        Log.d("afterdownload","onDownloadComplete");
        final DownloadUpdateResponse response = new DownloadUpdateResponse();
        response.setProgress(100);
        broadcastProgress(response);

        // The notification is rebuilt with the finished text and then all of this app's
        // notifications are cancelled, so nothing is left in the shade.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(0, notificationBuilder.build());
        notificationManager.cancelAll();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the download notification when the app's task is swiped away.
        notificationManager.cancel(0);
    }
}
