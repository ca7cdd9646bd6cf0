/*
 * Adapter for the comment rows. getHolder creates a CommentListHolder for the layout
 * comment_list_item, and its setData fills the name, time, address, praise count, text, client
 * label and avatar from a CommentBean. Praise taps go out through OnPariseListener. Once a praise
 * succeeds, updataView raises the count and marks the row as praised in mInfos without reloading.
 * Each click reports whether the row was already praised, so the listener decides what to do.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;

/**
 * 描述：评论列表适配器
 *
 */
public class CommentListAdapter extends BaseRecyclerViewAdapter<CommentBean> {
    /**
     * May be null; until it is set, praise taps do nothing.
     */
    private OnPariseListener mListener;
    public void setListener(OnPariseListener mListener) {
        this.mListener = mListener;
    }
    /**
     * 点赞刷新页面，无需请求服务器
     */
    public void updataView(int position) {
        // The count is stored as a string, and null or empty counts as 0. For example, null
        // becomes "1" and "5" becomes "6".
        String parisenum = mInfos.get(position).getGoodnum();
        int goodnum = 1;
        if(parisenum != null && !"".equals(parisenum)) {
            goodnum = Integer.parseInt(parisenum) + 1;
        }
        mInfos.get(position).setGoodnum(goodnum + "");
        // "true" is the value setData checks, so on rebind the row shows the done icon and its
        // click area is disabled.
        mInfos.get(position).setIsgood("true");
        // Redraws every row, not just the one at position.
        notifyDataSetChanged();
    }
    @Override
    public BaseHolder<CommentBean> getHolder(View view, int viewType) {
        return new CommentListHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.comment_list_item;
    }
    public class CommentListHolder extends BaseHolder<CommentBean> {
        @BindView(R.id.comment_item_head)
        ImageView headImg;
        @BindView(R.id.comment_item_name)
        TextView nameTxt;
        @BindView(R.id.comment_item_time)
        TextView timeTxt;
        @BindView(R.id.comment_item_address)
        TextView addressTxt;
        @BindView(R.id.comment_item_parisenum)
        TextView parisenum;
        @BindView(R.id.comment_item_parise)
        LinearLayout pariseLinear;
        @BindView(R.id.comment_item_content)
        TextView contentTxt;
        @BindView(R.id.comment_item_clienttype)
        TextView clientTxt;
        @BindView(R.id.comment_item_pariseimg)
        ImageView pariseImg;
        CommentListHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(final CommentBean data, final int position) {
            // 匿名用户判断
            if(StringUtils.isEmpty(data.getName())) {
                nameTxt.setText(R.string.comment_visitor);
            } else {
                nameTxt.setText(data.getName());
            }
            // 发布时间判断
            if(!StringUtils.isEmpty(data.getInfotime())) {
                // infotime is parsed as a long before formatting; when it is empty, timeTxt is
                // cleared.
                timeTxt.setText(TimeUtils.formatDate1(Long.parseLong(data.getInfotime())));
            } else {
                timeTxt.setText("");
            }

            addressTxt.setText(data.getAddress());
            // The praise count is shown exactly as stored, and a null or empty count shows as
            // blank.
            parisenum.setText(StringUtils.isEmpty(data.getGoodnum()) ? "" : data.getGoodnum());
            contentTxt.setText(data.getContext());
            // Only client types "2", "3" and "4" set a label; any other value clears clientTxt.
            if("2".equals(data.getClienttype())) {
                clientTxt.setText(R.string.comment_ios_client);
            } else if("3".equals(data.getClienttype())) {
                clientTxt.setText(R.string.comment_android_client);
            } else if("4".equals(data.getClienttype())){
                clientTxt.setText(R.string.comment_ipad_client);
            } else {
                clientTxt.setText("");
            }
            // 是否点过赞
            String isgood = data.getIsgood();
            if("true".equals(isgood)) {
                pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
                pariseLinear.setEnabled(false);
            }else {
                pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
                pariseLinear.setEnabled(true);
            }
            //加载图片
            loadAvatar(data.getNameimage(), headImg);
            /**
             * 监听器
             */
            pariseLinear.setOnClickListener(v -> {
                if(mListener != null) {
                    if("true".equals(isgood)) {
                        mListener.OnClickListener(data.getCommentid(), position, true);
                    }else {
                        mListener.OnClickListener(data.getCommentid(), position, false);
                    }
                }
            });
        }
    }
    /**
     * 点赞回调
     */
    public interface OnPariseListener {
        void OnClickListener(String commentId, int position, boolean isParise);
    }
    /**
     * 加载用户图标
     */
    private void loadAvatar(String nameimage,ImageView headImg) {
            //加载图片
        new LoaderUtils.Builder().into(headImg)
                .load(nameimage)
                .isCircle(true)
                .placeholder(R.drawable.mine_user_avatar)
                .error(R.drawable.mine_user_avatar)
                .show();
    }
}
