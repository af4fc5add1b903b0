/*
 * Confirm handler that refreshes the score list, returns the activity's scores in the "Scores"
 * extra with result code 200, and finishes the screen.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;

class ScoreSetConfirmListener implements View.OnClickListener {
    final ScoreSetActivity activity;

    ScoreSetConfirmListener(ScoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("Scores", this.activity.scores);
        this.activity.setResult(200, intent);
        this.activity.finish();
    }
}
