/*
 * Turns the message list response text into InfoListEntity objects. Each element of the "resource"
 * array becomes one entity, holding one InfoBean per title. A response carrying a non-null
 * "modecode" becomes a single entity that holds only the server message. Any exception stops
 * parsing, and the entities built so far are returned.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParser {

    /**
     * Never returns null. Invalid JSON, or a response without a "resource" array, yields an empty
     * list.
     */
    public List<InfoListEntity> parserInfo(String result){
        List<InfoListEntity> entities = new ArrayList<>();
        try {
            JSONObject rootObj = new JSONObject(result);
            // isNull is true both for a missing key and for JSON null, so only a present, non-null
            // modecode marks a failure reply.
            if (!rootObj.isNull("modecode")){
                // 失败时返回
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(rootObj.optString("message",""));
                entities.add(infoListEntity);
                return entities;
            }
            JSONArray jsonArray = rootObj.optJSONArray("resource");
            if (jsonArray != null){

                for (int i = 0; i < jsonArray.length(); i++) {
                    InfoListEntity entity = new InfoListEntity();
                    List<InfoBean> innerList = new ArrayList<>();
                    // Each element is re-parsed from its text, so an element that is not a JSON
                    // object throws and ends parsing with a partial list.
                    JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                    String resourceid = jsonObj.optString("resourceid","");
                    String resname = jsonObj.optString("resname","");
                    String createtime = jsonObj.optString("createtime","");
                    // The flag comes from the root object, so every entity in one response carries
                    // the same value.
                    entity.setFlag(rootObj.optString("flag",""));
                    entity.setInfonum(jsonObj.optString("infonum",""));
                    JSONArray resourcetitleArray = jsonObj.optJSONArray("resourcetitle");
                    // A missing title array gives this entity an empty list.
                    for (int j = 0; resourcetitleArray != null && j < resourcetitleArray.length(); j++) {
                        InfoBean infoBean = new InfoBean();
                        JSONObject titleJsonObj = new JSONObject(resourcetitleArray.get(j).toString());
                        // The "m" mark matches the filter in MessageModel.queryInfoList, so stored
                        // beans show up in the message list.
                        infoBean.setMark("m");
                        // The resource-level id and name are copied into every title bean of that
                        // resource.
                        infoBean.setResourceId(resourceid);
                        infoBean.setResName(resname);
                        infoBean.setInfoId(titleJsonObj.optString("titleid",""));
                        infoBean.setInfotitle(titleJsonObj.optString("titletext",""));
                        // All spaces are removed from the subtitle; for example, "a b c" becomes
                        // "abc".
                        infoBean.setTitleSubtext(titleJsonObj.optString("titlesubtext","").replaceAll(" ",""));
                        infoBean.setTime(titleJsonObj.optString("time",""));
                        infoBean.setSendtime(titleJsonObj.optString("sendtime",""));
                        infoBean.setSource(titleJsonObj.optString("source",""));
                        // Numeric fields default to 0 when absent, except iscomment, which
                        // defaults to 1.
                        infoBean.setOrderId(titleJsonObj.optInt("orderid",0));
                        infoBean.setImageurl(titleJsonObj.optString("imageurl",""));
                        infoBean.setUrl(titleJsonObj.optString("url",""));
                        infoBean.setTopId(titleJsonObj.optInt("topid",0));
                        infoBean.setPoiLocation(titleJsonObj.optString("poilocation",""));
                        infoBean.setPoitype(titleJsonObj.optString("poitype",""));
                        infoBean.setAddress(titleJsonObj.optString("address",""));
                        infoBean.setInfoType(titleJsonObj.optString("infotype",""));
                        infoBean.setListType(titleJsonObj.optString("listtype",""));
                        infoBean.setZtid(titleJsonObj.optString("ztid",""));
                        infoBean.setZname(titleJsonObj.optString("zname",""));
                        infoBean.setCommentcount(titleJsonObj.optInt("commentcount",0));
                        infoBean.setIscomment(titleJsonObj.optInt("iscomment",1));
                        infoBean.setAudiotime(titleJsonObj.optString("audiotime",""));
                        infoBean.setAudiourl(titleJsonObj.optString("audiourl",""));
                        infoBean.setTagname(titleJsonObj.optString("tagname",""));
                        infoBean.setTagcolor(titleJsonObj.optString("tagcolor",""));
                        innerList.add(infoBean);
                    }
                    // The entity is added only after its whole title loop finishes, so an
                    // exception inside the loop drops that entity but keeps the earlier ones.
                    entity.setInfo(innerList);
                    entities.add(entity);
                }
            }

        } catch (Exception e) {
            // The failure is printed and not rethrown, so callers see only a shorter list.
            e.printStackTrace();
        }
        return entities;
    }
}
