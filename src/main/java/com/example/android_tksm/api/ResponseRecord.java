/*
 * Plain holder for the status, data and msg strings, plus the ApiClient passed in at construction.
 */
package com.example.android_tksm.api;

class ResponseRecord{

    final ApiClient owner;
	String status;
	String data;
	String msg;

    ResponseRecord(ApiClient owner, String status, String data, String msg) {
        this.owner = owner;
        this.status = status;
        this.data = data;
        this.msg = msg;
    }
}
