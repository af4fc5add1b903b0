/*
 * A long press on a row starts multi-select: it shows the back icon, turns on the checkboxes,
 * checks the pressed row and redraws.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		final UIStudentAch owner;
		ItemLongClickListener(UIStudentAch owner){
			this.owner=owner;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			owner.backIcon.setVisibility(View.VISIBLE);
			//listview是否显示checkBox
			owner.selectMode=true;
			owner.adapter.setCheckable(owner.selectMode);
			//选中长按位置的checkBox
			ArrayList<Boolean> checked=owner.adapter.getChecked();
			checked.set(position, true);
			owner.adapter.setChecked(checked);
			owner.adapter.notifyDataSetChanged();
			// Returning true consumes the long press, so the item click that opens the details
			// screen does not also fire.
			return true;
		}

	}
