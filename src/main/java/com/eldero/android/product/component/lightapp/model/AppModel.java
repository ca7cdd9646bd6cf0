/*
 * Builds the HTTP requests for light-app lists and for a signature without executing them. Callers
 * send the returned request and parse its response.
 */
package com.eldero.android.product.component.lightapp.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.product.config.BaseConfig;

public class AppModel {

    public GetRequest requestAppList(String colId) {
        // colId selects which column's apps come back, and the other parameters are fixed values
        // plus the device UUID.
        return HttpUtils.get("interfaces/getapplist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", BaseConfig.getUUID())
                .addParam("colId",colId);
    }

    /**
     * 区域级轻应用列表
     */
    public GetRequest requestDistrict() {
        // The district list uses the same endpoint with the column fixed to "90" and without the
        // version, client type and UUID parameters.
        return HttpUtils.get("interfaces/getapplist.do")
                .addParam("siteid", "1")
                .addParam("colId","90");
    }

    public PostRequest requestSignature(String signature_param) {
        String signApi = "http://203.0.113.10/jmportal_xcx/interfaces/sbc/getSign.do";
        // The signature input travels as a single form field named "params" in a POST body.
        return HttpUtils.post(signApi)
                .upForms("params", signature_param);

    }
}
