/*
 * Cancel listener for the submitFeedback loading dialog; its onCancel takes no action.
 */
package com.example.android_tksm.api;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {

    final UserApi api;

    FeedbackCancelListener(UserApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
