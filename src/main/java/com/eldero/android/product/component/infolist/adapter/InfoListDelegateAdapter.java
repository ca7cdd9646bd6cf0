/*
 * Feeds one vlayout section of a RecyclerView with InfoBean rows. getItemViewType turns each
 * bean's list-type string into a view-type constant; for styles 4 and 5 it also checks whether an
 * image address exists. getLayoutId and getHolder turn that constant into a layout and a holder,
 * and onBindViewHolder dispatches by holder class to its setData. Image loading goes through two
 * helpers that show only default drawables while the save-flow setting is on. Voice rows share one
 * MediaPlayer, Timer and set of counters, coordinated by playAudio, runTime and stopTimer. Each
 * bean's isVideoShow flag marks the row whose track is active, so a rebind redraws its state.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.QMUIAlignMiddleImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoListDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids are distinct from the bean's list-type strings. For example, list type "7"
     * maps to BIG_PIC_TYPE 6 and "14" maps to VOICE_TYPE 13. getHolder and getLayoutId branch on
     * these values, so adding a type means touching all three methods.
     */
    private final int ONLY_TITLE_TYPE = 0;//只有标题
    private final int TIME_TYPE = 1;//标题时间来源（不含图片）
    private final int SUBTEXT_TYPE = 2;//标题副标题来源（不含图片）
    private final int LEFT_PIC_TYPE = 3;//左图
    private final int RIGHT_PIC_TYPE = 4;//右图
    private final int THREE_PIC_TYPE = 5;//3图
    private final int BIG_PIC_TYPE = 6;//大图
    private final int LEFT_ONE_PIC_TYPE = 7;//左一右二
    private final int RIGHT_ONE_PIC_TYPE = 8;//左二右一
    private final int COMMENT_NUM_TYPE = 9;//评论数
    private final int BIG_VIDEO_TYPE = 10;//视频
    private final int LEFT_VIDEO_TYPE = 11;//左视频
    private final int TAG_TYPE = 12;//标签
    private final int VOICE_TYPE = 13;//音频
    private final int COLUMN_TITLE_TYPE = 20;//栏目标题

    /**
     * Held by reference: notifyRefresh(List) stores the caller's list itself, and notifyMore then
     * appends into that same object.
     */
    protected List<InfoBean> mInfos = new ArrayList<>();
    /**
     * Source of drawables for title icons, the context for MediaPlayer.setDataSource, and the UI
     * thread the timer posts to.
     */
    private Activity mActivity;
    /**
     * May stay null. The row click handler checks it before calling.
     */
    protected OnItemClickListener mOnItemClickListener = null;
    protected LayoutHelper mLayoutHelper;
    /**
     * Called with the bean's resource id by the more button of column-title rows.
     */
    private OnMoreClickListener mOnMoreClickListener;
    /**
     * Shared playback state for voice rows. curPlaypos is the adapter position of the last
     * playAudio call that set a source, -1 before the first. time is the track length in whole
     * seconds. num is the elapsed whole seconds shown by the counter.
     */
    private MediaPlayer player;
    /**
     * timer and task are created together by runTime and cancelled and nulled together by
     * stopTimer. While both are non-null, a counter is running.
     */
    private Timer timer;
    private TimerTask task;
    private int curPlaypos = -1;
    private int playstate = 0;//0初始1播放中2暂停
    private int time;
    private int num = 0;
    /**
     * Mirrors the "issetting_saveflowopen" preference, defaulting to false. When true,
     * loadImage3_2 and loadImage2_1 set default drawables instead of requesting images.
     */
    private boolean issaveflowopen;

    public interface OnItemClickListener {
        void onItemClick(InfoBean bean, int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick(String id);
    }

    /**
     * The setting is read once here. A later change shows only after notifyRefresh() reads it
     * again.
     */
    public InfoListDelegateAdapter(LayoutHelper layoutHelper, Activity context) {
        this.mLayoutHelper = layoutHelper;
        this.mActivity = context;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    public void setListener(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    //处理数据刷新逻辑
    public void notifyRefresh(List<InfoBean> infos) {
        // Replaces the list reference rather than copying. Changes the caller later makes to that
        // list show up here on the next rebind.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    //处理数据加载更多逻辑
    public void notifyMore(List<InfoBean> infos) {
        // Appends to whichever list is current and rebinds every row, not just the new range.
        mInfos.addAll(infos);
        notifyDataSetChanged();

    }

    public void notifyRefresh() {
        // Rereads the save-flow setting and rebinds all rows, so images switch between loaded
        // pictures and placeholders.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each section for its helper. This returns the one given to the constructor.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. getLayoutId and
        // getHolder must agree on the view type, since the holder binds ids that the layout has to
        // contain.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // No holder class extends another, so the order of these instanceof checks does not change
        // which setData runs.
        if (holder instanceof OnlyTitleHolder) {
            ((OnlyTitleHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            ((SubtextHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            ((OnePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            ((BigPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            ((OneAndTwoPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            ((BigVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TagHolder) {
            ((TagHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof ColumnTitleHolder) {
            ((ColumnTitleHolder) holder).setData(mInfos.get(position), position);
        }
        // The listener is replaced on every bind. It reports the bean at the position captured
        // when the row was bound, and does nothing without a listener or with an empty list.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    /**
     * Several types share a holder: LEFT_PIC, RIGHT_PIC and COMMENT_NUM all use OnePicHolder, and
     * LEFT_ONE and RIGHT_ONE use OneAndTwoPicHolder. Their layouts still differ through
     * getLayoutId. An unknown type falls back to OnlyTitleHolder, matching getLayoutId's fallback
     * to the title-only layout.
     */
    public RecyclerView.ViewHolder getHolder(View v, int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return new OnlyTitleHolder(v);
        } else if (viewType == TIME_TYPE) {
            return new TimeHolder(v);
        } else if (viewType == SUBTEXT_TYPE) {
            return new SubtextHolder(v);
        } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return new OnePicHolder(v);
        } else if (viewType == THREE_PIC_TYPE) {
            return new ThreePicHolder(v);
        } else if (viewType == BIG_PIC_TYPE) {
            return new BigPicHolder(v);
        } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            return new OneAndTwoPicHolder(v);
        } else if (viewType == BIG_VIDEO_TYPE) {
            return new BigVideoHolder(v);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return new LeftVideoHolder(v);
        } else if (viewType == TAG_TYPE) {
            return new TagHolder(v);
        } else if (viewType == VOICE_TYPE) {
            return new VoiceHolder(v);
        } else if (viewType == COLUMN_TITLE_TYPE) {
            return new ColumnTitleHolder(v);
        } else {
            return new OnlyTitleHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Traces: list type "4" with imageurl null or "" gives TIME_TYPE, and with any address
        // gives LEFT_PIC_TYPE. "5" works the same way but gives RIGHT_PIC_TYPE. A list type
        // StringUtils.isEmpty accepts gives COLUMN_TITLE_TYPE. Any other string, such as "15",
        // gives ONLY_TITLE_TYPE. The equals calls are written constant-first, so a null list type
        // reaches the isEmpty check without throwing.
        InfoBean bean = mInfos.get(position);
        String imgurl = bean.getImageurl();
        String liststyle = bean.getListType();
        if ("1".equals(liststyle)) {
            return ONLY_TITLE_TYPE;
        } else if ("2".equals(liststyle)) {
            return TIME_TYPE;
        } else if ("3".equals(liststyle)) {
            return SUBTEXT_TYPE;
        } else if ("4".equals(liststyle)) {
            if (imgurl == null || "".equals(imgurl)){
                return TIME_TYPE;
            }else {
                return LEFT_PIC_TYPE;
            }
        } else if ("5".equals(liststyle)) {
            if (imgurl == null || "".equals(imgurl)){
                return TIME_TYPE;
            }else {
                return RIGHT_PIC_TYPE;
            }
        } else if ("6".equals(liststyle)) {
            return THREE_PIC_TYPE;
        } else if ("7".equals(liststyle)) {
            return BIG_PIC_TYPE;
        } else if ("8".equals(liststyle)) {
            return LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(liststyle)) {
            return RIGHT_ONE_PIC_TYPE;
        }else if("10".equals(liststyle)){
            return COMMENT_NUM_TYPE;
        }else if("11".equals(liststyle)){
            return BIG_VIDEO_TYPE;
        }else if("12".equals(liststyle)){
            return LEFT_VIDEO_TYPE;
        }else if("13".equals(liststyle)){
            return TAG_TYPE;
        }else if("14".equals(liststyle)){
            return VOICE_TYPE;
        }else if(StringUtils.isEmpty(liststyle)){
            return COLUMN_TITLE_TYPE;
        }
        return ONLY_TITLE_TYPE;
    }

    public List<InfoBean> getInfos() {
        // Returns the live list, not a copy. Changing it without a notify call leaves the rows
        // stale.
        return mInfos;
    }


    /**
     * Sets the plain title only. Unlike most holders it adds no info-type icon.
     */
    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        public OnlyTitleHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
        }
    }

    /**
     * Text-only row with an optional source. It is also used for list types 4 and 5 when they have
     * no image address.
     */
    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            setTitleByInfotype(info.getInfoType(),info.getPoitype(), info.getInfotitle(), titleTv);
            // Visibility is set on every bind because holders are recycled. Otherwise a row
            // without a source would keep the previous row's visibility.
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                // getTime must be a decimal number string, or Long.parseLong throws
                // NumberFormatException. An empty time clears the view's previous text.
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
        }
    }

    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        public SubtextHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @SuppressLint("SetTextI18n")
        public void setData(InfoBean info, int position) {
            String title = info.getInfotitle();
            String ttl;
            // Titles over 25 characters are cut to 25 plus an ellipsis; a 30-character title
            // becomes 26 characters. The cut happens before setTitleByInfotype adds its two
            // leading spaces. getInfotitle must not be null here, since length() is called on it.
            if (title.length() > 25) {
                ttl = title.subSequence(0, 25) + "…";
            } else {
                ttl = title;
            }
            contentTv.setText(info.getTitleSubtext());
            setTitleByInfotype(info.getInfoType(),info.getPoitype(),ttl,titleTv);

            // Same time handling as TimeHolder: a numeric string is formatted, and an empty one
            // clears the view.
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
        }
    }

    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public OnePicHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Serves list types 4 and 5 with an image, and 10. Only the layout, chosen by getLayoutId,
         * decides whether the picture sits left or right.
         */
        public void setData(InfoBean info, int position) {
            setTitleByInfotype(info.getInfoType(),info.getPoitype(), info.getInfotitle(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // For list type "10" the time view shows the comment count instead of a date: 3 gives
            // "3评", and 0 or less gives empty text.
            if("10".equals(info.getListType())){
                timeTv.setText(info.getCommentcount() > 0 ? info.getCommentcount() + "评" : "");
            }else {
                if (!StringUtils.isEmpty(info.getTime())) {
                    String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                    timeTv.setText(date);
                } else {
                    timeTv.setText("");
                }
            }
            // Only the first of comma-separated addresses is shown; "a.jpg,b.jpg" gives "a.jpg". A
            // null or empty value is normalised to "" before loading.
            String imgUrl = info.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0];
                }
            } else {
                imgUrl = "";
            }
            loadImage3_2(mImageView, imgUrl);
        }
    }

    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.imageView3)
        ImageView mImageView3;

        public ThreePicHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            String imgUrl1 = "";
            String imgUrl2 = "";
            String imgUrl3 = "";
            setTitleByInfotype(info.getInfoType(),info.getPoitype(), info.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // Three equal columns: with a 1080 px screen, and if dp2px(44) gives 132, width is
            // (1080 − 132) / 3 = 316. Height is 316 × 2 / 3 = 210 after integer division. Width is
            // MATCH_PARENT, so the computed width only drives the height.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3;
            int iheight = width * 2 / 3;
            // One params object is shared by all three image views, which is why they always get
            // the same height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iheight);
            mImageView1.setLayoutParams(params);
            mImageView2.setLayoutParams(params);
            mImageView3.setLayoutParams(params);
            String imgUrl = info.getImageurl();
            // a single address without a comma goes to the first image as it is
            imgUrl1 = imgUrl;
            if (!StringUtils.isEmpty(imgUrl)) {
                // Split traces: "a,b" fills the first two images and leaves the third "".
                // "a,b,c,d" uses only the first three. "a," splits to ["a"], because String.split
                // drops trailing empty strings, so it takes the else branch and blanks the first
                // image.
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    if (img.length == 2) {
                        imgUrl1 = img[0];
                        imgUrl2 = img[1];
                    } else if (img.length > 2) {
                        imgUrl1 = img[0];
                        imgUrl2 = img[1];
                        imgUrl3 = img[2];
                    } else {
                        imgUrl1 = "";
                    }
                }
            }
            loadImage3_2(mImageView1, imgUrl1);
            loadImage3_2(mImageView2, imgUrl2);
            loadImage3_2(mImageView3, imgUrl3);
        }
    }

    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public BigPicHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            // This row shows the title without an info-type icon.
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            // Uses the first address with every "_middle" replaced by "_big": "x_middle.jpg,y.jpg"
            // becomes "x_big.jpg". The pattern has no regex metacharacters, so replaceAll matches
            // it literally.
            String imgUrl = info.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0].replaceAll("_middle", "_big");
                } else {
                    imgUrl = imgUrl.replaceAll("_middle", "_big");
                }
            } else {
                imgUrl = "";
            }
            // Sets a 2:1 frame to match the 2:1 placeholder: a 1080 px wide screen gives a height
            // of 540. The existing layout params are modified in place.
            mImageView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            loadImage2_1(mImageView, imgUrl);
        }
    }

    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        public OneAndTwoPicHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            String imgUrl = "";
            String imgUrl1 = "";
            String imgUrl2 = "";
            setTitleByInfotype(info.getInfoType(),info.getPoitype(), info.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // Trace with a 1080 px screen, if dp2px(34) gives 102 and dp2px(10) gives 30: bigwidth
            // = 978 × 2 / 3 = 652 and bigheight = 434. smallwidth = 326 and smallheight = (434 −
            // 30) / 2 = 202. Two small images stacked with a 10 dp gap span the big one's height.
            int bigwidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
            int bigheight = bigwidth * 2 / 3;
            int smallwidth = bigwidth / 2;
            int smallheight = (bigheight - DensityUtils.dp2px(10)) / 2;
            LinearLayout.LayoutParams blparams = new LinearLayout.LayoutParams(bigwidth, bigheight);
            // The two small images share one params object and so always have equal size.
            LinearLayout.LayoutParams slparams = new LinearLayout.LayoutParams(smallwidth, smallheight);
            bigImageView.setLayoutParams(blparams);
            smallOneIv.setLayoutParams(slparams);
            smallTwoIv.setLayoutParams(slparams);
            String imgurl = info.getImageurl();
            // a single address without a comma goes to the big image as it is
            imgUrl = imgurl;

            // Mapping by count: the first address goes to the big image and the next two to small1
            // and small2. As with ThreePicHolder, a split that leaves a single element blanks the
            // big image.
            if (!StringUtils.isEmpty(imgurl)) {
                if (imgurl.contains(",")) {
                    String[] img = imgurl.split(",");
                    if (img.length == 2) {
                        imgUrl = img[0];
                        imgUrl1 = img[1];
                    } else if (img.length > 2) {
                        imgUrl = img[0];
                        imgUrl1 = img[1];
                        imgUrl2 = img[2];
                    } else {
                        imgUrl = "";
                    }
                }
            }
            loadImage3_2(bigImageView, imgUrl);
            loadImage3_2(smallOneIv, imgUrl1);
            loadImage3_2(smallTwoIv, imgUrl2);
        }
    }

    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_video)
        JzvdStd mVideo;//视频

        public BigVideoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            // The cover address gets the same first-address and "_middle" to "_big" treatment as
            // BigPicHolder.
            String imgUrl = info.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0].replaceAll("_middle", "_big");
                } else {
                    imgUrl = imgUrl.replaceAll("_middle", "_big");
                }
            } else {
                imgUrl = "";
            }
            // Player height is half the width left after 24 dp of margins. With 1080 px and
            // dp2px(24) at 72, that is (1080 − 72) / 2 = 504.
            mVideo.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24)) / 2;
            // FULLSCREEN_ORIENTATION is a static JzvdStd field, so this assignment affects every
            // JzvdStd player, not only this row. It is repeated on each bind.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            mVideo.setUp(info.getUrl(), "", 1);
            // The thumbnail is center-cropped to fill the 2:1 frame, and then the cover is loaded
            // into it with the 2:1 placeholder.
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage2_1(mVideo.thumbImageView, imgUrl);
        }
    }

    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public LeftVideoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            // First address only, with no "_middle" rewrite. The image is loaded with the 3:2
            // placeholder.
            String imgUrl = info.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0];
                }
            } else {
                imgUrl = "";
            }
            loadImage3_2(mImageView, imgUrl);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.item_tag)
        TextView tagTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public TagHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            String imgUrl = info.getImageurl();
            String tagcolor = info.getTagcolor();
            String tagname = info.getTagname();
            // The tag is hidden when its name is null or "". Otherwise tagcolor must be a string
            // Color.parseColor accepts, such as "#FF0000", or parseColor throws
            // IllegalArgumentException.
            if(tagname == null || tagname.equals("")){
                tagTv.setVisibility(View.GONE);
            }else {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagname);
                tagTv.setTextColor(Color.parseColor(tagcolor));
            }

            // This row has no source view, and its image uses only the first comma-separated
            // address.
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0];
                }
            } else {
                imgUrl = "";
            }
            loadImage3_2(mImageView, imgUrl);
        }
    }

    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.audio_longtime)
        TextView longtime;

        public VoiceHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String date = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(date);
            } else {
                timeTv.setText("");
            }
            String imgUrl = info.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    String[] img = imgUrl.split(",");
                    imgUrl = img[0];
                }
            } else {
                imgUrl = "";
            }
            loadImage3_2(mImageView, imgUrl);
            // The duration text starts as the bean's audiotime string. The playback code later
            // overwrites it with "elapsed/total" while this row is active.
            longtime.setText(info.getAudiotime());
            // The tap passes this row's own icon and duration view, so playback callbacks and the
            // counter update the views now showing this bean. The network check comes first, then
            // the audio address check.
            rl_iv_audio.setOnClickListener(v -> {
                if (NetworkUtils.isConnected()) {
                    if(StringUtils.isEmpty(info.getAudiourl())){
                        ToastUtils.showShort("音频文件不存在");
                    }else {
                        playAudio(info.getAudiourl(), position,iv_audio,longtime);
                    }
                } else {
                    ToastUtils.showShort("当前网络不给力");
                }
            });
            // isVideoShow is set true only in a prepared listener, for the row whose track was
            // prepared last. While that track plays, stopTimer then runTime rebuilds the counter
            // so it writes into this holder's duration view, since runTime keeps the view it was
            // first given. When paused, it shows the frozen elapsed/total text.
            if (info.isVideoShow == true){
                if (player.isPlaying()){
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    stopTimer();
                    runTime(longtime);
                }else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(getAudioTime(num,time));
                    stopTimer();
                }
            }else {
                // Rows that do not hold the active track show the audio_state_playing drawable.
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }

    class ColumnTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_title)
        TextView titleTv;
        @BindView(R.id.class_more)
        TextView moreTv;

        public ColumnTitleHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(InfoBean info, int position) {
            // Shows the column name, not an info title. The more button ignores clicks that
            // DoubleClickUtils reports as double, then passes the bean's resource id.
            titleTv.setText(info.getResName());
            moreTv.setOnClickListener(view -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mOnMoreClickListener.onMoreClick(info.getResourceId());
            });
        }
    }

    /**
     * With save-flow off, the image is requested center-cropped, with the 3:2 default drawable as
     * both placeholder and error image. With it on, no request is made and only the default
     * drawable is set.
     */
    private void loadImage3_2(ImageView imageView, String img) {
        if(!issaveflowopen){
            new LoaderUtils.Builder().into(imageView)
                    .load(img)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        }else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Same as loadImage3_2, but with the 2:1 default drawable for wide images and video
     * thumbnails.
     */
    private void loadImage2_1(ImageView imageView, String img) {
        if(!issaveflowopen){
            new LoaderUtils.Builder().into(imageView)
                    .load(img)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        }else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Info type "5" gets a link icon and "6" a video icon. "7" gets the street icon when poitype
     * is "3" and the map icon otherwise, and "8" or "9" get the topic icon. Any other value sets
     * the bare title. The four icon branches differ only in the drawable chosen.
     */
    private void setTitleByInfotype(String infotype,String poitype,String title,TextView titletv){
        if("5".equals(infotype)){
            // Two spaces are prepended: the span replaces the first (range 0 to 1) with the icon,
            // and the second separates icon from title. setBounds to the intrinsic size is
            // required because an ImageSpan draws its drawable at its bounds.
            SpannableString ss = new SpannableString("  "+title);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_link_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new QMUIAlignMiddleImageSpan(drawable,QMUIAlignMiddleImageSpan.ALIGN_MIDDLE);
                ss.setSpan(span, 0, " ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titletv.setText(ss);
            }
        }else if("6".equals(infotype)){
            SpannableString ss = new SpannableString("  "+title);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_video_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new QMUIAlignMiddleImageSpan(drawable,QMUIAlignMiddleImageSpan.ALIGN_MIDDLE);
                ss.setSpan(span, 0, " ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titletv.setText(ss);
            }
        }else if("7".equals(infotype)){
            SpannableString ss = new SpannableString("  "+title);
            Drawable drawable;
            if("3".equals(poitype)){
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsstreet_icon);
            }else {
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsmap_icon);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new QMUIAlignMiddleImageSpan(drawable,QMUIAlignMiddleImageSpan.ALIGN_MIDDLE);
                ss.setSpan(span, 0, " ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titletv.setText(ss);
            }
        }else if("8".equals(infotype)||"9".equals(infotype)){
            SpannableString ss = new SpannableString("  "+title);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_topic_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new QMUIAlignMiddleImageSpan(drawable,QMUIAlignMiddleImageSpan.ALIGN_MIDDLE);
                ss.setSpan(span, 0, " ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titletv.setText(ss);
            }
        }else {
            titletv.setText(title);
        }
    }

    /**
     * The first call creates the player. A call for another position, or for the same position
     * while its player is not prepared, replaces the player. Otherwise a call for the same
     * position toggles pause or resume by playstate. curPlaypos is updated last, after whichever
     * branch ran, unless the address could not be set as the player's source.
     */
    private void playAudio(String url,int pos,ImageView audio_state,TextView longtime) {
        // Parsed before the branch so both the first-player and replacement paths use the same
        // Uri.
        Uri uri = Uri.parse(url);
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("音频播放失败");
                return;
            }
            player.prepareAsync();
            // The first player updates the tapped row's views directly and starts the counter
            // here. time is whole seconds: a 95400 ms track gives 95.
            player.setOnPreparedListener(mp -> {
                player.start();
                time = player.getDuration() / 1000;
                playstate = 1;
                num = 0;
                runTime(longtime);
                audio_state.setImageResource(R.drawable.audio_state_stop);
                // Guards against the list having been replaced by a shorter one while the track
                // was preparing.
                if(pos < mInfos.size()){
                    mInfos.get(pos).isVideoShow = true;
                }
            });

            // After reset the player is idle and playstate is 0. The next tap on any row therefore
            // goes through the replacement branch and builds a fresh player.
            player.setOnErrorListener((mp, what, extra) -> {
                player.reset();
                playstate = 0;
                for(InfoBean bean:mInfos){
                    bean.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else {
            // A different row, or a row whose player is not prepared (playstate 0: preparing,
            // reset after an error, or finished), releases the old player and builds a new one.
            // Its prepared listener clears every flag and rebinds, so the previous row drops its
            // counter.
            if (pos != curPlaypos || playstate == 0) {
                // The old player is stopped and its counter cancelled only if it was playing. It
                // is released in every case before being replaced.
                if (player.isPlaying()){
                    player.stop();
                    stopTimer();
                }
                player.release();
                player = new MediaPlayer();
                playstate = 0;
                try {
                    player.setDataSource(mActivity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("音频播放失败");
                    return;
                }
                player.prepareAsync();
                // Unlike the first player, this listener does not start the counter. It clears all
                // flags, marks this row and rebinds. VoiceHolder.setData then sees the flag with
                // the player playing and starts runTime with that row's view.
                player.setOnPreparedListener(mp -> {
                    player.start();
                    time = player.getDuration() / 1000;
                    playstate = 1;
                    for (InfoBean bean : mInfos) {
                        bean.isVideoShow = false;
                    }
                    if(pos < mInfos.size()){
                        mInfos.get(pos).isVideoShow = true;
                    }
                    num = 0;
                    notifyDataSetChanged();
                });
                // This error path clears state like the first player's, but shows no toast.
                player.setOnErrorListener((mp, what, extra) -> {
                    player.reset();
                    playstate = 0;
                    for(InfoBean bean : mInfos){
                        bean.isVideoShow = false;
                    }
                    num = 0;
                    notifyDataSetChanged();
                    return false;
                });
            } else if (playstate == 1) {
                // Same row while playing: pause, show the initial icon and stop the counter. The
                // elapsed text stays as last written.
                player.pause();
                playstate = 2;
                audio_state.setImageResource(R.drawable.audio_state_initial);
                stopTimer();
            } else {
                // Same row while paused (playstate 2): resume, and restart the counter into the
                // view passed with this tap.
                player.start();
                playstate = 1;
                audio_state.setImageResource(R.drawable.audio_state_stop);
                runTime(longtime);
            }
        }
        curPlaypos = pos;
    }

    /**
     * Formats seconds as mm:ss with each part zero-padded to two digits: 125 gives "02:05".
     * Minutes above 99 keep all their digits, so 6000 gives "100:00".
     */
    public String getTimeStr(int s) {
        String dateContent = "";
        String minute = s / 60 + "";
        String second = s % 60 + "";
        dateContent = minute.length() == 1 ? ("0" + minute) : minute;
        dateContent = dateContent + ":" + (second.length() == 1 ? ("0" + second) : second);
        return dateContent;
    }

    /**
     * Builds "elapsed/total" from two second counts: num 65 and time 200 give "01:05/03:20".
     */
    private String getAudioTime(int num, int time) {
        String nowmin = num / 60 + "";
        String nowsec = num % 60 + "";
        String nowStr1 = nowmin.length() == 1 ? ("0" + nowmin) : nowmin;
        String nowStr2 = nowsec.length() == 1 ? ("0" + nowsec) : nowsec;
        String duramin = time / 60 + "";
        String dursec = time % 60 + "";
        String nowStr3 = duramin.length() == 1 ? ("0" + duramin) : duramin;
        String nowStr4 = dursec.length() == 1 ? ("0" + dursec) : dursec;
        return nowStr1 + ":" + nowStr2 + "/" + nowStr3 + ":" + nowStr4;
    }

    public void runTime(TextView longtime) {
        // Timer and task are created only when absent. A call while a counter is running keeps the
        // existing task and the duration view it captured, which is why callers run stopTimer
        // first when the view changes.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread posts each tick to the UI thread, because the player and
                    // the view are read and written there.
                    mActivity.runOnUiThread(() -> {
                        if (player != null) {
                            // Elapsed whole seconds come from the player position: 65400 ms gives
                            // 65.
                            num = player.getCurrentPosition()/1000;
                        }
                        String videoTime = getAudioTime(num, time);
                        // The timer runs only while playing, so a player that is neither playing
                        // nor paused (a tick queued just before a pause) has reached its end or
                        // failed. Flags are cleared, the timer stops, the next tap prepares the
                        // track again and rows are rebound.
                        if (player != null && (player.isPlaying() || playstate == 2)) {
                            longtime.setText(videoTime);
                        } else {
                            for (InfoBean bean : mInfos) {
                                bean.isVideoShow = false;
                            }
                            stopTimer();
                            playstate = 0;
                            num = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            // The first tick runs at once, so the text updates immediately, and then every 1000
            // ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Pauses only a playing player and stops the counter. It leaves icons and isVideoShow flags
     * untouched, so the next bind of the active row shows the paused icon and frozen text.
     */
    public void stopAudio() {
        if (player != null) {
            if (player.isPlaying()){
                player.pause();
                playstate = 2;
                stopTimer();
            }
        }
    }

    /**
     * Releases the player and cancels the timer, for when the screen holding the list is
     * destroyed.
     */
    public void releaseAudio() {
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Both are cancelled and nulled so runTime builds new ones. A cancelled java.util.Timer cannot
     * schedule again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * COMMENT_NUM shares the left-picture layout, and VOICE uses an audio variant of it. Each
     * layout must contain every id its holder's ButterKnife binding requires, or binding throws.
     * Unknown types get the title-only layout, matching getHolder's fallback.
     */
    public int getLayoutId(int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            return R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            return R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            return R.layout.infolist_item_rightpic;
        } else if (viewType == THREE_PIC_TYPE) {
            return R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            return R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_lefttworightone;
        } else if (viewType == BIG_VIDEO_TYPE) {
            return R.layout.infolist_item_bigvideo;
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return R.layout.infolist_item_leftvideo;
        } else if (viewType == TAG_TYPE) {
            return R.layout.infolist_item_tag;
        } else if (viewType == VOICE_TYPE) {
            return R.layout.infolist_item_leftpic_audio;
        } else if (viewType == COLUMN_TITLE_TYPE) {
            return R.layout.infolist_column_more;
        } else {
            return R.layout.infolist_item_onlytitle;
        }
    }
}
