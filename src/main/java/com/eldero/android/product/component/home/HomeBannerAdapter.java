/*
 * Supplies a single-row banner section to a vlayout DelegateAdapter. The same list of image URLs
 * is drawn either as a Banner with its own dot indicators or as an MZBannerView whose pages come
 * from BannerViewHolder. The type string given to the constructor picks the style through
 * getItemViewType, and onCreateViewHolder and onBindViewHolder branch on that view type and on the
 * holder class. When the save-flow setting read at construction is on, both styles show one
 * placeholder drawable per URL instead of remote images. Clicks in either style pass the page
 * position to the registered OnBannerClickListener.
 */
package com.eldero.android.product.component.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * A scratch list of placeholder resource ids shared by both holders. Each save-flow setData
     * clears and refills it before handing it to a banner.
     */
    private List<Integer> defaultImgs=new ArrayList<>();
    private OnBannerClickListener mListener;
    /**
     * View-type codes returned by getItemViewType. Here they serve only to choose the holder in
     * onCreateViewHolder.
     */
    private final int NORMAL_TYPE = 14;
    private final int MZ_TYPE = 15;
    protected LayoutHelper mLayoutHelper;
    /**
     * Read from SPUtils once in the constructor and never reassigned, so a later change to the
     * setting has no effect on this adapter.
     */
    private Boolean issaveflowopen;
    private String type;

    public HomeBannerAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.type = type;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * The lists are stored by reference, not copied. imageUrls must not be null, since both
     * holders call size() on it during bind. Titles are passed along, but neither holder uses
     * them.
     */
    public void notifyRefresh(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NORMAL_TYPE) {
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_banner, parent, false);
            return new BannerHolder(normalView);
        } else if (viewType == MZ_TYPE) {
            View mzView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(mzView);
        } else {
            //默认走以前的NORMAL_TYPE
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_banner, parent, false);
            return new BannerHolder(normalView);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position; with a single item, position is
        // always 0.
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
    public int getItemViewType(int position) {
        // Worked case: "8" gives MZ_TYPE, while "7", null or any other value gives NORMAL_TYPE.
        // equals is called on the literal, so a null type does not throw.
        if ("7".equals(type))
            return NORMAL_TYPE;
        else if ("8".equals(type))
            return MZ_TYPE;
        else
            return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row, and all banner pages live inside that row's
        // holder.
        return 1;
    }

    //单列样式
    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;
        //轮播小圆圈
        @BindView(R.id.indicator_container)
        LinearLayout indicatorLl;
        /**
         * Dot views in page order, kept so onPageSelected can recolor them by index.
         */
        private ArrayList<ImageView> mIndicators = new ArrayList<>();

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The row is half the screen width tall, a 2:1 shape; for example, a width of 1080
            // gives a height of 540.
            int height = (ScreenUtils.getScreenWidth()) / 2;

            // Layout params are non-null here because the view was inflated against the parent.
            view.getLayoutParams().height = height;
            //banner基础设置
            banner.setBannerStyle(0);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(6);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only the dot whose index equals position gets the selected drawable. A
                    // position outside the list leaves every dot normal.
                    for (int i = 0; i < mIndicators.size(); i++) {
                        if (i == position) {
                            mIndicators.get(i).setImageResource(R.drawable.home_indicator_selected);
                        } else {
                            mIndicators.get(i).setImageResource(R.drawable.home_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        public void setData(List<String> imageUrls, List<String> titles) {
            // Dots are rebuilt on each bind, one per URL bound; the first starts selected.
            mIndicators.clear();
            // Both the list and the container are emptied first; otherwise a rebind would append a
            // second set of dots.
            indicatorLl.removeAllViews();
            //加载小圆圈
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView indicator = new ImageView(banner.getContext());
                // setPadding takes raw pixels, so this spacing does not scale with density.
                indicator.setPadding(6, 0, 6, 0);
                if (i == 0) {
                    indicator.setImageResource(R.drawable.home_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.home_indicator_normal);
                }
                mIndicators.add(indicator);
                indicatorLl.addView(indicator);
            }
            // In save-flow mode the banner gets one placeholder id per URL, so the page count
            // still matches the dot count.
            if (!issaveflowopen) {
                banner.setImages(imageUrls);
            } else {
                defaultImgs.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            banner.start();
            // The listener is reattached on every bind and reads mListener only at click time, so
            // a listener set after binding still receives clicks.
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });

        }

    }


    //栅格样式
    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Worked example: with a 1080-px screen and dp2px(60) = 180 (density 3), the height is
            // (1080 − 180) / 2 = 450 px.
            int height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 2;
            banner.getLayoutParams().height = height;
            banner.setIndicatorVisible(false);
        }

        public void setData(List<String> imageUrls, List<String> titles) {
            if (!issaveflowopen) {
                // The factory returns a fresh BannerViewHolder each time the MZBannerView asks, so
                // every page keeps its own ImageView reference.
                banner.setPages(imageUrls, () -> {
                    return new BannerViewHolder();
                });
            } else {
                // Clears the same defaultImgs list the single-column holder uses, then adds one
                // placeholder per URL.
                defaultImgs.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                JLog.v("=" + defaultImgs.size());
                banner.setPages(defaultImgs, () -> {
                    return new BannerViewHolder();
                });
            }

            banner.start();
        }
    }

    /**
     * Draws one MZBannerView page: createView inflates the page layout and keeps its ImageView,
     * and onBind loads either a placeholder resource id or a URL string into it.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // The layout is inflated without a parent, so its root layout params are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The click listener captures this bind's position, which is why it is set again on
            // each onBind.
            mImageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });

            // Images are center-cropped and then given 20-px rounded corners, in that order. A
            // failed load shows the placeholder drawable, and only the transformed result is
            // disk-cached.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))).error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // The data is an Integer resource id in save-flow mode and a URL String otherwise; any
            // other type fails the String cast.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);

            } else {
                Glide.with(context).load((String) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);

            }

        }
    }

    /**
     * Receives the page position reported by whichever banner style is showing.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

}
