/*
 * Click handler bound to a ScannerActivity whose onClick takes no action.
 */
package com.example.android_tksm.ui;

import android.view.View;

class ScannerClickListener implements View.OnClickListener {
    final ScannerActivity activity;

    ScannerClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
