/*
 * Holds the status, data and msg strings of one reply envelope; in this package only
 * UserApi.parseResponse builds it.
 */
package com.example.android_tksm.api;

class ParsedResponse {

	final UserApi owner;
	String status;
	String data;
	String msg;

	ParsedResponse(UserApi owner, String status, String data, String msg) {
		this.owner = owner;
		this.status = status;
		this.data = data;
		this.msg = msg;
	}
}
