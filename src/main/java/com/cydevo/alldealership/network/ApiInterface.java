/*
 * Declares the Retrofit calls the app makes. Each GET receives its full address at call time
 * through @Url, so the caller builds the endpoint and query, and the return type names the Gson
 * model Retrofit parses the body into. Calls typed ResponseBody return the raw bytes unparsed.
 * postNewForm alone has a fixed relative path, resolved against the Retrofit base URL, and sends a
 * JsonObject body under a Content-Type header the caller chooses.
 */
package com.cydevo.alldealership.network;

import com.cydevo.alldealership.model.ResponseModel;
import com.cydevo.alldealership.model.VinData;
import com.cydevo.alldealership.modelapi.AlertsResponse;
import com.cydevo.alldealership.modelapi.CheckUpdateResponse;
import com.cydevo.alldealership.modelapi.GasStationResponse;
import com.cydevo.alldealership.modelapi.GetPointsResponse;
import com.cydevo.alldealership.modelapi.ManageAlertsResponse;
import com.cydevo.alldealership.modelapi.RegistrationResponse;
import com.cydevo.alldealership.modelapi.ServiceHistoryResponse;
import com.cydevo.alldealership.modelapi.ShareTripResponse;
import com.cydevo.alldealership.modelapi.SignInResponse;
import com.cydevo.alldealership.modelapi.SocialMediaResponse;
import com.cydevo.alldealership.modelapi.SubmitResponse;
import com.cydevo.alldealership.modelapi.TripHistoryResponse;
import com.cydevo.alldealership.modelapi.VehicleStatusResponse;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service. Every GET takes the complete URL, query included; only postNewForm is relative
 * to the base URL of the Retrofit that creates it.
 */
public interface ApiInterface {

    @GET
    Call<ResponseModel> saveFcmToken(@Url String url);

    @GET
    Call<CheckUpdateResponse> checkForUpdates(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadUpdate(@Url String url);

    @GET
    Call<GasStationResponse> fetchGasStation(@Url String url);

    @GET
    Call<SignInResponse> myCarSignIn(@Url String url);

    @GET
    Call<RegistrationResponse> myCarSignUp(@Url String url);

    /**
     * The forgot-password and change-password calls reuse SignInResponse as their reply model.
     */
    @GET
    Call<SignInResponse> myCarForgotPassword(@Url String url);

    @GET
    Call<SignInResponse> myCarChangePassword(@Url String url);

    @GET
    Call<GetPointsResponse> myLoyaltyPoints(@Url String url);

    @GET
    Call<VinData> fetchVinInfo(@Url String url);

    @GET
    Call<ServiceHistoryResponse> fetchServiceHistory(@Url String url);

    /**
     * Returns the raw body rather than a model, so the caller parses or ignores it itself.
     */
    @GET
    Call<ResponseBody> addServiceHistory(@Url String url);

    @GET
    Call<ManageAlertsResponse> manageAlertInfo(@Url String url);

    /**
     * Setting and cancelling a geofence share the ManageAlertsResponse reply model with
     * manageAlertInfo.
     */
    @GET
    Call<ManageAlertsResponse> setGeoFenceInfo(@Url String url);

    @GET
    Call<ManageAlertsResponse> cancelGeoFenceInfo(@Url String url);

    @GET
    Call<TripHistoryResponse> myTripHistory(@Url String url);

    @GET
    Call<AlertsResponse> alertInfo(@Url String url);

    @GET
    Call<ShareTripResponse> shareTripHistory(@Url String url);

    @GET
    Call<VehicleStatusResponse> myVehicleStatus(@Url String url);

    @GET
    Call<SocialMediaResponse> fetchSocialMedia(@Url String url);

    /**
     * Content-Type is passed on each call rather than fixed in an annotation; the JsonObject is
     * serialized as the request body.
     */
    @POST("postNewForm.aspx")
    Call<SubmitResponse> postNewForm(@Header("Content-Type") String contentType, @Body JsonObject body);
}
