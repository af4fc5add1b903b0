/*
 * Callback for the student cards of one past test. On success it writes the key card and the list
 * to PrefsStore under Constants.PREFS_NAME, then starts UIScancompletion for a result. That screen
 * reads the list back from storage, not from the intent. On error it only shows the message.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_tksm.api.CardListCallback;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.common.Constants;

import java.util.ArrayList;

/**
 * A past test's students: stores them with the key and opens UIScancompletion for a result.
 */
class ScoresCallback implements CardListCallback {
    final CardCallback owner;
    private final int position;
    private final int testId;

    ScoresCallback(CardCallback owner, int position, int testId) {
        this.owner = owner;
        this.position = position;
        this.testId = testId;
    }

    @Override
    public void onSuccess(ArrayList<Card> cardList, String message) {
        // The hosting UIEctTest is reached through the CardCallback and its parent.
        UIEctTest activity = owner.parent.activity;
        // No list: the test has no results yet.
        if (cardList == null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            // An empty list stands in for null, so the store, the size extra and UIScancompletion
            // get zero students.
            cardList = new ArrayList<Card>();
        }
        PrefsStore dataStore = new PrefsStore(activity, Constants.PREFS_NAME);
        // Both values go under fixed keys and replace whatever an earlier test left there.
        dataStore.put(Constants.KEY_CARD, activity.card);
        dataStore.put(Constants.KEY_CARD_LIST, cardList);
        Intent intent = new Intent(activity, UIScancompletion.class);
        intent.putExtra("testID", testId);
        intent.putExtra("testName", activity.tests.get(position).getTestName());
        // For example, 12 returned cards send "userCount" 12; a null list sends 0.
        intent.putExtra("userCount", cardList.size());
        // The list position goes back as "index", so UIEctTest can tell which row a result belongs
        // to.
        intent.putExtra("index", position);
        // REQUEST_RESULTS is the code that UIEctTest.onActivityResult checks before removing a
        // test.
        activity.startActivityForResult(intent, UIEctTest.REQUEST_RESULTS);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(owner.parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
