/*
 * Supplies messages in two ways: stored rows from the local database as an Observable, and a
 * request for a page of pushed messages from the server. The database path is lazy and runs only
 * on subscription, while requestInfoList just builds the request for the caller to send.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.List;

/**
 * @description: 消息模型
 */
public class MessageModel {

    public Observable<List<InfoBean>> queryInfoList() {
        // The query sits inside create, so it runs on each subscription, on whatever scheduler
        // applySchedulers assigns, and not when this method is called.
        return Observable.create((ObservableEmitter<List<InfoBean>> emitter) -> {
            // Only rows marked "m" are returned, which is the mark MessageParser stamps on
            // messages. They are ordered newest sendtime first.
            List<InfoBean> infos =
                    DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                            .orderDesc(InfoBeanDao.Properties.Sendtime).build().list();
            emitter.onNext(infos);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    public GetRequest requestInfoList(String sendTime,String requestType) {
        // One Date feeds both uniquecode and the token hash, so the two values describe the same
        // timestamp.
        Date mDate = new Date();
        String uuid = BaseConfig.getUUID();
        // The flag comes from the "message" preference and falls back to "-1" when it has never
        // been stored.
        String flag = SPUtils.init().getString("message", "-1");
        // tokenuuid is the MD5 of the timestamp, a fixed string and the UUID, joined in that
        // order. Although the parameter is named "page", it carries BaseConfig.LIST_COUNT.
        return HttpUtils.get("http://portal.example/jmportal/interfaces/pushinfolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", mDate.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(mDate.getTime()+"YOUR_TOKEN_SALT"+uuid))
                .addParam("sendtime", sendTime)
                .addParam("type", requestType)
                .addParam("page", String.valueOf(BaseConfig.LIST_COUNT))
                .addParam("flag", flag);
    }
}
