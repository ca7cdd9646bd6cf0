/*
 * Tests of the home page, the 便民 home and column view counts, plus the view helpers that the other
 * test classes import statically. main starts MainActivity and selects a bottom tab. in narrows
 * every search to the shown page of a column pager. find, has, see and text locate text by walking
 * visible views, tap and click press the nearest clickable ancestor, and next takes the next
 * started intent. Tests change server responses with Portal.override, and restore resets the
 * comppage, infos, columns and apps responses after each test so that edits do not leak.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBianminTitle2Adapter;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.home.HomeBannerAdapter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, the 便民 home and column statistics, on the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class HomeTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @After
    public void restore() {
        // A null override returns each of the four responses to its default.
        for (String f : new String[]{"comppage", "infos", "columns", "apps"}) Portal.override(f, null);
    }

    @Test
    public void homePage() throws Exception {
        MainActivity a = main(0, "政务要闻");
        see(a, "端午节假期出行提示", "社保查询", "招聘信息", "个人服务", "在线办事", "生活服务", "医保电子凭证就医购药全面推行");
        // The title can be read on its bar.
        ViewGroup bar = a.findViewById(R.id.home_toolbar);
        // The title must keep a contrast ratio above 3 against the bar; the bar's background has
        // to be a ColorDrawable for this cast.
        assertTrue(ColorUtils.calculateContrast(((TextView) bar.getChildAt(0)).getCurrentTextColor(),
                ((ColorDrawable) bar.getBackground()).getColor()) > 3);
        // The page's flag is stored under comppage_1; later steps compare it to tell a replaced
        // page from a kept one.
        assertEquals("home-1", SPUtils.init().getString("comppage_1", ""));
        assertNotNull(JmportalApplication.columnViews);
        tap(a, "端午节假期出行提示");
        assertEquals("通知公告", next(a).getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN)
                .<ResourceBean>getParcelable(WrapFragmentActivity.COLUMN_ENTITY).getResourceName());
        tap(a, "医保电子凭证就医购药全面推行");
        assertEquals(ArticleActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a, "社保查询");
        // The app opened from the home page carries its bury id 便民服务_101.
        assertEquals("便民服务_101", next(a).getStringExtra(AppWebviewActivity.IDNAMEFORBURY));
        tap(a, "生活服务");
        assertEquals("22", next(a).getBundleExtra(WrapFragmentActivity.BUNDLE_ZT).getString(WrapFragmentActivity.ZT_ID));
        // The 便民服务 header (redrawn with the fetched counts) opens its app list with a
        // bury flag, which counts a view.
        tap(a, "个人服务");
        // The header's count text, ending in 次访问, is read now so that the increase can be checked
        // after the page reloads.
        String count = ((TextView) find(in(a), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("次访问"))).getText().toString();
        tap(a, count);
        Intent more = next(a);
        // The header's intent carries the bury flag, and starting the wrapper with it counts the
        // view.
        assertEquals("便民服务_101", more.getStringExtra(WrapFragmentActivity.BURY_FLAG));
        Activity wrap = Drive.start(WrapFragmentActivity.class, more);
        see(wrap, "不动产登记");
        tap(a, "法人服务");
        tap(a, "章贡区");
        assertEquals(UserLoginActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a, "个人服务");

        // A changed flag replaces the page and the cache, then fetches the view counts.
        String page = new String(Files.readAllBytes(Paths.get("stubs/portal/data/comppage.json")), StandardCharsets.UTF_8);
        // Changing the flag from home-1 to home-2 makes the refresh replace the page and the
        // cached copy.
        Portal.override("comppage", page.replace("home-1", "home-2").replace("政务要闻", "今日要闻"));
        refresh(a);
        see(a, "今日要闻");
        assertFalse(has(a, "政务要闻"));
        assertEquals("home-2", SPUtils.init().getString("comppage_1", ""));
        tap(a, "个人服务");
        // The count text is reduced to its numbers: "6项服务 1000次访问" becomes "6 1000", so index 1
        // gives 1000, and the page must now show 1001, one more for the earlier view.
        see(a, "6项服务 " + (Integer.parseInt(count.replaceAll("\\D+", " ").trim().split(" ")[1]) + 1) + "次访问");
        // The same flag keeps the page; a failed load keeps it too.
        Portal.override("comppage", page.replace("home-1", "home-2").replace("政务要闻", "明日要闻"));
        // With the flag still home-2, the 明日要闻 text is not taken, and the malformed "{bad"
        // response leaves the page as it was.
        refresh(a);
        Portal.override("comppage", "{bad");
        refresh(a);
        assertTrue(has(a, "今日要闻"));
        assertFalse(has(a, "明日要闻"));
        // After a restart the cache shows while the server fails.
        a.finish();
        // The comppage override is still "{bad", so the text that shows comes from the cache.
        MainActivity b = main(0, "今日要闻");
        assertTrue(has(b, "社保查询"));
        // A page of one unit shows it, with the tab bar after it, and a sub-list of fewer than
        // four apps shows them all.
        Portal.override("apps", apps().replace("\"101\":[\"a01\",\"a02\",\"a03\",\"a04\",\"a05\",\"a06\"]", "\"101\":[\"a01\",\"a02\",\"a03\"]"));
        Portal.override("comppage", "{\"1\":{\"flag\":\"home-3\",\"resource\":[" + page.split("\n")[3].replaceAll(",\\s*$", "") + "]}}");
        refresh(b);
        // The assertion message is every text on screen, so a failure shows what was drawn.
        assertTrue(Drive.texts(b), Drive.until(() -> !has(b, "今日要闻") && has(b, "医保查询") && !has(b, "水电燃气"), 5000));
        // A service unit that comes without apps shows nothing, and the units after it show.
        Portal.override("comppage", "{\"1\":{\"flag\":\"home-4\",\"resource\":[" + page.split("\n")[3].replace("\"c101\",\"a01\",\"a02\",\"a03\"", "")
                + page.split("\n")[7].replaceAll("\\]\\},\\s*$", "") + "]}}");
        refresh(b);
        assertTrue(Drive.texts(b), Drive.until(() -> has(b, "政务要闻") && !has(b, "医保查询"), 5000));
    }

    @Test
    public void homeAdapters() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(a);
        // The banner's dots follow the images bound, also to a holder made before them.
        HomeBannerAdapter banner = new HomeBannerAdapter(new SingleLayoutHelper(), "7");
        RecyclerView.ViewHolder h = banner.onCreateViewHolder(parent, banner.getItemViewType(0));
        banner.notifyRefresh(Arrays.asList("a.png", "b.png", "c.png"), Arrays.asList("一", "二", "三"));
        banner.onBindViewHolder(h, 0);
        assertEquals(3, ((ViewGroup) h.itemView.findViewById(R.id.indicator_container)).getChildCount());
        // A service header without a bury id counts no views of its own.
        JSONArray views = JmportalApplication.columnViews;
        JmportalApplication.columnViews = new JSONArray("[{\"columnid\":\"101\",\"num\":5}]");
        ColumnBianminTitle2Adapter title = new ColumnBianminTitle2Adapter(a, new ResourceBean(), new SingleLayoutHelper(), "便民服务", new ResourceBean());
        RecyclerView.ViewHolder t = title.onCreateViewHolder(parent, 0);
        title.onBindViewHolder(t, 0);
        JmportalApplication.columnViews = views;
        // The header has a blank bean as its bury source, so the entry of 5 views for column 101
        // does not appear in its text.
        assertEquals("0项服务 1000次访问", ((TextView) t.itemView.findViewById(R.id.tv_more2)).getText().toString());
    }

    @Test
    public void bianminHome() throws Exception {
        // This page has the home page's flag; its first section ends in a cell without a link,
        // and its last section is shorter.
        String page = new String(Files.readAllBytes(Paths.get("stubs/portal/data/comppage.json")), StandardCharsets.UTF_8);
        // Giving the 便民 page the home flag makes it pass the flag check that the home page uses.
        Portal.override("comppage", page.replace("bianmin-1", "home-1"));
        // Blanking the express app's link gives 快递查询 a cell with no link, and list 24 shrinks to
        // two apps.
        Portal.override("apps", apps().replace("\"http://service-portal.example/app/express/index.html\"", "\"\"")
                .replace("\"24\":[\"a20\",\"a21\",\"a22\",\"a03\"]", "\"24\":[\"a20\",\"a21\"]"));
        MainActivity a = main(0, "政务要闻");
        ((TabLayout) a.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        see(a, "生活服务", "交通出行", "医疗健康", "次使用", "公交查询", "夏季用电高峰安全用电提醒");
        tap(a, "快递查询");
        // The cell without a link starts nothing, so there is no next intent.
        assertNull(next(a));
        assertFalse(has(a, "我的订阅"));
        // Eight apps are collected for user u8 directly on the server before that user logs in.
        for (String id : new String[]{"a01", "a02", "a04", "a05", "a06", "a07", "a09", "a08"})
            portal("/jmportal/interfaces/collect.do?userId=u8&collectId=" + id);
        UserInfoBean u = new UserInfoBean();
        u.setId("u8");
        new UserModel().saveUserInfo(u);
        // The login event on RxBus makes the page reload and show the 我的订阅 section for u8.
        RxBus.getInstace().post("login", "");
        see(a, "我的订阅");
        assertTrue(has(a, "招聘信息"));
        // Eight favourites exceed the seven cells, so 违章查询 is left for the more page.
        assertFalse(has(a, "违章查询"));
        // Past seven apps the last cell is "more".
        RecyclerView rv = (RecyclerView) find(in(a), v -> v.getId() == R.id.general_recycler_view);
        View last = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)).getClass().getName().contains("FavoriteAppAdapter")) last = rv.getChildAt(i);
        click(last);
        Intent fav = next(a);
        assertEquals(FavoriteAppActivity.class.getName(), fav.getComponent().getClassName());
        Activity f = Drive.start(FavoriteAppActivity.class, fav);
        see(f, "违章查询");
        // With one favourite cancelled and the collect event posted, seven remain and all fit, so
        // 违章查询 shows on the page.
        portal("/jmportal/interfaces/cancelCollect.do?userId=u8&collectId=a01");
        RxBus.getInstace().post("collect", "");
        see(a, "违章查询");
    }

    /** The main screen with bottom tab i selected, once text shows. */
    static MainActivity main(int i, String text) {
        // The five bottom tabs arrive after start; the extra second lets the screen finish loading
        // before the tab switch.
        MainActivity a = Drive.start(MainActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.home_tablayout);
        Drive.until(() -> tabs.getTabCount() == 5, 5000);
        Drive.run(1000);
        tabs.getTabAt(i).select();
        // Waits up to 8000 ms for the text and uses it as the failure message.
        assertTrue(text, Drive.until(() -> Drive.texts(a).contains(text), 8000));
        return a;
    }

    /** The shown page of a column pager, else the window. */
    static View in(Activity a) {
        // Pager pages lie side by side, so the shown page starts at currentItem times the width;
        // at 360 px wide, item 2 starts at 720. The method falls back to the whole window when
        // there is no pager, it is hidden or no page matches.
        ViewPager vp = a.findViewById(R.id.column_vp);
        for (int i = 0; vp != null && vp.isShown() && i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) return vp.getChildAt(i);
        return a.getWindow().getDecorView();
    }

    static boolean has(Activity a, String s) {
        // Matches by substring within visible TextViews of the shown page.
        return find(in(a), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s)) != null;
    }

    static void see(Activity a, String... s) {
        // Polls up to 6000 ms until every text is present, and reports all screen texts on
        // failure.
        assertTrue(Drive.texts(a), Drive.until(() -> Stream.of(s).allMatch(x -> has(a, x)), 6000));
    }

    static View find(View v, Predicate<View> p) {
        // A hidden view ends the search of its whole subtree, so texts on hidden pages or views
        // never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), p);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the shown text s (its nearest clickable parent). */
    static void tap(Activity a, String s) {
        click(text(a, s));
    }

    static View text(Activity a, String s) {
        // Unlike has, it needs an exact match after trimming, and it fails the test when the text
        // is missing.
        View v = find(in(a), x -> x instanceof TextView && s.equals(((TextView) x).getText().toString().trim()));
        assertNotNull(s, v);
        return v;
    }

    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Drive.settle();
    }

    static Intent next(Activity a) {
        // Takes the next started intent off Robolectric's queue, so each intent is returned once;
        // null when nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    static void refresh(Activity a) {
        ((SmartRefreshLayout) find(in(a), v -> v instanceof SmartRefreshLayout)).autoRefresh();
        // The refresh is given 3000 ms of clock to load and redraw.
        Drive.run(3000);
    }

    static String apps() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/portal/data/apps.json")), StandardCharsets.UTF_8);
    }

    /** A request straight to the stand-in (server state a test starts from). */
    static void portal(String path) throws Exception {
        // Portal.start() supplies the port of the local server; NO_PROXY keeps the request off any
        // system proxy, and reading the body to its end completes the request before returning.
        try (InputStream in = new URL("http://127.0.0.1:" + Portal.start() + path).openConnection(Proxy.NO_PROXY).getInputStream()) {
            while (in.read() >= 0) ;
        }
    }
}
