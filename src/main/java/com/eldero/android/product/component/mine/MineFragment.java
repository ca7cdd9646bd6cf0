/*
 * Renders the "mine" tab: a user header, a carousel of card apps and shortcut entries to web pages
 * and activities. initData asks MinePresenter for the user and the card list, and the presenter
 * answers through setUserInfo and showAppList. mUserInfoBean is shared by every click handler:
 * while it is null, most entries open the login screen instead. Tapping the social security card
 * starts a chain through judgeSignNo, getSignature, presenter.requestSignature and
 * jumpToSocialInsurance. That last method opens EsscSDK, and the SDK result feeds back into the
 * presenter's addSignNo or deleteSignNo.
 */
package com.eldero.android.product.component.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.zhengjian.ZhengjianActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteWorkActivity;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.MyDetailActivity;
import com.eldero.android.product.component.user.activity.OrgRegisterActivity;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    /**
     * Empty spacer at the top; initView sets its height to the status bar height so the content
     * starts below the bar.
     */
    @BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.item_setting_iv) ImageView settingIv;
    @BindView(R.id.item_avatar_iv) ImageView item_avatar_iv;
    @BindView(R.id.item_level_tv) JmRoundTextView levelTv;
    @BindView(R.id.item_name_tv) TextView nameTv;

    @BindView(R.id.item_card) MZBannerView banner;
    @BindView(R.id.card_indicator_container) LinearLayout indicatorLl;
    @BindView(R.id.more_arraw_iv) TextView moreCardTv;

    @BindView(R.id.itme_office_tv) TextView officeTv;
    @BindView(R.id.itme_order_tv) TextView orderTv;
    @BindView(R.id.item_collection_tv) TextView collectionTv;
    @BindView(R.id.item_message_tv) TextView messageTv;

    /**
     * One dot per carousel page, in page order, so onPageSelected can highlight a dot by its
     * position; it is cleared and rebuilt on every initCardView.
     */
    private ArrayList<ImageView> mIndicators = new ArrayList<>();
    /**
     * Last list from showAppList; page i of the banner is cardAppList.get(i), so this list and the
     * covers must stay in the same order.
     */
    private List<LightAppBean> cardAppList;
    /**
     * Null means nobody is logged in; only setUserInfo assigns it.
     */
    private UserInfoBean mUserInfoBean = null;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        statusBarView.getLayoutParams().height = BarUtils.getStatusBarHeight();
        settingIv.setOnClickListener((v)-> startActivity(new Intent(getActivity(), SettingActivity.class)));
        nameTv.setOnClickListener((v)->{
            if (mUserInfoBean == null){
                intentLogin();
            }else {
                MyDetailActivity.intent(getActivity());
            }
        });
        item_avatar_iv.setOnClickListener((v)->{
            if (mUserInfoBean == null){
                intentLogin();
            }else {
                MyDetailActivity.intent(getActivity());
            }
        });
        // The id and name sent to the events page depend on usertype: "0" uses the personal id
        // card and real name, and any other value uses the fr_ fields.
        officeTv.setOnClickListener((v)->{
            if (mUserInfoBean == null){
                intentLogin();
            }else {
                String cardnum, username;
                if("0".equals(mUserInfoBean.getUsertype())){
                    cardnum = mUserInfoBean.getIdcard();
                    username = mUserInfoBean.getRealname();
                }else {
                    cardnum = mUserInfoBean.getFr_idcard();
                    username = mUserInfoBean.getFr_name();
                }
                String url = "https://portal.example/jmportal_xcx/gzxcx/my-event/index.html" + "?idCard=" + cardnum + "&name=" + username;
                WebviewActivity.intentActivity(getActivity(), url, "我的办件", "", "");
            }
        });
        // Same user-type rule as the office entry, but only the id card goes into the reservation
        // page URL.
        orderTv.setOnClickListener((v)->{
            if (mUserInfoBean == null){
                intentLogin();
            }else {
                String cardnum;
                if("0".equals(mUserInfoBean.getUsertype())){
                    cardnum = mUserInfoBean.getIdcard();
                }else {
                    cardnum = mUserInfoBean.getFr_idcard();
                }
                String url = "https://portal.example/jmportal_xcx/gzxcx/matterWork/html/myReservation.html" + "?idCard=" + cardnum;
                WebviewActivity.intentActivity(getActivity(), url, "我的预约", "", "");
            }
        });
        collectionTv.setOnClickListener((v)->{
            if (mUserInfoBean == null){
                intentLogin();
            }else {
                startActivity(new Intent(getActivity(), FavoriteWorkActivity.class));
            }
        });
        messageTv.setOnClickListener((v)-> startActivity(new Intent(getActivity(), MessageActivity.class)));
        // The enterprise-binding label is blocked when the IS_ALI_LOGIN preference is true: a
        // toast is shown and nothing opens.
        levelTv.setOnClickListener((v)-> {
            if (SPUtils.init().getBoolean("IS_ALI_LOGIN", false)){
                ToastUtils.showShort("支付宝用户不支持法人事项，请使用app账号登录后使用");
                return;
            }
            startActivity(new Intent(getActivity(), OrgRegisterActivity.class));
        });
        moreCardTv.setOnClickListener((v)-> startActivity(new Intent(getActivity(), ZhengjianActivity.class)));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Initial load comes first. Then "login" and "logout" events both re-query the user, so
        // the header follows the new session. A "msglogin" event only writes the stored phone into
        // the name label, without a query. bindToLifecycle ends each subscription with the
        // fragment.
        presenter.queryUserInfo();
        presenter.requestMineCard();
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe((msg)-> presenter.queryUserInfo());
        RxBus.getInstace().toObservable("msglogin").compose(bindToLifecycle()).subscribe((msg)-> {
            nameTv.setText(SPUtils.init().getString("phone"));
        });
        RxBus.getInstace().toObservable("logout").compose(bindToLifecycle()).subscribe((msg)-> {
            presenter.queryUserInfo();
        });
    }

    @Override
    public void setPresenter() {
        this.presenter = new MinePresenter();
    }

    /**
     * Counts from the presenter are ignored on this screen.
     */
    @Override
    public void showCount(String certcount, String msgcount, String accreditcount) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        mUserInfoBean = userInfo;
        if (null == mUserInfoBean){
            nameTv.setText("登录/注册");
            if (!TextUtils.isEmpty(SPUtils.init().getString("phone"))){
                nameTv.setText(SPUtils.init().getString("phone"));
            }
            levelTv.setVisibility(View.GONE);
            item_avatar_iv.setBackgroundResource(R.drawable.mine_user_avatar);
        }else {
            if ("1".equals(mUserInfoBean.getUsertype())){
                nameTv.setText(changeName(mUserInfoBean.getFr_name()));
                levelTv.setVisibility(View.GONE);
                item_avatar_iv.setBackgroundResource(R.drawable.mine_user_avatar_fr);
            }else {
                nameTv.setText(changeName(mUserInfoBean.getRealname()));
                item_avatar_iv.setBackgroundResource(R.drawable.mine_user_avatar_gr);
                levelTv.setVisibility(View.VISIBLE);
                levelTv.setText("企业绑定");
            }
        }
    }

    @Override
    public void showAppList(List<LightAppBean> cardAppList) {
        this.cardAppList = cardAppList;
        List<String> bannerList = new ArrayList<>();
        for (LightAppBean item : cardAppList) {
            bannerList.add(item.getIconpath());
        }
        initCardView(bannerList);
    }

    @Override
    public void getSignNoSuc() {
        String signno = SPUtils.init().getString("SIGN_NO");
        if (!signno.equals("404")) {
            getSignature(signno, true);
        } else {
            getSignature(signno, false);
        }
    }

    @Override
    public void getSignNoFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Sizes the banner and builds one dot per cover, with the first dot selected before the banner
     * starts.
     */
    private void initCardView(List<String> covers) {
        // Banner height is a third of the screen width minus 55dp; e.g. a 1080px screen at density
        // 3 gives (1080 - 165) / 3 = 305px.
        int imageHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(55)) / 3;
        banner.getLayoutParams().height = imageHeight;
        banner.setIndicatorVisible(false);
        banner.setDelayedTime(BaseConfig.BANNER_INTERVAL);//设置轮播时间
        banner.setViewMargin(0, DensityUtils.dp2px(30));
        // Removing the old dots and clearing mIndicators keeps a second showAppList call from
        // doubling the dots.
        indicatorLl.removeAllViews();

        mIndicators.clear();
        for (int i = 0; i < covers.size(); i++) {
            ImageView imageView = new ImageView(banner.getContext());
            imageView.setPadding(6, 0, 6, 0);
            if (i == 0) {
                imageView.setImageResource(R.drawable.mine_card_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.mine_card_indicator_normal);
            }
            mIndicators.add(imageView);
            indicatorLl.addView(imageView);
        }
        banner.setPages(covers, BannerViewHolder::new);
        banner.start();
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicators.size(); i++) {
                    if (i == position) {
                        mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
                    } else  {
                        mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds and binds one carousel page: createView inflates the item layout and keeps its image,
     * and onBind loads the cover and attaches the click action for that position.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object s) {
            // A tap does nothing until cardAppList is set, and asks for login while no user is
            // known. The app with the social security card name goes through judgeSignNo, and
            // every other app opens its URL in a web view titled with the app name.
            mImageView.setOnClickListener((v)->{
                if (cardAppList != null){
                    if (mUserInfoBean == null){
                        intentLogin();
                    }else {
                        if (cardAppList.get(position).getAppname().equals("赣州市电子社会保障卡")) {
                            judgeSignNo();
                        } else {
                            WebviewActivity.intentActivity(getActivity(), cardAppList.get(position).getUrl(), cardAppList.get(position).getAppname(), "", "");
                        }
                    }
                }
            });
            // Covers come from showAppList as icon path strings, so the cast holds for pages built
            // here.
            Glide.with(context).load((String) s).into(mImageView);
        }
    }

    /**
     * 跳转登录
     */
    private void intentLogin(){
        startActivity(new Intent(getActivity(), UserLoginActivity.class));
    }

    /**
     * Masks a name by swapping its first character for a full-width asterisk, so "ABC" becomes
     * "＊BC". A name that already starts with it, or an empty one, is returned unchanged.
     */
    public String changeName(String name){
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // substring works on UTF-16 units, so only the first char of the name is compared and
        // replaced.
        String first = name.substring(0, 1);
        if ("＊".equals(first)) {
            return name;
        } else {
            return "＊" + name.substring(1);
        }
    }

    /**
     * An empty SIGN_NO preference sends a network request through presenter.requestSignNo, whose
     * reply arrives in getSignNoSuc or getSignNoFailed. A stored "404" goes to getSignature with
     * false, and any other stored value with true.
     */
    public void judgeSignNo(){
        String signno = SPUtils.init().getString("SIGN_NO");
        if (TextUtils.isEmpty(signno)){
            presenter.requestSignNo();
        }else {
            if (signno.equals("404")){
                getSignature(signno, false);
            }else {
                getSignature(signno, true);
            }
        }
    }

    /**
     * Builds the SDK request JSON from the user stored in UserModel, not from mUserInfoBean.
     * signNo and isIndep are added only when signno is not "404" and the flag is true. For
     * example, ("A1", true) yields channelNo, aac002, aac003, signNo and isIndep, while ("A1",
     * false) yields only the first three. A JSONException is printed and the presenter is not
     * called.
     */
    public void getSignature(String signno, boolean isjumpFaceValidate) {
        UserInfoBean user = new UserModel().getUserInfo();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("channelNo", "YOUR_CHANNEL_NO");
            requestObject.put("aac002", user.getIdcard());
            requestObject.put("aac003", user.getRealname());
            if (!signno.equals("404")&&isjumpFaceValidate) {
                requestObject.put("signNo", signno);
                requestObject.put("isIndep", "1");
            }
            presenter.requestSignature(requestObject.toString(), isjumpFaceValidate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jumpToSocialInsurance(String requestParameter, boolean isjumpFaceValidate) {
        if (isjumpFaceValidate) {
            EsscSDK.getInstance().startSdk(getContext(), Biap.getInstance().getFaceValidate()
                    + "?" + requestParameter, new ESSCCallBack() {
                @Override
                public void onESSCResult(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String actionType = object.getString("actionType");
                        if (actionType.equals("011")) {
                            String signno = SPUtils.init().getString("SIGN_NO");
                            getSignature(signno, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            EsscSDK.getInstance().startSdk(getContext(), Biap.getInstance().getMainUrl()
                    + "?" + requestParameter, new ESSCCallBack() {
                @Override
                public void onESSCResult(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String actionType = object.getString("actionType");
                        UserModel userModel = new UserModel();
                        UserInfoBean userbean = userModel.getUserInfo();
                        if (actionType.equals("001")) {            //添加签约号
                            String signNo = object.getString("signNo");
                            JSONObject signInfo = new JSONObject();
                            signInfo.put("username", userbean.getRealname());
                            signInfo.put("idcard", userbean.getIdcard());
                            signInfo.put("signno", signNo);
                            presenter.addSignNo(signInfo);
                        } else if (actionType.equals("003")) {    //删除签约号
                            presenter.deleteSignNo(userbean.getIdcard());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
