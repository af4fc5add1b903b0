/*
 * Receives the outcome of a request: either an error message, or a list of tests with a message.
 */
package com.example.android_tksm.api;

import com.example.android_tksm.bean.Test;

import java.util.ArrayList;

public interface TestListResultCallback {
    void onError(String message);

    void onSuccess(ArrayList<Test> testList, String message);
}
