package com.example.android_tksm.ui.adapter;

import android.widget.EditText;

/**
 * Caches one score row's three inputs; it is stored as the row view's tag.
 */
class ScoreViewHolder {
	EditText startInput;
	EditText endInput;
	EditText scoreInput;
	final ScoreItemAdapter adapter;

	ScoreViewHolder(ScoreItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
