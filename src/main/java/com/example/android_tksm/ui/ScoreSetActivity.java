/*
 * Score-setting screen. It receives the ScoreItem list under "Scores" and the question total under
 * "count", shows the total, and lists the items through ScoreItemAdapter. The confirm button gets
 * a ScoreSetConfirmListener built with this activity, so it can reach the same scores list the
 * adapter edits.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.bean.ScoreItem;
import com.example.android_tksm.ui.adapter.ScoreItemAdapter;

import java.util.ArrayList;

/**
 * Sets scores by ranges of questions; ScoreSetConfirmListener returns them as "Scores".
 */
public class ScoreSetActivity extends BaseActivity {

	ArrayList<ScoreItem> scores;
	ScoreItemAdapter adapter;
	private ListView listView;
	private int count;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_set);
		// The extra must be an ArrayList of ScoreItem; the cast is unchecked, hence the
		// suppression.
		scores = (ArrayList<ScoreItem>) getIntent().getSerializableExtra("Scores");
		// Without the extra the total is 0.
		count = getIntent().getIntExtra("count", 0);
		((TextView) findViewById(R.id.score_set_count)).setText("总题数：" + count + "题");
		listView = (ListView) findViewById(R.id.score_set_list);
		adapter = new ScoreItemAdapter(this, scores, count);
		listView.setAdapter(adapter);
		findViewById(R.id.score_set_confirm).setOnClickListener(new ScoreSetConfirmListener(this));
	}
}
