/*
 * Holds an error-statistics row's three text views; ErrDataAdapter keeps it as the row's tag.
 */
package com.example.android_tksm.ui.adapter;

import android.widget.TextView;

class ErrDataViewHolder {
	public TextView indexView;
	public TextView countView;
	public TextView rateView;
	final ErrDataAdapter adapter;

	ErrDataViewHolder(ErrDataAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
