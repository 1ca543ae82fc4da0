/*
 * Holds one customer's record as fifteen strings and makes it Parcelable. The strings cover
 * identity and contact details, vehicle data (VIN, make, model, year), program name, a points
 * value and its label, the last service date, card type and card number. Values come from the
 * fifteen-argument constructor or from a Parcel. writeToParcel and the Parcel constructor share
 * one fixed field order.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointsDetailsData implements Parcelable {

    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerID")
    private String customerID;
    @SerializedName("Email")
    private String email;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("DFLID")
    private String dflID;
    @SerializedName("VIN")
    private String vin;
    @SerializedName("ProgramName")
    private String programName;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Year")
    private String year;
    /**
     * Points are kept as a String, so callers must parse them for arithmetic. Compared as text,
     * "9" sorts after "10".
     */
    @SerializedName("Points")
    private String points;
    @SerializedName("LastServiceDate")
    private String lastServiceDate;
    /**
     * The key string is "CardType", but the field and its accessors use the name customerLevel, so
     * search by both names when tracing this value.
     */
    @SerializedName("CardType")
    private String customerLevel;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("PointsLabel")
    private String pointsLabel;

    /**
     * Parameters are assigned by position in the same order as the fields and the Parcel layout,
     * ending with customerLevel, cardNumber and pointsLabel. Because all fifteen are Strings,
     * swapping two at a call site compiles and silently mixes fields.
     */
    public PointsDetailsData(String customerName, String customerID, String email, String phone, String dflID, String vin,
                             String programName, String make, String model, String year, String points, String lastServiceDate,
                             String customerLevel, String cardNumber,String pointsLabel) {
        this.customerName = customerName;
        this.customerID = customerID;
        this.email = email;
        this.phone = phone;
        this.dflID = dflID;
        this.vin = vin;
        this.programName = programName;
        this.make = make;
        this.model = model;
        this.year = year;
        this.points = points;
        this.lastServiceDate = lastServiceDate;
        this.customerLevel = customerLevel;
        this.cardNumber = cardNumber;
        this.pointsLabel = pointsLabel;
    }

    /**
     * Reads fifteen strings in the writeToParcel order. Because every field is a String, a
     * misordered read raises no error and just moves values between fields.
     */
    protected PointsDetailsData(Parcel in) {
        customerName = in.readString();
        customerID = in.readString();
        email = in.readString();
        phone = in.readString();
        dflID = in.readString();
        vin = in.readString();
        programName = in.readString();
        make = in.readString();
        model = in.readString();
        year = in.readString();
        points = in.readString();
        lastServiceDate = in.readString();
        customerLevel = in.readString();
        cardNumber = in.readString();
        pointsLabel = in.readString();
    }

    public static final Creator<PointsDetailsData> CREATOR = new Creator<PointsDetailsData>() {
        @Override
        public PointsDetailsData createFromParcel(Parcel in) {
            return new PointsDetailsData(in);
        }

        @Override
        public PointsDetailsData[] newArray(int size) {
            return new PointsDetailsData[size];
        }
    };

    public String getPointsLabel() {
        return pointsLabel;
    }

    public void setPointsLabel(String pointsLabel) {
        this.pointsLabel = pointsLabel;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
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

    /**
     * Accessors for dflID and vin use all-capital names (getDFLID, setDFLID, getVIN, setVIN),
     * unlike the field names.
     */
    public String getDFLID() {
        return dflID;
    }

    public void setDFLID(String dflID) {
        this.dflID = dflID;
    }

    public String getVIN() {
        return vin;
    }

    public void setVIN(String vin) {
        this.vin = vin;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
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

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getLastServiceDate() {
        return lastServiceDate;
    }

    public void setLastServiceDate(String lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. For example, cardNumber is the
     * fourteenth string on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(customerID);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(dflID);
        dest.writeString(vin);
        dest.writeString(programName);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(year);
        dest.writeString(points);
        dest.writeString(lastServiceDate);
        dest.writeString(customerLevel);
        dest.writeString(cardNumber);
        dest.writeString(pointsLabel);
    }
}
