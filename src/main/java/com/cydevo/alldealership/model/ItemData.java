/*
 * Holds one node of a nested item tree: text fields for titles, links, contact details and map
 * data, plus five lists of child ItemData for top, center and bottom entries, cards and actions.
 * Instances are filled through the setters and the two public constructors, or rebuilt from an
 * Android Parcel, and flattened back with writeToParcel. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. The child lists recurse through CREATOR, so a
 * whole tree round-trips in one Parcel.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemData implements Parcelable {

    /**
     * Starts at -1, so an item built by the no-arg constructor reports -1 until setTag is called;
     * the Parcel constructor always overwrites it with the stored int.
     */
    @SerializedName("Tag")
    private int tag = -1;
    @SerializedName("DFLID")
    private String dlfId;
    @SerializedName("Title")
    private String title;
    @SerializedName("Subtitle")
    private String subTitle;
    @SerializedName("Description")
    private String tabDescription;

    @SerializedName("Type")
    private String type;
    @SerializedName("Display")
    private String display;
    @SerializedName("Url")
    private String url;
    @SerializedName("Url_Android")
    private String url_android;
    @SerializedName("ShowIconType")
    private String showIconType;
    @SerializedName("fbid")
    private String fbId;
    @SerializedName("LogoURL")
    private String logoUrl;
    /**
     * Unlike its neighbours, isBrowser carries no SerializedName key string. It is set only through
     * setIsBrowser or restored from a Parcel, where it travels as a single byte.
     */
    private boolean isBrowser;


    @SerializedName("StreetAddress")
    private String streetAddress;
    /**
     * Latitude and longitude are kept as strings, so any numeric use has to parse them and handle
     * null or non-numeric text.
     */
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;
    @SerializedName("PhoneNo")
    private String phoneNo;
    @SerializedName("PhoneNoService")
    private String phoneNoService;
    @SerializedName("Website")
    private String website;
    @SerializedName("Email")
    private String email;

    /**
     * Each child list stays null until it is set or read from a Parcel. Parcel carries a null
     * typed list back as null rather than as an empty list, so readers must check for null.
     */
    @SerializedName("topItems")
    ArrayList<ItemData> topItemList;

    @SerializedName("CenterItems")
    ArrayList<ItemData> centerItemList;

    @SerializedName("BottomItems")
    ArrayList<ItemData> bottomItemList;

    @SerializedName("Cards")
    ArrayList<ItemData> cardList;

    @SerializedName("Actions")
    ArrayList<ItemData> tabActions;

    /**
     * Defaults to 0 when never set; it is parceled as an int after the five child lists.
     */
    @SerializedName("SliderDuration")
    private int sliderDuration;

    @SerializedName("TripTitle")
    private String tripTitle;

    @SerializedName("URLStaticMap")
    private String urlStaticMap;

    @SerializedName("Tags")
    private String tags;

    @SerializedName("MapAttribution")
    private String mapAttribution;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this item.
     */
    public ArrayList<ItemData> getTopItemList() {
        return topItemList;
    }

    public void setTopItemList(ArrayList<ItemData> topItemList) {
        this.topItemList = topItemList;
    }

    public ArrayList<ItemData> getCenterItemList() {
        return centerItemList;
    }

    public void setCenterItemList(ArrayList<ItemData> centerItemList) {
        this.centerItemList = centerItemList;
    }

    public ArrayList<ItemData> getBottomItemList() {
        return bottomItemList;
    }

    public void setBottomItemList(ArrayList<ItemData> bottomItemList) {
        this.bottomItemList = bottomItemList;
    }

    public ArrayList<ItemData> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<ItemData> cardList) {
        this.cardList = cardList;
    }

    public ArrayList<ItemData> getTabActions() {
        return tabActions;
    }

    public void setTabActions(ArrayList<ItemData> tabActions) {
        this.tabActions = tabActions;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    public String getUrlStaticMap() {
        return urlStaticMap;
    }

    public void setUrlStaticMap(String urlStaticMap) {
        this.urlStaticMap = urlStaticMap;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMapAttribution() {
        return mapAttribution;
    }

    public void setMapAttribution(String mapAttribution) {
        this.mapAttribution = mapAttribution;
    }

    public int getSliderDuration() {
        return sliderDuration;
    }

    public void setSliderDuration() {
        this.sliderDuration = sliderDuration;
    }

    /**
     * Leaves every field null, false or 0, except tag, which keeps its -1 default.
     */
    public ItemData() {
    }

    /**
     * Sets only these four values and leaves every child list null, so code that walks the
     * children of an entry built here must handle null.
     */
    public ItemData(String title, int tag, String type, String showIconType) {
        this.title = title;
        this.tag = tag;
        this.type = type;
        this.showIconType = showIconType;
    }


    /**
     * Rebuilds items through the protected Parcel constructor. The same CREATOR is passed to
     * createTypedArrayList for the five child lists, so nested items are read recursively with the
     * identical layout.
     */
    public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel in) {
            return new ItemData(in);
        }

        @Override
        public ItemData[] newArray(int size) {
            return new ItemData[size];
        }
    };

    public String getDlfId() {
        return dlfId;
    }

    public void setDlfId(String dlfId) {
        this.dlfId = dlfId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTabDescription() {
        return tabDescription;
    }

    public void setTabDescription(String tabDescription) {
        this.tabDescription = tabDescription;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_android() {
        return url_android;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowIconType() {
        return showIconType;
    }

    public void setShowIconType(String showIconType) {
        this.showIconType = showIconType;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean getIsBrowser() {
        return isBrowser;
    }

    public void setIsBrowser(boolean isBrowser) {
        this.isBrowser = isBrowser;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNoService() {
        return phoneNoService;
    }

    public void setPhoneNoService(String phoneNoService) {
        this.phoneNoService = phoneNoService;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: leading strings with tag read
     * as an int between subTitle and type, isBrowser as a byte, the contact strings, the child
     * lists, then sliderDuration and the trailing strings. Moving one read shifts every later
     * value into the wrong field.
     */
    protected ItemData(Parcel in) {
        dlfId = in.readString();
        title = in.readString();
        subTitle = in.readString();
        tag = in.readInt();
        type = in.readString();
        display = in.readString();
        url = in.readString();
        showIconType = in.readString();
        fbId = in.readString();
        logoUrl = in.readString();
        // Any nonzero byte becomes true, although writeToParcel only writes 1 or 0.
        isBrowser = in.readByte() != 0;
        streetAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        phoneNo= in.readString();
        phoneNoService= in.readString();
        website= in.readString();
        email= in.readString();
        // Lists are written in writeToParcel, so they must be read back in the same order
        topItemList = in.createTypedArrayList(CREATOR);
        centerItemList = in.createTypedArrayList(CREATOR);
        bottomItemList = in.createTypedArrayList(CREATOR);
        cardList = in.createTypedArrayList(CREATOR);
        tabActions = in.createTypedArrayList(CREATOR);
        sliderDuration = in.readInt();
        tripTitle= in.readString();
        urlStaticMap= in.readString();
        tags= in.readString();
        mapAttribution= in.readString();
        expirationDate = in.readString();
        tabDescription = in.readString();
        url_android = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the order the Parcel constructor reads, so a new field needs a write and a read at
     * the same position in both methods. For example, a parent with two card children writes its
     * own fields, then the list size 2 for cardList, each child's full field sequence, and then
     * tabActions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dlfId);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(tag);
        dest.writeString(type);
        dest.writeString(display);
        dest.writeString(url);
        dest.writeString(showIconType);
        dest.writeString(fbId);
        dest.writeString(logoUrl);
        dest.writeByte((byte) (isBrowser ? 1 : 0));
        dest.writeString(streetAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(phoneNo);
        dest.writeString(phoneNoService);
        dest.writeString(website);
        dest.writeString(email);
        // Each list is written as its size followed by every child's own writeToParcel output, so
        // the Parcel grows with both the depth and the width of the tree.
        dest.writeTypedList(topItemList);
        dest.writeTypedList(centerItemList);
        dest.writeTypedList(bottomItemList);
        dest.writeTypedList(cardList);
        dest.writeTypedList(tabActions);
        dest.writeInt(sliderDuration);
        dest.writeString(tripTitle);
        dest.writeString(urlStaticMap);
        dest.writeString(tags);
        dest.writeString(mapAttribution);
        dest.writeString(expirationDate);
        dest.writeString(tabDescription);
        dest.writeString(url_android);
    }

    /**
     * Returns the same fixed string on every call, regardless of any field of this item.
     */
    public String getSignatureUrl() {
        return "Menu_LeftNav";
    }
}
