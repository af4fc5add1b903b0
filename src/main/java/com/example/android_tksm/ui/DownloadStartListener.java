/*
 * Click handler that asks the UIDownload screen it holds to begin a download through
 * startDownload.
 */
package com.example.android_tksm.ui;

import android.view.View;

class DownloadStartListener implements View.OnClickListener {
    final UIDownload download;

    DownloadStartListener(UIDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        this.download.startDownload();
    }
}
