/*
 * Compares the watched text with the registration screen's password field on every change. A match
 * shows matchIcon and matchHint and sets passwordMatches, which RegisterCallback checks before
 * signing up. A mismatch hides them, puts a red error on repeatPasswordInput and clears the flag.
 */
package com.example.android_tksm.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

class PasswordMatchWatcher implements TextWatcher {
    final UIRegisterPhone1 activity;

    PasswordMatchWatcher(UIRegisterPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Plain string equality: an empty watched text against an empty password field counts as a
        // match.
        if (s.toString().equals(this.activity.passwordInput.getText().toString())) {
            this.activity.matchIcon.setVisibility(View.VISIBLE);
            this.activity.matchHint.setVisibility(View.VISIBLE);
            this.activity.passwordMatches = true;
            return;
        }
        this.activity.matchIcon.setVisibility(View.GONE);
        this.activity.matchHint.setVisibility(View.GONE);
        Spanned pwsSpanned = Html.fromHtml("<font color='red'>密码不一致</font>");
        this.activity.repeatPasswordInput.setError(pwsSpanned);
        this.activity.passwordMatches = false;
    }
}
