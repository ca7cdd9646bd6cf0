/*
 * Builds, without sending, the GET request for one picture set, keyed by resource id and title id
 * plus fixed site, version and client values; the caller executes it.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * @description: 图解model
 */
public class PhotoModel {

    public GetRequest requestPic(String resourceId, String infoId) {
        // The time is read once, so uniquecode and the MD5 tokenuuid (time, then fixed salt, then
        // UUID) share the same millisecond.
        Date now = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/pic.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + now.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString("" + now.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("titleid", infoId);
    }

}
