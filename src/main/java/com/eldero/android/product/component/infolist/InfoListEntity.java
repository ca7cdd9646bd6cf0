/*
 * Holds one parsed column answer: flag, item count and message as text, plus the info rows. info
 * starts as an empty list so readers can loop over it directly. The never-null rule holds only as
 * long as setInfo is not given null.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed list of one column; info is never null.
 */
public class InfoListEntity {

    private String flag;
    private String infonum;
    private String message;
    /**
     * MessagePresenter passes this list straight to addAll, which relies on it being non-null.
     */
    private List<InfoBean> info = new ArrayList<>();

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }
}
