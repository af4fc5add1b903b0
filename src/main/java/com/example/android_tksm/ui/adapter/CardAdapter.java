/*
 * List adapter for answer cards. Each row shows the row number and the student number from the
 * first test card. It also shows the total score and the percent of right answers. A parallel
 * checked list keeps one flag per card by position. When checkable is on, each row shows a
 * CheckBox set from that list, and CardCheckClickListener flips the flag on tap.
 */
package com.example.android_tksm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Card;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<Card> cards;
	private CardViewHolder holder;
	private boolean checkable;
	ArrayList<Boolean> checked;

	public CardAdapter(Activity activity, ArrayList<Card> cards) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.cards = cards;
		checkable = false;
		// One false flag per card is created here, at construction; flags are read and written by
		// position.
		checked = new ArrayList<Boolean>();
		for (int i = 0; i < cards.size(); i++) {
			checked.add(false);
		}
	}

	public ArrayList<Card> getCards() {
		return cards;
	}

	/**
	 * checked is left unchanged, so its positions match a new list only if the size stays the same
	 * or setChecked supplies a fitting list.
	 */
	public void setCards(ArrayList<Card> cards) {
		this.cards = cards;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public ArrayList<Boolean> getChecked() {
		return checked;
	}

	public void setChecked(ArrayList<Boolean> checked) {
		this.checked = checked;
	}

	@Override
	public int getCount() {
		// A null card list shows an empty list instead of throwing.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {

		return cards == null ? null : cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new CardViewHolder(this);
			convertView = inflater.inflate(R.layout.item_err_list_findpass_layout,
					null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.err_list_item_index);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.err_list_item_number);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.err_list_item_score);
			holder.rateView = (TextView) convertView
					.findViewById(R.id.err_list_item_rate);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.card_err_list_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		Card card = cards.get(position);
		// Row numbers count from 1: position 0 shows "1".
		holder.indexView.setText(position + 1 + "");
		// Underscores are removed and the rest trimmed; for example "_12_34 " becomes "1234". An
		// id made only of underscores or spaces turns empty and shows a placeholder text.
		String number = card.getTestCard().get(0).getCardId().replace("_", "")
				.trim();
		number = number.equals("") ? "没有学号信息" : number;
		holder.numberView.setText(number);
		holder.scoreView.setText(card.getTotalScore());

		if (checkable) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The box is set from the stored flag, so a recycled row does not keep the state of
			// the card it showed before.
			holder.checkBox.setChecked(checked.get(position));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.checkBox.setOnClickListener(new CardCheckClickListener(this, position));

		// Integer percent, truncated: 7 right and 2 wrong gives 700 / 9 = 77. A card with no
		// right and no wrong answers shows 0%.
		int total = card.getCrrNumber() + card.getErrNumber();
		int rate = total == 0 ? 0 : card.getCrrNumber() * 100 / total;
		holder.rateView.setText(rate + "%");
		return convertView;
	}

}
