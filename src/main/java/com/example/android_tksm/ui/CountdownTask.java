/*
 * Timer tick that SendCodeCallback schedules every second. run executes on the Timer's own thread,
 * so it only sends a what=1 message to the activity's handler.
 */
package com.example.android_tksm.ui;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final SendCodeCallback owner;
	CountdownTask(SendCodeCallback callback){
			this.owner=callback;
		}
		@Override
		public void run() {
			Message message=new Message();
			message.what=1;
			owner.owner.activity.handler.sendMessage(message);
		}
	}
