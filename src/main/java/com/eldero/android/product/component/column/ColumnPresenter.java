/*
 * Loads a channel's layout and its column lists for a fragment view, both from what the models
 * return and from the server. The methods requestComppage, requestAllcolUrl and requestColUrl
 * compare the server's change flag with one saved in SPUtils under a per-channel or per-category
 * key. Only when that flag changes do they delete the stored ResourceBean rows and insert the
 * parsed ones; for the home layout this also covers the InfoBean and LightAppBean rows under mark
 * "c". The home layout shows the freshly parsed list directly, while the column paths refresh the
 * view through getAllcolInfo or getColInfo after writing. Every subscription is tied to the
 * fragment's DESTROY event, and every view call first checks getView() for null.
 */
package com.eldero.android.product.component.column;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.home.HomeModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppParser;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnPresenter extends BasePresenter<ColumnContract.View, FragmentEvent> implements ColumnContract.Presenter {

    /**
     * Backs the home-layout query and request; all column methods go through mColumnModel instead.
     */
    private HomeModel mHomeModel = new HomeModel();
    private ColumnModel mColumnModel = new ColumnModel();


    /**
     * 首页自定义布局数据加载与展示
     */

    @Override
    @SuppressLint("CheckResult")
    public void queryComppage(String channelId) {
        // Shows the layout returned for channelId only when at least one resource comes back; a
        // null or empty list, or any failure, makes no view call at all.
        mHomeModel.queryChancates(channelId)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> datas) {
                        if(datas != null && datas.size() > 0){
                            if(getView() != null){
                                getView().showHomePage(datas);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void requestComppage(String channelid) {
        // Fetches the channel's layout and parses the JSON by hand, not through ColumnParser, then
        // writes resources, infos and apps itself before showing the parsed list.
        mHomeModel.requestFirst(channelid)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        try{
                            // The saved flag is keyed per channel as "comppage_" + channelid. The
                            // default "-1" makes the first response count as changed.
                            String oldflag = SPUtils.init().getString("comppage_"+channelid,"-1");
                            JSONObject object = new JSONObject(string);
                            String flag = object.optString("flag","");
                            // An empty flag is handled like an unchanged one: with "5" saved, a
                            // response flag of "5" or "" only ends the refresh, while "6" rebuilds
                            // and stores the layout.
                            if(!StringUtils.isEmpty(flag) && !flag.equals(oldflag)){
                                JSONArray resource = object.optJSONArray("resource");
                                if(resource != null && resource.length() > 0){
                                    List<ResourceBean> resourcelist = new ArrayList<>();
                                    for(int i=0;i<resource.length();i++){
                                        JSONObject obj = resource.optJSONObject(i);
                                        // Each resource object becomes a ResourceBean bound to the
                                        // channelid argument; its nested infos and apps arrays are
                                        // stored under that bean's resource id.
                                        ResourceBean bean = parserResource(obj,channelid);
                                        JSONArray infos = obj.optJSONArray("infos");
                                        JSONArray apps = obj.optJSONArray("apps");
                                        if(infos != null && infos.length() > 0){
                                            List<InfoBean> infolist = new ArrayList<>();
                                            for(int j=0;j<infos.length();j++){
                                                InfoBean infobean = parserInfos(infos.optJSONObject(j),bean.getResourceId());
                                                infolist.add(infobean);
                                            }
                                            // Info rows for this resource with mark "c" are
                                            // deleted before the new list is inserted, so a
                                            // repeated refresh replaces them instead of adding to
                                            // them; rows with any other mark for the same resource
                                            // are kept.
                                            DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),InfoBeanDao.Properties.Mark.eq("c"))
                                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                                            DbUtils.getInstance().info().insertInTx(infolist);
                                            // The list is attached in memory as well, because
                                            // infos is transient on ResourceBean and is not stored
                                            // with the resource row.
                                            bean.setInfos(infolist);
                                        }
                                        if(apps != null && apps.length() > 0){
                                            List<LightAppBean> applist = new ArrayList<>();
                                            for(int j=0;j<apps.length();j++){
                                                // AppParser builds each app; the resource id and
                                                // mark "c" are set afterwards so the delete below
                                                // matches these rows on the next refresh.
                                                LightAppBean appbean = AppParser.parserApps(apps.optJSONObject(j));
                                                appbean.setResourceid(bean.getResourceId());
                                                appbean.setMark("c");
                                                applist.add(appbean);
                                            }
                                            DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c"))
                                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                                            DbUtils.getInstance().app().insertInTx(applist);
                                            bean.setApps(applist);
                                        }
                                        resourcelist.add(bean);
                                    }
                                    //将数据保存数据库
                                    DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                                    // All of the channel's resource rows are replaced at once,
                                    // after every info and app list is written; a resource absent
                                    // from the new response disappears, but info and app rows are
                                    // only cleared for resources present in it.
                                    DbUtils.getInstance().resource().insertInTx(resourcelist);
                                    // The new flag is stored only once the rows are written.
                                    SPUtils.init().put("comppage_"+channelid,flag);
                                    if (getView() != null) {
                                        getView().showHomePage(resourcelist);
                                    }
                                } else if (getView() != null) {
                                    // A changed flag with a missing or empty resource array shows
                                    // the empty view and leaves stored resources and the saved
                                    // flag untouched.
                                    getView().showEmptyView();
                                }
                            } else if (getView() != null) {
                                // Nothing is parsed or written in this case; only finishRefresh is
                                // called.
                                getView().finishRefresh();
                            }
                        }catch (JSONException e){
                            // A malformed body is logged and handled like a failed request,
                            // without a message.
                            e.printStackTrace();
                            if(getView() != null){
                                getView().showEmptyView();
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // A failed request shows the empty view and toasts the server's message,
                        // whatever is already stored for the channel.
                        if(getView() !=null){
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }
                });
    }



    /**
     * Copies one resource's fields from JSON, defaulting missing strings to "", orderid and
     * issearch to 0 and iscomment to 1. Channel id comes from the caller, not the JSON. Fields not
     * read here, such as cateid, isShow and isshowtopview, keep ResourceBean's own defaults of "",
     * "1" and "0".
     */
    private ResourceBean parserResource(JSONObject obj,String channelId) {
        ResourceBean bean = new ResourceBean();
        bean.setChannelid(channelId);
        bean.setResourceId(obj.optString("resourceid",""));
        bean.setParid(obj.optString("parid",""));
        bean.setResourceName(obj.optString("resourcename",""));
        bean.setInventtype(obj.optString("inventtype",""));
        bean.setCommonType(obj.optString("commontype",""));
        bean.setHudongType(obj.optString("hudongtype",""));
        bean.setHudongUrl(obj.optString("hudongurl",""));
        bean.setLightapptype(obj.optString("lightapptype",""));
        bean.setLightappurl(obj.optString("lightappurl",""));
        bean.setResourceType(obj.optString("resourcetype",""));
        bean.setCateimgUrl(obj.optString("cateimgurl",""));
        bean.setIslogin(obj.optString("islogin",""));
        bean.setBannerid(obj.optString("bannerid",""));
        bean.setOrderid(obj.optInt("orderid",0));
        bean.setIscomment(obj.optInt("iscomment",1));
        bean.setIssearch(obj.optInt("issearch",0));
        bean.setTime(obj.optString("time",""));
        bean.setApplayout(obj.optString("applayout",""));
        return bean;
    }

    /**
     * Builds one InfoBean tagged with mark "c" and the owning resource id, so it can be found and
     * replaced per resource. The key titleid feeds the info id and titletext the title; missing
     * numbers default to 0, except iscomment, which defaults to 1.
     */
    private InfoBean parserInfos(JSONObject obj,String resourceId) {
        InfoBean bean = new InfoBean();
        bean.setMark("c");
        bean.setResourceId(resourceId);
        bean.setInfoId(obj.optString("titleid",""));
        bean.setInfotitle(obj.optString("titletext",""));
        bean.setTitleSubtext(obj.optString("titlesubtext",""));
        bean.setTime(obj.optString("time",""));
        bean.setSource(obj.optString("source",""));
        bean.setOrderId(obj.optInt("orderid",0));
        bean.setImageurl(obj.optString("imageurl",""));
        bean.setUrl(obj.optString("url",""));
        bean.setTopId(obj.optInt("topid",0));
        bean.setPoiLocation(obj.optString("poilocation",""));
        bean.setPoitype(obj.optString("poitype",""));
        bean.setAddress(obj.optString("address",""));
        bean.setInfoType(obj.optString("infotype",""));
        bean.setListType(obj.optString("listtype",""));
        bean.setZtid(obj.optString("ztid",""));
        bean.setZname(obj.optString("zname",""));
        bean.setCommentcount(obj.optInt("commentcount",0));
        bean.setIscomment(obj.optInt("iscomment",1));
        bean.setAudiotime(obj.optString("audiotime",""));
        bean.setAudiourl(obj.optString("audiourl",""));
        bean.setTagname(obj.optString("tagname",""));
        bean.setTagcolor(obj.optString("tagcolor",""));
        return bean;
    }



    /**
     * 栏目数据加载与展示
     */
    @Override
    public void getAllcolInfo(String channelId, String isShow) {
        // Routes the returned columns by isShow: null, "" and "1" go to showColumnList, and any
        // other value, for example "0", goes to noShowColumnList. A null or empty result, or a
        // failure, makes no view call.
        mColumnModel.queryChancates(channelId, isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> datas) {
                        if(datas != null && datas.size() > 0){
                            if(isShow != null && !"".equals(isShow) && !"1".equals(isShow)){
                                //非显示栏目列表
                                if(getView() != null){
                                    getView().noShowColumnList(datas);
                                }
                            }else{
                                //显示的栏目
                                if(getView() != null){
                                    getView().showColumnList(datas);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void requestAllcolUrl(final String id, final String isShow) {
        // Reads the flag saved under "chancates_" + id (default "-1") and sends it as the flag
        // parameter; the same captured value is later compared with the parsed flag.
        final String oldflag = SPUtils.init().getString("chancates_"+id,"-1");
        mColumnModel.requestChancates()
                .addParam("channelid",id)
                .addParam("flag",oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // An empty body ends the callback with no storage change and no view call.
                        if(StringUtils.isEmpty(string)){
                            return;
                        }
                        ColumnParser parser = new ColumnParser();
                        // ColumnParser receives true here and false in requestColUrl.
                        ColumnEntity colSet = parser.parseCol(string,id,true);
                        String newflag = colSet.getFlag();
                        // Unlike requestComppage, the new flag is saved before the rows are
                        // replaced. A null or unchanged flag skips both the write and the reload,
                        // so the view is only updated when the flag changed.
                        if(newflag != null && !newflag.equals(oldflag)){
                            SPUtils.init().put("chancates_"+id,newflag);
                            //删除旧数据，存入新数据，从数据库再查询出来显示出来
                            QueryBuilder<ResourceBean> deleteQuery = DbUtils.getInstance().resource().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Channelid.eq(id));
                            // Rows are matched by channel id, the same key requestComppage deletes
                            // by, so either refresh replaces what the other stored for that
                            // channel.
                            deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                            // A null resource list still leaves the channel's rows cleared before
                            // the reload.
                            if(colSet.getResource() != null){
                                DbUtils.getInstance().resource().insertInTx(colSet.getResource());
                            }
                            //获取数据和设置view
                            getAllcolInfo(id,isShow);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void updateIsShow(ResourceBean bean, String isshow) {
        // Passes straight to ColumnModel; no view update follows here.
        mColumnModel.updateIsShow(bean,isshow);
    }

    @Override
    public void updateOrderId(List<ResourceBean> allData, String pid) {
        // Also delegates directly, passing pid through unchanged, with no view update.
        mColumnModel.updateOrderId(allData,pid);
    }

    @Override
    public void getColInfo(String cid, String fid) {
        // Unlike getAllcolInfo, the result goes to showColumnList even when it is null or empty,
        // and no isShow routing is applied.
        mColumnModel.queryCates(cid,fid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> datas) {
                        if(getView() != null){
                            getView().showColumnList(datas);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void getFatherColInfo(String fid) {

    }

    @Override
    public void requestColUrl(final String id) {
        // Same flag handling as requestAllcolUrl, but the key is "cates_" + id and the saved flag
        // is handed to requestCates together with id.
        final String oldflag = SPUtils.init().getString("cates_"+id,"-1");
        mColumnModel.requestCates(id,oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        if(StringUtils.isEmpty(string)){
                            return;
                        }
                        ColumnParser parser = new ColumnParser();
                        ColumnEntity colSet = parser.parseCol(string,id,false);
                        String newflag = colSet.getFlag();
                        // A changed, non-null flag is saved and the category's rows are replaced.
                        // Either way, getColInfo then runs with id as both arguments, so the view
                        // is refreshed after every non-empty response, even when nothing changed.
                        if(newflag != null && !newflag.equals(oldflag)){
                            SPUtils.init().put("cates_"+id,newflag);
                            //删除旧数据，存入新数据，从数据库再查询出来显示出来
                            QueryBuilder<ResourceBean> deleteQuery = DbUtils.getInstance().resource().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(id));
                            // Old rows are matched by category id here, not by channel id as in
                            // requestAllcolUrl.
                            deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                            DbUtils.getInstance().resource().insertInTx(colSet.getResource());
                        }
                        //获取数据和设置view
                        getColInfo(id,id);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void requestCardColUrl(String id, String date, String isShow) {

    }
}
