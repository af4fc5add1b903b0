/*
 * Receives the answer card for the test tapped in the list, stores it on the owning screen, then
 * requests that test's scores and hands off to a ScoresCallback with the same test id and list
 * position.
 */
package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.CardResultCallback;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.common.Constants;

class CardCallback implements CardResultCallback {
    final TestItemClickListener parent;
    private final int testId;
    private final int position;

    CardCallback(final TestItemClickListener listener, final int testId, final int position) {
        parent = listener;
        this.testId = testId;
        this.position = position;
    }

    @Override
    public void onSuccess(Card card, String message, String status) {
        // A null card ends the chain here, so nothing is stored and no score request is sent.
        if (card == null)
            return;
        parent.activity.card = card;
        // fetchTestPaper takes the test id as a String here, so the int is concatenated with "".
        parent.activity.httpClient.fetchTestPaper(parent.activity, testId + "", Constants.SERVER + "/exam/scores/%testID", new ScoresCallback(this, position, testId));
    }

    @Override
    public void onError(String error) {
        Toast.makeText(parent.activity, error, Toast.LENGTH_SHORT).show();
    }
}
