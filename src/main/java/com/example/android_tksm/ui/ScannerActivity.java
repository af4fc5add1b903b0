package com.example.android_tksm.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.simple.activity.UISimpleScanStudentAnswer;
import com.google.gson.Gson;

import java.util.List;

import kingwaysoft.examsheetscanner.utils.RecognizeResult;

/**
 * Scans the answer key the way students' sheets are scanned, with no key stored yet. A recognised
 * sheet is handed to answerScreen() as "Card", with "number" the position of its last answer that
 * has a value.
 */
public abstract class ScannerActivity extends UISimpleScanStudentAnswer {

	protected abstract Class<?> answerScreen();

	@Override
	protected void loadAnswerCard() {
		// This screen makes the key, so none is needed.
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.layout_scan_result).setOnClickListener(new ScannerClickListener(this));
	}

	@Override
	protected void processScanResult(boolean recognized, RecognizeResult result) {
		scanPaused = true;
		Card card = new Gson().fromJson(result.toJson().trim(), Card.class);
		List<Answer> answers = card.getTestCard().get(0).getAnswer();
		int number = 0;
		for (int i = 0; i < answers.size(); i++) {
			if (!TextUtils.isEmpty(answers.get(i).getValue())) {
				number = i + 1;
			}
		}
		Intent intent = new Intent(this, answerScreen());
		intent.putExtra("Card", card);
		intent.putExtra("number", number);
		startActivity(intent);
	}
}
