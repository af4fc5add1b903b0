/*
 * Receives the outcome of a request: either an error message, or one card with a message and
 * status.
 */
package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;

public interface CardResultCallback {
    void onError(String message);

    void onSuccess(Card card, String message,
                             String status);
}
