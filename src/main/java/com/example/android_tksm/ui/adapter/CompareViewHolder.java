/*
 * Holds a comparison row's four text views; AnswerCompareAdapter stores it as the row's tag for
 * reuse.
 */
package com.example.android_tksm.ui.adapter;

import android.widget.TextView;

class CompareViewHolder {
	final AnswerCompareAdapter adapter;
	TextView indexView;
	TextView studentAnswerView;
	TextView standardAnswerView;
	TextView scoreView;

	CompareViewHolder(AnswerCompareAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
