/*
 * Handles a tap on the test list. It looks up the tapped test's id by list position and requests
 * that test's answer card, passing the id and position to a CardCallback that continues the chain.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.android_tksm.bean.Test;
import com.example.android_tksm.common.Constants;

class TestItemClickListener implements AdapterView.OnItemClickListener {
    final UIEctTest activity;

    TestItemClickListener(UIEctTest activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int testId = activity.tests.get(position).getTestID();
        activity.httpClient.getCard(activity, testId, Constants.SERVER + "/exam/answer/:testID", new CardCallback(this, testId, position));
    }
}
