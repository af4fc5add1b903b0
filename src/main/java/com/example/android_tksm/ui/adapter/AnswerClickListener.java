/*
 * Opens ChageAnwserActivity for one row of an AnswerListAdapter. It passes the row's score as
 * "Score", the list size as "totle" and the row position as "index". It starts the activity with
 * request code 1, so the reply comes back to the adapter's activity through onActivityResult.
 */
package com.example.android_tksm.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.android_tksm.ui.ChageAnwserActivity;

class AnswerClickListener implements View.OnClickListener {
	private final int position;
	final AnswerListAdapter adapter;

	AnswerClickListener(AnswerListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.activity, ChageAnwserActivity.class);
		intent.putExtra("Score", adapter.answers.get(position).getScore());
		intent.putExtra("totle", adapter.answers.size());
		intent.putExtra("index", position);
		adapter.activity.startActivityForResult(intent, 1);
	}

}
