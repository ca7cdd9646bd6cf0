/*
 * Read-only item of six String fields, filled by reflection from keys matching the field names;
 * with no setters, other code can only read the parsed values, and absent keys stay null.
 */
package com.eldero.android.product.appproject.work.model;

/**
 * Matter item of the matter lists (Gson, keys = field names).
 */
public class WorkListBean2 {

    private String code;
    private String name;
    private String deptCode;
    private String deptName;
    private String innerCode;
    private String type;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    public String getType() {
        return type;
    }
}
