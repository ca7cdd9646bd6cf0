/*
 * Read-only department name and code pair with no setters, so only reflection-based
 * deserialization fills it.
 */
package com.eldero.android.product.appproject.work.model;

/**
 * Department entry (Gson).
 */
public class WorkDeptmentBean2 {

    private String deptName;
    private String deptCode;

    public String getDeptName() {
        return deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }
}
