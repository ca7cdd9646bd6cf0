/*
 * Shows a list of InfoBean items in a RecyclerView, giving each row one of nine layouts chosen by
 * the item's server listType string. The base adapter calls getItemViewType to turn that string
 * into a view-type int, getLayoutId to pick the row layout for that int and getHolder to build the
 * holder whose setData fills the row. Holders put pictures through loadImage3_2 or loadImage2_1,
 * which skip network loading and show a placeholder when the save-flow preference read at
 * construction is on. In search mode at most the first three items are shown.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

public class InfoListBaseAdapter extends BaseRecyclerViewAdapter<InfoBean> {
    /**
     * View-type ids for RecyclerView; each must stay distinct, and getHolder and getLayoutId must
     * both handle every one. They are offset by one from the server listType strings, so "1" maps
     * to 0 and "9" maps to 8; "10" (comment count) uses the left-picture row.
     */
    private final int ONLY_TITLE_TYPE = 0;//列表没图，没摘要没时间
    private final int TIME_TYPE = 1;//列表没图
    private final int SUBTEXT_TYPE = 2;//列表没图
    private final int LEFT_PIC_TYPE = 3;//列表图片居左
    private final int RIGHT_PIC_TYPE = 4;//列表图片居右
    private final int THREE_PIC_TYPE = 5;//三张图
    private final int BIG_PIC_TYPE = 6;//列表头图
    private final int LEFT_ONE_PIC_TYPE = 7;//左一右二
    private final int RIGHT_ONE_PIC_TYPE = 8;//左二右一

    /**
     * Save-flow setting, read once in the constructors from SPUtils; an adapter created before the
     * user changes the setting keeps the old value. When true, every picture shows its placeholder
     * drawable instead of a loaded image.
     */
    private boolean issaveflowopen;
    /**
     * When true, getItemCount caps the visible rows at three; the data list itself is not trimmed.
     */
    private boolean isSearch = false;

    public InfoListBaseAdapter() {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    /**
     * Search constructor; reads the same save-flow preference as the default one.
     */
    public InfoListBaseAdapter(boolean isSearch) {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.isSearch = isSearch;
    }

    @Override
    public int getItemCount() {
        // For example 7 items give 3 rows, while 2 items give 2.
        if (isSearch) {
            return mInfos.size() > 3 ? 3 : mInfos.size();
        } else {
            return mInfos.size();
        }
    }

    @Override
    public BaseHolder<InfoBean> getHolder(View v, int viewType) {
        BaseHolder<InfoBean> holder;
        if (viewType == ONLY_TITLE_TYPE) {
            holder = new OnlyTitleHolder(v);
        } else if (viewType == TIME_TYPE) {
            holder = new TimeHolder(v);
        } else if (viewType == SUBTEXT_TYPE) {
            holder = new SubtextHolder(v);
        } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE) {
            holder = new OnePicHolder(v);
        } else if (viewType == THREE_PIC_TYPE) {
            holder = new ThreePicHolder(v);
        } else if(viewType == BIG_PIC_TYPE){
            holder = new BigPicHolder(v);
        } else if(viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            holder = new OneAndTwoPicHolder(v);
        } else {
            holder = new OnlyTitleHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Default when listType is null or unrecognised; comparing with the literal first keeps a
        // null listType from throwing.
        int viewType = ONLY_TITLE_TYPE;
        InfoBean infoBean = mInfos.get(position);
        String listType = infoBean.getListType();
        //1无图 2时间 3备注 4左图 5右图 6三张图 7头图 8左一右二 9左二右一 10评论数（左图）
        if ("1".equals(listType)) {
            viewType = ONLY_TITLE_TYPE;
        } else if ("2".equals(listType)) {
            viewType = TIME_TYPE;
        } else if ("3".equals(listType)) {
            viewType = SUBTEXT_TYPE;
        } else if ("4".equals(listType)) {
            viewType = LEFT_PIC_TYPE;
        } else if ("5".equals(listType)) {
            viewType = RIGHT_PIC_TYPE;
        } else if ("6".equals(listType)) {
            viewType = THREE_PIC_TYPE;
        } else if ("7".equals(listType)) {
            viewType = BIG_PIC_TYPE;
        } else if ("8".equals(listType)) {
            viewType = LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(listType)) {
            viewType = RIGHT_ONE_PIC_TYPE;
        } else if ("10".equals(listType)) {
            viewType = LEFT_PIC_TYPE;
        }
        return viewType;
    }

    /**
     * Row with only a title; setData writes nothing else.
     */
    class OnlyTitleHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        OnlyTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(InfoBean data, int position) {
            titleTv.setText(data.getInfotitle());
        }
    }

    class TimeHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        TimeHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class
            // and throws if the layout lacks one of the ids; it must run before setData touches
            // the views.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean data, int position) {
            titleTv.setText(data.getInfotitle());
            // An empty source hides the view with GONE so it takes no space; the text is still set
            // so the row holds no stale source.
            sourceTv.setVisibility(StringUtils.isEmpty(data.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(data.getSource());
            // The time string is parsed as a long and passed to TimeUtils.formatDate1; a value
            // that is not a plain integer throws NumberFormatException. An empty time clears the
            // text, since a recycled row would otherwise keep the previous item's time.
            if (!StringUtils.isEmpty(data.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(data.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    class SubtextHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        SubtextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(InfoBean data, int position) {
            String title = data.getInfotitle();
            // Titles longer than 25 characters keep the first 25 plus an ellipsis: a 30-character
            // title becomes 26 characters, while one of exactly 25 is left whole.
            if (title.length() > 25) {
                CharSequence subchar = title.subSequence(0, 25);
                title = subchar + "…";
            }
            contentTv.setText(data.getTitleSubtext());
            titleTv.setText(title);
            if (!StringUtils.isEmpty(data.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(data.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    /**
     * Single-picture row built for both LEFT_PIC_TYPE and RIGHT_PIC_TYPE, so it serves listType 4,
     * 5 and 10.
     */
    class OnePicHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            // For listType "10" the time slot shows the comment count instead: 12 becomes "12评",
            // and 0 or less leaves it empty.
            if ("10".equals(infoBean.getListType())) {
                timeTv.setText(infoBean.getCommentcount() > 0 ? infoBean.getCommentcount() + "评" : "");
            } else if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            // Imageurl may hold several comma-separated URLs; only the first is shown, so
            // "a.jpg,b.jpg" loads "a.jpg". A null or empty value becomes "" before loading.
            String imageurl = infoBean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);
        }
    }

    class ThreePicHolder extends BaseHolder<InfoBean>{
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

        ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            // Each image gets a third of the screen width minus 44dp and a height of two thirds of
            // that (3:2). With a 1080px screen and 44dp = 132px, width is 948/3 = 316 and height
            // 316*2/3 = 210. Only the height is applied: the width is MATCH_PARENT and one params
            // object is shared by all three views.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44))/3;
            int height = width*2/3;
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mImageView1.setLayoutParams(lineParams);
            mImageView2.setLayoutParams(lineParams);
            mImageView3.setLayoutParams(lineParams);
            String imageurl = infoBean.getImageurl();
            String url1 = "";
            String url2 = "";
            String url3 = "";
            // Spreads comma-separated URLs over the three images: "a,b" gives a, b and "";
            // "a,b,c,d" gives a, b, c and drops d; "a," splits to just ["a"] because split drops
            // trailing empties, giving a alone. A value with no comma goes whole to the first
            // image and the other two get "".
            if (!StringUtils.isEmpty(imageurl) && imageurl.contains(",")) {
                String[] strurl = imageurl.split(",");
                if(strurl.length == 2){
                    url1 = strurl[0];
                    url2 = strurl[1];
                    imageurl = url1;
                }else if(strurl.length > 2){
                    imageurl = strurl[0];
                    url2 = strurl[1];
                    url3 = strurl[2];
                }else {
                    // A bare "," splits to an empty array, so the first image falls back to url1,
                    // still "".
                    imageurl = strurl.length == 1 ? strurl[0] : url1;
                }
            }
            loadImage3_2(mImageView1, imageurl);
            loadImage3_2(mImageView2, url2);
            loadImage3_2(mImageView3, url3);
        }
    }

    class BigPicHolder extends BaseHolder<InfoBean>{
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        BigPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            // Uses only the first of several comma-separated URLs and swaps every "_middle" in it
            // for "_big", so "x_middle.jpg,y.jpg" loads "x_big.jpg". replaceAll treats its pattern
            // as a regex, but "_middle" holds no special characters.
            String imgUrl = infoBean.getImageurl();
            if(!StringUtils.isEmpty(imgUrl)){
                if(imgUrl.contains(",")){
                    String[] strURL = imgUrl.split(",");
                    imgUrl = strURL[0].replaceAll("_middle", "_big");
                }else {
                    imgUrl = imgUrl.replaceAll("_middle", "_big");
                }
            }else{
                imgUrl = "";
            }
            // Writes half the screen width into the image's current layout params as its height: a
            // 1080px screen gives 540px, a 2:1 box loaded through loadImage2_1.
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.height = ScreenUtils.getScreenWidth()/2;
            loadImage2_1(mImageView,imgUrl);
        }
    }

    class OneAndTwoPicHolder extends BaseHolder<InfoBean>{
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

        OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            // The big image takes two thirds of the screen width minus 34dp, with a 3:2 height;
            // each small one is half as wide, and its height makes two small heights plus 10dp
            // equal the big height. At 1080px and 3x density: bigWidth = 978*2/3 = 652, bigHeight
            // = 434, smallWidth = 326, smallHeight = (434 - 30)/2 = 202.
            int bigWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34))*2/3;
            int bigHeight = bigWidth*2/3;
            int smallWidth = bigWidth/2;
            int smallHeight = (bigHeight - DensityUtils.dp2px(10))/2;
            LinearLayout.LayoutParams lineParams1 = new LinearLayout.LayoutParams(bigWidth, bigHeight);
            LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(smallWidth, smallHeight);
            bigImageView.setLayoutParams(lineParams1);
            smallOneIv.setLayoutParams(lineParams2);
            smallTwoIv.setLayoutParams(lineParams2);
            String imageurl = infoBean.getImageurl();
            String url1 = "";
            String url2 = "";
            String url3 = "";
            // Same split rule as ThreePicHolder: the first URL goes to the big image, the second
            // and third to the small ones, "" where missing.
            if (!StringUtils.isEmpty(imageurl) && imageurl.contains(",")) {
                String[] strurl = imageurl.split(",");
                if(strurl.length == 2){
                    url1 = strurl[0];
                    url2 = strurl[1];
                    imageurl = url1;
                }else if(strurl.length > 2){
                    imageurl = strurl[0];
                    url2 = strurl[1];
                    url3 = strurl[2];
                }else {
                    imageurl = strurl.length == 1 ? strurl[0] : url1;
                }
            }
            loadImage3_2(bigImageView, imageurl);
            loadImage3_2(smallOneIv, url2);
            loadImage3_2(smallTwoIv, url3);
        }
    }

    /**
     * Loads a URL into a 3:2 slot with center-crop, using the 3:2 default drawable both while
     * loading and on error, so a failed load looks like an unloaded one. With save-flow on no load
     * is started and the drawable is set directly, which also replaces whatever a recycled view
     * showed before.
     */
    private void loadImage3_2(ImageView mImageView, String imgUrl) {
        if(!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(mImageView)
                    .load(imgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        }else{
            mImageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Same as loadImage3_2 but with the 2:1 drawable; only BigPicHolder uses it.
     */
    private void loadImage2_1(ImageView mImageView, String imgUrl){
        if(!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(mImageView)
                    .load(imgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        }else{
            mImageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            return R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            return R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE) {
            return R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            return R.layout.infolist_item_rightpic;
        }  else if (viewType == THREE_PIC_TYPE) {
            return R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            return R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_lefttworightone;
        }
        return R.layout.infolist_item_onlytitle;
    }

}
