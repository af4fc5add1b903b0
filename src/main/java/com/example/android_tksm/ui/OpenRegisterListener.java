/*
 * Opens the UIRegisterPhone1 registration screen when its view is tapped, without finishing the
 * login activity.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
    final UILoginActivity activity;

    OpenRegisterListener(UILoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, UIRegisterPhone1.class);
        this.activity.startActivity(intent);
    }
}
