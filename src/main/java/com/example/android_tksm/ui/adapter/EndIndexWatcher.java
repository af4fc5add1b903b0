package com.example.android_tksm.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EndIndexWatcher implements TextWatcher {

	final ScoreItemAdapter adapter;
	private final int position;

	EndIndexWatcher(ScoreItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Stores the typed end on this row's item. Empty text stores 0, and a value over maxCount
	 * clears the field that was typed in.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		int n = adapter.parseIndex(arg0.toString());
		if (adapter.checkCount(n)) {
			adapter.currentItem = adapter.items.get(position);
			adapter.currentItem.setEndIndex(n);
			adapter.items.set(position, adapter.currentItem);
		} else {
			arg0.clear();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

}
