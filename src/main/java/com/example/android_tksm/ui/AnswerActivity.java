/*
 * Takes a scanned Card and the question count from its Intent. It gives each answered question
 * among the first number a score of "1" and shows the count and the total score. On upload it
 * reads the stored user and sends the name, the count and the Card as JSON through
 * ApiClient.uploadTest.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.api.ScoreCalculator;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;
import com.google.gson.Gson;

import java.util.List;

/**
 * The scanned key of a new test: names it and uploads it (TestCreateHandler goes on to scanning).
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {
	Card test;
	PrefsStore dataStore;
	private EditText nameInput;
	private int number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		dataStore = new PrefsStore(this, Constants.PREFS_NAME);
		test = (Card) getIntent().getSerializableExtra("Card");
		// Defaults to 0, giving an empty subList; a number larger than the first sheet's answer
		// count makes subList throw.
		number = getIntent().getIntExtra("number", 0);
		test.setNumber(number);
		// subList is a view, so setScore changes the answers inside test itself, and those scores
		// go into the uploaded JSON.
		List<Answer> answers = test.getTestCard().get(0).getAnswer().subList(0, number);
		for (Answer answer : answers) {
			// Blank answers keep their existing score; with number 3 and answers "A", "", "C",
			// only the first and third get "1".
			if (!TextUtils.isEmpty(answer.getValue())) {
				answer.setScore("1");
			}
		}
		test.setTotalScore(ScoreCalculator.sumScores(answers) + "");
		((TextView) findViewById(R.id.answer_test_count)).setText("总题数：" + number + "题");
		((TextView) findViewById(R.id.answer_test_score)).setText("总分：" + test.getTotalScore() + "分");
		nameInput = (EditText) findViewById(R.id.answer_test_name);
		findViewById(R.id.answer_upload).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is sent as typed and is not checked here, even when empty.
		String testName = nameInput.getText().toString();
		User user = new PrefsStore(this, Constants.PREFS_USER).get(Constants.PREFS_USER, User.class);
		new ApiClient(this).uploadTest(this, user, testName, number, new Gson().toJson(test),
				Constants.SERVER + "/exam/add", new TestCreateHandler(this, testName));
	}
}
