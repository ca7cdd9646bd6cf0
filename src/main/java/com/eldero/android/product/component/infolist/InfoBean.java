/*
 * One info item that is both a greenDAO table row and a Parcelable that can be passed between
 * Android components. The same row type serves several lists, told apart by mark. The Long id is
 * the table key and may be null. The Parcel constructor and writeToParcel must read and write the
 * same fields, in the same order, with matching types. isVideoShow is in neither, so a parcelled
 * copy has it false, and @Transient keeps it out of the table as well.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * An info item; mark "c" cached column item, "m" push message, "f" favorite.
 */
@Entity
public class InfoBean implements Parcelable {

    /**
     * Boxed so it can be null; with a null key greenDAO lets the database assign one on insert.
     */
    @Id
    private Long id;
    private String resourceId;
    private String resName;
    private String infoId;
    private String infotitle;
    private String titleSubtext;
    private String subTilte;
    private String time;
    private String sendtime;
    private String source;
    private int orderId;
    private int topId;
    private String imageurl;
    private String url;
    private String poiLocation;
    private String poitype;
    private String address;
    private String infoType;
    private String listType;
    private String ztid;
    private String zname;
    private int commentcount;
    /**
     * Starts at 1 for beans built with the no-arg constructor, unless a parser or setter changes
     * it; a parcelled copy keeps whatever value was written.
     */
    private int iscomment = 1;
    private String audiotime;
    private String audiourl;
    private String tagname;
    private String tagcolor;
    /**
     * Stored rows are grouped by this value; MessagePresenter deletes all "m" rows on refresh
     * before inserting a fresh page.
     */
    private String mark;
    /**
     * Kept as text; FavoritePresenter sorts favorites on its string form.
     */
    private String collectionTime;
    /** Row whose audio/video was last started; not stored. */
    @Transient
    public boolean isVideoShow;

    /**
     * Leaves every field at its default: id and strings null, ints 0, iscomment 1.
     */
    public InfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * shifts every later value into the wrong field.
     */
    protected InfoBean(Parcel in) {
        // readValue pairs with writeValue, so a null id survives the round trip; readLong could
        // not carry null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resName = in.readString();
        infoId = in.readString();
        infotitle = in.readString();
        titleSubtext = in.readString();
        subTilte = in.readString();
        time = in.readString();
        sendtime = in.readString();
        source = in.readString();
        // readInt must line up with the writeInt calls for orderId and topId; reading a string
        // here would misalign everything after it.
        orderId = in.readInt();
        topId = in.readInt();
        imageurl = in.readString();
        url = in.readString();
        poiLocation = in.readString();
        poitype = in.readString();
        address = in.readString();
        infoType = in.readString();
        listType = in.readString();
        ztid = in.readString();
        zname = in.readString();
        commentcount = in.readInt();
        iscomment = in.readInt();
        audiotime = in.readString();
        audiourl = in.readString();
        tagname = in.readString();
        tagcolor = in.readString();
        mark = in.readString();
        collectionTime = in.readString();
    }

    /**
     * Used by the platform to rebuild single beans and arrays from a Parcel, for example from an
     * Intent extra.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; a new field must be added at the same place in
        // both methods.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resName);
        dest.writeString(infoId);
        dest.writeString(infotitle);
        dest.writeString(titleSubtext);
        dest.writeString(subTilte);
        dest.writeString(time);
        dest.writeString(sendtime);
        dest.writeString(source);
        dest.writeInt(orderId);
        dest.writeInt(topId);
        dest.writeString(imageurl);
        dest.writeString(url);
        dest.writeString(poiLocation);
        dest.writeString(poitype);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(listType);
        dest.writeString(ztid);
        dest.writeString(zname);
        dest.writeInt(commentcount);
        dest.writeInt(iscomment);
        dest.writeString(audiotime);
        dest.writeString(audiourl);
        dest.writeString(tagname);
        dest.writeString(tagcolor);
        dest.writeString(mark);
        dest.writeString(collectionTime);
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

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
}
