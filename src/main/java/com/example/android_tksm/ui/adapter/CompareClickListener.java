/*
 * Opens ChageAnwserActivity for one row of an AnswerCompareAdapter. It sends the student answer's
 * score as "Score", the list size as "totle" and the position as "index". It uses request code 1,
 * so the reply goes to the adapter's activity.
 */
package com.example.android_tksm.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.android_tksm.ui.ChageAnwserActivity;

class CompareClickListener implements View.OnClickListener {
	private final int position;
	final AnswerCompareAdapter adapter;

	CompareClickListener(AnswerCompareAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent inent = new Intent(adapter.activity, ChageAnwserActivity.class);
		inent.putExtra("Score", adapter.answers.get(position).getScore());
		inent.putExtra("totle", adapter.answers.size());
		inent.putExtra("index", position); // 传递数据到修改界面
		adapter.activity.startActivityForResult(inent, 1);
	}

}
