package com.example.android_tksm.api;

public interface DetailedResultCallback{

	void onSuccess(String responseData, String status, String msg, String responseBodyString);
	void onError(String message);
}
