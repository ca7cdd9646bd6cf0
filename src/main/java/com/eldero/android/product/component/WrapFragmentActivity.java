/*
 * Hosts one content fragment inside a shared wrapper screen, chosen by which of three bundles the
 * launching intent carries: a column, a channel, or a topic with a numeric list type. The static
 * intent overloads build those bundles, and initView reads them back under the same keys, sets the
 * top bar title and adds the fragment to the wrap_fl container. When launched with a name_id flag,
 * initData reports a count over HTTP. A from value of push changes both how the screen is started
 * and where back leads.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.GnInfoListFragment;
import com.eldero.android.product.component.lightapp.fragment.AppListFragment;
import com.eldero.android.product.config.BaseConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class WrapFragmentActivity extends BaseActivity {

    /**
     * The BUNDLE_ keys name intent extras that hold a Bundle, and the other keys are read inside
     * those bundles. BURY_FLAG is the exception: it sits on the intent itself, and ArticleActivity
     * also puts FROM straight on its intents.
     */
    public final static String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public final static String COLUMN_ENTITY = "COLUMN_ENTITY";
    public final static String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public final static String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public final static String BUNDLE_ZT = "BUNDLE_ZT";
    public final static String ZT_ID = "ZT_ID";
    public final static String ZT_NAME = "ZT_NAME";
    public final static String TYPE = "TYPE";
    public final static String FROM = "FROM";
    public final static String BURY_FLAG = "BURY_FLAG";
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    private Bundle columnBundle;
    private Bundle channelBundle;
    /**
     * Overwritten in initView with the intent's BURY_FLAG extra, so it becomes null rather than
     * empty when that extra is absent.
     */
    private String idNameForBury = "";
    private Bundle ztBundle;
    /**
     * Set only by addZtFragment, so column and channel launches never take the push branch in
     * onBackPressed.
     */
    private String from;

    /**
     * Wraps the column in its own bundle under BUNDLE_COLUMN, and initView routes it to
     * addFragmentByColumn. It takes an Activity because no NEW_TASK flag is added here.
     */
    public static void intent(Activity context, ResourceBean column) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY,column);
        Intent intent = new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_COLUMN,bundle);
        intent.setClass(context,WrapFragmentActivity.class);
        context.startActivity(intent);

    }

    /**
     * Same shape as the column launcher, but the bundle goes under BUNDLE_CHANNEL and is shown
     * through FragmentFactory.getFromIndexFrame.
     */
    public static void intent(Activity context, ChannelBean channel) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY,channel);
        Intent intent = new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_CHANNEL,bundle);
        intent.setClass(context,WrapFragmentActivity.class);
        context.startActivity(intent);

    }

    /**
     *
     * @param context 活动
     * @param id 主题id
     * @param name 主题名称
     * @param type 1为栏目列表 2为资讯列表 3为应用列表
     */
    public static void intent(Context context, String id, String name, int type,String from) {

        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID,id);
        bundle.putString(ZT_NAME,name);
        bundle.putInt(TYPE,type);
        bundle.putString(FROM,from);
        Intent intent = new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_ZT,bundle);
        intent.setClass(context,WrapFragmentActivity.class);
        // Android lets a non-Activity context start an activity only with FLAG_ACTIVITY_NEW_TASK.
        // CLEAR_TOP closes any screens above an existing instance of this activity in that task.
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);

    }
    /**
     *
     * @param context 活动
     * @param id 主题id
     * @param name 主题名称
     * @param type 1为栏目列表 2为资讯列表 3为应用列表
     */
    public static void intent(Context context, String id, String name, int type,String from,String idNameStr) {

        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID,id);
        bundle.putString(ZT_NAME,name);
        bundle.putInt(TYPE,type);
        bundle.putString(FROM,from);
        Intent intent = new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_ZT,bundle);
        // Only this overload sets BURY_FLAG, expected as name_id; initData calls buryPoint only
        // when it has an id after an underscore.
        intent.putExtra(WrapFragmentActivity.BURY_FLAG,idNameStr);
        intent.setClass(context,WrapFragmentActivity.class);
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {

        // All three bundles are read, and each one present adds its own fragment to wrap_fl, so an
        // intent carrying more than one would stack fragments. Each launcher above sets just one.
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        idNameForBury = getIntent().getStringExtra(BURY_FLAG);
        if (columnBundle != null){
            addFragmentByColumn();
        }
        if (channelBundle != null){

            addFragmentByChannel();
        }

        if (ztBundle != null){

            addZtFragment();
        }
        // Sends the top bar's back button through onBackPressed, so it gets the same video and
        // push handling as the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

    }



    private void addFragmentByChannel() {
        ChannelBean channelEntity = channelBundle.getParcelable(CHANNEL_ENTITY);
        // A bundle without a parcelable channel leaves the screen untitled and empty.
        if (channelEntity == null){
            return;
        }
        mTopToolBar.setTitle(channelEntity.getName());

        Fragment fromFrame = FragmentFactory.getFromIndexFrame(channelEntity);
        // FragmentFactory may return no fragment for this channel; the title stays but the
        // container is left empty.
        if (fromFrame != null){

            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.wrap_fl, fromFrame).
                    commit();
        }
    }

    private void addFragmentByColumn() {
        ResourceBean columnEntity = columnBundle.getParcelable(COLUMN_ENTITY);
        if (columnEntity == null){
            return;
        }
        mTopToolBar.setTitle(columnEntity.getResourceName());
        Fragment fragment = FragmentFactory.getfromClassify(columnEntity);
        if (fragment != null){

            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.wrap_fl, fragment).
                    commit();

        }

    }

    private void addZtFragment() {

        // TYPE defaults to 0 when missing, and any value other than 1, 2 or 3 matches no case, so
        // the title is set but no fragment is added.
        int type = ztBundle.getInt(TYPE);
        String topicId = ztBundle.getString(ZT_ID, "");
        String topicName = ztBundle.getString(ZT_NAME, "");
        mTopToolBar.setTitle(topicName);
        from = ztBundle.getString(FROM,"");
        RxFragment fragment = null;
        switch (type){

            case 1:
                fragment = ColumnScrollFragment.newInstance(topicId, "", false, false);
                break;
            case 2:
                fragment = GnInfoListFragment.newInstance(topicId, "", 0);
                break;
            case 3:
                // Passes the topic name again as the second argument, where the other two types
                // get an empty string.
                fragment = AppListFragment.newInstance(topicId, ztBundle.getString(ZT_NAME, ""));
                break;

        }

        if (fragment != null){

            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.wrap_fl, fragment).
                    commit();

        }

    }

    /**
     * Relies on initView having already read idNameForBury from the intent.
     */
    @Override
    protected void initData() {

        // Null when the activity is launched without BURY_FLAG, which every overload but one
        // omits. A flag with no id after an underscore is not reported either.
        if(idNameForBury!=null&&idNameForBury.split("_").length > 1){
            buryPoint();
        }
    }



    /**
     * Sends the name and id as JSON text in a form field named column. If a JSONException occurs,
     * the post still goes out with whatever fields were set. A success reply is only logged and a
     * failure is ignored, so the count never affects the screen. Callers other than initData must
     * make sure idNameForBury is non-null first.
     */
    public void buryPoint() {
        JSONObject jsonObject = new JSONObject();
        // flag format: name_id
        String[] nameAndId = idNameForBury.split("_");
        try {
            // The split is on every underscore. For example, "news_12" gives columnname "news" and
            // columnid "12", and pieces past the second are ignored. initData calls this only
            // when there is a second piece.
            jsonObject.put("columnid",nameAndId[1]);
            jsonObject.put("columnname",nameAndId[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post("http://portal.example/jmportal_xcx/interfaces/matterWork/saveColumnCount.do")
                .upForms("column",jsonObject.toString())
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.d("burypoint",data);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }
    /**
     * Left empty, so messages sent to this view are dropped.
     */
    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }


    @Override
    public void onBackPressed() {
        // When the video player handles the key, for example by leaving full screen, the activity
        // stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        // For push launches, the home component named by BaseConfig.HOME_PACKAGE_URL is started
        // before super finishes this screen, so back leads there.
        if ("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(),BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
