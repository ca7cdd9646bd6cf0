/*
 * Opens article screens the way list taps do, through ListIntentMethod, and checks the loaded
 * HTML, comment count, favourite star, font size, link handling and in-place replacement. Every
 * article starts from a bare host activity. open waits for the WebView to receive data, which html
 * reads from the WebView's shadow. The normal and the Gn article screens both go through
 * unhandledLink, fontConfirmed and showInPlace, so each is held to the same checks.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleContract;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article screens opened from a list tap (ListIntentMethod). */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    /**
     * Builds the bean a list tap passes: resource "11", the given id and type, and the comment
     * flag. Flag 1 shows the comment button and 0 hides it.
     */
    static InfoBean info(String id, String type, int iscomment) {
        InfoBean b = new InfoBean();
        b.setInfoId(id);
        b.setResourceId("11");
        b.setInfoType(type);
        b.setIscomment(iscomment);
        return b;
    }

    static Activity host() {
        // A plain Activity taken through create, start and resume, serving only as the context
        // that starts the article screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the item as a list tap does and waits for the article page to be loaded. */
    static Activity open(Activity host, InfoBean b, boolean gn) {
        // The Gn path opens GnArticleActivity, and the other path opens the normal article screen.
        if (gn) ListIntentMethod.GnintentActivity(host, b, "");
        else ListIntentMethod.intentActivity(host, b, "");
        Activity a = Drive.next(host, 5000);
        // The wait's result is not asserted here, because callers check html themselves.
        Drive.until(() -> html(a) != null, 5000);
        return a;
    }

    static WebView web(Activity a) {
        // The WebView is taken to be the first child of webview_linearlayout.
        return (WebView) ((ViewGroup) a.findViewById(R.id.webview_linearlayout)).getChildAt(0);
    }

    static String html(Activity a) {
        // Returns the data of the last loadDataWithBaseURL call, or null before there has been
        // one.
        return shadowOf(web(a)).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Depth-first search that returns the first view of type c, or null.
     */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static int icon(Activity a) {
        // The resource id the star's drawable came from: article_collectbtn when unsaved,
        // article_collectbtn_press when saved.
        return shadowOf(((ImageView) a.findViewById(R.id.content_collect)).getDrawable()).getCreatedFromResId();
    }

    /** Confirms the font dialog without choosing a size. */
    static void fontConfirmed(Activity a) {
        tap(a, R.id.font_set);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Drive.settle();
    }

    /** A link that no installed app opens is left alone, and the screen stays up. */
    static void unhandledLink(Activity a) {
        // With checkActivities(true), starting an intent that no activity resolves throws, as it
        // would on a device. finally switches it back off even when the assertion fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "citycard://open?id=1");
            // The screen swallows the unresolved link: nothing is started and nothing is thrown.
            assertTrue(shadowOf(a).getNextStartedActivity() == null);
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    /** Shows item id in the screen's own fragment: one page, the new one. */
    static void showInPlace(Activity a, String id, String text) {
        ((ArticleContract.View) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0)).setInfoDetail(info(id, "1", 1));
        // Hands a new bean to the screen's first fragment, waits for its text, then requires that
        // the container still holds exactly one WebView.
        Drive.until(() -> html(a) != null && html(a).contains(text), 5000);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.webview_linearlayout)).getChildCount());
        assertTrue(html(a).contains(text));
    }

    static void tap(Activity a, int id) {
        Drive.run(1000); // the screen drops taps closer than 800 ms
        a.findViewById(id).performClick();
        Drive.settle();
    }

    @Test
    public void articleContentCountFavouriteFontLinksAndComment() {
        Activity host = host();
        Activity a = open(host, info("1011", "1", 1), false);
        assertTrue(html(a).contains("全市中小学招生入学政策发布") && html(a).contains("网上报名时间为7月10日"));
        TextView num = a.findViewById(R.id.comment_num_txt);
        assertEquals(View.VISIBLE, num.getVisibility());
        // Article 1011 shows a comment count of 3.
        assertEquals("3", num.getText().toString());
        // Star: saved as a local favourite, shown when the article is opened again, then removed.
        assertEquals(R.drawable.article_collectbtn, icon(a));
        tap(a, R.id.content_collect);
        assertTrue(ShadowToast.showedToast("收藏成功"));
        // The stored favourite is polled, because saving may finish after the toast.
        assertTrue(Drive.until(() -> new FavoriteModel().isCollection("1011"), 3000));
        // Reopened from the same host, the star starts pressed because the favourite was stored.
        Activity again = open(host, info("1011", "1", 1), false);
        assertEquals(R.drawable.article_collectbtn_press, icon(again));
        tap(again, R.id.content_collect);
        assertTrue(ShadowToast.showedToast("已取消收藏"));
        assertTrue(Drive.until(() -> !new FavoriteModel().isCollection("1011"), 3000));
        // Font: confirmed without a choice, the size shown stays stored.
        fontConfirmed(again);
        // Confirming without a choice keeps font_pos at 1, which is applied as text zoom 90.
        assertEquals(1, SPUtils.init().getInt("font_pos", 1));
        assertEquals(90, web(again).getSettings().getTextZoom());
        // Font: "large" is stored and applied.
        tap(a, R.id.font_set);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is stored as font_pos 0 and applied as zoom 120, so 0 maps to 120 and 1 maps
        // to 90.
        d.getListView().performItemClick(null, 0, 0);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Drive.settle();
        assertEquals(0, SPUtils.init().getInt("font_pos", 1));
        assertEquals(120, web(a).getSettings().getTextZoom());
        // Links: js:// opens the in-app web view, a document asks first, others go outside.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "js://getUrl?arg1=http%3A%2F%2Fportal.example%2Fa.html&arg2=A&arg3=1");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("http://portal.example/a.html", i.getStringExtra("URL"));
        assertEquals("1", i.getStringExtra("TOP_TYOE"));
        // A .docx link starts nothing until the dialog's positive button is pressed, which then
        // starts a view of that same link.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "http://app.example/f/rules.docx");
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Drive.settle();
        assertEquals("http://app.example/f/rules.docx", shadowOf(a).getNextStartedActivity().getDataString());
        // Any other link is handed on as an ACTION_VIEW intent.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "http://other.example/page");
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        unhandledLink(a);
        // Comment button opens the comment list of this article.
        tap(a, R.id.content_comment);
        // The comment list receives the article id as TITLE_ID.
        assertEquals("1011", shadowOf(a).getNextStartedActivity().getStringExtra("TITLE_ID"));
        // An item that takes no comments has no comment button and no count.
        Activity closed = open(host, info("1003", "1", 0), false);
        // With iscomment 0, the comment block is GONE while the content still loads.
        assertEquals(View.GONE, closed.findViewById(R.id.iscommentr1).getVisibility());
        assertTrue(html(closed).contains("住房公积金缴存基数"));
        // Another item shown in the same screen replaces the page.
        showInPlace(closed, "1011", "网上报名时间为7月10日");
    }

    @Test
    public void videoAndNewsHostArticle() {
        Activity host = host();
        // Type "6" with a media url shows the JzvdStd player, whose data source must be the bean's
        // url.
        InfoBean v = info("1007", "6", 1);
        v.setUrl("http://app.example/jmportal/upload/v1007.mp4");
        v.setImageurl("http://app.example/jmportal/upload/v1007.jpg");
        Activity a = open(host, v, false);
        JzvdStd player = find(a.getWindow().getDecorView(), JzvdStd.class);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(v.getUrl(), player.jzDataSource.getCurrentUrl());
        // The news host's article, through the Gn list's tap.
        Activity gn = open(host, info("1016", "1", 1), true);
        // The Gn path opens GnArticleActivity.
        assertEquals("GnArticleActivity", gn.getClass().getSimpleName());
        assertTrue(html(gn).contains("公积金贷款额度提高至80万元"));
        // The status view is not shown over the loaded article.
        assertFalse(gn.findViewById(R.id.general_status_view).getVisibility() == View.VISIBLE);
        unhandledLink(gn);
        fontConfirmed(gn);
        assertEquals(1, SPUtils.init().getInt("font_pos", 1));
        assertEquals(90, web(gn).getSettings().getTextZoom());
        // The Gn screen replaces its page in place just as the normal screen does.
        showInPlace(gn, "1003", "住房公积金缴存基数");
    }
}
