/*
 * Finishes a login started by LoginClickListener. Every server reply's errMsg is toasted. On code
 * 200 the returned id and token are written into the submitted User, that User is stored in the
 * activity's prefs under PREFS_USER, and SelectModActivity is started. onError only reports a
 * network problem.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.LoginResultCallback;
import com.example.android_tksm.bean.User;

class LoginCallback implements LoginResultCallback {
    /**
     * The same User the click listener built, already holding the trimmed username and password.
     */
    private final User user;
    final LoginClickListener clickListener;

    LoginCallback(LoginClickListener loginClickListener, User user) {
        this.clickListener = loginClickListener;
        this.user = user;
    }

    @Override
    public void onError(String errMsg) {
        Toast.makeText(this.clickListener.activity.getApplicationContext(), "登陆失败，请检查网络状态", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String token, String id, String type, String errMsg, String code) {
        Toast.makeText(this.clickListener.activity.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
        if ("200".equals(code)) {
            this.user.setId(id);
            this.user.setToken(token);
            this.clickListener.activity.prefs.put(Constants.PREFS_USER, this.user);
            Intent intent = new Intent(this.clickListener.activity, SelectModActivity.class);
            this.clickListener.activity.startActivity(intent);
        }
    }
}
