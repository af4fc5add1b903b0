package com.example.android_tksm.ui;

import com.example.android_tksm.api.DetailedResultCallback;

class UserInfoResultHandler implements DetailedResultCallback {
	private final FeedbackActivity owner;

	UserInfoResultHandler(FeedbackActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onSuccess(String event1, String event2, String info1,
			String info2) {
		owner.nameView.setText(event1);
		owner.dateView.setText((event2.replace("T", "-")).substring(0, 19));
	}

	@Override
	public void onError(String error) {
	}
}
