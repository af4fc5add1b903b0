/*
 * After confirmation, deletes every checked student card. It collects the rows flagged in the
 * adapter's checked list, removes them from the owner's cards, saves the list and updates the head
 * count. It then clears the selection and sets result code 300 with the remaining cards. A toast
 * reports how many cards were removed.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.ToastUtil;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.common.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
		final DeleteClickListener owner;
		DeleteConfirmListener(DeleteClickListener owner){
			this.owner=owner;
		}

		public void onClick(DialogInterface dialogInterface, int which) {
			owner.owner.adapter.setCheckable(owner.owner.selectMode);
			ArrayList<Boolean> checked = owner.owner.adapter.getChecked();
			List<Card> removeCards = new ArrayList<Card>();
			int delNum=0;
			// Cards and checked flags are read by the same index, so the checked list must hold at
			// least as many entries as there are cards.
			for (int i = 0; i < owner.owner.cards.size(); i++) {
				if (checked.get(i)) {
					removeCards.add(owner.owner.cards.get(i));
					delNum++;
				}
			}
			// Removal waits until the loop ends so indexes stay aligned during the scan. For
			// example, five cards with rows 1 and 3 checked give delNum 2, the count "人数：3" and
			// the toast "成功删除2个学生成绩".
			owner.owner.cards.removeAll(removeCards);
			owner.owner.dataStore.put(Constants.KEY_CARD_LIST, owner.owner.cards);
			owner.owner.countView.setText("人数："+owner.owner.cards.size());
			//数据回传
			owner.owner.backIcon.setVisibility(View.GONE);
			ArrayList<Boolean> selectedBoolean = owner.owner.adapter.getChecked();
			for (int i = 0; i < selectedBoolean.size(); i++) {
				selectedBoolean.set(i, false);
			}
			owner.owner.adapter.setChecked(selectedBoolean);
			Intent back=new Intent();
			back.putExtra("stuCards", (Serializable)owner.owner.cards);
			owner.owner.adapter.notifyDataSetChanged();
			// setResult only records the reply; the caller gets it when this activity later
			// finishes.
			owner.owner.setResult(300, back);
			if(delNum==0){
				ToastUtil.show(owner.owner, "未删除任何学生成绩", Toast.LENGTH_SHORT);
			}else{
				ToastUtil.show(owner.owner, "成功删除"+delNum+"个学生成绩", Toast.LENGTH_SHORT);
			}
		}

	}
