/*
 * Gets the latest feedback text and creation time, or an error.
 */
package com.example.android_tksm.api;

public interface FeedResultCallback{

	void onSuccess(String userFeed, String createTime, String msg, String status);
	void onError(String message);
}
