/*
 * Full-mode scanning of students' sheets against the test stored under Constants.TEST_KEY.
 * loadAnswerCard sets that test as answerCard for the superclass, and it keeps the stored students
 * only when the stored key has the same test id. After each scan, a sheet with a total score is
 * added and both key and list are written back with saveState. Extra result buttons and the title
 * bar's finish button go to listeners in this package.
 */
package com.example.android_tksm.ui;

import android.os.Handler;
import android.view.View;

import com.example.android_tksm.R;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.simple.activity.UISimpleScanStudentAnswer;
import com.example.android_tksm.view.MyButtonListener;
import com.example.android_tksm.view.MyTitleBar;

import java.util.ArrayList;

import kingwaysoft.examsheetscanner.utils.RecognizeResult;

/**
 * Full mode: grades students' sheets against the stored test (as UISimpleScanStudentAnswer does)
 * and keeps every graded sheet in students.
 */
public class scanStudentAnswer extends UISimpleScanStudentAnswer {
	/**
	 * Handler created on the thread that builds the activity, there for the listeners in this
	 * package.
	 */
	Handler handler = new Handler();
	int mode;
	String testName;
	Card test;
	int answerCount;
	ArrayList<Card> students;
	private PrefsStore dataStore;

	@Override
	protected void loadAnswerCard() {
		// Defaults to mode 1 when the extra is absent.
		mode = getIntent().getIntExtra("mode", 1);
		testName = getIntent().getStringExtra("testName");
		dataStore = new PrefsStore(this, Constants.PREFS_NAME);
		test = dataStore.get(Constants.TEST_KEY, Card.class);
		// The superclass grades sheets against answerCard, so it must point at the stored test.
		answerCard = test;
		answerCount = test.getNumber();
		// With no "testName" extra, the stored test's own name is used.
		if (testName == null) {
			testName = test.getTestName();
		}
		// The stored students belong to the stored test; a new test starts with none.
		Card saved = dataStore.get(Constants.KEY_CARD, Card.class);
		students = dataStore.get(Constants.KEY_CARD_LIST, ArrayList.class);
		// Stored students are reused only when the stored key matches this test's id; otherwise
		// the list restarts empty.
		if (students == null || saved == null || saved.getTestID() != test.getTestID()) {
			students = new ArrayList<Card>();
		}
		// Saving here ties the stored list to this test before any sheet is scanned.
		saveState();
	}

	@Override
	protected void initViews() {
		super.initViews();
		showButton(R.id.button_next_sheet).setOnClickListener(new ScanClickListener(this));
		showButton(R.id.button_results_list).setOnClickListener(new BackClickListener(this));
		showButton(R.id.button_next_sheet_error).setOnClickListener(new DelayedScanClickListener(this));
		showButton(R.id.button_view_results).setOnClickListener(new ViewResultsClickListener(this));
		((MyTitleBar) findViewById(R.id.simple_title_bar)).setonWanchenLisner(new MyButtonListener() {

			@Override
			public void onWanchenPress(int which) {
				new ScanFinishHandler(scanStudentAnswer.this).onScanFinished();
			}
		});
	}

	/**
	 * Makes a button visible and returns it, so a listener can be attached in one expression.
	 */
	private View showButton(int id) {
		View button = findViewById(id);
		button.setVisibility(View.VISIBLE);
		return button;
	}

	@Override
	protected void processScanResult(boolean recognized, RecognizeResult result) {
		// The superclass grades first and leaves scannedCard for the check below.
		super.processScanResult(recognized, result);
		// A sheet was graded when it got a total score (the count check passed).
		if (scannedCard != null && scannedCard.getTotalScore() != null) {
			// The same card object is added; later changes to scannedCard would show in the list.
			students.add(scannedCard);
			saveState();
		}
	}

	/** Clears the marks the last sheet left on the test's answers. */
	void clearAnswers() {
		// Resets isReal and isError on the first test card's answers, so the next sheet starts
		// unmarked.
		for (Answer answer : test.getTestCard().get(0).getAnswer()) {
			answer.setIsReal(0);
			answer.setIsError(0);
		}
	}

	/**
	 * Hides the result and error panels.
	 */
	void refreshView() {
		findViewById(R.id.layout_scan_result).setVisibility(View.GONE);
		findViewById(R.id.layout_is_error).setVisibility(View.GONE);
	}

	/**
	 * Both values go under fixed keys, and UIScancompletion reads them back.
	 */
	void saveState() {
		dataStore.put(Constants.KEY_CARD_LIST, students);
		dataStore.put(Constants.KEY_CARD, test);
	}
}
