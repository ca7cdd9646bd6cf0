/*
 * Turns a JSON response into a ColumnEntity holding the response flag and one ResourceBean per
 * element of its "resource" array, with absent fields filled from defaults by optString and
 * optInt. The same parser serves channel columns and category contents. isQueryColumn decides
 * whether the id argument is stored as the channel id or the category id, and whether the leading
 * entries are marked shown.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {
    /**
     * null, "" or "{}" give null. A body without a "resource" array gives an entity with only the
     * flag set. A parse error is printed, and the entity is returned with whatever was set before
     * the error.
     */
    public ColumnEntity parseCol(String result, String channelId, boolean isQueryColumn) {
        ColumnEntity entity = new ColumnEntity();
        if (result == null || "".equals(result) || "{}".equals(result)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            entity.setFlag(json.optString("flag", ""));
            List<ResourceBean> list = new ArrayList<>();
            JSONArray rootData = json.optJSONArray("resource");
            if (rootData == null) {
                return entity;
            }
            for (int i = 0; i < rootData.length(); i++) {
                JSONObject resourceJson = rootData.optJSONObject(i);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setResourceId(resourceJson.optString("resourceid", ""));
                resourceBean.setInventtype(resourceJson.optString("inventtype", ""));
                resourceBean.setResourceName(resourceJson.optString("resourcename", ""));
                resourceBean.setCommonType(resourceJson.optString("commontype", ""));
                resourceBean.setHudongType(resourceJson.optString("hudongtype", ""));
                resourceBean.setParid(resourceJson.optString("parid", ""));
                // The one id argument fills the channel id for column queries and the category id
                // otherwise, which is what queryChancates and queryCates later filter on.
                if (isQueryColumn) {
                    resourceBean.setChannelid(channelId);
                } else {
                    resourceBean.setCateid(channelId);
                }
                resourceBean.setHudongUrl(resourceJson.optString("hudongurl", ""));
                resourceBean.setLightapptype(resourceJson.optString("lightapptype", ""));
                resourceBean.setLightappurl(resourceJson.optString("lightappurl", ""));
                resourceBean.setResourceType(resourceJson.optString("resourcetype", ""));
                resourceBean.setCateimgUrl(resourceJson.optString("cateimgurl", ""));
                resourceBean.setIslogin(resourceJson.optString("islogin", ""));
                resourceBean.setBannerid(resourceJson.optString("bannerid", ""));
                // Defaults are not uniform: orderid and issearch become 0, iscomment 1,
                // isshowtopview and showtype "0", and the rest empty strings.
                resourceBean.setOrderid(resourceJson.optInt("orderid", 0));
                resourceBean.setWeibotype(resourceJson.optString("weibotype", ""));
                resourceBean.setIscomment(resourceJson.optInt("iscomment", 1));
                resourceBean.setIssearch(resourceJson.optInt("issearch", 0));
                resourceBean.setTime(resourceJson.optString("time", ""));
                resourceBean.setSpec(resourceJson.optString("spec", ""));
                resourceBean.setIsshowtopview(resourceJson.optString("isshowtopview", "0"));
                resourceBean.setShowtype(resourceJson.optString("showtype", "0"));
                // Only column queries mark entries shown, and only the first SHOWCOLUMNNUM of
                // them. If that constant were 8, a 10-entry list would store items 0 to 7 as "1"
                // and items 8 and 9 as "0". Category parses store "0" for every entry.
                if (isQueryColumn && i < BaseConfig.SHOWCOLUMNNUM) {
                    resourceBean.setIsShow("1");
                } else {
                    resourceBean.setIsShow("0");
                }
                list.add(resourceBean);
            }
            // The list is attached only after every element has been read, so an exception partway
            // leaves the entity without a resource list.
            entity.setResource(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
