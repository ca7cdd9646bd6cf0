/*
 * Robolectric tests that drive the column screens of the 资讯 tab through a real MainActivity, using
 * the view helpers imported from HomeTest and the Drive clock helpers. Each test reads data from
 * the portal server started once in portal(). Tests check tab titles through names, adapter
 * counts, the intents that taps start, and rows of the resource and info tables read through the
 * DbUtils singleton. Taps share the DoubleClickUtils last-tap time across tests, so the clock is
 * recorded and advanced before taps that the double-tap guard could swallow. tabsAndManager edits
 * the column manager dialog and then checks that its order survives into a freshly started screen.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.fragment.ColumnManagerDialogFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.DbUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.eldero.android.product.component.HomeTest.click;
import static com.eldero.android.product.component.HomeTest.has;
import static com.eldero.android.product.component.HomeTest.main;
import static com.eldero.android.product.component.HomeTest.next;
import static com.eldero.android.product.component.HomeTest.see;
import static com.eldero.android.product.component.HomeTest.tap;
import static com.eldero.android.product.component.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 资讯 tab's column tabs and manager, multi-level columns, grouped lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class ColumnTest {

    /**
     * Runs once before any test so that every screen built here loads its columns and lists from
     * the local portal server.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void tabsAndManager() {
        // The 资讯 tab passes havemore false, so nothing in the app shows the manager button; the
        // fragment's own havemore overload does.
        MainActivity a = main(2, "旅游");
        // main(2, "旅游") selects bottom tab 2 and waits until its last column title shows; the
        // manager button stays GONE on that path.
        assertEquals(View.GONE, a.findViewById(R.id.column_more_iv).getVisibility());
        // A second MainActivity hosts the fragment with havemore true, so the manager button is
        // present for the dialog steps below.
        a = manager();
        TabLayout tl = a.findViewById(R.id.column_tl);
        assertEquals("[要闻, 图片新闻, 部门动态, 专题专栏, 文化, 城市服务, 视听, 旅游]", names(tl));
        click(a.findViewById(R.id.column_more_iv));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView mine = d.findViewById(R.id.mine_channel_rv), more = d.findViewById(R.id.more_rv);
        // Before any edit, exactly one column of channel "3" sits in the more list.
        assertEquals(1, more.getAdapter().getItemCount());
        // In edit mode a tap on a mine-list item removes it, but position 0 is refused, so the
        // count stays at 8.
        click(d.findViewById(R.id.edit_tv));
        click(mine.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(8, mine.getAdapter().getItemCount());
        // The removed 图片新闻 goes to the head of the more list and pushes the hidden 公示 to position
        // 1, which is why position 1 is tapped next; the resulting tab list proves this order.
        click(mine.findViewHolderForAdapterPosition(1).itemView);
        // The add ignores taps within the double-tap window of the last recorded tap, which may
        // come from an earlier test's clock: record one now, then wait the window out.
        com.eldero.android.complat.utils.DoubleClickUtils.isDoubleClick();
        Drive.run(1000);
        // Adding moves 公示 to the end of the mine list, and the tabs follow the dialog at once.
        click(more.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("[要闻, 部门动态, 专题专栏, 文化, 城市服务, 视听, 旅游, 公示]", names(tl));
        // Drags: the first column stays first.
        ItemDragHelperCallback cb = new ItemDragHelperCallback((ColumnManagerAdapter) mine.getAdapter());
        // Moving any item onto position 0 is refused, so 要闻 stays first.
        assertFalse(cb.onMove(mine, mine.findViewHolderForAdapterPosition(2), mine.findViewHolderForAdapterPosition(0)));
        // Moving position 7 (公示) onto position 1 is accepted, which gives the order asserted
        // below.
        assertTrue(cb.onMove(mine, mine.findViewHolderForAdapterPosition(7), mine.findViewHolderForAdapterPosition(1)));
        Drive.settle();
        String order = "[要闻, 公示, 部门动态, 专题专栏, 文化, 城市服务, 视听, 旅游]";
        assertEquals(order, names(tl));
        // The stored rows are polled rather than checked at once: row 32 must be marked not shown
        // (isShow "0") and row 30 must hold orderid 1, with up to 3000 ms for the write.
        assertTrue(Drive.until(() -> "0".equals(row("32").getIsShow()) && row("30").getOrderid() == 1, 3000));
        a.finish();
        // A new screen reads the same order back from the resource table, not from the dialog.
        assertEquals(order, names(manager().findViewById(R.id.column_tl)));
    }

    /**
     * Hosts ColumnScrollFragment for channel "3" with havemore true in main_fram; commitNow makes
     * the fragment present before the wait, and the 8000 ms poll lasts until 要闻 shows.
     */
    private static MainActivity manager() {
        MainActivity a = Drive.start(MainActivity.class, new Intent());
        a.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fram, ColumnScrollFragment.newInstance("3", "资讯", true)).commitNow();
        Drive.until(() -> Drive.texts(a).contains("要闻"), 8000);
        return a;
    }

    @Test
    public void multiLevel() {
        // Tab 3 is 专题专栏, whose page lists sub-columns rather than articles.
        MainActivity a = main(2, "旅游");
        ((TabLayout) a.findViewById(R.id.column_tl)).getTabAt(3).select();
        see(a, "红色文化", "乡村振兴", "民生实事");
        // The children of 红色文化 are not on this page; they appear only in the screen that the tap
        // opens.
        assertFalse(has(a, "革命旧址"));
        tap(a, "红色文化");
        // The intent from the tap is started for real, so the multi-column screen renders the
        // children of 红色文化.
        Activity m = Drive.start(ColumnMultiActivity.class, next(a));
        see(m, "革命旧址", "红色故事");
        tap(a, "民生实事");
        // 民生实事 instead sends its ResourceBean in the WrapFragmentActivity column bundle; its id,
        // 343, identifies the list that opens.
        assertEquals("343", next(a).getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN)
                .<ResourceBean>getParcelable(WrapFragmentActivity.COLUMN_ENTITY).getResourceId());
    }

    @Test
    public void groupedLists() {
        MainActivity a = main(2, "旅游");
        ((TabLayout) a.findViewById(R.id.column_tl)).getTabAt(2).select();
        see(a, "卫健");
        String t = Drive.texts(a);
        // indexOf over the joined screen texts checks that the groups appear in the order 发改, 教育,
        // 卫健.
        assertTrue(t.indexOf("发改") < t.indexOf("教育") && t.indexOf("教育") < t.indexOf("卫健"));
        // Each group caches its rows under mark "c": 4 rows each for 331, 332 and 333, and 6 for
        // 36.
        for (String id : new String[]{"331", "332", "333", "36"})
            assertEquals(id.equals("36") ? 6 : 4, DbUtils.getInstance().info().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(id), InfoBeanDao.Properties.Mark.eq("c")).count());
        // The clock runs a second before the tap on 教育's more button, so that tap is not taken as
        // a quick repeat.
        Drive.run(1000);
        // The more button is looked up inside the header that holds the 教育 title, not across the
        // whole page.
        click(((View) text(a, "教育").getParent()).findViewById(R.id.class_more));
        Intent i = next(a);
        assertEquals("332", i.getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN)
                .<ResourceBean>getParcelable(WrapFragmentActivity.COLUMN_ENTITY).getResourceId());
        Activity w = Drive.start(WrapFragmentActivity.class, i);
        // The wrapper lists the 教育 column; more than 8 text lines means its rows loaded, not only
        // its title.
        assertTrue(Drive.until(() -> has(w, "教育") && Drive.texts(w).split("\n").length > 8, 5000));
    }

    @Test
    public void earlyAndOddColumns() {
        // The manager's hidden columns arrive before its shown ones, over a pager not yet built.
        MainActivity a = Drive.start(MainActivity.class, new Intent());
        a.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fram, ColumnScrollFragment.newInstance("99", "资讯", true)).commitNow();
        // Channel "99" gets two seconds to load, then the manager opens before any column for it
        // is stored.
        Drive.run(2000);
        click(a.findViewById(R.id.column_more_iv));
        ColumnManagerDialogFragment m = (ColumnManagerDialogFragment) a.getSupportFragmentManager().findFragmentByTag("managerColumn");
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView mine = d.findViewById(R.id.mine_channel_rv), more = d.findViewById(R.id.more_rv);
        // Builds three type-2 columns of channel "99": ids "90", "91", "92" and orderid 0, 1, 2,
        // each taken from the list size before the add (甲 gets "90" and 0).
        List<ResourceBean> cols = new ArrayList<>();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            ResourceBean r = new ResourceBean();
            r.setResourceId("9" + cols.size());
            r.setResourceName(name);
            r.setResourceType("2");
            r.setChannelid("99");
            r.setOrderid(cols.size());
            cols.add(r);
        }
        // The rows go into the resource table first, so the manager can store any later moves
        // against them.
        DbUtils.getInstance().resource().insertInTx(cols);
        m.noShowColumnList(new ArrayList<>(cols.subList(2, 3)));
        Drive.settle();
        // Records a tap now and waits out the double-tap window, as in tabsAndManager, so the next
        // tap counts.
        com.eldero.android.complat.utils.DoubleClickUtils.isDoubleClick();
        Drive.run(1000);
        click(more.findViewHolderForAdapterPosition(0).itemView);
        // The tap leaves 丙 in the more list; the later counts (mine from 2 to 1, more from 1 to 2)
        // only add up if it stayed there.
        assertEquals(1, more.getAdapter().getItemCount());
        m.showColumnList(new ArrayList<>(cols.subList(0, 2)));
        Drive.settle();
        click(d.findViewById(R.id.edit_tv));
        // With edit mode on, tapping 乙 moves it to the more list, which then holds 丙 and 乙.
        click(mine.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(2, more.getAdapter().getItemCount());

        // An article column without a common type opens as a plain list.
        ResourceBean r = new ResourceBean();
        r.setResourceId("31");
        r.setResourceName("要闻");
        r.setResourceType("2");
        r.setCommonType(null);
        // intent(a, r) starts from a, so next(a) yields the intent for the wrapper screen.
        WrapFragmentActivity.intent(a, r);
        WrapFragmentActivity w = Drive.start(WrapFragmentActivity.class, next(a));
        // Type "2" with a null common type must put an InfoListFragment into wrap_fl.
        assertTrue(w.getSupportFragmentManager().findFragmentById(R.id.wrap_fl) instanceof InfoListFragment);

        // A pager of two fragments has two pages.
        FragmentActivity f = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager vp = new ViewPager(f);
        vp.setId(R.id.column_vp);
        f.setContentView(vp);
        // MyPagerAdapter gets two plain fragments and their titles; selecting item 1 must stick
        // and the count must be 2.
        vp.setAdapter(new MyPagerAdapter(f, f.getSupportFragmentManager(), Arrays.asList(new Fragment(), new Fragment()), Arrays.asList("一", "二")));
        vp.setCurrentItem(1);
        Drive.settle();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(2, vp.getAdapter().getCount());
    }

    /**
     * Reads each tab's custom view as a TextView and returns the list's toString, such as "[要闻,
     * 公示]", for direct comparison with literals.
     */
    static String names(TabLayout tl) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) r.add(((TextView) tl.getTabAt(i).getCustomView()).getText().toString());
        return r.toString();
    }

    /**
     * Looks up one resource row by id within channel "3", the channel that the manager edits.
     */
    static ResourceBean row(String id) {
        return DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.ResourceId.eq(id),
                ResourceBeanDao.Properties.Channelid.eq("3")).unique();
    }
}
