/*
 * Opens the UIFindPassword screen when its view is tapped; the login activity is not finished here
 * and stays in the back stack.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;

class OpenFindPasswordListener implements View.OnClickListener {
    final UILoginActivity activity;

    OpenFindPasswordListener(UILoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, UIFindPassword.class);
        this.activity.startActivity(intent);
    }
}
