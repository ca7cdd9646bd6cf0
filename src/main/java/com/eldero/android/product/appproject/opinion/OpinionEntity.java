/*
 * Plain mutable record of one feedback entry, with six String fields, each exposed through a
 * matching getter and setter. No value is checked or converted, so setters accept null and any
 * text.
 */
package com.eldero.android.product.appproject.opinion;

/**
 * One feedback entry.
 */
public class OpinionEntity {

    private String iid;
    private String siteid;
    private String content;
    private String contact;
    /**
     * Kept as a String; nothing here parses it as a date or orders entries by it.
     */
    private String createtime;
    private String loginname;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
