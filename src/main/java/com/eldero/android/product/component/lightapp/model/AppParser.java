/*
 * Copies the app fields from one JSON object into a new LightAppBean.
 */
package com.eldero.android.product.component.lightapp.model;

import org.json.JSONObject;

public class AppParser {

    public static LightAppBean parserApps(JSONObject object)  {
        // optString turns missing keys into "", but id, resourceid, collectionTime and mark are
        // never set and stay null.
        LightAppBean bean = new LightAppBean();
        bean.setAppid(object.optString("appid"));
        bean.setAppname(object.optString("appname"));
        bean.setUrl(object.optString("url"));
        bean.setIconpath(object.optString("iconpath"));
        bean.setLightapptype(object.optString("lightapptype"));
        bean.setHudongtype(object.optString("hudongtype"));
        bean.setIsshowtopview(object.optString("isshowtopview"));
        bean.setIsopen(object.optString("isopen"));
        return bean;
    }
}
