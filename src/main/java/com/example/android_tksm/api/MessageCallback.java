package com.example.android_tksm.api;

/**
 * Result callback that carries only a message and status string.
 */
public abstract interface MessageCallback {
    abstract void onError(String message);

    abstract void onSuccess(String message, String status);
}
