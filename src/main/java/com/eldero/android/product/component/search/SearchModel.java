/*
 * Builds the GET request for an info-list search. It sends the same common parameters and token as
 * the other request builders, plus the keyword, a fixed search type from BaseConfig, the resource
 * id, and page and num as text. The request is returned unexecuted.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class SearchModel {

    public GetRequest requestInfoList(String keyword, String resourceid,String page,String num){
        // One Date instance supplies both uniquecode and the token input, so the two always share
        // the same millisecond value.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", "1").addParam("version", "1.0.5")
                .addParam("clienttype", "3").addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT" + uuid))
                .addParam("keyword",keyword).addParam("type",BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceid)
                .addParam("num", num).addParam("page", page);
    }
}
