/*
 * Timer task whose every run posts a Message with what = 1 to the handler of the activity reached
 * through callback.listener.
 */
package com.example.android_tksm.ui;

import android.os.Message;

import java.util.TimerTask;

class FindPasswordCountdownTask extends TimerTask {
	final FindPasswordSendCodeCallback callback;

	FindPasswordCountdownTask(FindPasswordSendCodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 1;
		callback.listener.activity.handler.sendMessage(m);
	}

}
