/*
 * Closes the phone registration screen when its view is clicked.
 */
package com.example.android_tksm.ui;

import android.view.View;

class FinishClickListener  implements View.OnClickListener{

	final UIRegisterPhone1 owner;
	FinishClickListener(UIRegisterPhone1 owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
	

}
