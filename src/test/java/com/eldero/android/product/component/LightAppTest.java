/*
 * Drives the light-app screens end to end under Robolectric against a local HTTP server: the app
 * list, the web view's collect star, and the favourite-apps list. Each test builds its screens
 * from a bare host activity, reads the intents Robolectric records instead of launching them, and
 * polls with Drive.until because the screens load and save asynchronously. Logged-in state comes
 * from writing a user through UserModel, and server-side counts and favourites are read or seeded
 * over HTTP by the portal helper. The RxBus "collect" event is the link between cancelling a
 * favourite in the web view and the favourite list refreshing.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.RxBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Light-app list, light-app web view with its star, my favourite apps. */
@RunWith(RobolectricTestRunner.class)
public class LightAppTest {

    /**
     * Runs before any test so that every screen's network calls find the server already listening.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void appList() {
        Activity host = host();
        WrapFragmentActivity.intent(host, "101", "便民服务", 3, "");
        Activity wrap = Drive.next(host, 3000);
        RecyclerView rv = wrap.findViewById(R.id.general_recycler_view);
        // The rows arrive from the server after setup, so the test waits for them before counting.
        Drive.until(() -> rv.getChildCount() > 0, 5000);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(Drive.texts(wrap), Drive.texts(wrap).contains("便民服务\n社保查询\n公积金查询\n医保查询\n水电燃气"));
        // Child 1 is the row whose extras are checked below: app a02 with its web URL and title.
        rv.getChildAt(1).performClick();
        // Robolectric records the intent rather than starting the screen, so its extras can be
        // read here.
        Intent app = shadowOf(wrap).getNextStartedActivity();
        assertEquals(AppWebviewActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("http://service-portal.example/app/gjj/index.html", app.getStringExtra("URL"));
        assertEquals("a02", app.getStringExtra(AppWebviewActivity.APP_ID));
        assertEquals("公积金查询", app.getStringExtra("TITLE"));
    }

    @Test
    public void appWebview() throws Exception {
        // Logged out: the star asks for login; the bury flag posts one count for column 9024.
        AppWebviewActivity a = app(host(), "a01", "", "轻应用_9024");
        View star = a.findViewById(R.id.top_collect_iv);
        assertFalse(star.isSelected());
        star.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The column count is server state that no screen shows, so it is read back over HTTP.
        assertTrue(portal("/x/selColumnCountById.do").contains("{\"columnid\":\"9024\",\"num\":1}"));
        // A bury flag without an id opens the app and counts nothing.
        assertFalse(app(host(), "a02", "", "轻应用").isFinishing());

        login("u1");
        AtomicInteger events = new AtomicInteger();
        // Counts every "collect" event posted from here on: adding a favourite must post none, and
        // cancelling must post exactly one.
        RxBus.getInstace().toObservable("collect").subscribe(m -> events.incrementAndGet());
        // An empty isCollect leaves the star unselected until the server answers.
        a = app(host(), "a01", "", "");
        View star1 = a.findViewById(R.id.top_collect_iv);
        assertFalse(star1.isSelected());
        star1.performClick();
        // Saving goes through the network, so the selected state is polled for up to 3 s.
        assertTrue(Drive.until(star1::isSelected, 3000));
        assertEquals(0, events.get());
        // A new screen reads the state from realCollect.do; the star then cancels.
        a = app(host(), "a01", "", "");
        View star2 = a.findViewById(R.id.top_collect_iv);
        assertTrue(Drive.until(star2::isSelected, 3000));
        star2.performClick();
        assertTrue(Drive.until(() -> !star2.isSelected(), 3000));
        assertEquals(1, events.get());
        // An app the portal does not know is refused with its message.
        a = app(host(), "zz", "", "");
        a.findViewById(R.id.top_collect_iv).performClick();
        // Lets the queued answer and its toast run before the toast is checked.
        Drive.settle();
        assertTrue(ShadowToast.showedToast("应用不存在"));
    }

    @Test
    public void favouriteApps() throws Exception {
        login("u2");
        // Favourites are seeded straight through the server, a05 first, and the list later shows
        // them in that order.
        portal("/x/collect.do?userId=u2&collectId=a05");
        portal("/x/collect.do?userId=u2&collectId=a02");
        Activity host = host();
        FavoriteAppActivity.intentActivity(host, "u2");
        Activity fav = Drive.next(host, 3000);
        RecyclerView rv = fav.findViewById(R.id.favorite_rv);
        // Waits for exactly the two seeded apps.
        Drive.until(() -> rv.getChildCount() == 2, 5000);
        assertTrue(Drive.texts(fav), Drive.texts(fav).contains("我的应用\n天气预报\n公积金查询"));
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(fav).getNextStartedActivity();
        // The list passes the favourite flag as the string "true", not a boolean.
        assertEquals("true", open.getStringExtra(AppWebviewActivity.IS_COLLECT));
        assertEquals("a05", open.getStringExtra(AppWebviewActivity.APP_ID));
        // Cancelling in the app refreshes the list through RxBus "collect".
        AppWebviewActivity app = Drive.start(AppWebviewActivity.class, open);
        app.findViewById(R.id.top_collect_iv).performClick();
        // The favourite screen is still alive and drops the cancelled app once the event arrives.
        assertTrue(Drive.until(() -> rv.getChildCount() == 1, 5000));
        assertFalse(Drive.texts(fav).contains("天气预报"));
    }

    /**
     * A plain activity used only as the launching context; each call makes a fresh one so
     * getNextStartedActivity returns only intents started by the current step.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens a light app whose URL is built from the id; the cast fails if the next started screen
     * is not the web view.
     */
    private static AppWebviewActivity app(Activity host, String id, String isCollect, String bury) {
        AppWebviewActivity.intentActivity(host, "http://service-portal.example/app/" + id + ".html", "应用", "", "", id, "应用", isCollect, bury);
        return (AppWebviewActivity) Drive.next(host, 3000);
    }

    /**
     * Stores a user with only an id and real name set, which is enough for the screens to treat
     * the session as logged in.
     */
    private static void login(String id) {
        UserInfoBean u = new UserInfoBean();
        u.setId(id);
        u.setRealname("李明");
        new UserModel().saveUserInfo(u);
    }

    /** Asks the stand-in directly (state that the app does not show). */
    private static String portal(String path) throws Exception {
        // NO_PROXY keeps any configured proxy away from this loopback call; the port is taken from
        // Portal.start().
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Portal.start() + path).openConnection(Proxy.NO_PROXY);
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }
}
