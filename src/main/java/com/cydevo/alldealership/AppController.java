package com.cydevo.alldealership;

import android.app.Application;
import android.provider.Settings;

import com.cydevo.alldealership.network.ApiInterface;
import com.cydevo.autosportautopark.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The Application class: keeps itself for getInstance(), sets up Calligraphy and holds the one
 * Retrofit service. Every service call passes its full URL, so the base URL is never used.
 */
public class AppController extends Application {

    private static AppController instance;
    private ApiInterface apiService;
    private String lastClickedTitle;
    private String lastClickedUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public static AppController getInstance() {
        return instance;
    }

    public ApiInterface getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder().baseUrl("https://dealerapps.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiInterface.class);
        }
        return apiService;
    }

    /**
     * The id of this install, sent as the "u" parameter: the device's ANDROID_ID. (Not named
     * getUserId: Context has a hidden instance method of that name.)
     */
    public static String getInstallId() {
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setLastClickedTitle(String lastClickedTitle) {
        this.lastClickedTitle = lastClickedTitle;
    }

    public void setLastClickedUrl(String lastClickedUrl) {
        this.lastClickedUrl = lastClickedUrl;
    }
}
