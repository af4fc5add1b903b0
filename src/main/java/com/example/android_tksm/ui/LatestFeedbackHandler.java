/*
 * Callback for a feedback fetch that puts the returned text and date into FeedbackActivity's
 * views; an error changes nothing.
 */
package com.example.android_tksm.ui;

import com.example.android_tksm.api.FeedResultCallback;

class LatestFeedbackHandler implements FeedResultCallback {
	private final FeedbackActivity owner;

	LatestFeedbackHandler(FeedbackActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onSuccess(String userFeed, String createTime, String msg,
			String status) {
		owner.feedbackView.setText(userFeed);
		// Every "T" becomes "-" and the first 19 characters are kept, so the time string needs at
		// least 19 characters.
		owner.dateView.setText((createTime.replace("T", "-")).substring(0, 19));
	}

	@Override
	public void onError(String error) {
	}
}
