/*
 * Keeps a local database table of favorite InfoBean entries, marked by a Mark value of "f". It
 * also builds HTTP GET requests for the server's collect, cancel, list and check calls, plus a
 * separate set of work-item subscription calls. The local query, insert and delete run inside
 * RxJava Observables with the project's shared schedulers, while isCollection queries directly on
 * the caller's thread. The request methods only build a GetRequest; the caller decides when to
 * send it and how to read the reply. The four collect requests share one set of fixed parameters
 * and a time-based token.
 */
package com.eldero.android.product.component.favorite;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.List;

public class FavoriteModel {

    /**
     * Emits one list of every row marked "f", which may be empty, and then completes. Nothing runs
     * until a subscriber attaches, and the threads come from RxSchedulers.applySchedulers().
     */
    public Observable<List<InfoBean>> queryInfoList() {
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter -> {
            List<InfoBean> infoBeanList = DbUtils.getInstance().info()
                    .queryBuilder()
                    .where(InfoBeanDao.Properties.Mark.eq("f"))
                    .build()
                    .list();
            emitter.onNext(infoBeanList);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Inserts a fresh copy of the given bean, stamped with the current epoch millis as text and
     * with the "f" mark, so the caller's object stays unchanged. The subscribe call is
     * fire-and-forget and returns nothing to the caller.
     */
    @SuppressLint("CheckResult")
    public void insertCollection(InfoBean info) {
        InfoBean infoBean = newInfoBean(info);
        infoBean.setCollectionTime(String.valueOf(System.currentTimeMillis()));
        infoBean.setMark("f");
        Observable.create(o -> DbUtils.getInstance().info().insert(infoBean))
                .compose(RxSchedulers.applySchedulers())
                .subscribe();
    }

    /**
     * Removes every row with this infoId that also carries the "f" mark, so duplicate favorites
     * for one id go together and rows with any other mark stay. Entities already loaded in the
     * session are not detached from its cache.
     */
    public void deleteCollection(String infoId) {
        Observable.create(o -> DbUtils.getInstance().info()
                .queryBuilder()
                .where(InfoBeanDao.Properties.InfoId.eq(infoId)
                , InfoBeanDao.Properties.Mark.eq("f")).buildDelete().executeDeleteWithoutDetachingEntities())
                .compose(RxSchedulers.applySchedulers())
                .subscribe();
    }

    /**
     * Runs synchronously on the calling thread. unique() yields null when no row matches, which
     * gives false; the query expects at most one marked row per infoId.
     */
    public boolean isCollection(String infoId) {
        InfoBean infoBean = DbUtils.getInstance().info()
                .queryBuilder()
                .where(InfoBeanDao.Properties.InfoId.eq(infoId)
                        , InfoBeanDao.Properties.Mark.eq("f")).build().unique();
        return infoBean != null;
    }

    /**
     * Builds the add-favorite request. uniquecode and tokenuuid come from one Date, so the two
     * values agree. For example, at time 1000 ms with uuid "u1", the MD5 input is "1000", then the
     * fixed literal, then "u1".
     */
    public GetRequest requestCollect(String userId, String userName, String infoId,String infoTitle,String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/collect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString((date.getTime() + "YOUR_TOKEN_SALT") + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", type)
                .addParam("collectId", infoId)
                .addParam("infoName", infoTitle);

    }

    /**
     * Uses the same fixed parameters and token as requestCollect, but sends only the user id,
     * collectId and type, with no user name or title.
     */
    public GetRequest requestCancelCollect(String userId, String infoId,String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/cancelCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString((date.getTime() + "YOUR_TOKEN_SALT") + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", infoId)
                .addParam("type", type);

    }

    /**
     * Asks for the user's collected items of one type; unlike the other three collect requests, it
     * sends no collectId.
     */
    public GetRequest requestCollectionList(String userId,String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/inquireCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString((date.getTime() + "YOUR_TOKEN_SALT") + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("type", type);
    }

    /**
     * Checks one item's collected state on the server, sending the same parameters as
     * requestCancelCollect to a different endpoint.
     */
    public GetRequest requestIsCollect(String userId, String infoId, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/realCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString((date.getTime() + "YOUR_TOKEN_SALT") + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", infoId)
                .addParam("type", type);
    }


    /**
     * Copies fields one by one into a new InfoBean, so only the fields listed here reach the
     * stored row; insertCollection sets the collection time and mark afterwards.
     */
    private InfoBean newInfoBean(InfoBean infoBean) {
        InfoBean info = new InfoBean();
        info.setResourceId(infoBean.getResourceId());
        info.setResName(infoBean.getResName());
        info.setInfoId(infoBean.getInfoId());
        info.setInfotitle(infoBean.getInfotitle());
        info.setTitleSubtext(infoBean.getTitleSubtext());
        info.setTime(infoBean.getTime());
        info.setSource(infoBean.getSource());
        info.setOrderId(infoBean.getOrderId());
        info.setImageurl(infoBean.getImageurl());
        info.setUrl(infoBean.getUrl());
        info.setTopId(infoBean.getTopId());
        info.setPoiLocation(infoBean.getPoiLocation());
        info.setPoitype(infoBean.getPoitype());
        info.setAddress(infoBean.getAddress());
        info.setInfoType(infoBean.getInfoType());
        info.setListType(infoBean.getListType());
        info.setZtid(infoBean.getZtid());
        info.setZname(infoBean.getZname());
        info.setCommentcount(infoBean.getCommentcount());
        info.setIscomment(infoBean.getIscomment());
        info.setAudiotime(infoBean.getAudiotime());
        info.setAudiourl(infoBean.getAudiourl());
        info.setTagname(infoBean.getTagname());
        info.setTagcolor(infoBean.getTagcolor());
        return info;
    }

    /**
     * Work-item subscription uses an absolute address and a lower-case userid, and sends none of
     * the uuid, version or token parameters that the collect requests carry; every other field
     * comes straight from the WorkListBean.
     */
    public GetRequest requestWorkCollect(String userId, WorkListBean workListBean) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/subscribe.do")
                .addParam("siteid", "1")
                .addParam("userid", userId)
                .addParam("titleid", workListBean.getTitleid())
                .addParam("title", workListBean.getTitle())
                .addParam("zxid", workListBean.getZxid())
                .addParam("type", workListBean.getType())
                .addParam("sxname", workListBean.getSxname())
                .addParam("hason", workListBean.getHason())
                .addParam("orderid", workListBean.getOrderid())
                .addParam("deptCode", workListBean.getDeptCode())
                .addParam("deptName", workListBean.getDeptName())
                .addParam("innerCode", workListBean.getInnerCode())
                .addParam("ishandle", workListBean.getIshandle());
    }
    /**
     * Cancels a work subscription by titleid alone, the same key that requestWorkCollect sends
     * from getTitleid().
     */
    public GetRequest requestWorkCancelCollect(String userId, String titleId) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/cancelsubscribe.do")
                .addParam("siteid", "1")
                .addParam("userid", userId)
                .addParam("titleid", titleId);

    }

    /**
     * Lists the user's work subscriptions, sending only the site id and the user id.
     */
    public GetRequest requestMineWorkCollection(String userId) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/mysubscribeitem.do")
                .addParam("siteid", "1")
                .addParam("userid", userId);
    }
}
