/*
 * Cancel listener for the sendMsgCode loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class SendMsgCodeCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    SendMsgCodeCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
