/*
 * Shows the account screen, where the one button with a listener opens ModifyPasswordActivity.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;

/**
 * 账号与安全：修改密码
 */
public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the latest created instance; this class never clears it.
     */
    public static AccountAndSecurityActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_account_security);
        instance = this;
        findViewById(R.id.security_modify_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only one view has this listener, so every click opens the password screen without
        // checking the view ID.
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }
}
