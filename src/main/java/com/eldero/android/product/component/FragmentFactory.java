/*
 * Maps server-supplied channel and resource descriptions to the Fragment that displays them.
 * getFromIndexFrame handles top-level channels and getfromClassify handles classified resources.
 * Both funnel into getByResourceType, which picks by resource type and then by inventtype or
 * commonType. Resources with commonType "200" instead go through getByResourceType2, which picks
 * by the shape of the spec string. Every method starts from a plain new Fragment() and returns it
 * unchanged when no case matches, so callers get an empty page rather than null.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.home.HomeBianMinFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.GnInfoListBannerFragment;
import com.eldero.android.product.component.infolist.fragment.GnInfoListFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.android.product.component.lightapp.fragment.AppListFragment;
import com.eldero.android.product.component.mine.MineFragment;

public class FragmentFactory {


    //首页栏目Fragment初始化
    public static Fragment getFromIndexFrame(ChannelBean channel) {
        // A null or empty issearch means 0. Any other value must parse as an int, e.g. "1" gives
        // 1, or NumberFormatException is thrown.
        int isSearch = (channel.getIssearch() != null && !"".equals(channel.getIssearch())) ? Integer.parseInt(channel.getIssearch()) : 0;
        Fragment fragment = new Fragment();
        // A null type throws NullPointerException in this string switch. Types other than "0" to
        // "3" keep the empty Fragment.
        switch (channel.getType()) {
            case "0":
                // Type "0" yields a fragment only when channeltype is "1"; any other channeltype
                // keeps the empty Fragment.
                if ("1".equals(channel.getChanneltype())) {
                    fragment = ColumnScrollFragment.newInstance(channel.getId(), channel.getName(), false, true);
                }
                break;
            case "1":
                // Top-level channels pass istab true, while getfromClassify passes false.
                fragment = getByResourceType(channel.getId(), channel.getName(), channel.getColtype(), channel.getCommontype(),
                        isSearch, channel.getBannerid(), channel.getInventtype(), channel.getLightappurl(), true);
                break;
            case "2":
                fragment = new MineFragment();
                break;
            case "3":
                // The 便民 fragment is chosen only on an exact name match; any other name gets
                // HomeFragment.
                fragment = "便民".equals(channel.getName()) ? HomeBianMinFragment.newInstance(channel.getId()) : HomeFragment.newInstance(channel
                        .getId());
                break;

        }
        return fragment;
    }

    public static Fragment getfromClassify(ResourceBean resource) {
        String resourceId = resource.getResourceId();
        Fragment fragment;
        // A null commonType takes the else branch, so only a non-null "200" reaches the spec-based
        // path. Every other value gets the same getByResourceType call as null.
        if (resource.getCommonType() != null) {
            fragment = "200".equals(resource.getCommonType()) ?
                    getByResourceType2(resourceId, resource.getResourceName(), resource.getResourceType(),
                            resource.getCommonType(), resource.getIssearch(), resource.getBannerid(), resource.getInventtype(),
                            resource.getLightappurl(), false, resource.getSpec()) :
                    getByResourceType(resourceId, resource.getResourceName(), resource.getResourceType(),
                            resource.getCommonType(), resource.getIssearch(), resource.getBannerid(), resource.getInventtype(),
                            resource.getLightappurl(), false);

        } else {
            fragment = getByResourceType(resourceId, resource.getResourceName(), resource.getResourceType(),
                    resource.getCommonType(), resource.getIssearch(), resource.getBannerid(), resource.getInventtype(),
                    resource.getLightappurl(), false);
        }
        return fragment;
    }

    public static Fragment getByResourceType(String resourceId, String resourceName, String resourceType, String commonType,
                                             int issearch, String bannerid, String inventtype, String lightappurl, boolean istab) {
        Fragment fragment = new Fragment();
        switch (resourceType) {
            case "1":
                //栏目
                int coltype;
                // inventtype "1" maps to coltype 0 and "2" to 1; anything else maps to -1, which
                // matches no case below and leaves the empty Fragment. A null inventtype throws
                // NullPointerException.
                switch (inventtype) {
                    case "1":
                        coltype = 0;
                        break;
                    case "2":
                        coltype = 1;
                        break;
                    default:
                        coltype = -1;
                        break;
                }
                switch (coltype) {

                    case 0:
                        fragment = ColumnMultiFragment.newInstance(resourceId);
                        break;
                    case 1:
                        fragment = ColumnInfoListFragment.newInstance(resourceId, istab);
                        break;
                }
                break;
            case "2":
                //稿件
                switch (commonType == null ? "" : commonType) {
                    // "1", unrecognised values and a null commonType all give InfoListFragment;
                    // only "2" uses the banner variant with bannerid.
                    case "1":
                        fragment = InfoListFragment.newInstance(resourceId, commonType, issearch, istab);
                        break;
                    case "2":
                        fragment = InfoListBannerFragment.newInstance(resourceId, bannerid, issearch, istab);
                        break;
                    default:
                        fragment = InfoListFragment.newInstance(resourceId, commonType, issearch, istab);
                        break;
                }
                break;
            case "3":
                //轻应用
                fragment = AppListFragment.newInstance(resourceId, resourceName);
                break;
        }
        return fragment;
    }

    public static Fragment getByResourceType2(String resourceId, String resourceName, String resourceType, String commonType,
                                              int issearch, String bannerid, String inventtype, String lightappurl,
                                              boolean istab, String spec) {
        Fragment fragment = new Fragment();
        // spec 以 "-" 分隔：列表ID[-BannerID]
        String[] lists = spec.split("-");
        if (lists.length == 1) {
            fragment = GnInfoListFragment.newInstance(lists[0], commonType, issearch, istab, "1");
        } else {
            // With two or more parts, a resource named 文化 still gets the plain list and its banner
            // ID is ignored. Other names get the banner list with lists[1] as the banner ID, and
            // any parts after the second are dropped.
            if (resourceName.equals("文化")) {
                fragment = GnInfoListFragment.newInstance(lists[0], commonType, issearch, istab, "1");
            } else {
                fragment = GnInfoListBannerFragment.newInstance(lists[0], lists[1], issearch, istab, "2");
            }
        }
        return fragment;
    }



}
