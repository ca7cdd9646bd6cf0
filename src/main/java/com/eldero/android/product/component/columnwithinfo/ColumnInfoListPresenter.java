/*
 * Loads a category's columns and their info items along two independent paths and hands the
 * results to the view. queryLocal reads cached columns, then the cached banner and the cached
 * per-column info lists. requestRefresh fetches columns from the network and rewrites the cached
 * columns when the server's flag changes. It then fetches the banner and info lists, replacing
 * cached rows before showing them. Both paths group items under one header bean per column, in
 * column order. Every subscription ends at the fragment's DESTROY event, and every view call is
 * guarded by a null check on getView().
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListPresenter extends BasePresenter<ColumnInfoListContract.View, FragmentEvent> implements ColumnInfoListContract.Presenter {

    /**
     * Both models are created once per presenter: ColumnModel supplies columns and InfoListModel
     * supplies info items, cached or remote.
     */
    private ColumnModel mColumnModel;
    private InfoListModel mInfoListModel;

    ColumnInfoListPresenter() {
        mColumnModel = new ColumnModel();
        mInfoListModel = new InfoListModel();
    }

    @Override
    public void queryLocal(String cateId) {
        // The category id is passed as both arguments. The cached columns feed separate banner and
        // info queries, each of which reports to the view when it finishes.
        mColumnModel.queryCates(cateId, cateId)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resources) {
                        if (getView() != null) {
                            getView().setColumnList(resources);
                        }
                        queryBannerList(resources);
                        queryInfoList(resources);
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * 查询本地焦点图列表
     */
    @SuppressLint("CheckResult")
    private void queryBannerList(List<ResourceBean> resourceList) {
        // The banner id comes from the first column only. With no columns or an empty id, no
        // banner query runs and showLocalBanner is not called.
        if (resourceList.size() > 0) {
            String bannerId = resourceList.get(0).getBannerid();
            if (!StringUtils.isEmpty(bannerId)) {
                mInfoListModel.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT)
                        .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(infos -> {
                            if (getView() != null) {
                                getView().showLocalBanner(infos);
                            }
                        });
            }
        }
    }

    /**
     * 查询本地数据
     */
    @SuppressLint("CheckResult")
    private void queryInfoList(List<ResourceBean> resourceList) {
        // Joins the column resource ids with commas and no trailing comma; for example ids 11, 12
        // and 13 become "11,12,13", and an empty column list gives an empty string.
        StringBuilder resourceIds = new StringBuilder();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean bean = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                resourceIds.append(bean.getResourceId());
            } else {
                resourceIds.append(bean.getResourceId());
                resourceIds.append(",");
            }
        }
        mInfoListModel.queryInfoListByIds(resourceIds.toString())
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infos -> {
                    // Nothing is shown when the cache has no items, so an empty cache leaves the
                    // status view to the refresh path.
                    if (infos != null && infos.size() > 0) {
                        List<InfoBean> allInfos = new ArrayList<>();
                        //分组
                        for (ResourceBean resourceBean : resourceList) {
                            String resourceId = resourceBean.getResourceId();

                            // Each column adds a header bean with its id, name, time and show
                            // type, followed by the cached items with the same resource id. A
                            // column with no items still appears as a lone header. For example,
                            // columns A and B with items a1, b1, a2 give A, a1, a2, B, b1.
                            InfoBean headBean = new InfoBean();
                            headBean.setResourceId(resourceBean.getResourceId());
                            headBean.setResName(resourceBean.getResourceName());
                            headBean.setTime(resourceBean.getTime());
                            headBean.setInfoType(resourceBean.getShowtype());

                            allInfos.add(headBean);

                            for (InfoBean info : infos) {
                                if (info.getResourceId().equals(resourceId)) {
                                    allInfos.add(info);
                                }
                            }
                        }
                        if (getView() != null) {
                            getView().showLocalList(allInfos); //显示新闻
                        }
                    }
                });
    }

    @Override
    public void requestRefresh(String cateId) {
        // The last column flag for this category is read from preferences under "cates_" + cateId,
        // defaults to "-1" when none was saved, and is sent with the request.
        String oldflag = SPUtils.init().getString("cates_" + cateId, "-1");
        mColumnModel.requestCates(cateId, oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty response returns without any view callback or follow-up
                        // request.
                        if (StringUtils.isEmpty(response)) {
                            return;
                        }
                        ColumnEntity colEntity = new ColumnParser().parseCol(response, cateId, false);
                        String flag = colEntity.getFlag();
                        // Cached columns for the category are replaced only when the server
                        // returns a non-empty flag that differs from the saved one. The new flag
                        // is saved, the category's old rows are deleted, and the parsed columns
                        // are inserted in one transaction.
                        if (!StringUtils.isEmpty(flag) && !flag.equals(oldflag)) {
                            SPUtils.init().put("cates_" + cateId, flag);
                            DbUtils.getInstance().resource().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();

                            DbUtils.getInstance().resource().insertInTx(colEntity.getResource());
                        }
                        // The parsed columns are shown and drive the follow-up requests even when
                        // the flag is unchanged and the cache was left alone.
                        if (getView() != null) {
                            getView().setColumnList(colEntity.getResource());
                        }
                        // The banner and info refreshes run side by side and report separately; a
                        // failure in either calls showRefreshError.
                        requestBannerInfo(colEntity.getResource());
                        requestInfoList(colEntity.getResource());
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void requestInfoList(List<ResourceBean> resourceList) {
        // Builds the same comma-joined id string as queryInfoList; the string also becomes the
        // preference key suffix for this request's flag.
        StringBuilder resourceIds = new StringBuilder();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean bean = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                resourceIds.append(bean.getResourceId());
            } else {
                resourceIds.append(bean.getResourceId());
                resourceIds.append(",");
            }
        }

        // One request covers every column at once, limited by BaseConfig.COLUMNWITH_LIST_COUNT.
        mInfoListModel.requestInfoList(resourceIds.toString(), "", "", "", "1", String.valueOf(BaseConfig.COLUMNWITH_LIST_COUNT))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> infoListEntities = new InfoListParser().parserInfo(response);

                        // An empty or unparsed response returns with no view callback.
                        if (infoListEntities == null || infoListEntities.size() <= 0) {
                            return;
                        }

                        // Only the first entity's flag is saved, under "infolist_" followed by the
                        // joined id string.
                        String flag = infoListEntities.get(0).getFlag();
                        SPUtils.init().put("infolist_" + resourceIds.toString(), flag);

                            List<InfoBean> allInfos = new ArrayList<>();
                            for (InfoListEntity entity : infoListEntities) {
                                List<InfoBean> infoList = entity.getInfo();
                                if (infoList.size() > 0) {
                                    // For each entity with items, cached rows with mark "c" are
                                    // deleted for the resource id of the entity's first item, and
                                    // the new items are inserted. Entities with no items leave the
                                    // cache unchanged.
                                    DbUtils.getInstance().info().queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(infoList.get(0).getResourceId()),
                                                    InfoBeanDao.Properties.Mark.eq("c"))
                                            .buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().info().insertInTx(infoList);
                                }
                                allInfos.addAll(infoList);
                            }
                        //分组
                        List<InfoBean> groupInfos = new ArrayList<>();
                        for (ResourceBean resourceBean : resourceList) {
                            String resourceId = resourceBean.getResourceId();

                            // Grouping matches queryInfoList but uses the fresh items, so every
                            // column gets a header even when the response had none of its items.
                            InfoBean headBean = new InfoBean();
                            headBean.setResourceId(resourceBean.getResourceId());
                            headBean.setResName(resourceBean.getResourceName());
                            headBean.setTime(resourceBean.getTime());
                            headBean.setInfoType(resourceBean.getShowtype());

                            groupInfos.add(headBean);

                            for (InfoBean info : allInfos) {
                                if (info.getResourceId().equals(resourceId)) {
                                    groupInfos.add(info);
                                }
                            }
                        }
                            if (getView() != null) {
                                getView().showRefreshList(groupInfos);
                            }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    /**
     * 刷新焦点图
     */
    private void requestBannerInfo(List<ResourceBean> resourceList) {
        // With no columns, or no banner id on the first column, no request is sent and the view
        // gets no banner callback.
        if (resourceList == null || resourceList.size() == 0) return;
        String bannerId = resourceList.get(0).getBannerid();

        if (StringUtils.isEmpty(bannerId)) return;

        // Requests up to BaseConfig.BANNER_LIST_COUNT items for the banner resource.
        mInfoListModel.requestInfoList(bannerId, "", "", "", "1", String.valueOf(BaseConfig.BANNER_LIST_COUNT))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> infoListEntities = new InfoListParser().parserInfo(response);
                        if (infoListEntities == null || infoListEntities.size() <= 0) {
                            return;
                        }
                        //焦点图
                        String flag = infoListEntities.get(0).getFlag();
                        // The flag is keyed by the banner id alone, while the info list keys its
                        // flag by the joined ids.
                        SPUtils.init().put("infolist_" + bannerId, flag);

                        List<InfoBean> allInfos = new ArrayList<>();
                        for (InfoListEntity entity : infoListEntities) {
                            List<InfoBean> infoList = entity.getInfo();
                            if (infoList.size() > 0) {
                                // Cache replacement matches requestInfoList: for each entity, rows
                                // with mark "c" for its first item's resource id are dropped
                                // before the new items are inserted.
                                DbUtils.getInstance().info().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(infoList.get(0).getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().info().insertInTx(infoList);
                            }
                            allInfos.addAll(infoList);
                        }
                        // Banner items go to the view ungrouped, in response order, because the
                        // view builds its url and title lists straight from them.
                        if (getView() != null) {
                            //更新焦点图
                            getView().showBannerList(allInfos);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // A failed banner request also calls showRefreshError, which ends the pull
                        // animation even while the info list request may still be running.
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }
}
