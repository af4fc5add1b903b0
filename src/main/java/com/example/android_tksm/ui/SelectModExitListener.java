/*
 * Exit button handler that finishes SelectModActivity and then the login screen through its static
 * instance.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

class SelectModExitListener implements DialogInterface.OnClickListener {
    final SelectModActivity activity;

    SelectModExitListener(SelectModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        UILoginActivity.instance.finish();
    }
}
