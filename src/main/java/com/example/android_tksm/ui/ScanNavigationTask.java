/*
 * Delayed navigation step run by the scan screen's handler. Mode 1 saves the scan state and
 * relaunches the scan screen without animation; mode 0 goes to the student results screen; any
 * other value does nothing. Both branches finish the current screen and forward the screen's own
 * mode.
 */
package com.example.android_tksm.ui;

import android.content.Intent;

class ScanNavigationTask implements Runnable {
		final scanStudentAnswer owner;
		/**
		 * This value picks the branch; owner.mode is a separate value passed along as an extra.
		 */
		private int mode;
		public ScanNavigationTask(scanStudentAnswer owner,int mode) {
			this.owner=owner;
			this.mode=mode;
		}

		@Override
		public void run() {
			if(mode==1){
				owner.saveState();  //再次扫描
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(owner, scanStudentAnswer.class);
				intent.putExtra("testName", owner.testName);
				intent.putExtra("mode", owner.mode);
				owner.startActivity(intent);
				owner.finish();
			}else if(mode==0){
				//返回
				Intent main=new Intent(owner, UIStudentAch.class);
				main.putExtra("mode", owner.mode);
				owner.startActivity(main);
				owner.finish();
			}
		}
	}
