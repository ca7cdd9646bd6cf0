/*
 * Builds, without sending, the signed GET request for interfaces/first.do: fixed site, version and
 * client-type parameters plus the device UUID and a millisecond timestamp.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class ChannelModel {

    public GetRequest requestFirst() {
        Date date = new Date();
        // One timestamp string is sent as uniquecode and also hashed into tokenuuid, so both must
        // come from this single value.
        String timestamp = date.getTime() + "";
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/first.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", timestamp)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(timestamp + "TOKEN_SALT_PLACEHOLDER" + uuid));
    }
}
