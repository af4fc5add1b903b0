/*
 * Validates the login form and starts a login request. Account and password are trimmed, and an
 * empty one stops the flow with a toast, account checked first. Otherwise a User carrying the
 * trimmed values is sent through the activity's api to SERVER + /user/login, with a LoginCallback
 * that later completes that same User.
 */
package com.example.android_tksm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;

class LoginClickListener implements View.OnClickListener {
    final UILoginActivity activity;

    LoginClickListener(UILoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.activity.accountInput.getText().toString().trim())) {
            Toast.makeText(this.activity, "帐号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(this.activity.passwordInput.getText().toString().trim())) {
            Toast.makeText(this.activity.getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            User user = new User();
            // The trimmed values are what gets sent, so leading or trailing spaces in the password
            // are dropped.
            user.setUsername(this.activity.accountInput.getText().toString().trim());
            user.setPassword(this.activity.passwordInput.getText().toString().trim());
            this.activity.api.login(this.activity, user, Constants.SERVER + "/user/login", new LoginCallback(this, user));
        }
    }
}
