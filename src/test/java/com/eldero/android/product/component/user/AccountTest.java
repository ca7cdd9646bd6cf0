/*
 * Drives the account screens end to end under Robolectric against the portal that portal() starts
 * once for the class, and asserts on toasts, started intents, preferences and the persisted user.
 * Each test opens screens with Drive.start, fills fields with type and taps with click, then waits
 * for asynchronous replies with Drive.until before asserting. Login state lives in UserModel,
 * SPUtils and RxBus events, so each test sets or clears it itself: login(json) writes a user and
 * posts "login", while login(account, password) goes through the real login screen. sendCode and
 * offline make the first code request fail by moving the proxy port, so that a later tap sends a
 * real request.
 */
package com.eldero.android.product.component.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.user.activity.MyDetailActivity;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: the Mine page, the social-security card, login, register, password reset, enterprise binding, profile, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AccountTest {
    /**
     * Base personal user shared by several tests; variants are made with String.replace on the
     * real-name value, so that value must appear exactly once in the literal.
     */
    static final String U1 = "{\"id\":\"u1\",\"usertype\":\"0\",\"username\":\"13800000001\",\"realname\":\"李明\",\"idcard\":\"360702199001010011\",\"phoneNumber\":\"13800000001\",\"email\":\"liming@example.com\"}";

    /**
     * Runs once before any test, so every test in the class talks to the same started portal.
     */
    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void minePageEntriesRefreshAndLogout() {
        // mine() returns with the last bottom tab selected, so the views looked up below belong to
        // that page.
        MainActivity m = mine();
        TextView name = m.findViewById(R.id.item_name_tv);
        // Logged out, the name row shows the login prompt.
        assertEquals("登录/注册", name.getText().toString());
        // Five cards from getapplist.do colId 45, one indicator each.
        assertTrue(Drive.until(() -> ((ViewGroup) m.findViewById(R.id.card_indicator_container)).getChildCount() == 5, 5000));
        // Each click/next pair taps an entry and pops the next started intent as a simple class
        // name; logged out, name, collection and office lead to the login screen while message,
        // more and settings open their own pages.
        click(m, R.id.item_name_tv);
        assertEquals("UserLoginActivity", next(m));
        click(m, R.id.item_collection_tv);
        assertEquals("UserLoginActivity", next(m));
        click(m, R.id.itme_office_tv);
        assertEquals("UserLoginActivity", next(m));
        click(m, R.id.item_message_tv);
        assertEquals("MessageActivity", next(m));
        click(m, R.id.more_arraw_iv);
        assertEquals("ZhengjianActivity", next(m));
        click(m, R.id.item_setting_iv);
        assertEquals("SettingActivity", next(m));
        // "login" shows the masked name; the entries open their pages.
        login(U1);
        // The shown name is the real name with its first character replaced by a full-width
        // asterisk.
        assertEquals("＊明", name.getText().toString());
        // A name starting with an ASCII asterisk, or none (an SMS login's account), is shown too.
        login(U1.replace("李明", "*华"));
        assertEquals("＊华", name.getText().toString());
        login(U1.replace("李明", ""));
        assertEquals("", name.getText().toString());
        login(U1);
        // Logged in again, the entries open the profile, web pages whose URL carries the id card
        // (plus the name for the office page), the favorites list and enterprise registration.
        click(m, R.id.item_avatar_iv);
        assertEquals("MyDetailActivity", next(m));
        click(m, R.id.itme_office_tv);
        // url pops the next intent and reads its WebviewActivity.URL extra, so each assert must
        // follow its own click.
        assertEquals("https://portal.example/jmportal_xcx/gzxcx/my-event/index.html?idCard=360702199001010011&name=李明", url(m));
        click(m, R.id.itme_order_tv);
        assertEquals("https://portal.example/jmportal_xcx/gzxcx/matterWork/html/myReservation.html?idCard=360702199001010011", url(m));
        click(m, R.id.item_collection_tv);
        assertEquals("FavoriteWorkActivity", next(m));
        click(m, R.id.item_level_tv);
        assertEquals("OrgRegisterActivity", next(m));
        // With IS_ALI_LOGIN set, the level entry starts nothing and only shows the refusal toast.
        SPUtils.init().put("IS_ALI_LOGIN", true);
        click(m, R.id.item_level_tv);
        assertNull(shadowOf(m).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("支付宝用户不支持法人事项，请使用app账号登录后使用"));
        // Settings -> logout clears the user; Mine shows the prompt again.
        Activity s = Drive.start(SettingActivity.class, new Intent(m, SettingActivity.class));
        click(s, R.id.logout_tv);
        // The latest of the app's own dialogs (a page left open may add Cordova's error dialog).
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.support.v7.app.AlertDialog)
                .reduce((x, y) -> y).map(d -> ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE))
                .get().performClick();
        // settle lets the logout work finish before the stored user is read back as null.
        Drive.settle();
        assertNull(new UserModel().getUserInfo());
        assertTrue(s.isFinishing());
        assertEquals("登录/注册", name.getText().toString());
        // A fresh settings screen with nobody logged in hides the logout entry.
        assertEquals(View.GONE, Drive.start(SettingActivity.class, new Intent()).findViewById(R.id.logout_tv).getVisibility());
        // "msglogin" shows the phone kept by the SMS login.
        SPUtils.init().put("phone", "13900000001");
        // The event is posted with null, so the phone shown can only come from the preference
        // stored just before.
        RxBus.getInstace().post("msglogin", null);
        assertEquals("13900000001", name.getText().toString());
    }

    @Test
    public void socialSecurityCardSignsOnTheStandIn() {
        MainActivity m = mine();
        login(U1);
        // The wait for five indicators ensures the banner holds all five cards before the pager is
        // moved.
        MZBannerView banner = m.findViewById(R.id.item_card);
        assertTrue(Drive.until(() -> ((ViewGroup) m.findViewById(R.id.card_indicator_container)).getChildCount() == 5, 5000));
        banner.pause();
        // find walks the tree depth-first, so get(0) is the first ViewPager inside the banner.
        ViewPager vp = (ViewPager) find(banner, ViewPager.class).get(0);
        // Rounds the current item down to a multiple of five, e.g. 503 / 5 * 5 = 500, so the pager
        // sits at the start of a five-card cycle, moved without animation.
        vp.setCurrentItem(vp.getCurrentItem() / 5 * 5, false);
        Drive.settle();
        // Tap the loaded cards: the social-security one signs, the others open their page.
        tapCards(vp);
        // Signing is observed through the EsscSDK log tag; the wait ends at its first entry.
        assertTrue(Drive.until(() -> !ShadowLog.getLogsForTag("EsscSDK").isEmpty(), 5000));
        // After this unbound user's tap, SIGN_NO reads "404" and the logged message names the card
        // service's main page, while another card opened a web page under the portal's card path.
        assertEquals("404", SPUtils.init().getString("SIGN_NO"));
        String page = ShadowLog.getLogsForTag("EsscSDK").get(0).msg;
        assertTrue(page, page.startsWith("card service not available here: https://ssc.mohrss.gov.cn/main?"));
        // url pops the next started intent, so this is the first web page the taps launched.
        assertTrue(url(m).startsWith("http://service-portal.example/card/"));
        // A bound sign number goes to face validation with signNo.
        SPUtils.init().putString("SIGN_NO", "S-77");
        tapCards(vp);
        // A second log entry appears, and its page is the face-validation one.
        assertTrue(Drive.until(() -> ShadowLog.getLogsForTag("EsscSDK").size() == 2, 5000));
        assertTrue(ShadowLog.getLogsForTag("EsscSDK").get(1).msg.contains("/faceValidate?"));
        // A user without a real name is refused by getSign.do.
        new UserModel().saveUserInfo(new Gson().fromJson("{\"id\":\"u7\",\"usertype\":\"0\",\"idcard\":\"360702199001010011\"}", UserInfoBean.class));
        tapCards(vp);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("身份信息不完整"), 5000));
        // Still two entries: the refused request logs no new page.
        assertEquals(2, ShadowLog.getLogsForTag("EsscSDK").size());
    }

    @Test
    public void loginPersonalAndLegal() {
        // Collects every "login" event, so the counts below separate successful logins from failed
        // attempts.
        List<Object> bus = new ArrayList<>();
        RxBus.getInstace().toObservable("login").subscribe(bus::add);
        UserLoginActivity a = Drive.start(UserLoginActivity.class, new Intent());
        // An empty account and then an empty password are each refused locally with a toast before
        // anything is sent.
        click(a, R.id.user_login_btn);
        assertTrue(ShadowToast.showedToast("请输入用户名/手机号/身份证"));
        type(a, R.id.user_login_account, "360702199001010011");
        click(a, R.id.user_login_btn);
        assertTrue(ShadowToast.showedToast("请输入密码"));
        type(a, R.id.user_login_password, "abc12345");
        // A password differing only in letter case gets the server's error toast, and no user is
        // stored.
        click(a, R.id.user_login_btn);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("用户名或密码错误"), 5000));
        assertNull(new UserModel().getUserInfo());
        type(a, R.id.user_login_password, "Abc12345");
        click(a, R.id.user_login_btn);
        // On success the screen finishes with RESULT_OK and the user is written to the user_info
        // preferences file.
        assertTrue(Drive.until(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("李明", new UserModel().getUserInfo().getRealname());
        // The portal reports the scheme used for userLogin.do; the legal login below is checked
        // under the lower-case userlogin.do path.
        assertEquals("https", Portal.scheme("userLogin.do"));
        assertTrue(SPUtils.init("user_info").getString("userinfo").contains("360702199001010011"));
        assertEquals(1, bus.size());
        // The sign number is fetched after login with no further action, so the test waits for it.
        assertTrue(Drive.until(() -> "404".equals(SPUtils.init().getString("SIGN_NO")), 5000));
        // Legal person: the tab hides register; a wrong password gets the code's message.
        UserLoginActivity b = Drive.start(UserLoginActivity.class, new Intent());
        // Switching to the legal-person tab hides the register link.
        click(b, R.id.login_fr_tab_tv);
        assertEquals(View.GONE, b.findViewById(R.id.login_register_tv).getVisibility());
        type(b, R.id.user_login_account, "qiye01");
        type(b, R.id.user_login_password, "Abc1234");
        click(b, R.id.user_login_btn);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("用户名或密码错误"), 5000));
        type(b, R.id.user_login_password, "Abc12345");
        click(b, R.id.user_login_btn);
        assertTrue(Drive.until(b::isFinishing, 5000));
        UserInfoBean u = new UserModel().getUserInfo();
        // usertype "1" and the company name identify the legal-person account.
        assertEquals("1", u.getUsertype());
        assertEquals("示例科技有限公司", u.getQy_name());
        assertEquals("https", Portal.scheme("userlogin.do"));
        assertEquals(2, bus.size());
        // The default passed is true, so false proves the login stored IS_ALI_LOGIN as false.
        assertFalse(SPUtils.init().getBoolean("IS_ALI_LOGIN", true));
    }

    @Test
    public void alipayLoginEndsInTheFailedBranch() {
        UserLoginActivity a = Drive.start(UserLoginActivity.class, new Intent());
        // The authorization ends in the failure toast; the long wait allows for a slow failure,
        // after which no user is stored and the screen stays open.
        click(a, R.id.user_login_ali_iv);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("授权失败"), 60000));
        assertNull(new UserModel().getUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsLogin() {
        List<Object> bus = new ArrayList<>();
        // Counts "msglogin" events, so only the successful code login below adds one.
        RxBus.getInstace().toObservable("msglogin").subscribe(bus::add);
        UserLoginActivity l = Drive.start(UserLoginActivity.class, new Intent());
        click(l, R.id.login_by_msg);
        // Drive.next returns the activity launched from l, waiting up to a second.
        Activity a = Drive.next(l, 1000);
        assertTrue(Drive.onScreen(a.findViewById(R.id.msg_login_btn)));
        // A seven-digit number fails the format check; the eleven-digit one below is accepted and
        // starts the countdown.
        type(a, R.id.msg_login_phone_et, "1390000");
        click(a, R.id.msg_login_send_btn);
        assertTrue(ShadowToast.showedToast("输入手机号格式不正确"));
        type(a, R.id.msg_login_phone_et, "13900000077");
        click(a, R.id.msg_login_send_btn);
        Button send = a.findViewById(R.id.msg_login_send_btn);
        assertTrue(Drive.until(() -> send.getText().toString().endsWith("s后重新获取"), 5000));
        // The send button stays disabled while its countdown text shows.
        assertFalse(send.isEnabled());
        // A wrong code is refused by the server; the right one is read back with Portal.lastCode
        // for the same phone.
        type(a, R.id.msg_login_code_et, "000000");
        click(a, R.id.msg_login_btn);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("登录失败，请检查验证码"), 5000));
        type(a, R.id.msg_login_code_et, Portal.lastCode("13900000077"));
        click(a, R.id.msg_login_btn);
        assertTrue(Drive.until(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The SMS login keeps the phone in the default preferences, the value the Mine page shows
        // on "msglogin".
        assertEquals("13900000077", SPUtils.init().getString("phone"));
        assertEquals("13900000077", new UserModel().getUserInfo().getPhoneNumber());
        assertEquals("https", Portal.scheme("GrSimpleLoginByPhone.do"));
        assertEquals(1, bus.size());
    }

    @Test
    public void registerChecksThenCreatesAccount() throws Exception {
        UserLoginActivity l = Drive.start(UserLoginActivity.class, new Intent());
        click(l, R.id.login_register_tv);
        Activity a = Drive.next(l, 1000);
        type(a, R.id.register_name_et, "赵六");
        // A 17-character id number fails the format check, 18 characters pass; a ten-digit phone
        // starting with 2 fails too.
        type(a, R.id.register_id_number_et, "36070219950505123");
        submit(a, R.id.register_btn, "输入身份证号码格式不正确");
        type(a, R.id.register_id_number_et, "360702199505051238");
        type(a, R.id.register_phone_et, "2390000008");
        submit(a, R.id.register_send_code_btn, "输入手机号格式不正确");
        type(a, R.id.register_phone_et, "13900000088");
        Button send = a.findViewById(R.id.register_send_code_btn);
        // sendCode makes the first request fail and taps again, so a code really exists before
        // lastCode is read.
        sendCode(a, R.id.register_send_code_btn);
        assertTrue(Drive.until(() -> send.getText().toString().endsWith("s后重新获取"), 5000));
        String code = Portal.lastCode("13900000088");
        // Types a code sure to differ from the sent one: if the sent code is 123456 it types
        // 654321, otherwise 123456.
        type(a, R.id.register_code_et, code.equals("123456") ? "654321" : "123456");
        type(a, R.id.register_password_et, "Zl123456");
        type(a, R.id.register_confirm_pwd_et, "Zl123456");
        // Without the agreement ticked the form is refused; tapping im_yuan ticks it.
        submit(a, R.id.register_btn, "请阅读相关协议");
        click(a, R.id.im_yuan);
        // The portal checks the code it sent.
        submit(a, R.id.register_btn, null);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("输入的短信验证码不正确"), 5000));
        assertFalse(a.isFinishing());
        type(a, R.id.register_code_et, code);
        type(a, R.id.register_confirm_pwd_et, "Zl12345");
        // A confirmation one character shorter is refused locally before sending.
        submit(a, R.id.register_btn, "两次输入的密码不一致");
        type(a, R.id.register_confirm_pwd_et, "Zl123456");
        click(a, R.id.register_btn);
        assertTrue(Drive.until(a::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("注册成功"));
        // The new account logs in and carries the real name typed at registration.
        assertTrue(login("13900000088", "Zl123456"));
        assertEquals("赵六", new UserModel().getUserInfo().getRealname());
    }

    @Test
    public void resetPasswordThenLogin() throws Exception {
        // An account of its own, made on the stand-in.
        get("http://portal.example/jmportal_xcx/interfaces/sendmsg.do?tel=13900000099");
        get("http://portal.example/jmportal_xcx/interfaces/addUser.do?realname=%E5%AD%99%E4%B8%83&idcard=360702198808084569&password=Old12345&phoneNumber=13900000099&code="
                + Portal.lastCode("13900000099"));
        UserLoginActivity l = Drive.start(UserLoginActivity.class, new Intent());
        click(l, R.id.login_forget_pwd_tv);
        Activity a = Drive.next(l, 1000);
        type(a, R.id.user_realname, "孙七");
        type(a, R.id.user_idcard, "360702198808084569");
        type(a, R.id.user_register_password, "New12345");
        type(a, R.id.user_register_common_confirm_password, "New1234");
        // Mismatched passwords are refused locally.
        submit(a, R.id.reset_password_btn, "两次输入的密码不一致");
        type(a, R.id.user_register_common_confirm_password, "New12345");
        // Without the code the portal sent to the account's phone, nothing changes.
        type(a, R.id.user_register_code, "000000");
        submit(a, R.id.reset_password_btn, null);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("验证码不正确"), 5000));
        assertFalse(a.isFinishing());
        // The login name is the phone the code is sent to.
        type(a, R.id.user_loginname, "13900000099");
        Button send = a.findViewById(R.id.sendcode_btn);
        sendCode(a, R.id.sendcode_btn);
        assertTrue(Drive.until(() -> send.getText().toString().endsWith("s后重新获取"), 5000));
        type(a, R.id.user_register_code, Portal.lastCode("13900000099"));
        // With the right code, a wrong real name is refused by the server, so the name and id card
        // are checked together there.
        type(a, R.id.user_realname, "孙八");
        submit(a, R.id.reset_password_btn, null);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("姓名与身份证不符"), 5000));
        type(a, R.id.user_realname, "孙七");
        click(a, R.id.reset_password_btn);
        assertTrue(Drive.until(a::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("重置密码成功"));
        // The old password no longer logs in; the new one does.
        assertFalse(login("13900000099", "Old12345"));
        assertTrue(login("13900000099", "New12345"));
    }

    @Test
    public void enterpriseBindingRegistersLegalPerson() throws Exception {
        // Binding starts from a personal user saved directly, without the login screen.
        new UserModel().saveUserInfo(new Gson().fromJson(U1, UserInfoBean.class));
        MainActivity m = mine();
        click(m, R.id.item_level_tv);
        Activity a = Drive.next(m, 1000);
        // A four-character account fails the length check; six characters pass.
        type(a, R.id.register_account_et, "qiye");
        submit(a, R.id.register_btn, "请输入6-18个字符");
        type(a, R.id.register_account_et, "qiye02");
        type(a, R.id.register_qyname_et, "赣南贸易有限公司");
        type(a, R.id.register_credit_code_et, "91360700MA00000002");
        type(a, R.id.register_name_et, "李明");
        // A 17-digit id number is refused locally.
        type(a, R.id.register_id_number_et, "36070219900101001");
        type(a, R.id.register_phone_et, "13900000066");
        type(a, R.id.register_code_et, "123456");
        type(a, R.id.register_password_et, "Qy123456");
        type(a, R.id.register_confirm_pwd_et, "Qy123456");
        submit(a, R.id.register_btn, "输入身份证号码格式不正确");
        type(a, R.id.register_id_number_et, "360702199001010011");
        // The portal refuses a code it did not send to this phone.
        submit(a, R.id.register_btn, null);
        assertTrue(Drive.until(() -> ShadowToast.showedToast("授权码不正确"), 5000));
        // sendCode waits out one failed request before the real one.
        sendCode(a, R.id.register_send_code_btn);
        // Waits until the portal holds a code for this phone.
        assertTrue(Drive.until(() -> Portal.lastCode("13900000066") != null, 5000));
        type(a, R.id.register_code_et, Portal.lastCode("13900000066"));
        click(a, R.id.register_btn);
        assertTrue(Drive.until(a::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // The bound enterprise then logs in on the legal-person tab, and the stored user carries
        // the credit code typed above.
        UserLoginActivity l = Drive.start(UserLoginActivity.class, new Intent());
        click(l, R.id.login_fr_tab_tv);
        type(l, R.id.user_login_account, "qiye02");
        type(l, R.id.user_login_password, "Qy123456");
        click(l, R.id.user_login_btn);
        assertTrue(Drive.until(l::isFinishing, 5000));
        assertEquals("91360700MA00000002", new UserModel().getUserInfo().getQy_number());
    }

    @Test
    public void profileShowsStoredUser() {
        new UserModel().saveUserInfo(new Gson().fromJson(U1, UserInfoBean.class));
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // MyDetailActivity.intent(m) starts the profile from m, and Drive.next picks it up.
        MyDetailActivity.intent(m);
        Activity d = Drive.next(m, 1000);
        ViewGroup rows = d.findViewById(R.id.my_detail_ll);
        // The last row being on screen shows the whole list fits the configured 360x640 dp screen.
        assertTrue(Drive.onScreen(rows.getChildAt(rows.getChildCount() - 1)));
        // Drive.texts gathers the screen's text, which the assert message prints on failure.
        String t = Drive.texts(d);
        for (String s : new String[]{"13800000001", "李明", "360702199001010011", "liming@example.com"}) assertTrue(t, t.contains(s));
        // A legal-person user shows account, company, credit code and legal person's name instead.
        new UserModel().saveUserInfo(new Gson().fromJson("{\"id\":\"u2\",\"usertype\":\"1\",\"username\":\"qiye01\",\"qy_name\":\"示例科技有限公司\",\"qy_number\":\"91360700MA00000001\",\"fr_name\":\"王芳\"}", UserInfoBean.class));
        MyDetailActivity.intent(m);
        t = Drive.texts(Drive.next(m, 1000));
        for (String s : new String[]{"qiye01", "示例科技有限公司", "91360700MA00000001", "王芳"}) assertTrue(t, t.contains(s));
        // Nobody logged in: the screen closes.
        new UserModel().loginout();
        MyDetailActivity.intent(m);
        // The screen still starts but is already finishing.
        assertTrue(Drive.next(m, 1000).isFinishing());
    }

    /**
     * Clicks every ImageView with the banner_image id under vp, including those on neighbouring
     * pages the pager has built; other images are skipped.
     */
    static void tapCards(View vp) {
        for (View v : find(vp, ImageView.class)) if (v.getId() == R.id.banner_image) v.performClick();
    }

    /** The main screen on its Mine tab. */
    static MainActivity mine() {
        // Waits up to eight seconds for five bottom tabs, then selects index 4, the last.
        MainActivity m = Drive.start(MainActivity.class, new Intent());
        // find searches depth-first, so this is the first TabLayout in the window.
        TabLayout bottom = (TabLayout) find(m.getWindow().getDecorView(), TabLayout.class).get(0);
        assertTrue(Drive.until(() -> bottom.getTabCount() == 5, 8000));
        bottom.getTabAt(4).select();
        Drive.settle();
        return m;
    }

    /** Logs in through the login screen; true when it closed with RESULT_OK. */
    static boolean login(String account, String password) {
        UserLoginActivity l = Drive.start(UserLoginActivity.class, new Intent());
        type(l, R.id.user_login_account, account);
        type(l, R.id.user_login_password, password);
        click(l, R.id.user_login_btn);
        // False when the screen is still open after five seconds or closed with another result, as
        // after a wrong password.
        return Drive.until(l::isFinishing, 5000) && shadowOf(l).getResultCode() == Activity.RESULT_OK;
    }

    /**
     * Logs in without the network: saves the parsed user, then posts "login" with no payload so
     * listeners read the stored user; settle lets them update.
     */
    static void login(String json) {
        new UserModel().saveUserInfo(new Gson().fromJson(json, UserInfoBean.class));
        RxBus.getInstace().post("login", null);
        Drive.settle();
    }

    /** Taps send code while every request fails, waits for the button to come back, then taps it again. */
    static void sendCode(Activity a, int id) throws Exception {
        View send = a.findViewById(id);
        // Waiting until the button is enabled again means the failed request has ended its
        // countdown, so the second tap below goes out normally.
        offline(() -> {
            click(a, id);
            assertTrue(Drive.until(send::isEnabled, 10000));
        });
        click(a, id);
    }

    /** Runs r with the proxies on a closed port, so every request fails. */
    static void offline(Runnable r) throws Exception {
        // Both values are saved first and put back in the finally block even if r throws.
        String http = System.getProperty("http.proxyPort"), https = System.getProperty("https.proxyPort");
        // Port 0 lets the system pick a free port; try-with-resources closes the socket before r
        // runs, so nothing listens there and connections are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(s.getLocalPort()));
        }
        try {
            r.run();
        } finally {
            System.setProperty("http.proxyPort", http);
            System.setProperty("https.proxyPort", https);
        }
    }

    static void get(String url) throws Exception {
        // Opens and closes the stream without reading the body; a failing request throws and fails
        // the test.
        new URL(url).openStream().close();
    }

    /**
     * Replaces the field's whole text, which lets tests retype a value after a refusal.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps id (after the double-tap guard's interval, whose static time outlives a test's clock) and lets replies arrive. */
    static void click(Activity a, int id) {
        DoubleClickUtils.isDoubleClick();
        Drive.run(900);
        a.findViewById(id).performClick();
        Drive.settle();
    }

    /** Taps id and expects the toast; nothing is sent on a refused input. */
    static void submit(Activity a, int id, String toast) {
        // Clearing earlier toasts makes showedToast match only one raised by this click.
        ShadowToast.reset();
        click(a, id);
        if (toast != null) assertTrue(ShadowToast.showedToast(toast));
    }

    static String url(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch;
        // null when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getStringExtra(WebviewActivity.URL);
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The greedy ".*\\." strips through the last dot, e.g.
        // "com.eldero.android.product.appproject.SettingActivity" becomes "SettingActivity".
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Pre-order depth-first: v itself, then each child subtree in index order; an empty list when
     * nothing matches.
     */
    static List<View> find(View v, Class<?> cls) {
        List<View> out = new ArrayList<>();
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }
}
