package com.example.android_tksm.ui;

import android.view.View;
import android.widget.Toast;

class ResetPasswordClickListener implements View.OnClickListener {
    final UIFindPhone activity;

    ResetPasswordClickListener(UIFindPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.verified) {
            // ResetPasswordCallback signs out and returns to the login screen once the server
            // accepts the new password.
            this.activity.api.resetPassword(this.activity, this.activity.phoneNumber, this.activity.passwordInput.getText().toString(), this.activity.code, new ResetPasswordCallback(this));
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "请按照提示重置密码", 2000).show();
    }
}
