/*
 * Turns JSON responses from the list and detail endpoints into InfoListEntity and InfoBean objects
 * using org.json. parserInfo yields one entity per element of the "resource" array, each holding
 * that resource's items. When the response has a non-null "modecode", it instead yields a single
 * entity carrying only the message. parserInfodetail fills one bean from the top-level object.
 * Both catch any exception, print it and return what was built up to that point.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {

    public List<InfoListEntity> parserInfo(String json){
        List<InfoListEntity> infoListEntityList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any non-null modecode short-circuits parsing: the one returned entity has its
            // message set, while no info list and no flag are set on it.
            if(!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                infoListEntityList.add(infoListEntity);
                return infoListEntityList;
            }
            // optJSONArray returns null when "resource" is missing or is not an array. The
            // length() call then throws, the catch prints it, and an empty list is returned.
            JSONArray jsonArray = jsonObject.optJSONArray("resource");
            for (int i = 0; i < jsonArray.length(); i++) {
                InfoListEntity infoListEntity = new InfoListEntity();
                List<InfoBean> infoList = new ArrayList<>();
                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                String resourceid = object.optString("resourceid", "");
                String resname = object.optString("resname", "");
                object.optString("createtime", "");
                // The flag comes from the top-level object, not from the resource element, so
                // every entity gets the same value.
                infoListEntity.setFlag(jsonObject.optString("flag", ""));
                infoListEntity.setInfonum(object.optString("infonum", ""));
                // A missing resourcetitle throws in the same way, and the entities already added
                // stay in the returned list.
                JSONArray resourcetitle = object.optJSONArray("resourcetitle");
                for (int j = 0; j < resourcetitle.length(); j++) {
                    InfoBean infoBean = new InfoBean();
                    JSONObject titleObject = new JSONObject(resourcetitle.get(j).toString());
                    // Every item is marked "c" and given its parent resource's id and name. The
                    // local queries and the refresh delete filter on these fields.
                    infoBean.setMark("c");
                    infoBean.setResourceId(resourceid);
                    infoBean.setResName(resname);
                    infoBean.setInfoId(titleObject.optString("titleid", ""));
                    infoBean.setInfotitle(titleObject.optString("titletext", ""));
                    // Strips every space from the subtext; for example "a b c" becomes "abc".
                    infoBean.setTitleSubtext(titleObject.optString("titlesubtext", "").replaceAll(" ", ""));
                    infoBean.setTime(titleObject.optString("time", ""));
                    infoBean.setSource("");
                    // A missing or non-numeric orderid or topid becomes 0. An item with TopId 0
                    // sorts after any item with a positive TopId in the descending local query.
                    infoBean.setOrderId(titleObject.optInt("orderid", 0));
                    infoBean.setImageurl(titleObject.optString("imageurl", ""));
                    infoBean.setUrl(titleObject.optString("url", ""));
                    infoBean.setTopId(titleObject.optInt("topid", 0));
                    infoBean.setPoiLocation(titleObject.optString("poilocation", ""));
                    infoBean.setPoitype(titleObject.optString("poitype", ""));
                    infoBean.setAddress(titleObject.optString("address", ""));
                    infoBean.setInfoType(titleObject.optString("infotype", ""));
                    infoBean.setListType(titleObject.optString("listtype", ""));
                    infoBean.setZtid(titleObject.optString("ztid", ""));
                    infoBean.setZname(titleObject.optString("zname", ""));
                    infoBean.setCommentcount(titleObject.optInt("commentcount", 0));
                    // iscomment defaults to 1 when absent, while commentcount defaults to 0.
                    infoBean.setIscomment(titleObject.optInt("iscomment", 1));
                    infoBean.setAudiotime(titleObject.optString("audiotime", ""));
                    infoBean.setAudiourl(titleObject.optString("audiourl", ""));
                    infoBean.setTagname(titleObject.optString("tagname", ""));
                    infoBean.setTagcolor(titleObject.optString("tagcolor", ""));
                    infoList.add(infoBean);
                }
                infoListEntity.setInfo(infoList);
                infoListEntityList.add(infoListEntity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return infoListEntityList;
    }

    /**
     * Reads every field from the top-level object. Unlike parserInfo, it sets subtitle and the
     * real source, and leaves the mark and the audio and tag fields unset. If the JSON cannot be
     * parsed, the bean comes back with no fields set.
     */
    public InfoBean parserInfodetail(String json) {
        InfoBean infoBean = new InfoBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            infoBean.setResourceId(jsonObject.optString("resourceid", ""));
            infoBean.setResName(jsonObject.optString("resname", ""));
            infoBean.setInfoId(jsonObject.optString("titleid", ""));
            infoBean.setInfotitle(jsonObject.optString("titletext", ""));
            infoBean.setTitleSubtext(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
            infoBean.setSubTilte(jsonObject.optString("subtitle", ""));
            infoBean.setTime(jsonObject.optString("time", ""));
            infoBean.setSource(jsonObject.optString("source", ""));
            infoBean.setOrderId(jsonObject.optInt("orderid", 0));
            infoBean.setImageurl(jsonObject.optString("imageurl", ""));
            infoBean.setUrl(jsonObject.optString("url", ""));
            infoBean.setTopId(jsonObject.optInt("topid", 0));
            infoBean.setPoiLocation(jsonObject.optString("poilocation", ""));
            infoBean.setPoitype(jsonObject.optString("poitype", ""));
            infoBean.setAddress(jsonObject.optString("address", ""));
            infoBean.setInfoType(jsonObject.optString("infotype", ""));
            infoBean.setListType(jsonObject.optString("listtype", ""));
            infoBean.setZtid(jsonObject.optString("ztid", ""));
            infoBean.setZname(jsonObject.optString("zname", ""));
            infoBean.setCommentcount(jsonObject.optInt("commentcount", 0));
            infoBean.setIscomment(jsonObject.optInt("iscomment", 1));
        }catch (Exception e){
            e.printStackTrace();
        }
        return infoBean;
    }

}
