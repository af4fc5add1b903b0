/*
 * Dialog button that closes the scan completion screen, and also the title card screen when its
 * static instance is set.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
		final UIScancompletion owner;
		FinishDialogListener(UIScancompletion owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			owner.finish();
			if(null != TitleCardActivity.instance){
				TitleCardActivity.instance.finish();
			}
		}
	}
