/*
 * Clears the current answers and refreshes the view, then one second later restarts scanning
 * through ScanNavigationTask mode 1.
 */
package com.example.android_tksm.ui;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
		final scanStudentAnswer owner;
		ScanClickListener(scanStudentAnswer owner){
			this.owner=owner;
		}

		@Override
		public void onClick(View v) {
			owner.test.getTestCard().get(0).getAnswer().subList(0, owner.answerCount);
			owner.clearAnswers();
			owner.refreshView();
			owner.handler.postDelayed(new ScanNavigationTask(owner,1), 1000);
		}
	}
