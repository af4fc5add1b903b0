/*
 * List adapter that shows a student's answers next to the standard answers, row by row. Both lists
 * come from the first test card of their Card and are cut to the result card's question count.
 * Each row shows the question number, the standard value and the student value. It also shows a
 * score: the student's score when the two values match, otherwise 0 and an error background.
 * Tapping the standard-answer text opens the score editor through CompareClickListener.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;

import java.util.List;

public class AnswerCompareAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Activity activity;
	/**
	 * Shared by every getView call; it always holds the holder of the row being bound at that
	 * moment.
	 */
	private CompareViewHolder holder;
	List<Answer> answers;
	private List<Answer> standardAnswers;

	public AnswerCompareAdapter(Activity act, Card standard, Card result) {

		this.activity = act;
		this.inflater = LayoutInflater.from(this.activity);
		// Only test card 0 is read from each Card; any further test cards are ignored.
		answers = result.getTestCard().get(0).getAnswer();
		standardAnswers = standard.getTestCard().get(0).getAnswer();
		// subList returns views of the original lists, cut to result.getNumber() entries. For
		// example, 20 stored answers and a number of 15 leave rows 0 to 14. A number larger than
		// either list throws IndexOutOfBoundsException here.
		answers = answers.subList(0, result.getNumber());
		standardAnswers = standardAnswers.subList(0, result.getNumber());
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

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_compare_layout, null);
			holder = new CompareViewHolder(this);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.item_compare_index);
			holder.standardAnswerView = (TextView) convertView
					.findViewById(R.id.item_compare_answer);
			holder.studentAnswerView = (TextView) convertView
					.findViewById(R.id.item_compare_rightAnswer);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.item_compare_score);
			convertView.setTag(holder);
		} else {
			holder = (CompareViewHolder) convertView.getTag();
		}

		Answer st = standardAnswers.get(position);
		Answer ans = answers.get(position);
		// A mismatch always scores 0, whatever score the student answer carries; a match shows the
		// stored score, or 0 when it is null.
		if (!st.getValue().equals(ans.getValue())) {
			holder.indexView.setBackgroundResource(R.drawable.err_answer_shap);
			holder.scoreView.setText("0");
		} else {
			holder.indexView.setBackgroundResource(R.drawable.default_shap);
			if (ans.getScore() != null) {
				holder.scoreView.setText(ans.getScore() + "");
			} else {
				holder.scoreView.setText("0");
			}
		}
		holder.standardAnswerView.setText(st.getValue());
		// A new listener is attached on every bind, so a recycled row opens the editor for the
		// position it now shows.
		holder.standardAnswerView.setOnClickListener(new CompareClickListener(this,
				position)); // 显示正确答案并添加修改分数事件
		holder.studentAnswerView.setText(ans.getValue()); // 显示学生答案
		holder.indexView.setText(st.getTestindex()); // 显示题号
		return convertView;
	}

}
