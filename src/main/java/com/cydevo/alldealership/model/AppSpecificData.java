/*
 * Holds the per-app configuration Gson reads from JSON: the app id, UI title and footer, dealer
 * links, menu type and side-menu flag, row and bottom-ticker colours, tutorial and account flags,
 * version, membership login setting and refresh interval. Each field is filled by the key in its
 * SerializedName annotation, and a missing key leaves the Java default. As a Parcelable it writes
 * sixteen of these values in a fixed order that the Parcel constructor reads back one for one.
 * Several fields have getters only, so after parsing they can be read but not changed.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppSpecificData implements Parcelable {
    /**
     * The id arrives under the short JSON key "a"; Gson matches keys exactly, so any other
     * spelling leaves it 0.
     */
    @SerializedName("a")
    private int appSpecificId;

    /**
     * A missing key leaves this false, as for the other boolean fields.
     */
    @SerializedName("DEALERSHIP_GROUP_VERSION")
    private boolean dealerShipGroupVersion;

    @SerializedName("UI_TITLE")
    private String uiTitle;

    @SerializedName("FOOTER_TEXT")
    private String footerText;

    @SerializedName("DEALER_WEBSITE")
    private String dealerWebsite;

    @SerializedName("DEALER_FACEBOOK")
    private String dealerFacebook;

    @SerializedName("SHOW_ACCOUNT")
    private boolean showAccount;


    /**
     * Kept as the raw int from the JSON; nothing here limits its range.
     */
    @SerializedName("MENU_TYPE")
    private int menuType;

    /**
     * Row and ticker colours are kept as the raw strings from the JSON; nothing here parses or
     * checks them.
     */
    @SerializedName("ROW_1_BG_COLOR")
    private String bgColorRow1;

    @SerializedName("ROW_1_FG_COLOR")
    private String fgColorRow1;

    @SerializedName("ROW_2_BG_COLOR")
    private String bgColorRow2;

    @SerializedName("ROW_2_FG_COLOR")
    private String fgColorRow2;

    @SerializedName("BOTTOM_TICKER_FG")
    private String fgColorBottomTicker;

    @SerializedName("BOTTOM_TICKER_BG")
    private String bgColorBottomTicker;

    @SerializedName("SHOW_SIDE_MENU")
    private boolean showSideMenu;

    @SerializedName("TUTORIAL_NO_POINTS")
    private boolean tutorialNoPoints;

    @SerializedName("VERSION_NUMBER")
    private String versionNumber;

    /**
     * Held as text, unlike the boolean flags, and returned unparsed.
     */
    @SerializedName("MEMBERSHIP_SHOW_LOGIN")
    private String membershipShowLogin;

    /**
     * Read through refreshHours(); a missing key gives 0.
     */
    @SerializedName("REFRESH_HOURS")
    private long refreshHours;

    public String getMembershipShowLogin() {
        return membershipShowLogin;
    }

    public void setMembershipShowLogin(String membershipShowLogin) {
        this.membershipShowLogin = membershipShowLogin;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getAppSpecificId() {
        return appSpecificId;
    }

    public void setAppSpecificId(int appSpecificId) {
        this.appSpecificId = appSpecificId;
    }

    public boolean isDealerShipGroupVersion() {
        return dealerShipGroupVersion;
    }

    public void setDealerShipGroupVersion(boolean dealerShipGroupVersion) {
        this.dealerShipGroupVersion = dealerShipGroupVersion;
    }

    public String getUiTitle() {
        return uiTitle;
    }

    public void setUiTitle(String uiTitle) {
        this.uiTitle = uiTitle;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getDealerWebsite() {
        return dealerWebsite;
    }

    public void setDealerWebsite(String dealerWebsite) {
        this.dealerWebsite = dealerWebsite;
    }

    public String getDealerFacebook() {
        return dealerFacebook;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getBgColorRow1() {
        return bgColorRow1;
    }

    public void setBgColorRow1(String bgColorRow1) {
        this.bgColorRow1 = bgColorRow1;
    }

    public String getFgColorRow1() {
        return fgColorRow1;
    }

    public void setFgColorRow1(String fgColorRow1) {
        this.fgColorRow1 = fgColorRow1;
    }

    public String getBgColorRow2() {
        return bgColorRow2;
    }

    public void setBgColorRow2(String bgColorRow2) {
        this.bgColorRow2 = bgColorRow2;
    }

    public String getFgColorRow2() {
        return fgColorRow2;
    }

    public void setFgColorRow2(String fgColorRow2) {
        this.fgColorRow2 = fgColorRow2;
    }

    public String getFgColorBottomTicker() {
        return fgColorBottomTicker;
    }

    public void setFgColorBottomTicker(String fgColorBottomTicker) {
        this.fgColorBottomTicker = fgColorBottomTicker;
    }

    public String getBgColorBottomTicker() {
        return bgColorBottomTicker;
    }

    public void setBgColorBottomTicker(String bgColorBottomTicker) {
        this.bgColorBottomTicker = bgColorBottomTicker;
    }

    public boolean isShowSideMenu() {
        return showSideMenu;
    }

    public boolean isTutorialNoPoints() {
        return tutorialNoPoints;
    }

    public boolean isShowAccount() {
        return showAccount;
    }

    /**
     * Returns the hours value exactly as parsed; no unit conversion happens here.
     */
    public long refreshHours() {
        return refreshHours;
    }

    public void setShowSideMenu(boolean showSideMenu) {
        this.showSideMenu = showSideMenu;
    }

    public void setTutorialNoPoints(boolean tutorialNoPoints) {
        this.tutorialNoPoints = tutorialNoPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in the order the Parcel constructor reads them, with booleans as one
     * byte each. dealerFacebook, showAccount and refreshHours are not written, so a copy rebuilt
     * from a parcel has null, false and 0 for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appSpecificId);
        // Example: true goes out as byte 1 and is read back as in.readByte() != 0, so it returns
        // as true; false goes out as 0 and returns as false.
        dest.writeByte(this.dealerShipGroupVersion ? (byte) 1 : (byte) 0);
        dest.writeString(this.uiTitle);
        dest.writeString(this.footerText);
        dest.writeString(this.dealerWebsite);
        dest.writeInt(this.menuType);
        dest.writeString(this.bgColorRow1);
        dest.writeString(this.fgColorRow1);
        dest.writeString(this.bgColorRow2);
        dest.writeString(this.fgColorRow2);
        dest.writeString(this.fgColorBottomTicker);
        dest.writeString(this.bgColorBottomTicker);
        dest.writeByte(this.showSideMenu ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tutorialNoPoints ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionNumber);
        dest.writeString(this.membershipShowLogin);
    }

    /**
     * Gson can build instances through this constructor; fields whose keys are absent keep Java
     * defaults of 0, false or null.
     */
    public AppSpecificData() {
    }

    /**
     * Must mirror writeToParcel exactly; reading an int where a byte or string was written would
     * shift every later field.
     */
    protected AppSpecificData(Parcel in) {
        this.appSpecificId = in.readInt();
        this.dealerShipGroupVersion = in.readByte() != 0;
        this.uiTitle = in.readString();
        this.footerText = in.readString();
        this.dealerWebsite = in.readString();
        this.menuType = in.readInt();
        this.bgColorRow1 = in.readString();
        this.fgColorRow1 = in.readString();
        this.bgColorRow2 = in.readString();
        this.fgColorRow2 = in.readString();
        this.fgColorBottomTicker = in.readString();
        this.bgColorBottomTicker = in.readString();
        this.showSideMenu = in.readByte() != 0;
        this.tutorialNoPoints = in.readByte() != 0;
        this.versionNumber = in.readString();
        this.membershipShowLogin = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<AppSpecificData> CREATOR = new Parcelable.Creator<AppSpecificData>() {
        @Override
        public AppSpecificData createFromParcel(Parcel source) {
            return new AppSpecificData(source);
        }

        @Override
        public AppSpecificData[] newArray(int size) {
            return new AppSpecificData[size];
        }
    };
}
