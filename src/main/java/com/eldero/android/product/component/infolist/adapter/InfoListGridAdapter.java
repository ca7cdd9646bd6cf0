/*
 * Binds InfoBean items into a grid of image-and-title cells, all using the same layout and view
 * type. Each cell shows the item's title and the first image from its image URL field. The image
 * loads through LoaderUtils unless the save-data preference is on, in which case a local
 * placeholder is shown. notifyRefresh re-reads that preference before rebinding, so toggling the
 * setting takes effect on the next refresh.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDelegateAdapter;
import com.eldero.android.product.component.infolist.InfoBean;

/**
 * 信息列表Grid-adapter
 */
public class InfoListGridAdapter extends BaseDelegateAdapter<InfoBean> {
    /**
     * Read in the constructor and again in each notifyRefresh.
     */
    private boolean issaveflowopen;//省流量模式开关

    public InfoListGridAdapter(LayoutHelper helper) {
        super(helper);
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public void notifyRefresh() {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<InfoBean> getHolder(View v, int viewType) {
        return new GridHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.infolist_grid_item;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class GridHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.grid_item_image)
        ImageView mImageView;
        @BindView(R.id.grid_item_title)
        TextView titleTv;

        public GridHolder(View itemView) {
            super(itemView);
            // Two cells share the screen width less 34 dp, and each image is 3:2. For example,
            // 1080 px less 102 px (34 dp at density 3) is 978, halved to 489, giving a height of
            // 326 px.
            int bannerHeight = ScreenUtils.getScreenWidth();
            int imageWidth = (bannerHeight - DensityUtils.dp2px(34)) / 2;
            mImageView.getLayoutParams().height = imageWidth * 2 / 3;
        }

        @Override
        public void setData(InfoBean data, int position) {
            titleTv.setText(data.getInfotitle());
            String imgurl = data.getImageurl();
            // imageurl may list several URLs separated by commas, and only the first is shown,
            // e.g. "a.jpg,b.jpg" gives "a.jpg". An empty or missing value becomes "".
            if (!StringUtils.isEmpty(imgurl)) {
                if (imgurl.contains(",")) {
                    imgurl = imgurl.split(",")[0];
                }
            } else {
                imgurl = "";
            }
            loadImage3_2(mImageView, imgurl);
        }
    }
    /**
     * 加载grid图片
     */
    private void loadImage3_2(ImageView view, String url) {
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(view)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            view.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }
}
