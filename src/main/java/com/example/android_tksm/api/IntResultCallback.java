/*
 * Receives the outcome of a request: either an error message, or an integer with a message and
 * status.
 */
package com.example.android_tksm.api;

public interface IntResultCallback {
    void onError(String message);

    void onSuccess(int data, String message,
                             String status);
}
