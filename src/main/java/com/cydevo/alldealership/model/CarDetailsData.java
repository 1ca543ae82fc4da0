/*
 * Holds one car: what the user entered (name, VIN, make, model, year, miles per tank, e-mail,
 * phone, photo as URL or Base64 JPEG) and the customer fields the server sends with it. Saved as
 * JSON under MY_CAR_LIST and passed between screens as a Parcelable.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the fields under their SerializedName keys, so a Java field can be renamed
 * without changing the JSON, but changing a key breaks stored and received data.
 */
public class CarDetailsData implements Parcelable {

    @SerializedName("Name")
    private String name;
    @SerializedName("VIN")
    private String vin;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Year")
    private String year;
    @SerializedName("MilesPerTank")
    private String milesPerTank;
    @SerializedName("Email")
    private String email;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Photo")
    private String photo;
    /**
     * The three customer fields have no setters, so they only get values from JSON or a parcel.
     */
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerID")
    private String customerID;
    @SerializedName("ProgramName")
    private String programName;

    /**
     * Lets callers build an empty car and fill it through the setters.
     */
    public CarDetailsData() {
    }

    /**
     * Same order as writeToParcel.
     */
    protected CarDetailsData(Parcel in) {
        // Each read must match writeToParcel's write at the same position. Adding a field to only
        // one side shifts every later value into the wrong field.
        name = in.readString();
        vin = in.readString();
        make = in.readString();
        model = in.readString();
        year = in.readString();
        milesPerTank = in.readString();
        email = in.readString();
        phone = in.readString();
        photo = in.readString();
        customerName = in.readString();
        customerID = in.readString();
        programName = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild cars from a parcel, so it must stay
     * public static and keep this name.
     */
    public static final Creator<CarDetailsData> CREATOR = new Creator<CarDetailsData>() {
        @Override
        public CarDetailsData createFromParcel(Parcel in) {
            return new CarDetailsData(in);
        }

        @Override
        public CarDetailsData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new CarDetailsData[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMilesPerTank() {
        return milesPerTank;
    }

    public void setMilesPerTank(String milesPerTank) {
        this.milesPerTank = milesPerTank;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getProgramName() {
        return programName;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null as null, so unset fields come back null rather than empty.
        dest.writeString(name);
        dest.writeString(vin);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(year);
        dest.writeString(milesPerTank);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(photo);
        dest.writeString(customerName);
        dest.writeString(customerID);
        dest.writeString(programName);
    }
}
