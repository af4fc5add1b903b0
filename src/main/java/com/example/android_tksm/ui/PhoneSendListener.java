/*
 * Click handler for the send-code button. It reads the phone field and checks three things in
 * order: the field is empty, the activity's accountNotFound flag is set, and isValidPhone rejects
 * the number. The first failing check shows its toast and stops. Only a number that passes all
 * three is sent through sendMsgCode.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.widget.Toast;

/*
 *发送短信点击事件
 */
class PhoneSendListener implements View.OnClickListener {
	private String phone;
	final UIFindPassword activity;

	PhoneSendListener(UIFindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		phone = activity.phoneInput.getText().toString();
		if (phone.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "请输入手机号码", 2000)
					.show();
		} else if (activity.accountNotFound) {
			Toast.makeText(activity.getApplicationContext(), "账号不存在，请查正后输入",
					2000).show();
		} else {
			if (UIFindPassword.isValidPhone(phone)) {
				// The clicked view goes to the callback so it can disable that button once the
				// request succeeds.
				activity.api.sendMsgCode(activity, phone,
						new FindPasswordSendCodeCallback(this, v));

			} else {
				Toast.makeText(activity.getApplicationContext(), "请输入正确的手机号码",
						2000).show();

			}

		}
	}

}
