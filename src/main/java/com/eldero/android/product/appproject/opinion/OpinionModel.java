/*
 * Builds the form-encoded POST requests that upload feedback and list it, and turns a list
 * response into OpinionEntity objects. The current user's username is read once at construction
 * and sent as loginname with every request. Both requests carry the same fixed site, version and
 * client fields, plus a token derived from the current time and the device UUID. The caller
 * receives the configured PostRequest.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionModel {

    /**
     * Stays empty when no user info is stored, so requests then send an empty loginname.
     */
    private String loginname = "";

    OpinionModel(){
        UserModel userModel = new UserModel();
        UserInfoBean bean = userModel.getUserInfo();
        if (bean != null) {
            loginname = bean.getUsername();
        }
    }

    //意见反馈接口
    PostRequest requestUploadfeed(String content, String contact){
        // One timestamp feeds both uniquecode and the MD5 token input (time, fixed salt, uuid), so
        // the two fields match; a second Date read could differ by a millisecond.
        Date currentTime = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.post("interfaces/feedback/uploadfeed.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.5")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", currentTime.getTime()+"")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime.getTime()+"YOUR_TOKEN_SALT"+uuid))
                .upForms("content", content)
                .upForms("contact", contact)
                .upForms("loginname",loginname);
    }

    //意见反馈列表接口
    PostRequest requestList(String createtime, int type){
        // The given createtime is sent as sendtime and type as a decimal string, while page
        // carries the BaseConfig.LIST_COUNT value.
        Date currentTime = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.post("interfaces/feedback/list.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.5")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", currentTime.getTime()+"")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime.getTime()+"YOUR_TOKEN_SALT"+uuid))
                .upForms("sendtime", createtime)
                .upForms("type", type + "")
                .upForms("page", BaseConfig.LIST_COUNT + "")
                .upForms("loginname",loginname);
    }

    ArrayList<OpinionEntity> parserList(String json) {
        ArrayList<OpinionEntity> infos = new ArrayList<>();
        try {
            JSONObject temp = new JSONObject(json);
            JSONArray array = temp.optJSONArray("infolist");
            // A missing infolist array yields an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                OpinionEntity info = new OpinionEntity();
                JSONObject object = array.optJSONObject(i);
                // getString throws on any missing field, which ends the loop; entries added before
                // that are still returned.
                info.setIid(object.getString("iid"));
                info.setSiteid(object.getString("siteid"));
                info.setContent(object.getString("content"));
                info.setContact(object.getString("contact"));
                info.setCreatetime(object.getString("createtime"));
                info.setLoginname(object.getString("loginname"));
                infos.add(info);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the caller gets the entries parsed so far,
            // possibly none.
            e.printStackTrace();
        }
        return infos;
    }


}
