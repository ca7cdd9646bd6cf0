/*
 * Renders each card as a banner image in a list. The activity supplies the card list and the
 * current user through the two notify overloads. getView inflates a fresh row, loads the card
 * icon, sizes the row from the screen width and attaches a click handler. The handler reads entity
 * at click time, so a user set after the row was drawn still counts. Without a user it opens
 * login; with one it opens the card's URL in WebviewActivity, titled with the app name.
 */
package com.eldero.android.product.appproject.zhengjian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZhengjianListAdapter extends BaseAdapter {

    private Activity activity;
    private List<LightAppBean> list = new ArrayList<>();
    /**
     * Null means no user and sends row clicks to UserLoginActivity.
     */
    private UserInfoBean entity=null;
    public ZhengjianListAdapter(Activity activity, List<LightAppBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Swaps the backing list by reference and redraws; getCount and getItem then read the new
     * list.
     */
    public void notify(List<LightAppBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public void notify(UserInfoBean entity){
        this.entity=entity;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 17;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // ListView asks only for positions below getCount(), which equals list.size(), so the
        // modulo returns i itself. For example, i=2 with 5 cards picks card 2.
        LightAppBean cardInfoEntity = list.get(i % list.size());
        // A new row is inflated on every call, and the recycled view argument is never reused.
        RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.banner_layout, viewGroup, false);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        new LoaderUtils.Builder().load(cardInfoEntity.getIconpath())
                .into(imageView).hasCrossFade(false).show();
        // Row height is two fifths of the screen width minus 60dp, in integer pixels. For example,
        // a 1080px screen where 60dp is 180px gives (1080-180)*2/5 = 360.
        int width = (ScreenUtils.getScreenWidth()- DensityUtils.dp2px(60))*2/5;
        // The cast holds because inflating with the ListView as parent and attachToRoot false
        // gives the row AbsListView.LayoutParams.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
        layoutParams.height = width;
        convertView.setLayoutParams(layoutParams);
        convertView.setPadding(20,20,20,20);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (entity == null) {
                   activity.startActivity(new Intent(activity, UserLoginActivity.class));
               } else {
                   WebviewActivity.intentActivity(activity, cardInfoEntity.getUrl(), cardInfoEntity.getAppname(),
                           "", "");
               }
            }
        });
        return convertView;
    }
}
