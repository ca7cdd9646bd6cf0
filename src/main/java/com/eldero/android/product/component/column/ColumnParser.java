package com.eldero.android.product.component.column;

import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {
    /**
     * Returns null for null, "" or "{}". Returns an entity with only flag set when "resource" is
     * missing.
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
                // A non-object element gives null and throws on the next line. The catch then
                // returns the entity without any resources.
                JSONObject json1 = rootData.optJSONObject(i);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setResourceId(json1.optString("resourceid", ""));
                resourceBean.setInventtype(json1.optString("inventtype", ""));
                resourceBean.setResourceName(json1.optString("resourcename", ""));
                resourceBean.setCommonType(json1.optString("commontype", ""));
                resourceBean.setHudongType(json1.optString("hudongtype", ""));
                resourceBean.setParid(json1.optString("parid", ""));
                // The id is stored as channelid for channel queries and as cateid for category
                // queries.
                if (isQueryColumn) {
                    resourceBean.setChannelid(channelId);
                } else {
                    resourceBean.setCateid(channelId);
                }
                resourceBean.setHudongUrl(json1.optString("hudongurl", ""));
                resourceBean.setLightapptype(json1.optString("lightapptype", ""));
                resourceBean.setLightappurl(json1.optString("lightappurl", ""));
                resourceBean.setResourceType(json1.optString("resourcetype", ""));
                resourceBean.setCateimgUrl(json1.optString("cateimgurl", ""));
                resourceBean.setIslogin(json1.optString("islogin", ""));
                resourceBean.setBannerid(json1.optString("bannerid", ""));
                resourceBean.setOrderid(json1.optInt("orderid", 0));
                resourceBean.setWeibotype(json1.optString("weibotype", ""));
                // iscomment defaults to 1, while issearch defaults to 0.
                resourceBean.setIscomment(json1.optInt("iscomment", 1));
                resourceBean.setIssearch(json1.optInt("issearch", 0));
                resourceBean.setTime(json1.optString("time", ""));
                resourceBean.setSpec(json1.optString("spec", ""));
                resourceBean.setIsshowtopview(json1.optString("isshowtopview", "0"));
                resourceBean.setShowtype(json1.optString("showtype", "0"));
                // Only the first SHOWCOLUMNNUM items of a channel query are marked shown. With a
                // limit of 4, indices 0 to 3 get "1" and the rest get "0".
                if (isQueryColumn && i < BaseConfig.SHOWCOLUMNNUM) {
                    resourceBean.setIsShow("1");
                } else {
                    resourceBean.setIsShow("0");
                }
                list.add(resourceBean);
            }
            // The list is attached only after the whole loop, so one bad element drops every
            // resource.
            entity.setResource(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
