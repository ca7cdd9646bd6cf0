/*
 * Adapter for the opinion list, in which each row uses product_opinion_list_item and is filled by
 * OpinionListHolder from one OpinionEntity with author, formatted time and content. List storage
 * and view creation come from BaseRecyclerViewAdapter, and this class supplies only the row layout
 * and holder.
 */
package com.eldero.android.product.appproject.opinion;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;

public class OpinionAdapter extends BaseRecyclerViewAdapter<OpinionEntity> {

    @Override
    public BaseHolder<OpinionEntity> getHolder(View v, int viewType) {
        return new OpinionListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.product_opinion_list_item;
    }

    public class OpinionListHolder extends BaseHolder<OpinionEntity>{

        @BindView(R.id.opinionlist_item_title)
        TextView titleTxt;
        @BindView(R.id.opinionlist_item_time)
        TextView timeTxt;
        @BindView(R.id.opinionlist_item_content)
        TextView contentTxt;

        OpinionListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(OpinionEntity info, int type) {
            String name = info.getLoginname();
            // A null or empty login name shows a fixed placeholder name instead.
            if (name == null||"".equals(name)){
                name = "游客";
            }
            String time = info.getCreatetime();
            String timeStr = "";
            // A present createtime must be a numeric string, since it is parsed as a long for
            // TimeUtils.formatDate2; an empty one leaves the time blank.
            if(!StringUtils.isEmpty(time)){
                timeStr = TimeUtils.formatDate2(Long.parseLong(time));
            }
            titleTxt.setText(StringUtils.isEmpty(name)?"游客":name);
            timeTxt.setText(timeStr);
            // Two ideographic spaces indent the first line of the content.
            contentTxt.setText("\u3000\u3000"+info.getContent());
        }
    }
}
