/*
 * Holds a card row's inflated views; CardAdapter stores it as the row view's tag so that recycled
 * rows skip findViewById.
 */
package com.example.android_tksm.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CardViewHolder {
	final CardAdapter adapter;
	TextView indexView;
	TextView numberView;
	TextView scoreView;
	TextView rateView;
	CheckBox checkBox;

	CardViewHolder(CardAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
