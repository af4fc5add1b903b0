package com.example.android_tksm.ui;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
	final SendCodeCallback2 callback;

	CountdownTask2(SendCodeCallback2 callback) {
		this.callback = callback;
	}

	/**
	 * Runs on the timer thread, so it only posts what=1 to the activity handler.
	 */
	@Override
	public void run() {
		Message m = new Message();
		m.what = 1;
		callback.listener.activity.handler.sendMessage(m);
	}

}
