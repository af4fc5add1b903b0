/*
 * Listens for dialog cancellation while holding an ApiClient; its onCancel body is empty, so
 * cancelling triggers nothing further.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ApiClient helper;

    CancelListener(ApiClient helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
