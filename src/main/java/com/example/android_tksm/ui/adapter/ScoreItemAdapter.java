/*
 * Editable list of score ranges. Each row has a start index, an end index and a score, backed by
 * one ScoreItem. Text watchers write typed values into items, and the Done key on the score field
 * runs ScoreEditorActionListener. That listener checks the range and may append an empty row.
 * holder and currentItem are shared fields, set by whichever getView or watcher ran last. The
 * check methods clear the inputs of that holder and read that currentItem, not necessarily those
 * of the position they are given.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.ScoreItem;

import java.util.ArrayList;

public class ScoreItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	ArrayList<ScoreItem> items;
	ScoreItem currentItem;
	/**
	 * Highest index a row may use; a value equal to it is accepted.
	 */
	int maxCount;
	ScoreViewHolder holder;

	public ScoreItemAdapter(Activity activity, ArrayList<ScoreItem> items,
			int maxCount) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	void showToast(String str) {
		Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
	}

	boolean checkCount(int count) {
		boolean result = true;
		// Only values above maxCount fail; with maxCount 50, 50 passes and 51 shows the overflow
		// toast.
		if (count > maxCount) {
			result = false;
			showToast("题目数量溢出,请重新输入");
		}
		return result;
	}

	/**
	 * A start passes when it is within maxCount and, for rows after the first, greater than the
	 * previous row's end. For example, with a previous end of 10, a start of 10 fails and 11
	 * passes. A failure clears the start and score fields of the current holder.
	 */
	final boolean checkStartIndex(int position, int startIndex) {

		boolean result = true;
		if (checkCount(startIndex)) {
			if (position > 0) {
				if (startIndex <= items.get(position - 1).getEndIndex()) {
					result = false;
					showToast("序号起始出错,请重新输入");
					holder.startInput.setText("");
					holder.scoreInput.setText("");// 清空分值框
				}
			}

		} else {
			result = false;
			holder.startInput.setText("");
			holder.scoreInput.setText("");// 清空分值框
		}
		return result;
	}

	/**
	 * Empty or null text counts as 0, which the adapter treats as unset. Text that is not a whole
	 * number makes Integer.parseInt throw NumberFormatException.
	 */
	final int parseIndex(String indexStr) {
		int value = 0;
		if (indexStr == null || indexStr.isEmpty()) {
			return value;
		}
		value = Integer.parseInt(indexStr);
		return value;
	}

	/**
	 * The end is compared with currentItem's start, not with the item at position. A start greater
	 * than the end clears all three fields, and an equal start and end pass. An end over maxCount
	 * clears only the end and score fields.
	 */
	final boolean checkEndIndex(int position, int endIndex) {
		boolean result = true;
		int currentStartIndex = currentItem.getStartIndex();
		if (checkCount(endIndex)) {
			if (currentStartIndex > endIndex) {
				result = false;
				showToast("序号顺序出错,请重新输入");
				holder.startInput.setText("");
				holder.endInput.setText("");
				holder.scoreInput.setText("");// 清空分值框
			}

		} else {
			result = false;
			holder.endInput.setText("");
			holder.scoreInput.setText("");// 清空分值框
		}
		return result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ScoreViewHolder(this);
			convertView = inflater.inflate(R.layout.item_score_line_layout,
					null);
			holder.startInput = (EditText) convertView
					.findViewById(R.id.score_startIndex);
			holder.endInput = (EditText) convertView
					.findViewById(R.id.score_endIndex);
			holder.scoreInput = (EditText) convertView
					.findViewById(R.id.score_score);
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
			// A reused row drops the watchers of the position it showed before, so the setText
			// calls below cannot write this row's values into that position's item.
			holder.startInput.removeTextChangedListener(holder.startWatcher);
			holder.endInput.removeTextChangedListener(holder.endWatcher);
			holder.scoreInput.removeTextChangedListener(holder.scoreWatcher);
		}
		// Must be set before the fields are filled, since watchers and checks read currentItem.
		currentItem = items.get(position);
		// 当前数据项不为空时填入起始序号
		if (currentItem.getStartIndex() != 0) {
			holder.startInput.setText("" + currentItem.getStartIndex());
		} else {
			holder.startInput.setText("");
		}
		// The score is shown only for items that have an end; an item with no end shows an empty
		// score even if one is stored.
		if (currentItem.getEndIndex() != 0) {
			holder.endInput.setText("" + currentItem.getEndIndex());// 当前数据项不为空时填入截止序号
			holder.scoreInput.setText(currentItem.getScore());// 当前数据项不为空时填入分值
		} else {
			holder.endInput.setText("");
			holder.scoreInput.setText("");
		}

		// Watchers are attached only after the fields are filled, so the setText calls above do
		// not write back into items. Each one is bound to this position.
		holder.startWatcher = new StartIndexWatcher(this, position);
		holder.startInput.addTextChangedListener(holder.startWatcher);// 起始序号编辑框添加输入变化侦听
		holder.scoreWatcher = new ScoreTextWatcher(this, position);
		holder.scoreInput.addTextChangedListener(holder.scoreWatcher);// 分数编辑框添加输入变化侦听
		holder.endWatcher = new EndIndexWatcher(this, position);
		holder.endInput.addTextChangedListener(holder.endWatcher);
		// setOnEditorActionListener replaces any earlier listener, so a recycled row acts only for
		// its current position.
		holder.scoreInput.setOnEditorActionListener(new ScoreEditorActionListener(
				this, position));// 分数编辑框添加键盘行为侦听
		return convertView;
	}

}
