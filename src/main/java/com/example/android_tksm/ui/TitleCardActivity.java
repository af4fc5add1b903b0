package com.example.android_tksm.ui;

import android.os.Bundle;

/**
 * Full mode: scans the answer key of a new test and opens it in AnswerActivity.
 */
public class TitleCardActivity extends ScannerActivity {
	public static TitleCardActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected Class<?> answerScreen() {
		return AnswerActivity.class;
	}
}
