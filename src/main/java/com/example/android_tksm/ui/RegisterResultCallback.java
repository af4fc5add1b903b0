/*
 * Ends the signup begun by RegisterCallback. Every reply's errMsg is toasted, and on code 200 the
 * login screen is started and the registration activity finished, so it leaves the back stack.
 * Errors are only toasted.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_tksm.api.SignupCallback;
import com.example.android_tksm.api.ToastUtil;

class RegisterResultCallback implements SignupCallback {
    final RegisterCallback registerCallback;

    RegisterResultCallback(RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void onError(String errMsg) {
        ToastUtil.show(this.registerCallback.activity, errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        ToastUtil.show(this.registerCallback.activity, errMsg, Toast.LENGTH_SHORT);
        if ("200".equals(code)) {
            Intent intent = new Intent(this.registerCallback.activity, UILoginActivity.class);
            this.registerCallback.activity.startActivity(intent);
            this.registerCallback.activity.finish();
        }
    }
}
