/*
 * Reports the answer-submission result with a toast and closes the scan completion screen in both
 * cases; only success also closes the title card screen through its static instance.
 */
package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.MessageCallback;
import com.example.android_tksm.api.ToastUtil;

class AddDetailResultCallback implements MessageCallback {
	private final AddDetailDialogListener owner;

	AddDetailResultCallback(AddDetailDialogListener addDetailDialogListener) {
		owner = addDetailDialogListener;
	}

	@Override
	public void onError(String message) {
		ToastUtil.show(owner.activity, message, Toast.LENGTH_SHORT);
		owner.activity.finish();

	}


	@Override
	public void onSuccess(String message, String status) {
		ToastUtil.show(owner.activity, message, Toast.LENGTH_LONG);
		owner.activity.finish();
		// The static reference is checked first because it can be null.
		if (null != TitleCardActivity.instance) {
			TitleCardActivity.instance.finish();
		}
	}


}
