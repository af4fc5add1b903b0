/*
 * Handles the reply to a verification code request. On success it starts a one-second countdown
 * and disables the clicked view. It also blocks further code requests and stores the returned
 * result as the session token that RegisterClickListener checks for.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.SendMsgCodeCallback;

import java.util.Timer;

class SendCodeCallback implements SendMsgCodeCallback {
        final GetCodeClickListener owner;
		private final View view;
	SendCodeCallback(GetCodeClickListener owner,View v){
			this.owner=owner;
			this.view=v;
		}
		@Override
		public void onError(String error) {
			Toast.makeText(owner.activity,error , Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onSuccess(String result, String msg, String code) {
			// A code other than "200" adds a toast with the message; the steps below run either
			// way.
			if(!"200".equals(code)){
				Toast.makeText(owner.activity,msg , Toast.LENGTH_SHORT).show();
			}
			owner.activity.countdownTask=new CountdownTask(this);
			owner.activity.timer=new Timer();
			owner.activity.timer.schedule(owner.activity.countdownTask, 1000, 1000);
			view.setClickable(false);
			owner.activity.canRequestCode=false;
			owner.activity.sessionToken=result;
		}
	}
