/*
 * Receives the outcome of a login: either an error message, or a token, user id, code, message and
 * status.
 */
package com.example.android_tksm.api;

public interface LoginResultCallback {
    void onError(String message);

    void onSuccess(String token, String userId,
                             String code, String message, String status);
}
