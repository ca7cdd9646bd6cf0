/*
 * Holds one parsed column reply: the flag string as received and the list of ResourceBean columns;
 * either may be null when the reply lacks it.
 */
package com.eldero.android.product.component.column;

import java.util.List;

/**
 * Parsed column list.
 */
public class ColumnEntity {

    private String flag;
    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }
}
