/*
 * Builds the HTTP requests for the comment screen without sending them: a GET for a page of
 * comments and a POST that adds one. Both send the same leading fields: site id "1", version
 * "1.0.5", client type "3" (the code the list adapter labels as the Android client), the device
 * UUID from BaseConfig, the current time in milliseconds as uniquecode, and tokenuuid, an MD5
 * string of that time, a fixed string and the UUID. The caller runs the returned request.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * 描述：评论列表数据源
 *
 */
public class CommentModel {

    public GetRequest requestCommentList(String titleid, String resourceid, String commentid, String ctype, String type) {
        // One Date feeds both uniquecode and the token, so the two carry the same millisecond
        // value.
        Date date = new Date();
        String UUID = BaseConfig.getUUID();
        String CLIENT_TYPE = "3";
        String SITE_ID = "1";
        return HttpUtils.get("interfaces/commentlist.do")
                .addParam("siteid", SITE_ID)
                .addParam("version", "1.0.5")
                .addParam("clienttype", CLIENT_TYPE)
                .addParam("uuid", UUID)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + UUID))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("commentid", commentid)
                .addParam("page", BaseConfig.LIST_COUNT + "")
                .addParam("ctype", ctype)
                .addParam("type", type);
    }
    /**
     * Sent as form fields, with address and lgname passed through as given; the list screen's
     * submit path goes through the presenter, which receives an empty fourth value.
     */
    public PostRequest requestComment(String titleid,String resourceid,String context,String address,String lgname,String ctype) {
        Date date = new Date();
        String UUID = BaseConfig.getUUID();
        String CLIENT_TYPE = "3";
        String SITE_ID = "1";
        return HttpUtils.post("interfaces/commentadd.do").
                upForms("siteid", SITE_ID)
                .upForms("version", "1.0.5")
                .upForms("clienttype", CLIENT_TYPE)
                .upForms("uuid", UUID)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + UUID))
                .upForms("titleid", titleid)
                .upForms("resourceid", resourceid)
                .upForms("context", context)
                .upForms("address", address)
                .upForms("lgname", lgname)
                .upForms("ctype", ctype);
    }
}
