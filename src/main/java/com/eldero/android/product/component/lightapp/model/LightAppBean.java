/*
 * Holds one light app's data so it can be passed between Android components as a Parcelable. Beans
 * come from AppParser through the empty constructor and setters, from the full constructor, or
 * from a Parcel through CREATOR. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and that matching order is what the round trip depends on.
 */
package com.eldero.android.product.component.lightapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class LightAppBean implements Parcelable {

    /**
     * A boxed Long, so the absence of an id can be represented and carried through a Parcel.
     */
    private Long id;
    private String appid;
    private String resourceid;// 资源ID
    private String appname;
    private String url;
    private String iconpath;
    /**
     * Flags such as isopen are kept as strings exactly as received, not converted to booleans.
     */
    private String isopen;

    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    private String collectionTime;// 收藏时间
    private String mark;// 标识

    /**
     * 有参构造
     * @param id
     * @param appid
     * @param appname
     * @param url
     * @param iconpath
     * @param isopen
     * @param isshowtopview
     * @param hudongtype
     * @param lightapptype
     * @param collectionTime 收藏时间
     */
    public LightAppBean(Long id,String appid, String resourceid,
                        String appname, String url, String iconpath,
                        String isopen, String isshowtopview, String hudongtype,
                        String lightapptype, String collectionTime,String mark) {
        // The parameter order must be matched by callers, because eleven of the twelve parameters
        // are Strings and a swap would not be caught by the compiler.
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.collectionTime = collectionTime;
        this.mark = mark;
    }

    /**
     * Leaves every field null. AppParser then fills eight of them.
     */
    public LightAppBean() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. Adding a field means inserting
     * it at the same position in both methods, or every later field gets shifted.
     */
    protected LightAppBean(Parcel in) {
        // The first byte tells whether an id follows. For example, id 5 is written as byte 1 and
        // then 5L, while a null id is written as byte 0 with no long after it.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        appid = in.readString();
        resourceid = in.readString();
        appname = in.readString();
        url = in.readString();
        iconpath = in.readString();
        isopen = in.readString();
        isshowtopview = in.readString();
        hudongtype = in.readString();
        lightapptype = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel. newArray serves
     * array creation when lists of beans are unparcelled.
     */
    public static final Creator<LightAppBean> CREATOR = new Creator<LightAppBean>() {
        @Override
        public LightAppBean createFromParcel(Parcel in) {
            return new LightAppBean(in);
        }

        @Override
        public LightAppBean[] newArray(int size) {
            return new LightAppBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public int describeContents() {
        // 0 signals that the bean carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before the id, because writeLong cannot encode null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(appid);
        dest.writeString(resourceid);
        dest.writeString(appname);
        dest.writeString(url);
        dest.writeString(iconpath);
        dest.writeString(isopen);
        dest.writeString(isshowtopview);
        dest.writeString(hudongtype);
        dest.writeString(lightapptype);
        dest.writeString(collectionTime);
        dest.writeString(mark);
    }
}
