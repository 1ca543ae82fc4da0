/*
 * Gson target for a registration reply. The "Items" array is read into a list of CarDetailsData
 * alongside the fields inherited from ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ResponseModel;

import java.util.ArrayList;

public class RegistrationResponse extends ResponseModel {

    @SerializedName("Items")
    ArrayList<CarDetailsData> carList;

    public ArrayList<CarDetailsData> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<CarDetailsData> carList) {
        this.carList = carList;
    }
}
