/*
 * Drives the home screen by fetching a channel's page of resource columns, storing it in the local
 * database and passing it to the view. It also makes side requests for one column's apps, the
 * district apps, the user's own apps and per-column view counts. Each request is tied to the
 * fragment lifecycle until DESTROY, and every view call first checks getView() for null because a
 * reply can arrive after the view is gone. requestComppage is the refresh path: it compares the
 * server flag with the version kept through SPUtils, rewrites the channel's resources, infos and
 * apps, then calls requestBuryPoint.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppModel;
import com.eldero.android.product.component.lightapp.model.AppParser;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View, FragmentEvent> implements HomeContract.Presenter {
    /**
     * Both models are created once per presenter and reused by every request it makes;
     * requestAppList and requestDistrictList create their own AppModel instead.
     */
    private HomeModel mHomeModel = new HomeModel();
    private FavoriteModel favoriteModel = new FavoriteModel();

    @Override
    @SuppressLint("CheckResult")
    public void queryComppage(String channelid) {
        // Binding until FragmentEvent.DESTROY ends the subscription when the fragment is
        // destroyed, so no callback runs after that.
        mHomeModel.queryChancates(channelid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        // A null or empty result is ignored and the view keeps what it shows.
                        // Failures are also ignored (see onFail below), so this path never shows
                        // the empty view.
                        if(resourceBeans != null && resourceBeans.size() > 0){
                            if (getView() != null){
                                getView().showHomePage(resourceBeans);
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
        // execute with the lifecycle and DESTROY drops the callback once the fragment is
        // destroyed; the body arrives here as a raw JSON string.
        mHomeModel.requestFirst(channelid).execute(getLifecycle(),FragmentEvent.DESTROY,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // The version is kept per channel as "comppage_" + channelid. With no
                            // stored version the default is "-1", so on first run any non-empty
                            // flag from the server counts as new.
                            String comppageversion = SPUtils.init().getString("comppage_"+channelid,"-1");
                            // A body that is not a JSON object throws here and goes straight to
                            // the catch block, before anything is written to the database or
                            // SPUtils.
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing flag becomes "", which fails the check below. For example,
                            // with "5" stored, a reply flagged "5" only finishes the refresh,
                            // while "6" rebuilds the page.
                            String flag = jsonObject.optString("flag", "");
                            if(!StringUtils.isEmpty(flag) && !flag.equals(comppageversion)) {
                                // The new flag is stored only once its page is written below. If
                                // the resource array is missing or empty, the empty view is shown
                                // and the stored version stays as it was.
                                JSONArray resourceArray = jsonObject.optJSONArray("resource");
                                if (resourceArray != null && resourceArray.length() > 0) {
                                    // Beans are collected in server order; the same list is stored
                                    // and then shown, so display order equals the order of the
                                    // resource array.
                                    List<ResourceBean> list = new ArrayList<>();
                                    for (int i = 0; i < resourceArray.length(); i++) {
                                        // Each element is expected to be a JSON object;
                                        // parserResource and the later optJSONArray calls read
                                        // from it directly.
                                        JSONObject resourceObject = resourceArray.optJSONObject(i);
                                        //解析资源栏目列表
                                        ResourceBean resourceBean = parserResource(resourceObject,channelid);
                                        //解析新闻列表
                                        JSONArray infoArray = resourceObject.optJSONArray("infos");
                                        //解析服务列表
                                        JSONArray appArray = resourceObject.optJSONArray("apps");
                                        //存储新闻列表
                                        if (infoArray != null && infoArray.length() > 0) {
                                            List<InfoBean> infoBeans = new ArrayList<>();
                                            for (int j = 0; j < infoArray.length(); j++) {
                                                JSONObject infoObject = infoArray.optJSONObject(j);
                                                // Each info takes the resource id of its column and
                                                // the mark "c" set in parserInfos; these are the
                                                // same two keys the delete below uses.
                                                InfoBean infoBean = parserInfos(infoObject,resourceBean.getResourceId());
                                                infoBeans.add(infoBean);
                                            }
                                            // Old rows for this resource with mark "c" are removed
                                            // before the insert, so repeated refreshes do not pile
                                            // up duplicates. Rows with any other mark are left
                                            // untouched.
                                            DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                                    InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                            // insertInTx writes the whole batch of infos for this
                                            // column in one transaction.
                                            DbUtils.getInstance().info().insertInTx(infoBeans);
                                            // The parsed infos are also attached to the bean, so
                                            // the view gets them without reading back from the
                                            // database.
                                            resourceBean.setInfos(infoBeans);
                                        }
                                        //存储服务列表
                                        if (appArray != null && appArray.length() > 0) {
                                            List<LightAppBean> lightAppBeans = new ArrayList<>();
                                            for (int j = 0; j < appArray.length(); j++) {
                                                JSONObject appObject = appArray.optJSONObject(j);
                                                // Unlike requestAppList, these apps go through
                                                // AppParser, and the resource id and mark are set by
                                                // hand after parsing.
                                                LightAppBean lightAppBean = AppParser.parserApps(appObject);
                                                lightAppBean.setResourceid(resourceBean.getResourceId());
                                                //设置mark标志，用来区分服务，区分栏目服务和我的服务
                                                lightAppBean.setMark("c");
                                                lightAppBeans.add(lightAppBean);
                                            }
                                            // Same delete-then-insert as for infos, keyed on
                                            // resource id plus mark "c". If a column arrives with
                                            // no apps, this branch is skipped and its earlier apps
                                            // stay stored.
                                            DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                                    LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                            DbUtils.getInstance().app().insertInTx(lightAppBeans);
                                            resourceBean.setApps(lightAppBeans);
                                        }
                                        list.add(resourceBean);
                                    }
                                    // All stored resources of the channel are deleted at once,
                                    // after the loop, so a column the server no longer sends
                                    // disappears from the resource table.
                                    DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().resource().insertInTx(list);
                                    //向SP设值，记录comppage版本信息
                                    SPUtils.init().put("comppage_"+channelid,flag);
                                    if (getView() != null) {
                                        //刷新页面
                                        getView().showHomePage(list);
                                    }
                                    // View counts are refreshed only after a new page has been
                                    // stored, not when the flag is unchanged.
                                    requestBuryPoint();
                                } else{
                                    if (getView() != null) {
                                        //刷新页面
                                        getView().showEmptyView();
                                    }
                                }
                            } else {
                                // The flag is empty or equal to the stored version: nothing is
                                // parsed, stored or redrawn, and only the pull-to-refresh
                                // indicator is finished.
                                if (getView() != null) {
                                    getView().finishRefresh();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is logged and handled like a failed
                            // request, without a message: the running refresh is finished.
                            e.printStackTrace();
                            // The flag is left unchanged here too, so the same reply is parsed
                            // again on the next refresh.
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A network or server failure shows the empty view and passes the failure
                        // message to the view as a toast.
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(msg);
                        }
                    }
                });
    }

    /**
     * 请求轻应用列表
     * @param columnId 栏目id
     * @param num 区块编号
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestAppList(String columnId, String num) {
        // Loads the app list of one column. num is not sent; it is only handed back to the view
        // with the result. Items are mapped by Gson field names rather than AppParser, so
        // no mark is set on them.
        new AppModel().requestAppList(columnId)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A new Gson is built for each reply; it maps each object by matching JSON
                        // keys to LightAppBean field names.
                        Gson gson = new Gson();
                        List<LightAppBean> beans = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray appArray = jsonObject.optJSONArray("apps");
                            if(appArray != null && appArray.length() > 0) {
                                for (int i = 0; i < appArray.length(); i++) {
                                    JSONObject appObject = appArray.optJSONObject(i);
                                    // Each app object is turned back into a string so Gson can map
                                    // it; keys that match no field are dropped.
                                    LightAppBean lightAppBean = gson.fromJson(appObject.toString(), LightAppBean.class);
                                    beans.add(lightAppBean);
                                }
                                // num is passed through unchanged so the view can tell which block
                                // the list belongs to.
                                if (getView() != null){
                                    getView().showAppList(beans,num);
                                }
                            } else {
                                if (getView() != null) {
                                    //刷新页面
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the view gets neither a list nor the
                            // empty view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Unlike requestComppage, no toast is shown here; only the empty view.
                        if (getView() != null){
                            getView().showEmptyView();
                        }
                    }
                });
    }

    /**
     * 请求政务轻应用列表
     */
    @Override
    public void requestDistrictList(){
        // Parsing matches requestAppList, but an empty reply, a parse error or a failure produces
        // no view call at all, so the district area keeps its previous content.
        new AppModel().requestDistrict().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                List<LightAppBean> beans = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray appArray = jsonObject.optJSONArray("apps");
                    if(appArray != null && appArray.length() > 0) {
                        for (int i = 0; i < appArray.length(); i++) {
                            JSONObject appObject = appArray.optJSONObject(i);
                            LightAppBean lightAppBean = gson.fromJson(appObject.toString(), LightAppBean.class);
                            beans.add(lightAppBean);
                        }
                        if (getView() != null) {
                            // The view receives the beans as Gson mapped them, with no resource id
                            // or mark set.
                            getView().refreshDistrict(beans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });

    }

    /**
     * 获取无码服务埋点数据
     */
    @Override
    public void requestBuryPoint() {
        // 1*24*60*60*1000 is 86,400,000 ms, one day, which fits in an int. The end date is
        // therefore this moment tomorrow, formatted by formatDate2.
        String date = TimeUtils.formatDate2(System.currentTimeMillis()+1*24*60*60*1000);
        // The form has a single field, endDate. The reply is read as a string and parsed by hand
        // below.
        HttpUtils.post("http://portal.example/jmportal_xcx/interfaces/matterWork/selColumnCountById.do")
                .upForms("endDate",date)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // All single quotes are stripped from the body before parsing, so
                            // quotes inside values are lost too.
                            JSONObject jsonObject = new JSONObject(s.replaceAll("\'",""));
                            // optInt gives 0 when code is missing or not a number, so such replies
                            // are skipped like any non-200 code.
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // countNumList is read as a string and parsed again as an array.
                                // The result replaces the app-wide static columnViews, which every
                                // other reader of that field sees. If parsing fails, the old value
                                // stays.
                                JmportalApplication.columnViews = new JSONArray(jsonObject.optString("countNumList"));
                                Log.d("burypoint",JmportalApplication.columnViews.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void requestMineAppList(String token) {
        // The token and the literal "1" are passed to FavoriteModel as they are; the reply lists
        // the items under "resources", not "apps".
        favoriteModel.requestCollectionList(token,"1").execute(getLifecycle(),FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<LightAppBean> lightAppBeans = new ArrayList<>();
                    JSONObject jsonobject = new JSONObject(s);
                    JSONArray appArray = jsonobject.optJSONArray("resources");
                    if(appArray != null && appArray.length() > 0){
                        for (int i = 0; i < appArray.length(); i++){
                            JSONObject appObject = appArray.optJSONObject(i);
                            LightAppBean lightAppBean =AppParser.parserApps(appObject);
                            //设置mark标志，用来区分服务是在栏目服务列表中的还是在我的服务列表中
                            lightAppBean.setMark("f");
                            lightAppBeans.add(lightAppBean);
                        }
                        if (getView() != null) {
                            //刷新页面
                            getView().showMineAppList(lightAppBeans);
                        }
                    }else {
                        // An empty list, a parse error and a request failure all end in
                        // showNoMineAppList, so the view has a single no-data state.
                        if (getView() != null) {
                            //刷新页面
                            getView().showNoMineAppList();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        //刷新页面
                        getView().showNoMineAppList();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    //刷新页面
                    getView().showNoMineAppList();
                }
            }
        });
    }


    /**
     * 解析资源列表
     * @param resourceObject 资源信息
     * @param channelid 频道id
     */
    private ResourceBean parserResource(JSONObject resourceObject,String channelid){
        // Every field is read with opt and a default, so missing keys never throw: strings become
        // "", orderid and issearch become 0, and iscomment becomes 1. The caller supplies the
        // channel id, which is not read from the JSON.
        ResourceBean resourceBean = new ResourceBean();
        //频道id
        resourceBean.setChannelid(channelid);
        //资源ID
        resourceBean.setResourceId(resourceObject.optString("resourceid",""));
        //父栏目资源
        resourceBean.setParid(resourceObject.optString("parid",""));
        //资源名称
        resourceBean.setResourceName(resourceObject.optString("resourcename",""));
        //配置类型  01：自动获取  02：灰度发布  03：定制类
        resourceBean.setInventtype(resourceObject.optString("inventtype",""));
        //通用：01：新闻，02：文字，03：图集，04：视频，05：音频
        resourceBean.setCommonType(resourceObject.optString("commontype",""));
        //互动：1 投票，2 问答，3 征集
        resourceBean.setHudongType(resourceObject.optString("hudongtype",""));
        //互动链接
        resourceBean.setHudongUrl(resourceObject.optString("hudongurl",""));
        //轻应用：  01：找法  02：找服务  03：找健康  04：找学习
        resourceBean.setLightapptype(resourceObject.optString("lightapptype",""));
        //轻应用链接地址
        resourceBean.setLightappurl(resourceObject.optString("lightappurl",""));
        //资源内容类型      01:通用 02：互动 03：定制
        resourceBean.setResourceType(resourceObject.optString("resourcetype",""));
        //栏目分类图标
        resourceBean.setCateimgUrl(resourceObject.optString("cateimgurl",""));
        //是否需要登录    1：是  0：否
        resourceBean.setIslogin(resourceObject.optString("islogin",""));
        //轮播图ID
        resourceBean.setBannerid(resourceObject.optString("bannerid",""));
        //orderid
        resourceBean.setOrderid(resourceObject.optInt("orderid",0));
        //是否评论  0 不开启评论 1 开启评论
        resourceBean.setIscomment(resourceObject.optInt("iscomment",1));
        //是否搜索  0不搜索 1 搜索
        resourceBean.setIssearch(resourceObject.optInt("issearch",0));
        //时间
        resourceBean.setTime(resourceObject.optString("time",""));
        // applayout is copied as a string with "" as the default, like the other text fields.
        resourceBean.setApplayout(resourceObject.optString("applayout",""));
        //06 ，切换频道： 比如县市列表应用
        resourceBean.setSpec(resourceObject.optString("spec",""));

        // The bean comes back without infos or apps; requestComppage attaches those after parsing
        // the nested arrays.
        return resourceBean;
    }

    /**
     * Builds one InfoBean from a news object. The resource id comes from the caller, the mark is
     * fixed to "c", and missing keys fall back to "", 0, or 1 for iscomment. Those two keys match
     * the delete condition in requestComppage.
     */
    private InfoBean parserInfos(JSONObject infoObject,String resourceid){
        InfoBean infoBean = new InfoBean();
        //设置mark标志，用来区分新闻t列表类型（栏目id或者是专题id）
        infoBean.setMark("c");
        //资源id
        infoBean.setResourceId(resourceid);
        //新闻列表id
        infoBean.setInfoId(infoObject.optString("titleid",""));
        //新闻标题
        infoBean.setInfotitle(infoObject.optString("titletext",""));
        //新闻摘要
        infoBean.setTitleSubtext(infoObject.optString("titlesubtext",""));
        //时间
        infoBean.setTime(infoObject.optString("time",""));
        //来源
        infoBean.setSource(infoObject.optString("source",""));
        //头条使用orderid，文章没有orderid
        infoBean.setOrderId(infoObject.optInt("orderid",0));
        //新闻图片
        infoBean.setImageurl(infoObject.optString("imageurl",""));
        //文章链接
        infoBean.setUrl(infoObject.optString("url",""));
        //文章顶部（专题添加此字段）
        infoBean.setTopId(infoObject.optInt("topid",0));
        //地点经纬度
        infoBean.setPoiLocation(infoObject.optString("poilocation",""));
        //特殊地点
        infoBean.setPoitype(infoObject.optString("poitype",""));
        //地点
        infoBean.setAddress(infoObject.optString("address",""));
        //新闻类型 k表示扩展型 h表示红色主题新闻
        infoBean.setInfoType(infoObject.optString("infotype",""));
        //列表类型 t表示专题文章 d表示纯文字型 c表示普通的或者上述没有的类型
        infoBean.setListType(infoObject.optString("listtype",""));
        //专题链接id（用做栏目列表类型判断）
        infoBean.setZtid(infoObject.optString("ztid",""));
        //专题名字
        infoBean.setZname(infoObject.optString("zname",""));
        //评论总数
        infoBean.setCommentcount(infoObject.optInt("commentcount",0));
        //是否评论
        infoBean.setIscomment(infoObject.optInt("iscomment",1));
        //音频时长
        infoBean.setAudiotime(infoObject.optString("audiotime",""));
        //音频链接
        infoBean.setAudiourl(infoObject.optString("audiourl",""));
        //标签名称
        infoBean.setTagname(infoObject.optString("tagname",""));
        //标签颜色
        infoBean.setTagcolor(infoObject.optString("tagcolor",""));

        return infoBean;
    }
}
