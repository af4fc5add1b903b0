package com.example.android_tksm.ui;

import android.content.DialogInterface;

import com.example.android_tksm.config.Constants;
import com.google.gson.Gson;

class AddDetailDialogListener implements DialogInterface.OnClickListener {
	final UIScancompletion activity;

	AddDetailDialogListener(UIScancompletion activity) {
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Gson gson = new Gson();
		String answerString = gson.toJson(activity.answers);
		//json保存数据
		activity.dataStore.save(Constants.ANSWER_KEY,activity.answers);
		String getMarksUrl = "http://203.0.113.10:8023/exam/detail/add";
		activity.httpClient.addExamDetail(activity, activity.testName,
				activity.testId, answerString, getMarksUrl,
				new AddDetailResultCallback(this));
	}
	}
