/*
 * Drives the account screens under Robolectric against a stub server that is started fresh for
 * every test, with one teacher, 13800000001 / abc123, registered. Each test logs in through the
 * launcher screen with AccountSteps and then follows the started intents, building each next
 * activity from the intent the previous one started. Outcomes are read from toasts, view texts,
 * the preferences store and finishing flags. One test replaces the stub with a raw HTTP server on
 * the same port that answers with text that is not JSON.
 */
package com.example.android_tksm.account;

import static com.example.android_tksm.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.android_tksm.R;
import com.example.android_tksm.TestSupport;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.simple.activity.SimpleActivity;
import com.example.android_tksm.ui.*;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** J1 log in, J2 remember password, J5 change password, J6 feedback, J7 choose mode and leave. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(8023);
        // Every test can log in as this user. signup sends the MD5 of the password in upper case,
        // as the register screen does.
        signup(server, "13800000001", "abc123");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static UILoginActivity launch() {
        return Robolectric.buildActivity(UILoginActivity.class).setup().get();
    }

    @Test
    public void logInStoresUserAndOpensModeChoice() {
        // login returns the intent the login screen started, so its class name shows where a
        // successful login leads.
        assertEquals(SelectModActivity.class.getName(), login("13800000001", "abc123").getComponent().getClassName());
        waitToast("登录成功");
        // The user is read back from the preferences file named Constants.PREFS_USER, under the
        // key of the same name. Id "1" matches this being the only user signed up on the fresh
        // server.
        User user = new PrefsStore(RuntimeEnvironment.getApplication(), Constants.PREFS_USER).get(Constants.PREFS_USER, User.class);
        assertEquals("13800000001", user.getUsername());
        assertEquals("1", user.getId());
        assertNotNull(user.getToken());
    }

    @Test
    public void emptyFieldsAndServerRefusalAreShown() {
        // Each click shows the message for the first check that fails: empty account, then empty
        // password, then a wrong password refused by the server. No screen is started.
        UILoginActivity a = launch();
        click(a, R.id.login_button);
        waitToast("帐号不能为空");
        type(a, R.id.login_account, "13800000001");
        click(a, R.id.login_button);
        waitToast("密码不能为空");
        type(a, R.id.login_password, "abc124");
        click(a, R.id.login_button);
        waitToast("密码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void answersThatDoNotParse() throws Exception {
        // The stub is stopped to free port 8023 for a server that answers every path with status
        // 200 and the body "<html>", which no JSON parser accepts.
        server.stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8023), 0);
        http.createContext("/", ex -> {
            // The declared length of 6 is the byte count of "<html>".
            ex.sendResponseHeaders(200, 6);
            ex.getResponseBody().write("<html>".getBytes());
            ex.close();
        });
        http.start();
        try {
            UILoginActivity a = launch();
            type(a, R.id.login_account, "13800000001");
            type(a, R.id.login_password, "abc123");
            click(a, R.id.login_button);
            // On the login screen an answer that can't be parsed is reported with the
            // network-failure toast.
            waitToast("登陆失败，请检查网络状态");
            UIRegisterPhone1 r = Robolectric.buildActivity(UIRegisterPhone1.class).setup().get();
            // The register screen checks the phone number only once the field loses focus, hence
            // typeAndLeave. An unparsable answer shows a network error and keeps the phone-ok mark
            // GONE.
            typeAndLeave(r, R.id.register_phone, "13800000002", R.id.register_name);
            waitToast("网络异常");
            assertEquals(View.GONE, r.findViewById(R.id.register_phone_ok).getVisibility());
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            http.stop(0);
        }
    }

    @Test
    public void rememberedPasswordIsFilledIn() {
        UILoginActivity a = launch();
        // Remember-password is ticked before a successful login. A second launch must then find
        // both fields filled and the checkbox icon created from checkbox_selected.
        click(a, R.id.login_save_password);
        type(a, R.id.login_account, "13800000001");
        type(a, R.id.login_password, "abc123");
        click(a, R.id.login_button);
        started(a);

        UILoginActivity b = launch();
        assertEquals("13800000001", text(b, R.id.login_account));
        assertEquals("abc123", text(b, R.id.login_password));
        ImageView icon = (ImageView) b.findViewById(R.id.login_save_password_icon);
        assertEquals(R.drawable.checkbox_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Unticking on the second screen drops what was remembered, so a third launch starts with
        // an empty account field.
        click(b, R.id.login_save_password);
        assertEquals("", text(launch(), R.id.login_account));
    }

    @Test
    public void chooseModeThenLeave() {
        // UILoginActivity.instance is captured after login so the test can later check that
        // leaving also closes the login screen.
        SelectModActivity m = Robolectric.buildActivity(SelectModActivity.class, login("13800000001", "abc123")).setup().get();
        UILoginActivity login = UILoginActivity.instance;
        click(m, R.id.select_mod_simple);
        assertEquals(SimpleActivity.class.getName(), started(m).getComponent().getClassName());
        click(m, R.id.select_mod_full);
        assertEquals(HomePageActivity.class.getName(), started(m).getComponent().getClassName());

        // Back asks for confirmation. The negative button keeps the dialog closed and both screens
        // open; the positive button finishes the mode screen and the login screen.
        m.onBackPressed();
        AlertDialog stay = ShadowAlertDialog.getLatestAlertDialog();
        stay.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the dismissal posted to the main looper before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stay.isShowing() || m.isFinishing() || login.isFinishing());
        m.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> m.isFinishing() && login.isFinishing());
    }

    /**
     * Each hop clicks a view and builds the activity from the intent that click started, so
     * navigation goes through the real listeners.
     */
    private static <T extends Activity> T open(Class<T> cls, Activity from, int id) {
        click(from, id);
        return Robolectric.buildActivity(cls, started(from)).setup().get();
    }

    /** Logs in from the launcher: mode choice, simple home, personal centre. */
    private static Activity[] toCenter() {
        // The three screens are returned in path order, so callers can check that a later action
        // finishes all of them.
        SelectModActivity mode = Robolectric.buildActivity(SelectModActivity.class, login("13800000001", "abc123")).setup().get();
        SimpleActivity home = open(SimpleActivity.class, mode, R.id.select_mod_simple);
        return new Activity[] {mode, home, open(UIPersonalCenterActivity.class, home, R.id.personalCenterLayout)};
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        Activity[] path = toCenter();
        Activity security = open(AccountAndSecurityActivity.class, path[2], R.id.center_account_security);
        Activity m = open(ModifyPasswordActivity.class, security, R.id.security_modify_password);
        type(m, R.id.modify_old_password, "abc123");
        type(m, R.id.modify_new_password, "xyz789");
        type(m, R.id.modify_confirm_password, "xyz789");
        click(m, R.id.modify_confirm);
        waitToast("密码修改成功");
        // A successful change finishes every screen on the path, down to the mode choice, and the
        // new password then logs in.
        assertTrue(m.isFinishing() && security.isFinishing() && path[0].isFinishing() && path[1].isFinishing() && path[2].isFinishing());
        assertEquals(SelectModActivity.class.getName(), login("13800000001", "xyz789").getComponent().getClassName());
    }

    @Test
    public void passwordChecks() {
        // login only stores the user; the modify screen is then built directly, without an intent.
        login("13800000001", "abc123");
        Activity m = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        click(m, R.id.modify_confirm);
        waitToast("密码不能为空");
        type(m, R.id.modify_old_password, "abc124");
        click(m, R.id.modify_confirm);
        waitToast("当前密码错误");
        type(m, R.id.modify_old_password, "abc123");
        type(m, R.id.modify_new_password, "12345");
        click(m, R.id.modify_confirm);
        waitToast("密码不能小于6且大于16位数");
        type(m, R.id.modify_new_password, "1234567");
        type(m, R.id.modify_confirm_password, "1234568");
        click(m, R.id.modify_confirm);
        waitToast("两次输入密码不一致");
        // This has 17 characters, and the confirm field still holds "1234568". The length message
        // still wins over the mismatch, so length is checked before the two entries are compared;
        // "12345" above fails the same way with 5 characters.
        type(m, R.id.modify_new_password, "12345678901234567");
        click(m, R.id.modify_confirm);
        waitToast("密码不能小于6且大于16位数");
        assertFalse(m.isFinishing());
    }

    @Test
    public void feedbackIsSentAndShownAsLatest() {
        // An empty submission is refused. After a successful one, the latest entry and its time
        // are shown and the input is cleared. A freshly built feedback screen loads the same
        // latest entry.
        Activity f = open(FeedbackActivity.class, toCenter()[2], R.id.center_feedback);
        click(f, R.id.feedback_submit);
        waitToast("请输入反馈内容");
        type(f, R.id.feedback_input, "扫描很快");
        click(f, R.id.feedback_submit);
        waitToast("反馈成功");
        TestSupport.waitFor(() -> text(f, R.id.feedback_latest).equals("扫描很快"));
        // The time format has a dash between date and time, as in 2024-05-01-09:30:00.
        assertTrue(text(f, R.id.feedback_time).matches("\\d{4}-\\d\\d-\\d\\d-\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("", text(f, R.id.feedback_input));
        Activity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.feedback_latest).equals("扫描很快"));
    }
}
