/*
 * Cancel listener for the signup loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class SignupCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    SignupCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
