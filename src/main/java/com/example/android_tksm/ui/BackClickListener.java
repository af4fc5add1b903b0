/*
 * Schedules a return to the student results screen one second after the click, through
 * ScanNavigationTask mode 0.
 */
package com.example.android_tksm.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
		final scanStudentAnswer owner;
		BackClickListener(scanStudentAnswer owner){
			this.owner=owner;
		}

		@Override
		public void onClick(View v) {
			owner.handler.postDelayed(new ScanNavigationTask(owner,0), 1000);
		}
	}
