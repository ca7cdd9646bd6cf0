/*
 * Robolectric tests of the info lists on the 资讯 tab's column pages, the news-host lists, the
 * wrapper screen for each bundle type, and the voice rows played through ShadowMediaPlayer. list
 * and layout find the RecyclerView and refresh layout of the shown page through HomeTest.in.
 * cached counts the rows a column stored under mark "c". row, audio and length find a voice row by
 * its title and reach its play button or length text. restore clears the infos override after each
 * test.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.GnArticleActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.DbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.eldero.android.product.component.HomeTest.click;
import static com.eldero.android.product.component.HomeTest.find;
import static com.eldero.android.product.component.HomeTest.has;
import static com.eldero.android.product.component.HomeTest.in;
import static com.eldero.android.product.component.HomeTest.see;
import static com.eldero.android.product.component.HomeTest.main;
import static com.eldero.android.product.component.HomeTest.next;
import static com.eldero.android.product.component.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Info lists, news-host lists and the wrapper screen, from the 资讯 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class InfoListTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @After
    public void restore() {
        // Only the infos response is overridden here, so it is the only one reset.
        Portal.override("infos", null);
    }

    @Test
    public void infoLists() {
        MainActivity a = main(2, "旅游");
        RecyclerView rv = list(a);
        assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 10, 5000));
        // The first page of column 31 is both shown and cached: 10 items and 10 rows.
        assertEquals(10, cached("31"));
        // The server-fed texts are kept to check, later, that the cached list comes back in the
        // same order.
        String fromServer = Drive.texts(rv);
        Set<String> styles = new HashSet<>();
        // At least five distinct holder classes among the attached rows means the list draws
        // several row styles.
        for (int i = 0; i < rv.getChildCount(); i++) styles.add(rv.getChildViewHolder(rv.getChildAt(i)).getClass().getSimpleName());
        assertTrue(styles.toString(), styles.size() >= 5);
        layout(a).autoLoadMore();
        // Load more adds 6 items to the 10 already shown.
        assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 16, 5000));
        Drive.run(500);
        tap(a, "城市新貌：江畔夜景图集");
        assertEquals(PhotoBrowseActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a, "一图读懂政府工作报告");
        assertEquals(WebviewActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a, "我市社保卡服务网点全面开通即时制卡");
        assertEquals(ArticleActivity.class.getName(), next(a).getComponent().getClassName());
        // The banner list: the 图片新闻 tab shows banner 36 above list 32.
        ((TabLayout) a.findViewById(R.id.column_tl)).getTabAt(1).select();
        // The 图片新闻 page caches list 32 and banner 36 under separate ids: 10 rows and 6 rows.
        assertTrue(Drive.until(() -> cached("32") == 10 && cached("36") == 6, 5000));
        // A failed load keeps the cache on screen, in the server's order; an empty list shows the empty view.
        Portal.override("infos", "{bad");
        a.finish();
        MainActivity b = main(2, "旅游");
        RecyclerView rv2 = list(b);
        assertTrue(Drive.until(() -> rv2.getAdapter().getItemCount() == 10, 5000));
        Drive.run(1000);
        assertFalse(has(b, "暂无数据"));
        assertEquals(fromServer, Drive.texts(rv2));
        // An empty pool with a new flag replaces the cached rows with the empty view on refresh.
        Portal.override("infos", "{\"flag\":\"2\",\"pool\":[]}");
        layout(b).autoRefresh();
        see(b, "暂无数据");
    }

    @Test
    public void newsHostLists() {
        MainActivity a = main(2, "旅游");
        ((TabLayout) a.findViewById(R.id.column_tl)).getTabAt(4).select();
        RecyclerView rv = list(a);
        assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 10, 5000));
        // Tab 4's list comes from the news host and shows 10 items, yet stores nothing under id
        // 351.
        assertEquals(0, cached("351"));
        tap(a, firstArticle(a));
        assertEquals(GnArticleActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void wrapper() {
        MainActivity a = main(0, "政务要闻");
        // A column: the home notice opens its list.
        tap(a, "端午节假期出行提示");
        Activity col = Drive.start(WrapFragmentActivity.class, next(a));
        assertTrue(Drive.until(() -> Drive.texts(col).contains("通知公告") && has(col, "端午节假期出行提示"), 5000));
        // Type 1: a topic item opens its columns.
        tap(a, "专题：乡村振兴在行动");
        Activity t1 = Drive.start(WrapFragmentActivity.class, next(a));
        // Type 1 opens a topic as its own tab set of three columns; tab 2's list is then loaded
        // past 10 items.
        assertTrue(Drive.until(() -> names(t1).equals("[专题动态, 图说专题, 专题视点]"), 5000));
        assertTrue(Drive.texts(t1).contains("乡村振兴在行动"));
        ((TabLayout) t1.findViewById(R.id.column_tl)).getTabAt(2).select();
        assertTrue(Drive.until(() -> list(t1).getAdapter().getItemCount() > 10, 5000));
        // Type 2: a topic info list from the news host.
        tap(a, "优化营商环境系列报道");
        Activity t2 = Drive.start(WrapFragmentActivity.class, next(a));
        assertTrue(Drive.until(() -> has(t2, "优化营商环境") && list(t2).getAdapter().getItemCount() == 10, 5000));
        tap(t2, firstArticle(t2));
        assertEquals(GnArticleActivity.class.getName(), next(t2).getComponent().getClassName());
        // Type 3: an app list.
        WrapFragmentActivity.intent(a, "23", "交通出行", 3, "");
        Activity t3 = Drive.start(WrapFragmentActivity.class, next(a));
        see(t3, "违章查询");
        // A channel bundle.
        ChannelBean c = DbUtils.getInstance().channels().queryBuilder().list().get(2);
        WrapFragmentActivity.intent(a, c);
        Activity ch = Drive.start(WrapFragmentActivity.class, next(a));
        assertTrue(Drive.until(() -> names(ch).startsWith("[要闻, 图片新闻"), 5000));
    }

    /**
     * Voice rows of the info list and of the news-host list: a track plays to its end and again, a
     * row that is not prepared is prepared again, and a player left or closed with its page is
     * released.
     */
    @Test
    public void voiceRows() {
        // Both list pages get the same two voice rows; 音频甲 lasts 2 s and 音频乙 3 s.
        Portal.override("infos", "{\"flag\":\"v\",\"pool\":[" + voice("2001", "音频甲", "00:02") + "," + voice("2002", "音频乙", "00:03") + "]}");
        // MediaInfo takes the duration and the preparation delay, so 音频乙 spends 500 ms preparing
        // before it starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.example/a2001.mp3"), new MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.example/a2002.mp3"), new MediaInfo(3000, 500));
        List<ShadowMediaPlayer> players = new ArrayList<>(), kept = new ArrayList<>();
        // Every player the app creates is recorded, so last(players) is the most recent one.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        // A controller, not Drive.start, keeps the lifecycle in hand so that the screen can be
        // destroyed at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity a = c.get();
        TabLayout home = a.findViewById(R.id.home_tablayout);
        assertTrue(Drive.until(() -> home.getTabCount() == 5, 5000));
        Drive.run(1000);
        home.getTabAt(2).select();
        assertTrue(Drive.until(() -> Drive.texts(a).contains("旅游"), 8000));
        // Page 0 is the info list and page 4 the news-host list; the same steps run on each.
        for (int page : new int[]{0, 4}) {
            ((TabLayout) a.findViewById(R.id.column_tl)).getTabAt(page).select();
            RecyclerView rv = list(a);
            assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 2, 5000));
            audio(a, "音频甲");
            ShadowMediaPlayer first = last(players);
            assertEquals(State.STARTED, first.getState());
            // After its 2 s the track completes and the row's length shows 00:02 again.
            assertTrue(Drive.until(() -> first.getState() == State.PLAYBACK_COMPLETED && "00:02".equals(length(a, "音频甲")), 8000));
            audio(a, "音频甲");
            // Playing again creates a new player instead of restarting the completed one.
            ShadowMediaPlayer again = last(players);
            assertNotSame(first, again);
            assertEquals(State.STARTED, again.getState());
            // Paused, then left for another row: released.
            audio(a, "音频甲");
            assertEquals(State.PAUSED, again.getState());
            // Starting another row releases the paused player, which moves to END.
            audio(a, "音频乙");
            assertEquals(State.END, again.getState());
            // Tapped while preparing, and after a playback error: prepared again.
            audio(a, "音频乙");
            // The second tap lands during the 500 ms preparation; a second of clock lets playback
            // start.
            Drive.run(1000);
            assertEquals(State.STARTED, last(players).getState());
            // A playback error is raised on the current player; the next tap must prepare and
            // start playback again.
            last(players).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            Drive.settle();
            audio(a, "音频乙");
            Drive.run(1000);
            assertEquals(State.STARTED, last(players).getState());
            // The player left running on each page is kept to check its release when the screen
            // closes.
            kept.add(last(players));
        }
        // Closing the screen releases both lists' players.
        c.pause().stop().destroy();
        Drive.settle();
        assertEquals(State.END, kept.get(0).getState());
        assertEquals(State.END, kept.get(1).getState());
    }

    static String voice(String id, String title, String length) {
        // The audio URL is built from the id, so "2001" ends in a2001.mp3, the data source
        // registered in voiceRows; listtype 14 selects the voice row style.
        return "{\"titleid\":\"" + id + "\",\"titletext\":\"" + title + "\",\"imageurl\":\"\",\"infotype\":\"1\",\"listtype\":\"14\","
                + "\"audiourl\":\"http://app.example/a" + id + ".mp3\",\"audiotime\":\"" + length + "\"}";
    }

    static ShadowMediaPlayer last(List<ShadowMediaPlayer> players) {
        return players.get(players.size() - 1);
    }

    /** The shown row titled t. */
    static View row(Activity a, String t) {
        // Matches the title exactly, untrimmed, then climbs to the direct child of the
        // RecyclerView, which is the whole row.
        View v = find(in(a), x -> x instanceof TextView && t.equals(((TextView) x).getText().toString()));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the play button of the voice row titled t. */
    static void audio(Activity a, String t) {
        click(find(row(a, t), v -> v.getId() == R.id.rl_iv_audio));
    }

    static String length(Activity a, String t) {
        return ((TextView) find(row(a, t), v -> v.getId() == R.id.audio_longtime)).getText().toString();
    }

    static String names(Activity a) {
        return ColumnTest.names(a.findViewById(R.id.column_tl));
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) find(in(a), v -> v.getId() == R.id.general_recycler_view);
    }

    static SmartRefreshLayout layout(Activity a) {
        return (SmartRefreshLayout) find(in(a), v -> v instanceof SmartRefreshLayout);
    }

    static long cached(String id) {
        // Counts only rows under mark "c"; a column that caches nothing gives 0.
        return DbUtils.getInstance().info().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.eq(id), InfoBeanDao.Properties.Mark.eq("c")).count();
    }

    /** The first shown title of an article (infotype 1). */
    static String firstArticle(Activity a) {
        // Returns the first of these titles shown on the current page, or "" when none shows,
        // which makes a later tap fail.
        for (String s : new String[]{"我市社保卡服务网点全面开通即时制卡", "关于调整住房公积金缴存基数的通知", "医保电子凭证就医购药全面推行",
                "端午节假期出行提示", "市政务服务中心延时服务公告", "公积金贷款额度提高至80万元"})
            if (has(a, s)) return s;
        return "";
    }
}
