/*
 * Receives the signup reply fields, or an error message on failure.
 */
package com.example.android_tksm.api;

public interface SignupCallback {
    void onSuccess(String data, String msg, String status);

    void onError(String msg);
}
