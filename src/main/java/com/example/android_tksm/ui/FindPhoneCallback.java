/*
 * Receives the server's verdict on the phone number and code held by ResetClickListener. On code
 * 200 it opens UIFindPhone with that phone and code as the Phone and Code extras; otherwise it
 * toasts errMsg. onError does nothing, so a failed request leaves the screen unchanged.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.android_tksm.api.CheckCodeCallback;

class FindPhoneCallback implements CheckCodeCallback {
    final ResetClickListener clickListener;

    FindPhoneCallback(ResetClickListener resetClickListener) {
        this.clickListener = resetClickListener;
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onSuccess(String data, String errMsg, String code) {
        if ("200".equals(code)) {
            Bundle b = new Bundle();
            b.putString("Phone", this.clickListener.phone);
            b.putString("Code", this.clickListener.code);
            Intent intent = new Intent(this.clickListener.activity, UIFindPhone.class);
            intent.putExtras(b);
            this.clickListener.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.clickListener.activity.getApplicationContext(), errMsg, 2000).show();
    }
}
