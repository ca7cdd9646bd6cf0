/*
 * Read-only item of eleven String fields with getters only. The field names are the keys that
 * reflection-based deserialization matches, so renaming a field breaks the mapping. Every value is
 * kept as a String, and absent keys stay null.
 */
package com.eldero.android.product.appproject.work.model;

/**
 * Subscribed matter item (Gson, keys = field names).
 */
public class WorkListBean {

    private String titleid;
    private String title;
    private String zxid;
    private String type;
    private String sxname;
    private String hason;
    private String orderid;
    /**
     * deptCode, deptName and innerCode share their names with WorkListBean2, so the same JSON keys
     * fill either class.
     */
    private String deptCode;
    private String deptName;
    private String innerCode;
    private String ishandle;

    public String getTitleid() {
        return titleid;
    }

    public String getTitle() {
        return title;
    }

    public String getZxid() {
        return zxid;
    }

    public String getType() {
        return type;
    }

    public String getSxname() {
        return sxname;
    }

    public String getHason() {
        return hason;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public String getIshandle() {
        return ishandle;
    }
}
