/*
 * Gson target for the splash reply: a flag and the picture list, both null when the JSON lacks
 * them.
 */
package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * splash.do response (Gson).
 */
public class SplashEntity {

    private String flag;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
