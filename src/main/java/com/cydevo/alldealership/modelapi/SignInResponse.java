/*
 * Gson target for a sign-in reply. Like the registration reply, it maps "Items" to a list of
 * CarDetailsData on top of the inherited ResponseModel fields.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ResponseModel;

import java.util.ArrayList;

public class SignInResponse extends ResponseModel {

    @SerializedName("Items")
    ArrayList<CarDetailsData> carList;


    public ArrayList<CarDetailsData> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<CarDetailsData> carList) {
        this.carList = carList;
    }
}
