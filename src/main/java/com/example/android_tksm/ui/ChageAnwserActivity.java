/*
 * Opened for a result. onCreate reads Score, totle and index from the Intent, then initViews shows
 * them and gives all five option boxes one shared CheckedColorListener. The confirm button builds
 * the answer from the checked boxes and finishes with RESULT_OK.
 */
package com.example.android_tksm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;

/**
 * Changes one answer: the checked options are returned as "chioce" (e.g. "AB") with the row's
 * "index".
 */
public class ChageAnwserActivity extends BaseActivity {

	private CheckBox[] options;
	private String score;
	/**
	 * Defaults to 0 when the extra is missing.
	 */
	private int totle;
	/**
	 * Zero-based; shown as index + 1, so index 4 appears as question 5.
	 */
	private int index;

	private void initViews() {
		TextView infoView = (TextView) findViewById(R.id.chage_info);
		// A null or empty score shows the 未设置 text instead.
		infoView.setText("第" + (index + 1) + "题（共" + totle + "题）  分值："
				+ (TextUtils.isEmpty(score) ? "未设置" : score));
		options = new CheckBox[] { (CheckBox) findViewById(R.id.chage_option_a),
				(CheckBox) findViewById(R.id.chage_option_b),
				(CheckBox) findViewById(R.id.chage_option_c),
				(CheckBox) findViewById(R.id.chage_option_d),
				(CheckBox) findViewById(R.id.chage_option_e) };
		CheckedColorListener listener = new CheckedColorListener(this);
		for (CheckBox option : options) {
			option.setOnCheckedChangeListener(listener);
		}
		findViewById(R.id.chage_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder chioce = new StringBuilder();
				// Boxes are read in fixed array order from A to E, appending their shown text, so
				// the result does not depend on the order of checking; no checked box gives an
				// empty string.
				for (CheckBox option : options) {
					if (option.isChecked()) {
						chioce.append(option.getText());
					}
				}
				Intent intent = new Intent();
				intent.putExtra("chioce", chioce.toString());
				// index is returned unchanged so the caller can match the result to its row.
				intent.putExtra("index", index);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chage_anwser);
		Intent intent = getIntent();
		score = intent.getStringExtra("Score");
		totle = intent.getIntExtra("totle", 0);
		index = intent.getIntExtra("index", 0);
		initViews();
	}
}
