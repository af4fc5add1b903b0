package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.api.CardCallback2;
import com.example.android_tksm.bean.Card;

class CardCallback implements CardCallback2 {
    final TestItemClickListener parent;
    private final int testId;
    private final int position;

    CardCallback(final TestItemClickListener listener, final int testId, final int position) {
        parent = listener;
        this.testId = testId;
        this.position = position;
    }

    @Override
    public void onSuccess(Card card, String info, String error) {
        // A null card ends the chain with no message and no scores request.
        if (card == null)
            return;
        // The card is stored on the activity before the scores request is sent.
        parent.test.card = card;
        // getScores takes the test id as a String here, so the int is concatenated with "".
        parent.test.httpClient.getScores(parent.test, testId + "", "http://203.0.113.1:8023/exam/scores/%testID", new ScoresCallback(this, position, testId));
    }

    @Override
    public void onError(String error) {
        Toast.makeText(parent.test, error, Toast.LENGTH_SHORT).show();
    }
}
