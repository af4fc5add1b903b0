/*
 * Opens the details screen for a tapped student card and waits for a result under request code
 * 100. It passes the row position as "sdIndex" and the card as "sdAnswer".
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ItemClickListener implements AdapterView.OnItemClickListener {
		final UIStudentAch owner;
		ItemClickListener(UIStudentAch owner){
			this.owner=owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			//点击跳转到详情页面
			Intent i = new Intent(owner, UITKdetails.class);
			i.putExtra("sdIndex",position);
			// The card is cast to Serializable for the extra, so Card must implement Serializable
			// or the cast throws.
			i.putExtra("sdAnswer", (Serializable)owner.cards.get(position));
			owner.startActivityForResult(i, 100);
		}

}
