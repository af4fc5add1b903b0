/*
 * Receives an error message, or a success message with its status. JsonStringResponseHandler calls
 * it.
 */
package com.example.android_tksm.api;

public interface MessageCallback {
    void onError(String message);

    void onSuccess(String message, String status);
}
