/*
 * A main-tab channel record that is both a greenDAO entity keyed by its String id and a Parcelable
 * passed between components; every field is a String that may be null. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. Adding or reordering a field
 * must change both together, or values land in the wrong fields.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A main tab from first.do, cached in the channel table (String key id).
 */
@Entity
public class ChannelBean implements Parcelable {

    /**
     * The server's id is the primary key, so inserting a record with an existing id replaces that
     * row.
     */
    @Id
    private String id;
    private String name;
    private String type;
    private String channeltype;
    private String coltype;
    private String commontype;
    private String issearch;
    private String bannerid;
    private String inventtype;
    private String lightappurl;

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public ChannelBean() {
    }

    /**
     * Read order must match writeToParcel: id, name, type, channeltype, coltype, commontype,
     * issearch, bannerid, inventtype, lightappurl.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        channeltype = in.readString();
        coltype = in.readString();
        commontype = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        inventtype = in.readString();
        lightappurl = in.readString();
    }

    /**
     * Android rebuilds beans from a Parcel through this CREATOR; newArray returns an array whose
     * slots are null.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; keep the two lists identical.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(channeltype);
        dest.writeString(coltype);
        dest.writeString(commontype);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(inventtype);
        dest.writeString(lightappurl);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }
}
