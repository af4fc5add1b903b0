/*
 * Confirm button for removing a test: posts the test id to the exam-remove endpoint and lets
 * RemoveResultHandler report the outcome and close the screen.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

import com.example.android_tksm.common.Constants;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
		final UIScancompletion owner;
		RemoveConfirmListener(UIScancompletion owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			//请求服务器删除结果
			//响应确认删除事件
			String requestUrl=Constants.SERVER + "/exam/remove";
			owner.httpClient.postTestId(owner, owner.testId, requestUrl, new RemoveResultHandler(RemoveConfirmListener.this));
		}
	}
