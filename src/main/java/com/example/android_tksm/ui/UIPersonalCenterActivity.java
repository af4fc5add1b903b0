/*
 * Personal-centre screen with two entries: account and security opens AccountAndSecurityActivity,
 * and feedback opens FeedbackActivity.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;

/**
 * 个人中心：账号与安全、意见反馈
 */
public class UIPersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static UIPersonalCenterActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_personal_center);
        instance = this;
        findViewById(R.id.center_account_security).setOnClickListener(this);
        findViewById(R.id.center_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two registered view ids lead anywhere; other ids fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.center_account_security:
                startActivity(new Intent(this, AccountAndSecurityActivity.class));
                break;
            case R.id.center_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
