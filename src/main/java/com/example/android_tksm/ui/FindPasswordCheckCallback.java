/*
 * Handles the account check on the find-password screen. A 200 code hides errorIcon, shows the
 * server's errMsg in red as the phone field's error and sets accountNotFound. Any other code shows
 * errorIcon and clears the flag. onError changes nothing.
 */
package com.example.android_tksm.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.example.android_tksm.api.CheckUserNameCallback;

class FindPasswordCheckCallback implements CheckUserNameCallback {
    final UIFindPassword activity;

    FindPasswordCheckCallback(UIFindPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        if ("200".equals(code)) {
            this.activity.errorIcon.setVisibility(View.GONE);
            Spanned s = Html.fromHtml("<font color='red'>" + errMsg + "</font>");
            this.activity.phoneInput.setError(s);
            this.activity.accountNotFound = true;
            return;
        }
        this.activity.errorIcon.setVisibility(View.VISIBLE);
        this.activity.accountNotFound = false;
    }
}
