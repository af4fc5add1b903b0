package com.example.android_tksm.ui;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
		final UIScancompletion owner;
		RemoveConfirmListener(UIScancompletion owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			//请求服务器删除结果
			//响应确认删除事件
			String requestUrl="http://203.0.113.10:8023/exam/remove";
			owner.httpClient.removeExam(owner, owner.testId, requestUrl, new RemoveResultHandler(RemoveConfirmListener.this));
		}
	}
