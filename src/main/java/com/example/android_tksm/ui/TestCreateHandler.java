/*
 * Handles the reply to creating a test. On success it stores the server-assigned id and the name
 * on the activity's test, saves the test locally under TEST_KEY, and moves to the scan screen in
 * mode 1. An error only shows a toast.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.IntResultCallback;
import com.example.android_tksm.api.ToastUtil;

class TestCreateHandler implements IntResultCallback {
	private final String testName;
	final AnswerActivity activity;
	
	TestCreateHandler(AnswerActivity activity, String testName) {
		this.activity=activity;
		this.testName = testName;
	}

	@Override
	public void onSuccess(int testId, String msg, String code) {
			activity.test.setTestID(testId);
			activity.test.setTestName(testName);
			//本地存储
			activity.dataStore.put(Constants.TEST_KEY,activity.test);
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			Intent camera = new Intent(activity,scanStudentAnswer.class);
			camera.putExtra("testName",testName);
			camera.putExtra("mode",1);
			activity.startActivity(camera);
			activity.finish();
			// Uses the application context because the activity has just been finished.
			Toast.makeText(activity.getApplicationContext(), "请扫描学生题卡", 2000).show();
	}

	@Override
	public void onError(String msg) {
		ToastUtil.show(activity,msg,Toast.LENGTH_SHORT);
	}
	
}
