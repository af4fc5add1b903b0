/*
 * Records whether the phone number on the registration screen is free. Code 200 shows phoneOkIcon
 * and sets phoneAvailable, which GetCodeClickListener requires before requesting a code. Any other
 * code hides the icon, marks the field with a red already-registered error and clears the flag.
 * onError hides the icon and toasts a network error, leaving phoneAvailable unchanged.
 */
package com.example.android_tksm.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.CheckUserNameCallback;

class PhoneCheckCallback implements CheckUserNameCallback {
    final UIRegisterPhone1 activity;

    PhoneCheckCallback(UIRegisterPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errMsg) {
        this.activity.phoneOkIcon.setVisibility(View.GONE);
        Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        if ("200".equals(code)) {
            this.activity.phoneOkIcon.setVisibility(View.VISIBLE);
            this.activity.phoneAvailable = true;
            return;
        }
        this.activity.phoneOkIcon.setVisibility(View.GONE);
        Spanned s = Html.fromHtml("<font color='red'>手机号已注册</font>");
        this.activity.phoneInput.setError(s);
        this.activity.phoneAvailable = false;
    }
}
