/*
 * List adapter that shows each Test's name, user count and input time. Rows reuse views through a
 * TestViewHolder stored as the view's tag. The user count is parsed to an int before display; a
 * text "null" or an empty string shows 0.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Test;

import java.util.ArrayList;

public class TestListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<Test> tests;
	private TestViewHolder holder;

	public TestListAdapter(Activity activity, ArrayList<Test> tests) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.tests = tests;
	}

	@Override
	public int getCount() {
		return tests == null ? 0 : tests.size();
	}

	@Override
	public Object getItem(int arg0) {
		// With no list this returns the boxed Integer 0, not a Test.
		return tests == null ? 0 : tests.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new TestViewHolder(this);
			convertView = inflater
					.inflate(R.layout.item_test_list_layout, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_testName);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_test_count);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_test_inputTime);
			convertView.setTag(holder);
		} else {
			holder = (TestViewHolder) convertView.getTag();
		}

		Test test = tests.get(position);
		holder.nameView.setText(test.getTestName());
		// These two texts are set again below; the later calls are the ones shown.
		holder.countView.setText("考试人数：" + test.getUserCount());
		holder.timeView.setText("录入时间：" + test.getTestTime());
		int count = 0;
		// For example "35" shows "考试人数：35", and "null" shows "考试人数：0". Any other non-numeric text
		// makes Integer.parseInt throw NumberFormatException.
		if (!(test.getUserCount().equals("null") || test.getUserCount().isEmpty())) {
			count = Integer.parseInt(test.getUserCount());
		}
		holder.countView.setText("考试人数：" + count);
		holder.timeView.setText("录入时间：" + test.getTestTime());

		return convertView;
	}

}
