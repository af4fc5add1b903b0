package com.example.android_tksm.api;

import android.content.DialogInterface;

/**
 * Cancel listener that takes no action when the dialog is cancelled.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final ApiClient helper;

    CancelListener(ApiClient helper1) {
        super();
        this.helper = helper1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
