/*
 * Shows a whole carousel as one item in a vlayout list, in one of two styles chosen by the type
 * string: a standard Banner or an MZBannerView. notifyRefresh swaps in new image URL and title
 * lists and rebinds, and the single holder hands every URL to its carousel. When the stored
 * save-data preference is on, each URL is replaced by the same local placeholder drawable, so the
 * carousel keeps its page count but loads nothing remote. Clicks from either style reach one
 * OnBannerClickListener with the page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表轮播图adapter
 */
public class InfoBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: getItemViewType picks one from type, and onCreateViewHolder maps it back to a
     * holder.
     */
    private final int NORMAL_TYPE = 14;
    private final int MZ_TYPE = 15;
    protected LayoutHelper mLayoutHelper;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OnBannerClickListener mListener;
    private String type;//列表类型（7-标准轮播，8-魅族轮播）
    /**
     * Shared by both holders and cleared on each save-data bind, then refilled with one
     * placeholder id per URL.
     */
    private List<Integer> defaultImgs = new ArrayList<>();//默认图
    /**
     * Read once in the constructor, so changing the setting later has no effect on this adapter.
     */
    private Boolean issaveflowopen;//省流量模式开关

    public InfoBannerAdapter(LayoutHelper helper, String type) {
        mLayoutHelper = helper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.type = type;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the given lists and rebinds the one item, which restarts the carousel with them.
     */
    public void notifyRefresh(List<String> urls, List<String> titles) {
        this.imageUrls = urls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_banner, viewGroup, false);
            return new BannerHolder(view);
        } else if (viewType == MZ_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_banner_mz, viewGroup, false);
            return new BannerMzHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_banner, viewGroup, false);
            return new BannerHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setData(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder) holder).setData(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole carousel is a single list item, and every URL goes to that one holder rather
        // than one item per image.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares type by value: "7" gives NORMAL_TYPE, "8" gives MZ_TYPE, and anything else,
        // null included, gives NORMAL_TYPE.
        if ("7".equals(type)) return NORMAL_TYPE;//标准轮播
        if ("8".equals(type)) return MZ_TYPE;//魅族轮播
        return NORMAL_TYPE;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Keeps a 2:1 aspect ratio across the full screen width, e.g. a 1080 px wide screen
            // gives a 540 px tall banner by integer division.
            int bannerWidth = ScreenUtils.getScreenWidth();
            int bannerHeight = bannerWidth / 2;
            banner.getLayoutParams().height = bannerHeight;
            banner.setBannerStyle(5);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(7);

        }

        /**
         * In save-data mode the page count still follows urls.size(), e.g. three URLs give three
         * copies of the placeholder, while titles pass through unchanged either way. The click
         * listener reads mListener at click time, so a listener set after binding still gets
         * clicks.
         */
        public void setData(List<String> urls, List<String> titles) {
            if (!issaveflowopen) {
                banner.setImages(urls);
            } else {
                defaultImgs.clear();
                for (int j = 0; j < urls.size(); j++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            banner.setBannerTitles(titles);
            banner.start();
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Leaves a 60 dp margin before applying the 2:1 ratio, e.g. 1080 px minus 180 px (60
            // dp at density 3) gives 900 px wide and 450 px tall.
            int bannerWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
            int bannerHeight = bannerWidth / 2;
            banner.getLayoutParams().height = bannerHeight;
            banner.setIndicatorVisible(false);
        }

        /**
         * Each page is built by a new BannerViewHolder, which receives either a URL string or, in
         * save-data mode, a drawable id.
         */
        public void setData(List<String> urls, List<String> titles) {
            if (!issaveflowopen) {
                banner.setPages(urls, () -> new BannerViewHolder());
            } else {
                defaultImgs.clear();
                for (int j = 0; j < urls.size(); j++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                JLog.v("="+ defaultImgs.size());
                banner.setPages(defaultImgs, () -> new BannerViewHolder());
            }
            banner.start();

        }
    }

    /**
     * Renders one MZBannerView page; createView runs before onBind, which uses the ImageView found
     * there.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The position captured here is the page index reported to OnBannerClick.
            mImageView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            // Center-crops, then rounds the corners by 20 px, caches the transformed result on
            // disk, and falls back to the placeholder drawable when loading fails.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Data is an Integer drawable id in save-data mode and a String URL otherwise; both
            // fade in over 400 ms.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            } else {
                Glide.with(context).load((String) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }
        }
    }

}
