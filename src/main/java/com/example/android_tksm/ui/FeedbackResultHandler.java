/*
 * On a successful feedback submission, shows the server message and calls the activity's reset.
 * The time and code arguments are not used here.
 */
package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.FeedbackCallback;

class FeedbackResultHandler implements FeedbackCallback {
	private final FeedbackClickListener owner;

	FeedbackResultHandler(FeedbackClickListener listener) {
		owner=listener;
	}

	@Override
	public void onSuccess(String time, String msg, String code) {
		Toast.makeText(owner.owner.getApplicationContext(), msg, 2000).show();
		owner.owner.reset();
	}

	@Override
	public void onError(String error) {
	}

}
