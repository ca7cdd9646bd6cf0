/*
 * Holds one comment as Gson maps it from the comments array, each field filled from the JSON key
 * of the same name. Every value is kept as a string, including the like count, the time and the
 * isgood flag, so callers convert them where they need numbers or booleans. The getters and
 * setters have no checks, and a key missing from the answer leaves its field null.
 */
package com.eldero.android.product.component.comment;

/**
 * One comment of commentlist.do (Gson, keys = field names). infotime is epoch millis.
 */
public class CommentBean {

    private String commentid;
    private String name;
    private String nameimage;
    private String infotime;
    private String address;
    /**
     * A string, so any arithmetic on the count must parse it first and handle null.
     */
    private String goodnum;
    private String context;
    private String clienttype;
    private String isgood;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameimage() {
        return nameimage;
    }

    public void setNameimage(String nameimage) {
        this.nameimage = nameimage;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }
}
