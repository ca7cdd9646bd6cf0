/*
 * Supplies the home page data for a channel from two sources. queryChancates reads the channel's
 * units from the local database in ascending order id, attaches to each unit of type "2" its infos
 * and to each unit of type "3" its apps, and emits the whole list once. requestFirst only builds
 * the GET request for the channel's page with its fixed and per-call parameters; the caller runs
 * it.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class HomeModel {

    public Observable<List<ResourceBean>> queryChancates(String channelId) {
        Observable<List<ResourceBean>> observable = Observable.create(emitter -> {
            // All queries run inside the Observable's subscribe; an unknown channel emits an empty
            // list and then completes.
            List<ResourceBean> resourceBeanList = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                    .orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build().list();
            for (ResourceBean resourceBean : resourceBeanList) {
                if ("2".equals(resourceBean.getResourceType())) {
                    // Infos are limited to rows marked "c" and sorted by top id descending, then
                    // by order id ascending. Apps use the same mark filter but no sort order, and
                    // units of any other type get neither.
                    resourceBean.setInfos(DbUtils.getInstance().info().queryBuilder()
                            .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                    InfoBeanDao.Properties.Mark.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                            .build().list());
                } else if ("3".equals(resourceBean.getResourceType())) {
                    resourceBean.setApps(DbUtils.getInstance().app().queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                    LightAppBeanDao.Properties.Mark.eq("c"))
                            .build().list());
                }
            }
            emitter.onNext(resourceBeanList);
            emitter.onComplete();
        });
        return observable.observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }


    public GetRequest requestFirst(String channelId) {
        String uuid = BaseConfig.getUUID();
        // One Date is used for both uniquecode and tokenuuid, so both carry the same millisecond
        // value; the token is the MD5 of that value, a fixed string and the uuid joined in that
        // order.
        Date date = new Date();
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("channelid", channelId);

    }

}
