/*
 * Reads the feedback text, trims it and stores it on the activity. Blank input gets a toast;
 * otherwise the text is submitted with the user id and name, and FeedbackResultHandler handles the
 * reply.
 */
package com.example.android_tksm.ui;

import android.text.TextUtils;
import android.view.View;

import com.example.android_tksm.api.ToastUtil;

class FeedbackClickListener  implements View.OnClickListener{
	final FeedbackActivity owner;

	FeedbackClickListener(FeedbackActivity owner) {
		this.owner=owner;
	}

	public void onClick(View v) {
		// Trimming first means input made only of whitespace counts as empty.
		owner.content = owner.input.getText().toString().trim();
		if (TextUtils.isEmpty(owner.content)) { // 判断输入信息是否为空
			ToastUtil.show(owner.getApplicationContext(), "请输入反馈内容", 2000);
			return;
		} else {
			owner.api.submitFeedback(owner, owner.userId, owner.userName, owner.content, new FeedbackResultHandler(this));
		}
	}
	}
