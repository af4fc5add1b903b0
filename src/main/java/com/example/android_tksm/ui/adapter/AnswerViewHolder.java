package com.example.android_tksm.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one answer row's views; it is stored as the row view's tag.
 */
class AnswerViewHolder {
	final AnswerListAdapter adapter;
	TextView indexView;
	TextView valueView;
	TextView scoreView;
	LinearLayout clickArea;
	LinearLayout rowLayout;

	AnswerViewHolder(AnswerListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
