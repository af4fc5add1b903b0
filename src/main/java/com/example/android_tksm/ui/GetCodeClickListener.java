/*
 * Handles taps on the get-code button of the registration screen. It sends a code request through
 * the activity's api only when the phone field is non-empty, phoneAvailable is set and
 * canRequestCode is true. The request carries a SendCodeCallback built from this listener and the
 * tapped view.
 */
package com.example.android_tksm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class GetCodeClickListener implements View.OnClickListener {
    final UIRegisterPhone1 activity;

    GetCodeClickListener(UIRegisterPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = this.activity.phoneInput.getText().toString();
        // The checks run in order, so an empty field is reported before a registered one. While
        // canRequestCode is false, a tap does nothing at all.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!this.activity.phoneAvailable) {
            Toast.makeText(this.activity, "手机号已经注册", Toast.LENGTH_SHORT).show();
        } else if (this.activity.canRequestCode) {
            // Hides the code-accepted icon before a new code is requested.
            this.activity.codeOkIcon.setVisibility(View.GONE);
            this.activity.api.sendMsgCode(this.activity, phone, new SendCodeCallback(this, view));
        }
    }
}
