/*
 * Builds, but does not send, HTTP GET requests to the government service portal. Each method picks
 * an endpoint, attaches query parameters from its arguments and fixed values, and returns the
 * GetRequest. Presenters then call execute on the result with a lifecycle and a callback, so no
 * network work happens here and no state is kept between calls. Several requests add the shared
 * area code from BaseConfig.
 */
package com.eldero.android.product.appproject.work.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * 政务服务接口类
 */
public class WorkModel {
    /**
     * Paged matter list: themeCode, deptCode and serviceObject filter the list, and pageNum and
     * pageSize select the page as strings, for example "1" and "10" from the list presenter.
     */
    public GetRequest requestWorkList(String userid, String themeCode, String deptCode, String extra,
                                      String serviceObject, String pageNum, String pageSize) {
        return HttpUtils.get("http://gov-portal.example/jmportal_xcx/interfaces/matterWork/queryMatterList.do")
                .addParam("themeCode", themeCode).addParam("deptCode", deptCode)
                .addParam("serviceObject", serviceObject).addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize).addParam("areaCode", BaseConfig.AREA_CODE);
    }
    /**
     * Keyword search sends extra as the keyword and always asks for page "1" with up to "1000"
     * rows under site "3".
     */
    public GetRequest requestSearchWorkList(String userid, String themeCode, String deptCode, String extra,
                                      String serviceObject, String pageNum, String pageSize) {
        return HttpUtils.get("http://gov-portal.example/jmportal_xcx/interfaces/matterWork/searchApp.do")
                .addParam("siteId", "3").addParam("keyword", extra).addParam("pagenum", "1")
                .addParam("pagesize", "1000");
    }
    
    /**
     * The item is looked up by name: webid is sent as itemName for the given serviceObject.
     */
    public GetRequest requestWorkLContentList(String userid, String extra, String pageNum, String webid,
                                              String serviceObject, String searchValue, String pageSize) {
        return HttpUtils.get("http://gov-portal.example/jmportal_xcx/interfaces/matterWork/queryMatter.do")
                .addParam("serviceObject", serviceObject).addParam("itemName", webid)
                .addParam("itemId","");
    }
    public GetRequest requestWorkChildrenList(String userid,String zxid,String pagenum,String pagesize){
        return HttpUtils.get("http://gov-portal.example/jmportal/interfaces/getzxlist.do")
                .addParam("siteid", "1").addParam("userid",userid).addParam("webid","1")
                .addParam("zxid",zxid).addParam("pagenum",pagenum).addParam("pagesize",pagesize);
    }
    public GetRequest requestWorkDeptment(String object){
        return HttpUtils.get("http://gov-portal.example/jmportal_xcx/interfaces/matterWork/queryMatterDeptList.do")
                .addParam("webid","1").addParam("serviceObject",object).addParam("areaCode",BaseConfig.AREA_CODE);
    }
    /**
     * The clock and the uuid are each read once so that uniquecode, uuid and the token all come
     * from the same values; reading the clock twice could make the token disagree with uniquecode.
     * For example, a time of 1700 sends uniquecode "1700" and a tokenuuid digest of "1700"
     * followed by the fixed salt and the uuid.
     */
    public GetRequest requestWorkTheme(String cateid,String type) {
        Date date=new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("http://gov-portal.example/jmportal_xcx/interfaces/matterWork/queryMatterThemeList.do")
                .addParam("siteid", "3").addParam("version", "1.0.5").addParam("clienttype", "3")
                .addParam("uuid", uuid).addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("cateid", cateid).addParam("areaCode", BaseConfig.AREA_CODE).addParam("type", type);
    }

}
