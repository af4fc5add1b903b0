/*
 * Recolors a compound button whenever its checked state flips: yellow text while checked, the
 * title background color otherwise. Both colors are read from the owning activity's resources each
 * time.
 */
package com.example.android_tksm.ui;

import android.widget.CompoundButton;

import com.example.android_tksm.R;

class CheckedColorListener implements CompoundButton.OnCheckedChangeListener {
	private final ChageAnwserActivity owner;

	CheckedColorListener(ChageAnwserActivity owner) {
		this.owner=owner;


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(owner.getResources().getColor(
					R.color.textYellow));
		} else {
			buttonView.setTextColor(owner.getResources().getColor(
					R.color.bg_title));
		}
	}
}
