/*
 * Holds one resource entry of a channel or category layout: its type, link and display settings as
 * strings and ints, its parent, channel and category ids, and in memory the info and light-app
 * lists nested under it. The two lists are marked greenDAO @Transient, so only the scalar fields
 * are stored; the presenter keeps the lists in their own tables keyed by resource id. The bean
 * also implements Parcelable, writing and reading its fields in one fixed order.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean implements Parcelable {

    /**
     * Boxed Long, so the key can be null on a bean not yet stored; the parcel code uses writeValue
     * and readValue so that null round-trips.
     */
    private Long id;
    /**
     * Most string fields start as "" rather than null, while time, spec and applayout start as
     * null.
     */
    private String resourceId = "";
    private String resourceName = "";
    private String resourceType = "";
    private String commonType = "";// 模板类型
    private String hudongType = "";
    private String inventtype = "";
    private String hudongUrl = "";
    private String lightapptype = "";
    private String lightappurl = "";
    private String showtype = "";
    private String cateimgUrl = ""; //自配ICON地址
    private String islogin = "";
    /**
     * On the no-argument constructor, orderid, iscomment and issearch all start at 0; the
     * presenter's JSON parsing instead gives iscomment 1 when its key is missing.
     */
    private int orderid;
    private String bannerid = "";
    private String parid = "";
    private String channelid = "";
    private String cateid = "";
    private String weibotype = "";
    private int iscomment;
    private int issearch;
    /**
     * The default "1" counts as shown in getAllcolInfo, as do null and ""; any other value sends
     * the column to noShowColumnList.
     */
    private String isShow = "1";   //是否显示
    private String isshowtopview = "0"; // 是否显示顶部视图
    private String time;
    private String spec;
    private String applayout;

    /**
     * Not a stored column; the presenter fills it from a resource's apps array. It is null on
     * beans from either public constructor until set.
     */
    @Transient
    private List<LightAppBean> apps;
    /**
     * Also not stored; it holds the parsed infos list and starts null in the same way as apps.
     */
    @Transient
    private List<InfoBean> infos;

    /**
     * The presenter's JSON parsing starts from this constructor and fills fields through the
     * setters.
     */
    public ResourceBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later value. apps is always a fresh list
     * here, empty if nothing was written.
     */
    protected ResourceBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        apps = new ArrayList<>();
        in.readList(apps, LightAppBean.class.getClassLoader());
        // Rebuilt through InfoBean.CREATOR, so InfoBean must itself be Parcelable with a writer
        // that matches it.
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }

    /**
     * Parcelable requires this factory to rebuild beans and arrays of them, for example when they
     * are passed in a Bundle or Intent.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Sets every scalar field, including spec, but not apps or infos, which stay null.
     */
    public ResourceBean(Long id, String resourceId, String resourceName, String resourceType,
            String commonType, String hudongType, String inventtype, String hudongUrl,
            String lightapptype, String lightappurl, String showtype, String cateimgUrl, String islogin,
            int orderid, String bannerid, String parid, String channelid, String cateid, String weibotype,
            int iscomment, int issearch, String isShow, String isshowtopview, String time, String spec,
            String applayout) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time = time;
        this.spec = spec;
        this.applayout = applayout;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIssearch() {
        return issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getApplayout() {
        return applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    /**
     * Returns the held list itself, so changes made by callers affect this bean.
     */
    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null id survive the round trip, which writeLong, taking a primitive,
        // could not.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        // apps uses the generic list writer and infos the typed one, matching readList and
        // createTypedArrayList in the parcel constructor.
        dest.writeList(apps);
        dest.writeTypedList(infos);
    }
}
