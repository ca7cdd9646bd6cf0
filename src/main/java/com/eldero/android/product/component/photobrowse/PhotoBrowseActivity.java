/*
 * Full-screen picture gallery with two launch modes, chosen by which bundle extra the intent
 * carries. PIC brings a ready list of image URLs with title, text and start page, while PIC_INFO
 * brings an InfoBean whose pictures, comment count and favourite state the presenter fetches.
 * initView wires listeners and then calls prapareParms, which copies the extras into fields that
 * initData reads, so initView has to run first. initData then either shows the URLs directly or
 * starts the presenter requests, whose replies come back through showPhoto, showCommentNum and
 * showCollectBtn. Tapping the photo toggles both bars, and launches marked "push" start the home
 * component when leaving with back.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements PhotoConstract.View, View.OnClickListener {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_title)
    TextView picture_title;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    /**
     * Start page index: set from CUR_POSITION in PIC mode and left at 0 in PIC_INFO mode, where
     * showPhoto uses it to pick the first captions.
     */
    private int position = 0;
    public static final String PIC_INFO = "PIC_INFO";// 从列表进入的图片集
    public static final String PIC = "PIC";// 从文章进入的图片集
    /**
     * Launch source; only the value "push" changes behaviour: the intent gets new-task flags, and
     * back opens the home component.
     */
    public static final String FROM = "FROM";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String PIC_IMGS = "PIC_IMGS";// 获取图片参数
    public static final String PIC_TITLE = "PIC_TITLE";// 获取图集title参数
    public static final String PIC_TTEXT = "PIC_TTEXT";// 获取图集内容参数
    public static final String CUR_POSITION = "CUR_POSITION";// 获取当前图片位置参数

    private ArrayList<String> picsUrl;

    private Bundle picBundle;
    private Bundle picInfoBundle;
    private String from;
    private InfoBean mInfoEntity;
    /**
     * Favourite state, set by showCollectBtn and flipped locally by each favourite tap; it decides
     * whether the next tap cancels or adds.
     */
    private boolean isCollection;
    private PhotoPagerAdapter mAdapter;
    /**
     * Filled only from a PhotoEntity in showPhoto and stays empty in PIC mode, which is why the
     * page listener and the share handler check its size before indexing it.
     */
    private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();// 接口请求返回的list集合
    /**
     * This starting object is replaced by whatever showPhoto receives, which is null in PIC mode.
     */
    private PhotoEntity mPhotoEntity = new PhotoEntity();
    private RxPermissions rxPermissions;

    /**
     * List or push entry: the InfoBean travels inside a nested Bundle under PIC_INFO, and NEW_TASK
     * lets a "push" launch start from a context that is not an activity.
     */
    public static void intent(Context context, InfoBean infoEntity, String from) {
        Intent it = new Intent();
        Bundle entityBundle = new Bundle();
        entityBundle.putParcelable(INFO_ENTITY, infoEntity);
        it.putExtra(PIC_INFO, entityBundle);
        it.putExtra(FROM, from);
        it.setClass(context, PhotoBrowseActivity.class);
        if ("push".equals(from)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(it);
    }

    /**
     * Article entry: takes an Activity, so no flags are needed; position is the first page shown,
     * e.g. 2 with five URLs opens on "3/5".
     */
    public static void intent(Activity context, ArrayList<String> picImgs, String picTitle, String picText, int position) {
        Intent it = new Intent();
        Bundle entityBundle = new Bundle();
        entityBundle.putStringArrayList(PIC_IMGS, picImgs);
        entityBundle.putString(PIC_TITLE, picTitle);
        entityBundle.putString(PIC_TTEXT, picText);
        entityBundle.putInt(CUR_POSITION, position);
        it.putExtra(PIC, entityBundle);
        it.setClass(context, PhotoBrowseActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.photo_browser_activity;
    }

    @Override
    protected void initView() {

        BarUtils.setStatusBarColor( this , Color.BLACK, false);
        rxPermissions = new RxPermissions(this);
        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
        // These build flags only set the starting state; in PIC mode prapareParms hides the share
        // button again whatever OPEN_SHARE says.
        if (BaseConfig.OPEN_COMMENT) {
            picture_comment.setVisibility(View.VISIBLE);
        } else {
            picture_comment.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            picture_share.setVisibility(View.VISIBLE);
        } else {
            picture_share.setVisibility(View.GONE);
        }

        // Lets a caption longer than its TextView scroll inside it.
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(mAdapter);
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The bottom panel's visibility alone picks the direction, and the toolbar is
                // switched with it so the two stay in step.
                if (picbuttom.getVisibility() == View.GONE) {
                    picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,
                            R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,
                            R.anim.top_view_enter));
                } else {
                    picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,
                            R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,
                            R.anim.top_view_exit));
                }
            }

            // Taps outside the image are ignored.
            @Override
            public void onOutsidePhotoTap() {

            }
        });
        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);
        // Runs last in initView, after the adapter and listeners exist, and before initData, which
        // reads the fields it fills.
        prapareParms();
    }

    @Override
    protected void initData() {
        // If an intent carried both extras, PIC wins here as it does in prapareParms; the start
        // page is set after the adapter receives the URL list.
        if (picBundle != null) {
            showPhoto(null, picsUrl);
            viewPager.setCurrentItem(position);
        } else if (picInfoBundle != null) {
            // PIC_INFO mode: three requests keyed by the entity's ids; the pager stays empty until
            // the presenter calls showPhoto.
            presenter.queryIsCollection(mInfoEntity.getInfoId());
            presenter.requestNum(mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), 1);
            presenter.requestArticle(mInfoEntity.getResourceId(), mInfoEntity.getInfoId());
        }
    }

    /**
     * @description 预判断跳转模式，获取参数存在成员变量
     */
    private void prapareParms() {
        // Both extras are read; mode selection below checks PIC first.
        picBundle = getIntent().getBundleExtra(PIC);
        picInfoBundle = getIntent().getBundleExtra(PIC_INFO);
        from = getIntent().getStringExtra(FROM);
        if (picBundle != null) {
            picsUrl = picBundle.getStringArrayList(PIC_IMGS);
            position = picBundle.getInt(CUR_POSITION, 0);
            String title = picBundle.getString(PIC_TITLE);
            String text = picBundle.getString(PIC_TTEXT);
            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);
            // The counter is 1-based: position 0 of four URLs shows "1/4"; picsUrl must be present
            // in a PIC bundle for size() to work.
            picture_count.setText((position + 1) + "/" + picsUrl.size());
            picture_title.setText(title);
            picture_text.setText(text);
        } else if (picInfoBundle != null) {
            // The entity's ids drive every presenter call and the comment, favourite and share
            // actions.
            mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    public void showEmptyView() {
        // Disables all four action buttons but leaves them visible.
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showPhoto(PhotoEntity mPhotoEntity, ArrayList<String> picList) {
        // The pager shows picList in both modes; the entity, when given, only supplies captions
        // and share data.
        mAdapter.setPicList(picList);
        this.mPhotoEntity = mPhotoEntity;
        // Captions come from the entity only when it has pictures; position is 0 in this mode, so
        // six pictures show "1/6" with the first picture's title and subtitle.
        if (mPhotoEntity != null && mPhotoEntity.getPics().size() > 0)

        {
            picsList = mPhotoEntity.getPics();
            picture_count.setText((position + 1) + "/" + picsList.size());
            picture_title.setText(picsList.get(position).getTitletext());
            picture_text.setText(picsList.get(position).getTitlesubtext());
        }
        // The counter uses picList's size while captions index picsList by the same page number;
        // in PIC mode picsList is empty, so the PIC title and text stay fixed on every page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pageIndex) {
                picture_count.setText((pageIndex + 1) + "/" + picList.size());
                if (picsList != null && picsList.size() > 0) {
                    picture_title.setText(picsList.get(pageIndex).getTitletext());
                    picture_text.setText(picsList.get(pageIndex).getTitlesubtext());
                }

            }

            @Override
            public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showCollectBtn(boolean isCollection) {
        // Kept so that onClick knows whether the next favourite tap should cancel or add.
        this.isCollection = isCollection;
        if (isCollection) {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
        } else {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String commentNum) {
        commentNumTxt.setText(commentNum);
        // The comment count stays hidden until the first reply arrives.
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_collect://收藏
                // State, icon and toast change at once, without waiting for the presenter's
                // result.
                if (isCollection) {//判断是否是取消收藏
                    presenter.cancleCollection(mInfoEntity.getInfoId());
                    isCollection = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {//收藏
                    presenter.collectInfo(mInfoEntity);
                    isCollection = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.picture_comment://评论
                String channelCode = "1";
                // Needs mInfoEntity, which only PIC_INFO launches set.
                CommentActivity.intent(this, mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), channelCode);
                break;
            case R.id.picture_down://下载
                // Permission is asked on every tap, and the download runs only if it is granted.
                // Bound until DESTROY: the permission dialog pauses the screen before it answers.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(b -> {
                            if (b) {
                                // A gallery without pictures (yet) has nothing to save.
                                if (viewPager.getCurrentItem() < mAdapter.getPicList().size()) {
                                    // Saves the URL the adapter holds for the current page.
                                    presenter.downPic(mAdapter.getPicList().get(viewPager.getCurrentItem()));
                                }
                            } else {
                                ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
                            }
                        });
                break;
            case R.id.picture_share://分享
                // Depends on picsList, which is only filled in PIC_INFO mode; the share button is
                // hidden in PIC mode. Until pictures have arrived (or when none came) there is nothing
                // to share.
                if (viewPager.getCurrentItem() >= picsList.size()) {
                    break;
                }
                PhotoEntity.PicsBean picsBean = picsList.get(viewPager.getCurrentItem());
                // The share sheet reads the local file <pictures cache>/share/<titleid>.png, e.g.
                // titleid 12 gives ".../share/12.png"; savaSharePic is asked to save picurl under
                // that titleid.
                String tempPath = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/share/";
                String picPath = tempPath + picsBean.getTitleid() + ".png";
                String picurl = picsBean.getPicurl();
                presenter.savaSharePic(picsBean.getTitleid(), picurl);
                String downurl = mPhotoEntity.getDownurl();
                // A null or empty download URL becomes "", so the title URL, link and text never
                // contain "null"; the text is the gallery title followed by the URL.
                if (downurl == null || "".equals(downurl)) {
                    downurl = "";
                }
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(mPhotoEntity.getTitletext());
                oks.setTitleUrl(downurl);
                oks.setText(mPhotoEntity.getTitletext() + downurl);
                oks.setImagePath(picPath);
                oks.setUrl(downurl);
                oks.setSilent(false);
                oks.show(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For push launches, back first starts the home component named by
        // BaseConfig.HOME_PACKAGE_URL inside this package, then finishes this screen as usual.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
