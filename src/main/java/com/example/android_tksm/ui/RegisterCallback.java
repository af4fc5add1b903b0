/*
 * Handles the server's check of the SMS code on the registration screen and, if it passes, goes on
 * to sign up. A 200 code shows codeOkIcon; for type 1 it then calls api.signup with the stored
 * account and code, the password text and the chosen role. Signup needs a role and
 * passwordMatches; otherwise a toast names the failed condition. A non-200 code hides the icon and
 * shows errMsg in red on the code field.
 */
package com.example.android_tksm.ui;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.CheckCodeCallback;
import com.example.android_tksm.api.ToastUtil;

class RegisterCallback implements CheckCodeCallback {
    private final String account;
    private final String verifyCode;
    /**
     * Only type 1 leads on to signup; any other type just confirms the code.
     */
    private final int type;
    final UIRegisterPhone1 activity;

    RegisterCallback(UIRegisterPhone1 activity, int type, String account, String verifyCode) {
        this.activity = activity;
        this.type = type;
        this.account = account;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onError(String errMsg) {
        ToastUtil.show(this.activity, errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        if ("200".equals(code)) {
            this.activity.codeOkIcon.setVisibility(View.VISIBLE);
            if (this.type == 1) {
                // The role is checked before the password match, so a missing role is reported
                // first.
                if (this.activity.role == null) {
                    ToastUtil.show(this.activity, "没有选择注册身份", Toast.LENGTH_SHORT);
                } else if (this.activity.passwordMatches) {
                    this.activity.api.signup(this.activity, this.account, this.verifyCode, this.activity.passwordInput.getEditableText().toString(), this.activity.role, new RegisterResultCallback(this));
                } else {
                    ToastUtil.show(this.activity, "密码不一致", Toast.LENGTH_SHORT);
                }
            }
        } else {
            this.activity.codeOkIcon.setVisibility(View.GONE);
            this.activity.codeInput.setError(Html.fromHtml("<font color='red'>" + errMsg + "</font>"));
        }
    }
}
