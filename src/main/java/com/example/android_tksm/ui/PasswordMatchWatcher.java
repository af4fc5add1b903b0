package com.example.android_tksm.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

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
        if (s.toString().equals(this.activity.passwordInput.getText().toString())) {
            this.activity.matchIcon.setVisibility(0);
            this.activity.matchHint.setVisibility(0);
            this.activity.passwordMatches = true;
            return;
        }
        this.activity.matchIcon.setVisibility(8);
        this.activity.matchHint.setVisibility(8);
        Spanned pwsSpanned = Html.fromHtml("<font color='red'>密码不一致</font>");
        this.activity.repeatPasswordInput.setError(pwsSpanned);
        this.activity.passwordMatches = false;
    }
}
