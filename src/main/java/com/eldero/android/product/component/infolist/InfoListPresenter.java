/*
 * Drives the info-list screen by combining InfoListModel, InfoListParser, the local database and
 * SharedPreferences, and reports results through the view callbacks. A refresh sends type "1" with
 * empty paging markers, stores the response flag under "infolist_"+resourceId, and hands the items
 * to either the banner callback or the list callback. Load-more sends type "2" with the caller's
 * topId, orderId and time, and hands the merged items to showMoreInfoList. Only requestRefresh
 * writes to the database, replacing each resource's cached "c" rows, and queryInfoList reads those
 * rows back for the local callbacks. Each callback checks getView() for null before using it.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class InfoListPresenter extends BasePresenter<InfoListContract.View,FragmentEvent> implements InfoListContract.Presenter{

    /**
     * A single model instance serves all the request methods.
     */
    private InfoListModel mInfoListModel =new InfoListModel();


    @Override
    @SuppressLint("CheckResult")
    public void queryInfoList(String id,int limit, boolean isBanner) {
        mInfoListModel.queryInfoList(id,limit)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infoBeanList -> {
                    // An empty cache triggers no callback at all, so the view keeps whatever it
                    // already shows.
                    if (infoBeanList != null && infoBeanList.size() > 0) {
                        if (getView() != null) {
                            if(isBanner){
                                List<String> imageurlList = new ArrayList<>();
                                List<String> titleList = new ArrayList<>();
                                for (InfoBean infoBean : infoBeanList) {
                                    String imageurl = infoBean.getImageurl();
                                    // Example: "a.jpg,b.jpg" gives "a.jpg" as the banner image. A
                                    // value without a comma is used unchanged.
                                    if(imageurl.contains(",")){
                                        String[] split = imageurl.split(",");
                                        imageurl = split[0];
                                    }
                                    imageurlList.add(imageurl);
                                    titleList.add(infoBean.getInfotitle());
                                }
                                // The image and title lists stay index-aligned with infoBeanList,
                                // because the loop adds exactly one entry to each per bean.
                                getView().showLocalBanner(infoBeanList,imageurlList,titleList);
                            }else{
                                getView().showLocalList(infoBeanList);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestRefresh(String resourceId, int page,boolean isBanner) {
        // A refresh asks for the first window: type "1" and empty topId, orderId and time. page is
        // sent as its decimal string.
        mInfoListModel.requestInfoList(resourceId,"","","","1",page+"")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<InfoListEntity> infoListEntityList = new InfoListParser().parserInfo(json);
                        if(infoListEntityList!=null&&infoListEntityList.size()>0){
                            // Stores the first entity's flag so the next list request for this
                            // resource sends it. All entities carry the same top-level flag.
                            SPUtils.init().put("infolist_"+resourceId,infoListEntityList.get(0).getFlag());
                            List<InfoBean> infoBeanList = new ArrayList<>();
                            for (InfoListEntity infoListEntity : infoListEntityList) {
                                List<InfoBean> info = infoListEntity.getInfo();
                                // A resource that returned no items keeps its old cached rows,
                                // because the delete runs only when there is something to insert.
                                if(info.size()>0){
                                    // Removes only this resource's "c" rows before inserting, so
                                    // the cache holds the latest refresh instead of growing with
                                    // every refresh. The resource id is taken from the first item,
                                    // since the parser sets the same id on all items of one
                                    // entity.
                                    DbUtils.getInstance().info().queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(info.get(0).getResourceId()))
                                            .where(InfoBeanDao.Properties.Mark.eq("c"))
                                            .buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    // insertInTx writes the whole batch in one transaction.
                                    DbUtils.getInstance().info().insertInTx(info);
                                }
                                // Items from every resource in the response are merged into one
                                // list for the view, in response order.
                                infoBeanList.addAll(info);
                            }
                            if(getView()!=null){
                                if(isBanner){
                                    List<String> imageurlList = new ArrayList<>();
                                    List<String> titleList = new ArrayList<>();
                                    for (InfoBean infoBean : infoBeanList) {
                                        String imageurl = infoBean.getImageurl();
                                        if(imageurl.contains(",")){
                                            String[] split = imageurl.split(",");
                                            imageurl = split[0];
                                        }
                                        imageurlList.add(imageurl);
                                        titleList.add(infoBean.getInfotitle());
                                    }
                                    getView().showBannerList(infoBeanList,imageurlList,titleList);
                                }else {
                                    getView().showRefreshList(infoBeanList);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if(getView()!=null){
                            getView().showRefreshError();
                        }
                    }
                });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int page) {
        // Load-more sends type "2" together with the caller's topId, orderId and time markers.
        mInfoListModel.requestInfoList(resourceId,topId,orderId,time,"2",page+"")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<InfoListEntity> infoListEntityList = new InfoListParser().parserInfo(json);
                        // Stores the flag the same way refresh does, but the loaded items are
                        // never written to the database. The cache therefore holds only what the
                        // last refresh saved.
                        if(infoListEntityList.size()>0){
                            SPUtils.init().put("infolist_"+resourceId,infoListEntityList.get(0).getFlag());
                        }
                        // An empty parse result still reaches showMoreInfoList as an empty list.
                        List<InfoBean> infoBeanList = new ArrayList<>();
                        for (InfoListEntity infoListEntity : infoListEntityList) {
                            infoBeanList.addAll(infoListEntity.getInfo());
                        }
                        if(getView()!=null){
                            getView().showMoreInfoList(infoBeanList);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if(getView()!=null){
                            getView().showMoreError();
                        }
                    }
                });
    }

    @Override
    public void requestGnRefresh(String resourceId, int page,boolean isBanner) {
        // Works like requestRefresh but uses the Gn request, and neither deletes nor inserts
        // database rows; it only stores the flag. Both variants write the same
        // "infolist_"+resourceId key.
        mInfoListModel.requestGnInfoList(resourceId,"","","","1",page+"")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<InfoListEntity> infoListEntityList = new InfoListParser().parserInfo(json);
                        if(infoListEntityList!=null&&infoListEntityList.size()>0){
                            SPUtils.init().put("infolist_"+resourceId,infoListEntityList.get(0).getFlag());
                            List<InfoBean> infoBeanList = new ArrayList<>();
                            for (InfoListEntity infoListEntity : infoListEntityList) {
                                infoBeanList.addAll(infoListEntity.getInfo());
                            }
                            if(getView()!=null){
                                if(isBanner){
                                    List<String> imageurlList = new ArrayList<>();
                                    List<String> titleList = new ArrayList<>();
                                    for (InfoBean infoBean : infoBeanList) {
                                        String imageurl = infoBean.getImageurl();
                                        if(imageurl.contains(",")){
                                            String[] split = imageurl.split(",");
                                            imageurl = split[0];
                                        }
                                        imageurlList.add(imageurl);
                                        titleList.add(infoBean.getInfotitle());
                                    }
                                    getView().showBannerList(infoBeanList,imageurlList,titleList);
                                }else {
                                    getView().showRefreshList(infoBeanList);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if(getView()!=null){
                            getView().showRefreshError();
                        }
                    }
                });
    }

    @Override
    public void requestGnMore(String resourceId, String topId, String orderId, String time, int type, int page) {
        // Mirrors requestMore on the Gn request and writes the same preference key for the flag.
        mInfoListModel.requestGnInfoList(resourceId,topId,orderId,time,"2",page+"")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<InfoListEntity> infoListEntityList = new InfoListParser().parserInfo(json);
                        if(infoListEntityList.size()>0){
                            SPUtils.init().put("infolist_"+resourceId,infoListEntityList.get(0).getFlag());
                        }
                        List<InfoBean> infoBeanList = new ArrayList<>();
                        for (InfoListEntity infoListEntity : infoListEntityList) {
                            infoBeanList.addAll(infoListEntity.getInfo());
                        }
                        if(getView()!=null){
                            getView().showMoreInfoList(infoBeanList);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if(getView()!=null){
                            getView().showMoreError();
                        }
                    }
                });
    }
}
