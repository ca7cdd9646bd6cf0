/*
 * Robolectric test of an article's comment screen, opened through CommentActivity.intent from the
 * host activity of ArticleTest, as the comment button does. row scrolls a position into view
 * before reading a text from it, because only attached rows have holders. submit fills the
 * dialog's edit box and presses submit. One test walks paging, praise, the posting checks and an
 * article without comments, in an order each step depends on.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comment list of an article, opened as its comment button does. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Starts the portal server once, before the test, so that comments load from it.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    /**
     * scrollToPosition plus settle lays the row out first; findViewHolderForAdapterPosition yields
     * null for a row that is not attached.
     */
    static String row(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        Drive.settle();
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Settling after the click lets the toast, the dialog state and any reload finish before the
     * caller asserts.
     */
    static void submit(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.comment_edit)).setText(text);
        d.findViewById(R.id.submit).performClick();
        Drive.settle();
    }

    @Test
    public void listMorePraiseAndPost() {
        Activity host = ArticleTest.host();
        CommentActivity.intent(host, "1005", "11", "1");
        // Drive.next waits up to 5000 ms for the activity that the intent started and returns it.
        Activity a = Drive.next(host, 5000);
        RecyclerView rv = a.findViewById(R.id.general_recycler_view);
        Drive.until(() -> rv.getAdapter().getItemCount() == 10, 5000);
        // Comments come newest first: with 12 on the server, the first page holds 第12条 down to
        // 第3条, so row 1 is by 市民11.
        assertEquals("第12条评论", row(rv, 0, R.id.comment_item_content));
        assertEquals("市民11", row(rv, 1, R.id.comment_item_name));
        // "More" continues after the last comment shown.
        ((SmartRefreshLayout) a.findViewById(R.id.general_refresh_layout)).autoLoadMore();
        // Load more appends the remaining two, so position 11 is the oldest, 第1条评论.
        Drive.until(() -> rv.getAdapter().getItemCount() == 12, 5000);
        assertEquals("第1条评论", row(rv, 11, R.id.comment_item_content));
        // Praise marks the row and raises its count; a second praise is refused.
        rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.comment_item_parise).performClick();
        Drive.until(() -> "2".equals(row(rv, 11, R.id.comment_item_parisenum)), 3000);
        View praise = rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.comment_item_parise);
        // performClick calls the listener even on a disabled view, so the second press still
        // reaches the app's refusal toast.
        assertFalse(praise.isEnabled());
        praise.performClick();
        assertTrue(ShadowToast.showedToast("您已经赞过了"));
        // Posting: an empty or blank comment is refused, a real one shows after the refresh.
        View write = findText(a.getWindow().getDecorView(), "写评论…");
        write.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty text and a text of spaces are refused with different toasts, and the dialog
        // stays open for the next try.
        submit(d, "");
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        submit(d, "   ");
        assertTrue(ShadowToast.showedToast("评论内容不能只有空格"));
        submit(d, " 建议增加夜间服务 ");
        // A successful post reloads the first page, so the count returns to 10 with the new
        // comment on top.
        Drive.until(() -> ShadowToast.showedToast("评论成功") && rv.getAdapter().getItemCount() == 10, 5000);
        assertFalse(d.isShowing());
        // The posted text shows without its leading and trailing spaces.
        assertEquals("建议增加夜间服务", row(rv, 0, R.id.comment_item_content));
        assertEquals("游客", row(rv, 0, R.id.comment_item_name));
        // An article without comments shows the empty view, and pulling up there loads nothing.
        CommentActivity.intent(host, "1003", "11", "1");
        Activity none = Drive.next(host, 5000);
        assertTrue(Drive.until(() -> none.findViewById(R.id.general_status_view).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, none.findViewById(R.id.comment_progressbar).getVisibility());
        SmartRefreshLayout empty = none.findViewById(R.id.general_refresh_layout);
        empty.autoLoadMore();
        Drive.run(2000);
        // Load more on the empty list returns to state None, so no request stays pending.
        assertEquals(RefreshState.None, empty.getState());
        // The first comment posted there replaces the empty view.
        findText(none.getWindow().getDecorView(), "写评论…").performClick();
        submit(ShadowDialog.getLatestDialog(), "第一条评论");
        RecyclerView first = none.findViewById(R.id.general_recycler_view);
        // The first post gives the list one row and hides the status view.
        assertTrue(Drive.until(() -> first.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.GONE, none.findViewById(R.id.general_status_view).getVisibility());
        assertEquals("第一条评论", row(first, 0, R.id.comment_item_content));
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; unlike
     * HomeTest.find it also enters hidden views, and it returns null when nothing matches.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
