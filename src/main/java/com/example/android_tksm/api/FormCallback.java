package com.example.android_tksm.api;

/**
 * Result callback whose success carries five strings in a fixed order.
 */
public abstract interface FormCallback {
    abstract void onError(String message);

    abstract void onSuccess(String first, String second,
                             String third, String fourth, String fifth);
}
