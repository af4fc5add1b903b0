/*
 * Dialog button with no action; pressing it just dismisses the dialog.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
		final UIScancompletion owner;
		NoopDialogListener(UIScancompletion owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			//noop
		}
	}
