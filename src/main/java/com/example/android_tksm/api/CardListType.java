package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The generic type of a list of answer sheets, for Gson.
 */
class CardListType extends TypeToken<ArrayList<Card>> {
	final TestPaperCallback callback;

	CardListType(TestPaperCallback callback) {
		this.callback = callback;
	}
}
