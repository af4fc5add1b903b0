package com.example.android_tksm.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.TestSupport;
import com.example.android_tksm.api.Md5Util;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.UILoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Steps the account tests share. */
public final class AccountSteps {

    /** A user registered on the stub server as the register screen does it. */
    public static void signup(StubServer server, String phone, String password) throws Exception {
        post("/user/sendMsgCode", "{\"telphone\":\"" + phone + "\"}");
        post("/user/signup", "{\"telphone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone)
                + "\",\"password\":\"" + Md5Util.md5(password).toUpperCase() + "\",\"role\":\"教师\"}");
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.SERVER + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        c.getInputStream().readAllBytes();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into a field, then moves the focus on to another: the field loses it. */
    public static void typeAndLeave(Activity a, int id, String text, int next) {
        type(a, id, text);
        a.findViewById(id).requestFocus();
        a.findViewById(next).requestFocus();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until a starts another screen; returns its intent. */
    public static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in on the launcher screen; returns the intent of the screen it opens. */
    public static Intent login(String phone, String password) {
        UILoginActivity a = Robolectric.buildActivity(UILoginActivity.class).setup().get();
        type(a, R.id.login_account, phone);
        type(a, R.id.login_password, password);
        click(a, R.id.login_button);
        return started(a);
    }
}
