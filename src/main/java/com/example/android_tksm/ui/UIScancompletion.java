/*
 * Result screen for one test. The students' cards and the key are read from PrefsStore, where
 * ScoresCallback or scanStudentAnswer stored them; the intent carries only the name, id, count and
 * index. countErrors builds the per-question error list for ErrDataAdapter. The finish and remove
 * buttons open dialogs whose buttons go to the upload, finish, no-op and remove listeners.
 */
package com.example.android_tksm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.ErrData;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.adapter.ErrDataAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A test's scanned students: errors per question; upload, finish or remove the test.
 */
public class UIScancompletion extends BaseActivity implements View.OnClickListener {
	ArrayList<Card> answers;
	PrefsStore dataStore;
	ApiClient httpClient;
	String testName;
	int testId;
	int userCount;
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scancompletion);
		dataStore = new PrefsStore(this, Constants.PREFS_NAME);
		httpClient = new ApiClient(this);
		// A raw ArrayList class is passed, so how the elements come back depends on
		// PrefsStore.get; the loops below use them as Card.
		answers = dataStore.get(Constants.KEY_CARD_LIST, ArrayList.class);
		Intent intent = getIntent();
		testName = intent.getStringExtra("testName");
		testId = intent.getIntExtra("testID", -1);
		userCount = intent.getIntExtra("userCount", 0);
		// Position of the test in UIEctTest's list, -1 when absent.
		index = intent.getIntExtra("index", -1);
		((TextView) findViewById(R.id.completion_name)).setText(testName);
		((TextView) findViewById(R.id.completion_count)).setText("人数：" + answers.size());
		((ListView) findViewById(R.id.completion_err_list)).setAdapter(new ErrDataAdapter(this, countErrors()));
		findViewById(R.id.completion_finish).setOnClickListener(this);
		findViewById(R.id.completion_remove).setOnClickListener(this);
	}

	/** Per question of the key: how many students got it wrong, and their percentage. */
	private ArrayList<ErrData> countErrors() {
		Card key = dataStore.get(Constants.KEY_CARD, Card.class);
		ArrayList<ErrData> errData = new ArrayList<ErrData>();
		// One entry per key question; every student card must hold at least key.getNumber()
		// answers, or get(i) throws.
		for (int i = 0; i < key.getNumber(); i++) {
			int count = 0;
			for (Card card : answers) {
				// Any non-zero isError counts as wrong.
				if (card.getTestCard().get(0).getAnswer().get(i).getIsError() != 0) {
					count++;
				}
			}
			ErrData item = new ErrData();
			item.setErrIndex(i + 1);
			item.setErrSNum(count);
			// For example, 3 wrong of 12 students gives 3 * 100 / 12 = 25.0; with no students the
			// rate is 0 rather than a division by zero.
			item.setErrRate(answers.isEmpty() ? 0 : count * 100f / answers.size());
			errData.add(item);
		}
		// The order is whatever ErrData's compareTo defines; question numbers stay in errIndex.
		Collections.sort(errData);
		return errData;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.completion_finish:
				new AlertDialog.Builder(this).setTitle("完成提示").setMessage("是否上传学生成绩？")
						.setPositiveButton("上传", new AddDetailDialogListener(this))
						.setNeutralButton("不上传", new FinishDialogListener(this))
						.setNegativeButton("取消", new NoopDialogListener(this)).create().show();
				break;
			case R.id.completion_remove:
				new AlertDialog.Builder(this).setTitle("删除提示").setMessage("是否删除该考试？")
						.setPositiveButton("是", new RemoveConfirmListener(this))
						.setNegativeButton("否", new NoopDialogListener(this)).create().show();
				break;
		}
	}
}
