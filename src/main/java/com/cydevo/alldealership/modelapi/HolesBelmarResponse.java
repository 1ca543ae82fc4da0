/*
 * Gson target holding two parallel arrays, "Hole" and "Pin". Both are deserialized into
 * HolesBelmarData elements, and each is exposed through its own plain getter and setter.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.HolesBelmarData;

import java.util.ArrayList;

public class HolesBelmarResponse {
    @SerializedName("Hole")
    ArrayList<HolesBelmarData> hole;
    @SerializedName("Pin")
    ArrayList<HolesBelmarData> pin;

    public ArrayList<HolesBelmarData> getHole() {
        return hole;
    }

    public void setHole(ArrayList<HolesBelmarData> hole) {
        this.hole = hole;
    }

    public ArrayList<HolesBelmarData> getPin() {
        return pin;
    }

    public void setPin(ArrayList<HolesBelmarData> pin) {
        this.pin = pin;
    }
}
