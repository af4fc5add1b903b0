/*
 * Dismisses the sort popup on any touch of its content and sets the reference to null. Returning
 * false does not consume the touch event.
 */
package com.example.android_tksm.ui;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
		final PopupClickListener owner;
		PopupTouchListener(PopupClickListener owner){
			this.owner=owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(owner.owner.popup!=null&&owner.owner.popup.isShowing()){
				owner.owner.popup.dismiss();
				owner.owner.popup=null;
			}
			return false;
		}

	}
