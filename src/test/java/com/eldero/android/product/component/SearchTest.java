/*
 * Runs the search screen under Robolectric: hot words from the server, a blank search, searches
 * for matters and articles, the keyword history, and opening results. The open helper waits for
 * the hot words, search types a keyword and sends the keyboard's search action, and results waits
 * until a result list has rows and the loading view is hidden. The first half runs logged out,
 * where a matter asks for login. After a user is saved, a new screen lists the stored history, and
 * a matter opens a guide URL carrying the user's id and id card number.
 */
package com.eldero.android.product.component;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.DbUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (hot words, both searches, history, result taps). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Starts the server before the screen asks for hot words.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void search() {
        SearchActivity a = open();
        ViewGroup hot = a.findViewById(R.id.search_hot_flowlayout);
        // The hot words appear in the order the server sends them.
        assertEquals("社保,公积金,医保,驾驶证,天气,招聘", tags(hot));
        // Two spaces count as an empty keyword: a toast, and the loading view stays hidden.
        search(a, "  ");
        assertTrue(ShadowToast.showedToast(a.getString(R.string.search_toast_one)));
        assertEquals(View.GONE, a.findViewById(R.id.loading_rl).getVisibility());

        // Tapping the first hot word searches for it, filling both the matter and the article
        // lists.
        hot.getChildAt(0).performClick();
        RecyclerView work = results(a, R.id.search_work_rv), info = results(a, R.id.search_info_rv);
        assertTrue(Drive.texts(a), Drive.texts(a).contains("单位社保参保登记") && Drive.texts(a).contains("社保待遇资格认证可在手机上办理"));
        work.getChildAt(0).performClick();
        Drive.settle();
        // With no user saved, opening a matter asks for login.
        assertTrue(ShadowToast.showedToast("请先进行登录"));
        info.getChildAt(0).performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        search(a, "公积金");
        ViewGroup history = a.findViewById(R.id.search_history_flowlayout);
        // History lists the newest keyword first.
        assertEquals("公积金,社保", tags(history));

        // Logged in, a new screen lists the stored history newest first; a matter opens its guide.
        UserInfoBean u = new UserInfoBean();
        u.setId("u1");
        // The user type and id card number are set because the guide URL carries them.
        u.setUsertype("0");
        u.setIdcard("360702199001010011");
        new UserModel().saveUserInfo(u);
        SearchActivity b = open();
        ViewGroup history2 = b.findViewById(R.id.search_history_flowlayout);
        assertEquals("公积金,社保", tags(history2));
        // Child 1 is the older keyword, and tapping it runs that search again.
        history2.getChildAt(1).performClick();
        results(b, R.id.search_work_rv).getChildAt(0).performClick();
        Intent guide = shadowOf(b).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("URL").startsWith("https://gov-service.example/"));
        assertTrue(guide.getStringExtra("URL").contains("index.html?itemCode=M015&username=u1"));
        assertEquals("360702199001010011", Uri.parse(guide.getStringExtra("URL")).getQueryParameter("idcard"));
        assertEquals("办事指南", guide.getStringExtra("TITLE"));
        // Searching again with a stored keyword leaves the history order unchanged.
        assertEquals("公积金,社保", tags(history2));
        b.findViewById(R.id.clear_history_tv).performClick();
        assertEquals("", tags(history2));
        // Clearing empties the stored table as well as the tags on screen.
        assertEquals(0, DbUtils.getInstance().searchHistory().queryBuilder().list().size());
    }

    private static SearchActivity open() {
        SearchActivity a = Drive.start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The screen counts as ready once the server's hot words are shown.
        Drive.until(() -> ((ViewGroup) a.findViewById(R.id.search_hot_flowlayout)).getChildCount() > 0, 5000);
        return a;
    }

    private static void search(SearchActivity a, String keyword) {
        EditText et = a.findViewById(R.id.search_et);
        et.setText(keyword);
        // Sends the keyboard's search action, as the search key on the keyboard would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Drive.settle();
    }

    /** Waits until the search results are listed. */
    private static RecyclerView results(SearchActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        Drive.until(() -> rv.getChildCount() > 0 && a.findViewById(R.id.loading_rl).getVisibility() == View.GONE, 5000);
        return rv;
    }

    /**
     * Joins the tag texts with commas, giving "" for an empty layout; a child that is not a
     * TextView throws ClassCastException.
     */
    private static String tags(ViewGroup flow) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            sb.append(i > 0 ? "," : "").append(((TextView) flow.getChildAt(i)).getText());
        }
        return sb.toString();
    }
}
