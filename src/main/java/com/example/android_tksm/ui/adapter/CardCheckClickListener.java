/*
 * Click handler for a card row's CheckBox; it flips that position's flag in the adapter's checked
 * list and does not refresh the list.
 */
package com.example.android_tksm.ui.adapter;

import android.view.View;

class CardCheckClickListener implements View.OnClickListener {
	private final int position;
	final CardAdapter adapter;

	CardCheckClickListener(CardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		boolean b = adapter.checked.get(position);
		adapter.checked.set(position, !b);
	}

}
