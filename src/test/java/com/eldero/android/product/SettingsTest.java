/*
 * Robolectric tests of the settings screen, the feedback screen, the push-click receiver and the
 * main screen's scan result. The portal is started once for the class. Each screen is driven
 * through its views, and the effects are read back from SPUtils preferences, toasts, shown texts,
 * started intents and the portal's recorded state. Logged-in cases are set up by saving a
 * UserInfoBean through UserModel; the logout and push-receipt checks read that user.
 */
package com.eldero.android.product;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, feedback, about us, the push receiver and the scan result. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void settings() {
        Drive.settle(); // the app's own XG registration answers first
        // Push starts out on once registration has answered, so the first tap below turns it off.
        assertTrue(SPUtils.init().getBoolean("issetting_pushopen", false));
        // The user's tap comes with window focus, which the wait dialogs (and so the icon) need.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().windowFocusChanged(true).get();
        // Tapping sizes[i] stores font_pos as 2 - i: xiao gives 2, zhong 1 and da 0. After each
        // tap only the tapped button has white text, which is checked against all three.
        int[] sizes = {R.id.xiao, R.id.zhong, R.id.da};
        for (int i = 0; i < 3; i++) {
            s.findViewById(sizes[i]).performClick();
            assertEquals(2 - i, SPUtils.init().getInt("font_pos", -1));
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j, ((TextView) s.findViewById(sizes[j])).getCurrentTextColor() == Color.WHITE);
            }
        }
        // The toggle's state is read from the drawable resource its image was created from. Each
        // tap is checked only after Drive.settle, since the preference, icon and toast follow the
        // push call's answer.
        ImageView push = s.findViewById(R.id.push_chooseimg);
        assertEquals(R.drawable.checkbox_setting_on, res(push));
        push.performClick();
        Drive.settle();
        assertFalse(SPUtils.init().getBoolean("issetting_pushopen", true));
        assertEquals(R.drawable.checkbox_setting_off, res(push));
        assertTrue(ShadowToast.showedToast(s.getString(R.string.setting_pushinfo_close)));
        push.performClick();
        Drive.settle();
        assertTrue(SPUtils.init().getBoolean("issetting_pushopen", false));
        assertEquals(R.drawable.checkbox_setting_on, res(push));

        // The no-image toggle starts off and changes at once on a tap, with no settle needed.
        ImageView noImage = s.findViewById(R.id.saveflow_chooseimg);
        noImage.performClick();
        assertTrue(SPUtils.init().getBoolean("issetting_saveflowopen", false));
        assertEquals(R.drawable.checkbox_setting_on, res(noImage));
        assertTrue(ShadowToast.showedToast(s.getString(R.string.setting_nopictures_open)));
        noImage.performClick();
        assertFalse(SPUtils.init().getBoolean("issetting_saveflowopen", true));

        // The update check asks the portal; with no newer version the no-update toast must appear
        // within 5 s.
        s.findViewById(R.id.setting_update_rl).performClick();
        assertTrue(Drive.until(() -> ShadowToast.showedToast("暂无更新版本"), 5000));

        // The opinion link is checked only by the component it starts. The about screen is
        // actually created, so its texts can be read, including the version string v1.0.5.
        s.findViewById(R.id.setting_opinion_tv).performClick();
        assertEquals(OpinionActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.setting_about_tv).performClick();
        Activity about = Drive.next(s, 1000);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(Drive.texts(about), Drive.texts(about).contains("关于我们") && Drive.texts(about).contains("v1.0.5"));

        // The logout row is hidden for a guest. A new SettingActivity is built after login so that
        // it is set up with the saved user.
        assertEquals(View.GONE, s.findViewById(R.id.logout_tv).getVisibility());
        login("13800000001");
        List<Object> logouts = new ArrayList<>();
        // The RxBus subscriber counts logout events. Confirming the dialog must clear the saved
        // user, post exactly one event and finish the screen.
        RxBus.getInstace().toObservable("logout").subscribe(logouts::add);
        SettingActivity in = Robolectric.buildActivity(SettingActivity.class).setup().get();
        in.findViewById(R.id.logout_tv).performClick();
        StartUpTest.click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(new UserModel().getUserInfo());
        assertEquals(1, logouts.size());
        assertTrue(in.isFinishing());
    }

    @Test
    public void feedback() {
        // A username unique to each run keeps this user's feedback list on the portal empty at the
        // start.
        login("fb-" + System.nanoTime());
        OpinionActivity o = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        Drive.settle();
        // No feedback yet: pulling up loads nothing and ends.
        SmartRefreshLayout refresh = o.findViewById(R.id.general_refresh_layout);
        refresh.autoLoadMore();
        Drive.run(2000);
        // After loading nothing, the layout returns to RefreshState.None and does not stay in a
        // loading state.
        assertEquals(RefreshState.None, refresh.getState());
        EditText text = o.findViewById(R.id.et_opinion), contact = o.findViewById(R.id.et_contact);
        ViewGroup bar = o.findViewById(R.id.top_toolbar);
        // The send button is the toolbar's last child.
        View send = bar.getChildAt(bar.getChildCount() - 1);
        // Empty text is rejected with the content-error toast.
        send.performClick();
        assertTrue(ShadowToast.showedToast(o.getString(R.string.opinion_contont_error)));
        // 150 copies of one character are cut to 140 by the field's length limit.
        text.setText(new String(new char[150]).replace('\0', '长'));
        assertEquals(140, text.length());
        text.setText("路灯");
        // Appending an emoji leaves the text as it was and shows the input-error toast, so emoji
        // are filtered out as they are typed.
        text.append("\uD83D\uDE00");
        assertEquals("路灯", text.getText().toString());
        assertTrue(ShadowToast.showedToast(o.getString(R.string.opinion_input_error)));
        // A five-digit contact is rejected with the contact-error toast even though the text is
        // valid.
        contact.setText("12345");
        send.performClick();
        assertTrue(ShadowToast.showedToast(o.getString(R.string.opinion_contact_error)));
        RecyclerView list = o.findViewById(R.id.general_recycler_view);
        // Eleven sends follow, the first with an email contact and the rest with a phone number.
        // Each sent text must show in the list and the input must be cleared before the next. The
        // list then holds 10 items, and load-more brings in the eleventh.
        for (int i = 1; i <= 11; i++) {
            text.setText("路灯不亮" + i);
            contact.setText(i == 1 ? "a@example.com" : "13800000001");
            send.performClick();
            String sent = "路灯不亮" + i;
            assertTrue(Drive.until(() -> Drive.texts(o).contains(sent) && text.length() == 0, 5000));
        }
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) o.findViewById(R.id.general_refresh_layout)).autoLoadMore();
        assertTrue(Drive.until(() -> list.getAdapter().getItemCount() == 11, 5000));
    }

    @Test
    public void pushClickAndScanResult() {
        // A click-type push whose customContent holds an id and a url opens WebviewActivity with
        // that url in the URL extra.
        Application app = RuntimeEnvironment.getApplication();
        login("13800000001");
        app.sendBroadcast(push("7001"));
        Drive.settle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/jmportal/push/7001.html", web.getStringExtra("URL"));
        // For a logged-in user the click also posts a receipt to the portal carrying the info id
        // and the username, over https.
        assertTrue(Drive.until(() -> receipts().contains("\"infoid\":\"7001\""), 5000));
        assertTrue(receipts().contains("13800000001"));
        assertEquals("https", Portal.scheme("receipt.do"));
        // After logout the click still opens the page, but no receipt with that id is recorded.
        new UserModel().loginout();
        app.sendBroadcast(push("7002"));
        Drive.settle();
        assertEquals("http://app.example/jmportal/push/7002.html", shadowOf(app).getNextStartedActivity().getStringExtra("URL"));
        assertFalse("no receipt for a guest", receipts().contains("7002"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A SCAN_RESULT extra holding a URL opens WebviewActivity on that URL; request code 0 is
        // just what the test passes.
        main.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://app.example/scan.html"));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("http://app.example/scan.html", scan.getStringExtra("URL"));
    }

    /**
     * Builds the broadcast the push receiver handles, limited to the app's package: the click type
     * plus customContent JSON whose url is built from id, so id "7001" gives .../push/7001.html.
     */
    private static Intent push(String id) {
        return new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("type", "click")
                .putExtra("customContent", "{\"id\":\"" + id + "\",\"url\":\"http://app.example/jmportal/push/" + id + ".html\"}");
    }

    /**
     * The portal's recorded receipts as JSON text, so checks can use contains.
     */
    private static String receipts() {
        JsonElement r = Portal.state("receipts").get("receipts");
        return r.toString();
    }

    /**
     * Saves a user with id u1 and usertype 0 directly, with no login request; only the username
     * varies between tests.
     */
    private static void login(String username) {
        new UserModel().saveUserInfo(new Gson().fromJson("{\"id\":\"u1\",\"usertype\":\"0\",\"username\":\"" + username + "\"}", UserInfoBean.class));
    }

    /**
     * The resource id an ImageView's current drawable was created from, read through its
     * Robolectric shadow.
     */
    private static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
