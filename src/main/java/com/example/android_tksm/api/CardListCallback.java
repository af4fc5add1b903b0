/*
 * Receives the outcome of a request: either an error message, or a list of cards with a message.
 */
package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;

import java.util.ArrayList;

public interface CardListCallback {
    void onError(String message);

    void onSuccess(ArrayList<Card> cardList, String message);
}
