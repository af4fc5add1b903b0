/*
 * Dialog button handler that holds a SelectModActivity. Its click takes no action and leaves the
 * activity as it is.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

class SelectModCancelListener implements DialogInterface.OnClickListener {
    final SelectModActivity activity;

    SelectModCancelListener(SelectModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
