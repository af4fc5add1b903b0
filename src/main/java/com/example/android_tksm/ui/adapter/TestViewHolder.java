package com.example.android_tksm.ui.adapter;

import android.widget.TextView;

/**
 * Caches one test row's views; it is stored as the row view's tag.
 */
class TestViewHolder {
	final TestListAdapter adapter;
	TextView nameView;
	TextView countView;
	TextView timeView;

	TestViewHolder(TestListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
