/*
 * Registration button. It needs phone, name, password and code all filled, plus a session token
 * from the code request. Then it runs the activity's code check with flag 1; otherwise it toasts
 * that the information is incomplete.
 */
package com.example.android_tksm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RegisterClickListener implements View.OnClickListener {
	final UIRegisterPhone1 owner;
	RegisterClickListener(UIRegisterPhone1 owner) {
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// sessionToken is filled by SendCodeCallback, so registering requires a successful code
		// request first.
		if(!TextUtils.isEmpty(owner.phoneInput.getEditableText().toString())&&!TextUtils.isEmpty(owner.nameInput.getEditableText().toString()) && !TextUtils.isEmpty(owner.passwordInput.getEditableText().toString()) &&!TextUtils.isEmpty(owner.codeInput.getEditableText().toString()) && !TextUtils.isEmpty(owner.sessionToken)){
			owner.checkVerifyCode(owner.phoneInput.getEditableText().toString(),owner.codeInput.getEditableText().toString(),1);
		}else{
			Toast.makeText(owner, "信息没填全，请填全信息", Toast.LENGTH_SHORT).show();
		}
	}
	
	}
