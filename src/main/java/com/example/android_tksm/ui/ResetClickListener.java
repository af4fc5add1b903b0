/*
 * Click handler for the reset button. It reads the code and phone fields. An empty code shows a
 * toast and stops; the phone is not checked here. Otherwise both values go to checkCode with a
 * FindPhoneCallback.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.widget.Toast;

/*
 * 修改密码点击事件
 */
class ResetClickListener implements View.OnClickListener {
	String phone;
	String code;
	final UIFindPassword activity;

	ResetClickListener(UIFindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		code = activity.codeInput.getText().toString();
		phone = activity.phoneInput.getText().toString();
		if (code.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "请输入验证码", 2000)
					.show();
		} else {
			activity.api.checkCode(activity, phone, code,
					new FindPhoneCallback(this));
		}
	}

}
