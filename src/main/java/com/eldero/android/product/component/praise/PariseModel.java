/*
 * Builds GET requests for two counting endpoints that share a set of common parameters: the site,
 * version and client type, the device uuid, a millisecond timestamp used as uniquecode, and an MD5
 * token over that timestamp, a fixed literal and the uuid. The requests are returned unexecuted,
 * and callers execute them with their own callbacks.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class PariseModel {

    /**
     * Builds the request for the counts endpoint, which PhotoPresenter.requestNum parses as a
     * PariseNumBean.
     */
    public GetRequest requestNums(String titleid, String resourceid, String type){
        // One Date instance feeds both uniquecode and tokenuuid, so the two values always come
        // from the same millisecond.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/infocount.do")
                .addParam("siteid", "1").addParam("version", "1.0.5")
                .addParam("clienttype", "3").addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT" + uuid))
                .addParam("titleid", titleid).addParam("resourceid", resourceid)
                .addParam("type", type);
    }

    /**
     * Uses the same parameters as requestNums but targets a different endpoint, with its own Date
     * and token computed per call.
     */
    public GetRequest requestParise(String titleid, String resourceid, String type){
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/goodadd.do")
                .addParam("siteid", "1").addParam("version", "1.0.5")
                .addParam("clienttype", "3").addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT" + uuid))
                .addParam("titleid", titleid).addParam("resourceid", resourceid)
                .addParam("type", type);
    }
}
