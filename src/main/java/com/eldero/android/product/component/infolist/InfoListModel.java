/*
 * Builds signed GET requests for the info list and detail endpoints, and reads cached list items
 * back from the local database as Rx observables. Each request sends the current millisecond time
 * as uniquecode and an MD5 token built from that same time and the device UUID. List requests also
 * send the flag stored under "infolist_"+resourceId, which the presenter writes after each
 * successful list response. The query methods run the database read inside Observable.create and
 * leave threading to RxSchedulers.applySchedulers.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoListModel {
    /**
     * @param resourceId 列表id
     * @param topId 顶置起始标识
     * @param orderId 置顶结束标识
     * @param time 时间标识
     * @param type 刷新加载标识
     * @param page 加载条数
     */
    public GetRequest requestInfoList(String resourceId, String topId, String orderId, String time, String type, String page) {
        Date date = new Date();
        long currentTime = date.getTime();
        String uuid = BaseConfig.getUUID();
        // Falls back to "-1" when no flag has been stored for this resource yet.
        String flag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        return HttpUtils.get("interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", currentTime + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime + "APP_KEY_PLACEHOLDER" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag);
    }

    /**
     * @param resourceId 列表id
     * @param topId 顶置起始标识
     * @param orderId 置顶结束标识
     * @param time 时间标识
     * @param type 刷新加载标识
     * @param page 加载条数
     */
    public GetRequest requestGnInfoList(String resourceId, String topId, String orderId, String time, String type, String page) {
        Date date = new Date();
        long currentTime = date.getTime();
        String uuid = BaseConfig.getUUID();
        String flag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        // Sends the same parameters as requestInfoList; only the target differs, an absolute URL
        // instead of the relative path used above.
        return HttpUtils.get("http://news.example/jmportal/interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", currentTime + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime + "APP_KEY_PLACEHOLDER" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag);
    }

    //请求资讯详情
    public GetRequest requestInfoDetail(String titleId, String resourceId) {
        Date date = new Date();
        long currentTime = date.getTime();
        String uuid = BaseConfig.getUUID();
        // Detail requests carry the same signing parameters but no flag. They identify the item by
        // titleid within resourceid.
        return HttpUtils.get("interfaces/infodetail.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", currentTime + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime + "APP_KEY_PLACEHOLDER" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("titleid", titleId);
    }

    //查询本地信息
    public Observable<List<InfoBean>> queryInfoList(String id, int limit) {
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter -> {
            // Selects only this resource's rows marked "c", sorted by TopId descending and then
            // OrderId ascending, and keeps at most limit of them. The parser marks every item "c",
            // and refresh replaces these rows for each resource.
            emitter.onNext(DbUtils.getInstance().info().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(id),
                            InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId)
                    .orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(limit)
                    .build().list());
            // Emits exactly one list, possibly empty, and then completes.
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 根据多个资源id（逗号分隔），获取多个栏目的本地缓存数据
     */
    public Observable<List<InfoBean>> queryInfoListByIds(String ids) {
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter -> {
            // Example: "12,15" runs one query for "12" and then one for "15". The results are
            // appended in that order.
            String[] strings = ids.split(",");
            List<InfoBean> dataList = new ArrayList<>();
            for(String resourceId:strings){
                List<InfoBean> cList =DbUtils.getInstance().info().queryBuilder()
                        .where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                                InfoBeanDao.Properties.Mark.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId)
                        .orderAsc(InfoBeanDao.Properties.OrderId)
                        .limit(BaseConfig.COLUMNWITH_LIST_COUNT)
                        .build().list();
                if(cList!=null&&cList.size()>0){
                    dataList.addAll(cList);
                }
            }
            emitter.onNext(dataList);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
