/*
 * Exercises the photo gallery that a list tap opens for an infotype 4 item: paging and captions,
 * favourites stored through FavoriteModel, download behind the storage permission, the comment
 * link, a gallery without comments, and a gallery returned with no pictures. Galleries are opened
 * through ListIntentMethod from a host activity, and the recorded intent is fed to an
 * ActivityController so the test can pause and resume the screen. Pausing and resuming stands in
 * for the system permission dialog closing, which is when the screen acts on the grant or refusal.
 */
package com.eldero.android.product.component;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo gallery opened from a list tap on an infotype 4 item. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Starts the server before any gallery requests its pictures.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the gallery from the recorded intent through a controller, not Drive.next, so callers
     * can pause and resume it later; "1/3" in the counter means the three pictures have loaded.
     */
    static ActivityController<PhotoBrowseActivity> open(Activity host) {
        ListIntentMethod.intentActivity(host, ArticleTest.info("1002", "4", 1), "");
        ActivityController<PhotoBrowseActivity> c = Robolectric.buildActivity(PhotoBrowseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        Drive.until(() -> "1/3".equals(text(c.get(), R.id.picture_count)), 5000);
        return c;
    }

    @Test
    public void pagesCaptionsFavouriteDownloadAndComment() {
        Activity host = ArticleTest.host();
        ActivityController<PhotoBrowseActivity> c = open(host);
        PhotoBrowseActivity a = c.get();
        assertEquals("城市新貌：江畔夜景图集", text(a, R.id.picture_title));
        assertTrue(text(a, R.id.picture_text).startsWith("图 1/3 "));
        assertEquals("2", text(a, R.id.comment_num_txt));
        ((ViewPager) a.findViewById(R.id.picture_viewPager)).setCurrentItem(2);
        Drive.settle();
        assertEquals("3/3", text(a, R.id.picture_count));
        assertTrue(text(a, R.id.picture_text).startsWith("图 3/3 "));
        // Favourite: saved, shown pressed on the next opening, removed.
        a.findViewById(R.id.picture_collect).performClick();
        assertTrue(ShadowToast.showedToast("收藏成功"));
        assertTrue(Drive.until(() -> new FavoriteModel().isCollection("1002"), 3000));
        // A newly opened gallery reads the stored favourite and shows the pressed button drawable.
        PhotoBrowseActivity again = open(host).get();
        assertEquals(R.drawable.photo_collectbtn_press,
                shadowOf(again.findViewById(R.id.picture_collect).getBackground()).getCreatedFromResId());
        again.findViewById(R.id.picture_collect).performClick();
        assertTrue(ShadowToast.showedToast("已取消收藏"));
        assertTrue(Drive.until(() -> !new FavoriteModel().isCollection("1002"), 3000));
        // Download: refused in the system dialog (which pauses the screen), then granted.
        a.findViewById(R.id.picture_down).performClick();
        // No permission has been granted yet, so resuming after the dialog leads to the refusal
        // toast.
        c.pause().resume();
        Drive.settle();
        assertTrue(ShadowToast.showedToast("您已拒绝授权，将无法正常使用此功能！"));
        a.findViewById(R.id.picture_down).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        c.pause().resume();
        // String.valueOf avoids a null pointer while no toast has been shown yet.
        Drive.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径为："), 5000);
        // The toast text after its prefix is the saved file's path, which must lie under Pictures
        // and be non-empty.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存路径为：".length()));
        assertTrue(saved.getPath().contains("/Pictures/") && saved.length() > 0);
        // Comment button opens the comment list of the gallery.
        a.findViewById(R.id.picture_comment).performClick();
        assertEquals("1002", shadowOf(a).getNextStartedActivity().getStringExtra("TITLE_ID"));
        // Another gallery, without comments: its own pages and no count.
        ListIntentMethod.intentActivity(host, ArticleTest.info("1015", "4", 1), "");
        Activity other = Drive.next(host, 5000);
        Drive.until(() -> "1/3".equals(text(other, R.id.picture_count)), 5000);
        assertEquals("图集：城市公园花海盛开", text(other, R.id.picture_title));
        assertEquals(View.GONE, other.findViewById(R.id.comment_num_txt).getVisibility());
        // With sharing turned on, share in a gallery that came back without pictures does nothing.
        boolean share = BaseConfig.OPEN_SHARE;
        BaseConfig.OPEN_SHARE = true;
        try {
            ListIntentMethod.intentActivity(host, ArticleTest.info("1999", "4", 1), "");
            Activity bare = Drive.next(host, 5000);
            Drive.settle();
            bare.findViewById(R.id.picture_share).performClick();
            // The screen is still open after the share tap.
            assertFalse(bare.isFinishing());
            // Download (permission granted above) has nothing to save there either. Its answer
            // runs in an Rx callback, whose crash goes to the thread's handler, recorded here.
            List<Throwable> crashes = new ArrayList<>();
            // The previous handler is kept and put back in the finally block, so the recording
            // handler cannot outlive this step.
            Thread.UncaughtExceptionHandler h = Thread.currentThread().getUncaughtExceptionHandler();
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
            try {
                bare.findViewById(R.id.picture_down).performClick();
                Drive.settle();
            } finally {
                Thread.currentThread().setUncaughtExceptionHandler(h);
            }
            // On failure the message lists every recorded crash.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            BaseConfig.OPEN_SHARE = share;
        }
    }
}
