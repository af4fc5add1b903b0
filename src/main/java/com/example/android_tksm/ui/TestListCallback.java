/*
 * Receives the test list, keeps it on the UIEctTest screen and shows it through a new
 * TestListAdapter. On error it shows a network toast.
 */
package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.bean.Test;
import com.example.android_tksm.api.TestListResultCallback;
import com.example.android_tksm.ui.adapter.TestListAdapter;

import java.util.ArrayList;

class TestListCallback implements TestListResultCallback {
    final UIEctTest activity;

    TestListCallback(UIEctTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<Test> result, String info) {
        // One list backs both activity.tests and the adapter, so a list position from a click
        // indexes the matching test.
        activity.tests = result;
        activity.adapter = new TestListAdapter(activity, result);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_LONG).show();
    }
}
