/*
 * List adapter that shows one row per Answer, with its question number, value and score. Rows
 * reuse their views through an AnswerViewHolder kept as the view's tag. Tapping a row's click area
 * opens the score editor through AnswerClickListener for that position.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Answer;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
	List<Answer> answers;
	private LayoutInflater inflater;
	Activity activity;

	public AnswerListAdapter(Activity act, List<Answer> res) {
		this.answers = res;
		this.activity = act;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged. That call makes the ListView ask again
	 * for the count and the rows; without it the view keeps showing the old list.
	 */
	public void setAnswers(List<Answer> answers) {
		this.answers = answers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return answers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder;
		// A new view is inflated only when there is none to recycle; otherwise the holder stored
		// as its tag is reused.
		if (convertView == null) {
			holder = new AnswerViewHolder(this);
			convertView = inflater.inflate(R.layout.item_card_layout, null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.item_answer_index);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.item_answer_value);
			holder.clickArea = (LinearLayout) convertView
					.findViewById(R.id.answerClickArea);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.item_answer_score);
			convertView.setTag(holder);

			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.answer_row_layout);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}
		holder.valueView.setText(answers.get(position).getValue());
		holder.indexView.setText(answers.get(position).getTestindex());
		holder.scoreView.setText(answers.get(position).getScore());
		// A new listener is attached on every bind, so a recycled row acts for its current
		// position and not the one it showed before.
		holder.clickArea.setOnClickListener(new AnswerClickListener(this,
				position));

		return convertView;
	}

}
