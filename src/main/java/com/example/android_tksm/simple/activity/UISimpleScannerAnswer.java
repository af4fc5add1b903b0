package com.example.android_tksm.simple.activity;

import com.example.android_tksm.ui.ScannerActivity;

/**
 * Simple mode: scans the answer key and opens it for scores and saving.
 */
public class UISimpleScannerAnswer extends ScannerActivity {

	@Override
	protected Class<?> answerScreen() {
		return UISimpleAnswerActivity.class;
	}
}
