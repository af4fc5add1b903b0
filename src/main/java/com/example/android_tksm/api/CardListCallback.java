package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;

import java.util.ArrayList;

/**
 * Result callback that delivers a list of cards and a message.
 */
public abstract interface CardListCallback {
    abstract void onError(String message);

    abstract void onSuccess(ArrayList<Card> cardList, String message);
}
