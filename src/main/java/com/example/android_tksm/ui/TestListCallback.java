package com.example.android_tksm.ui;

import android.widget.Toast;

import com.example.android_tksm.bean.Test;
import com.example.android_tksm.api.TestListResultCallback;
import com.example.android_tksm.ui.adapter.TestListAdapter;

import java.util.ArrayList;

class TestListCallback implements TestListResultCallback {
    final UIEctTest test;

    TestListCallback(UIEctTest activity) {
        test = activity;
    }

    @Override
    public void onSuccess(ArrayList<Test> result, String info) {
        // tests is the same list the adapter shows, so a clicked position indexes both.
        test.tests = result;
        test.adapter = new TestListAdapter(test, result);
        test.listView.setAdapter(test.adapter);
    }

    @Override
    public void onError(String error) {
        // On error, the list and adapter already shown stay as they were.
        Toast.makeText(test.getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_LONG).show();
    }
}
