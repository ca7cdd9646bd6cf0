/*
 * Checks locally saved articles and push messages under Robolectric. Saved articles are written
 * with FavoriteModel, and FavoriteActivity reads them when it starts or resumes, listing them
 * newest first; each write is confirmed by polling isCollection before the screen is opened.
 * Message tests change the server's "infos" answer with Portal.override and reset it with null
 * afterwards, so later screens see the default messages. The message screen keeps earlier results,
 * which it still shows when the server returns an empty list.
 */
package com.eldero.android.product.component;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved articles (local favourites) and push messages. */
@RunWith(RobolectricTestRunner.class)
public class SavedAndMessagesTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void savedArticlesNewestFirstAndEmpty() throws Exception {
        // With nothing saved yet the list is empty and the status view is shown.
        FavoriteActivity f = Drive.start(FavoriteActivity.class, new Intent());
        RecyclerView rv = f.findViewById(R.id.general_recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.findViewById(R.id.general_status_view).getVisibility());
        for (String id : new String[]{"1001", "1003"}) {
            InfoBean b = ArticleTest.info(id, "1", 1);
            b.setInfotitle(id.equals("1001") ? "我市社保卡服务网点全面开通即时制卡" : "关于调整住房公积金缴存基数的通知");
            new FavoriteModel().insertCollection(b);
            Drive.until(() -> new FavoriteModel().isCollection(id), 3000);
            // Keeps the saves apart so the newest-first order checked below does not hang on two
            // saves in the same millisecond.
            Thread.sleep(5);
        }
        // A new screen is needed because the list is read when the screen starts.
        f = Drive.start(FavoriteActivity.class, new Intent());
        RecyclerView list = f.findViewById(R.id.general_recycler_view);
        Drive.until(() -> list.getAdapter().getItemCount() == 2, 3000);
        String texts = Drive.texts(f);
        // 1003 was saved last, so its title comes before 1001's.
        assertTrue(texts, texts.indexOf("关于调整住房公积金") < texts.indexOf("我市社保卡服务网点"));
        // The top row is 1003, which is checked to open ArticleActivity with that bean as
        // INFO_ENTITY.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(f).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1003", ((InfoBean) open.getParcelableExtra("INFO_ENTITY")).getInfoId());
        // A comment-count row (list type 10) shows its count, and rows bound again after the list
        // reloads show only their own times.
        String[][] rows = {{"1002", "10", ""}, {"1010", "2", ""}, {"1006", "2", "1765000000000"}, {"1005", "2", "1765003600000"}};
        for (String[] r : rows) {
            InfoBean b = ArticleTest.info(r[0], "1", 1);
            b.setInfotitle("收藏" + r[0]);
            b.setListType(r[1]);
            b.setTime(r[2]);
            b.setCommentcount(5);
            new FavoriteModel().insertCollection(b);
            Drive.until(() -> new FavoriteModel().isCollection(r[0]), 3000);
            Thread.sleep(5);
        }
        // Built through a controller so the screen can be paused and resumed to reload the list.
        ActivityController<FavoriteActivity> c = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup();
        RecyclerView saved = c.get().findViewById(R.id.general_recycler_view);
        // Six rows are the two earlier saves plus these four.
        Drive.until(() -> saved.getAdapter().getItemCount() == 6, 3000);
        // Newest first gives 1005, 1006, 1010, 1002, 1003, 1001, so row 3 is 1002 with list type
        // 10, and its comment count of 5 appears as "5评".
        assertEquals("5评", CommentTest.row(saved, 3, R.id.infolist_item_time));
        new FavoriteModel().deleteCollection("1005");
        Drive.until(() -> !new FavoriteModel().isCollection("1005"), 3000);
        // Resuming reloads the list from storage without 1005.
        c.pause().resume();
        Drive.until(() -> saved.getAdapter().getItemCount() == 5, 3000);
        // Row 0 is now 1006 with its own time, and row 1 is 1010 with an empty time, so neither
        // keeps the time of the row previously bound there.
        assertEquals(TimeUtils.formatDate1(1765000000000L), CommentTest.row(saved, 0, R.id.infolist_item_time));
        assertEquals("", CommentTest.row(saved, 1, R.id.infolist_item_time));
    }

    @Test
    public void messagesCacheNetworkFlagAndMore() {
        // No stored and no sent messages: the empty view, and pulling up loads nothing.
        Portal.override("infos", "{\"flag\":\"1\",\"pool\":[],\"messages\":[]}");
        MessageActivity none = Drive.start(MessageActivity.class, new Intent());
        assertEquals(View.VISIBLE, none.findViewById(R.id.general_status_view).getVisibility());
        SmartRefreshLayout empty = none.findViewById(R.id.general_refresh_layout);
        empty.autoLoadMore();
        Drive.run(2000);
        // State None means the load-more attempt ended without loading anything.
        assertEquals(RefreshState.None, empty.getState());
        Portal.override("infos", null);
        MessageActivity m = Drive.start(MessageActivity.class, new Intent());
        RecyclerView rv = m.findViewById(R.id.general_recycler_view);
        // The first page holds 10 messages.
        assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 10, 5000));
        assertEquals("msg-12", SPUtils.init().getString("message", ""));
        assertTrue(Drive.texts(m).contains("市政务服务中心延时服务公告"));
        ((SmartRefreshLayout) m.findViewById(R.id.general_refresh_layout)).autoLoadMore();
        assertTrue(Drive.until(() -> rv.getAdapter().getItemCount() == 12, 5000));
        // The adapter is cast to read its backing list, because the id of item 11 is not shown on
        // screen.
        assertEquals("1009", ((InfoBean) ((com.eldero.android.complat.base.BaseRecyclerViewAdapter<?>) rv.getAdapter()).getInfos().get(11)).getInfoId());
        // With the server answering nothing, the stored messages are still shown.
        Portal.override("infos", "{\"flag\":\"1\",\"pool\":[],\"messages\":[]}");
        // The finally block resets the override even when an assertion fails.
        try {
            MessageActivity again = Drive.start(MessageActivity.class, new Intent());
            RecyclerView cached = again.findViewById(R.id.general_recycler_view);
            // All 12 earlier messages come back from the store even though the server returns
            // none.
            assertTrue(Drive.until(() -> cached.getAdapter().getItemCount() == 12, 3000));
            assertTrue(Drive.texts(again).contains("市政务服务中心延时服务公告"));
        } finally {
            Portal.override("infos", null);
        }
    }
}
