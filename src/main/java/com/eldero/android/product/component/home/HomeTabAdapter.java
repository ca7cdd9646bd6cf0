/*
 * Supplies a single-row section for a vlayout DelegateAdapter. The row is a two-tab header, and
 * flag chooses which tab looks selected. When flag is 2, a nested vertical list of light apps from
 * beans is shown; tapping an item opens the login screen or the app's web page. Tab clicks write
 * the chosen tab back into the HomeFragment and ask it to redraw the home page.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    /**
     * Only the value 2 changes anything in setData. Any other value, including the default 1,
     * leaves the tabs and list as the layout inflates them.
     */
    int flag = 1;
    Context context;
    HomeFragment fragment;
    /**
     * The caller's list is kept by reference, so ListAdapter reads its current contents on every
     * bind. It must be non-null because getItemCount calls size() on it.
     */
    List<LightAppBean> beans;
    public HomeTabAdapter(int flag, Context context,HomeFragment fragment, List<LightAppBean> beans) {
        this.flag = flag;
        this.context = context;
        this.fragment = fragment;
        this.beans = beans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper gives this section one full-width column inside the outer layout.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_tab_layout,viewGroup,false);
        // Every position gets a TabHolder, because this adapter has only one view type.
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof TabHolder) {
            ((TabHolder)viewHolder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, the tab header, whatever the size of beans.
        return 1;
    }

    class TabHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tab1)
        RelativeLayout tab1;
        @BindView(R.id.tab2)
        RelativeLayout tab2;
        @BindView(R.id.tab_line1)
        View line1;
        @BindView(R.id.tab_line2)
        View line2;
        @BindView(R.id.tab_name1)
        TextView name1;
        @BindView(R.id.tab_name2)
        TextView name2;
        @BindView(R.id.list)
        RecyclerView list;
        public TabHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void setData(){
            // With flag 2 the second tab is shown as selected: its underline is visible, its label
            // takes colorPrimary while the first takes color20, and the app list is attached.
            if(flag == 2){
                //左侧浮动隐藏，右侧浮动显示
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                name1.setTextColor(context.getResources().getColor(R.color.color20));
                name2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // A new layout manager and adapter are attached on each bind of the flag-2 row;
                // the list reads beans through the enclosing adapter.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                list.setLayoutManager(manager);
                list.setVisibility(View.VISIBLE);
                ListAdapter adapter = new ListAdapter();
                list.setAdapter(adapter);
            }
            // This local list hides the RecyclerView field named list, and the lambdas below
            // capture it. It copies fragment.originalList as it is at bind time, so later changes
            // to originalList are not seen until the row is bound again.
            List<ResourceBean> list = new ArrayList<>();
            for (ResourceBean bean: fragment.originalList) {
                list.add(bean);
            }
            // The tab number is stored in the fragment before showHomePage runs, so the redraw can
            // read which tab was chosen.
            tab1.setOnClickListener(v -> {
                fragment.tab = 1;
                fragment.showHomePage(list);
            });

            tab2.setOnClickListener(v -> {
                fragment.tab  = 2;
                fragment.showHomePage(list);
            });
        }
    }

    class ListAdapter extends RecyclerView.Adapter<ItemHolder>{
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_tab_list_item,viewGroup,false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
            // The listener captures the bound position i and reads beans again at click time.
            itemHolder.setData(i);
            itemHolder.itemView.setOnClickListener(v -> {
                UserModel userModel = new UserModel();
                // A null user info means nobody is signed in, so the login screen opens instead of
                // the app. Otherwise context must be an Activity for the cast on the next line,
                // and the app's url and name are passed with two empty strings.
                if (userModel.getUserInfo() == null) {
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                } else {
                    AppWebviewActivity.intentActivity((Activity) context,beans.get(i).getUrl(),beans.get(i).getAppname(),"","");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The nested list has one row per bean.
            return beans.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tab_list_item_icon)
        ImageView icon;
        @BindView(R.id.tab_list_item_name)
        TextView name;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void setData(int position){
            // The icon path is loaded by Glide, which is tied to the adapter's context; the name
            // is set directly from the same bean.
            Glide.with(context).load(beans.get(position).getIconpath()).into(icon);
            name.setText(beans.get(position).getAppname());
        }
    }
}
