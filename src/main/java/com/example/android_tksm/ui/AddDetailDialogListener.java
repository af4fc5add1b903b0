/*
 * Handles a dialog button by turning the activity's answers into JSON with Gson, saving them to
 * the local data store, and posting them with the user count and test id to the detail-add
 * endpoint. AddDetailResultCallback handles the reply.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

import com.example.android_tksm.common.Constants;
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
		activity.dataStore.put(Constants.ANSWER_KEY,activity.answers);
		String addDetailUrl = Constants.SERVER + "/exam/detail/add";
		activity.httpClient.submitTestAnswers(activity, activity.userCount,
				activity.testId, answerString, addDetailUrl,
				new AddDetailResultCallback(this));
	}
	}
