package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.PrefsStore;

class ResetPasswordClickListener implements View.OnClickListener {
    final UIFindPhone activity;

    ResetPasswordClickListener(UIFindPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.verified) {
            this.activity.api.resetPassword(this.activity, this.activity.phoneNumber, this.activity.passwordInput.getText().toString(), this.activity.code, new ResetPasswordCallback(this));
            PrefsStore store = new PrefsStore(this.activity.getBaseContext(), Constants.PREFS_USER);
            store.clear();
            UILoginActivity.loginActivity.finish();
            UIFindPassword.findPasswordActivity.finish();
            this.activity.finish();
            Intent i = new Intent(this.activity, UILoginActivity.class);
            this.activity.startActivity(i);
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "请按照提示重置密码", 2000).show();
    }
}
