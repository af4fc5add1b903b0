/*
 * Highlights the chosen button of the role RadioGroup and stores its text as the activity's role,
 * which RegisterCallback requires before signing up.
 */
package com.example.android_tksm.ui;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UIRegisterPhone1 activity;

    RadioCheckedListener(UIRegisterPhone1 activity) {
        this.activity = activity;
    }

    /**
     * Greys every child. Each child must be a RadioButton, or the cast throws.
     */
    private void clearRadioSelection(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            ((RadioButton) group.getChildAt(i)).setTextColor(Color.parseColor("#787878"));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int i;
        RadioButton item;
        // Maps the checked id's parity to a child position. For example, id 7 gives 7 % 2 = 1, so
        // i is 1 and child 0; id 8 gives 0, so i is 2 and child 1. This holds only for a
        // two-button group whose ids alternate in parity.
        int rdChecked = checkedId % 2;
        if (rdChecked == 0) {
            i = 2;
        } else {
            i = rdChecked;
        }
        clearRadioSelection(group);
        item = (RadioButton) group.getChildAt(i - 1);
        item.setTextColor(Color.parseColor("#ffffff"));
        this.activity.role = item.getText().toString();
    }
}
