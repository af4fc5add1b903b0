/*
 * Cancel button of the delete dialog: leaves selection mode, unchecks every row, then redraws the
 * list so the checkboxes disappear.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

class DeleteCancelListener implements DialogInterface.OnClickListener {
		final DeleteClickListener owner;
		DeleteCancelListener(DeleteClickListener owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialogInterface, int which) {
			// DeleteClickListener set selectMode to false before the dialog opened, so this call
			// hides the checkboxes.
			owner.owner.adapter.setCheckable(owner.owner.selectMode);
			owner.owner.backIcon.setVisibility(View.GONE);
			ArrayList<Boolean> checked = owner.owner.adapter.getChecked();
			for (int i = 0; i < checked.size(); i++) {
				checked.set(i, false);
			}
			owner.owner.adapter.setChecked(checked);
			owner.owner.adapter.notifyDataSetChanged();

		}

	}
