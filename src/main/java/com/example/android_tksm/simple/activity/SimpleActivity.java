/*
 * Home screen that shows four tappable layouts and sends each tap to another screen. onCreate sets
 * the content view before initViews looks up the layouts. initViews then registers the activity as
 * the click listener for all four. onClick maps the id of the clicked view to the answer-key scan,
 * student scan, download or personal center screen. The activity is also published through a
 * static field when it is created.
 */
package com.example.android_tksm.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.ui.UIDownload;
import com.example.android_tksm.ui.UIPersonalCenterActivity;

public class SimpleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance, set in onCreate and never cleared here, so other
     * code can reach the running home screen.
     */
    public static SimpleActivity instance;

    private LinearLayout downloadLayout;
    private LinearLayout personalCenterLayout;
    private LinearLayout scannerAnswerLayout;
    private LinearLayout studentScanLayout;

    private void initData() {

    }

    private void initViews() {
        // 扫描答题卷
        scannerAnswerLayout = (LinearLayout) findViewById(R.id.scannerAnswerLayout);
        // 扫描学生答卷
        studentScanLayout = (LinearLayout) findViewById(R.id.studentScanLayout);
        // 下载
        downloadLayout = (LinearLayout) findViewById(R.id.downloadLayout);
        // 个人中心
        personalCenterLayout = (LinearLayout) findViewById(R.id.personalCenterLayout);
        scannerAnswerLayout.setOnClickListener(this);
        studentScanLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        personalCenterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a matching case are ignored; only the four layouts registered in initViews
        // arrive here.
        switch (v.getId()) {
            case R.id.scannerAnswerLayout:
                Intent scannerAnswerIntent = new Intent(SimpleActivity.this,
                        UISimpleScannerAnswer.class);
                startActivity(scannerAnswerIntent);
                break;
            case R.id.studentScanLayout:
                Intent scanStutendIntent = new Intent(SimpleActivity.this,
                        UISimpleScanStudentAnswer.class);
                startActivity(scanStutendIntent);
                break;
            case R.id.downloadLayout:
                Intent download = new Intent(SimpleActivity.this, UIDownload.class);
                startActivity(download);
                break;
            case R.id.personalCenterLayout:
                Intent findPersonalCenter = new Intent(SimpleActivity.this,
                        UIPersonalCenterActivity.class);
                // Only this route adds an extra: the int "biaoji" set to 1, for the personal
                // center screen to read.
                findPersonalCenter.putExtra("biaoji", 1);
                startActivity(findPersonalCenter);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_simple_activity);
        instance = this;
        initData();
        initViews();
    }

}
