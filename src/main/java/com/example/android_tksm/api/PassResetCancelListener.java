/*
 * Cancel listener for the resetPassword loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class PassResetCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    PassResetCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
