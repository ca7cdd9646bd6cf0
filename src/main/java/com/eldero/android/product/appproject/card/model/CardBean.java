/*
 * Read-only holder for a section's resource name and its list of card apps; both stay null when
 * absent from the parsed data.
 */
package com.eldero.android.product.appproject.card.model;

import java.util.List;

/**
 * Card section with its apps (Gson).
 */
public class CardBean {

    private String resourcename;
    private List<CardAppBean> appList;

    public String getResourcename() {
        return resourcename;
    }

    public List<CardAppBean> getAppList() {
        return appList;
    }
}
