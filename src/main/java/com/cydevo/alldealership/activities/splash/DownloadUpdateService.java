package com.cydevo.alldealership.activities.splash;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.ag;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.helpers.ExternalDirUtils;
import com.cydevo.alldealership.modelapi.DownloadUpdateResponse;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadUpdateService extends IntentService {

    private NotificationManager notificationManager;
    private ag.d_2 notificationBuilder;
    private String packageName;

    public DownloadUpdateService() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new ag.d_2(this)
                .a(R.mipmap.ic_launcher)
                .a(getString(R.string.app_name))
                .b("Downloading Updates")
                .a(true);

        notificationManager.notify(0, notificationBuilder.a());

        String url = intent.getExtras().getString("URL");
        packageName = intent.getExtras().getString("PACKAGE");

        fetchUpdate(url);
    }

    private void fetchUpdate(String url) {
        Call<ResponseBody> call = AppController.getInstance().getApiService().downloadUpdate(url);
        try {
            Response<ResponseBody> response = call.execute();
            downloadFtpFiles(response.body());
        } catch (IOException e) {
            e.printStackTrace();
            notificationManager.cancelAll();
            broadcastProgress(new DownloadUpdateResponse(-1));
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFtpFiles(ResponseBody body) throws IOException {
        Log.d("ftpfilename", "Inside Download");

        // Download FTP files
        try{
            com.a.a.a_2 client = new com.a.a.a_2();
            client.a("ftp.dealerapps.example", "FTP_USER", "FTP_PASSWORD");
            Log.d("ftpfilename","STATUS"+client.a("dynamic/"+packageName));

            String[] ftpFileNames = client.a();

            // Download FTP files one by one
            for(int i=0; i < ftpFileNames.length; i++){
                if (ftpFileNames[i].charAt(0) == 'X' || ftpFileNames[i].charAt(0) == 'x' || ftpFileNames[i].equalsIgnoreCase("_update.json")){
                    // Skip downloading this file

                } else {
                    String downloadPath = "/dynamic/"+packageName+"/";
                    String saveLocation = ExternalDirUtils.getOrCreateExternalDir(this, "Json") + "/";

                    if (isWithinDir(saveLocation, ftpFileNames[i])) {
                        client.a(downloadPath+ftpFileNames[i], saveLocation+ftpFileNames[i]);
                        Log.d("ftpfilename", "FTP File Name: " + "Actually downloading files: " + ftpFileNames[i]);
                    }
                }
            }

            onDownloadComplete();
        }
        catch(Exception e){
            String failedDownload = "Failure : " + e.getLocalizedMessage();
            Log.d("ftpfilename", "FTP Failure: " + failedDownload);
        }
    }

    private static boolean isWithinDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    private void broadcastProgress(DownloadUpdateResponse response) {
        Log.d("afterdownload","onDownloadComplete");
        Log.d("afterdownload","onDownloadComplete"+response);
        Intent intent = new Intent("message_progress")
                .putExtra("download", response);
        LocalBroadcastManager.getInstance(this).a(intent);
    }


    private void onDownloadComplete() {
        Log.d("afterdownload","onDownloadComplete");
        final DownloadUpdateResponse response = new DownloadUpdateResponse();
        response.setProgress(100);
        broadcastProgress(response);

        notificationManager.cancel(0);
        notificationBuilder.a(0, 0, false);
        notificationBuilder.b("File Downloaded");
        notificationManager.notify(0, notificationBuilder.a());
        notificationManager.cancelAll();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);
    }
}
