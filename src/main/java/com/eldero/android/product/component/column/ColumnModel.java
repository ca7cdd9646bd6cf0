/*
 * Builds signed GET requests for the channel-category and category endpoints, and reads and writes
 * ResourceBean rows in the local database. Each query is wrapped in an Observable that emits one
 * list ordered by orderid ascending and then completes, on the schedulers supplied by
 * RxSchedulers. Each update runs on a new thread and returns at once, with no completion signal to
 * the caller.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class ColumnModel {
    /**
     * Uses the same signature scheme as the first.do request: tokenuuid is the MD5 of timestamp, a
     * fixed string and uuid, and the timestamp is also sent as uniquecode.
     */
    public GetRequest requestChancates() {
        Date date = new Date();
        String timestamp = date.getTime() + "";
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", timestamp)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(timestamp + "TOKEN_SALT_PLACEHOLDER" + uuid));
    }

    /**
     * cateid names the category, and flag is the one stored for it; type is always 1.
     */
    public GetRequest requestCates(String cateId, String flag) {
        Date date = new Date();
        String timestamp = date.getTime() + "";
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", timestamp)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(timestamp + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("cateid", cateId)
                .addParam("flag", flag)
                .addParam("type", "1");
    }

    /**
     * 功能描述:查询频道下资源信息
     */
    public Observable<List<ResourceBean>> queryChancates(String channelId, String isShow) {
        // The database query runs when the Observable is subscribed to, not when this method is
        // called.
        return Observable.create(emitter -> {
            // An empty isShow returns every row of the channel. Any other value keeps only rows
            // whose isShow equals it, so "1" yields just the shown columns.
            emitter.onNext(StringUtils.isEmpty(isShow) ? DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                    .orderAsc(ResourceBeanDao.Properties.Orderid).build().list() : DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId),
                    ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<ResourceBean>> queryCates(String cateId,String parId) {
        return Observable.create(emitter -> {
            // Rows must match both the category id and the parent id.
            emitter.onNext(DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId),ResourceBeanDao.Properties.Parid.eq(parId))
                    .orderAsc(ResourceBeanDao.Properties.Orderid).build().list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }


    public void updateIsShow(ResourceBean bean, String isShow) {
        // Saves the bean as the caller has already changed it, in one transaction on a new thread.
        new Thread(() -> DbUtils.getInstance().resource().updateInTx(bean)).start();
    }

    /**
     * Renumbers orderid to list position before saving, so the list [C, A, B] stores C=0, A=1,
     * B=2. queryChancates then returns them in that order.
     */
    public void updateOrderId(List<ResourceBean> list, String channelId) {
        new Thread(() -> {
            for (int i=0; i < list.size(); i++) {
                list.get(i).setOrderid(i);
            }
            DbUtils.getInstance().resource().updateInTx(list);
        }).start();
    }
}
