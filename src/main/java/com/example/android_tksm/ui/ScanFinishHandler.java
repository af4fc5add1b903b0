/*
 * When scanning finishes, opens the completion screen and closes the scan screen. It passes the
 * number of scanned students as "userCount", plus the test name and test id.
 */
package com.example.android_tksm.ui;

import android.content.Intent;

import com.example.android_tksm.view.ScanFinishCallback;

class ScanFinishHandler implements ScanFinishCallback {
		final scanStudentAnswer owner;
		ScanFinishHandler(scanStudentAnswer owner){
			this.owner=owner;
		}

		@Override
		public void onScanFinished() {
			Intent main=new Intent(owner,UIScancompletion.class);
			main.putExtra("userCount", owner.students.size());
			main.putExtra("testName",owner.testName);
			main.putExtra("testID", owner.test.getTestID());
			owner.startActivity(main);
			owner.finish();
		}
	}
