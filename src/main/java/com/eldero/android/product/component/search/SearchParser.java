/*
 * Turns a search response JSON string into a flat list of InfoBean items, one for each entry of
 * each resource's "resourcetitle" array, and copies the parent's "resourceid" and "resname" onto
 * every item. A response carrying both "modecode" and "message" is treated as an error: the
 * message is toasted and an empty list comes back. Parsing failures are swallowed, so callers get
 * a non-null list that may be partial.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息列表解析
 */
public class SearchParser {

    /**
     * 搜索结果列表解析
     */
    public ArrayList<InfoBean> parserInfo(String response) {
        // Returned on every path, including errors, so callers never receive null; items added
        // before an exception stay in it.
        ArrayList<InfoBean> infoList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            //错误信息判断
            if (!object.isNull("modecode") && !object.isNull("message")) {
                String errorMes = object.getString("message");
                ToastUtils.showShort(errorMes);
                return infoList;
            }
            //解析info列表
            if (!object.isNull("resource")) {
                JSONArray array = object.optJSONArray("resource");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is re-parsed from its text, so an element that is not a
                        // JSON object throws and ends parsing with the items gathered so far.
                        JSONObject resroot = new JSONObject(array.get(i).toString());
                        String resourceId = resroot.optString("resourceid", "");
                        String resName = resroot.optString("resname", "");
                        JSONArray array2 = resroot.optJSONArray("resourcetitle");

                        // Flattening example: two resources with three and zero titles give three
                        // beans, all carrying the first resource's id and name; a resource with no
                        // titles adds nothing.
                        if (array2 != null && array2.length() > 0) {
                            for (int j = 0; j < array2.length(); j++) {
                                InfoBean infoBean = new InfoBean();
                                JSONObject titleroot = new JSONObject(array2.get(j).toString());

                                //解析数据
                                infoBean.setMark("c");
                                infoBean.setResourceId(resourceId);
                                infoBean.setResName(resName);
                                infoBean.setInfoId(titleroot.optString("titleid", ""));
                                infoBean.setInfotitle(titleroot.optString("titletext", ""));
                                // replaceAll takes a regex, and " " matches only plain spaces, so
                                // tabs and line breaks stay; "a b c" becomes "abc".
                                infoBean.setTitleSubtext(titleroot.optString("titlesubtext", "").replaceAll(" ", ""));
                                infoBean.setTime(titleroot.optString("time", ""));
                                infoBean.setSource(titleroot.optString("source", ""));
                                infoBean.setOrderId(titleroot.optInt("orderid", 0));
                                infoBean.setImageurl(titleroot.optString("imageurl", ""));
                                infoBean.setUrl(titleroot.optString("url", ""));
                                infoBean.setTopId(titleroot.optInt("topid", 0));
                                infoBean.setPoiLocation(titleroot.optString("poilocation", ""));
                                infoBean.setPoitype(titleroot.optString("poitype", ""));
                                infoBean.setAddress(titleroot.optString("address", ""));
                                infoBean.setInfoType(titleroot.optString("infotype", ""));
                                infoBean.setListType(titleroot.optString("listtype", ""));
                                infoBean.setZtid(titleroot.optString("ztid", ""));
                                infoBean.setZname(titleroot.optString("zname", ""));
                                infoBean.setCommentcount(titleroot.optInt("commentcount", 0));
                                // Unlike the other numeric fields, a missing "iscomment" defaults
                                // to 1 rather than 0.
                                infoBean.setIscomment(titleroot.optInt("iscomment", 1));
                                infoBean.setAudiotime(titleroot.optString("audiotime", ""));
                                infoBean.setAudiourl(titleroot.optString("audiourl", ""));
                                infoBean.setTagname(titleroot.optString("tagname", ""));
                                infoBean.setTagcolor(titleroot.optString("tagcolor", ""));
                                infoList.add(infoBean);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoList;
    }
}
