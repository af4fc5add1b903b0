package com.example.android_tksm.ui.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.android_tksm.bean.ScoreItem;

class ScoreEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	private final int position;
	final ScoreItemAdapter adapter;

	ScoreEditorActionListener(ScoreItemAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * On Done, validates the current item's range; the checks clear the fields of the row whose
	 * score was confirmed. An empty row is appended only when this is the last row and its end is
	 * below maxCount.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			adapter.holder = (ScoreViewHolder) ((View) v.getParent()).getTag();
			int currentStartIndex = adapter.currentItem.getStartIndex();
			int currentEndIndex = adapter.currentItem.getEndIndex();
			if (adapter.checkStartIndex(position, currentStartIndex)
					&& adapter.checkEndIndex(position, currentEndIndex)) { // 数据无误
				if (currentEndIndex < adapter.maxCount) { // 当前总题数小于总量时增加一行
					if (adapter.items.size() == (position + 1)) {
						adapter.items.add(new ScoreItem());
						adapter.notifyDataSetChanged(); // 列表须知道新增的一行
					}
				}
			} else {
				adapter.showToast("题目输入有误,请重新输入");
			}
		}
		// Returning false lets the keyboard still handle the action itself.
		return false;
	}

}
