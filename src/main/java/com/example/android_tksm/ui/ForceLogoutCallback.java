/*
 * After a password change succeeds, shows the returned message and finishes the owning activity
 * along with several other screens, reached through their static instance fields. Errors are
 * ignored.
 */
package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.UpdatePasswordCallback;
import com.example.android_tksm.simple.activity.SimpleActivity;

class ForceLogoutCallback implements UpdatePasswordCallback {
    final ModifyPasswordClickListener owner;

    ForceLogoutCallback(ModifyPasswordClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSuccess(String data, String msg, String status) {
        Toast.makeText(this.owner.owner.getApplicationContext(), msg, 2000).show();
        this.owner.owner.finish();
        // SimpleActivity and HomePageActivity may have no live instance, so each is checked before
        // it is finished.
        if(SimpleActivity.instance != null)
            SimpleActivity.instance.finish();
        if(HomePageActivity.instance != null)
            HomePageActivity.instance.finish();
        AccountAndSecurityActivity.instance.finish();
        UIPersonalCenterActivity.instance.finish();
        SelectModActivity.instance.finish();
    }
    @Override
    public void onError(String error) {
    }
}
