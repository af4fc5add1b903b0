package com.example.android_tksm.ui.adapter;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Caches one score row's three inputs and the watchers bound to them; it is stored as the row
 * view's tag.
 */
class ScoreViewHolder {
	EditText startInput;
	EditText endInput;
	EditText scoreInput;
	TextWatcher startWatcher;
	TextWatcher endWatcher;
	TextWatcher scoreWatcher;
	final ScoreItemAdapter adapter;

	ScoreViewHolder(ScoreItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
