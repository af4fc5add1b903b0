/*
 * Watches the verification code field. Once the trimmed text is exactly six characters, it checks
 * the code with flag 0 together with the current phone number.
 */
package com.example.android_tksm.ui;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeWatcher implements TextWatcher {
		final UIRegisterPhone1 owner;
	VerifyCodeWatcher(UIRegisterPhone1 owner){
		this.owner=owner;
	}
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String phone=owner.phoneInput.getText().toString();
			String verifyCode=s.toString().trim();
			// Typing the sixth digit triggers a check; fewer than six characters, or a seventh,
			// does not.
			if(verifyCode.length()==6){
				owner.checkVerifyCode(phone, verifyCode, 0); 
			}
		}
	}
