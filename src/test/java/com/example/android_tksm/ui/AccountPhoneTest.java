/*
 * Robolectric tests for the account screens, run against a stub server on port 8023. Before each
 * test, the server starts and the account 13700000001 with password abc123 is signed up, so every
 * test sees one known phone. The AccountSteps helpers type, click, wait for toasts and follow
 * started intents. The flows go from the login screen through registration, or through
 * find-password and reset, and then log in again. After each test, any countdown timer on the
 * screens the test built is cancelled before the server stops.
 */
package com.example.android_tksm.ui;

import static com.example.android_tksm.TestSupport.waitFor;
import static com.example.android_tksm.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.android_tksm.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J3 register, J4 find and reset the password, and the checks of those screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneTest {
    static StubServer server;
    UIRegisterPhone1 a;
    UIFindPassword f;

    @Before
    public void start() throws Exception {
        server = StubServer.start(8023);
        signup(server, "13700000001", "abc123");
    }

    @After
    public void stop() {
        if (a != null && a.timer != null) {
            a.timer.cancel();
        }
        if (f != null && f.timer != null) {
            f.timer.cancel();
        }
        server.stop();
    }

    /** Enters a phone the server does not know yet and gets a code for it. */
    private String sendCode(String phone) {
        // Moving from the phone field to the name field starts the availability check, and its
        // answer arrives asynchronously.
        typeAndLeave(a, R.id.register_phone, phone, R.id.register_name);
        waitFor(() -> a.phoneAvailable && a.phoneOkIcon.getVisibility() == View.VISIBLE);
        click(a, R.id.register_get_code);
        // sessionToken is set once the server has answered the code request, so the code can be
        // read from the server only after that.
        waitFor(() -> a.sessionToken != null);
        return server.lastCode(phone);
    }

    @Test
    public void registerFromLauncherThenLogIn() {
        UILoginActivity login = Robolectric.buildActivity(UILoginActivity.class).setup().get();
        click(login, R.id.login_register);
        a = Robolectric.buildActivity(UIRegisterPhone1.class, started(login)).setup().get();
        String code = sendCode("13900000001");
        // A countdown of 2 lets the test watch the label count down and the button come back
        // within one wait.
        a.countdown = 2;
        assertFalse(a.canRequestCode || a.codeButton.isClickable());
        waitFor(() -> text(a, R.id.register_get_code).equals("2秒后重新获取"));
        waitFor(() -> a.canRequestCode && a.codeButton.isClickable());
        assertEquals("获取验证码", text(a, R.id.register_get_code));

        type(a, R.id.register_code, code);
        waitFor(() -> a.codeOkIcon.getVisibility() == View.VISIBLE);
        click(a, R.id.register_role_teacher);
        type(a, R.id.register_name, "王老师");
        type(a, R.id.register_password, "abc123");
        type(a, R.id.register_repeat_password, "abc123");
        // The match icon shows only while both passwords are equal.
        assertEquals(View.VISIBLE, a.matchIcon.getVisibility());
        click(a, R.id.register_button);
        waitToast("注册成功");
        assertEquals(UILoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logging in with the new password leads to the mode selection screen.
        assertEquals(SelectModActivity.class.getName(), login("13900000001", "abc123").getComponent().getClassName());
    }

    @Test
    public void phoneAndCodeChecks() {
        a = Robolectric.buildActivity(UIRegisterPhone1.class).setup().get();
        click(a, R.id.register_get_code);
        waitToast("手机号不能为空");
        click(a, R.id.register_button);
        waitToast("信息没填全，请填全信息");
        typeAndLeave(a, R.id.register_phone, "13700000001", R.id.register_name);
        waitFor(() -> a.phoneInput.getError() != null);
        assertEquals("手机号已注册", a.phoneInput.getError().toString());
        click(a, R.id.register_get_code);
        waitToast("手机号已经注册");

        String code = sendCode("13900000003");
        // The typed code always differs from the real one, because 111111 is used when the real
        // code happens to be 000000.
        type(a, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> a.codeInput.getError() != null);
        assertEquals("验证码错误", a.codeInput.getError().toString());
        assertEquals(View.GONE, a.codeOkIcon.getVisibility());
    }

    @Test
    public void roleAndPasswordChecks() {
        a = Robolectric.buildActivity(UIRegisterPhone1.class).setup().get();
        String code = sendCode("13900000004");
        type(a, R.id.register_name, "李老师");
        type(a, R.id.register_password, "abc123");
        // A mismatch hides the match icon and sets an error at once, with no button press needed.
        type(a, R.id.register_repeat_password, "abc124");
        assertEquals(View.GONE, a.matchIcon.getVisibility());
        assertEquals("密码不一致", a.repeatPasswordInput.getError().toString());
        type(a, R.id.register_code, code);
        // The role is checked before the passwords. Without a role the register button gives the
        // role toast, and only after a role is picked does it give the mismatch toast.
        click(a, R.id.register_button);
        waitToast("没有选择注册身份");
        click(a, R.id.register_role_student);
        assertEquals("学生", a.role);
        click(a, R.id.register_role_teacher);
        assertEquals("教师", a.role);
        click(a, R.id.register_button);
        waitToast("密码不一致");
    }

    @Test
    public void resetFromLauncherThenLogIn() {
        UILoginActivity login = Robolectric.buildActivity(UILoginActivity.class).setup().get();
        click(login, R.id.login_find_password);
        f = Robolectric.buildActivity(UIFindPassword.class, started(login)).setup().get();
        // For a phone the server knows, the error icon is shown and accountNotFound stays false.
        typeAndLeave(f, R.id.find_phone, "13700000001", R.id.find_code);
        waitFor(() -> f.errorIcon.getVisibility() == View.VISIBLE);
        assertFalse(f.accountNotFound);
        click(f, R.id.find_send_code);
        // While the countdown runs, the send button cannot be clicked.
        waitFor(() -> text(f, R.id.find_send_code).endsWith("秒后重新获取"));
        assertFalse(f.sendButton.isClickable());
        type(f, R.id.find_code, server.lastCode("13700000001"));
        click(f, R.id.find_next);
        Intent next = started(f);
        assertEquals("13700000001", next.getStringExtra("Phone"));

        // A reset the server refuses leaves every screen open.
        UIFindPhone refused = Robolectric.buildActivity(UIFindPhone.class, new Intent(next).putExtra("Code", "000000")).setup().get();
        click(refused, R.id.find_reset);
        waitToast("验证码错误");
        assertFalse(login.isFinishing() || f.isFinishing() || refused.isFinishing());
        // This screen uses the unchanged intent, which carries no Code override.
        UIFindPhone p = Robolectric.buildActivity(UIFindPhone.class, next).setup().get();
        type(p, R.id.find_new_password, "xyz789");
        click(p, R.id.find_reset);
        waitToast("密码重置成功");
        assertEquals(UILoginActivity.class.getName(), started(p).getComponent().getClassName());
        // A successful reset finishes the login, find and reset screens together.
        assertTrue(login.isFinishing() && f.isFinishing() && p.isFinishing());
        assertEquals(SelectModActivity.class.getName(), login("13700000001", "xyz789").getComponent().getClassName());
    }

    @Test
    public void findPasswordChecks() {
        // The checks run in this order: empty phone, short phone, then a missing code.
        f = Robolectric.buildActivity(UIFindPassword.class).setup().get();
        click(f, R.id.find_send_code);
        waitToast("请输入手机号码");
        type(f, R.id.find_phone, "1370000");
        click(f, R.id.find_send_code);
        waitToast("请输入正确的手机号码");
        click(f, R.id.find_next);
        waitToast("请输入验证码");

        // For an unknown phone, accountNotFound is set and the error icon stays hidden.
        typeAndLeave(f, R.id.find_phone, "13700000002", R.id.find_code);
        waitFor(() -> f.accountNotFound);
        assertEquals(View.GONE, f.errorIcon.getVisibility());
        click(f, R.id.find_send_code);
        waitToast("账号不存在，请查正后输入");
        type(f, R.id.find_code, "000000");
        click(f, R.id.find_next);
        waitToast("验证码错误");
        // A wrong code starts no next screen.
        assertNull(shadowOf(f).getNextStartedActivity());

        // A reset screen built with no extras refuses to reset.
        UIFindPhone p = Robolectric.buildActivity(UIFindPhone.class).setup().get();
        click(p, R.id.find_reset);
        waitToast("请按照提示重置密码");
    }
}
