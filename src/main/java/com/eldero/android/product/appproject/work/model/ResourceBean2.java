/*
 * Read-only name and code pair with no setters, filled only by reflection-based deserialization.
 */
package com.eldero.android.product.appproject.work.model;

/**
 * Theme entry (Gson).
 */
public class ResourceBean2 {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
