/*
 * Read-only list adapter for per-question error statistics. Each row shows the question number,
 * the count from getErrSNum and the rate as a two-decimal percent. Rows reuse views through an
 * ErrDataViewHolder stored as the tag. isEnabled returns false for every position, so no row can
 * be selected or clicked.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.ErrData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ErrDataAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<ErrData> errData;
	private LayoutInflater inflater;

	public ErrDataAdapter(Activity activity, ArrayList<ErrData> errData) {
		this.activity = activity;
		this.errData = errData;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return errData.size();
	}

	@Override
	public Object getItem(int position) {
		return errData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ErrDataViewHolder holder = null;
		if (convertView == null) {
			holder = new ErrDataViewHolder(this);
			convertView = inflater
					.inflate(R.layout.item_err_data_layout, null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.item_err_data_index);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_err_data_count);
			holder.rateView = (TextView) convertView
					.findViewById(R.id.item_err_data_rate);
			convertView.setTag(holder);
		} else {
			holder = (ErrDataViewHolder) convertView.getTag();
		}

		holder.indexView.setText("第" + errData.get(position).getErrIndex()
				+ "题");
		// Adding "" turns the number into text; setText with a bare int would be read as a string
		// resource id.
		holder.countView.setText(errData.get(position).getErrSNum() + "");

		// ".00" always prints two decimals and no leading zero below 1: 12.5 gives "12.50" and
		// 0.25 gives ".25".
		DecimalFormat df = new DecimalFormat(".00");
		String str = df.format(errData.get(position).getErrRate());

		holder.rateView.setText(str + "%");
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
