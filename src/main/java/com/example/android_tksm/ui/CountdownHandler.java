/*
 * Drives the countdown shown on the verification-code button of UIRegisterPhone1. Each message
 * whose what is 1 shows the remaining seconds and decrements the activity's countdown field. When
 * countdown reaches zero it stops the activity's timer (or countdownTask if timer is null),
 * restores the button label, makes the button clickable, sets canRequestCode and resets countdown
 * to 60.
 */
package com.example.android_tksm.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class CountdownHandler extends Handler {
    final UIRegisterPhone1 activity;

    CountdownHandler(UIRegisterPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Re-applies the button's current width and height as fixed layout params, so its size
            // stays put while the label text changes length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.activity.codeButton.getWidth(), this.activity.codeButton.getHeight());
            this.activity.codeButton.setLayoutParams(params);
            this.activity.codeButton.setPadding(this.activity.codeButton.getPaddingLeft(), this.activity.codeButton.getPaddingTop(), this.activity.codeButton.getPaddingRight(), this.activity.codeButton.getPaddingBottom());
            // The label shows the value before the decrement. With countdown 60, the first tick
            // displays 60, and the reset fires on the tick that displays 1.
            this.activity.codeButton.setText(Integer.toString(this.activity.countdown) + "秒后重新获取");
            this.activity.countdown -= 1;
            if (this.activity.countdown == 0) {
                // Only one of the two is cancelled: countdownTask is touched only when timer is
                // null.
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                } else if (this.activity.countdownTask != null) {
                    this.activity.countdownTask.cancel();
                }
                this.activity.codeButton.setText("获取验证码");
                this.activity.codeButton.setClickable(true);
                this.activity.canRequestCode = true;
                this.activity.countdown = 60;
            }
        }
        super.handleMessage(msg);
    }
}
