/*
 * Cancel listener for the checkCode loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class CheckCodeCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    CheckCodeCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
