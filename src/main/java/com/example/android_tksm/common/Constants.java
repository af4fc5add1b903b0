package com.example.android_tksm.common;

/**
 * Preference names, the keys stored in them, and the server every URL is built from.
 */
public class Constants {
	public static final String PREFS_NAME = "tksm_card";
	// The simple key is saved with CARD_PREFS and read with PREFS_NAME, so both name one file.
	public static final String CARD_PREFS = PREFS_NAME;
	public static final String ANSWER_PREFS = "tksm_answer";
	public static final String PREFS_USER = "tksm_user";

	public static final String CARD_KEY = "card";
	public static final String KEY_CARD = "key_card";
	public static final String KEY_CARD_LIST = "key_card_list";
	public static final String ANSWER_KEY = "answer";
	public static final String TEST_KEY = "test";

	public static final String SERVER = "http://127.0.0.1:8023";
}
