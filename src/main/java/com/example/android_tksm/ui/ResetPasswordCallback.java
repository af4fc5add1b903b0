package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.PassResetCallback;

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
    }
}
