package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.AddDetailCallback;
import com.example.android_tksm.api.ToastUtil;

class AddDetailResultCallback implements AddDetailCallback {
	private final AddDetailDialogListener owner;

	AddDetailResultCallback(AddDetailDialogListener addDetailDialogListener) {
		owner = addDetailDialogListener;
	}

	@Override
	public void onAddSuccess(String message) {
		ToastUtil.show(owner.activity, message, Toast.LENGTH_SHORT);
		owner.activity.finish();

	}


	@Override
	public void onAddFailure(String message, String testId) {
		ToastUtil.show(owner.activity, message, Toast.LENGTH_LONG);
		owner.activity.finish();
		if (null != TitleCardActivity.instance) {
			TitleCardActivity.instance.finish();
		}
	}


}
