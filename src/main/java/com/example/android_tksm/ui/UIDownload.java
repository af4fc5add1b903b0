/*
 * Answer-sheet download screen. The start button goes to DownloadStartListener and the close
 * button to DownloadCloseListener. startDownload shows a horizontal progress dialog (0–100) and
 * starts an xUtils download whose progress and outcome go to DownloadCallback. The downloading
 * flag keeps a second download from starting while one is running.
 */
package com.example.android_tksm.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.common.Constants;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * Downloads the standard answer sheet from the server into external storage.
 */
public class UIDownload extends BaseActivity {

	ProgressDialog progressDialog;
	/**
	 * Set on start; while it is true, startDownload returns at once.
	 */
	boolean downloading = false;
	/**
	 * Handle of the running download, kept for DownloadCancelListener and the callbacks in this
	 * package.
	 */
	HttpHandler<File> downloadTask;

	void startDownload() {
		if (downloading) {
			return;
		}
		downloading = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("正在下载标准答题卡");
		progressDialog.setMax(100);
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.show();
		// HttpUtils gets a 10000 ms timeout, and the file is saved under the root of external
		// storage.
		downloadTask = new HttpUtils(10000).download(Constants.SERVER + "/download/card.jpg",
				Environment.getExternalStorageDirectory() + "/标准答题卡.jpg", new DownloadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		findViewById(R.id.download_start).setOnClickListener(new DownloadStartListener(this));
		findViewById(R.id.download_close).setOnClickListener(new DownloadCloseListener(this));
	}
}
