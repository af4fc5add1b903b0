package com.example.android_tksm.ui;

import com.example.android_tksm.api.DetailedResultCallback;

class UserInfoResultHandler implements DetailedResultCallback {
	private final FeedbackActivity owner;

	UserInfoResultHandler(FeedbackActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onSuccess(String userFeed, String createTime, String msg,
			String status) {
		owner.nameView.setText(userFeed);
		owner.dateView.setText((createTime.replace("T", "-")).substring(0, 19));
	}

	@Override
	public void onError(String error) {
	}
}
