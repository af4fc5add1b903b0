package com.example.android_tksm.api;

/**
 * Result callback whose success carries the integer "data" field.
 */
public abstract interface IntResultCallback {
    abstract void onError(String message);

    abstract void onSuccess(int data, String message,
                             String status);
}
