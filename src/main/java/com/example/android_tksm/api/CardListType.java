package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The generic type of a list of answer sheets, for Gson.
 */
class CardListType extends TypeToken<ArrayList<Card>> {
	final TestPaperResponseHandler callback;

	CardListType(TestPaperResponseHandler callback) {
		this.callback = callback;
	}
}
