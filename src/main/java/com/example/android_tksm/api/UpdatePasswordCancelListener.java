/*
 * Cancel listener for the updateUserPassword loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class UpdatePasswordCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    UpdatePasswordCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
