/*
 * Cancel listener for the checkUserName loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class CheckUserNameCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    CheckUserNameCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
