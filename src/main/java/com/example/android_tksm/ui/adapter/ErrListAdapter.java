/*
 * List adapter that shows each ErrList entry as an index and a message. Every getView call
 * inflates a new row and ignores convertView. The two TextView fields are simply overwritten on
 * each call, so they only ever point at the last row built.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.ErrList;

import java.util.ArrayList;

public class ErrListAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<ErrList> errList;
	private TextView indexView;
	private TextView messageView;

	public ErrListAdapter(Activity activity, ArrayList<ErrList> errList) {
		this.activity = activity;
		this.errList = errList;
	}

	@Override
	public int getCount() {
		return errList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return errList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(activity).inflate(
				R.layout.item_err_list_layout, null);
		indexView = (TextView) v.findViewById(R.id.item_err_index);
		messageView = (TextView) v.findViewById(R.id.item_err_met);
		indexView.setText(errList.get(position).getIndex());
		messageView.setText(errList.get(position).getErrMsg());
		return v;
	}

}
