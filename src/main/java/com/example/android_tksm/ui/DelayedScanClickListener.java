/*
 * One second after a click, runs ScanNavigationTask mode 1, which saves the scan state and
 * restarts the scan screen.
 */
package com.example.android_tksm.ui;

import android.view.View;

class DelayedScanClickListener implements View.OnClickListener {
		final scanStudentAnswer owner;
		DelayedScanClickListener(scanStudentAnswer owner){
			this.owner=owner;
		}

		@Override
		public void onClick(View v) {
			owner.handler.postDelayed(new ScanNavigationTask(owner,1), 1000);
		}
	}
