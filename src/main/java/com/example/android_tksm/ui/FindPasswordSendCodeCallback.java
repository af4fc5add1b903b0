/*
 * Handles the reply to a verification-code request for the find-password screen. An error shows
 * its text as a toast. A success starts a countdown: a new FindPasswordCountdownTask is put on a
 * new Timer, both stored on the activity. The clicked button and the activity's sendable flag are
 * then both switched off.
 */
package com.example.android_tksm.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.SendMsgCodeCallback;

import java.util.Timer;

/*
 * 获取验证码回调
 */
class FindPasswordSendCodeCallback implements SendMsgCodeCallback {
	final PhoneSendListener listener;
	private final View button;

	FindPasswordSendCodeCallback(PhoneSendListener listener, View button) {
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onError(String result) {
		Toast.makeText(listener.activity, result, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String data, String msg, String status) {
		Log.e("=============", data);
		// A status other than "200" shows msg as a toast, but the countdown below starts
		// either way.
		if (!"200".equals(status)) {
			Toast.makeText(listener.activity, msg, Toast.LENGTH_SHORT).show();
		}
		listener.activity.countdownTask = new FindPasswordCountdownTask(this);
		listener.activity.timer = new Timer();
		// First run comes 1000 ms after scheduling, then one every 1000 ms; nothing in this class
		// cancels the timer.
		listener.activity.timer.schedule(listener.activity.countdownTask, 1000,
				1000);
		// Nothing in this class turns the button or sendable back on.
		button.setClickable(false);
		listener.activity.sendable = false;
	}
}
