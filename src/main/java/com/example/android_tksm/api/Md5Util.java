package com.example.android_tksm.api;

import android.content.Context;

import com.example.android_tksm.common.Constants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * Lower-case hex MD5 of the UTF-8 text; callers upper-case it.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Keeps a login setting with the stored user, where the login screen reads it back.
	 */
	public static void save(String key, Context context, Object value) {
		new PrefsStore(context, Constants.PREFS_USER).put(key, value);
	}
}
