/*
 * Reports the progress and outcome of a file download to the UIDownload screen. Each progress
 * event updates the screen's progress dialog. Success or failure shows a toast, clears the
 * screen's downloading flag and dismisses the dialog when one exists.
 */
package com.example.android_tksm.ui;

import android.os.Environment;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
    final UIDownload download;

    DownloadCallback(UIDownload download) {
        this.download = download;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        System.out.println("current:" + current + "/" + total);
        // Progress is a percentage: current 512 of total 2048 gives 0.25 * 100, which casts to 25.
        this.download.progressDialog.setProgress((int) ((((float) current) / ((float) total)) * 100));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(this.download.getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
        // Clearing the flag lets the screen start another download after a failure.
        this.download.downloading = false;
        if (this.download.progressDialog != null) {
            this.download.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Toast.makeText(this.download.getApplicationContext(), "标准答题卡下载成功，存放路径" + Environment.getExternalStorageDirectory() + "/标准答题卡.jpg", Toast.LENGTH_LONG).show();
        // Success also clears the flag, so the next start request is not blocked.
        this.download.downloading = false;
        if (this.download.progressDialog != null) {
            this.download.progressDialog.dismiss();
        }
    }
}
