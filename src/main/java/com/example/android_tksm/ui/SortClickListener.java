/*
 * Sorts the student cards from the popup menu. tv_time sets mode 0 on every card and labels the
 * button "成绩排序"; tv_state sets mode 1 and labels it "学号排序". The list is then sorted with Card's
 * natural ordering, handed back to the adapter and redrawn, and the popup is closed.
 */
package com.example.android_tksm.ui;

import android.view.View;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Card;

import java.util.ArrayList;
import java.util.Collections;

class SortClickListener implements View.OnClickListener {
    final UIStudentAch owner;
    SortClickListener(UIStudentAch owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Card> sCard;
        // Uses the adapter's current list if it has one, falling back to owner.cards when it has
        // none yet.
        if(owner.adapter.getCards()!=null){
            sCard=owner.adapter.getCards();
        }else{
            sCard=owner.cards;
        }
        switch(v.getId()){
        case R.id.tv_time:
            for(int i=0;i<sCard.size();i++){
                Card temp=sCard.get(i);
                temp.setMode(0);
                sCard.set(i, temp);
            }
            owner.exportButton.setText("成绩排序");
            break;
        case R.id.tv_state:
            for(int i=0;i<sCard.size();i++){
                Card temp=sCard.get(i);
                temp.setMode(1);
                sCard.set(i, temp);
            }
            owner.exportButton.setText("学号排序");
            break;
        }

        // All cards carry the same mode when they are compared; an id that matches neither case
        // leaves their previous modes in place.
        Collections.sort(sCard);
        owner.adapter.setCards(sCard);
        owner.adapter.notifyDataSetChanged();
        owner.popup.dismiss();
    }

}
