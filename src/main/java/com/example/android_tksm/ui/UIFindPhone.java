/*
 * Password-reset screen. It takes the phone and code that the find-password flow passes as "Phone"
 * and "Code" extras. The reset button goes to ResetPasswordClickListener with this activity.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.UserApi;

/**
 * 重置密码：手机号和验证码由找回密码界面带来
 */
public class UIFindPhone extends BaseActivity {
    boolean verified;
    String phoneNumber;
    String code;
    EditText passwordInput;
    UserApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_find_phone);
        api = new UserApi(this);
        phoneNumber = getIntent().getStringExtra("Phone");
        code = getIntent().getStringExtra("Code");
        // 只有验证过验证码的手机号才能重置
        verified = phoneNumber != null && code != null;
        passwordInput = (EditText) findViewById(R.id.find_new_password);
        findViewById(R.id.find_reset).setOnClickListener(new ResetPasswordClickListener(this));
    }
}
