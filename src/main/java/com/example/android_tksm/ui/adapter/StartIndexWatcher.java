package com.example.android_tksm.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class StartIndexWatcher implements TextWatcher {
	private final int position;
	final ScoreItemAdapter adapter;

	StartIndexWatcher(ScoreItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Stores the typed start on this row's item. A value over maxCount clears the field that was
	 * typed in, and that clear comes back here as empty text, stored as 0.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		int n = adapter.parseIndex(arg0.toString());
		if (adapter.checkCount(n)) {
			adapter.currentItem = adapter.items.get(position);
			adapter.currentItem.setStartIndex(n); // 起始序号变化后更新后台数据集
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
