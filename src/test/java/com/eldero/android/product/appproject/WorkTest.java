/*
 * Drives the main screen and the government-service screens under Robolectric, checking what is
 * shown and which screen or web page each tap starts. Each test starts an activity through Drive
 * and finds views by walking the view tree with find, list and row. It taps them, then reads the
 * next started intent with url or next, and each of those calls consumes one intent from the
 * activity's shadow queue. login saves a user and posts a login event, so whether a tap should
 * give the login screen or a page depends on where login falls among the taps.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.ui.CardActivity;
import com.eldero.android.product.appproject.work.activity.WorkChildrenActivity;
import com.eldero.android.product.appproject.zhengjian.ZhengjianActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteWorkActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Government services: the Work tab, its department/theme lists, child items, saved matters, certificates and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WorkTest {
    /**
     * User record that login parses into UserInfoBean. After it logs in, legal-tab actions are
     * refused with the personal-user toasts. Replacing "u1" changes only the id, because no other
     * field contains that text.
     */
    static final String U1 = "{\"id\":\"u1\",\"usertype\":\"0\",\"username\":\"13800000001\",\"realname\":\"李明\",\"idcard\":\"360702199001010011\",\"phoneNumber\":\"13800000001\"}";

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void workTabListsGuidesGatesAndSearch() {
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // find walks the tree in pre-order, so this takes the first TabLayout under the decor
        // view. It is expected to reach 5 tabs once loaded.
        TabLayout bottom = find(m.getWindow().getDecorView(), TabLayout.class, null).get(0);
        assertTrue(Drive.until(() -> bottom.getTabCount() == 5, 8000));
        // Index 3 is the fourth tab. Further down, the Work fragment is looked up under tag "4".
        bottom.getTabAt(3).select();
        // Drive.texts(m) is the failure message, so a timeout reports the screen's text. Both
        // lists must be shown: one holds a personal matter, the other a legal one.
        assertTrue(Drive.texts(m), Drive.until(() -> list(m, "社会保障卡申领") != null && list(m, "企业设立登记") != null, 8000));
        RecyclerView gr = list(m, "社会保障卡申领"), fr = list(m, "企业设立登记");
        // The first page holds 10 matters. Page 2 adds 6, giving 16.
        assertEquals(10, gr.getAdapter().getItemCount());
        // "more" loads page 2 (6 more personal matters), then a page past the end is refused.
        SmartRefreshLayout more = (SmartRefreshLayout) gr.getParent();
        // The load-more is triggered on the SmartRefreshLayout that directly wraps the personal
        // list.
        more.autoLoadMore();
        assertTrue(Drive.until(() -> gr.getAdapter().getItemCount() == 16, 5000));
        // The first load is finished and time advanced before a second load-more is triggered,
        // which asks for the page past the end.
        more.finishLoadMore();
        Drive.run(1000);
        more.autoLoadMore();
        assertTrue(Drive.until(() -> ShadowToast.showedToast("无更多数据"), 5000));
        // The refused page leaves the count at 16.
        assertEquals(16, gr.getAdapter().getItemCount());
        // 办事指南 needs no login; 在线申报 and 预约 open the login screen while logged out.
        shadowOf(m).clearNextStartedActivities();
        row(gr, "社会保障卡申领", R.id.work_detail_btn);
        // The guide needs no login and carries the row's code as itemCode.
        assertEquals("http://service-portal.example/jmportal_xcx/gzxcx/BSDT/html/index.html?itemCode=M001", url(m));
        row(gr, "社会保障卡申领", R.id.work_do_btn);
        assertEquals("UserLoginActivity", next(m));
        row(gr, "社会保障卡申领", R.id.work_order_btn);
        assertEquals("UserLoginActivity", next(m));
        // Logged in as a person: the personal tab opens the pages, the legal tab refuses.
        login(U1);
        // Once logged in, the same kind of button opens a web page instead of the login screen.
        row(gr, "社会保障卡挂失", R.id.work_order_btn);
        assertTrue(url(m).endsWith("webSite.html?itemCode=M002"));
        row(gr, "社会保障卡挂失", R.id.work_do_btn);
        // The URL is parsed so that each query key can be checked. code, name and deptCode all
        // come from the tapped row's matter.
        Uri declare = Uri.parse(url(m));
        assertTrue(declare.getPath().endsWith("complementApp.html"));
        assertEquals("M002", declare.getQueryParameter("code"));
        assertEquals("社会保障卡挂失", declare.getQueryParameter("name"));
        assertEquals("D01", declare.getQueryParameter("deptCode"));
        row(fr, "企业设立登记", R.id.work_do_btn);
        assertTrue(ShadowToast.showedToast("个人用户无法使用法人办事在线办理"));
        row(fr, "企业设立登记", R.id.work_order_btn);
        assertTrue(ShadowToast.showedToast("个人用户无法使用法人办事预约办理"));
        // Refused taps start nothing, so the queue is empty.
        assertNull(shadowOf(m).getNextStartedActivity());
        m.findViewById(R.id.search_tv).performClick();
        assertEquals("SearchActivity", next(m));

        // Departments of the personal tab, then a department's matters.
        m.findViewById(R.id.work_deptment_tv).performClick();
        // Takes the activity that the department button started from m.
        Activity dept = Drive.next(m, 1000);
        RecyclerView depts = find(dept.getWindow().getDecorView(), RecyclerView.class, null).get(0);
        // The personal tab lists 8 departments.
        assertTrue(Drive.until(() -> depts.getAdapter().getItemCount() == 8, 5000));
        Activity l = openRow(dept, depts, "市公安局");
        assertTrue(Drive.until(() -> list(l, "居民身份证换领") != null, 5000));
        // The screen's text starts with the department name, and a matter outside that department
        // is absent.
        assertTrue(Drive.texts(l).startsWith("市公安局\n"));
        assertNull(list(l, "社会保障卡申领"));
        // Legal tab themes come from cateid 1007.
        ((TabLayout) m.findViewById(R.id.tablayout)).getTabAt(1).select();
        Drive.run(500);
        m.findViewById(R.id.work_theme_tv).performClick();
        Activity theme = Drive.next(m, 1000);
        assertTrue(Drive.until(() -> Drive.texts(theme).contains("税务办理"), 5000));
        // A personal theme must not appear among the legal themes.
        assertFalse(Drive.texts(theme).contains("社会保障"));
        Activity t = openRow(theme, find(theme.getWindow().getDecorView(), RecyclerView.class, null).get(0), "设立变更");
        assertTrue(Drive.until(() -> list(t, "企业设立登记") != null, 5000));
        // Only the chosen theme's matters are listed.
        assertNull(list(t, "增值税发票领用"));

        // The Work tab's view made again (as when its screen comes back) shows both pages again.
        FragmentManager home = m.getSupportFragmentManager().findFragmentById(R.id.main_fram).getChildFragmentManager();
        // The child manager of the main_fram fragment holds the tab fragments by tag. "4" is the
        // Work tab selected at index 3.
        Fragment work = home.findFragmentByTag("4");
        // Detach then attach tears down and rebuilds the fragment's view while keeping the
        // fragment. commitNow applies each step at once, so the wait below sees the rebuilt view.
        home.beginTransaction().detach(work).commitNow();
        home.beginTransaction().attach(work).commitNow();
        assertTrue(Drive.until(() -> list(m, "社会保障卡申领") != null && list(m, "企业设立登记") != null, 8000));
    }

    @Test
    public void childItemsOpenTheGuideAfterLogin() {
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // Opens the children screen for matter M001 with type "0", started from m.
        WorkChildrenActivity.intentActivity(m, "社会保障卡申领", "M001", "0");
        Activity c = Drive.next(m, 1000);
        RecyclerView r = find(c.getWindow().getDecorView(), RecyclerView.class, null).get(0);
        // M001 has 2 child items.
        assertTrue(Drive.until(() -> r.getAdapter().getItemCount() == 2, 5000));
        assertTrue(Drive.texts(c).contains("补换社会保障卡"));
        // Unlike the guide button on the Work tab, a child's guide asks for login first.
        row(r, "首次申领社会保障卡", R.id.work_detail_btn);
        assertEquals("UserLoginActivity", next(c));
        login(U1);
        row(r, "首次申领社会保障卡", R.id.work_detail_btn);
        String u = url(c);
        // After login, the guide URL carries titleid, titlename and the logged-in user's name,
        // certificate type and ID number from U1.
        assertTrue(u, u.startsWith("https://203.0.113.10/jxzwfw/resources/jxzw/app/workguide/view/detail.html?titleid=M001-1"));
        Uri guide = Uri.parse(u);
        assertEquals("首次申领社会保障卡", guide.getQueryParameter("titlename"));
        assertEquals("李明", guide.getQueryParameter("realname"));
        assertEquals("身份证", guide.getQueryParameter("rz_type"));
        assertEquals("360702199001010011", guide.getQueryParameter("idcard"));
    }

    @Test
    public void savedMattersListOrEmpty() throws Exception {
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // User u9 is saved first, with no subscriptions made in this test, so the saved-matters
        // screen hides its list.
        new UserModel().saveUserInfo(new Gson().fromJson(U1.replace("u1", "u9"), UserInfoBean.class));
        FavoriteWorkActivity empty = Drive.start(FavoriteWorkActivity.class, new Intent(m, FavoriteWorkActivity.class));
        assertEquals(View.GONE, empty.findViewById(R.id.general_refresh_layout).getVisibility());
        // After U1 logs in, two matters are subscribed for u1 over HTTP. For q =
        // "M007&title=住房公积金提取", replaceAll("=.*", "=") keeps "M007&title=" and replaceAll(".*=",
        // "") keeps only the title, which alone is URL-encoded as UTF-8.
        login(U1);
        for (String q : new String[]{"M007&title=住房公积金提取", "M001&title=社会保障卡申领"})
            new URL("http://portal.example/jmportal/interfaces/subscribe.do?userid=u1&titleid=" + q.replaceAll("=.*", "=") + URLEncoder.encode(q.replaceAll(".*=", ""), "UTF-8")).openStream().close();
        // A new screen is started so that its load sees both subscriptions.
        FavoriteWorkActivity f = Drive.start(FavoriteWorkActivity.class, new Intent(m, FavoriteWorkActivity.class));
        RecyclerView r = find(f.getWindow().getDecorView(), RecyclerView.class, null).get(0);
        assertTrue(Drive.until(() -> r.getAdapter().getItemCount() == 2, 5000));
        // With U1 logged in, the order button opens the booking page with no login screen.
        row(r, "社会保障卡申领", R.id.work_order_btn);
        assertTrue(url(f).endsWith("webSite.html?itemCode=M001"));
        row(r, "住房公积金提取", R.id.work_detail_btn);
        String guide = url(f);
        // The saved matter's guide uses the same host and detail page as the child items, and
        // carries the user's ID number.
        assertTrue(guide, guide.startsWith("https://203.0.113.10/") && guide.contains("detail.html?titleid=M007"));
        assertEquals("住房公积金提取", Uri.parse(guide).getQueryParameter("titlename"));
        assertEquals("360702199001010011", Uri.parse(guide).getQueryParameter("idcard"));
    }

    @Test
    public void certificatesOpenAfterLogin() {
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // Built through an ActivityController so that the test can pause and resume the same
        // instance later.
        ActivityController<ZhengjianActivity> c = Robolectric.buildActivity(ZhengjianActivity.class, new Intent(m, ZhengjianActivity.class)).setup();
        Activity z = c.get();
        ListView lv = z.findViewById(R.id.zhengjainlist);
        // More than one row must be shown, because rows 0 and 1 are both tapped.
        assertTrue(Drive.until(() -> lv.getChildCount() > 1, 5000));
        lv.getChildAt(0).performClick();
        assertEquals("UserLoginActivity", next(z));
        // Back from the login screen, a row opens its own card page.
        login(U1);
        // Pause then resume stands for returning from the login screen, after which the rows open
        // pages.
        c.pause().resume();
        // Each row opens its own card page: row 1 gives the sfz page and row 0 the sbk page.
        lv.getChildAt(1).performClick();
        assertEquals("http://service-portal.example/card/sfz/index.html", url(z));
        lv.getChildAt(0).performClick();
        assertEquals("http://service-portal.example/card/sbk/index.html", url(z));
    }

    @Test
    public void cardsByCategoryOverHttps() {
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        Activity c = Drive.start(CardActivity.class, new Intent(m, CardActivity.class));
        TabLayout tabs = c.findViewById(R.id.card_column_tl);
        // The card screen has two category tabs.
        assertTrue(Drive.until(() -> tabs.getTabCount() == 2, 8000));
        assertTrue(Drive.until(() -> Drive.texts(c).contains("居住证"), 8000));
        assertTrue(Drive.texts(c).contains("社会保障"));
        // clickText climbs from the card's text to the nearest ancestor that has a click listener.
        clickText(c.getWindow().getDecorView(), "居住证");
        assertEquals("http://service-portal.example/card/jzz/index.html", url(c));
        tabs.getTabAt(1).select();
        // Selecting the second tab loads that category's cards.
        assertTrue(Drive.until(() -> Drive.texts(c).contains("驾驶证"), 8000));
    }

    /**
     * Saves the user, then posts "login" on RxBus for screens already shown. Drive.settle runs the
     * resulting work before the next tap.
     */
    static void login(String json) {
        new UserModel().saveUserInfo(new Gson().fromJson(json, UserInfoBean.class));
        RxBus.getInstace().post("login", null);
        Drive.settle();
    }

    /**
     * Pops one started intent and returns its WebviewActivity.URL extra, or null when nothing was
     * started.
     */
    static String url(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getStringExtra(WebviewActivity.URL);
    }

    /**
     * Pops one started intent. The greedy ".*\\." strips everything up to the last dot, so
     * ".user.UserLoginActivity" gives "UserLoginActivity". Returns null when nothing was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Taps the row showing text and starts the activity it opens. */
    static Activity openRow(Activity a, RecyclerView r, String text) {
        // Returns the activity that this tap started from a.
        clickText(r, text);
        return Drive.next(a, 1000);
    }

    /** Taps the button id in the row of list r whose title is text. */
    static void row(RecyclerView r, String text, int id) {
        // Only children the RecyclerView currently holds are searched, so a row that is not laid
        // out ends in fail.
        for (int i = 0; i < r.getChildCount(); i++) {
            View v = r.getChildAt(i);
            if (!find(v, TextView.class, text).isEmpty()) {
                // The id is looked up inside the matched row, so buttons with the same id in other
                // rows are not tapped.
                v.findViewById(id).performClick();
                Drive.settle();
                return;
            }
        }
        fail("no row " + text);
    }

    static void clickText(View root, String text) {
        // Takes the first TextView whose text is exactly text, and get(0) throws when there is
        // none. It then climbs parents until a view has a click listener, because rows often take
        // the click and not their text.
        View v = find(root, TextView.class, text).get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Drive.settle();
    }

    /** The shown list holding a row titled text, or null. */
    static RecyclerView list(Activity a, String text) {
        // Returns the first RecyclerView in pre-order that has a matching TextView anywhere below
        // it. An outer list would therefore win over a nested one.
        for (RecyclerView r : find(a.getWindow().getDecorView(), RecyclerView.class, null))
            if (!find(r, TextView.class, text).isEmpty()) return r;
        return null;
    }

    /**
     * Pre-order walk that collects v and every descendant of type cls. A non-null text keeps only
     * exact matches and casts to TextView, so text may only be given for TextView types.
     */
    static <T extends View> List<T> find(View v, Class<T> cls, String text) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) out.add(cls.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), cls, text));
        return out;
    }
}
