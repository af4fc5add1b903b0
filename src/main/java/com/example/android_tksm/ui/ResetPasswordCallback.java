/*
 * Completes a password reset started from UIFindPhone. The server's errMsg is always toasted. On
 * code 200 the PREFS_USER store is cleared, the static login and find-password activity instances
 * are finished along with this one, and a fresh UILoginActivity is started.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_tksm.api.PassResetCallback;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.common.Constants;

class ResetPasswordCallback implements PassResetCallback {
    final ResetPasswordClickListener clickListener;

    ResetPasswordCallback(ResetPasswordClickListener resetPasswordClickListener) {
        this.clickListener = resetPasswordClickListener;
    }

    @Override
    public void onError(String errMsg) {
        Toast.makeText(this.clickListener.activity.getApplicationContext(), errMsg, 2000).show();
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        Toast.makeText(this.clickListener.activity.getApplicationContext(), errMsg, 2000).show();
        if ("200".equals(code)) {
            UIFindPhone activity = this.clickListener.activity;
            // Clears the store named by PREFS_USER, the same key under which LoginCallback saves
            // the logged-in User.
            PrefsStore store = new PrefsStore(activity.getBaseContext(), Constants.PREFS_USER);
            store.clear();
            // Both static instances must be set when this runs; neither is null-checked.
            UILoginActivity.instance.finish();
            UIFindPassword.findPasswordActivity.finish();
            activity.finish();
            Intent i = new Intent(activity, UILoginActivity.class);
            activity.startActivity(i);
        }
    }
}
