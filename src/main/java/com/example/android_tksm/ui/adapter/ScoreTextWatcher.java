/*
 * Text watcher for one score row of ScoreItemAdapter. After each edit it writes the field's text
 * into the item at its fixed position in the adapter's shared list. The other two callbacks do
 * nothing.
 */
package com.example.android_tksm.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class ScoreTextWatcher implements TextWatcher {
	final ScoreItemAdapter adapter;
	private final int position;

	ScoreTextWatcher(ScoreItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Stores the typed score on this row's item.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		// The item is read, updated and stored back, and it is left in the adapter's currentItem.
		adapter.currentItem = adapter.items.get(position);
		adapter.currentItem.setScore(arg0.toString());
		adapter.items.set(position, adapter.currentItem);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
