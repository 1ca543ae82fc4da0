/*
 * One row of the social media / documents list: a server feed item or a locally stored document
 * (Type "localdata").
 */
package com.cydevo.alldealership.model;

import com.google.gson.annotations.SerializedName;

public class SocialMediaData {

    @SerializedName("Title")
    private String title;
    @SerializedName("Subtitle")
    private String subTitle;
    @SerializedName("Tags")
    private String tags;
    @SerializedName("ShowIconType")
    private String showIconType;
    @SerializedName("Type")
    private String type;
    @SerializedName("Url")
    private String url;
    /**
     * Has a getter but no setter, so only Gson fills it and a row built in code keeps it null.
     */
    @SerializedName("ExternalAppId")
    private String externalAppId;
    /**
     * A primitive int, so a row whose JSON lacks DocumentID reads as 0, never null.
     */
    @SerializedName("DocumentID")
    private int documentID;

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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getShowIconType() {
        return showIconType;
    }

    public void setShowIconType(String showIconType) {
        this.showIconType = showIconType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExternalAppId() {
        return externalAppId;
    }

    public int getDocumentID() {
        return documentID;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }
}
