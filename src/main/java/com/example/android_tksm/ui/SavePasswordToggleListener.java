/*
 * Toggles the login screen's remember-password option. Each tap flips savePassword and swaps the
 * checkbox icon to match. The new value is then saved through Md5Util.save under the SAVEPASS key.
 */
package com.example.android_tksm.ui;

import android.view.View;

import com.example.android_tksm.R;
import com.example.android_tksm.api.Md5Util;

class SavePasswordToggleListener implements View.OnClickListener {
    final UILoginActivity activity;

    SavePasswordToggleListener(UILoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.savePassword) {
            this.activity.savePasswordIcon.setImageResource(R.drawable.checkbox_selected);
            this.activity.savePassword = true;
        } else {
            this.activity.savePasswordIcon.setImageResource(R.drawable.checkbox_normal);
            this.activity.savePassword = false;
        }
        Md5Util.save("SAVEPASS", this.activity, Boolean.valueOf(this.activity.savePassword));
    }
}
