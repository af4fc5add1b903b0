/*
 * Mode chooser. Each of the two buttons starts its own screen: the simple mode opens
 * SimpleActivity and the full mode opens HomePageActivity. Back does not leave at once; it opens a
 * confirm dialog whose buttons go to SelectModExitListener and SelectModCancelListener.
 */
package com.example.android_tksm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.simple.activity.SimpleActivity;

/**
 * 选择模式：简易模式或完整模式
 */
public class SelectModActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle set in onCreate, so other classes can reach the latest instance.
     */
    public static SelectModActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_mod);
        instance = this;
        findViewById(R.id.select_mod_simple).setOnClickListener(this);
        findViewById(R.id.select_mod_full).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_mod_simple:
                startActivity(new Intent(this, SimpleActivity.class));
                break;
            case R.id.select_mod_full:
                startActivity(new Intent(this, HomePageActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the screen stays unless the positive button's
        // listener acts.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
                .setPositiveButton("确定", new SelectModExitListener(this))
                .setNegativeButton("取消", new SelectModCancelListener(this)).show();
    }
}
